/*
 * configure supplies the handler and initialise passes the configuration on to it, so configure
 * has to be called first; initialise before configure does nothing. Each public method fixes a
 * category from IConstants and passes it, with its values, to record.
 */
package com.belritix.smartmansions.instrumentation;

import android.app.Application;

import com.belritix.smartmansions.utils.FileLog;

/**
 * Front of the app's usage tracking: screen visits, events, button clicks and purchases go to the
 * configured handler. Without a handler (no tracker id set) calls are only logged and report
 * nothing recorded.
 */
public class InstrumentationManager implements IConstants {

    private static final String TAG = "InstrumentationManager";

    private final Application application;
    private GoogleAnalyticsImplementation handler;

    public InstrumentationManager(Application application) {
        this.application = application;
    }

    /**
     * Passing null drops the handler, putting the manager back into log-only mode.
     */
    public void configure(GoogleAnalyticsImplementation handler) {
        this.handler = handler;
    }

    public void initialise(GoogleAnalyticsConfiguration configuration, Application application) {
        if (handler != null) {
            handler.initialise(configuration, application);
        }
    }

    public void visitScreen(String screenName) {
        record(CATEGORY_SCREEN, screenName, null);
    }

    /**
     * The only method that returns the outcome: true when the handler recorded the hit.
     */
    public boolean event(String action, String label) {
        return record(CATEGORY_EVENT, action, label);
    }

    public void buttonClick(String object, String buttonText) {
        record(CATEGORY_BUTTON_CLICK, object, buttonText);
    }

    public void inAppPurchaseEvent(String action, String label) {
        record(CATEGORY_IN_APP_PURCHASE, action, label);
    }

    /**
     * Returns false when no handler is set, or when the handler hasn't been initialised yet.
     */
    private boolean record(String category, String action, String label) {
        if (handler == null) {
            FileLog.d(TAG, "not configured, " + category + " not recorded: " + action);
            return false;
        }
        return handler.send(category, action, label);
    }
}
