/*
 * Base activity for the app's screens: it injects shared services, sets up a SlidingMenu drawer
 * behind the content, and fills a custom top action bar. initializeBaseView builds that bar either
 * from a backend menu list held by AppConfigurationManager or from boolean and string resources.
 * Clicks on bar items go to a single dispatcher, which routes them to help, tutorial, info, PDF,
 * in-app web content or external browser handlers. Subclasses must call initializeBaseView after
 * their layout is set, since every control is found by id in the current content view. Activity
 * results are forwarded to the main menu fragment.
 */
package com.belritix.smartmansions;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belritix.smartmansions.app.SmartMansion;
import com.belritix.smartmansions.app.SmartMansionApplication;
import com.belritix.smartmansions.configuration.FeatureConfiguration;
import com.belritix.smartmansions.data.ride.TUser;
import com.belritix.smartmansions.displayingbitmaps.glide.GlideHelper;
import com.belritix.smartmansions.fragments.AppInfoDialogFragment;
import com.belritix.smartmansions.fragments.MainMenuFragment;
import com.belritix.smartmansions.fragments.TutorialDialogFragment;
import com.belritix.smartmansions.instrumentation.IConstants;
import com.belritix.smartmansions.utils.FileLog;
import com.belritix.smartmansions.utils.typeface.TypefaceUtils;
import com.zalnenor.android.ui.auth.RedeemTourDialogFragment;
import com.zalnenor.android.ui.filter.view.SelectionActivity;
import com.zalnenor.android.ui.utils.theme.ColorUtils;
import com.zalnenor.smartmansions.android.business.domain.model.ux.MenuItem;
import com.zalnenor.smartmansions.android.framework.presentation.AppConfigurationManager;
import com.priretra.smartmansions.help.api.HelpApi;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

/**
 * Subclasses inherit the drawer setup, the action bar handlers and the analytics helpers; the
 * constants interface is mixed in so subclasses can use its names unqualified.
 */
public class BaseActivity extends SlidingFragmentActivity implements IConstants {

    private static final String TAG = "BaseActivity";
    /**
     * Backend menu items whose image path ends with this suffix are drawn into the dedicated help
     * button instead of the generic image slot.
     */
    private final String HELP_IMAGE_POSTFIX = "Help_icon.png";
    /**
     * Request code passed to the help screen; its result comes back through onActivityResult,
     * which forwards it to the main menu fragment.
     */
    public static final int HELP_REQUEST_CODE = 1000;
    /**
     * String resource id used as the activity title in onCreate; the no-argument constructor falls
     * back to the app name.
     */
    private final int mTitleRes;

    @Inject
    protected AppConfigurationManager appConfigurationManager;
    @Inject
    protected GlideHelper glideHelper;
    @Inject
    protected ColorUtils colorUtils;
    @Inject
    protected HelpApi helpApi;
    @Inject
    protected SmartMansion smartMansion;
    @Inject
    protected FeatureConfiguration mFeatureConfiguration;

    public BaseActivity() {
        mTitleRes = R.string.app_name;
    }

    /**
     * Lets a subclass supply its own title resource, which is applied during onCreate.
     */
    public BaseActivity(int titleRes) {
        mTitleRes = titleRes;
    }

    /**
     * Dependency injection runs before super.onCreate, so the injected fields such as
     * mFeatureConfiguration are already set when the drawer is configured below and when subclass
     * code runs after super.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((SmartMansionApplication)getApplication()).applicationComponent.inject(this);
        super.onCreate(savedInstanceState);
        setTitle(mTitleRes);

        // set the Behind View
        setBehindContentView(R.layout.menu_frame);

        // customize the SlidingMenu
        SlidingMenu sm = getSlidingMenu();
        sm.setShadowWidthRes(R.dimen.shadow_width);
        sm.setShadowDrawable(R.drawable.shadow);
        sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        sm.setFadeDegree(0.35f);
        // With the feature on, the drawer can be dragged open from the screen edge (margin touch
        // mode); otherwise touch opening is turned off and the drawer opens only if code opens it.
        if (mFeatureConfiguration.isSlidingMenuEnabled()) {
            sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        } else {
            sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        }
    }

    /**
     * Initialize basic view controls.
     */
    public void initializeBaseView() {
        // The action bar layout is optional here; when it is absent the colour step is skipped,
        // but the setup methods below still look up their own views.
        final RelativeLayout actionBarLayout = findViewById(R.id.action_bar);
        if (actionBarLayout != null) {
            colorUtils.applyTopMenuColor(actionBarLayout);
        }
        // A non-empty backend list takes over the whole bar; the local resource flags are
        // consulted only when the backend returned no items.
        List<MenuItem> topMenuItemList = appConfigurationManager.getTopMenuItemList();
        if (!topMenuItemList.isEmpty()) {
            //top bar menu configured from backend
            setUpRemoteActionBarControls(topMenuItemList);
        } else {
            //top menu configured from local configuration
            setUpStaticActionBarControls();
        }
    }

    /**
     * Each control is shown only when its boolean resource is true and its view exists in the
     * current layout, so screens without a given view silently skip it.
     */
    private void setUpStaticActionBarControls() {
        LinearLayout actionBarDynamicControlsLayout = findViewById(R.id.action_bar_controls);
        // The container for backend-driven controls is hidden, because in this mode only the fixed
        // views are used.
        actionBarDynamicControlsLayout.setVisibility(View.GONE);

        if (getResources().getBoolean(R.bool.enable_action_bar_text)) {
            final TextView actionBarText = findViewById(R.id.action_bar_text);
            if (actionBarText != null) {
                // The text is made visible even when the link is empty; in that case it simply has
                // no click listener.
                if (!TextUtils.isEmpty(getResources().getString(R.string.url_action_bar_link))) {
                    actionBarText.setOnClickListener(v -> {
                        openUrlInBrowser(getResources().getString(R.string.url_action_bar_link));
                    });
                }

                TypefaceUtils.setTypeFace(actionBarText, 0);
                actionBarText.setVisibility(View.VISIBLE);
            }
        }
        if (getResources().getBoolean(R.bool.enable_action_bar_image)) {
            final ImageView actionBarImage = findViewById(R.id.action_bar_image);
            if (actionBarImage != null) {
                // The decision is made at click time: with the ride feature enabled the image
                // opens the user's hotel PDF, otherwise it opens the configured link if that link
                // is not empty.
                actionBarImage.setOnClickListener(v -> {
                    if (getResources().getBoolean(R.bool.enable_ride_feature)) {
                        openHotelDetailsPdf();
                    } else {
                        if (!TextUtils.isEmpty(getResources().getString(R.string.url_action_bar_link))) {
                            openUrlInBrowser(getResources().getString(R.string.url_action_bar_link));
                        }
                    }
                });
                actionBarImage.setVisibility(View.VISIBLE);
            }
        }
        if (getResources().getBoolean(R.bool.enable_action_bar_buy_tickets)) {
            TextView buyTickets = findViewById(R.id.buy_tickets);
            if (buyTickets != null) {
                // Unlike the text control, the buy tickets view becomes visible only when its URL
                // resource is non-empty.
                if (!TextUtils.isEmpty(getResources().getString(R.string.url_by_tickets))) {
                    buyTickets.setOnClickListener(v -> openUrlInBrowser(getResources().getString(R.string.url_by_tickets)));
                    buyTickets.setVisibility(View.VISIBLE);
                    TypefaceUtils.setTypeFace(buyTickets, 0);
                }
            }

        }

        if (getResources().getBoolean(R.bool.enable_action_bar_help_button)) {
            final ImageButton actionBarHelpButton =
                    findViewById(R.id.action_bar_help_button);
            if (actionBarHelpButton != null) {
                actionBarHelpButton.setOnClickListener(v -> onHelpClick());
                actionBarHelpButton.setVisibility(View.VISIBLE);
            }
        }
        if (getResources().getBoolean(R.bool.enable_topbar_tutorial)) {
            final ImageButton actionBarTutorialButton =
                    findViewById(R.id.action_bar_tutorial_button);
            if (actionBarTutorialButton != null) {
                actionBarTutorialButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        showTutorialScreen();
                    }
                });
                actionBarTutorialButton.setVisibility(View.VISIBLE);
            }
        }

        if (getResources().getBoolean(R.bool.enable_info_button)) {
            final ImageButton actionBarInfoButton =
                    findViewById(R.id.action_bar_info_button);
            if (actionBarInfoButton != null) {
                actionBarInfoButton.setOnClickListener(v -> showInfoScreen());
                actionBarInfoButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides the fixed title, help and info controls and then re-enables only what the backend list
     * asks for, binding each item's click to onActionBarMenuButtonClicked.
     */
    private void setUpRemoteActionBarControls(final List<MenuItem> topMenuList) {
        //hide default title and buttons and only enable the remotely defined ones
        LinearLayout actionBarTitle = findViewById(R.id.action_bar_title);
        actionBarTitle.setVisibility(View.GONE);

        ImageButton actionBarHelpButton = findViewById(R.id.action_bar_help_button);
        actionBarHelpButton.setVisibility(View.GONE);

        ImageButton actionBarInfoButton = findViewById(R.id.action_bar_info_button);
        actionBarInfoButton.setVisibility(View.GONE);

        LinearLayout actionBarDynamicControlsLayout = findViewById(R.id.action_bar_controls);
        actionBarDynamicControlsLayout.setVisibility(View.VISIBLE);

        // Only text items are counted into the layout's weight sum; itemCounter counts every item,
        // images and empty ones included, and picks the text slot. Example: a list of an image, a
        // text and another text puts the first text into slot two (counter 2), drops the second
        // (counter 3, no slot), and sets the weight sum to 1.
        int topMenuTextItemCount = 0;
        int itemCounter = 0;
        for (final MenuItem menuItem : topMenuList) {
            itemCounter++;
            Log.d(TAG, "item id " + menuItem.getItemId() +
                    "item image" + menuItem.getImagePath() +
                    " item on click" + menuItem.getOnClick() +
                    "item name" + menuItem.getName() +
                    " sequence " + menuItem.getSequence() +
                    "counter is=" + itemCounter);

            if (!TextUtils.isEmpty(menuItem.getImagePath())) {
                //menu item having image path
                Log.d(TAG, "item contains image path, add image view. Sequence is " + menuItem.getSequence());
                // A help item reuses the help button that was just hidden, clearing its background
                // so only the loaded image shows.
                if (!TextUtils.isEmpty(menuItem.getImagePath()) && menuItem.getImagePath().endsWith(HELP_IMAGE_POSTFIX)) {
                    Log.d(TAG, "item contains HELP_IMAGE_POSTFIX, enable help button");
                    actionBarHelpButton.setVisibility(View.VISIBLE);

                    actionBarHelpButton.setBackground(null);
                    actionBarHelpButton.setOnClickListener(v -> onActionBarMenuButtonClicked(menuItem));

                    loadTopMenuImageIntoView(menuItem.getImagePath(), actionBarHelpButton, 96, 96);
                } else {
                    Log.d(TAG, "item does not contains last image path render it with normal height and width");
                    // Every non-help image item goes into this single view, so with several such
                    // items the image, tag and click handler of the last one processed remain.
                    final ImageView actionBarDynamicImageView = findViewById(R.id.action_bar_image_one);
                    loadTopMenuImageIntoView(menuItem.getImagePath(), actionBarDynamicImageView, 96, 96);
                    actionBarDynamicImageView.setVisibility(View.VISIBLE);
                    actionBarDynamicImageView.setTag(menuItem.getOnClick());
                    actionBarDynamicImageView.setOnClickListener(v -> onActionBarMenuButtonClicked(menuItem));
                }
            } else if (!TextUtils.isEmpty(menuItem.getName())) {
                //menu item having text
                Log.d(TAG, "Top menu item do not contain image path but contains name, add text view. Sequence is " + menuItem.getSequence());
                TextView actionBarItemText = null;
                // Only the first two positions in the list have a text view; text items at
                // position three or later are logged but not shown.
                if (itemCounter == 1) {
                    actionBarItemText = findViewById(R.id.action_bar_text_one);
                } else if (itemCounter == 2) {
                    actionBarItemText = findViewById(R.id.action_bar_text_two);
                }


                if (actionBarItemText != null) {
                    topMenuTextItemCount++;
                    actionBarItemText.setVisibility(View.VISIBLE);
                    actionBarItemText.setText(menuItem.getName());
                    actionBarItemText.setTag(menuItem.getOnClick());
                    actionBarItemText.setOnClickListener(v -> onActionBarMenuButtonClicked(menuItem));
                }
            } else {
                Log.d(TAG, "Top menu item do not contain image path nor text, skip adding view");
            }
        }

        //compute and set weights of the top menu controls based on total count of text items
        actionBarDynamicControlsLayout.setWeightSum(topMenuTextItemCount);
    }

    /**
     * Loads the image through Glide into a custom target sized width by height, so the drawable
     * arrives already scaled for the bar; callers here pass 96 by 96.
     */
    public void loadTopMenuImageIntoView(final String imagePath, final ImageView container, final int width, final int height) {
        glideHelper.loadThumbnailBitmapWithCacheIntoCustomTarget(imagePath,
                null,
                true,
                false, new CustomTarget<Drawable>(width, height) {

                    @Override
                    public void onResourceReady(final Drawable resource, final Transition<? super Drawable> transition) {
                        container.setImageDrawable(resource);
                    }

                    // When the request is cleared, the view gets the default no-thumbnail picture
                    // instead of keeping a recycled drawable.
                    @Override
                    public void onLoadCleared(final Drawable placeholder) {
                        container.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.default_picture_nothumb, null));
                    }
                });
    }


    /**
     * Picks a tutorial drawable by the concrete type of this activity, and for the tour map by its
     * fragment mode, then shows it in a dialog or, if none matched, an alert.
     */
    public void showTutorialScreen() {
        System.out.println(getClass().getName());

        // getIdentifier returns 0 when no drawable of that name exists, so 0 here means no
        // tutorial for this screen and leads to the alert below.
        int tutorialImageId = 0;
        if (this instanceof SelectionActivity) {

            if (getResources().getIdentifier("tutorial_list", "drawable",
                    getPackageName()) != 0) {
                tutorialImageId = getResources().getIdentifier("tutorial_list",
                        "drawable", getPackageName());
            }

        } else if (this instanceof TourActivity) {

            if (getResources().getIdentifier("tutorial_stop", "drawable",
                    getPackageName()) != 0) {
                tutorialImageId = getResources().getIdentifier("tutorial_stop",
                        "drawable", getPackageName());
            }

        } else if (this instanceof TourMapActivity) {

            // Mode prefixes are checked case-sensitively with startsWith, while the full modes are
            // compared ignoring case. Example: "map:google:other" passes the prefix check but
            // matches neither preview nor directions, so the id stays 0.
            String mode = ((TourMapActivity) this).getMapFragmentMode();

            if (mode.startsWith("map:google")) {
                if (mode.equalsIgnoreCase("map:google:preview")) {
                    if (getResources().getIdentifier("tutorial_mappreview",
                            "drawable", getPackageName()) != 0) {
                        tutorialImageId = getResources().getIdentifier(
                                "tutorial_mappreview", "drawable", getPackageName());
                    }

                } else if (mode.equalsIgnoreCase("map:google:directions")) {
                    if (getResources().getIdentifier("tutorial_mapdirections",
                            "drawable", getPackageName()) != 0) {
                        tutorialImageId = getResources().getIdentifier(
                                "tutorial_mapdirections", "drawable",
                                getPackageName());
                    }
                }

            } else if (mode.startsWith("map:normal")) {
                if (getResources().getIdentifier("tutorial_mapnormal",
                        "drawable", getPackageName()) != 0) {
                    tutorialImageId = getResources().getIdentifier(
                            "tutorial_mapnormal", "drawable", getPackageName());
                }

            } else if (mode.equalsIgnoreCase("list")) {
                if (getResources().getIdentifier("tutorial_stoplist",
                        "drawable", getPackageName()) != 0) {
                    tutorialImageId = getResources().getIdentifier(
                            "tutorial_stoplist", "drawable", getPackageName());
                }

            }

        } else if (this instanceof TranscriptPopupActivity) {
            TranscriptPopupActivity transcriptPopupActivity = (TranscriptPopupActivity) this;

            if (getResources().getIdentifier("tutorial_stoptranscript",
                    "drawable", getPackageName()) != 0) {
                tutorialImageId = getResources().getIdentifier(
                        "tutorial_stoptranscript", "drawable",
                        getPackageName());
            }

        }
        // Only a non-zero id reaches the tutorial fragment; every unmatched activity or mode ends
        // in the "Sorry" alert.
        if (tutorialImageId != 0) {
            TutorialDialogFragment dialogFragment = new TutorialDialogFragment(tutorialImageId);
            dialogFragment.show(getSupportFragmentManager(), "tutorial_fragment");
        } else {

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle("Sorry");
            dialogBuilder.setMessage("No tutorial found for this screen");
            dialogBuilder.setNegativeButton(android.R.string.ok, null);
            dialogBuilder.show();
        }

    }

    /**
     * Results are also passed to the fragment tagged "mainMenuFragment", which is how the help
     * screen started with HELP_REQUEST_CODE reports back; the instanceof check also covers a
     * missing fragment.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fm = getSupportFragmentManager();
        Fragment mainMenuFragment = fm.findFragmentByTag("mainMenuFragment");
        if (mainMenuFragment instanceof MainMenuFragment) {
            mainMenuFragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * When offline help is enabled the help API shows its own screen for a result; otherwise the
     * build-time help URL is opened in a browser.
     */
    private void onHelpClick() {
        if (helpApi.isOfflineHelpFeatureEnabled()) {
            helpApi.displayHelpScreen(this, HELP_REQUEST_CODE);
        } else {
            Log.d(TAG, "onHelpClick, offline help feature is disabled open link configured at build time");
            openUrlInBrowser(getResources().getString(R.string.action_bar_help_url));
        }
    }

    /**
     * Empty URLs are logged and ignored; a failing start, such as no app able to handle the URL,
     * is caught and logged so a click cannot crash the screen.
     */
    private void openUrlInBrowser(final String url) {
        FileLog.d(TAG, "openUrlInBrowser " + url);
        if (!TextUtils.isEmpty(url)) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                Log.e(TAG, "openUrlInBrowser, exception " + e);
            }
        } else {
            Log.e(TAG, "openUrlInBrowser, empty url");
        }
    }

    /**
     * Open pdf file in browser or default pdf app if pdf file is present in application
     * private directory
     */
    protected void openHotelDetailsPdf() {
        // A non-empty PDF URL takes precedence over the locally stored file path; the file is used
        // only when the URL is empty and the file exists on disk.
        FileLog.d(TAG, "open pdf clicked, open pdf in browser");
        TUser user = smartMansion.getUser();
        if (user != null) {
            String hotelDetailsPdfPath = user.getHotelPDFPath();
            if (!TextUtils.isEmpty(user.getHotelPDFUrl())) {
                FileLog.d(TAG, "open pdf file using pdf url");
                String pdfUrl = user.getHotelPDFUrl();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pdfUrl)));
            } else if (!TextUtils.isEmpty(hotelDetailsPdfPath)) {
                FileLog.d(TAG, "open pdf file present, open stored file");
                File pdfFile = new File(hotelDetailsPdfPath);
                if (pdfFile.exists()) {
                    Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                    // FileProvider.getUriForFile needs a provider declared with this authority
                    // whose paths cover the file; it hands out a content URI instead of a raw file
                    // path.
                    pdfIntent.setDataAndType(
                            FileProvider.getUriForFile(BaseActivity.this,
                                    getApplicationContext().getPackageName() + ".my.package.name.provider", pdfFile), "application/pdf");
                    // setFlags replaces all flags, so it must come before addFlags; in the other
                    // order the read grant would be wiped. The grant lets the PDF viewer read the
                    // content URI, and no-history keeps the viewer off the back stack.
                    pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(pdfIntent);
                } else {
                    FileLog.d(TAG, "open pdf file not possible, file do not exists");
                }

            } else {
                FileLog.d(TAG, "open pdf file not possible empty pdf path & pdf url");
            }
        } else {
            FileLog.d(TAG, "open pdf file not possible mansion is null");
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Returns whatever the application's instrumentation reports for the event.
     */
    public boolean sendEventTracking(final String action, final String label) {
        return ((SmartMansionApplication) getApplicationContext()).getInstrumentation().event(action, label);

    }

    /**
     * Records a button click under the given action and label through the application's
     * instrumentation.
     */
    public void sendClickEventTracking(final String action, final String label) {
        ((SmartMansionApplication) getApplicationContext()).getInstrumentation().buttonClick(action, label);
    }

    /**
     * Records an in-app purchase event under the given action and label, again through the
     * application's instrumentation.
     */
    protected void sendInAppPurchaseEventTracking(final String action, final String label) {
        ((SmartMansionApplication) getApplicationContext()).getInstrumentation().inAppPurchaseEvent(action, label);
    }

    /**
     * Show info screen
     */
    private void showInfoScreen() {
        AppInfoDialogFragment dialogFragment = new AppInfoDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "app_info_fragment");
    }

    /**
     * Dispatches on the item's onClick string; values not listed fall through to the default
     * branch and do nothing.
     */
    private void onActionBarMenuButtonClicked(final MenuItem remoteMenuItemDetails) {
        FileLog.d(TAG, "onActionBarMenuButtonClicked with menu item details = " + remoteMenuItemDetails.toString());
        String menuItemOnClick = remoteMenuItemDetails.getOnClick();
        FileLog.d(TAG, "onActionBarMenuButtonClicked menuItemOnClick=" + menuItemOnClick);
        switch (menuItemOnClick) {
            case "restorePurchases":
                Log.d(TAG, "handleRemoteMenuItem handler not defined yet");
                break;
            case "loadKeyCodePopup":
                handleAddTourMenuClick();
                break;
            case "openContent":
                openContent(remoteMenuItemDetails);
                break;
            case "offlineFAQ":
                onHelpClick();
                break;
            case "openLink":
                String safariInBrowser = remoteMenuItemDetails.getSafari();
                // Only the exact value "Yes" counts as external; an empty or other value opens the
                // link inside the app, hence the negation passed as inAppLink.
                boolean isExternalBrowser = TextUtils.isEmpty(safariInBrowser) ? false : TextUtils.equals(safariInBrowser, "Yes");
                openUrlInWebBrowser(remoteMenuItemDetails.getLink(), !isExternalBrowser);
                break;
            case "openPDF":
                openPdf(remoteMenuItemDetails);
                break;
            default:
                break;
        }

    }

    /**
     * open url in in application browser or external browser
     *
     * @param url
     * @param inAppLink true to open the url in the application, false for the external browser
     **/
    private void openUrlInWebBrowser(final String url, final boolean inAppLink) {
        // Each call sends a click event before navigating, whichever way the URL is opened.
        Intent intent = null;
        FileLog.d(TAG, "goToWebsite -" + url);
        sendClickEventTracking("Visit ActionShow Website", TAG);
        // In-app links are shown by InformationActivity with the URL and a web flag as extras;
        // otherwise a plain view intent hands the URL to the system.
        if (inAppLink) {
            intent = new Intent(BaseActivity.this, InformationActivity.class);
            intent.putExtra("DisplayInfo", url);
            intent.putExtra("DisplayWebInfo", true);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        startActivity(intent);
    }

    /**
     * With the value "Yes" the link is treated as a URL and viewed with no explicit type;
     * otherwise the link is treated as a local file path and shared as a PDF through the
     * FileProvider.
     */
    private void openPdf(final MenuItem remoteMenuItemDetails) {
        String safariInBrowser = remoteMenuItemDetails.getSafari();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (!TextUtils.isEmpty(safariInBrowser) && TextUtils.equals(safariInBrowser, "Yes")) {
            intent.setData(Uri.parse(remoteMenuItemDetails.getLink()));
        } else {
            File pdfFile = new File(remoteMenuItemDetails.getLink());
            intent.setDataAndType(
                    FileProvider.getUriForFile(BaseActivity.this,
                            getPackageName() + ".my.package.name.provider", pdfFile), "application/pdf");
            // Same order as in openHotelDetailsPdf: setFlags first, then addFlags, so the read
            // grant is kept.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        startActivity(intent);
    }

    private void handleAddTourMenuClick() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment redeemFragment = fragmentManager.findFragmentByTag("redeemTour");
        // Any existing redeem dialog is removed first, so a fresh one is shown under the same tag
        // rather than stacking a second copy.
        if (redeemFragment != null) {
            fragmentManager.beginTransaction().remove(redeemFragment).commit();
        }
        RedeemTourDialogFragment
                .Companion
                .newInstance()
                .show(fragmentManager, "redeemTour");
    }

    /**
     * Inline content in extra takes precedence over the link; if both are empty nothing opens and
     * only a log line is written.
     */
    private void openContent(final MenuItem remoteMenuItemDetails) {
        FileLog.d(TAG, "openContent");
        String safariInBrowser = remoteMenuItemDetails.getSafari();
        // The extra field is passed as the HTML text to display, not as a URL.
        if (!TextUtils.isEmpty(remoteMenuItemDetails.getExtra())) {
            openHtmlContentInApplicationActivity(remoteMenuItemDetails.getExtra());
        } else if (!TextUtils.isEmpty(remoteMenuItemDetails.getLink())) {
            boolean isExternalBrowser = TextUtils.isEmpty(safariInBrowser) ? false : TextUtils.equals(safariInBrowser, "Yes");
            openUrlInWebBrowser(remoteMenuItemDetails.getLink(),!isExternalBrowser);
        } else {
            FileLog.d(TAG, "openContent can't be performed as link or extra data is empty");
        }
    }

    /**
     * Display html text using InformationActivity
     *
     * @param webText
     */
    private void openHtmlContentInApplicationActivity(final String webText) {
        // The HTML is sent under the "DisplayWebText" key, while URL navigation uses
        // "DisplayInfo", so InformationActivity can tell text from links by which key is present.
        FileLog.d(TAG, "openContent");
        Intent intentUrl = new Intent(BaseActivity.this, InformationActivity.class);
        intentUrl.putExtra("DisplayWebText", webText);
        startActivity(intentUrl);
    }

}
