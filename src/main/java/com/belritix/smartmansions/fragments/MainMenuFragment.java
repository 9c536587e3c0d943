/*
 * Builds and runs the app's sliding side menu as a list fragment. Injected configuration decides
 * which rows exist and which are visible, and a tap on a row leads to a screen, web page, dialog
 * or system intent. onAttach injects the dependencies. onViewCreated sizes and loads the top and
 * bottom images, then calls updateAndRefreshSideMenu, which builds a MainMenuListAdapter from the
 * configured item list or, if that list is empty, from a fixed local list. onListItemClick
 * dispatches on each row's id, and the fragment also serves as the adapter's
 * SlidingMenuItemInterface for visibility. The cached host activity, mActivity, is the context
 * that the handlers use for intents, dialogs, network checks and tracking.
 */
package com.belritix.smartmansions.fragments;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.ListFragment;
import androidx.lifecycle.ViewModelProvider;

import com.belritix.smartmansions.BaseActivity;
import com.belritix.smartmansions.DonateActivity;
import com.belritix.smartmansions.DownloadToursPopupActivity;
import com.belritix.smartmansions.FloorMapActivity;
import com.belritix.smartmansions.HomeActivity;
import com.belritix.smartmansions.InformationActivity;
import com.belritix.smartmansions.R;
import com.belritix.smartmansions.RatingDialogs;
import com.belritix.smartmansions.TourActivity;
import com.belritix.smartmansions.TourMapActivity;
import com.belritix.smartmansions.TranscriptPopupActivity;
import com.belritix.smartmansions.app.SmartMansion;
import com.belritix.smartmansions.app.SmartMansionApplication;
import com.belritix.smartmansions.configuration.FeatureConfiguration;
import com.belritix.smartmansions.displayingbitmaps.glide.GlideHelper;
import com.belritix.smartmansions.instrumentation.IConstants;
import com.belritix.smartmansions.rating.AppRating;
import com.belritix.smartmansions.tools.MainMenuListAdapter;
import com.belritix.smartmansions.utils.DialogFactory;
import com.belritix.smartmansions.utils.FileLog;
import com.belritix.smartmansions.utils.NetworkUtils;
import com.zalnenor.android.ui.auth.RedeemTourDialogFragment;
import com.zalnenor.android.ui.browse.TourBrowserActivity;
import com.zalnenor.android.ui.filter.view.SelectionActivity;
import com.zalnenor.android.ui.menu.SlidingMenuItemInterface;
import com.zalnenor.android.ui.selection.view.SelectionHomeActivity;
import com.zalnenor.android.ui.utils.theme.AppFeedbackUtils;
import com.zalnenor.android.ui.utils.theme.AppNameUtil;
import com.zalnenor.android.ui.utils.theme.ColorUtils;
import com.zalnenor.smartmansions.android.business.config.StartupFlowConfiguration;
import com.zalnenor.smartmansions.android.business.domain.model.ux.MenuItem;
import com.zalnenor.smartmansions.android.business.domain.utils.AssetManagerUtil;
import com.zalnenor.smartmansions.android.business.domain.utils.ShareUtils;
import com.zalnenor.smartmansions.android.framework.presentation.AppConfigurationManager;
import com.zalnenor.smartmansions.android.framework.presentation.AuthenticationViewModel;
import com.zalnenor.smartmansions.android.framework.presentation.AuthenticationViewModelFactory;
import com.zalnenor.smartmansions.android.framework.presentation.OnTourDeletionCallback;
import com.zalnenor.smartmansions.android.framework.presentation.TourSelectionViewModel;
import com.zalnenor.smartmansions.android.framework.presentation.ViewModelFactory;
import com.zalnenor.smartmansions.android.utils.SharedPreferencesManager;
import com.priretra.smartmansions.help.api.HelpApi;
import com.priretra.smartmansions.registration.api.RegistrationApi;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

/**
 * Besides serving the list, the fragment is its own DialogInterface.OnClickListener, and only the
 * logout warning dialog registers it. That makes onClick the single entry point for confirming a
 * logout.
 */
public class MainMenuFragment extends ListFragment implements IConstants, SlidingMenuItemInterface, DialogInterface.OnClickListener {
    /**
     * Tag shared by the Log and FileLog calls throughout this class, so both log streams can be
     * filtered on one name.
     */
    public static final String TAG = "MainMenuView";

    //ImageView for menu
    ImageView mMenuTopImage, mMenuBottomImage;

    /**
     * These are list positions from 0 to 9 that goToMenuAction maps to the ten main_menu_*_web_url
     * strings. They are compared with the tapped row's position, not with its id. The URL a row
     * opens therefore depends on where that row sits in the list: a row at position 4 reads
     * main_menu_five_web_url, whichever row that is.
     */
    public static final int MENU_ORDER_MENU_ONE                           = 0;
    public static final int MENU_ORDER_MENU_TWO                           = 1;
    public static final int MENU_ORDER_MENU_THREE                         = 2;
    public static final int MENU_ORDER_MENU_FOUR                          = 3;
    public static final int MENU_ORDER_MENU_FIVE                          = 4;
    public static final int MENU_ORDER_MENU_SIX                           = 5;
    public static final int MENU_ORDER_MENU_SEVEN                         = 6;
    public static final int MENU_ORDER_MENU_EIGHT                         = 7;
    public static final int MENU_ORDER_MENU_NINE                          = 8;
    public static final int MENU_ORDER_MENU_TEN                           = 9;
    /**
     * Replaced by a new instance on every updateAndRefreshSideMenu call, then installed as the
     * list adapter. getListAdapter returns this same object afterwards.
     */
    private MainMenuListAdapter mainMenuListAdapter;
    /**
     * Read only for rows whose id is -1, and cleared in onDestroy. toggleMenu goes through the
     * host BaseActivity's sliding menu instead of this field.
     */
    protected SlidingMenu mSlidingMenu;

    /**
     * These screen sizes are set in onViewCreated and handed to each new MainMenuListAdapter. If
     * createMenuAdapter runs before onViewCreated, the adapter receives 0 by 0.
     */
    private int deviceWidthPixels;
    private int deviceHeightPixels;
    /**
     * Host activity, cached in onAttach and again in onCreate. Almost every handler uses it as the
     * context for intents, dialogs, network checks and instrumentation.
     */
    private FragmentActivity mActivity;

    @Inject
    protected SharedPreferencesManager sharedPreferencesManager;

    @Inject
    protected DialogFactory dialogFactory;

    @Inject
    protected AppConfigurationManager appConfigurationManager;

    @Inject
    protected GlideHelper glideHelper;

    @Inject
    protected AssetManagerUtil assetManagerUtil;

    @Inject
    protected AppNameUtil appNameUtil;

    @Inject
    protected ShareUtils shareUtils;

    @Inject
    protected AppFeedbackUtils appFeedbackUtils;

    @Inject
    protected AppRating appRating;

    @Inject
    protected ColorUtils colorUtils;

    @Inject
    protected SmartMansion smartMansion;

    @Inject
    protected AuthenticationViewModelFactory authenticationViewModelFactory;

    @Inject
    protected ViewModelFactory viewModelFactory;

    /**
     * Most rows in isMenuItemVisible follow one of this object's per-menu flags.
     */
    @Inject
    protected FeatureConfiguration featureSet;

    /**
     * Decides whether the add-tour row is shown. After a logout it also supplies the intent for
     * the authentication screen.
     */
    @Inject
    protected StartupFlowConfiguration startupFlowConfiguration;

    /**
     * Decides whether the sign-in row is added and which label it shows. It also decides whether
     * tapping that row opens registration or the sign-out prompt.
     */
    @Inject
    protected RegistrationApi registration;

    @Inject
    protected HelpApi helpApi;

    /**
     * Gives the display metrics and a few lookups. Many other lookups go through the fragment's
     * own getResources().
     */
    @Inject
    protected Resources resources;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    /**
     * Injection runs before super.onAttach, so the fields are ready for onCreate and
     * onViewCreated. The cast requires the application to be a SmartMansionApplication. If
     * getActivity returns null, nothing is injected.
     */
    @Override
    public void onAttach(Context context) {
        mActivity = getActivity();
        if (mActivity != null) {
            ((SmartMansionApplication) mActivity.getApplication()).applicationComponent
                    .inject(this);
        }
        super.onAttach(context);
    }

    /**
     * Inflates with a null parent, so no layout params from the container are applied.
     * ListFragment needs the inflated layout to contain a ListView with the android list id.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.sliding_menu_fragment, null);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assumes the root of the sliding_menu layout is a RelativeLayout. Any other root type
        // fails this cast.
        RelativeLayout slidingMenu = (RelativeLayout) view.findViewById(R.id.sliding_menu);
        // Asks for a stable layout, so the content does not shift when the system bars show or
        // hide.
        slidingMenu.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        this.colorUtils.changeBackgroundColorSideMenuChildViews(slidingMenu);
        deviceWidthPixels = resources.getDisplayMetrics().widthPixels;
        deviceHeightPixels = resources.getDisplayMetrics().heightPixels;
        // Images are requested at 60% of the screen width and 50% of its height. For example, a
        // 1080 by 1920 screen gives a 648 by 960 target, since the int casts truncate the results.
        int width = (int) (deviceWidthPixels * 0.6);
        int height = (int) (deviceHeightPixels * 0.5);

        mMenuTopImage = view.findViewById(R.id.sliding_menu_top_image);
        String topImageUrl = this.appConfigurationManager.getSideMenuImageUrl();
        if (mMenuTopImage != null) {
            // The top image is loaded only when a side-menu image URL is configured. Without one
            // it keeps what the layout shows, and it stays clickable either way.
            if (!TextUtils.isEmpty(topImageUrl)) {
                loadImageIntoView(view.findViewById(R.id.sliding_menu_top_image_loader),
                        topImageUrl, mMenuTopImage, width, height);
            }

            // Tapping the top image opens the fixed developer URL from resources, not the
            // configured image URL. When offline it shows the network popup instead.
            mMenuTopImage.setOnClickListener(view1 -> {
                if (NetworkUtils.checkNetworkConnection(mActivity.getApplicationContext())) {
                    goToDeveloperWeb(resources.getString(R.string.sliding_menu_top_image_developer_web_url));
                } else {
                    NetworkUtils.showNetworkPopup(mActivity);
                }
            });
        }

        mMenuBottomImage = view.findViewById(R.id.sliding_menu_bottom_image);
        if (mMenuBottomImage != null) {
            String bottomImageUrl = this.appConfigurationManager.getCustomerMenuImageUrl();
            // Unlike the top image, the bottom image is hidden outright when no customer image URL
            // exists. It loads without a progress bar, so a null loader is passed.
            if (TextUtils.isEmpty(bottomImageUrl)) {
                mMenuBottomImage.setVisibility(View.GONE);
            } else {
                loadImageIntoView(null, bottomImageUrl, mMenuBottomImage, width, height);
                mMenuBottomImage.setVisibility(View.VISIBLE);
            }
            // The configured customer website is used when present. A null or empty value falls
            // back to main_menu_developer_web_url. The network check comes first in both cases.
            mMenuBottomImage.setOnClickListener(view1 -> {
                if (NetworkUtils.checkNetworkConnection(mActivity.getApplicationContext())) {
                    String developerWebsite = appConfigurationManager.getCustomerWebsite();
                    if (developerWebsite == null || TextUtils.isEmpty(developerWebsite)) {
                        developerWebsite = resources.getString(R.string.main_menu_developer_web_url);
                    }
                    goToDeveloperWeb(developerWebsite);
                } else {
                    NetworkUtils.showNetworkPopup(mActivity);
                }
            });
        }

        // The rows are built only after the pixel sizes above are set, because the adapter
        // constructor receives them.
        updateAndRefreshSideMenu();
    }

    /**
     * Builds a fresh adapter and installs it. It is also called after sign-out and on the
     * registration result, so the sign-in row's label is read again.
     */
    public void updateAndRefreshSideMenu() {
        createMenuAdapter();
        this.setListAdapter(mainMenuListAdapter);
    }

    /**
     * Drops the sliding menu reference along with the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mSlidingMenu = null;
    }

    /**
     * Dispatches on the row id returned by the adapter. Local rows use their string-resource id,
     * id -1 only shows the content, and id 100 sends the position on to handleRemoteMenuItem. Most
     * branches close the menu with toggleMenu before acting. The tour-link rows and the sign-in
     * row leave it as it is. An id that matches no branch does nothing.
     */
    @Override
    public void onListItemClick(final ListView l, final View v, final int position, final long id) {
        super.onListItemClick(l, v, position, id);
        // Both are needed: the activity provides the contexts and the adapter provides the id
        // lookup. If either is missing, the tap is ignored.
        if (mActivity != null && getListAdapter() != null) {
            // Because routing goes by id rather than position, reordering rows does not change
            // which action runs. The exception is the rows sent to goToMenuAction, which use the
            // position.
            long aSelectedListItemID = getListAdapter().getItemId(position);
            if (aSelectedListItemID == -1) {
                if (mSlidingMenu != null) {
                    mSlidingMenu.showContent();
                }
            } else {
                if (aSelectedListItemID == R.string.menu_btn_tour) {
                    toggleMenu();
                    onHomeMenuClick();
                } else if (aSelectedListItemID == R.string.menu_btn_explore) {
                    toggleMenu();
                    goToLearn();
                } else if (aSelectedListItemID == R.string.menu_btn_about_us) {
                    toggleMenu();
                    goToAboutUs();
                } else if (aSelectedListItemID == R.string.menu_btn_events) {
                    toggleMenu();
                    goToEvents();
                } else if (aSelectedListItemID == R.string.menu_btn_feedback) {
                    toggleMenu();
                    checkNetworkConnectionAndShowFeedback();
                } else if (aSelectedListItemID == R.string.menu_btn_join_support) {
                    toggleMenu();
                    // Join and support needs a connection. Offline, the network popup replaces the
                    // external browser.
                    if (NetworkUtils.checkNetworkConnection(mActivity.getApplicationContext())) {
                        openUrlInWebBrowser(getResources().getString(R.string.url_join_and_support), false);
                    } else {
                        NetworkUtils.showNetworkPopup(mActivity);
                    }
                } else if (aSelectedListItemID == R.string.menu_btn_share) {
                    toggleMenu();
                    checkNetworkConnectionAndShare();
                } else if (aSelectedListItemID == R.string.menu_btn_download) {
                    toggleMenu();
                    goToManageMyDownloads();
                } else if (aSelectedListItemID == R.string.menu_btn_chat) {
                    toggleMenu();
                    goToChatWindow();
                } else if (aSelectedListItemID == R.string.menu_btn_call) {
                    toggleMenu();
                    onCallMenuClick();
                } else if (aSelectedListItemID == R.string.menu_btn_office) {
                    toggleMenu();
                    goToEagleRiderOfficesWeb();
                } else if (aSelectedListItemID == R.string.menu_btn_logout) {
                    toggleMenu();
                    showLogoutWarningPopup();
                } else if (aSelectedListItemID == R.string.menu_btn_getting_here) {
                    toggleMenu();
                    goToDirections();
                } else if (aSelectedListItemID == R.string.menu_btn_map) {
                    toggleMenu();
                    goToMenuAction(position);
                } else if (aSelectedListItemID == R.string.menu_btn_city_guide) {
                    toggleMenu();
                    goToMenuAction(position);
                } else if (aSelectedListItemID == R.string.menu_btn_extra_info) {
                    toggleMenu();
                    goToMenuAction(position);
                } else if (aSelectedListItemID == R.string.menu_btn_decide_tour) {
                    toggleMenu();
                    goToMenuAction(position);
                } else if (aSelectedListItemID == R.string.menu_btn_restaurants) {
                    toggleMenu();
                    goToMenuAction(position);
                } else if (aSelectedListItemID == R.string.menu_btn_resources_for_disabled) {
                    toggleMenu();
                    goToMenuAction(position);
                } else if (aSelectedListItemID == R.string.menu_btn_resources_for_seniors) {
                    toggleMenu();
                    goToMenuAction(position);
                } else if (aSelectedListItemID == R.string.menu_btn_rate_us) {
                    toggleMenu();
                    showAppRatingDialog();
                } else if (aSelectedListItemID == R.string.menu_btn_tutorial) {
                    toggleMenu();
                    showTutorialScreen();
                } else if (aSelectedListItemID == R.string.menu_btn_donate) {
                    toggleMenu();
                    startActivity(new Intent(mActivity, DonateActivity.class));
                }else if (aSelectedListItemID == R.string.menu_btn_boston_tours) {
                    goToMenuLink(getResources().getString(R.string.main_menu_boston_tour_web_url));
                } else if (aSelectedListItemID == R.string.menu_btn_newport_tours) {
                    goToMenuLink(getResources().getString(R.string.main_menu_newport_tour_web_url));
                } else if (aSelectedListItemID == R.string.menu_btn_new_york_tours) {
                    goToMenuLink(getResources().getString(R.string.main_menu_newyork_tour_web_url));
                } else if (aSelectedListItemID == R.string.menu_btn_california_tours) {
                    goToMenuLink(getResources().getString(R.string.main_menu_california_tour_web_url));
                } else if (aSelectedListItemID == R.string.menu_btn_cancun_tours) {
                    goToMenuLink(getResources().getString(R.string.main_menu_cancun_tour_web_url));
                } else if (aSelectedListItemID == R.string.menu_btn_malaysia_tours) {
                    goToMenuLink(getResources().getString(R.string.main_menu_malaysia_tour_web_url));
                } else if (aSelectedListItemID == R.string.menu_btn_singapore_tours) {
                    goToMenuLink(getResources().getString(R.string.main_menu_singapore_tour_web_url));
                } else if (aSelectedListItemID == R.string.menu_btn_israel_tours) {
                    goToMenuLink(getResources().getString(R.string.main_menu_masada_tour_web_url));
                }else if (aSelectedListItemID == R.string.menu_btn_chicago_tours) {
                    goToMenuLink(getResources().getString(R.string.main_menu_chicago_tour_web_url));
                }else if (aSelectedListItemID == R.string.menu_btn_bangkok_tours) {
                    goToMenuLink(getResources().getString(R.string.main_menu_bangkonk_tour_web_url));
                }else if (aSelectedListItemID == R.string.menu_btn_tours) {
                    goToMenuLink(getResources().getString(R.string.main_menu_more_tour_web_url));
                }else if (aSelectedListItemID == R.string.menu_btn_newport_one) {
                    goToMenuLink(getResources().getString(R.string.main_menu_newport_one_web_url));
                }else if (aSelectedListItemID == R.string.menu_btn_newport_two) {
                    goToMenuLink(getResources().getString(R.string.main_menu_newport_two_web_url));
                }else if (aSelectedListItemID == R.string.menu_btn_newport_three) {
                    goToMenuLink(getResources().getString(R.string.main_menu_newport_three_web_url));
                }else if (aSelectedListItemID == R.string.menu_btn_newport_four) {
                    goToMenuLink(getResources().getString(R.string.main_menu_newport_four_web_url));
                }else if (aSelectedListItemID == R.string.menu_btn_newport_five) {
                    goToMenuLink(getResources().getString(R.string.main_menu_newport_five_web_url));
                }else if (aSelectedListItemID == R.string.menu_btn_newport_six) {
                    goToMenuLink(getResources().getString(R.string.main_menu_newport_six_web_url));
                }else if (aSelectedListItemID == R.string.menu_btn_newport_seven) {
                    goToMenuLink(getResources().getString(R.string.main_menu_newport_seven_web_url));
                }else if (aSelectedListItemID == R.string.menu_btn_newport_eight) {
                    goToMenuLink(getResources().getString(R.string.main_menu_newport_eigth_web_url));
                } else if (aSelectedListItemID == R.string.menu_btn_sign_in) {
                    handleRegistrationClick();
                } else if (aSelectedListItemID == R.string.add_tour_menu_title) {
                    toggleMenu();
                    handleAddTourMenuClick();
                } else if (100 == aSelectedListItemID){
                    toggleMenu();
                    handleRemoteMenuItem(position);
                }
            }
        }
    }

    /**
     * Request code 8888 is the one onActivityResult checks in order to rebuild the menu when
     * registration returns. When no registration screen is needed, the sign-out confirmation
     * appears instead.
     */
    private void handleRegistrationClick(){
        if (registration.shouldDisplayRegistrationScreen()){
            registration.displayRegistrationScreen(mActivity, 8888);
        } else {
            Log.d(TAG, "handleRegistrationClick display sign out popup");
            showSignOutWarningPopup();
        }
    }

    /**
     * Sends the user toward the home screen. Three activity types handle this themselves, and
     * TourActivity just goes back. Any other host finishes unless it is already the home screen
     * chosen by the resource flags. The instanceof checks run in order, so a class matching
     * several of them takes the first branch. Example: with both flags true, a TourBrowserActivity
     * host stays open, while any other host outside the first four types finishes.
     */
    private void onHomeMenuClick() {

        if (mActivity instanceof TranscriptPopupActivity) {
            ((TranscriptPopupActivity) mActivity).onMenuHomePressed();
        }
        else if (mActivity instanceof FloorMapActivity){
            ((FloorMapActivity) mActivity).onMenuHomePressed();
        }
        else if (mActivity instanceof TourMapActivity){
            ((TourMapActivity) mActivity).onMenuHomePressed();
        }
        else if (mActivity instanceof TourActivity){
            mActivity.onBackPressed();
        }
        else {
            // Browse-tour mode (read, as the startup flow does, only with select-mansion mode on)
            // takes precedence over select-mansion mode, which takes precedence over the plain
            // home screen.
            if (getResources().getBoolean(R.bool.enable_select_mansion_screen)
                    && getResources().getBoolean(R.bool.enable_browse_tour_feature)) {
                if (!(mActivity instanceof TourBrowserActivity)) {
                    mActivity.finish();
                }
            }
            else if (this.getResources()
                    .getBoolean(R.bool.enable_select_mansion_screen)) {
                if (!(mActivity instanceof SelectionHomeActivity) && !(mActivity instanceof SelectionActivity)) {
                    mActivity.finish();
                }
            } else if (!(mActivity instanceof HomeActivity)) {
                mActivity.finish();
            }
        }
    }

    /**
     * A boolean resource chooses between the in-app call_me.html page and the dialer prefilled
     * with mobile_call_to.
     */
    private void onCallMenuClick(){
        if (getResources().getBoolean(R.bool.open_html_page_for_call_me_menu)){
            goToCallMeWebPage();
        } else {
            makeCallToNumber(getResources().getString(R.string.mobile_call_to));
        }
    }

    /**
     * Passes a local page name rather than a URL in the DisplayInfo extra to InformationActivity.
     */
    private void goToCallMeWebPage() {
        FileLog.d(TAG, "goToCallMeWebPage");
        Intent webIntent = new Intent(mActivity, InformationActivity.class);
        webIntent.putExtra("DisplayInfo", "call_me.html");
        startActivity(webIntent);
    }

    /**
     * Records the click first, then opens ElmsAboutUs.html through the same DisplayInfo extra.
     */
    private void goToAboutUs() {
        FileLog.d(TAG, "goToAboutUs");
        sendClickEventTracking("About Us", "MainMenuView");
        Intent webIntent = new Intent(mActivity, InformationActivity.class);
        webIntent.putExtra("DisplayInfo", "ElmsAboutUs.html");
        startActivity(webIntent);
    }

    /**
     * Opens the chat URL with ACTION_VIEW, so an outside app handles it; the DisplayInfo and
     * DisplayWebInfo extras travel with the intent. The tracking call records the URL itself as
     * the event name instead of MainMenuView.
     */
    private void goToChatWindow() {
        String chatUrl = getResources().getString(R.string.main_menu_chat_web_url);
        FileLog.d(TAG, "goToChatWindow -" + chatUrl);
        sendClickEventTracking("Visit ActionShow Website", chatUrl);
        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(chatUrl));
        webIntent.putExtra("DisplayInfo", chatUrl);
        webIntent.putExtra("DisplayWebInfo", true);
        startActivity(webIntent);
    }

    /**
     * Records the Explore click and opens ElmsLearn.html in InformationActivity.
     */
    private void goToLearn() {
        FileLog.d(TAG, "goToLearn");
        sendClickEventTracking("Explore", "MainMenuView");
        Intent webIntent = new Intent(mActivity, InformationActivity.class);
        webIntent.putExtra("DisplayInfo", "ElmsLearn.html");
        startActivity(webIntent);
    }

    /**
     * Records the Events click and opens ElmsEvents.html in InformationActivity.
     */
    private void goToEvents() {
        FileLog.d(TAG, "goToEvents");
        sendClickEventTracking("Events", "MainMenuView");
        Intent webIntent = new Intent(mActivity, InformationActivity.class);
        webIntent.putExtra("DisplayInfo", "ElmsEvents.html");
        startActivity(webIntent);
    }

    /**
     * Inline HTML in the item's extra field takes priority over its link. A link opens inside
     * InformationActivity unless the item's getSafari value is exactly "Yes", in which case it
     * goes out through ACTION_VIEW. Example: extra empty, link set, flag "No" leads to
     * openUrlInWebBrowser(link, true), the in-app route. When both extra and link are empty, only
     * a log line is written.
     */
    private void openContent(final MenuItem menuItem) {
        FileLog.d(TAG, "openContent");
        String openInSafari = menuItem.getSafari();
        if (!TextUtils.isEmpty(menuItem.getExtra())){
            openHtmlContentInApplicationActivity(menuItem.getExtra());
        } else if (!TextUtils.isEmpty(menuItem.getLink())){
            boolean finalOpenInSafari = !TextUtils.isEmpty(openInSafari) && TextUtils.equals(openInSafari, "Yes");
            openUrlInWebBrowser(menuItem.getLink(), !finalOpenInSafari);
        } else {
            FileLog.d(TAG, "openContent can't be performed as link or extra data is empty");
        }
    }

    /**
     * Sends the HTML text itself under DisplayWebText, instead of a page name under DisplayInfo.
     */
    private void openHtmlContentInApplicationActivity(final String extraText){
        FileLog.d(TAG, "openContent");
        Intent webIntent = new Intent(mActivity, InformationActivity.class);
        webIntent.putExtra("DisplayWebText", extraText);
        startActivity(webIntent);
    }

    /**
     * Reached from checkNetworkConnectionAndShare once a connection is confirmed.
     */
    private void checkPermissionAndGoToShare() {
            goToShare();
    }

    /**
     * Handles only request code 105. The first grant result decides between sharing and a denial
     * toast, and an empty result array counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        if (requestCode == 105){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                goToShare();
            } else {
                Toast.makeText(mActivity, getResources().getString(R.string.share_permission_denial_message), Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * The share text is share_message_text with the application name passed to String.format, so
     * the string's first format specifier receives the name. The tagline goes to shareUtils as its
     * attachment-path argument. If shareUtils returns null, the method ends quietly. If no app can
     * take the chooser, a toast is shown.
     */
    private void goToShare() {
        FileLog.d(TAG, "goToShare");
        sendClickEventTracking("Share", "MainMenuView");
        String applicationName = appNameUtil.getApplicationName();
        String msg = getResources().getString(R.string.share_message_text);
        String shareMessage = String.format(msg, applicationName);
        String attachmentPath = appNameUtil.getApplicationTagline();
        Intent intent  = shareUtils.shareText(getResources().getString(R.string.share_title_text), shareMessage, attachmentPath);
        if (intent == null){
            return;
        }
        try {
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_title_text)));
            FileLog.i(TAG, "Finished sharing file...");
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(mActivity, "There is no client installed to share ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reached after a network check from the feedback row and from remote sendFeedback items. The
     * rating dialog's feedback button reaches it directly, without that check.
     */
    private void goToAppFeedback(){
        FileLog.d(TAG, "goToAppFeedback");
        sendClickEventTracking("AppFeedback", "MainMenuView");
        appFeedbackUtils.sendAppFeedback(mActivity);
    }

    /**
     * Records the click and opens the download popup through its static launcher.
     */
    private void goToManageMyDownloads(){
        FileLog.d(TAG, "goToManageMyDownloads ");
        sendClickEventTracking("Download Tours", "MainMenuView");
        DownloadToursPopupActivity.launchPopup(mActivity);
    }

    /**
     * Acts only when the host is a BaseActivity. The library's toggle switches between showing the
     * menu and showing the content.
     */
    private void toggleMenu() {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).getSlidingMenu().toggle();
        }
    }

    /**
     * Both callers pass a resource string or a non-empty configured site, so a null never reaches
     * isEmpty. An empty string opens nothing and is not tracked.
     */
    private void goToDeveloperWeb(String stringUrl) {
        FileLog.d(TAG, "goToDeveloperWeb -" + stringUrl);
        if (!stringUrl.isEmpty()) {
            sendClickEventTracking("Visit ActionShow Website", "MainMenuView");
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringUrl));
            startActivity(webIntent);
        }
    }

    /**
     * With true, the URL is opened inside InformationActivity with DisplayWebInfo set. With false,
     * it is handed to any app through ACTION_VIEW. The click is tracked under the same label
     * either way.
     */
    private void openUrlInWebBrowser(final String url, final boolean openInApputil) {
        FileLog.d(TAG, "goToWebsite -" + url);
        sendClickEventTracking("Visit ActionShow Website", "MainMenuView");
        Intent webIntent = null;
        if (openInApputil) {
            webIntent = new Intent(mActivity, InformationActivity.class);
            webIntent.putExtra("DisplayInfo", url);
            webIntent.putExtra("DisplayWebInfo", true);
        }else{
            webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        startActivity(webIntent);
    }

    /**
     * Both buttons report to this fragment's onClick, and only the positive one leads to doLogout.
     */
    protected void showLogoutWarningPopup() {
        if (mActivity != null) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);
            alertDialogBuilder.setTitle(R.string.logout_warning_title).setMessage(R.string.logout_warning_message)
                    .setPositiveButton(R.string.popup_button_ok, this).setNegativeButton(R.string.popup_cancel, this)
                    .show();
        }
    }

    /**
     * Unlike logout, signing out keeps the user on the current screen. It signs out through
     * registration and rebuilds the menu so the sign-in row's label is read afresh. Cancel simply
     * dismisses.
     */
    protected void showSignOutWarningPopup() {
        if (mActivity != null) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);
            alertDialogBuilder.setTitle(R.string.signout_warning_title)
                    .setMessage(R.string.signout_warning_message)
                    .setPositiveButton(R.string.signout_warning_positive_button,
                            (dialogInterface, i) -> {
                    Log.d(TAG, "signOut button clicked");
                    registration.signOut();
                    // refresh list
                    updateAndRefreshSideMenu();
                                }).setNegativeButton(R.string.popup_cancel,
                                        (dialogInterface, i) -> {
                    Log.d(TAG, "cancel signOut button clicked");
                    dialogInterface.dismiss();
                                }).show();
        }
    }

    /**
     * Appends the direction_address resource to a maps destination URL and offers it in a chooser.
     * If starting the chooser throws ActivityNotFoundException, a toast appears and the plain
     * intent is started instead.
     */
    private void goToDirections() {
        String locationAddress = getResources().getString(R.string.direction_address);
        FileLog.d(TAG, "goToDirections for " + locationAddress);
        if (null == locationAddress) {
            return;
        }
        FileLog.d(TAG, "goToDirections for mansion with location " + locationAddress);
        String url = "https://maps.google.com/maps?daddr=" + locationAddress;
        Uri gmmIntentUri = Uri.parse(url);
        Intent intents = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        try {
            startActivity(Intent.createChooser(intents, getResources().getString(R.string.direction_tittle_text)));
            FileLog.i(TAG, "Finished with direction...");
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(mActivity, "There is no client installed for direction feature ", Toast.LENGTH_SHORT).show();
            startActivity(intents);
        }
    }

    /**
     * Both tracking helpers cast the application context to SmartMansionApplication and forward
     * the call to its instrumentation. They need mActivity to be set already. This one returns the
     * instrumentation's result.
     */
    protected boolean sendEventTracking(String label, String eventName) {
        SmartMansionApplication application = (SmartMansionApplication) mActivity.getApplicationContext();
        return application.getInstrumentation().event(label, eventName);
    }

    /**
     * Sends the label and event name through the instrumentation's buttonClick, and returns
     * nothing.
     */
    protected void sendClickEventTracking(String label, String eventName) {
        SmartMansionApplication application = (SmartMansionApplication) mActivity.getApplicationContext();
        application.getInstrumentation().buttonClick(label, eventName);
    }

    /**
     * Uses the configured item list when it has entries. Otherwise it adds the fixed local rows,
     * each under the string resource that also supplies its label, so onListItemClick and
     * isMenuItemVisible can match them by id. The order of the add calls sets each row's index,
     * which goToMenuAction relies on. Example: with neither optional row added, the tour row is
     * added first and city guide second.
     */
    void createMenuAdapter() {
        mainMenuListAdapter = new MainMenuListAdapter(LayoutInflater.from(mActivity.getApplicationContext()), this, colorUtils, deviceWidthPixels, deviceHeightPixels);
        List<MenuItem> menuItemList = this.appConfigurationManager.getSideMenuItemList();// menu items based on remote configuration.
        if (menuItemList == null || menuItemList.isEmpty()) {
            // The sign-in row is added only when isRegistrationFeatureEnabled(3) and the
            // configuration's isRegistrationEnabled are both true. It shows the registered user's
            // name, or the default sign-in text when that name is empty.
            if (this.registration.isRegistrationFeatureEnabled(3)
                    && this.appConfigurationManager.isRegistrationEnabled()) {
                String signedInUserName = this.registration.getRegisteredUserName();
                if (TextUtils.isEmpty(signedInUserName)) {
                    signedInUserName = getString(R.string.menu_btn_sign_in);
                }
                mainMenuListAdapter.add(
                        R.string.menu_btn_sign_in,
                        signedInUserName,
                        R.drawable.icon_sign_in);
            }
            // Uses the same condition that isMenuItemVisible applies to this row, so the add-tour
            // row is either absent or visible.
            if (startupFlowConfiguration.isAuthenticationEnabled()) {
                mainMenuListAdapter.add(
                        R.string.add_tour_menu_title,
                        getString(R.string.add_tour_menu_title),
                        R.drawable.menu_one);
            }
            // The remaining local rows are always added. Whether each one shows is left to
            // isMenuItemVisible and its featureSet flag.
            mainMenuListAdapter.add(
                    R.string.menu_btn_tour,
                    getString(R.string.menu_btn_tour),
                    R.drawable.icon_guided_tours);
            mainMenuListAdapter.add(
                    R.string.menu_btn_city_guide,
                    getString(R.string.menu_btn_city_guide),
                    R.drawable.where_to_start);
            mainMenuListAdapter.add(
                    R.string.menu_btn_restaurants,
                    getString(R.string.menu_btn_restaurants),
                    R.drawable.help);
            mainMenuListAdapter.add(
                    R.string.menu_btn_rate_us,
                    getString(R.string.menu_btn_rate_us),
                    R.drawable.rate_us);
            mainMenuListAdapter.add(
                    R.string.menu_btn_chat,
                    getString(R.string.menu_btn_chat),
                    R.drawable.icon_chat);
            mainMenuListAdapter.add(
                    R.string.menu_btn_call,
                    getString(R.string.menu_btn_call),
                    R.drawable.icon_call);
            mainMenuListAdapter.add(
                    R.string.menu_btn_tutorial,
                    getString(R.string.menu_btn_tutorial),
                    R.drawable.icon_tutorial);
            mainMenuListAdapter.add(
                    R.string.menu_btn_extra_info,
                    getString(R.string.menu_btn_extra_info),
                    R.drawable.more_tours);
            mainMenuListAdapter.add(
                    R.string.menu_btn_share,
                    getString(R.string.menu_btn_share),
                    R.drawable.icon_share);
            mainMenuListAdapter.add(
                    R.string.menu_btn_resources_for_disabled,
                    getString(R.string.menu_btn_resources_for_disabled),
                    R.drawable.weather);
            mainMenuListAdapter.add(
                    R.string.menu_btn_map,
                    getString(R.string.menu_btn_map),
                    R.drawable.menu_one);
            mainMenuListAdapter.add(
                    R.string.menu_btn_decide_tour,
                    getString(R.string.menu_btn_decide_tour),
                    R.drawable.menu_four);
            mainMenuListAdapter.add(
                    R.string.menu_btn_resources_for_seniors,
                    getString(R.string.menu_btn_resources_for_seniors),
                    R.drawable.menu_seven);
            mainMenuListAdapter.add(
                    R.string.menu_btn_download,
                    getString(R.string.menu_btn_download),
                    R.drawable.icon_manage_download);
            mainMenuListAdapter.add(
                    R.string.menu_btn_boston_tours,
                    getString(R.string.menu_btn_boston_tours),
                    R.drawable.menu_walking_tour);
            mainMenuListAdapter.add(
                    R.string.menu_btn_newport_tours,
                    getString(R.string.menu_btn_newport_tours),
                    R.drawable.menu_travel_tour);
            mainMenuListAdapter.add(
                    R.string.menu_btn_california_tours,
                    getString(R.string.menu_btn_california_tours),
                    R.drawable.menu_driving_tour);
            mainMenuListAdapter.add(
                    R.string.menu_btn_new_york_tours,
                    getString(R.string.menu_btn_new_york_tours),
                    R.drawable.menu_walking_tour);
            mainMenuListAdapter.add(
                    R.string.menu_btn_chicago_tours,
                    getString(R.string.menu_btn_chicago_tours),
                    R.drawable.menu_walking_tour);   
            mainMenuListAdapter.add(
                    R.string.menu_btn_tours,
                    getString(R.string.menu_btn_tours),
                    R.drawable.menu_driving_tour);
            mainMenuListAdapter.add(
                    R.string.menu_btn_bangkok_tours,
                    getString(R.string.menu_btn_bangkok_tours),
                    R.drawable.menu_walking_tour);
            mainMenuListAdapter.add(
                    R.string.menu_btn_cancun_tours,
                    getString(R.string.menu_btn_cancun_tours),
                    R.drawable.menu_walking_tour);
            mainMenuListAdapter.add(
                    R.string.menu_btn_israel_tours,
                    getString(R.string.menu_btn_israel_tours),
                    R.drawable.menu_walking_tour);
            mainMenuListAdapter.add(
                    R.string.menu_btn_singapore_tours,
                    getString(R.string.menu_btn_singapore_tours),
                    R.drawable.menu_walking_tour);
            mainMenuListAdapter.add(
                    R.string.menu_btn_malaysia_tours,
                    getString(R.string.menu_btn_malaysia_tours),
                    R.drawable.menu_driving_tour);
            mainMenuListAdapter.add(
                    R.string.menu_btn_office,
                    getString(R.string.menu_btn_office),
                    R.drawable.icon_office);
            mainMenuListAdapter.add(
                    R.string.menu_btn_explore,
                    getString(R.string.menu_btn_explore),
                    R.drawable.icon_explore);
        // The eight newport rows belong to the same local block. They are shown only when
        // isNewportMenuEnabled is true.
        mainMenuListAdapter.add(
                R.string.menu_btn_newport_one,
                getString(R.string.menu_btn_newport_one),
                R.drawable.virtual_icon);
        mainMenuListAdapter.add(
                R.string.menu_btn_newport_two,
                getString(R.string.menu_btn_newport_two),
                R.drawable.virtual_icon);
        mainMenuListAdapter.add(
                R.string.menu_btn_newport_three,
                getString(R.string.menu_btn_newport_three),
                R.drawable.virtual_icon);
        mainMenuListAdapter.add(
                R.string.menu_btn_newport_four,
                getString(R.string.menu_btn_newport_four),
                R.drawable.virtual_icon);
        mainMenuListAdapter.add(
                R.string.menu_btn_newport_five,
                getString(R.string.menu_btn_newport_five),
                R.drawable.virtual_icon);
        mainMenuListAdapter.add(
                R.string.menu_btn_newport_six,
                getString(R.string.menu_btn_newport_six),
                R.drawable.virtual_icon);
        mainMenuListAdapter.add(
                R.string.menu_btn_newport_seven,
                getString(R.string.menu_btn_newport_seven),
                R.drawable.virtual_icon);
        mainMenuListAdapter.add(
                R.string.menu_btn_newport_eight,
                getString(R.string.menu_btn_newport_eight),
                R.drawable.virtual_icon);
            mainMenuListAdapter.add(
                    R.string.menu_btn_events,
                    getString(R.string.menu_btn_events),
                    R.drawable.icon_events);
            mainMenuListAdapter.add(
                    R.string.menu_btn_feedback,
                    getString(R.string.menu_btn_feedback),
                    R.drawable.icon_app_feedback);
            mainMenuListAdapter.add(
                    R.string.menu_btn_join_support,
                    getString(R.string.menu_btn_join_support),
                    R.drawable.icon_join_support);
            mainMenuListAdapter.add(
                    R.string.menu_btn_about_us,
                    getString(R.string.menu_btn_about_us),
                    R.drawable.icon_about_us);
            mainMenuListAdapter.add(
                    R.string.menu_btn_getting_here,
                    getString(R.string.menu_btn_getting_here),
                    R.drawable.icon_getting_here);
            mainMenuListAdapter.add(
                    R.string.menu_btn_logout,
                    getString(R.string.menu_btn_logout),
                    R.drawable.icon_logout);
            mainMenuListAdapter.add(
                    R.string.menu_btn_donate,
                    getString(R.string.menu_btn_donate),
                    R.drawable.icon_donate);
        } else {
            // Configured items are added as MenuItem objects. Rows whose id is 100 are later read
            // back by position in handleRemoteMenuItem.
            for (MenuItem menuItem : menuItemList) {
                mainMenuListAdapter.add(menuItem);
            }
        }

    }

    /**
     * Starts from true, so any id with no branch, configured item ids included, is visible. It
     * returns false early only when the fragment is not added and has no cached activity. Most
     * rows follow one featureSet flag. Share also needs the configuration to allow it, and
     * add-tour follows the authentication setting. Example: all eleven tour-link rows hide
     * together whenever isTourReferenceMenuEnabled is false.
     */
    @Override
    public boolean isMenuItemVisible(final int id) {

        boolean ret = true;

        if (!isAdded() && mActivity == null) {
            return false;
        }
        if (id == R.string.menu_btn_tour) {
            ret = featureSet.isTourMenuEnabled();
        } else if (id == R.string.menu_btn_call) {
            ret = featureSet.isCallMenuEnabled();
        } else if (id == R.string.menu_btn_logout) {
            ret = featureSet.isLogoutMenuEnabled();
        } else if (id == R.string.menu_btn_office) {
            ret = featureSet.isOfficeMenuEnabled();
        } else if (id == R.string.menu_btn_chat) {
            ret = featureSet.isChatMenuEnabled();
        } else if (id == R.string.menu_btn_explore) {
            ret = featureSet.isExploreMenuEnabled();
        } else if (id == R.string.menu_btn_events) {
            ret = featureSet.isEventsMenuEnabled();
        } else if (id == R.string.menu_btn_share) {
            ret = this.appConfigurationManager.isShareEnabled() && featureSet.isShareMenuEnabled();
        } else if (id == R.string.menu_btn_feedback) {
            ret = featureSet.isFeedbackMenuEnabled();
        } else if (id == R.string.menu_btn_join_support) {
            ret = featureSet.isJoinAndSupportMenuEnabled();
        } else if (id == R.string.menu_btn_donate) {
            ret = featureSet.isDonateNowMenuEnabled();
        } else if (id == R.string.menu_btn_about_us) {
            ret = featureSet.isAboutUsMenuEnabled();
        } else if (id == R.string.menu_btn_download) {
            ret = featureSet.isDownloadMenuEnabled();
        } else if (id == R.string.menu_btn_getting_here) {
            ret = featureSet.isGettingHereMenuEnabled();
        } else if (id == R.string.menu_btn_map) {
            ret = this.featureSet.isMapMenuEnabled();
        } else if (id == R.string.menu_btn_city_guide) {
            ret = this.featureSet.isCityGuideMenuEnabled();
        } else if (id == R.string.menu_btn_extra_info) {
            ret = this.featureSet.isExtraInfoMenuEnabled();
        } else if (id == R.string.menu_btn_decide_tour) {
            ret = this.featureSet.isDecideTourMenuEnabled();
        } else if (id == R.string.menu_btn_restaurants) {
            ret = this.featureSet.isRestaurantsMenuEnabled();
        } else if (id == R.string.menu_btn_resources_for_disabled) {
            ret = this.featureSet.isDisabledResourcesMenuEnabled();
        } else if (id == R.string.menu_btn_resources_for_seniors) {
            ret = this.featureSet.isSeniorResourcesMenuEnabled();
        } else if (id == R.string.menu_btn_rate_us) {
            ret = this.featureSet.isRateUsMenuEnabled();
        } else if (id == R.string.menu_btn_tutorial) {
            ret = this.featureSet.isTutorialMenuEnabled();
        } else if (id == R.string.menu_btn_boston_tours) {
            ret = this.featureSet.isTourReferenceMenuEnabled();
        } else if (id == R.string.menu_btn_newport_tours) {
            ret = this.featureSet.isTourReferenceMenuEnabled();
        } else if (id == R.string.menu_btn_new_york_tours) {
            ret = this.featureSet.isTourReferenceMenuEnabled();
        } else if (id == R.string.menu_btn_california_tours) {
            ret = this.featureSet.isTourReferenceMenuEnabled();
        } else if (id == R.string.menu_btn_cancun_tours) {
            ret = this.featureSet.isTourReferenceMenuEnabled();
        } else if (id == R.string.menu_btn_malaysia_tours) {
            ret = this.featureSet.isTourReferenceMenuEnabled();
        } else if (id == R.string.menu_btn_singapore_tours) {
            ret = this.featureSet.isTourReferenceMenuEnabled();
        } else if (id == R.string.menu_btn_tours) {
            ret = this.featureSet.isTourReferenceMenuEnabled();
        } else if (id == R.string.menu_btn_israel_tours) {
            ret = this.featureSet.isTourReferenceMenuEnabled();
        }else if (id == R.string.menu_btn_chicago_tours) {
            ret = this.featureSet.isTourReferenceMenuEnabled();
        }else if (id == R.string.menu_btn_bangkok_tours) {
            ret = this.featureSet.isTourReferenceMenuEnabled();
        }else if (id == R.string.menu_btn_newport_one) {
            ret = this.featureSet.isNewportMenuEnabled();
        }else if (id == R.string.menu_btn_newport_two) {
            ret = this.featureSet.isNewportMenuEnabled();
        }else if (id == R.string.menu_btn_newport_three) {
            ret = this.featureSet.isNewportMenuEnabled();
        }else if (id == R.string.menu_btn_newport_four) {
            ret = this.featureSet.isNewportMenuEnabled();
        }else if (id == R.string.menu_btn_newport_five) {
            ret = this.featureSet.isNewportMenuEnabled();
        }else if (id == R.string.menu_btn_newport_six) {
            ret = this.featureSet.isNewportMenuEnabled();
        }else if (id == R.string.menu_btn_newport_seven) {
            ret = this.featureSet.isNewportMenuEnabled();
        }else if (id == R.string.menu_btn_newport_eight) {
            ret = this.featureSet.isNewportMenuEnabled();
        } else if (id == R.string.menu_btn_sign_in) {
            ret = true;
        } else if (id == R.string.add_tour_menu_title) {
            ret = startupFlowConfiguration.isAuthenticationEnabled();
        }
        return ret;
    }

    /**
     * Every row is enabled; only visibility varies.
     */
    @Override
    public boolean isMenuItemEnabled(final int id) {
        boolean ret = true;
        return ret;
    }

    /**
     * Maps a list position, not an id, to one of ten URL resources. Positions beyond 9 leave the
     * URL null, and an empty resource string is skipped too, so in both cases nothing opens.
     * Example: position 2 reads main_menu_three_web_url.
     */
    private void goToMenuAction(final int position) {
        String menuWebUrl = null;
        FileLog.d(TAG, "goToMenuAction for menuOrder" + position);

        switch (position) {
            case MENU_ORDER_MENU_ONE:
                menuWebUrl = getResources().getString(R.string.main_menu_one_web_url);
                break;
            case MENU_ORDER_MENU_TWO:
                menuWebUrl = getResources().getString(R.string.main_menu_two_web_url);
                break;
            case MENU_ORDER_MENU_THREE:
                menuWebUrl = getResources().getString(R.string.main_menu_three_web_url);
                break;
            case MENU_ORDER_MENU_FOUR:
                menuWebUrl = getResources().getString(R.string.main_menu_four_web_url);
                break;
            case MENU_ORDER_MENU_FIVE:
                 menuWebUrl = getResources().getString(R.string.main_menu_five_web_url);
                break;
            case MENU_ORDER_MENU_SIX:
                menuWebUrl = getResources().getString(R.string.main_menu_six_web_url);
                break;
            case MENU_ORDER_MENU_SEVEN:
                menuWebUrl = getResources().getString(R.string.main_menu_seven_web_url);
                break;
            case MENU_ORDER_MENU_EIGHT:
                menuWebUrl = getResources().getString(R.string.main_menu_eight_web_url);
                break;
            case MENU_ORDER_MENU_NINE:
                menuWebUrl = getResources().getString(R.string.main_menu_nine_web_url);
                break;
            case MENU_ORDER_MENU_TEN:
                menuWebUrl = getResources().getString(R.string.main_menu_ten_web_url);
                break;
            default:
                break;
        }

        if (!TextUtils.isEmpty(menuWebUrl)){
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(menuWebUrl)));
        }
    }

    /**
     * Opens a non-empty URL with ACTION_VIEW. An empty resource string is ignored.
     */
    private void goToMenuLink(final String menuWebUrl) {
        if (!TextUtils.isEmpty(menuWebUrl)){
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(menuWebUrl)));
        }
    }

    /**
     * Positive starts the logout. Negative only logs, because the alert dialog dismisses itself
     * after any button press.
     */
    @Override
    public void onClick (final DialogInterface dialogInterface,final int selectedOption){
        FileLog.d(TAG, "onClick called for dialog for button " + selectedOption);
        if (DialogInterface.BUTTON_POSITIVE == selectedOption) {
            FileLog.d(TAG, "onClick positive dialog button do logout");
            doLogout();
        } else if (DialogInterface.BUTTON_NEGATIVE == selectedOption) {
            FileLog.d(TAG, "onClick negative dialog button cancel logout remain on the same screen");
        }
    }

    /**
     * The browse-tour flag selects one of two paths. With the flag on, redeemed tours are deleted
     * through TourSelectionViewModel while a progress dialog is shown, and no navigation follows.
     * With it off, authentication is invalidated and the observer clears stored content, opens the
     * authentication screen and closes the app's activities.
     */
    private void doLogout() {
        FileLog.d(TAG, "do logout");
        if (resources.getBoolean(R.bool.enable_browse_tour_feature)) {
            TourSelectionViewModel tourSelectionViewModel = new ViewModelProvider(
                    this,
                    viewModelFactory).get(TourSelectionViewModel.class);
            Log.d(TAG, "doLogout(), deleteRedeemedTours");
            // The callback opens the progress dialog when deletion starts and dismisses it when
            // deletion completes, so the two calls always come in that order.
            tourSelectionViewModel.deleteRedeemedTours(new OnTourDeletionCallback() {
                @Override
                public void onTourDeletionStarted() {
                    dialogFactory.showProgressDialog(
                            resources.getString(R.string.please_wait),
                            true,
                            mActivity,
                            null);
                }

                @Override
                public void onTourDeletionCompleted() {
                    dialogFactory.dismissProgressDialog();
                }
            });
        } else {
            AuthenticationViewModel authenticationViewModel = new ViewModelProvider(
                    this,
                    authenticationViewModelFactory).get(AuthenticationViewModel.class);
            // Registered before invalidateAuthentication is called, so the resulting status update
            // reaches it. The state value itself is never inspected: any emission runs the
            // cleanup.
            authenticationViewModel.getAuthenticationStatus().observe(this, state -> {
                assetManagerUtil.deleteFile(SmartMansion.getContentStoragePath());
                goToAuthScreen();
                // The authentication screen is started first. finishAffinity then finishes the
                // current activity and those below it in the task, leaving the new screen in
                // place.
                mActivity.finishAffinity();
            });
            authenticationViewModel.invalidateAuthentication();
        }
    }

    /**
     * The intent comes from the startup configuration, so this class does not fix which
     * authentication screen opens.
     */
    private void goToAuthScreen(){

        FileLog.d(TAG, "goToAuthScreen ");
        Intent intent = this.startupFlowConfiguration.getAuthenticationScreenIntent(mActivity);
        startActivity(intent);
    }


    /**
     * Resets the stored password flag, clears the in-memory user, then clears and commits the
     * manager's preferences. If the manager has not been injected, every step is skipped,
     * including clearing the user.
     */
    protected void clearUserAuthentication(){
        FileLog.d(TAG, "delete tour data obtained for valid password is ");
        if (null != sharedPreferencesManager) {
            this.sharedPreferencesManager.putBoolean("valid_password_already_entered_", false);
            this.smartMansion.getUser().clearUser();
            sharedPreferencesManager.putString("tour_data", null);
            sharedPreferencesManager.clear();
            sharedPreferencesManager.commit();
        }
    }

    /**
     * ACTION_DIAL only prefills the dialer with the number; the user still has to place the call.
     * The activity starts the intent instead of the fragment.
     */
    private void makeCallToNumber(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:"+number));
        mActivity.startActivity(intent);
    }

    /**
     * Opens the offices URL resource directly with ACTION_VIEW, with no network check.
     */
    private void goToEagleRiderOfficesWeb(){
        String eagleRiderOfficesUrl = getResources().getString(R.string.url_menu_eagle_rider_offices);
        FileLog.d(TAG, "goToEagleRiderOfficesWeb -" + eagleRiderOfficesUrl);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(eagleRiderOfficesUrl)));
    }

    /**
     * Delegates to the host when it is a BaseActivity; any other host ignores the request.
     */
    private void showTutorialScreen() {
        if (mActivity == null) {
            return;
        }
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showTutorialScreen();
        }
    }

    /**
     * Builds and shows the rating dialog on the UI thread. Choosing to rate stores a responded
     * flag, then calls appRating.rateUsNow only when the enable_google_inapp_rating resource is
     * false. Choosing feedback opens app feedback, and No Thanks only logs.
     */
    private void showAppRatingDialog(){
        if (mActivity == null){
            return;
        }
        mActivity.runOnUiThread(() -> {
            final DialogFragment appRatingFrag = RatingDialogs.createRatingDialog(mActivity, new RatingDialogs.RatingCallback() {
                @Override
                public void rateApplication() {
                    final String PREF_NAME = mActivity.getApplicationContext().getPackageName();
                    // Both the preference file and the key are derived from the package name. For
                    // a package a.b the file is a.b and the key is a.b.rateAndReviewResponded.
                    final String KEY_RATE_AND_REVIEW = mActivity.getApplicationContext().getPackageName() + ".rateAndReviewResponded";
                    SharedPreferences sharedPref = mActivity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putBoolean(KEY_RATE_AND_REVIEW, true);
                    editor.apply();
                    if (!getResources().getBoolean(R.bool.enable_google_inapp_rating)) {
                        appRating.rateUsNow(mActivity);
                    }

                }

                @Override
                public void provideFeedback() {
                    goToAppFeedback();
                }

                @Override
                public void noThanks() {
                    FileLog.d(TAG, "No Thanks button clicked , do not go to rating or feedback");
                }
            });

            // Showing is skipped for a finishing activity. Any exception thrown by show, such as
            // showing after the state has been saved, is logged instead of propagated.
            try {
                if (!mActivity.isFinishing()) {
                    if (mActivity != null) {
                        appRatingFrag.show(mActivity.getSupportFragmentManager(), "rating_dialog");
                    }
                }
            } catch (Exception ex) {
                FileLog.e(TAG, "Unable to show dialog in tripped()", ex);
            }
        });
    }

    /**
     * Removes any earlier dialog tagged redeemTour before showing a new one, so repeated taps do
     * not stack dialogs under that tag.
     */
    private void handleAddTourMenuClick() {
        if (mActivity == null) {
            Log.d(TAG, "handleAddTourMenuClick return as activity is null");
            return;
        }

        FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
        Fragment previous = fragmentManager.findFragmentByTag("redeemTour");
        if (previous != null) {
            fragmentManager.beginTransaction().remove(previous).commit();
        }

        RedeemTourDialogFragment.Companion.newInstance().
                show(
                        fragmentManager,
                        "redeemTour"
                );
    }

    /**
     * Rebuilds the menu whenever the registration screen started with 8888 returns, whatever its
     * result code.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 8888) {
            updateAndRefreshSideMenu();
        }
    }

    /**
     * Reads the MenuItem at the tapped position and dispatches on its onClick string. The cast
     * requires that row to hold a MenuItem. Unknown strings do nothing, and restorePurchases only
     * logs. manageDownloads leads to onHomeMenuClick, not the download popup. The caller has
     * already toggled the menu before any of these cases run.
     */
    private void handleRemoteMenuItem(final int position){

        MainMenuListAdapter sideMenuAdapter = (MainMenuListAdapter) getListAdapter();
        if (sideMenuAdapter == null) {
            return;
        }
        MenuItem menuItemObject = (MenuItem) sideMenuAdapter.getItem(position);
        if (menuItemObject == null) {
            return;
        }
        String menuItemOnClick = menuItemObject.getOnClick();
        Log.d(TAG, "handleRemoteMenuItem menuItemOnClick=" + menuItemOnClick);
        // A missing onClick value is treated as empty, so the item does nothing.
        switch (menuItemOnClick == null ? "" : menuItemOnClick) {
            case "rateAndReviewClicked":
                showAppRatingDialog();
                break;
            case "restorePurchases":
                Log.d(TAG, "handleRemoteMenuItem handler not defined yet");
                break;
            case "loadKeyCodePopup":
                handleAddTourMenuClick();
                break;
            case "sendFeedback":
                checkNetworkConnectionAndShowFeedback();
                break;
            case "manageDownloads":
                onHomeMenuClick();
                break;
            case "logOut":
                showLogoutWarningPopup();
                break;
            case "offlineFAQ":
                toggleMenu();
                displayHelpScreen();
                break;
            case "showMenuTutorial":
                toggleMenu();
                showTutorialScreen();
                break;
            case "loadDirectionScreen":
                goToDirections();
                break;
            // Uses the same flag rule as openContent. A value of exactly "Yes" sends the link to
            // ACTION_VIEW, and anything else opens it inside InformationActivity.
            case "openLink":
                String openInSafari = menuItemObject.getSafari();
                boolean openInAppUtil = !TextUtils.isEmpty(openInSafari) && TextUtils.equals(openInSafari, "Yes");
            openUrlInWebBrowser(menuItemObject.getLink(), !openInAppUtil);
                break;
            case "openPDF":
                openPdf(menuItemObject);
                break;
            case "shareClicked":
                checkNetworkConnectionAndShare();
                break;
            case "openContent":
                openContent(menuItemObject);
                break;
          default: break;
        }
    }

    /**
     * Hands the image to glideHelper's cached thumbnail loader along with the target size,
     * default_picture_nothumb and the optional loader. The loader may be null, as it is for the
     * bottom image.
     */
    public void loadImageIntoView(
            final ProgressBar imageLoader,
            final String imagePath,
            final ImageView imageView,
            final int expectedWidth,
            final int expectedHeight) {
        glideHelper.loadThumbnailBitmapWithCache(
                imagePath,
                imageView,
                expectedWidth,
                expectedHeight,
                R.drawable.default_picture_nothumb,
                imageLoader);
    }

    /**
     * Opens the help screen with request code 1000 only when offline help is enabled.
     * onActivityResult has no branch for 1000.
     */
    private void displayHelpScreen(){
        if (helpApi.isOfflineHelpFeatureEnabled()){
            helpApi.displayHelpScreen(mActivity, 1000);
        } else {
            Log.d(TAG, "displayHelpScreen offline faq is disabled");
        }
    }

    /**
     * Shows feedback only when a connection exists; otherwise the network popup appears.
     */
    private void checkNetworkConnectionAndShowFeedback(){
        if (NetworkUtils.checkNetworkConnection(mActivity.getApplicationContext())) {
            goToAppFeedback();
        } else {
            NetworkUtils.showNetworkPopup(mActivity);
        }
    }

    /**
     * Shares only when a connection exists; otherwise the network popup appears.
     */
    private void checkNetworkConnectionAndShare(){
        if (NetworkUtils.checkNetworkConnection(mActivity.getApplicationContext())) {
            checkPermissionAndGoToShare();
        } else {
            NetworkUtils.showNetworkPopup(mActivity);
        }
    }

    /**
     * With the flag set to exactly "Yes", the link is treated as a URI and opened as it is.
     * Otherwise the link is a local file path, exposed through a FileProvider authority formed
     * from the package name and typed as PDF. Example: package a.b gives authority
     * a.b.my.package.name.provider. getUriForFile throws if the file lies outside the provider's
     * configured paths.
     */
    private void openPdf(final MenuItem menuItemObject){
        String openInSafari = menuItemObject.getSafari();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (!TextUtils.isEmpty(openInSafari) && TextUtils.equals(openInSafari, "Yes")) {
            Uri fileUri = Uri.parse(menuItemObject.getLink());
            intent.setData(fileUri);
        } else {
            File file = new File(menuItemObject.getLink());
            Uri fileUri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".my.package.name.provider", file);
            //start intent with Uri
            intent.setDataAndType(fileUri, "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            // Lets the receiving viewer read the content URI that the FileProvider produced.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        startActivity(intent);
    }
}
