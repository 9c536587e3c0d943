/*
 * Reports the whole download's lifecycle as a state plus a payload.
 */
package com.belritix.smartmansions.service;

/**
 * Told how a FileDownloadTask's download as a whole goes. Started carries nothing; Stopped carries
 * the saved file's path on success (null otherwise); Failed and Aborted carry the Exception.
 */
public interface DownloadFileListener {

    enum State {
        Started,
        Stopped,
        Failed,
        Aborted
    }

    /**
     * In FileDownloadTask, o is null for Started, the target path String for Stopped, and the
     * caught IOException for Failed and Aborted.
     */
    void onDownloadProcessStatusChanged(State newState, Object o);
}
