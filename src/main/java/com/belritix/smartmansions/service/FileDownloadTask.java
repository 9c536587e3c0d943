/*
 * Streams an HTTP GET response into a local file on an AsyncTask background thread and reports
 * progress through the two listeners passed to the constructor. It opens the connection, requires
 * status 200, records the length, then copies bytes in 8 KB chunks while polling the cancel state.
 * Any IOException, including those it raises itself for a bad status or a cancellation, deletes
 * the partial file. The run then ends with the aborted or failed pair, chosen by isCancelled. The
 * task returns nothing, so callers learn the outcome only through the listeners.
 */
package com.belritix.smartmansions.service;

import android.os.AsyncTask;

import com.belritix.smartmansions.utils.FileLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL to a file. Every listener call is made from the background thread, in the
 * order started, Started, transferred..., then completed + Stopped(path), failed + Failed(error)
 * or aborted + Aborted(error) when cancelled.
 */
public class FileDownloadTask extends AsyncTask<Void, Void, Void> {

    private static final String TAG = "FileDownloadTask";
    private static final int BUFFER_SIZE = 8192;

    private final String url;
    private final String filePath;
    private final DownloadFileListener downloadFileListener;
    private final DataTransferListener dataTransferListener;
    /**
     * Written on the background thread and read through getFileSize from any thread, hence
     * volatile.
     */
    private volatile long fileSize = -1;

    public FileDownloadTask(String url, String filePath, DownloadFileListener downloadFileListener,
                            DataTransferListener dataTransferListener) {
        this.url = url;
        this.filePath = filePath;
        this.downloadFileListener = downloadFileListener;
        this.dataTransferListener = dataTransferListener;
    }

    /**
     * @return the length the server gave, or -1 when it gave none or the download has not
     * connected yet
     */
    public long getFileSize() {
        return fileSize;
    }

    @Override
    protected Void doInBackground(Void... params) {
        HttpURLConnection connection = null;
        File target = new File(filePath);
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Each timeout is 30 s; an expired timeout throws an IOException subclass and takes
            // the failure path.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            int code = connection.getResponseCode();
            // Any status other than 200, for example 206 or 404, becomes an IOException. The catch
            // block then deletes the target and reports failed. A malformed URL also lands there,
            // because MalformedURLException is an IOException.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            // getContentLengthLong returns -1 when the server sends no usable length.
            fileSize = connection.getContentLengthLong();
            File parent = target.getParentFile();
            // The mkdirs result is not checked; if the folder still does not exist, opening the
            // FileOutputStream throws and the download ends as failed.
            if (parent != null && !parent.isDirectory()) {
                parent.mkdirs();
            }
            // The start callbacks fire only after a 200 response, so a connect or status error
            // produces failed and Failed without any started before them.
            dataTransferListener.started();
            downloadFileListener.onDownloadProcessStatusChanged(DownloadFileListener.State.Started, null);

            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[BUFFER_SIZE];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Cancellation is seen only between reads; a read blocked on the network
                    // notices it only when that read returns or times out.
                    if (isCancelled()) {
                        throw new InterruptedIOException("Download cancelled");
                    }
                    out.write(buffer, 0, read);
                    dataTransferListener.transferred(read);
                }
            }
            // Checked again after the loop because a cancel can arrive during the final read; a
            // cancelled task therefore never reports completed.
            if (isCancelled()) {
                throw new InterruptedIOException("Download cancelled");
            }
            FileLog.d(TAG, "downloaded " + url + " to " + filePath);
            dataTransferListener.completed();
            downloadFileListener.onDownloadProcessStatusChanged(DownloadFileListener.State.Stopped, filePath);
        } catch (IOException e) {
            // Runs for both failures and cancellations, so an incomplete file is never left at
            // filePath.
            target.delete();
            // The branch depends only on the cancel flag: any IOException thrown after cancel()
            // counts as an abort, even if the cancel check did not raise it.
            if (isCancelled()) {
                FileLog.d(TAG, "download aborted: " + url);
                dataTransferListener.aborted();
                downloadFileListener.onDownloadProcessStatusChanged(DownloadFileListener.State.Aborted, e);
            } else {
                FileLog.e(TAG, "download failed: " + url, e);
                dataTransferListener.failed();
                downloadFileListener.onDownloadProcessStatusChanged(DownloadFileListener.State.Failed, e);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Results travel only through the listeners, so there is nothing to return.
        return null;
    }
}
