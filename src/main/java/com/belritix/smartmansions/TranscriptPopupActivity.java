package com.belritix.smartmansions;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritix.smartmansions.app.SmartMansionApplication;
import com.belritix.smartmansions.configuration.FeatureConfiguration;
import com.belritix.smartmansions.configuration.FeatureConfigurationImpl;
import com.belritix.smartmansions.fragments.MainMenuFragment;
import com.belritix.smartmansions.utils.FileLog;

public class TranscriptPopupActivity extends BaseActivity implements View.OnClickListener {

	private static final String TAG = "TranscriptView";
	private FinishTranscriptReceiver finishReceiver = null;
    private static final String INTENT_EXTRA_TRANSCRIPT_PATH = "TranscriptPath";
	private static final String INTENT_EXTRA_TRANSCRIPT_COPYRIGHT = "TranscriptCopyright";
	private FeatureConfiguration mFeatures;

	/**
	 * The caller receives the outcome in onActivityResult under requestCode. The only result set
	 * explicitly here is RESULT_CANCELED with extra_result_data = true, from onMenuHomePressed.
	 */
	public static void launchPopupForResult(final Activity context, final String transcript,
											final String transcriptCopyright, final int requestCode) {
		FileLog.d(TAG, "launchPopup TranscriptPopupActivity");
		Intent intent = new Intent(context, TranscriptPopupActivity.class);
		intent.putExtra(INTENT_EXTRA_TRANSCRIPT_PATH, transcript);
		intent.putExtra(INTENT_EXTRA_TRANSCRIPT_COPYRIGHT, transcriptCopyright);
		context.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onCreate(final Bundle icicle) {
		super.onCreate(icicle);
		FileLog.d(TAG, "onCreate");
		mFeatures = new FeatureConfigurationImpl(getResources());
		setContentView(R.layout.transcript_dialog_activity);
		overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);

		// Let the layout extend behind the navigation bar
		final RelativeLayout parent = (RelativeLayout) findViewById(R.id.container);
		// Pairs with the up/down transitions, so the popup fills the area behind the navigation
		// bar.
		parent.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
		// Registered here and unregistered in onDestroy, so a finish broadcast can close the popup
		// at any point while it exists.
		registerFinishReciver();

		//Retrieve transcript data received in intent
        final String transcriptTextPath = getIntent().getStringExtra(INTENT_EXTRA_TRANSCRIPT_PATH);
        final String transcriptCopyright = getIntent().getStringExtra(INTENT_EXTRA_TRANSCRIPT_COPYRIGHT);

		String stopDescription = transcriptTextPath;

		// Append the copyright text to the stop description if enabled in the configuration
		if (mFeatures.isCopyrightContactToTranscript() && stopDescription != null && transcriptCopyright != null) {
			stopDescription = stopDescription.concat(transcriptCopyright);
		}
		final ImageButton menuButton = (ImageButton) findViewById(R.id.action_bar_menu_button);
		menuButton.setOnClickListener(this);

        final TextView closeBtn = (TextView) findViewById(R.id.trancript_back_button);
		closeBtn.setOnClickListener(this);

        final WebView transcriptTextView = (WebView) findViewById(R.id.trancript_text);
        // With no text, the WebView stays blank and only a log line records it.
        if (stopDescription != null) {
            setTranscriptWeb(transcriptTextView, stopDescription);
        } else {
            FileLog.d(TAG, "transcript is empty");
        }

		initializeBaseView();
        // The menu fragment is placed into menu_frame, which becomes the content behind the
        // sliding menu.
        setBehindContentView(R.layout.menu_frame);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.menu_frame,
                        new MainMenuFragment(), "mainMenuFragment")
                .commit();
	}

	@Override
	protected void onResume() {
		super.onResume();

		final SmartMansionApplication app = (SmartMansionApplication) getApplication();
		app.getInstrumentation().visitScreen("TranscriptView");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterFinishReciver();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// navigateUp calls finish again and applies the closing push-down animation.
		navigateUp();
	}

	@Override
	public void onClick(final View v) {

		final int id = v.getId();
		FileLog.d(TAG, "onClick :" + id);

        if (id == R.id.trancript_back_button) {
            navigateUp();
        } else if (id == R.id.action_bar_menu_button) {
            // When the sliding menu is disabled, the menu button closes the popup with a cancelled
            // result instead.
            if (mFeatures.isSlidingMenuEnabled()) {
                getSlidingMenu().toggle();
            } else {
                onMenuHomePressed();
            }
        }
	}

	/**
	 * overridePendingTransition follows finish so the exit uses the push-down pair, mirroring the
	 * push-up entry in onCreate.
	 */
	private void navigateUp() {
		finish();
		overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
	}

	// Override onLongTouchListener to avoid any long click on WebView and set HTML text content to it.
	@SuppressLint("ClickableViewAccessibility")
	private void setTranscriptWeb(final WebView transcriptTextView, final String transcriptText) {

		FileLog.d(TAG, "setTranscriptWeb : url " + transcriptText);
		final WebSettings webSettings = transcriptTextView.getSettings();
		webSettings.setDomStorageEnabled(true);

		// Returning true consumes every long press, so the WebView never starts text selection or
		// shows a context menu.
		transcriptTextView.setOnLongClickListener(v -> true);
		transcriptTextView.setLongClickable(false);
		transcriptTextView.setWebViewClient(new TranscriptWebViewClient());
		transcriptTextView.setWebChromeClient(new WebChromeClient());
        transcriptTextView.getSettings().setDefaultTextEncodingName("UTF-8");
		// The base URL is null and the content is decoded as UTF-8 HTML, so links in it go through
		// TranscriptWebViewClient.
		transcriptTextView.loadDataWithBaseURL(null, transcriptText, "text/html", "UTF-8", null);
	}

	protected void registerFinishReciver() {
		FileLog.d(TAG, "registerFinishReciver for Transcript Activity");
		final IntentFilter filter = new IntentFilter(FinishTranscriptReceiver.ACTION_FINISH);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		finishReceiver = new FinishTranscriptReceiver();
		// RECEIVER_NOT_EXPORTED limits this receiver to broadcasts sent from inside the app.
		registerReceiver(finishReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
	}

	protected void unregisterFinishReciver() {
		// The null check, together with clearing the field afterwards, makes a second call a
		// no-op.
		if (finishReceiver != null) {
			FileLog.d(TAG, "unregisterFinishReciver for Transcript Activity");
			unregisterReceiver(finishReceiver);
			finishReceiver = null;
		}
	}

	/**
	 * An overwritten class from WebViewClient to open links in a mobile phone.
	 */
	public class TranscriptWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
			// Open phone number links in mobile dialer
			if (url.startsWith("tel:")) {
				final Intent intentCall = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				startActivity(intentCall);
				return true;
			}

			// Open https web links in an external viewer
			if (url.startsWith("https://")) {
				final Intent browserLoadIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(browserLoadIntent);
				return true;
			} else {
				// Any other scheme, such as plain http, is loaded in this same WebView.
				view.loadUrl(url);
				return false;
			}
		}
	}

	/**
	 * Broadcast receiver that finishes this activity
	 */
	public class FinishTranscriptReceiver extends BroadcastReceiver {

		/**
		 * Senders must broadcast exactly this action string for the filter in
		 * registerFinishReciver to match.
		 */
		public static final String ACTION_FINISH = "finish_self";

		@Override
		public void onReceive(final Context context, final Intent intent) {
			FileLog.d(TAG, "onReceive finish_self , trying to finish self");
			// This finishes without the push-down transition that navigateUp applies.
			finish();
		}
	}

	public void onMenuHomePressed() {
		Intent returnIntent = new Intent();
		returnIntent.putExtra("extra_result_data", true);
		// The result code is RESULT_CANCELED even though the extra flag is true, so callers must
		// read the extra to tell this exit apart from a back press.
		setResult(Activity.RESULT_CANCELED, returnIntent);
		finish();
	}

}
