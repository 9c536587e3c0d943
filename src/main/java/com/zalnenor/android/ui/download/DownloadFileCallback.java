/*
 * Tells the host whether a file download finished or failed.
 */
package com.zalnenor.android.ui.download;

public interface DownloadFileCallback {

    void onDownloadComplete();

    void onDownloadFailure();

}
