/*
 * Shows a confirm dialog that is set up entirely through intent extras. launchPopup packs the
 * title, the resource ids and the caller's parameters into the intent; onCreate reads them back to
 * fill or hide each view; onClick turns the tap into an activity result. The text and int
 * parameters go out and come back unchanged, so the caller's onActivityResult can tell which item
 * the answer belongs to. A resource id of 0 means "absent" throughout.
 */
package com.belritix.smartmansions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * A confirm popup. OK returns RESULT_OK with the text and int parameters it was started with
 * ("extratextparams", "extraintparams"), so the caller knows which item was confirmed; cancel or
 * back returns RESULT_CANCELED.
 */
public class PopupActivity extends Activity implements View.OnClickListener {

    /**
     * Keys for the display-only extras, which only this class reads.
     */
    private static final String EXTRA_TITLE = "extratitle";
    private static final String EXTRA_SHOW_TITLE = "extrashowtitle";
    private static final String EXTRA_MESSAGE_RES = "extramessageres";
    private static final String EXTRA_OK_RES = "extraokres";
    private static final String EXTRA_CANCEL_RES = "extracancelres";
    private static final String EXTRA_SHOW_CANCEL = "extrashowcancel";
    /**
     * Public because the caller reads these two keys back from the result intent in
     * onActivityResult.
     */
    public static final String EXTRA_TEXT_PARAMS = "extratextparams";
    public static final String EXTRA_INT_PARAMS = "extraintparams";

    /**
     * Starts the popup for a result; a_Request comes back as the request code. An a_MessageRes or
     * a_OkRes of 0 hides that view, and a null or empty a_Title, or a_ShowTitle false, hides the
     * title.
     */
    public static void launchPopup(final Activity a_Activity, final String a_Title, final boolean a_ShowTitle,
                                   final int a_MessageRes, final int a_OkRes, final int a_CancelRes,
                                   final boolean a_ShowCancel, final String a_TextParams,
                                   final int a_Request, final int a_IntParams) {
        final Intent intent = new Intent(a_Activity, PopupActivity.class);
        intent.putExtra(EXTRA_TITLE, a_Title);
        intent.putExtra(EXTRA_SHOW_TITLE, a_ShowTitle);
        intent.putExtra(EXTRA_MESSAGE_RES, a_MessageRes);
        intent.putExtra(EXTRA_OK_RES, a_OkRes);
        intent.putExtra(EXTRA_CANCEL_RES, a_CancelRes);
        intent.putExtra(EXTRA_SHOW_CANCEL, a_ShowCancel);
        intent.putExtra(EXTRA_TEXT_PARAMS, a_TextParams);
        intent.putExtra(EXTRA_INT_PARAMS, a_IntParams);
        a_Activity.startActivityForResult(intent, a_Request);
    }

    /**
     * A popup without the confirm button: only the cancel button (a_CancelRes), e.g. a failure
     * message with an OK that dismisses it. An a_OkRes of 0 hides the confirm button.
     */
    public static void launchPopup(final Activity a_Activity, final String a_Title, final boolean a_ShowTitle,
                                   final int a_MessageRes, final int a_OkRes, final int a_CancelRes,
                                   final int a_Request) {
        // Always shows the cancel button and sends a null text parameter and an int parameter of
        // 0, so an OK result from this form carries null and 0.
        launchPopup(a_Activity, a_Title, a_ShowTitle, a_MessageRes, a_OkRes, a_CancelRes, true, null,
                a_Request, 0);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById below.
        setContentView(R.layout.popup_activity);
        final Intent intent = getIntent();

        final TextView title = (TextView) findViewById(R.id.popup_title);
        final String titleText = intent.getStringExtra(EXTRA_TITLE);
        // The extra defaults to true, so an intent without it still shows a non-empty title;
        // TextUtils.isEmpty treats null and "" alike, and both hide the title.
        if (intent.getBooleanExtra(EXTRA_SHOW_TITLE, true) && !TextUtils.isEmpty(titleText)) {
            title.setText(titleText);
        } else {
            title.setVisibility(View.GONE);
        }
        final TextView message = (TextView) findViewById(R.id.popup_message);
        final int messageRes = intent.getIntExtra(EXTRA_MESSAGE_RES, 0);
        // 0 is never a valid resource id, so it marks "no message", and GONE also removes the view
        // from the layout.
        if (messageRes != 0) {
            message.setText(messageRes);
        } else {
            message.setVisibility(View.GONE);
        }
        final Button ok = (Button) findViewById(R.id.popup_ok_button);
        final int okRes = intent.getIntExtra(EXTRA_OK_RES, 0);
        // With no OK text the button is gone and never gets the listener, so the popup can then
        // end only through cancel or back.
        if (okRes != 0) {
            ok.setText(okRes);
            ok.setOnClickListener(this);
        } else {
            ok.setVisibility(View.GONE);
        }
        final Button cancel = (Button) findViewById(R.id.popup_cancel_button);
        final int cancelRes = intent.getIntExtra(EXTRA_CANCEL_RES, 0);
        // A cancel text of 0 keeps the label the layout gives the button; unlike OK, a missing
        // text never hides it.
        if (cancelRes != 0) {
            cancel.setText(cancelRes);
        }
        // Visibility and the listener depend on EXTRA_SHOW_CANCEL alone, which defaults to true.
        // If both buttons are hidden, only back closes the popup, and an Activity that never
        // called setResult reports RESULT_CANCELED.
        if (intent.getBooleanExtra(EXTRA_SHOW_CANCEL, true)) {
            cancel.setOnClickListener(this);
        } else {
            cancel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(final View v) {
        // Only the two buttons get this listener, so any id other than OK is the cancel button.
        if (v.getId() == R.id.popup_ok_button) {
            final Intent data = new Intent();
            // The parameters are read from the starting intent at click time instead of being kept
            // in fields.
            data.putExtra(EXTRA_TEXT_PARAMS, getIntent().getStringExtra(EXTRA_TEXT_PARAMS));
            data.putExtra(EXTRA_INT_PARAMS, getIntent().getIntExtra(EXTRA_INT_PARAMS, 0));
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        // setResult comes first so the result is in place when finish delivers it.
        finish();
    }
}
