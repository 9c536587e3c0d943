/*
 * Hands a caller's RatingCallback to a new RatingDialogFragment, which brings the answers of the
 * rate / feedback / no-thanks dialog back to that caller.
 */
package com.belritix.smartmansions;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;

import com.belritix.smartmansions.fragments.RatingDialogFragment;

/**
 * Builds the rate / feedback / no-thanks dialog.
 */
public final class RatingDialogs {

    /**
     * The answers of the rating dialog.
     */
    public interface RatingCallback {
        void rateApplication();

        void provideFeedback();

        void noThanks();
    }

    private RatingDialogs() {
    }

    /**
     * The callback is set before the fragment is returned; showing the dialog is left to the
     * caller.
     */
    public static DialogFragment createRatingDialog(final Activity activity, final RatingCallback callback) {
        final RatingDialogFragment fragment = new RatingDialogFragment();
        fragment.setRatingCallback(callback);
        return fragment;
    }
}
