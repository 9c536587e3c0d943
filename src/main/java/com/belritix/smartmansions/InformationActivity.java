/*
 * Shows content in a WebView, chosen by intent extras: an assets file, a web URL, or an HTML
 * string. onCreate reads the extras, builds the layout and the sliding menu fragment, and loads
 * the path if one is given, otherwise the HTML string. displayInformation installs a WebViewClient
 * that sends the join-and-support link to the external browser and tel: links to the dialer.
 * loadFormattedText keeps a progress dialog up while the HTML renders. onResume reports a screen
 * visit named after the path, and onKeyDown walks back through the WebView history before leaving
 * the screen.
 */
package com.belritix.smartmansions;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentTransaction;

import com.belritix.smartmansions.app.SmartMansionApplication;
import com.belritix.smartmansions.fragments.MainMenuFragment;
import com.belritix.smartmansions.utils.FileLog;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.zalnenor.smartmansions.android.utils.SharedPreferencesManager;

/**
 * Displays information from an assets file, a web URL or formatted HTML text.
 * 
 * Join and support links are opened in the external browser.
 */
public class InformationActivity extends BaseActivity implements View.OnClickListener {
	public static final String TAG = "InformationActivity -";
	/** Allows parent to specify a text file to be read in from assets. */
	public static final String INTENT_EXTRA_TEXT_FILE = "DisplayInfo";
	/** Allows parent to specify a web URL info to display */
	public static final String INTENT_EXTRA_HTTP_URL = "DisplayWebInfo";
	/**
	 * HTML string to render; it is read only when no path arrives under INTENT_EXTRA_TEXT_FILE.
	 */
	public static final String INTENT_EXTRA_TEXT = "DisplayWebText";

	public static final String TAG_ABOUT_US = "AboutUs";
	public static final String TAG_LEARN = "Learn";
	public static final String TAG_EVENTS = "Events";
	public static final String TAG_JOIN_SUPPORT = "Support";

	private static final String ENCODING_UTF_8 = "UTF-8";
	private static final String MIME_TYPE_HTML = "text/html";

	protected String mInfoPath;
	/**
	 * True means mInfoPath is loaded as a URL with JavaScript enabled; false means it is a path
	 * under the assets folder.
	 */
	protected boolean mWebPath;
	protected String formattedText;

	// Setting the Shared Preferences
	protected SharedPreferencesManager mSharedPreferencesManager = null;
	private WebView mWebView;

	/** Called when the activity is created. */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FileLog.d(TAG, "onCreate");
		mSharedPreferencesManager = new SharedPreferencesManager(getApplicationContext(),
				"smartmantionsprefsfile");
		Intent intent = getIntent();

		mInfoPath = intent.getStringExtra(INTENT_EXTRA_TEXT_FILE);
		// This extra is read as a boolean flag, not as a string, so a web URL itself must arrive
		// in INTENT_EXTRA_TEXT_FILE.
		mWebPath = intent.getBooleanExtra(INTENT_EXTRA_HTTP_URL, false);
		formattedText = intent.getStringExtra(INTENT_EXTRA_TEXT);

		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.setContentView(R.layout.activity_info);
		
		final ImageButton actionBarMenuButton = (ImageButton) this
				.findViewById(R.id.action_bar_menu_button);
		actionBarMenuButton.setOnClickListener(this);

		this.initializeBaseView();
		mWebView = (WebView) findViewById(R.id.information_container);
		if (mWebView != null) {
			// The path takes precedence over the HTML string; with both empty the WebView stays
			// blank.
			if (!TextUtils.isEmpty(mInfoPath)) {
				displayInformation(mInfoPath, mWebView);
			} else {
				if (!TextUtils.isEmpty(formattedText)) {
					loadFormattedText(formattedText, mWebView);
				}
			}
		}
		this.setBehindContentView(R.layout.menu_frame);

		FragmentTransaction t = this.getSupportFragmentManager()
				.beginTransaction();
		MainMenuFragment mFrag = new MainMenuFragment();
		t.replace(R.id.menu_frame, mFrag, "mainMenuFragment");
		t.commit();

		// sliding menu opens by touching the margin only
		getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Without a path no visit is reported. Matches are tried in order, so a path containing
		// both "AboutUs" and "Learn" reports "AboutUsView".
		if (mInfoPath != null) {
			String event_name = null;
			if (mInfoPath.contains("AboutUs")) {
				event_name = "AboutUs";
			} else if (mInfoPath.contains("Learn")) {
				event_name = "Learn";
			} else if (mInfoPath.contains("Support")) {
				event_name = "Support";
			} else if (mInfoPath.contains("Events")) {
				event_name = "Events";
			}
			((SmartMansionApplication) getApplication()).getInstrumentation()
					.visitScreen(event_name + "View");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		FileLog.d(TAG, "onClick for :" + id);
		if (id == R.id.action_bar_menu_button) {
			getSlidingMenu().toggle();
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void displayInformation(final String infoPath,
			final WebView webView) {
		FileLog.d(TAG, "displayInformation from path :" + infoPath);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The link is matched against the string resource, ignoring case, and handed to
				// the external browser.
				if (url.equalsIgnoreCase(getResources().getString(
						R.string.url_join_and_support))) {
					openBrowswrForLoadingUrl(url);
					return false;
				} else {
					// Phone links open the dialer with the number filled in. Returning true stops
					// the WebView from trying to load the tel: scheme.
					if (url.startsWith("tel:")) {
						Intent intent = new Intent(Intent.ACTION_DIAL,
								Uri.parse(url));
						startActivity(intent);
						return true;
					}
					// Other links load in this same WebView, so they join its history and
					// onKeyDown can step back through them.
					view.loadUrl(url);
				}
				return true;
			}
		});
		if (!mWebPath) {
			webView.loadUrl("file:///android_asset/" + infoPath);
		} else {
			// JavaScript is turned on only for remote URLs; asset pages load with the default
			// settings.
			webView.getSettings().setJavaScriptEnabled(true);
			webView.loadUrl(infoPath);
		}
	}

	private void loadFormattedText(final String formattedText,
			WebView webView) {
		FileLog.d(TAG, "loadFormattedText into webView");
		final ProgressDialog progress = new ProgressDialog(this);
		progress.setMessage(getString(R.string.please_wait));
		progress.setCancelable(false); // disable dismiss by tapping
										// outside of the dialog
		webView.loadData(formattedText, MIME_TYPE_HTML, ENCODING_UTF_8);
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress1) {
				// Below 100 the dialog is shown, and at exactly 100 it is dismissed. For example,
				// progress 10 then 60 keeps it showing, and 100 closes it.
				if (progress1 < 100) {
					progress.show();
				}
				if (progress1 == 100) {
					progress.dismiss();
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first pops WebView history; only with no history left does the default handling run
		// and close the screen.
		if(keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()){
			mWebView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
    }
	
	private void openBrowswrForLoadingUrl(String url) {
		FileLog.d(TAG, "joint and support link clicked open browser with link -"
				+ url);
		Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(viewIntent);
	}
}
