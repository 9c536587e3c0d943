/*
 * Connects a ResultReceiver, which can travel to a service inside an Intent, to a plain callback
 * interface. Results are delivered on the thread of the Handler passed to the constructor.
 */
package com.belritix.smartmansions.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Hands DownloadService results (its STATUS_* codes) to the receiver set on it, on the handler's
 * thread.
 */
public class DownloadResultReceiver extends ResultReceiver {

    public interface Receiver {
        void onReceiveResult(int resultCode, Bundle resultData);
    }

    /**
     * Null until setReceiver is called; results that arrive before then are dropped by
     * onReceiveResult.
     */
    private Receiver mReceiver;

    public DownloadResultReceiver(Handler handler) {
        super(handler);
    }

    public void setReceiver(Receiver receiver) {
        mReceiver = receiver;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (mReceiver != null) {
            mReceiver.onReceiveResult(resultCode, resultData);
        }
    }
}
