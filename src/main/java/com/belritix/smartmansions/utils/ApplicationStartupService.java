/*
 * Started service that copies bundled mansion assets to a storage path on a background thread and
 * reports the outcome through a ResultReceiver passed in the start intent. The path comes in the
 * data extra; a resource flag can wipe that path before copying. The callback sends code 0 on
 * success and -1 on error, with no bundle, and stops the service in both cases.
 */
package com.belritix.smartmansions.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.util.Log;

import com.belritix.smartmansions.R;
import com.zalnenor.smartmansions.android.business.domain.utils.AssetManagerUtil;
import com.zalnenor.smartmansions.android.business.domain.utils.callback.AbstractGuiCallback;
import com.zalnenor.smartmansions.android.business.domain.utils.callback.GuiCallback;

public class ApplicationStartupService extends Service {

    public static final String LOG_TAG = "ApplicationStartupService";

    public static final String EXTRA_DATA = "extra_data";

    public static final String EXTRA_RESULT_RECEIVER = "result_receiver";

    @Override
    public IBinder onBind(Intent arg0) {
        // Binding is not supported; the service is used only through startService.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null when the system restarts a service, so both extras fall back to
        // null and results are then not sent.
        final ResultReceiver resultReceiver = intent == null ? null : (ResultReceiver)intent.getParcelableExtra(EXTRA_RESULT_RECEIVER);
        final String data = intent == null ? null : intent.getStringExtra(EXTRA_DATA);
        // onStartCommand runs on the main thread, so the copy runs on its own thread.
        new Thread(() -> startAssetCopy(resultReceiver, data)).start();
        // The service is not recreated if it is killed before it finishes.
        return START_NOT_STICKY;
    }

    public void startAssetCopy(final ResultReceiver resultReceiver, String data) {
        Log.d(LOG_TAG, "start asset copy begin");
        AssetManagerUtil assetManagerUtil = new AssetManagerUtil(getApplicationContext());
        // The data extra is the storage path; it is null when the intent was null.
        assetManagerUtil.setContentStoragePath(data);
        if (getApplicationContext().getResources().getBoolean(R.bool.wipe_data_before_copy)) {
            // Deletes the content at the path before copying when the wipe_data_before_copy
            // resource is true.
            boolean result = assetManagerUtil.deleteFile(data);
            Log.d(LOG_TAG, "wipe app content finished with result " + result);
        }
        assetManagerUtil.copyMansionAssets(initCallback(resultReceiver), "", ".zip");
    }

    /**
     * Wraps the receiver in a callback whose success and error paths both end the service with
     * stopSelf.
     */
    private GuiCallback<String> initCallback(final ResultReceiver resultReceiver) {
        FileLog.d(LOG_TAG, "initCallback()");
        return new AbstractGuiCallback<String>() {

            @Override
            public boolean onError(Exception exc) {
                FileLog.d(LOG_TAG, "onError()");
                if (resultReceiver != null) {
                    resultReceiver.send(-1, null);
                }
                stopSelf();
                return false;
            }

            @Override
            public void onSuccess(String result) {
                FileLog.d(LOG_TAG, "onSuccess()");
                if (resultReceiver != null) {
                    // Result code 0 with no bundle on success; -1 on error.
                    resultReceiver.send(0, null);
                }
                stopSelf();
            }

            @Override
            public void onProgress(Object progressStatus, Object targetStatus) {
                // Progress is only logged and never forwarded to the receiver.
                FileLog.d(LOG_TAG, "onProgress()");
            }
        };
    }

}
