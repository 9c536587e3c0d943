/*
 * Full-screen activity that shows a donation web page and closes on its own back button. onCreate
 * inflates the layout, wires the back button to this activity's click handler and loads the page
 * URL, read from string resources, into a WebView. The hardware back key first moves back through
 * the WebView's history and only leaves the activity once there is no earlier page. Each resume
 * reports a screen visit under the logging tag.
 */
package com.belritix.smartmansions;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.belritix.smartmansions.app.SmartMansionApplication;
import com.belritix.smartmansions.utils.FileLog;
import com.zalnenor.smartmansions.android.utils.SharedPreferencesManager;

public class DonateActivity extends Activity implements View.OnClickListener {

    public static final String INTENT_EXTRA_TEXT_FILE = "DisplayInfo";
    protected SharedPreferencesManager mSharedPreferencesManager = null;

    /**
     * Logging Tag
     */
    public static final String TAG = "DonateNowView";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FileLog.d(TAG, "onCreate");

        // Opens a preferences wrapper on the application context under a fixed file name, rather
        // than on this activity.
        mSharedPreferencesManager =
                new SharedPreferencesManager(getApplicationContext(), "smartmantionsprefsfile");

        // Must come before setContentView; Android rejects window feature requests made after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_donate_today);

        mBackButton = (TextView) findViewById(R.id.donate_navigation_back_button);
        mBackButton.setOnClickListener(this);
        mWebView = (WebView) findViewById(R.id.donate_today_webpage);
        // mWebView must be assigned before onKeyDown can run, because that method dereferences it
        // without a null check.
        displayDonateWeb(mWebView);


    }

    @Override
    protected void onResume() {
        super.onResume();
        ((SmartMansionApplication) getApplication()).getInstrumentation().visitScreen(TAG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        int viewId = v.getId();
        FileLog.d(TAG, "onClick for :" + viewId);

        // Only the back button is handled here; clicks from any other view are logged and ignored.
        switch (viewId) {
            case R.id.donate_navigation_back_button:
                onBackPressed();
                break;

            default:

                break;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
    }

    /**
     * Load the donation page into the given web view.
     *
     * @param webView Web view that shows the donation page.
     */
    private void displayDonateWeb(WebView webView) {

        String url = getResources().getString(R.string.url_donate_today);
        FileLog.d(TAG, "displayDonateWeb : url " + url);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the page has history, back steps one page back and the key is consumed; otherwise
        // normal back handling finishes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private WebView mWebView;
    private TextView mBackButton;

}
