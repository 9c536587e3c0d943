/*
 * Callbacks a dialog makes when its buttons are tapped, plus a check on the entered text that
 * decides whether the dialog closes.
 */
package com.belritix.smartmansions.utils;

/**
 * Button callbacks of the dialogs DialogFactory builds. shouldDismissDialog gets the text entered
 * (e.g. a password) and says whether the dialog may close.
 */
public interface DialogButtonListener {

    void onPositiveButtonClick();

    void onNegativeButtonClick();

    boolean shouldDismissDialog(String data);
}
