package com.belritix.smartmansions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.belritix.smartmansions.app.SmartMansion;
import com.belritix.smartmansions.app.SmartMansionApplication;
import com.belritix.smartmansions.data.TMansion;
import com.belritix.smartmansions.data.TTour;
import com.belritix.smartmansions.fragments.MainMenuFragment;
import com.belritix.smartmansions.fragments.MansionSelectionFragment;
import com.belritix.smartmansions.fragments.TourSelectionFragment;
import com.belritix.smartmansions.iap.InAppPurchaseHandler;
import com.belritix.smartmansions.utils.DialogFactory;
import com.belritix.smartmansions.utils.FileLog;
import com.belritix.smartmansions.utils.iap.IapCallback;
import com.belritix.smartmansions.utils.iap.IapHelper;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.zalnenor.android.ui.selection.view.ActionResultCallback;
import com.zalnenor.smartmansions.android.framework.presentation.AppConfigurationManager;
import com.zalnenor.smartmansions.android.utils.SharedPreferencesManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Activity which is the main navigation screen wherein a user can select a
 * museum and immediately goto the tour screen from that.
 */
public class MansionSelectionActivity extends BaseActivity implements
		InAppPurchaseHandler, IapCallback, DialogInterface.OnCancelListener {
	/** Fixed Log Tag for this class */
	public static final String LOG_TAG = "MansionSelectionView";

	@Inject
	protected SmartMansion smartMansion;

	private IapHelper mIapHelper;

	ActionResultCallback actionResultCallback;

	@Inject
	protected AppConfigurationManager appConfigurationManager;

	@Inject
	protected SharedPreferencesManager sharedPreferencesManager;

	@Inject
	protected DialogFactory dialogFactory;

	/** {@inheritDoc} */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		((SmartMansionApplication) getApplication()).applicationComponent
				.inject(this);
		super.onCreate(savedInstanceState);
		FileLog.d(LOG_TAG, "onCreate");
		this.setContentView(R.layout.mansion_selection_activity);

		final ImageButton actionBarMenuButton = (ImageButton) this
				.findViewById(R.id.action_bar_menu_button);
		actionBarMenuButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				getSlidingMenu().toggle();
			}
		});

		this.initializeBaseView();
		((SmartMansionApplication) getApplication()).getInstrumentation()
				.visitScreen("MansionSelectionView");

		// With IAP on, navigation waits for the inventory query callbacks; with it off, it happens
		// at once.
		if (getResources().getBoolean(R.bool.iap_enabled)) {
			// check for IAP for tours and show progress dialog for them
			// compute list of the tours
			List<TTour> tours = smartMansion.getApplicationTours();
			// One SKU per application tour, in tour order; duplicates are kept as they are.
			List<String> tourSkuLIst = new ArrayList<String>(tours.size());
			for (TTour tTur : tours) {
				tourSkuLIst.add(tTur.getTourSkuName());
			}
			mIapHelper = new IapHelper(getApplication(), this, tourSkuLIst);
			// Showing the progress dialog while initing IAP helper.
			showProgress(true);
			// Every IAP outcome, success or failure, ends in navigateToSelectionScreen, so the
			// first screen still appears after a billing error.
			mIapHelper.initInAppPurchase(getResources().getString(
					R.string.app_public_key));
		} else {
			// proceed to next screen
			navigateToSelectionScreen();
		}
		this.setBehindContentView(R.layout.menu_frame);

		FragmentTransaction t = this.getSupportFragmentManager()
				.beginTransaction();
		MainMenuFragment mFrag = new MainMenuFragment();
		t.replace(R.id.menu_frame, mFrag, "mainMenuFragment");
		t.commit();

		// sliding menu opens by touching anywhere on the screen
		getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
	}

	/** {@inheritDoc} */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public SmartMansion getSmartMansion() {
		return smartMansion;
	}

	public void navigateToSelectionScreen() {
		int landingScreen = getResources().getInteger(
				R.integer.mansion_selection_landing_screen);
		ArrayList<TMansion> mansions = smartMansion.getMansionArray();
		TMansion mansion = null;
		// Only the first mansion is used for the language and tour landing screens.
		if (mansions != null && !mansions.isEmpty()) {
			mansion = mansions.get(0);
		}
		// 3: mansion selection, 2: language selection, 1: tour selection
		if (3 == landingScreen) {
			goToMansionsScreen();
		} else if (2 == landingScreen) {
			if (mansion != null) {
				goToSelectLanguages(mansion.getMansionId(), true);
			}
		} else if (1 == landingScreen) {
			if (mansion != null) {
				String language = null;
				// With no tour languages, language stays null and goToSelectTour then does
				// nothing.
				if (mansion.getTourLanguageList() != null
						&& !mansion.getTourLanguageList().isEmpty()) {
					language = ((TTour) mansion.getTourLanguageList().get(0))
							.getLanguage();
				}
				goToSelectTour(mansion.getMansionId(), language, true);
			}
		}
	}

	/**
	 * Shows the mansion selection screen.
	 */
	public void goToMansionsScreen() {
		Fragment fragment = new MansionSelectionFragment();
		Bundle args = new Bundle();
		args.putInt("fragment_type", 0);
		fragment.setArguments(args);
		this.getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_container, fragment).commit();
	}

	/**
	 * Navigate to languages for selection from mansion selection screen, Open
	 * languages on Same screen Hide mansion selection fragment and show
	 * language selection fragment
	 * 
	 * @param mansionPos
	 *            Position of the mansion in the mansion list
	 */
	public void goToSelectLanguages(final int mansionPos) {
		List<TMansion> mansions = smartMansion.getMansionArray();
		// A position past the list end throws instead of returning; only a null entry at a valid
		// position is skipped.
		if (mansions == null || mansions.get(mansionPos) == null) {
			return;
		}
		final TMansion mansion = mansions.get(mansionPos);
		final String mansionID = mansion.getMansionId();
		goToSelectLanguages(mansionID, false);

	}

	/**
	 * Navigate to language selection screen load language selection fragment
	 * from here and set it into container.
	 * 
	 * @param mansionID
	 *            ID of mansion for which languages has to be loaded
	 * @param isLanding
	 *            true if this is the landing screen, so it is not added to the back stack
	 */
	public void goToSelectLanguages(final String mansionID,final boolean isLanding) {
		Fragment fragment = TourSelectionFragment.newInstance(this,
				smartMansion.getMansion(mansionID), dialogFactory);

		Bundle args = new Bundle();
		args.putInt("fragment_type", 1);
		args.putString("mansion_id", mansionID);
		fragment.setArguments(args);
		// The landing fragment is not added to the back stack, so back leaves the activity instead
		// of showing an empty container.
		if (isLanding) {
			this.getSupportFragmentManager().beginTransaction()
					.replace(R.id.fragment_container, fragment).commit();

		} else {

			this.getSupportFragmentManager().beginTransaction()
					.replace(R.id.fragment_container, fragment)
					.addToBackStack("language_fragment").commit();
		}

	}

	/**
	 * Navigate to tours selection screen and setup that for selection.
	 * 
	 * @param mansionID
	 *            Mansion ID for which tours has to be loaded
	 * @param selectedLanguage
	 *            Language in which tours has be loaded
	 * @param isLanding
	 *            true if this is the landing screen, so it is not added to the back stack
	 */
	public void goToSelectTour(final String mansionID,
			final String selectedLanguage,boolean isLanding) {
		// Both the ID and the language must be non-empty, or no fragment is shown.
		if (!TextUtils.isEmpty(mansionID) && !TextUtils
				.isEmpty(selectedLanguage)) {
			Fragment fragment2 = TourSelectionFragment
					.newInstance(this, smartMansion.getMansion(mansionID),
							dialogFactory);

			Bundle args2 = new Bundle();
			args2.putInt("fragment_type", 2);
			args2.putString("mansion_id", mansionID);
			args2.putString("language_id", selectedLanguage);
			fragment2.setArguments(args2);
			if (isLanding) {
				this.getSupportFragmentManager().beginTransaction()
						.replace(R.id.fragment_container, fragment2).commit();

			} else {

				this.getSupportFragmentManager().beginTransaction()
						.replace(R.id.fragment_container, fragment2)
						.addToBackStack("tour_fragment").commit();
			}
		}
	}

	/**
	 * Starts the tour, with audio autoplay as set in the app configuration.
	 * 
	 * @param mansionID
	 *            Mansion ID for which tour has to be started
	 * @param tourName
	 *            Tour name to start the particular tour
	 * @param fDemo
	 *            true in case of demo of tour otherwise false
	 */
	public void goToSelectTours(String mansionID, final String tourName,
			boolean fDemo) {
		boolean autoplay = appConfigurationManager.isAutoPlayEnabled();
		goToTour(mansionID, tourName, autoplay, fDemo);
	}

	/**
	 * Start the Tour activity for a specified tour with specified audio
	 * autoplay and demo.
	 * 
	 * @param mansionID
	 *            Mansion ID for which tour has to be started
	 * @param tourName
	 *            Tour name to start the particular tour
	 * @param autoplayAudio
	 *            true in case if you want to play audio which as given in tour
	 * @param fDemo
	 *            true in case you want to play demo for specific tour
	 */
	private void goToTour(final String mansionID, final String tourName,
			final boolean autoplayAudio, final boolean fDemo) {

		final Intent tourIntent = new Intent(this, TourActivity.class);
		tourIntent.putExtra("extra_mansion_id", mansionID);
		tourIntent.putExtra("extra_mansion_tour_name", tourName);
		smartMansion.getMansionTour(mansionID, tourName).putTourExtras(tourIntent);
		tourIntent.putExtra("extra_autoplay_audio", autoplayAudio);
		// Only demo tours are started for a result, so only they can ask to buy the tour on
		// return.
		if (fDemo) {
			tourIntent.putExtra("TourType", 1);
			startActivityForResult(tourIntent, 2001);
		} else {
			startActivity(tourIntent);
		}

	}

	/** {@inheritDoc} */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 103 is not started here; an OK result for it closes this activity.
		if (requestCode == 103
				&& resultCode == Activity.RESULT_OK) {
			this.finish();
		} else if (requestCode == 2001
				&& resultCode == Activity.RESULT_OK) {
			if (data != null) {
				boolean buyTourRequest = data.getBooleanExtra(
						"extra_tour_buy_command", false);
				String selectedMansionId = data
						.getStringExtra("extra_mansion_id");
				String selectedTourId = data
						.getStringExtra("SelectedTour");

				if (buyTourRequest) {
					Log.d(LOG_TAG,
							"Purchase tour button clicked on either Tour or Floor Map Screen, start purchase flow");
					// actionResultCallback may still be null here if no fragment has set it yet.
					buyTour(selectedMansionId, selectedTourId,
							actionResultCallback);
				} else {
					Log.d(LOG_TAG, "Do not buy tour");
				}
			}
		}
	}

	@Override
	public void buyTour(String mansionID, String tourID, ActionResultCallback cb) {
		TTour tour = smartMansion.getMansionTour(mansionID, tourID);
		if (tour != null) {
			// The callback is stored only after the purchase starts, and onIapPurchaseSuccess
			// reads it later.
			mIapHelper.onBuyTourButtonClicked(this, tour.getTourSkuName());
			actionResultCallback = cb;
		} else {
			// An unknown tour reports 102 at once; cb must not be null here.
			cb.onActionCompleted(102);
		}
	}

	public void setInAppPurchaseCallback(ActionResultCallback callback) {
		actionResultCallback = callback;
	}

	private void showProgress(final boolean flag) {
		String message = getResources().getString(R.string.please_wait);
		dialogFactory.showProgressDialog(message, flag, this, this);
	}

	@Override
	public void onIapInitializationFailed() {
		showProgress(false);
		complain("Problem setting up in-app billing ");
		navigateToSelectionScreen();
	}

	@Override
	public void onIapQueryFailed() {
		showProgress(false);
		complain(getString(R.string.error_buy_tour));
		navigateToSelectionScreen();
	}

	@Override
	public void onIapQuerySuccess(List<String> purchaseSkuList) {
		// Licenses are set from the owned SKU list for every tour, so a tour that is not listed
		// loses its license flag.
		for (TTour tour : smartMansion.getApplicationTours()) {
			boolean fPurchased = purchaseSkuList.contains(tour
					.getTourSkuName());
			Log.d(LOG_TAG, "User is " + ((fPurchased) ? " PREMIUM " : " NOT PREMIUM ")
					+ tour.getName() + " User");
			tour.setLicenseAvailable(fPurchased);
		}
		Log.d(LOG_TAG, "Initial inventory query finished; enabling main UI.");

		showProgress(false);

		navigateToSelectionScreen();
	}

	private void complain(String message) {
		Log.e(LOG_TAG, "**** Complain with : " + message);
		alert(message);
	}

	private void alert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(message);
		bld.setNeutralButton(getString(R.string.popup_button_ok), null);
		Log.d(LOG_TAG, "Showing alert dialog: " + message);
		bld.create().show();
	}

	@Override
	public void onIapPurchaseFailed() {
		complain(getString(R.string.error_buy_tour));
	}

	@Override
	public void onIapPurchaseSuccess(List<String> purchaseSkuList) {
		// If more than one SKU matches, only the last tour's message is shown; if none matches, an
		// empty toast appears.
		String message = "";
		for (TTour tour : smartMansion.getApplicationTours()) {
			for (String skuName : purchaseSkuList) {
				Log.d(LOG_TAG, "Purchase is with " + skuName
						+ " tour sku details are " + tour.getTourSkuName());
				if (TextUtils.equals(skuName, tour.getTourSkuName())) {
					tour.setLicenseAvailable(true);
					tour.setAutoDownloadNow(true);
					message = "Thank you for purchasing "
							+ tour.getDisplayName() + "!";
					sendInAppPurchaseEventTracking("Purchase Tour Success",
							tour.getName());
				}
			}
		}
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
		if (actionResultCallback != null) {
			// 102 is sent both for success and for an unknown tour in buyTour.
			actionResultCallback
					.onActionCompleted(102);
		}

	}

	/**
	 * This callback is fired when this DialogInterface is cancelled.
	 * 
	 * @param dialog
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		Log.d(LOG_TAG, "onCancel called for progress dialog");
		dialog.dismiss();
		dialog.cancel();
	}
}
