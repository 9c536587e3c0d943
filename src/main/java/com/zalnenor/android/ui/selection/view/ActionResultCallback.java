/*
 * Callback notified with an int id when some action completes.
 */
package com.zalnenor.android.ui.selection.view;

public interface ActionResultCallback {
    void onActionCompleted(final int actionId);
}
