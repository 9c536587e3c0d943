/*
 * Builds the app's dialogs from layouts (welcome, password entry, delete confirmation, plain alert
 * and permission rationale) plus one reusable progress dialog, and reports user choices through
 * DialogButtonListener callbacks. Most dialogs go through showDialog, which runs on the UI thread
 * and skips a dialog whose owner activity is missing or finishing, so those dialogs set their
 * owner first. The delete and permission dialogs call show directly instead. The only state held
 * is the current progress dialog, which each showProgressDialog call replaces.
 */
package com.belritix.smartmansions.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belritix.smartmansions.R;
import com.belritix.smartmansions.utils.typeface.TypefaceUtils;
import com.zalnenor.android.ui.utils.theme.AppNameUtil;

import javax.inject.Inject;

public class DialogFactory {

    public final static String LOG_TAG = DialogFactory.class.getSimpleName();

    private final AppNameUtil appNameUtil;

    /**
     * Holds the most recent progress dialog, so only one is tracked at a time.
     */
    private ProgressDialog progressDialog;

    @Inject
    public DialogFactory(AppNameUtil appNameUtil) {
        this.appNameUtil = appNameUtil;
    }

    public void showWelcomeDialog(final Activity act, String welcomeText, final DialogButtonListener positiveButtonListener) {
        // A null activity returns without showing anything.
        if (act == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(act);
        ViewGroup dialogLayout = (ViewGroup) inflater.inflate(R.layout.layout_welcome_message, null);

        TextView textArea = dialogLayout.findViewById(R.id.welcome_text);
        Button button = dialogLayout.findViewById(R.id.button_close);

        textArea.setText(welcomeText);
        textArea.setMovementMethod(new ScrollingMovementMethod());
        TypefaceUtils.setTypeFace(textArea, Typeface.NORMAL);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(act);
        dialogBuilder.setView(dialogLayout);

        final Dialog dialog = dialogBuilder.create();
        // Neither the back key nor an outside tap can close this dialog; only the close button
        // can.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        button.setOnClickListener(view -> {
            FileLog.d(LOG_TAG, "on close button click");
            // The listener is called before the dialog is dismissed.
            positiveButtonListener.onPositiveButtonClick();
            dialog.dismiss();
        });

        // Returning true consumes the back key, and all other keys pass through.
        dialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            } else {
                return false;
            }
        });
        dialog.setOnCancelListener(dialogInterface -> dialog.dismiss());

        if (dialog.getWindow() != null) {
            // A transparent window background lets the inflated layout draw its own shape.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(act.getBaseContext(),
                    android.R.color.transparent)));
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // An owner must be set because showDialog ignores dialogs without one.
        dialog.setOwnerActivity(act);
        showDialog(act, dialog);
    }

    public void showAuthenticationDialog(final Activity act, final DialogButtonListener dialogButtonListener) {

        LayoutInflater inflater = LayoutInflater.from(act);

        ViewGroup dialogLayout = (ViewGroup) inflater.inflate(R.layout.password_entry_dialog, null);

        Button cancelButton = (Button) dialogLayout.findViewById(R.id.enter_password_cancel);
        final Button okButton = (Button) dialogLayout.findViewById(R.id.enter_password_ok);
        final EditText passwordEdit = (EditText) dialogLayout.findViewById(R.id.passwordEdit);
        final TextView wrongPasswordTextView = (TextView) dialogLayout.findViewById(R.id.wrong_password_text);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(act);
        dialogBuilder.setView(dialogLayout);
        final Dialog dialog = dialogBuilder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Disabled until the text watcher sees at least four characters.
        okButton.setEnabled(false);

        okButton.setOnClickListener(v -> {
            hideSoftKeyboard(act, v);
            String password = passwordEdit.getText().toString();
            // The listener validates the password; a rejected or empty password shows the error
            // text and leaves the dialog open.
            if (!TextUtils.isEmpty(password) && dialogButtonListener.shouldDismissDialog(password)) {
                dialogButtonListener.onPositiveButtonClick();
                dialog.dismiss();
            } else if (wrongPasswordTextView != null) {
                wrongPasswordTextView.setVisibility(View.VISIBLE);
            }
        });

        cancelButton.setOnClickListener(v -> {
            // Cancel calls the negative callback first, then hides the keyboard and dismisses.
            dialogButtonListener.onNegativeButtonClick();
            hideSoftKeyboard(act, v);
            dialog.dismiss();
        });

        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // For example, "abc" (three characters) keeps OK disabled, and "abcd" enables it.
                okButton.setEnabled(charSequence != null && charSequence.toString().length() >= 4);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(act.getBaseContext(),
                    android.R.color.transparent)));
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.setOwnerActivity(act);
        showDialog(act, dialog);
    }

    public void showDeleteConfirmationPopup(final Activity act, final String tourTitle, final DialogButtonListener dialogButtonListener) {
        LayoutInflater inflater = LayoutInflater.from(act);
        ViewGroup dialogLayout = (ViewGroup) inflater.inflate(R.layout.layout_delete_tour_popup, null);
        TextView textArea = (TextView) dialogLayout.findViewById(R.id.popup_title);
        Button switchOn = (Button) dialogLayout.findViewById(R.id.switch_on);
        Button switchOff = (Button) dialogLayout.findViewById(R.id.switch_off);

        // A non-empty tour title is placed into the formatted message; otherwise the generic
        // delete text is shown.
        if (!TextUtils.isEmpty(tourTitle)) {
            String text = act.getResources().getString(R.string.popup_delete_tour_tittle_text, tourTitle);
            textArea.setText(text);
        } else {
            textArea.setText(act.getResources().getString(R.string.delete_tour_tittle_text));
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(act);
        dialogBuilder.setView(dialogLayout);
        final Dialog dialog = dialogBuilder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        switchOn.setOnClickListener(v -> {
            FileLog.d(LOG_TAG, "On Click Delete Tour");
            // Dismisses before calling back, the reverse of the welcome dialog's order.
            dialog.dismiss();
            dialogButtonListener.onPositiveButtonClick();
        });

        switchOff.setOnClickListener(v -> {
            FileLog.d(LOG_TAG, "On Click cancel delete tour");
            dialog.dismiss();
            dialogButtonListener.onNegativeButtonClick();
        });

        // Returning true for every key consumes all keys; back dismisses without calling the
        // negative callback.
        dialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss();
            }
            return true;
        });
        dialog.setOnCancelListener(dialogInterface -> dialog.dismiss());

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(act,
                    android.R.color.transparent)));
        }
        // Shown directly, without the UI-thread post or the owner check in showDialog.
        dialog.show();
    }

    public void showAlertDialog(final Activity act, final String title, final String msg, final String positiveButtonLabel, final DialogButtonListener positiveButtonListener) {

        Log.d(LOG_TAG, "showAlertDialog called with message "
                + msg + "& button " + positiveButtonLabel);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(act);
        alertDialog.setTitle(title);
//Setting Dialog Message
        alertDialog.setMessage(msg);
        // Not cancelable, so only the positive button closes it.
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton(positiveButtonLabel, (dialogInterface, i) -> {
            // The listener is optional; a null one just closes the dialog.
            dialogInterface.cancel();
            if (positiveButtonListener != null) {
                positiveButtonListener.onPositiveButtonClick();
            }
        });

        Dialog dialog = alertDialog.create();
        dialog.setOwnerActivity(act);
        showDialog(act, dialog);
    }

    /**
     * Dismisses any current progress dialog and, if requested, shows a new one with a message.
     *
     * @param msg        - message to be displayed;
     * @param isBlocking - if it is false no new dialog is shown
     */
    public void showProgressDialog(final CharSequence msg, final boolean isBlocking, final Activity context, final DialogInterface.OnCancelListener onCancelListener) {
        // Any earlier progress dialog is dismissed first, so with isBlocking false this call only
        // dismisses.
        dismissProgressDialog();
        if (isBlocking) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(msg);
            progressDialog.setCanceledOnTouchOutside(false);
            // The back key cancels it, which notifies onCancelListener; outside taps do not.
            progressDialog.setCancelable(true);
            progressDialog.setOnCancelListener(onCancelListener);
            progressDialog.setOwnerActivity(context);
            showDialog(context, progressDialog);
        }
    }

    public void dismissProgressDialog() {
        // The field is not cleared, so repeated calls dismiss the same dialog again; exceptions
        // from dismiss are printed and swallowed.
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showDialog(final Activity act, final Dialog dialog) {
        if (act != null && dialog != null) {
            // Posted to the UI thread so callers can use it from any thread.
            act.runOnUiThread(() -> {
                // Dialogs without an owner activity, or whose owner is finishing, are dropped to
                // avoid showing over a closing screen.
                if (dialog.getOwnerActivity() == null || dialog.getOwnerActivity().isFinishing()) {
                    Log.d(LOG_TAG, "showDialog ignored");
                    return;
                }

                // Skips dialogs already on screen, so repeated calls do not show a dialog twice.
                if (!dialog.isShowing()) {
                    try {
                        dialog.show();
                    } catch (Exception exc) {
                        Log.d(LOG_TAG, "showDialog, exc: %s", exc);
                    }
                }

            });
        }
    }


    /**
     * Method which hides the soft keyboard.
     *
     * @param view which is having the focus for which the keyboard is opened.
     */
    public void hideSoftKeyboard(Activity act, View view) {
        // A null view does nothing; otherwise the keyboard is hidden from that view's window with
        // no flags.
        if (view != null) {
            InputMethodManager manager
                    = (InputMethodManager) act.getSystemService(
                    Activity.INPUT_METHOD_SERVICE);

            if (manager != null)
                manager.hideSoftInputFromWindow(
                        view.getWindowToken(), 0);
        }
    }

    public void showPermissionRationaleDialog(String message, final Activity activity, String buttonText, final View.OnClickListener onOkClickListener) {

        LayoutInflater inflater = LayoutInflater.from(activity);

        // Reuses the welcome layout with its close button relabeled to OK.
        ViewGroup dialogLayout = (ViewGroup) inflater.inflate(R.layout.layout_welcome_message, null);

        TextView textArea = dialogLayout.findViewById(R.id.welcome_text);
        Button button = dialogLayout.findViewById(R.id.button_close);
        button.setText(R.string.ok);

        textArea.setText(message);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setView(dialogLayout);

        final Dialog dialog = dialogBuilder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        button.setOnClickListener(view -> {
            // Dismisses before calling the click listener with the button view.
            dialog.dismiss();
            onOkClickListener.onClick(view);
        });

        // The back key is consumed so the user must press OK.
        dialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            } else {
                return false;
            }
        });
        dialog.setOnCancelListener(dialogInterface -> dialog.dismiss());

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity,
                    android.R.color.transparent)));
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Shown directly, without the owner check in showDialog.
        dialog.show();
    }

}
