/*
 * Makes sure a tour's content is on the device, downloading it if needed, and then opens it in
 * TourActivity. onCreate takes a tour from the current user. If the tour content already exists,
 * it checks location permissions and moves straight to the tour. Otherwise it shows a welcome
 * dialog whose button starts the download through DownloadService. The service reports back
 * through onReceiveResult with numeric codes: progress is drawn by a reused runnable on the UI
 * thread, failure shows a dialog, and completion checks the content again and opens the tour.
 * Location permission is required both before downloading and before opening a tour. The two
 * request codes tell onRequestPermissionsResult which step to resume.
 */
package com.belritix.smartmansions;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.belritix.smartmansions.app.SmartMansion;
import com.belritix.smartmansions.app.SmartMansionApplication;
import com.belritix.smartmansions.configuration.FeatureConfiguration;
import com.belritix.smartmansions.data.ride.TRide;
import com.belritix.smartmansions.data.ride.TUser;
import com.belritix.smartmansions.service.DownloadResultReceiver;
import com.belritix.smartmansions.service.DownloadService;
import com.belritix.smartmansions.utils.FileLog;
import com.zalnenor.smartmansions.android.business.domain.utils.AssetManagerUtil;
import com.zalnenor.smartmansions.android.framework.presentation.AppConfigurationManager;
import com.zalnenor.smartmansions.android.utils.SharedPreferencesManager;
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DownloadTourActivity extends Activity implements DownloadResultReceiver.Receiver {

    /**
     * Request code for TourActivity; a RESULT_OK answer under it closes this screen in
     * onActivityResult.
     */
    public static final int START_TOUR_REQUEST_CODE = 103;

    /**
     * These two codes record which step was waiting on permissions: starting the download, or
     * opening an available tour.
     */
    private static final int REQUEST_CODE_DOWNLOAD_TOUR = 105;
    private static final int REQUEST_CODE_TRIP_SELECTED = 106;

    @Inject
    protected SmartMansion smartMansion;
    @Inject
    protected FeatureConfiguration featureConfiguration;
    @Inject
    protected AssetManagerUtil assetManagerUtil;
    @Inject
    protected SharedPreferencesManager sharedPreferencesManager;
    @Inject
    AppConfigurationManager appConfigurationManager;

    /**
     * Logging tag
     */
    public static final String TAG = "DownloadTourView";

    private TextView mDownloadInstruction;
    private RoundCornerProgressBar mDownloadProgress;
    private TextView mDownloadProgressText;

    /**
     * True from the start of a download until it completes or fails; while it is true,
     * onBackPressed ignores the back key.
     */
    private boolean isDownloadInProgress = false;

    /**
     * Created in setDownloadView and reused for every progress update, so updates must not arrive
     * before the download view is set up.
     */
    private DownloadProgressRunnable mDownloadProgressRunnable;
    private TUser user;
    private TRide mTour;
    /**
     * Name handed to TourActivity; set from the chosen tour and overwritten again in
     * checkPermissionAndGoToTour.
     */
    private String mTourContentName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((SmartMansionApplication) getApplicationContext()).applicationComponent.inject(this);
        super.onCreate(savedInstanceState);
        FileLog.d(TAG, "onCreate");

        setContentView(R.layout.activity_download_tour);

        user = smartMansion.getUser();
        if (user != null && !user.getTourMap().isEmpty()) {
            // Walks the whole tour map and keeps the tour seen last, so only one tour is handled
            // even when the map holds several, and which one depends on the map's iteration order.
            for (TRide tour : user.getTourMap().values()) {
                mTour = tour;
                mTourContentName = mTour.getName();
            }

            mDownloadInstruction = findViewById(R.id.download_text);
            mDownloadProgress = findViewById(R.id.download_progress_bar);
            mDownloadProgressText = findViewById(R.id.progress_bar_progress_text);
            mDownloadProgress.setProgressColor(getResources().getColor(R.color.slider_progress_green_start_color));
            mDownloadProgress.setProgressBackgroundColor(getResources().getColor(android.R.color.transparent));
            mDownloadProgress.setMax(100.0f);
            mDownloadProgress.setRadius(0);

            // Content already on the device skips the download dialog entirely. The dialog is
            // posted rather than shown directly, so it appears after onCreate has returned.
            if (isContentAvailable(mTour)) {
                checkPermissionAndGoToTour(mTour.getName());
            } else
                mActivityHandler.post(mShowPopup);
        } else {
            // With no user or no tours there is nothing to download, so the activity closes with a
            // cancelled result.
            setResult(RESULT_CANCELED);
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        FileLog.d(TAG, "onBackPressed");
        if (!isDownloadInProgress) {
            super.onBackPressed();
            finish();
        }
    }

    private void showWelcomePopup() {
        // Builds a welcome dialog showing the user's name and tour distance, falling back to fixed
        // text when either is empty; its button is the only way to start the download.
        final LayoutInflater mLayouInflater = LayoutInflater.from(DownloadTourActivity.this);
        final ViewGroup viewroot = (ViewGroup) mLayouInflater
                .inflate(R.layout.welcome_popup, null);
        TextView welcomeUserText = viewroot.findViewById(R.id.welcome_user_text);
        TextView welcomeDistanceText = viewroot.findViewById(R.id.welcome_distance_text);
        Button button = viewroot.findViewById(R.id.button_download);
        if (!TextUtils.isEmpty(user.getUserName())) {
            welcomeUserText.setText(getResources().getString(R.string.welcome_user_text, user.getUserName()));

        } else {
            welcomeUserText.setText(getResources().getString(R.string.welcome_user_text, "Guest"));
        }
        if (!TextUtils.isEmpty(user.getTourDistance())) {
            welcomeDistanceText.setText(getResources().getString(R.string.distance_text, user.getTourDistance()));

        } else {
            welcomeDistanceText.setText(getResources().getString(R.string.distance_text, "900 mi/1400 KM"));
        }
        final AlertDialog.Builder myAlerDialogBox = new AlertDialog.Builder(DownloadTourActivity.this);
        // Not cancelable, so the back key reaches the key listener below, and the only ways out
        // are the download button or leaving the screen.
        myAlerDialogBox.setCancelable(false);
        myAlerDialogBox.setView(viewroot);
        // create alert dialog
        final AlertDialog alertDialog = myAlerDialogBox.create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        button.setOnClickListener(v -> {
            FileLog.d(TAG, "On Click Download Tour");
            alertDialog.dismiss();
            startDownloadFile();
        });
        alertDialog.setOnKeyListener((dialog, keyCode, event) -> {

            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Back key leaves this screen and closes the dialog
                DownloadTourActivity.this.finish();
                alertDialog.dismiss();
                return true;
            }
            return false;
        });

        alertDialog.setOnCancelListener(dialog -> FileLog.d(TAG, "onCancel called for welcome dialog"));
        alertDialog.show();
    }

    /**
     * Entry point from the dialog button. Missing location permissions are requested first, and
     * the download then resumes in onRequestPermissionsResult under REQUEST_CODE_DOWNLOAD_TOUR.
     */
    public void startDownloadFile() {

        List<String> pendingPermissions = getPendingPermissions();
        //If there are permissions pending to be granted
        if (!pendingPermissions.isEmpty()) {
            //Request to be granted permission(s)
            ActivityCompat.requestPermissions(DownloadTourActivity.this,
                    pendingPermissions.toArray(new String[pendingPermissions.size()]),
                    REQUEST_CODE_DOWNLOAD_TOUR);
        } else {
            startActualFileDownload();
        }
    }

    private void startActualFileDownload() {
        // Checked again because this also runs from the permission callback, not only from the
        // dialog.
        if (user == null || user.getTourMap() == null || user.getTourMap().isEmpty()) {
            return;
        }
        String tourDownloadUrlString = mTour.getDownloadPath();
        if (TextUtils.isEmpty(tourDownloadUrlString)) {
            FileLog.d(TAG, "Tour download path is null do not start download");
            return;
        }
        //Enable download layout
        setDownloadView();
        String downloadPath = SmartMansion.getContentStoragePath() + "/download";
        File downloadFolder = new File(downloadPath);
        if (!downloadFolder.exists()) {
            boolean ret = downloadFolder.mkdirs();
            FileLog.d(TAG, "startActualFileDownload created download directory -" + ret);
        }

        isDownloadInProgress = true;
        // Takes the text from the last slash up to ".zip", keeping the slash: a download path
        // ending in "/tours/castle.zip" gives "/castle".
        final String tourFolderName =
                tourDownloadUrlString.substring(tourDownloadUrlString.lastIndexOf("/"), tourDownloadUrlString.indexOf(".zip"));

        FileLog.d(TAG, "startActualFileDownload called with tourFolderName:" + tourFolderName);
        File dest = new File(downloadFolder.getAbsolutePath() + "/" + tourFolderName);
        FileLog.d(TAG, "startActualFileDownload called with filePath:" + dest.getAbsolutePath());
        // The receiver posts on a Handler made here on the main thread, so onReceiveResult runs on
        // the UI thread. The extra keys are the names DownloadService reads.
        DownloadResultReceiver mReceiver = new DownloadResultReceiver(new Handler());
        mReceiver.setReceiver(this);
        Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra("fileftpurl", tourDownloadUrlString);
        intent.putExtra("receiver", mReceiver);
        intent.putExtra("filepath", dest.getAbsolutePath());
        intent.putExtra("filepositioninlist", 0);
        startService(intent);
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        switch (resultCode) {
            case 0: { // download started
                if (null != resultData) {
                    isDownloadInProgress = true;
                }
                break;
            }
            case 1: { // download progress
                // "progress" holds the current and total amounts as decimal strings, current
                // first. A non-empty "process" string marks the extraction phase and changes how
                // the percentage is worked out.
                String[] progressArray =
                        resultData.getStringArray("progress");
                String processString = resultData.getString("process");
                if (!TextUtils.isEmpty(processString) && progressArray != null) {
                    updateProgress(Integer.parseInt(progressArray[0]),
                            Integer.parseInt(progressArray[1]), processString);
                } else if (progressArray != null && progressArray[0] != null && progressArray[1] != null) {
                    updateProgress(Integer.parseInt(progressArray[0]),
                            Integer.parseInt(progressArray[1]), null);
                }
                isDownloadInProgress = true;

                break;
            }
            case 3: { // download failed
                // Resets the bar to zero before the failure dialog, whose OK button closes the
                // activity.
                updateProgress(0, 0, null);
                showFailurePopup();
                isDownloadInProgress = false;
                break;
            }
            case 2: { // download complete
                isDownloadInProgress = false;
                downloadComplete();
                break;
            }
        }

    }

    /**
     * Note the argument swap: setParams takes the total first, then the current amount.
     */
    private void updateProgress(int currentProgress, int totalSize, String processString) {

        mDownloadProgressRunnable.setParams(totalSize, currentProgress, processString);
        runOnUiThread(mDownloadProgressRunnable);
    }

    /**
     * Turns the last reported numbers into a single 0 to 100 bar. The download phase fills 0 to 50
     * and the extraction phase fills 50 to 100.
     */
    private class DownloadProgressRunnable implements Runnable {
        private long mTotalSize;
        private long mCurrentProgress;
        private long mProgressPercentage;
        /**
         * Remembers the last positive download total, so the size label still shows the download
         * size during extraction, when mTotalSize counts something else.
         */
        private long totalFileSize;
        private String mProcessString;
        private final RoundCornerProgressBar mProgressUpdater;
        private final TextView mCurrentProgressUpdate;

        private DownloadProgressRunnable(RoundCornerProgressBar downloaderTextView,
                                         TextView progressUpdate) {
            mProgressUpdater = downloaderTextView;
            mCurrentProgressUpdate = progressUpdate;
        }

        private void setParams(long totalSize,
                               long currentProgress, String processString) {
            this.mTotalSize = totalSize;
            this.mCurrentProgress = currentProgress;
            this.mProcessString = processString;
        }

        @Override
        public void run() {
            // Changes to Download text view have to be done in the UI thread
            if (mProgressUpdater != null) {
                mProgressUpdater.setMax(100f);
                mProgressUpdater.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(mProcessString)) {
                    // A download update with total 0, such as the first reset call, leaves the
                    // previous percentage as it is; on a fresh runnable that is 0%.
                    if (mTotalSize > 0) {
                        totalFileSize = mTotalSize;
                        mProgressPercentage = getCurrentProgressPercentage(true); // Download %
                    }
                } else {
                    mProgressPercentage = getCurrentProgressPercentage(false); // Extract %
                }

                mCurrentProgressUpdate.setText(getResources().getString(R.string.download_screen_progress_text,
                        mProgressPercentage, getTotalSizeInMB()));
                mProgressUpdater.setProgress((int) mProgressPercentage);

            }

        }

        private long getTotalSizeInMB() {
            // Integer division in whole mebibytes: 104857600 bytes gives 100, and anything below
            // 1048576 bytes shows as 0.
            return totalFileSize / (1024 * 1024);
        }

        private long getCurrentProgressPercentage(final boolean downloadPercentage) {

            long percentage;

            if (downloadPercentage) {
                // Long division truncates: 26214400 of 104857600 bytes gives 26214400*50/104857600
                // = 12, from 12.5.
                percentage = (mCurrentProgress * 50) / mTotalSize;
            } else {
                // The extraction phase is shifted by 50: 3 of 10 units gives 50 + 150/10 = 65.
                percentage = 50 + ((mCurrentProgress * 50) / mTotalSize);
            }
            FileLog.d(TAG, "mProgressPercentage :" + percentage + " Current Progress :" + mCurrentProgress
                    + " Total Size :" + mTotalSize);
            return percentage;
        }

    }


    /**
     * Handler that posts the popup display on the UI thread
     */
    private final Handler mActivityHandler = new Handler();

    /**
     * Runnable that just shows the popup on UI Thread
     */
    private final Runnable mShowPopup = () -> {
        FileLog.d(TAG, " show welcome popup run()");
        showWelcomePopup();
    };

    private void showFailurePopup() {
        FileLog.d(TAG, "showFailurePopup ");
        final AlertDialog.Builder multiDialog = new AlertDialog.Builder(DownloadTourActivity.this);

        multiDialog.setTitle(R.string.popup_download_tour_content_status_text)
                .setMessage(R.string.popup_download_tour_content_message_text)
                .setPositiveButton(R.string.popup_button_ok,
                        (dialog, which) -> {
                            FileLog.d(TAG, "onClick dialog OK");
                            finish();
                        }).show();
    }

    /**
     * Opens the tour only if the content path now exists; if it still does not, nothing further
     * happens on this screen.
     */
    private void downloadComplete() {
        FileLog.d(TAG, "downloadComplete for " + mTourContentName);
        if (isContentAvailable(mTour)) {
            checkPermissionAndGoToTour(mTourContentName);
        }
    }

    /**
     * Returns false with no user; otherwise it depends only on whether the asset manager finds the
     * tour's content path.
     */
    public boolean isContentAvailable(final TRide tour) {
        if (user == null) return false;
        return assetManagerUtil.exists(tour.getContentPath());
    }


    /**
     * Location permission is needed before the tour opens; if any is missing, the tour opens later
     * from onRequestPermissionsResult under REQUEST_CODE_TRIP_SELECTED.
     */
    public void checkPermissionAndGoToTour(final String tourTitle) {
        mTourContentName = tourTitle;
        List<String> pendingPermissions = getPendingPermissions();
        //If there are permissions pending to be granted
        if (!pendingPermissions.isEmpty()) {
            //Request to be granted permission(s)
            ActivityCompat.requestPermissions(DownloadTourActivity.this,
                    pendingPermissions.toArray(new String[pendingPermissions.size()]),
                    REQUEST_CODE_TRIP_SELECTED);
        } else {
            goToTour(tourTitle, appConfigurationManager.isAutoPlayEnabled());
        }
    }

    /**
     * Passes the tour's name, database, content path, start page and the autoplay setting to
     * TourActivity, then finishes this screen.
     */
    private void goToTour(final String tourTitle, final boolean enableAutoPlayAudio) {
        final Intent startTour = new Intent(DownloadTourActivity.this,
                TourActivity.class);
        startTour.putExtra("extra_mansion_tour_name", tourTitle);
        startTour.putExtra("tour_database_name", mTour.getDatabaseName());
        startTour.putExtra("tour_content_path", mTour.getContentPath());
        startTour.putExtra("tour_start_page", mTour.getAppStartPage());
        startTour.putExtra("extra_autoplay_audio", enableAutoPlayAudio);
        startActivityForResult(startTour, START_TOUR_REQUEST_CODE);
        finish();
    }

    private void setDownloadView() {
        FileLog.d(TAG, "setDownloadView ");

        // Each view is null-checked because these fields are only assigned when onCreate found a
        // user with tours.
        if (null != mDownloadInstruction) {

            mDownloadInstruction.setVisibility(View.VISIBLE);
        }

        if (null != mDownloadProgress) {
            mDownloadProgress.setVisibility(View.VISIBLE);
            mDownloadProgressRunnable = new DownloadProgressRunnable(mDownloadProgress,
                    mDownloadProgressText);
            // The first call pushes a zero reset through the new runnable, so the bar starts at 0%
            // and 0 MB.
            updateProgress(0, 0, null);
        }

        if (null != mDownloadProgressText) {
            mDownloadProgressText.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == START_TOUR_REQUEST_CODE && resultCode == RESULT_OK) {
            //When this activity returns OK there is no need to stay here
            finish();
        }
    }

    /**
     * Lists the coarse and fine location permissions not yet granted; an empty list means both are
     * held.
     */
    private List<String> getPendingPermissions() {
        //Initializing pendingPermissions list
        List<String> pendingPermissions = new ArrayList<>();

        //If coarse location permission has not been granted
        if (ContextCompat.checkSelfPermission(DownloadTourActivity.this,
                Manifest.permission.ACCESS_COARSE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED) {
            //Adding coarse location permission to pending permissions
            pendingPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        //If fine location permission has not been granted
        if (ContextCompat.checkSelfPermission(
                DownloadTourActivity.this, Manifest.permission.ACCESS_FINE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED) {
            //Adding fine location permission to pending permissions
            pendingPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        return pendingPermissions;
    }

    @Override
    public void onRequestPermissionsResult(
            final int requestCode,
            final String[] permissions,
            final int[] grantResults
    ) {
        // Under REQUEST_CODE_DOWNLOAD_TOUR a grant resumes the download and a denial only shows a
        // toast. Under REQUEST_CODE_TRIP_SELECTED it either opens the tour or shows the same
        // toast.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //If this request code was for downloading tour and it is granted
        if (requestCode == REQUEST_CODE_DOWNLOAD_TOUR
                && isAllPermissionsGranted(grantResults)) {
            //Continue downloading tour
            startActualFileDownload();
        } else if (requestCode == REQUEST_CODE_DOWNLOAD_TOUR) {
            Toast.makeText(this,
                    getResources().getString(R.string.permission_denial_message),
                    Toast.LENGTH_LONG).show();
        } else if (requestCode == REQUEST_CODE_TRIP_SELECTED) {
            if (isAllPermissionsGranted(grantResults)) {
                goToTour(mTourContentName, appConfigurationManager.isAutoPlayEnabled());
            } else {
                Toast.makeText(this,
                        getResources().getString(R.string.permission_denial_message),
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    private boolean isAllPermissionsGranted(final int[] grantResults) {
        // Starts as false, so an empty grantResults array counts as not granted.
        boolean isAllPermissionsGranted = false;
        for (final int grantResult : grantResults) {
            isAllPermissionsGranted = grantResult == PackageManager.PERMISSION_GRANTED;
        }
        return isAllPermissionsGranted;
    }
}
