/*
 * Downloads one file per start request and then unzips it, reporting each stage to the caller's
 * ResultReceiver and to a single progress notification. onHandleIntent reads the extras, resets
 * the shared fields, starts a FileDownloadTask and blocks its worker thread in a one-second
 * polling loop. The two listeners update count, isDownloadInProgress and mDownloadStatus, which
 * the loop reads to decide when to stop and whether to unzip. The unzip runs through
 * AssetManagerUtil with a callback that sends progress, STATUS_FINISHED or STATUS_ERROR. A
 * broadcast to StopReceiver sets a flag that makes the loop cancel the task.
 */
package com.belritix.smartmansions.service;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.belritix.smartmansions.R;
import com.belritix.smartmansions.app.SmartMansion;
import com.belritix.smartmansions.utils.FileLog;
import com.zalnenor.smartmansions.android.business.domain.utils.AssetManagerUtil;
import com.zalnenor.smartmansions.android.business.domain.utils.callback.AbstractGuiCallback;
import com.zalnenor.smartmansions.android.business.domain.utils.callback.GuiCallback;
import com.zalnenor.smartmansions.android.utils.SharedPreferencesManager;

/**
 * A {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class DownloadService extends IntentService {
    public static final String TAG = "DownloadService";

    /**
     * Intent extra keys read by onHandleIntent; EXTRA_FILE_POSITION_DOWNLOAD is also the bundle
     * key that returns the caller's list position with most results.
     */
    public static final String EXTRA_RECEIVER = "receiver";
    public static final String EXTRA_URL_TO_DOWNLOAD = "fileftpurl";
    public static final String EXTRA_FILE_PATH_SAVE="savepath";
    public static final String EXTRA_FILE_PATH_DOWNLOAD="filepath";
    public static final String EXTRA_FILE_POSITION_DOWNLOAD="filepositioninlist";

    /**
     * Keys of the result Bundles sent through the ResultReceiver; progress values are two-element
     * string arrays holding done and total.
     */
    public static final String EXTRA_BUNDLE_ERROR="error";
    public static final String EXTRA_BUNDLE_SUCCESS="success";
    public static final String EXTRA_BUNDLE_PROGRESS="progress";
    public static final String EXTRA_BUNDLE_EXCEPTION="exception";
    public static final String EXTRA_BUNDLE_PROCESS="process";

    /**
     * Result codes for ResultReceiver.send: STARTED when the task starts, RUNNING for download and
     * unzip progress, FINISHED after a successful unzip, ERROR for a download or unzip failure.
     */
    public static final int STATUS_STARTED = 0;
    public static final int STATUS_RUNNING = 1;
    public static final int STATUS_FINISHED = 2;
    public static final int STATUS_ERROR = 3;

    protected SharedPreferencesManager mSharedPreferencesManager = null;

    protected FileDownloadTask mDownloadNowTask = null;
    protected ResultReceiver mCallback = null;
    /**
     * Running byte total, set to zero by onHandleIntent before each download and increased on
     * every transferred call.
     */
    protected long count = 0;
    protected long fileSize = 0;
    /**
     * Polled by the loop in onHandleIntent; the loop ends only once a listener sets this to false.
     */
    protected boolean isDownloadInProgress = true;
    /**
     * Set true by a successful download; once the loop ends it decides between unzipping and the
     * failure path.
     */
    protected boolean mDownloadStatus = false;
    /**
     * List position from the intent, -1 when absent; it goes into result bundles and into
     * preferences.
     */
    protected int mFilePosition = -1;
    protected WakeLockHelper mWifiLockHelper;

    // It is an identifier for our notification
    // to update the progress
    public static final int NOTIFICATION_ID = 100;
    protected NotificationManager mNotificationManager;
    protected NotificationCompat.Builder mBuilder;
    /**
     * Set by StopReceiver and checked by the polling loop once a second; nothing in this class
     * sets it back to false.
     */
    private boolean stop = false;
    private StopReceiver stopReceiver = null;

    public DownloadService() {
        super(DownloadService.class.getName());
    }

    /**
     * Registers the stop receiver for each start request, as the intent is queued for
     * onHandleIntent.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        FileLog.d(TAG, "onStart calling registerStopReceiver");
        registerStopReceiver();
    }

    /**
     * Unregisters the receiver when the service is destroyed, after the queued intents have run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        FileLog.d(TAG, "onDestroy calling registerStopReceiver");
        unregisterStopReceiver();
    }

    /**
     * @see IntentService#onHandleIntent(Intent)
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        long time = System.currentTimeMillis();
        FileLog.d(TAG, "Download Service Started! at " + time);

        ResultReceiver callbackReceiver = intent.getParcelableExtra(DownloadService.EXTRA_RECEIVER);
        String fileFtpUrl = intent.getStringExtra(DownloadService.EXTRA_URL_TO_DOWNLOAD);
        String filePath = intent.getStringExtra(DownloadService.EXTRA_FILE_PATH_DOWNLOAD);
        String savePath = intent.getStringExtra(DownloadService.EXTRA_FILE_PATH_SAVE);

        // A missing or empty save path defaults to the content storage directory, with a trailing
        // slash.
        if (TextUtils.isEmpty(savePath))
            savePath = SmartMansion.getContentStoragePath() + "/";

        mFilePosition = intent.getIntExtra(DownloadService.EXTRA_FILE_POSITION_DOWNLOAD, -1);
        mSharedPreferencesManager = new SharedPreferencesManager(getApplicationContext(), "smartmantionsprefsfile");
        mWifiLockHelper = new WakeLockHelper(getApplicationContext());

        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
       
        // Must run before the download starts, since every progress and result notification reuses
        // mBuilder.
        showNotification();
        isDownloadInProgress = true;
        mDownloadStatus = false;
        count = 0;
        // Starts the async task and returns at once; the outcome is seen only through the flags
        // the listeners change, which are polled below.
        downloadFile(fileFtpUrl, filePath, callbackReceiver);

        while (isDownloadInProgress) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // A stop broadcast cancels the task, interrupting it, and asks the service to stop;
            // the loop still waits for a listener to clear isDownloadInProgress.
            if (stop) {
                // When Download Service cancelled
                FileLog.d(TAG, "Download Service cancelled , download cancel");
                handleDownloadCancel(true);
                stopSelf();
            }
        }

        long endTime = System.currentTimeMillis();
        FileLog.d(TAG, "Download Complete at " + endTime + "Time Diffrence :" + ((endTime - time) / 1000) + " seconds");
        // Success goes on to the unzip, which reports its own result. Failure records the position
        // as not running and shows the failure notification; the error itself reaches the caller
        // from the listener.
        if (mDownloadStatus) {
            this.startFileUnzip(filePath, savePath);
        } else {
            handleDownloadCompletionPrefs(false, mFilePosition);
            handleDownloadFailureNotification();
        }

        FileLog.d(TAG, "Download Service Stopped!");
    }

    public void downloadFile(final String fileFtpUrl, final String filePath,
                             final ResultReceiver callbackReceiver) {

        mCallback = callbackReceiver;
        // The lock taken here is released by the transfer listener's failed, completed or aborted
        // callback.
        mWifiLockHelper.acquire();

        mDownloadNowTask = new FileDownloadTask(fileFtpUrl, filePath, downloadFileListener, dataTransferListener);
        mDownloadNowTask.execute();
    }

    public boolean isDownloadInProgress() {
        return isDownloadInProgress;
    }

    /**
     * Turns task state changes into results for the caller. Failed and Aborted cast the object to
     * Exception and send STATUS_ERROR but leave isDownloadInProgress unchanged, so ending the
     * polling loop in those cases falls to the transfer listener.
     */
    DownloadFileListener downloadFileListener = new DownloadFileListener() {

        @Override
        public void onDownloadProcessStatusChanged(State newState, Object o) {
            Bundle bundle = new Bundle();
            switch (newState) {
                case Started: {
                    bundle.putInt(EXTRA_FILE_POSITION_DOWNLOAD,mFilePosition);
                    mCallback.send(STATUS_STARTED, bundle);
                    break;
                }
                case Stopped: {
                    // A non-null result string marks success; Stopped with null ends the loop as a
                    // failure.
                    if (o != null) {
                        bundle.putString(EXTRA_BUNDLE_SUCCESS, (String) o);
                        mDownloadStatus = true;
                        isDownloadInProgress = false;
                    } else {
                        mDownloadStatus = false;
                        isDownloadInProgress = false;
                    }
                    break;
                }
                case Failed: {
                    mDownloadStatus = false;
                    bundle.putString(EXTRA_BUNDLE_ERROR, ((Exception) o).getLocalizedMessage());
                    bundle.putInt(EXTRA_FILE_POSITION_DOWNLOAD,mFilePosition);
                    mCallback.send(STATUS_ERROR, bundle);
                    break;
                }
                case Aborted: {
                    mDownloadStatus = false;
                    bundle.putString(EXTRA_BUNDLE_EXCEPTION, ((Exception) o).getLocalizedMessage());
                    bundle.putInt(EXTRA_FILE_POSITION_DOWNLOAD,mFilePosition);
                    mCallback.send(STATUS_ERROR, bundle);
                    break;
                }
            }
        }
    };

    /**
     * Tracks bytes and drives the progress notification. Its bundle and counter live as long as
     * this listener object, so the same bundle is updated and sent again on each transferred call.
     */
    DataTransferListener dataTransferListener = new DataTransferListener() {
        Bundle bundle = new Bundle();
        int counter = 0;

        @Override
        public void started() {
            // The size is read from the task when the transfer starts, and it is the total
            // reported with every progress update.
            fileSize = mDownloadNowTask.getFileSize();
            isDownloadInProgress = true;
            FileLog.d(TAG, " Download Started ... for file size :" + fileSize);
            handleDownloadStartedNotification();
        }

        @Override
        public void transferred(int transferred) {
            //keep track of total bytes transferred
            count += transferred;

            bundle.putStringArray(EXTRA_BUNDLE_PROGRESS, new String[] { String.valueOf(count), String.valueOf(fileSize) });
            bundle.putInt(EXTRA_FILE_POSITION_DOWNLOAD,mFilePosition);
            FileLog.d(TAG, "transferred ... total :" + count + " in last call :" + transferred);
            counter++;
            // Update the notification only on every fifth transfer call
            if (counter == 5) {
                handleDownloadProgressNotification((int) fileSize, (int) count);
                counter = 0;
            }
            mCallback.send(STATUS_RUNNING, bundle);
        }

        @Override
        public void failed() {
            // Each final callback ends the polling loop, sets the outcome and releases the lock
            // taken in downloadFile.
            isDownloadInProgress = false;
            mDownloadStatus = false;
            mWifiLockHelper.release();
            FileLog.d(TAG, " Download failed ...");
        }

        @Override
        public void completed() {
            isDownloadInProgress = false;
            mDownloadStatus = true;
            mWifiLockHelper.release();
            FileLog.d(TAG, " Downloaded completed !!!");
        }

        @Override
        public void aborted() {
            isDownloadInProgress = false;
            mDownloadStatus = false;
            mWifiLockHelper.release();
            FileLog.d(TAG, "Downloaded aborted ...");
        }
    };


    /**
     * With indeterminate set to false, the bar shows bytesDownloaded out of fileSize.
     */
    private void handleDownloadProgressNotification(int fileSize, int bytesDownloaded) {
        mBuilder.setProgress(fileSize, bytesDownloaded, false);
        // Displays the progress bar.
        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
    }

    /**
     * A max and progress of zero remove the bar from the notification.
     */
    private void handleDownloadFailureNotification() {
        mBuilder.setContentText(getResources().getString(R.string.download_notification_failure_text))
                .setProgress(0, 0, false);
        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
    }

    private void handleDownloadSuccessNotification() {
        mBuilder.setContentText(getResources().getString(R.string.download_notification_complete_text))
                .setProgress(0, 0, false);
        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
    }

    private void handleDownloadStartedNotification() {
        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
    }
    
    private void handleUnzipProgressNotification(int fileSize, int bytesDownloaded) {
        mBuilder.setContentTitle(getResources().getString(R.string.unzip_notification_text))
                .setContentText(getResources().getString(R.string.unzip_notification_progress_text))
                .setSmallIcon(R.drawable.icon_launcher);
        mBuilder.setProgress(fileSize, bytesDownloaded, false);
        // Displays the progress bar.
        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
    }

    private void handleUnzipFailureNotification() {
        mBuilder.setContentText(getResources().getString(R.string.unzip_notification_failure_text))
                .setProgress(0, 0, false);
        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
    }

    /**
     * Ends by calling handleDownloadSuccessNotification, which replaces the unzip text, so the
     * final notification shows the download-complete text.
     */
    private void handleUnzipSuccessNotification() {
        mBuilder.setContentText(getResources().getString(R.string.unzip_notification_complete_text))
                .setProgress(0, 0, false);
        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());

        handleDownloadSuccessNotification();
    }

    /**
     * Unzips filePath into savePath; results arrive through the callback from initCallback, which
     * uses the mCallback and mFilePosition set for this download.
     */
    public void startFileUnzip(final String filePath, final String savePath) {
        FileLog.d(TAG, "startFileUnzip start ");
        AssetManagerUtil assetManager = new AssetManagerUtil(getApplicationContext());
        assetManager.unzipMansionAssets(initCallback(), filePath, savePath);
    }

    private GuiCallback<String> initCallback() {
        FileLog.d(TAG, "initCallback()");

        return new AbstractGuiCallback<String>() {

            private final static String LOG_TAG = "SmartMansionApplication.callback";
            Bundle bundle = new Bundle();

            // o1 and o2 are cast to long, so they must be Long values holding bytes done and the
            // total; any other type throws ClassCastException.
            @Override
            public void onProgress(Object o1, Object o2) {
                super.onProgress(o1);
                FileLog.d(LOG_TAG, "onProgress()");

                long done = (long) o1;
                long tot = (long) o2;

                handleUnzipProgressNotification((int) tot, (int) done);
                bundle.putStringArray(EXTRA_BUNDLE_PROGRESS, new String[] { String.valueOf(done), String.valueOf(tot) });

                bundle.putString(EXTRA_BUNDLE_PROCESS, "unzip in progress...");
                mCallback.send(STATUS_RUNNING, bundle);
            }

            // Marks the download as not running in preferences and sends STATUS_FINISHED with the
            // response and the position.
            @Override
            public void onSuccess(String response) {
                FileLog.d(LOG_TAG, "onSuccess()" + response);
                bundle.putString(EXTRA_BUNDLE_SUCCESS, response);
                bundle.putInt(EXTRA_FILE_POSITION_DOWNLOAD,mFilePosition);
                bundle.putString(EXTRA_BUNDLE_PROCESS, "unzip complete");
                handleUnzipSuccessNotification();
                handleDownloadCompletionPrefs(false, mFilePosition);
                mCallback.send(STATUS_FINISHED, bundle);
            }

            @Override
            public boolean onError(Exception error) {
                FileLog.d(LOG_TAG, "onError()");
                handleUnzipFailureNotification();
                handleDownloadCompletionPrefs(false, mFilePosition);
                bundle.putString(EXTRA_BUNDLE_ERROR, error.getLocalizedMessage());
                bundle.putInt(EXTRA_FILE_POSITION_DOWNLOAD,mFilePosition);
                mCallback.send(STATUS_ERROR, bundle);
                return false;
            }

        };
    }

    /**
     * Writes both values, then commits once; every call in this class passes false, which clears
     * the running status for the given position.
     */
    protected void handleDownloadCompletionPrefs(boolean isDownloadRunning, int downloadTaskPosition) {
        mSharedPreferencesManager.putBoolean("download_running_status", isDownloadRunning);
        mSharedPreferencesManager.putInt("download_running_position", downloadTaskPosition);
        mSharedPreferencesManager.commit();
    }

    /**
     * RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app. A registration failure is
     * only logged, and stopReceiver stays assigned.
     */
    protected void registerStopReceiver() {
        IntentFilter intentFilter = new IntentFilter(StopReceiver.ACTION_STOP);
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        stopReceiver = new StopReceiver();
        try {
            registerReceiver(stopReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
        } catch (Exception e) {
            FileLog.d(TAG, " Exception while registerStopReceiver " + e.getMessage());
        }
    }

    /**
     * Clearing the field after unregistering stops a second call from unregistering again, which
     * the platform would reject with an exception.
     */
    protected void unregisterStopReceiver() {
        try {
            if (stopReceiver != null) {
                unregisterReceiver(stopReceiver);
                stopReceiver = null;
            }
        } catch (Exception e) {
            FileLog.d(TAG, " Exception while unregisterStopReceiver " + e.getMessage());
        }
    }

    /**
     * Returns false when there is no task or it has finished; otherwise returns what
     * AsyncTask.cancel reports.
     */
    protected boolean handleDownloadCancel(boolean mayInterruptIfRunning) {
        boolean result = false;
        if (mDownloadNowTask != null && mDownloadNowTask.getStatus() != AsyncTask.Status.FINISHED) {
            result = mDownloadNowTask.cancel(mayInterruptIfRunning);
            FileLog.d(TAG, " handleDownloadCancel Download Service cancelled");
        }
        return result;
    }

    /**
     * Inner class so that onReceive can set the service's stop flag; the polling loop acts on it
     * within about a second.
     */
    public class StopReceiver extends BroadcastReceiver {
        public static final String ACTION_STOP = "stop";

        @Override
        public void onReceive(Context context, Intent intent) {
            stop = true;
        }
    }

    /**
     * Creates the channel, then builds and posts the first notification. The channel object is
     * given HIGH and then set to MIN before createNotificationChannel, so it is registered with
     * MIN. Calling createNotificationChannel again with the same id keeps the existing channel's
     * importance.
     */
    private void showNotification() {

        String NOTIFICATION_CHANNEL_ID = "DownloadChannel";
        CharSequence channelName = "Download";
        String channelDescription = "Tour Downloading";
        int importance = NotificationManager.IMPORTANCE_HIGH;

        NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, importance);
        notificationChannel.setDescription(channelDescription);
        notificationChannel.setImportance(NotificationManager.IMPORTANCE_MIN);
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.RED);
        mNotificationManager.createNotificationChannel(notificationChannel);

        mBuilder = new NotificationCompat.Builder(getBaseContext(), NOTIFICATION_CHANNEL_ID);
        mBuilder.setSmallIcon(R.drawable.icon_launcher)
                .setContentTitle(getResources().getString(R.string.download_notification_text))
                .setContentText(getResources().getString(R.string.download_notification_progress_text));

        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
    }
}
