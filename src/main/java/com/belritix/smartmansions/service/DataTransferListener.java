/*
 * Byte-level progress callbacks for a download; FileDownloadTask invokes every one of them from
 * its background thread, not the UI thread.
 */
package com.belritix.smartmansions.service;

/**
 * Told of the bytes a FileDownloadTask moves: started once the size is known, transferred with
 * the bytes read since the last call, then one of completed, failed or aborted.
 */
public interface DataTransferListener {

    void started();

    /**
     * A per-read count of at most 8192 bytes, not a running total; the listener must sum the
     * counts itself.
     */
    void transferred(int transferred);

    void failed();

    void completed();

    void aborted();
}
