/*
 * Lists the tours of one mansion, or the signed-in user's rides when the enable_ride_feature
 * resource flag is set, and opens a chosen entry in TourActivity, asking first for a password if
 * one is configured. onCreate reads the launch extras and loads mTourMap or mRideMap. From that
 * map it builds the adapter's rows, and it wires up the language picker, the cancel button and the
 * side menu. For embedded content it checks location permissions, and once they are granted it
 * copies and unzips content through TourUnzipManager, rebuilding the list when that reports back.
 * Otherwise a detected version change schedules a wipe of stored content. The lookup helpers at
 * the end branch on the same flag, so names, paths and mansion ids always come from whichever map
 * was loaded.
 */
package com.belritix.smartmansions;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.belritix.smartmansions.app.SmartMansion;
import com.belritix.smartmansions.app.SmartMansionApplication;
import com.belritix.smartmansions.app.TourUnzipManager;
import com.belritix.smartmansions.data.TMansion;
import com.belritix.smartmansions.data.TTour;
import com.belritix.smartmansions.data.ride.TRide;
import com.belritix.smartmansions.data.ride.TUser;
import com.belritix.smartmansions.fragments.MainMenuFragment;
import com.belritix.smartmansions.tools.DownloadToursListAdapter;
import com.belritix.smartmansions.utils.DialogFactory;
import com.belritix.smartmansions.utils.DownloadTourListItem;
import com.belritix.smartmansions.utils.FileLog;
import com.belritix.smartmansions.utils.IconResourceHelper;
import com.belritix.smartmansions.utils.NetworkUtils;
import com.belritix.smartmansions.utils.SpanTokenHelper;
import com.belritix.smartmansions.utils.typeface.TypefaceUtils;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.zalnenor.android.ui.utils.theme.AppNameUtil;
import com.zalnenor.smartmansions.android.business.domain.utils.AssetManagerUtil;
import com.zalnenor.smartmansions.android.utils.SharedPreferencesManager;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

/**
 * Registers itself as click, list-item, unzip-callback and progress-cancel listener, so each of
 * those events lands in a method of this class.
 */
public class DownloadToursPopupActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, TourUnzipManager.TourInitializationListener, DialogInterface.OnCancelListener {

	private static final String TAG = "DownloadTourView";

	/**
	 * Set to this in onCreate. It is the Activity passed to permission requests, dialogs and the
	 * tour intent.
	 */
	private Activity mContext;

	private IconResourceHelper mIconResourceHelper;

	private TextView mSelectLanguage;

	private Button mCancelButton;

	private DownloadToursListAdapter downloadToursListAdapter;

	private TMansion mMansion;

	private Map<String, TTour> mTourMap;
	
	private Map<String, TRide> mRideMap;

	/**
	 * Read from the launch extras and handed, together with the position below, to the list
	 * adapter.
	 */
	private boolean mStartAutodownload = false;

	private int mStartAutodownloadPosition = 0;

	/**
	 * Stays empty when the activity is started without extras. It becomes null if extras exist but
	 * lack the mansion id key, which onCreate checks before the lookup.
	 */
	private String mMansionId = "";

	@Inject protected SmartMansion smartMansion;

	@Inject protected AssetManagerUtil assetManagerUtil;

	@Inject protected TourUnzipManager tourUnzipManager;

	@Inject protected DialogFactory dialogFactory;

	@Inject protected SharedPreferencesManager sharedPreferencesManager;

	@Inject protected AppNameUtil appNameUtil;

	/**
	 * Created with the activity, so it posts to the thread that builds activities. onCreate uses
	 * it to delay deleteData by 500 ms.
	 */
	private final Handler mHandler = new Handler();

	public DownloadToursPopupActivity() {
		super(R.string.app_name);
	}	

	/**
	 * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this screen. No extras are sent, so
	 * mMansionId stays empty and no result comes back.
	 */
	public static void launchPopup(final Context a_Context) {
		FileLog.d(TAG, "launchPopup");
		final Intent intent = new Intent(a_Context, DownloadToursPopupActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		a_Context.startActivity(intent);
	}

	/**
	 * Negative request codes are raised to 0, because startActivityForResult delivers no result
	 * for a negative code. For example, -1 becomes 0.
	 */
	public static void launchPopup(final Activity a_Activity,final int a_Request, final String a_MansionId) {
		FileLog.d(TAG, "launchPopup for result");
		final Intent intent = new Intent(a_Activity, DownloadToursPopupActivity.class);
		final int request = a_Request < 0 ? 0 : a_Request;
		intent.putExtra("extra_mansion_id", a_MansionId);
		a_Activity.startActivityForResult(intent, request);
	}

	/**
	 * Also carries the auto-download flag and row position, which onCreate forwards to the adapter
	 * so that download can begin on its own.
	 */
	public static void launchPopup(final Activity a_Activity,final int a_Request, final boolean a_StartAutodownload, final int a_StartAutodownloadDownloadFilePosition, final String a_MansionId) {
		FileLog.d(TAG, "launchPopup for result");
		final Intent intent = new Intent(a_Activity, DownloadToursPopupActivity.class);
		final int request = a_Request < 0 ? 0 : a_Request;
		intent.putExtra("extra_start_autodownload", a_StartAutodownload);
		intent.putExtra("extra_start_autodownload_position", a_StartAutodownloadDownloadFilePosition);
		intent.putExtra("extra_mansion_id", a_MansionId);
		a_Activity.startActivityForResult(intent, request);
	}

	/**
	 * Gathers only the location permissions still missing. For example, if coarse is granted but
	 * fine is not, one permission is requested. The answer arrives in onRequestPermissionsResult
	 * under code 105.
	 */
	private void checkAndDisplayPermissionDialog() {
		final ArrayList<String> permissionList = new ArrayList<String>();
		if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
		}

		if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
		}

		if (!permissionList.isEmpty()) {
			final String[] permissions = permissionList.toArray(new String[permissionList.size()]);

			if (mFeatureConfiguration.shouldShowPermissionExplanationDialog()) {
				showPermissionNeedDialog(permissions);
			} else {
				ActivityCompat.requestPermissions(mContext, permissions, 105);
			}
		} else {
			// With every permission already held, copying runs only if the stored upgrade flag is
			// set or the version check finds a change. The version check itself stores the current
			// version.
			if (getAppUpgradePrefs() || isAppUpdated()) {
				startTourCopyAndUnzipTask();
			}
		}
	}

	/**
	 * Deny only dismisses, so no request is made and content is not copied this time. Allow
	 * dismisses before asking, so the system prompt is not covered.
	 */
	private void showPermissionNeedDialog(final String[] a_Permissions) {
		final ViewGroup permissionDialogLayout = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.permissions_dialog, null);
		final Button denyButton = permissionDialogLayout.findViewById(R.id.button_deny);
		final Button allowButton = permissionDialogLayout.findViewById(R.id.button_allow);
		final TextView permissionMessageText = permissionDialogLayout.findViewById(R.id.permission_message_text);
		if (permissionMessageText != null) {
			TypefaceUtils.setTypeFace(permissionMessageText, Typeface.NORMAL);
			makePrivacyPolicyClickable(permissionMessageText);
		}
		final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setView(permissionDialogLayout);

		final Dialog displayDialog = dialog.create();

		allowButton.setOnClickListener(view -> {
			displayDialog.dismiss();
			ActivityCompat.requestPermissions(mContext, a_Permissions, 105);
		});
		denyButton.setOnClickListener(view -> displayDialog.dismiss());
		displayDialog.show();
	}

	/**
	 * The message gets the application name formatted in. The text between the "##" markers gets
	 * link colour, an underline and a tap handler. LinkMovementMethod is what lets the
	 * ClickableSpan receive taps.
	 */
	private void makePrivacyPolicyClickable(final TextView a_Textview) {
		final Object[] args = {appNameUtil.getApplicationName()};
		final String text = getString(R.string.permission_message, args);
		final CharSequence styledText = new SpanTokenHelper().setSpanBetweenTokens(text, "##",
				new ForegroundColorSpan(getResources().getColor(R.color.text_link)),
				new UnderlineSpan(),
				new ClickableSpan() {
					@Override
					public void onClick(final View widget) {
						launchPrivacyPolicyWeb();
					}
				});
		a_Textview.setText(styledText);
		a_Textview.setGravity(Gravity.CENTER);
		a_Textview.setMovementMethod(LinkMovementMethod.getInstance());
		a_Textview.setVisibility(View.VISIBLE);
	}

	/**
	 * Opens the privacy_web_url resource in whatever app handles ACTION_VIEW.
	 */
	public void launchPrivacyPolicyWeb() {
		final String url = getResources().getString(R.string.privacy_web_url);
		final Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(i);
	}


	@Override
	public void onCreate(final Bundle savedInstanceState) {
		final SmartMansionApplication app = (SmartMansionApplication) getApplicationContext();
		// Injection runs before super.onCreate, so smartMansion and the other injected fields are
		// set before anything below uses them.
		app.applicationComponent.inject(this);
		super.onCreate(savedInstanceState);
		FileLog.d(TAG, "onCreate");


		mContext = this;
		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_download_tours);
		// Keeps the screen awake while downloads or unzipping run.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		if (getIntent().getExtras() != null) {
			mStartAutodownload = getIntent().getBooleanExtra("extra_start_autodownload", false);
			mStartAutodownloadPosition = getIntent().getIntExtra("extra_start_autodownload_position", 0);
			mMansionId = getIntent().getStringExtra("extra_mansion_id");
		}
		if (!getResources().getBoolean(R.bool.enable_ride_feature)) {
			mMansion = mMansionId != null ? smartMansion.getMansion(mMansionId) : null;
			// Without a mansion there is nothing to list, so the activity cancels and returns
			// early; getListData would otherwise read a null mTourMap.
			if (mMansion == null) {
				setResult(RESULT_CANCELED);
				finish();
				return;
			}
			mTourMap = mMansion.getTourMap();
		}else {
			TUser user = smartMansion.getUser();
			// Ride mode needs a user, whose map supplies the rides. A missing user ends the
			// activity the same way.
			if (user == null) {
				setResult(RESULT_CANCELED);
				finish();
				return;
			}
			mRideMap = user.getTourMap();
		}

		mIconResourceHelper = new IconResourceHelper(getResources(), getPackageName());

		final ListView mantionsList = (ListView) findViewById(R.id.mantions_list);
		mantionsList.setOnItemClickListener(this);
		// This has to run after the map above is loaded, because getListData reads it.
		downloadToursListAdapter = new DownloadToursListAdapter(this, R.layout.download_content_list_item, getListData(), mStartAutodownload, mStartAutodownloadPosition);
		mantionsList.setAdapter(downloadToursListAdapter);

		mSelectLanguage = (TextView) findViewById(R.id.text_language);
		final TextView textSelectLabel = (TextView)findViewById(R.id.text_select_language);
		TypefaceUtils.setTypeFace(mSelectLanguage, Typeface.NORMAL);
		final String[] languageList = getResources().getStringArray(R.array.select_language_list);
		// With a single configured language, that language is shown and the label stays inert.
		// With several, tapping it opens the picker.
		if (languageList.length == 1) {
			final String language = languageList[0];
			if (language != null) {
				mSelectLanguage.setText(language);
			}
		} else {
			mSelectLanguage.setOnClickListener(this);
		}

		mCancelButton = (Button)findViewById(R.id.download_tours_cancel);
		mCancelButton.setOnClickListener(this);

		final TextView backButton = (TextView) findViewById(R.id.back_button);
		backButton.setText(null);

		final ImageButton menuButton = (ImageButton) findViewById(R.id.action_bar_menu_button);
		menuButton.setOnClickListener(this);
		final TextView header = (TextView) findViewById(R.id.text_download_header);
		TypefaceUtils.setTypeFace(header, Typeface.BOLD);
		if (mMansion != null) {
			header.setText(mMansion.getName());
		} else {
			header.setText(getResources().getString(R.string.download_header_text));
		}
		TypefaceUtils.setTypeFace(textSelectLabel, Typeface.BOLD);
		initializeBaseView();
	
		// Puts a fresh MainMenuFragment in the menu frame behind the content, and lets a swipe
		// anywhere on the screen open the menu.
		setBehindContentView(R.layout.menu_frame);
		final MainMenuFragment menuFragment = new MainMenuFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, menuFragment,"mainMenuFragment").commit();
		getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);

		// embedded content is copied and unzipped once the location permissions are granted
		if (mFeatureConfiguration != null && mFeatureConfiguration.isAppContentEmbedded()) {
			checkAndDisplayPermissionDialog();
		}else if (isAppUpdated()) {
			showProgress(true);
			mHandler.postDelayed(deleteData, 500);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		((SmartMansionApplication)getApplication()).getInstrumentation().visitScreen(TAG);
	}

	@Override 
	public void onClick(final View v) {
		// Dispatches on the clicked view's id. Ids not listed are ignored.
		final int id = v.getId(); 
		FileLog.d(TAG, "onClick : " + id);
		if (id == R.id.action_bar_menu_button) {

			getSlidingMenu().toggle();
		} else if (id == R.id.download_tours_cancel) {
			// The cancel button only stops a running download and marks the result cancelled; the
			// activity stays open.
			setResult(Activity.RESULT_CANCELED);
			onCancelPressed();
		} else if (id == R.id.back_button) {
			onBackPressed();
		} else if (id == R.id.text_language) {
			startSelectLanguageActivity();
		}
	}


	/**
	 * Stops only the row the adapter reports as downloading, and only while a download is in
	 * progress. The tracking event is sent either way.
	 */
	public void onCancelPressed() {
		sendClickEventTracking("Download Cancel", TAG);
		if (downloadToursListAdapter.isDownloadInProgress()) {
			if (downloadToursListAdapter != null) {
				downloadToursListAdapter.stopDownloadFile(downloadToursListAdapter.getDownloadingPosition());
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		setResult(RESULT_CANCELED);
		onCancelPressed();
		finish(); 
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch(requestCode) {
		// 100 is the language picker's request code. Its result carries the chosen language name,
		// which replaces the label text.
		case 100: { 
			if (resultCode == Activity.RESULT_OK) {
				final String selectedLanguage  = data.getStringExtra("selectedlanguageextra");
				if (selectedLanguage != null) {
					mSelectLanguage.setText(selectedLanguage);
				}
			}
			break;
		}

		// 101 is the delete confirmation. The popup echoes back the tour name and list position
		// given in showDeleteConfirmationPopup, and those drive the deletion.
		case 101: {
			if (resultCode == Activity.RESULT_OK && data != null
					&& data.getExtras() != null) {
				final int position = data.getExtras()
						.getInt("extraintparams");
				final String tourName = data.getExtras()
						.getString("extratextparams");
				if (tourName != null) {
					deleteContent(tourName, position);
				}
			}
			break;
		}
		// 103 is TourActivity's return. A switch command opens the paired tour; any other OK
		// result closes this screen. Non-OK results are ignored.
		case 103: {
			if (resultCode == RESULT_OK) {
				final boolean switchMode = data != null && data.getBooleanExtra(
						"extra_tour_switch_command", false);
				if (switchMode) {
					final String tourName = data.getStringExtra("extra_mansion_tour_name");
					switchTour(tourName);
				} else {
					finish();
				}
			}
			break;
		}
		}
	}


	/**
	 * In ride mode every ride is listed with the fixed English icon, and its name serves as both
	 * key and label. In tour mode tours whose type is "demo", in any letter case, are left out.
	 * Each row's exists flag records whether the content path is already on storage, and rows
	 * follow the map's iteration order.
	 */
	private ArrayList<DownloadTourListItem> getListData() {
		final ArrayList<DownloadTourListItem> list = new ArrayList<DownloadTourListItem>();
		if (getResources().getBoolean(R.bool.enable_ride_feature)) {
			for (final TRide ride : mRideMap.values()) {
				final boolean exists = assetManagerUtil.exists(ride.getContentPath());
				final DownloadTourListItem item = new DownloadTourListItem(R.drawable.language_english, ride.getName(), ride.getName(), exists, false, false, false);
				list.add(item);
			}
		}else {
			for (final TTour tour : mTourMap.values()) {
				if (!"demo".equalsIgnoreCase(tour.getTourType())) {
					final boolean exists = assetManagerUtil.exists(tour.getContentPath());
					final DownloadTourListItem item = new DownloadTourListItem(mIconResourceHelper.getDrawableIdentifier(tour.getIcon()), tour.getName(), tour.getDisplayName(), exists, false, false, false);
					list.add(item);
				}
			}
		}
		return list;
	}


	private void startSelectLanguageActivity() {
		sendClickEventTracking("DownloadTourView", "Select Language");
		// Uses request code 100, which onActivityResult matches to update the language label.
		SelectLanguagePopupActivity.launchPopup(this, 100);
	}

	@Override
	public void onItemClick(AdapterView<?> a_Parent, View a_View, int a_Position, long a_Id) {
		FileLog.d(TAG, "onItemClick called ");
	}

	/**
	 * The result is set to OK whichever branch goToTour takes, including the download-needed
	 * dialog.
	 */
	public void downloadComplete(final String a_TourName) {
		goToTour(a_TourName);
		setResult(RESULT_OK);
	}

	/**
	 * Content on storage is required first; without it a dialog asks for a download. If a password
	 * is configured and this tour has not yet been unlocked, the password dialog opens. Otherwise
	 * entry proceeds as if a valid password had been given. For example, an empty
	 * customer_password goes straight in.
	 */
	public void goToTour(final String a_TourName) {
		if (isContentAvailable(a_TourName)) {
			final String tourPassword = getTourPassword();
			if (!TextUtils.isEmpty(tourPassword) && !getTourPasswordEntryPreference(a_TourName)) {
				authenticateUserWithPassword(a_TourName, tourPassword);
			} else {
				handlePasswordEntry(true,a_TourName);
			}
		} else {
			showDownloadTourDialog();
		}
	}

	/**
	 * A single password from string resources, shared by every tour.
	 */
	public String getTourPassword() {
		return mContext.getResources().getString(R.string.customer_password);
	}


	/**
	 * An unknown tour name gives no path, so nothing is deleted or refreshed. Otherwise the
	 * adapter learns whether the delete worked and which row to update.
	 */
	public void deleteContent(final String a_TourName, final int position) {
		final String path = getContentPath(a_TourName);
		if (!TextUtils.isEmpty(path)) {
			final boolean deleted = assetManagerUtil.deleteFile(path);
			if (downloadToursListAdapter != null) {
				downloadToursListAdapter.refreshView(deleted, position);
			}
		}
	}


	public void showDeleteConfirmationPopup(final String a_TourDisplayName, final String a_TourName, final int a_Position) {
		FileLog.d(TAG, "showComingUpPopup ");
		// The confirmation opens only with a network connection; otherwise the network popup
		// shows. The tour name and position travel through the popup and return under request code
		// 101.
		if (NetworkUtils.checkNetworkConnection(mContext)) {
			PopupActivity.launchPopup(this, getString(R.string.popup_delete_tour_tittle_text, a_TourDisplayName), true,
					R.string.popup_delete_tour_message_text, R.string.popup_button_ok, R.string.popup_cancel, true, a_TourName, 101, a_Position);
		} else {
			NetworkUtils.showNetworkPopup(mContext);
		}
	}

	@Override
	public boolean sendEventTracking(final String a_Event, final String a_EventLabel) {
		return ((SmartMansionApplication) getApplicationContext()).getInstrumentation().event(a_Event, a_EventLabel);
	}

	@Override
	public void sendClickEventTracking(final String a_Object, final String a_ButtonText) {
		final SmartMansionApplication app = (SmartMansionApplication) getApplicationContext();
		app.getInstrumentation().buttonClick(a_Object, a_ButtonText);
	}

	/**
	 * Takes a View visibility constant, such as View.VISIBLE or View.GONE.
	 */
	public void toggleDownloadCancel(final int visibility) {
		mCancelButton.setVisibility(visibility);
	}

	/**
	 * Returns false for a tour name missing from the loaded map, since no path is found.
	 */
	public boolean isContentAvailable(final String a_TourName) {
		final String contentPath = getContentPath(a_TourName);
		FileLog.d(TAG, "isContentAvailable called for path " + contentPath);
		if (!TextUtils.isEmpty(contentPath)) {
			final boolean results =  assetManagerUtil.exists(contentPath);
			FileLog.d(TAG, "isContentAvailable returns " + results);
			return results;
		}
		return false;
	}

	/**
	 * The database name comes from the tour if one matches, else from the ride. A start page is
	 * sent only for rides. Rating stop names are joined with commas, so ["A","B"] becomes "A,B".
	 * Request code 103 routes the return to onActivityResult.
	 */
	private void goToTour(final String a_MansionId, final String a_TourName, final boolean a_AutoplayAudio) {
		final Intent intent = new Intent(mContext, TourActivity.class);
		intent.putExtra("extra_mansion_id", a_MansionId);
		intent.putExtra("extra_mansion_tour_name", a_TourName);
		final TTour tour = mTourMap != null ? mTourMap.get(a_TourName) : null;
		final TRide ride = mRideMap != null ? mRideMap.get(a_TourName) : null;
		intent.putExtra("tour_database_name", tour != null ? tour.getDatabaseName() : ride.getDatabaseName());
		intent.putExtra("tour_content_path", getContentPath(a_TourName));
		intent.putExtra("tour_start_page", ride != null ? ride.getAppStartPage() : null);
		intent.putExtra("tour_rating_stops", tour != null && tour.getRateStopNames() != null ? TextUtils.join(",", tour.getRateStopNames()) : null);
		intent.putExtra("extra_autoplay_audio", a_AutoplayAudio);
		startActivityForResult(intent, 103);
	}


	@Override
	public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
		case 105: {
			// If request is cancelled, the result arrays are empty.
			if (isAllPermissionsGranted(grantResults)) {
				// After a grant, embedded content is copied without the upgrade check that
				// checkAndDisplayPermissionDialog applies. Otherwise control goes back to the
				// adapter's goToTour.
				if (mFeatureConfiguration.isAppContentEmbedded()) {
					startTourCopyAndUnzipTask();
				} else {
					downloadToursListAdapter.goToTour();
				}
			} else {
				Toast.makeText(this, getResources().getString(R.string.permission_denial_message), Toast.LENGTH_LONG).show();
			}
			break;
		}
		// For 106 the outcome is only reported with a toast.
		case 106: {
			// If request is cancelled, the result arrays are empty.
			if (isAllPermissionsGranted(grantResults)) {
				Toast.makeText(this, getResources().getString(R.string.permission_grant_message), Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(this, getResources().getString(R.string.permission_denial_message), Toast.LENGTH_LONG).show();
			}
			break;
		}
		}
	}

	/**
	 * The current version is stored and the upgrade flag cleared before the copy starts, so a
	 * later launch repeats it only after another version change. The listener is registered before
	 * copying so both callbacks reach this activity, and each callback unregisters it.
	 */
	private void startTourCopyAndUnzipTask() {
		updateAppVersion();
		setAppUpgradePrefs(false);
		showProgress(true);
		tourUnzipManager.registerTourInitializationListener(this);
		tourUnzipManager.copyAndUnzipTour();
	}

	private void showProgress(final boolean isShowProgress) {
		// Passing true shows the progress dialog and false hides it. This activity is the dialog's
		// cancel listener.
		dialogFactory.showProgressDialog(getResources().getString(R.string.please_wait_tour_initialization), isShowProgress, this, this);
	}

	@Override
	public void onTourInitializationFailed() {
		// On failure, progress is hidden and the list keeps its old rows.
		showProgress(false);
		tourUnzipManager.unRegisterTourInitializationListener();
	}

	@Override
	public void onTourInitialized() {
		// The list is rebuilt from the maps because each row's exists flag may have changed after
		// unzipping or wiping.
		showProgress(false);
		if (downloadToursListAdapter != null) {
			downloadToursListAdapter.setListData(getListData());
			downloadToursListAdapter.refreshView();
		}
		tourUnzipManager.unRegisterTourInitializationListener();
	}

	@Override
	public void onCancel(final DialogInterface dialog) {
		Log.d(TAG, TAG + "onCancel called for progress dialog");
	}

	/**
	 * Stops at the first denial. An empty array, as when the request is cancelled, returns false,
	 * and so does [GRANTED, DENIED].
	 */
	private boolean isAllPermissionsGranted(final int[] a_GrantResults) {
		boolean isPermissionGranted = false;
		for (final int grantResult : a_GrantResults) {
			isPermissionGranted = grantResult == PackageManager.PERMISSION_GRANTED;
			if (!isPermissionGranted) {
				break;
			}
		}
		return isPermissionGranted;
	}

	/**
	 * The stored upgrade flag is read only when the wipe_app_content_embedded_on_upgrade resource
	 * is true; otherwise the result is always false.
	 */
	protected boolean getAppUpgradePrefs() {
		Log.d(TAG, "getAppUpgradePrefs");
		final boolean wipeOnUpgrade = getResources().getBoolean(R.bool.wipe_app_content_embedded_on_upgrade);
		boolean isAppUpgrade = false;
		if (wipeOnUpgrade && sharedPreferencesManager != null) {
			isAppUpgrade = sharedPreferencesManager.getBoolean("is_app_upgraded", false);
		}
		return isAppUpgrade;
	}

	protected void setAppUpgradePrefs(final boolean a_Flag) {
		Log.d(TAG, "setAppUpgradePrefs");
		if (sharedPreferencesManager != null) {
			sharedPreferencesManager.putBoolean("is_app_upgraded", a_Flag);
			sharedPreferencesManager.apply();
		}
	}

	/**
	 * Compares the installed versionCode with the stored previous version, which defaults to the
	 * configured last_version_code. With configured 20, stored 15 and current 22, the result is
	 * true. With stored 20 it is false whatever the current version. Because the current version
	 * is stored each time, a second call in the same version returns false. A missing package also
	 * yields false.
	 */
	protected boolean isAppUpdated() {
		Log.d(TAG, "isAppUpdated called");
		boolean isAppUpgraded = false;
		try {
			final PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			if (packageInfo != null) {
				final int currentVersionCode = packageInfo.versionCode;
				final int configuredVersionCode = getResources().getInteger(R.integer.last_version_code);
				Log.d(TAG, "Current app version code is" + currentVersionCode + " configured versionCode:" + configuredVersionCode);
				final int prevVersionCode = getPreviousAppVersionCode(configuredVersionCode);
				if (prevVersionCode != configuredVersionCode && currentVersionCode > prevVersionCode) {
					isAppUpgraded = true;
				}
				updateAppVersion();
			}
		} catch (final PackageManager.NameNotFoundException e) {
			FileLog.e(TAG, TAG + "onCreate" + Log.getStackTraceString(e));
		}
		Log.d(TAG, "isAppUpdated return with " + isAppUpgraded);
		return isAppUpgraded;
	}

	/**
	 * When no value is stored, or there is no preferences manager, the configured code is
	 * returned, which isAppUpdated reads as no change.
	 */
	protected int getPreviousAppVersionCode(final int a_ConfiguredVersionCode) {
		Log.d(TAG, "getPreviousAppVersionCode");
		int prevAppVersionCode = a_ConfiguredVersionCode;
		if (sharedPreferencesManager != null) {
			prevAppVersionCode = sharedPreferencesManager.getInt("previous_app_version", a_ConfiguredVersionCode);
		}
		Log.d(TAG, "getPreviousAppVersionCode return " + prevAppVersionCode);
		return prevAppVersionCode;
	}

	/**
	 * Records the installed versionCode as the previous version, which later isAppUpdated calls
	 * compare against.
	 */
	protected void updateAppVersion() {
		Log.d(TAG, "updateAppVersion");
		try {
			final PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			if (packageInfo != null) {
				sharedPreferencesManager.putInt("previous_app_version",packageInfo.versionCode);
				sharedPreferencesManager.apply();
				Log.d(TAG, "updateAppVersion with value " + sharedPreferencesManager.getInt("previous_app_version", -1));
			}
		} catch (final PackageManager.NameNotFoundException e) {
			FileLog.e(TAG, TAG + "onCreate" + Log.getStackTraceString(e));
		}
	}

	/**
	 * An invalid entry does nothing here; the password dialog shows the error itself. A valid
	 * entry for a tour in the loaded map stores the per-tour unlock flag and opens the tour with
	 * its mansion id and the autoplay setting.
	 */
	protected void handlePasswordEntry(final boolean a_ValidPasswordEntered, final String a_TourName) {
		Log.d("DownloadTourView", "handlePasswordEntry for " + a_TourName + " as valid " + a_ValidPasswordEntered);
		final String tourName = getTourName(a_TourName);
		if (a_ValidPasswordEntered && !TextUtils.isEmpty(tourName)) {
			setTourPasswordEntryPreference(true,a_TourName);
			goToTour(getMansionId(a_TourName), tourName, appConfigurationManager.isAutoPlayEnabled());
		}
	}

	protected void setTourPasswordEntryPreference(final boolean a_ValidPasswordEntryFlag, final String a_TourName) {
		// The key combines a fixed prefix with the tour name, so the tour "X" uses
		// "valid_password_already_entered_X".
		final String key = "valid_password_already_entered".concat("_").concat(a_TourName);
		if (sharedPreferencesManager != null) {
			sharedPreferencesManager.putBoolean(key, a_ValidPasswordEntryFlag);
			sharedPreferencesManager.commit();
		}
	}

	protected boolean getTourPasswordEntryPreference(final String a_TourName) {
		final String key = "valid_password_already_entered".concat("_").concat(a_TourName);
		// Returns false without a preferences manager or when the tour has never been unlocked.
		return sharedPreferencesManager == null? false : sharedPreferencesManager.getBoolean(key, false);
	}

	/**
	 * The password is compared without regard to case, so "ABCD" matches "abcd". A wrong entry
	 * keeps the dialog open and shows the error text; a right one unlocks the tour and closes the
	 * dialog.
	 */
	public void authenticateUserWithPassword(final String a_MansionTourName, final String a_Password) {
		FileLog.d(TAG, TAG + "authenticateUserWithPassword called ");
		final ViewGroup passwordEntryDialogLayout = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.password_entry_dialog, null);
		final Button cancel = (Button) passwordEntryDialogLayout.findViewById(R.id.enter_password_cancel);
		final Button okEnable = (Button) passwordEntryDialogLayout.findViewById(R.id.enter_password_ok);
		final EditText userPassWord = (EditText) passwordEntryDialogLayout.findViewById(R.id.passwordEdit);
		final TextView wrongPasswordTextView = (TextView) passwordEntryDialogLayout.findViewById(R.id.wrong_password_text);
		final AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
		dialog.setView(passwordEntryDialogLayout);

		final Dialog displayDialog = dialog.create();

		displayDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		okEnable.setEnabled(false);
		okEnable.setOnClickListener(view -> {

			hideSoftKeyboard(view);
			if (!(userPassWord != null && userPassWord.getText() != null && userPassWord.getText().toString().equalsIgnoreCase(a_Password))) {
				handlePasswordEntry(false,a_MansionTourName);
				if (wrongPasswordTextView != null) {
					wrongPasswordTextView.setVisibility(View.VISIBLE);
				}
			} else {
				handlePasswordEntry(true,a_MansionTourName);
				displayDialog.dismiss();
			}
		});
		cancel.setOnClickListener(view -> {
			hideSoftKeyboard(view);
			displayDialog.dismiss();
		});

		userPassWord.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
				// OK is enabled only from four characters on. Three characters leave it disabled.
				okEnable.setEnabled(!(s == null || s.toString().length() < 4));
			}

			@Override
			public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
			}

			@Override
			public void afterTextChanged(final Editable s) {
			}
		});

		displayDialog.show();
	}

	public void hideSoftKeyboard(View a_View) {
		if (a_View != null) {
			final InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
			if (imm != null) {
				imm.hideSoftInputFromWindow(a_View.getWindowToken(), 0);
			}
		}
	}

	/**
	 * Each of four fixed route names maps to its partner, and that partner goes through the usual
	 * content and password checks. Empty or other names do nothing.
	 */
	public void switchTour(final String a_Name) {
		if (!TextUtils.isEmpty(a_Name)) {
			final String otherName;
			if (a_Name.equalsIgnoreCase("Route1_Penang_Hill")) {
				otherName = "Route_1_Kek_Lok_Si";
				goToTour(otherName);
			} else if (a_Name.equalsIgnoreCase("Route_2_Penang_Hill")) {
				otherName = "Route_2_Kek_Lok_Si";
				goToTour(otherName);
			} else if (a_Name.equalsIgnoreCase("Route_1_Kek_Lok_Si")) {
				otherName = "Route1_Penang_Hill";
				goToTour(otherName);
			} else if (a_Name.equalsIgnoreCase("Route_2_Kek_Lok_Si")) {
				otherName = "Route_2_Penang_Hill";
				goToTour(otherName);
			}
		}
	}

	private void showDownloadTourDialog() {
		final  AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.popup_download_title_text));
		builder.setMessage(getString(R.string.popup_download_message_text));
		builder.setPositiveButton(getString(R.string.popup_ok),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) { 
				dialog.dismiss();
			}
		});
		builder.show();
	}

	/**
	 * Looks the key up in the map chosen by the ride flag and returns the stored entry's name, or
	 * null when the key is absent.
	 */
	public String getTourName(final String a_MansionTourName) {
		final boolean rideEnabled = getResources().getBoolean(R.bool.enable_ride_feature);
		if (rideEnabled) {
			if (mRideMap != null && !mRideMap.isEmpty() && mRideMap.containsKey(a_MansionTourName)) {
				return mRideMap.get(a_MansionTourName).getName();
			}
		}else if (mTourMap != null && !mTourMap.isEmpty() && mTourMap.containsKey(a_MansionTourName)) {
			return mTourMap.get(a_MansionTourName).getName();
		}
		return null;
	}

	public String getDownloadPath(final String a_MansionTourName) {
		final boolean rideEnabled = getResources().getBoolean(R.bool.enable_ride_feature);
		if (rideEnabled) {
			if (mRideMap != null && !mRideMap.isEmpty() && mRideMap.containsKey(a_MansionTourName)) {
				return mRideMap.get(a_MansionTourName).getDownloadPath();
			}
		}else {
			if (mTourMap != null && !mTourMap.isEmpty() && mTourMap.containsKey(a_MansionTourName)) {
				return mTourMap.get(a_MansionTourName).getDownloadPath();
			}
		}
		return null;
	}

	/**
	 * Rides carry no mansion, so ride mode always returns an empty string. In tour mode the result
	 * is the tour's mansion id, or null for an unknown key.
	 */
	public String getMansionId(final String a_MansionTourName) {
		final boolean rideEnabled = getResources().getBoolean(R.bool.enable_ride_feature);
		if (rideEnabled) {
			return "";
		}
		if (mTourMap != null && !mTourMap.isEmpty() && mTourMap.containsKey(a_MansionTourName)) {
			return mTourMap.get(a_MansionTourName).getMansionId();
		}
		return null;
	}

	/**
	 * Returns null for an unknown key. Callers treat null or empty as no content.
	 */
	public String getContentPath(final String a_MansionTourName) {
		final boolean rideEnabled = getResources().getBoolean(R.bool.enable_ride_feature);
		if (rideEnabled) {
			if (mRideMap != null && !mRideMap.isEmpty() && mRideMap.containsKey(a_MansionTourName)) {
				return mRideMap.get(a_MansionTourName).getContentPath();
			}
		}else {
			if (mTourMap != null && !mTourMap.isEmpty() && mTourMap.containsKey(a_MansionTourName)) {
				return mTourMap.get(a_MansionTourName).getContentPath();
			}
		}
		return null;
	}

	/**
	 * Deletes the whole content storage path, then reuses onTourInitialized to hide progress and
	 * rebuild the list, so rows now show their content as absent.
	 */
	private final Runnable deleteData = new Runnable() {
		@Override
		public void run() {
			FileLog.d(TAG, TAG + "deleteData.run()");
			boolean wiped = assetManagerUtil.deleteFile(SmartMansion.getContentStoragePath());
			Log.d(TAG, "wipe app content finished with result " + wiped);
			onTourInitialized();
		}
	};
}
