/*
 * Starts ApplicationStartupService with the content storage path and a result receiver, then
 * reports the outcome to at most one registered listener. A result code of 0 calls
 * onTourInitialized and -1 calls onTourInitializationFailed. The listener can be swapped or
 * cleared at any time, and a result that arrives while no listener is set is dropped.
 */
package com.belritix.smartmansions.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.belritix.smartmansions.utils.ApplicationStartupService;
import com.belritix.smartmansions.utils.FileLog;

import javax.inject.Inject;

public class TourUnzipManager {
    private static final String LOG_TAG = TourUnzipManager.class.getSimpleName();
    /**
     * A single slot: registering a new listener replaces the old one.
     */
    private TourInitializationListener tourInitializationListener;
    private final Context context;
    private final SmartMansion smartMansion;

    public interface TourInitializationListener {
        void onTourInitialized();

        void onTourInitializationFailed();
    }

    @Inject
    public TourUnzipManager(final Context context, final SmartMansion smartMansion) {
        this.context = context;
        this.smartMansion = smartMansion;
    }

    public void registerTourInitializationListener(final TourInitializationListener listener) {
        tourInitializationListener = listener;
    }

    public void unRegisterTourInitializationListener() {
        tourInitializationListener = null;
    }


    public void copyAndUnzipTour() {
        Intent startService = new Intent(context, ApplicationStartupService.class);
        startService.putExtra("extra_data",
                SmartMansion.mContentStoragePath);
        // With a null Handler, onReceiveResult runs on whatever thread calls send, so listener
        // callbacks may not arrive on the main thread.
        startService.putExtra("result_receiver", new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                super.onReceiveResult(resultCode, resultData);
                // Result codes other than 0 and -1 are ignored.
                switch (resultCode) {
                    case 0: // success
                        FileLog.d(LOG_TAG, "onSuccess()");
                        if (tourInitializationListener != null) {
                            tourInitializationListener.onTourInitialized();
                        }
                        break;
                    case -1: // error
                        FileLog.d(LOG_TAG, "onError()");
                        if (tourInitializationListener != null)
                            tourInitializationListener.onTourInitializationFailed();
                        break;
                }
            }
        });
        // Returns at once; the copy and unzip work and its result come later through the receiver.
        context.startService(startService);
    }
}
