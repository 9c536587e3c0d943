package com.belritix.smartmansions.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.belritix.smartmansions.R;
import com.belritix.smartmansions.RatingDialogs;
import com.belritix.smartmansions.utils.FileLog;
import com.belritix.smartmansions.utils.typeface.TypefaceUtils;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

/**
 * InAppReview by Google
 * This Dialog handles the in-App Rate Dialog and the Feedback options
 */
public class RatingDialogFragment extends DialogFragment {
    public static final String TAG = "RatingDialogFragment";

    private RatingDialogs.RatingCallback ratingCallback;
    private ReviewManager reviewManager;

    public RatingDialogFragment() {
    }

    /**
     * To set the callback
     *
     * @param ratingCallback callback for all button Listeners
     */
    public void setRatingCallback(final RatingDialogs.RatingCallback ratingCallback) {
        this.ratingCallback = ratingCallback;
    }

    /**
     * Creates a non-cancelable dialog with a transparent background and no title.
     *
     * @param savedInstanceState this fragment is being re-constructed
     *                           from a previous saved state as given here.
     * @return Dialog
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The window is changed right after creation; requestFeature has to happen before any
        // content is set on the window or it throws.
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Together with the back key handler in onResume, the user can leave only through one of
        // the three buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_rating_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity fragmentActivity = getActivity();

        // make sure the fragment is attached to an activity
        if (fragmentActivity == null) {
            // Without an activity no ReviewManager is created and no buttons are wired, so
            // startInAppReview must never be reached in that case.
            return;
        }

        // create ReviewManager instance
        reviewManager = ReviewManagerFactory.create(fragmentActivity);

        initializeViewControls(view);
    }

    @Override
    public void onResume() {
        Dialog dialog = getDialog();

        Window dialogWindow = dialog != null ? getDialog().getWindow() : null;
        WindowManager windowManager = dialogWindow != null ? dialogWindow.getWindowManager() : null;
        if (windowManager != null) {
            Point size = new Point();
            windowManager.getDefaultDisplay().getSize(size);
            // Example: a screen 1080 px wide gives a dialog 810 px wide; the height follows the
            // content.
            final int width = (int) (size.x * .75); // dialog would be 75% of screen width
            dialogWindow.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            dialogWindow.setGravity(Gravity.CENTER);
        }

        // consume the back key so the dialog stays open
        if (dialog != null) {
            // Returning true for KEYCODE_BACK consumes that key; all other keys pass through.
            getDialog().setOnKeyListener((dialogInterface, keyCode, keyEvent) -> keyCode == KeyEvent.KEYCODE_BACK);
        }
        // The layout is set before super.onResume so it applies before the dialog window is shown.
        super.onResume();
    }

    /**
     * Method to be called on dismissing the dialog
     *
     * @param dialog the dialog that was dismissed
     */
    public void onDismiss(final DialogInterface dialog) {

    }

    /**
     * @param view view that is to be bound to the Buttons that open the corresponding RateLinks
     */
    private void initializeViewControls(View view) {
        final Button ratePlayStore = (Button) view.findViewById(R.id.rate_play_store);
        if (ratePlayStore != null) {
            TypefaceUtils.setTypeFace(ratePlayStore, 0);

            ratePlayStore.setOnClickListener((View view1) -> {

                // The in-app review runs only when the resource flag is on; either way the
                // callback still fires and the dialog closes.
                if (getResources().getBoolean(R.bool.enable_google_inapp_rating)) {
                    startInAppReview();

                }
                if (ratingCallback != null) {
                    ratingCallback.rateApplication();
                }
                // dismiss runs at once, while the review request completes later and uses the
                // activity captured before, not this fragment.
                dismiss();
            });
        }

        final Button feedback = (Button) view.findViewById(R.id.feedback);
        if (feedback != null) {
            TypefaceUtils.setTypeFace(feedback, 0);

            feedback.setOnClickListener((View view1) -> {
                if (ratingCallback != null) {
                    ratingCallback.provideFeedback();
                }
                dismiss();
            });
        }

        final Button showLater = (Button) view.findViewById(R.id.show_later);
        if (showLater != null) {
            TypefaceUtils.setTypeFace(showLater, 0);

            showLater.setOnClickListener((View view1) -> {
                if (ratingCallback != null) {
                    ratingCallback.noThanks();
                }
                dismiss();
            });
        }
    }

    public void startInAppReview() {
        // The activity is captured before the async request, because the fragment may be detached
        // by the time the listener runs.
        FragmentActivity fragmentActivity = getActivity();

        // request a ReviewInfo object
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            // A failed request and a missing activity both take the else branch and only log.
            if (task.isSuccessful() && fragmentActivity != null){
                // get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();

                // start the review flow
                Task<Void> flow = reviewManager.launchReviewFlow(fragmentActivity, reviewInfo);
                // This listener fires whether or not a review was shown; the flow reports no
                // result, so the log message cannot tell the two apart.
                flow.addOnCompleteListener(task3 -> FileLog.d(TAG, "Google In-App Rate & Review completed successfully"));
            } else {
                FileLog.d(TAG, "Google In-App Rate & Review could not be started (task failed)");
            }
        });
    }
}
