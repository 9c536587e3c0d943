/*
 * Shows a progress dialog, which neither back nor an outside touch can close, while
 * DownloadService fetches a file and reports back through a DownloadResultReceiver. onCreate keeps
 * the arguments and retains the instance. onViewCreated binds the views and then either starts the
 * service or, when a progress runnable already exists, moves the progress display to the new
 * views. The service's status codes arrive in onReceiveResult, which draws progress on the UI
 * thread, notifies the DownloadFileCallback on finish or error, and closes the dialog. The cancel
 * button broadcasts a "stop" action and marks the failure as silent, so no error popup follows.
 */
package com.zalnenor.android.ui.download;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.belritix.smartmansions.R;
import com.belritix.smartmansions.app.SmartMansion;
import com.belritix.smartmansions.service.DownloadResultReceiver;
import com.belritix.smartmansions.service.DownloadService;
import com.belritix.smartmansions.utils.FileLog;
import com.belritix.smartmansions.utils.typeface.TypefaceUtils;
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import java.io.File;

public class FileDownloadDialogFragment extends DialogFragment implements DownloadResultReceiver.Receiver {

    public static final String TAG = "FileDownloadDialogFragment";

    /**
     * Host activity, set in onViewCreated and null before then. It starts the service, sends the
     * stop broadcast, runs progress updates on the UI thread and builds the failure popup.
     */
    private Activity activity;

    private RoundCornerProgressBar downloadProgress;

    private TextView downloadProgressText;

    /**
     * Taken from getArguments() in onCreate; it supplies download_url and download_save_path when
     * the download starts.
     */
    private Bundle arguments;

    /**
     * Created by setDownloadStartView only when the progress bar view exists; once it is set,
     * onViewCreated treats the download as already started.
     */
    private DownloadProgressRunnable downloadProgressRunnable;

    /**
     * Set by status 0 with data and by status 1, cleared by statuses 2 and 3; it decides whether
     * cancel sends the stop broadcast and whether onCancel dismisses.
     */
    private boolean downloadInProgress;

    /**
     * Set by the cancel button, so the error status from the stopped download shows no popup.
     */
    private boolean mSilentFailure = false;

    private DownloadFileCallback downloadFileCallback;

    /**
     * The callback goes into a field, not into the arguments, so the caller must still set
     * arguments holding download_url, or no download starts.
     */
    public static FileDownloadDialogFragment newInstance(final DownloadFileCallback downloadFileCallback) {

        FileDownloadDialogFragment fileDownloadDialogFragment = new FileDownloadDialogFragment();
        fileDownloadDialogFragment.setDownloadFileCallback(downloadFileCallback);
        return fileDownloadDialogFragment;
    }

    public void setDownloadFileCallback(DownloadFileCallback downloadFileCallback) {
        this.downloadFileCallback = downloadFileCallback;
    }

    /**
     * The transparent window background lets the layout draw its own frame, and requestFeature
     * runs here, before any content is set, as Android requires.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if(window != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.layout_download_progress_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View rootView, @Nullable final Bundle bundle) {

        super.onViewCreated(rootView, bundle);

        activity = getActivity();
        initializeViewControls(rootView);
        // The download starts only once the views exist, because setDownloadStartView builds the
        // progress runnable from them. After a configuration change this retained fragment's
        // download is already running, and only its progress moves to the new views.
        if (downloadProgressRunnable == null) {
            startActualFileDownload(arguments);
        } else {
            setDownloadStartView();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host activity that was given as the callback is replaced by its new instance after a
        // configuration change.
        if (downloadFileCallback instanceof Activity && context instanceof DownloadFileCallback) {
            downloadFileCallback = (DownloadFileCallback) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept through a configuration change, so the running download goes on reporting here.
        setRetainInstance(true);
        if (getArguments() != null) {
            arguments = getArguments();
        }
    }

    @Override
    public void onResume() {

        // Without a dialog there is no window to size, and the key listener below is never set.
        Dialog dialog = getDialog();
        if(dialog == null) {
            return;
        }

        Window window = dialog.getWindow();
        WindowManager manager = null;

        if(window != null) {
            manager = window.getWindowManager();
        }
        if(manager != null) {
            Point point = new Point();
            manager.getDefaultDisplay().getSize(point);
            final double maxWidthPercentage = 0.75;
            // The width is 75% of the display width, truncated, so a 1080 px display gives 810 px;
            // the height follows the content.
            final int maxWidth = (int) (point.x * maxWidthPercentage);
            window.setLayout(maxWidth, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }

        // Returning true only for the back key consumes it, so back cannot close the dialog; every
        // other key gets default handling.
        getDialog().setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);

        super.onResume();
    }

    /**
     * Each view is looked up by ID and null-checked in case the layout lacks it; the progress bar
     * is checked in initializeDownloadProgressView.
     */
    private void initializeViewControls(@NonNull final View rootView) {

        final Button cancelDownloadButton = rootView.findViewById(R.id.button_cancel);
        if(cancelDownloadButton != null) {
            TypefaceUtils.setTypeFace(cancelDownloadButton, Typeface.NORMAL);
        }

        final TextView downloadPleaseWait = rootView.findViewById(R.id.download_please_wait_text);
        if(downloadPleaseWait != null) {
            TypefaceUtils.setTypeFace(downloadPleaseWait, Typeface.NORMAL);
        }

        downloadProgress = rootView.findViewById(R.id.download_progress_bar);

        downloadProgressText = rootView.findViewById(R.id.download_progress_text);
        if(downloadProgressText != null) {
            TypefaceUtils.setTypeFace(downloadProgressText, Typeface.NORMAL);
        }

        if(cancelDownloadButton != null) {
            cancelDownloadButton.setOnClickListener(view -> onCancelDownloadClick());
        }

        initializeDownloadProgressView();
    }

    /**
     * A maximum of 100 lets run() pass its percentage straight to setProgress.
     */
    private void initializeDownloadProgressView() {
        if (downloadProgress != null) {
            downloadProgress.setProgressColor(getResources().getColor(R.color.slider_progress_green_start_color));
            downloadProgress.setProgressBackgroundColor(getResources().getColor(android.R.color.transparent));
            downloadProgress.setMax(100.0F);
            downloadProgress.setRadius(0);
        }
    }

    /**
     * Only a running download gets the stop broadcast; either way the dialog closes at once,
     * without waiting for the service to answer.
     */
    private void onCancelDownloadClick() {

        if(downloadInProgress && activity != null) {
            FileLog.d(TAG, "onCancelDownloadClick cancelling download operation in progress");
            // Set before the broadcast, so that if the stopped download reports status 3,
            // onReceiveResult skips the failure popup.
            mSilentFailure = true;

            Intent actionIntent = new Intent();
            actionIntent.setPackage(activity.getPackageName());
            actionIntent.setAction("stop");
            activity.sendBroadcast(actionIntent);

        } else {
            FileLog.d(TAG, "onCancelDownloadClick dismiss fragment as no download operation is in progress");
        }
        dismissDialog();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // During a download a cancel is ignored; only the cancel button stops it.
        if(!downloadInProgress) {
            dismissDialog();
        }
    }

    /**
     * Returns without starting anything when the arguments are missing or download_url is empty.
     */
    private void startActualFileDownload(@Nullable final Bundle fileDownloadInfo) {

        if(fileDownloadInfo == null) {
            return;
        }

        final String url = fileDownloadInfo.getString("download_url");
        final String saveDir = fileDownloadInfo.getString("download_save_path");

        if(TextUtils.isEmpty(url)) {
            FileLog.d(TAG, "download url is null do not start download");
            return;
        }

        // This must come before startService: updateProgress uses the runnable this call creates,
        // so an early status would otherwise find it null.
        setDownloadStartView();

        //create a download directory if need
        String downloadDir = SmartMansion.getContentStoragePath() + "/download";
        String savePath;
        // With download_save_path "tours" the save path is <storage>/tours; without one it is the
        // storage root with a trailing slash.
        if (!TextUtils.isEmpty(saveDir)) {
            savePath = SmartMansion.getContentStoragePath() + "/" + saveDir;
        } else {
            savePath = SmartMansion.getContentStoragePath() + "/";
        }

        File download = new File(downloadDir);
        if (!download.exists()) {
            download.mkdirs();
        }

        int filePositionInList = 0;
        // Takes the text from the last slash, slash included, up to ".zip", so .../tour1.zip
        // yields "/tour1". The URL must contain ".zip" after its last slash, or substring throws.
        String tourFolderName = url.substring(url.lastIndexOf("/"), url.indexOf(".zip"));
        FileLog.d(TAG, "startActualFileDownload called with tourFolderName:" + tourFolderName);

        File filePath = new File(download.getAbsolutePath() + "/" + tourFolderName);
        FileLog.d(TAG, "startActualFileDownload called with filePath:" + filePath.getAbsolutePath());

        // new Handler() binds to the current thread's looper, here the main thread since this runs
        // from onViewCreated, so results posted through it reach that thread.
        DownloadResultReceiver mReceiver = new DownloadResultReceiver(new Handler());
        mReceiver.setReceiver(this);

        // The service gets the URL, receiver, target file, list position (always 0 here) and save
        // path as extras under these keys.
        Intent intent = new Intent(activity, DownloadService.class);
        intent.putExtra("fileftpurl", url);
        intent.putExtra("receiver", mReceiver);
        intent.putExtra("filepath", filePath.getAbsolutePath());
        intent.putExtra("filepositioninlist", filePositionInList);
        intent.putExtra("savepath", savePath);
        activity.startService(intent);
    }

    @Override
    public void onReceiveResult(final int downloadStatus, final Bundle downloadData) {

        // Codes 0 to 3 are handled, and any other code is ignored.
        switch (downloadStatus) {
            case 0: // started
                if(downloadData != null) {
                    downloadInProgress = true;
                }
                break;
            case 1: // progress update
                // Status 1 needs non-null data whose "progress" holds current and total as decimal
                // strings. For {"524288", "1048576"} with no "process", run() shows 524288 * 50 /
                // 1048576 = 25%.
                String []progressValue = downloadData.getStringArray("progress");
                String processString = downloadData.getString("process");
                // With a "process" string both entries are parsed without null checks and drawn as
                // the second stage; without one, each entry is checked first.
                if(!TextUtils.isEmpty(processString) && progressValue != null) {
                    int current = Integer.parseInt(progressValue[0]);
                    int total = Integer.parseInt(progressValue[1]);
                    updateProgress(current, total, processString);
                } else {
                    if(progressValue != null) {
                        final String currentValue = progressValue[0];
                        final String totalValue = progressValue[1];
                        if(currentValue != null && totalValue != null) {
                            int current = Integer.parseInt(currentValue);
                            int total = Integer.parseInt(totalValue);
                            updateProgress(current, total, null);
                        }
                    }
                }
                downloadInProgress = true;
                break;
            case 2: // finished
                downloadInProgress = false;
                downloadComplete();
                break;
            // The callback hears of the failure first. The popup then closes this dialog, unless
            // the user cancelled, in which case the dialog is already closed.
            case 3: // error
                downloadFailed();
                // With a total of 0 and no process string, run() keeps the last percentage, so
                // this redraws the current bar instead of emptying it.
                updateProgress(0, 0, null);
                if (!mSilentFailure) {
                    showFailurePopup();
                }
                downloadInProgress = false;
                break;
        }
    }

    /**
     * setParams takes the total before the current value, the reverse of this method's order. This
     * needs the runnable from setDownloadStartView and a non-null activity.
     */
    private void updateProgress(final int processValue, final int totalSize, final String processString) {

        downloadProgressRunnable.setParams(totalSize, processValue, processString);
        activity.runOnUiThread(downloadProgressRunnable);
    }

    private void showFailurePopup() {

        FileLog.d(TAG, "showFailurePopup ");
        // The popup is built on the activity rather than on this dialog, so it stays up after
        // dismissDialog closes the progress dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.popup_download_tour_content_status_text)
                .setMessage(R.string.popup_download_tour_content_message_text)
                .setPositiveButton(R.string.popup_button_ok, (dialog, which) -> {
                    FileLog.d(TAG, "onClick dialog OK");
                    dialog.dismiss();
                })
                .show();
        dismissDialog();
    }

    /**
     * Each call makes a new runnable bound to the current views, which is how progress moves to
     * new views after a configuration change.
     */
    private void setDownloadStartView() {

        FileLog.d(TAG, "setDownloadStartView ");
        if(downloadProgressText != null) {
            downloadProgressText.setVisibility(View.VISIBLE);
        }
        if(downloadProgress != null) {
            downloadProgress.setVisibility(View.VISIBLE);
            downloadProgressRunnable = new DownloadProgressRunnable(downloadProgress, downloadProgressText);
            // A fresh runnable has percentage and total at 0, so this draws an empty bar with 0 in
            // both text fields.
            updateProgress(0, 0, null);
        }
    }

    /**
     * The callback runs before the dialog is dismissed.
     */
    private void downloadComplete() {

        FileLog.d(TAG, "downloadComplete");
        if(downloadFileCallback != null) {
            downloadFileCallback.onDownloadComplete();
        }
        dismissDialog();
    }

    /**
     * This does not dismiss; the failure popup, or an earlier cancel, closes the dialog.
     */
    private void downloadFailed() {

        FileLog.d(TAG, "downloadFailed");
        if(downloadFileCallback != null) {
            downloadFileCallback.onDownloadFailure();
        }
    }

    /**
     * dismissAllowingStateLoss also works after the host has saved its state, and the isAdded
     * check skips a detached fragment; any exception is only logged.
     */
    private void dismissDialog() {

        try {
            if (isAdded()) {
                dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception while dismissDialog ", e);
        }
    }

    /**
     * Holds the latest status values and draws them when run on the UI thread; the percentage and
     * total size carry over from one run to the next.
     */
    private class DownloadProgressRunnable implements Runnable {

        private final RoundCornerProgressBar mProgressUpdater;

        private final TextView mCurrentProgressUpdate;

        /**
         * The last percentage drawn; it stays unchanged when a run has no process string and no
         * positive total.
         */
        private long mProgressPercentage;

        private long mTotalSize;

        private long mCurrentProgress;

        /**
         * The last positive total from the first stage. Only this feeds the MB figure, so the
         * second stage keeps showing the download size.
         */
        private long totalFileSize;

        private String mProcessString;

        private DownloadProgressRunnable(final RoundCornerProgressBar mProgressUpdater, final TextView mCurrentProgressUpdate) {
            this.mProgressUpdater = mProgressUpdater;
            this.mCurrentProgressUpdate = mCurrentProgressUpdate;
        }

        private void setParams(final long mTotalSize, final long mCurrentProgress, final String mProcessString) {
            this.mTotalSize = mTotalSize;
            this.mCurrentProgress = mCurrentProgress;
            this.mProcessString = mProcessString;
        }

        @Override
        public void run() {

            // With a process string, mTotalSize must be non-zero, or the long division in
            // getCurrentProgressPercentage throws ArithmeticException.
            if (mProgressUpdater != null) {
                mProgressUpdater.setMax(100.0F);
                mProgressUpdater.setVisibility(View.VISIBLE);

                if(TextUtils.isEmpty(mProcessString)) {
                    if (mTotalSize > 0) {
                        totalFileSize = mTotalSize;
                        mProgressPercentage = getCurrentProgressPercentage(true);
                    }
                } else {
                    mProgressPercentage = getCurrentProgressPercentage(false);
                }

                // The string resource takes the percentage and the whole megabytes as its format
                // arguments.
                final String downloadProgressText = activity.getResources().getString(R.string.download_screen_progress_text, mProgressPercentage, getTotalSizeInMB());
                mCurrentProgressUpdate.setText(downloadProgressText);
                mProgressUpdater.setProgress((int)mProgressPercentage);
            }
        }

        private long getTotalSizeInMB() {
            // Integer division truncates, so 5,000,000 bytes shows as 4 MB.
            return (totalFileSize / 1048576L);
        }

        // Download fills the first half of the bar, the following stage the second half
        private long getCurrentProgressPercentage(final boolean firstStage) {
            long mProgressPercentage;
            if (firstStage)
                mProgressPercentage = ((mCurrentProgress * 50L) / mTotalSize);
            else
                mProgressPercentage = ((mCurrentProgress * 50L) / mTotalSize) + 50L;

            FileLog.d(TAG, "mProgressPercentage :" + mProgressPercentage + " Current Progress :" + mCurrentProgress + " Total Size :" + mTotalSize);
            return mProgressPercentage;
        }
    }
}
