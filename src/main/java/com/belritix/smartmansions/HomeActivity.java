/*
 * Shows the mansions as cards in a list and sends each card's buttons to a demo tour, a
 * redeem-password dialog or the tour download popup, depending on license and redemption state.
 * onCreate injects dependencies, picks the starting mansion from the intent, wires the header
 * buttons and the sliding menu, then initScreen binds the adapter. Redemption state is kept in
 * shared preferences under one boolean key. getTourRedeemInfo reads it both when choosing button
 * visibility and when binding cards. A correct password runs handleRedeemTour, which unlocks
 * licensed mansions, refreshes the list, deletes the first mansion's content file and posts a
 * runnable that opens the download popup.
 */
package com.belritix.smartmansions;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belritix.smartmansions.app.SmartMansion;
import com.belritix.smartmansions.app.SmartMansionApplication;
import com.belritix.smartmansions.data.TMansion;
import com.belritix.smartmansions.data.TTour;
import com.belritix.smartmansions.fragments.MainMenuFragment;
import com.belritix.smartmansions.utils.DialogFactory;
import com.belritix.smartmansions.utils.FileLog;
import com.belritix.smartmansions.utils.IconResourceHelper;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.zalnenor.smartmansions.android.business.domain.utils.AssetManagerUtil;
import com.zalnenor.smartmansions.android.utils.SharedPreferencesManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The activity is its own click listener for the header buttons and its own cancel listener for
 * dialogs.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, DialogInterface.OnCancelListener {
    public static final String TAG = "HomeView";
    /**
     * These four fields are filled by HomeActivity_MembersInjector. onCreate later replaces
     * sharedPreferencesManager and assetManagerUtil with new instances.
     */
    @Inject
    protected SmartMansion smartMansion;
    @Inject
    protected SharedPreferencesManager sharedPreferencesManager;
    @Inject
    protected DialogFactory dialogFactory;
    @Inject
    protected AssetManagerUtil assetManagerUtil;

    RecyclerView recyclerView = null;
    /**
     * The adapter holds this same ArrayList, so an adapter position indexes straight into
     * mansionList.
     */
    private ArrayList<TMansion> mansionList;
    private IconResourceHelper mIconResourceHelper;
    /**
     * This is a cached redemption flag. getTourRedeemInfo overwrites it from preferences whenever
     * a preferences manager is present.
     */
    boolean mIsRedeemedTourUser = false;

    private Button mSelectLanguage;
    private Button mRedeemTour;

    /**
     * This is the position handed from goToTour(int) to mShowDialog. Its first value comes from
     * the intent in onCreate.
     */
    private int mMansionPosition;
    /**
     * goToDemoTour sets this field and isContentAvailable reads it, so the content check only
     * holds for the mansion chosen last.
     */
    private TMansion mSelectedMansion;

    @Override
    public void onCreate(final Bundle bundle) {

        ((SmartMansionApplication) getApplication()).applicationComponent
                .inject(this);
        // Injection has already run above, so injected fields are set before the base class's
        // onCreate runs.
        super.onCreate(bundle);

        FileLog.d(TAG, "onCreate");
        // indexOf returns -1 when the looked-up mansion is not in the array, and Math.max clamps
        // that to 0. For example, -1 becomes 0 (the first mansion), while 3 stays 3.
        mMansionPosition = Math.max(0, smartMansion.getMansionArray().indexOf(smartMansion.getMansion(getIntent().getStringExtra("extra_mansion_id"))));

        // These lines overwrite the injected instances, so preferences come from the file named
        // here and deletions use this AssetManagerUtil.
        sharedPreferencesManager = new SharedPreferencesManager(this.getApplicationContext(), "smartmantionsprefsfile");
        assetManagerUtil = new AssetManagerUtil(this.getApplicationContext());

        setContentView(R.layout.home_activity);
        // The screen stays on while this window is showing.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        final ImageButton actionBarMenuButton = (ImageButton) findViewById(R.id.action_bar_menu_button);
        actionBarMenuButton.setOnClickListener(this);

        mSelectLanguage = (Button) findViewById(R.id.select_language);
        String[] languages = getResources().getStringArray(R.array.select_language_list);
        // With one configured language, the button only shows that name and gets no listener, so
        // the picker cannot be opened. With several languages, a tap opens the picker.
        if (languages.length == 1) {
            String lang = languages[0];
            if (lang != null) {
                mSelectLanguage.setText(lang);
            }
        } else {
            mSelectLanguage.setOnClickListener(this);
        }

        mRedeemTour = (Button) findViewById(R.id.reedem_tour);
        // The redeem button shows only when the feature is enabled and no valid password has been
        // stored. updateUi applies the same rule again after a redemption.
        if (mFeatureConfiguration.isRedeemTourEnabled() && !getTourRedeemInfo()) {
            mRedeemTour.setVisibility(View.VISIBLE);
            mRedeemTour.setOnClickListener(this);
        } else {
            mRedeemTour.setVisibility(View.GONE);
        }


        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        // initScreen needs recyclerView, which was assigned just above.
        initScreen();
        ((SmartMansionApplication) getApplication()).getInstrumentation().visitScreen("HomeView");

        // The menu layout sits behind the main content, and the fragment is added to its frame
        // under the tag "mainMenuFragment".
        setBehindContentView(R.layout.menu_frame);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.menu_frame, new MainMenuFragment(), "mainMenuFragment").commit();

        // Touch mode 1 lets the sliding menu open from anywhere, 2 disables it
        if (mFeatureConfiguration != null && mFeatureConfiguration.isSlidingMenuEnabled()) {
            getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        } else {
            getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        }
    }

    /**
     * The icon helper is built before the adapter because onBindViewHolder uses it for every card.
     * The adapter fixes its item count at construction, so later size changes to the mansion array
     * are not reflected.
     */
    public void initScreen() {

        mIconResourceHelper = new IconResourceHelper(getResources(), this.getPackageName());

        mansionList = smartMansion.getMansionArray();
        final ContentAdapter aAdapter = new ContentAdapter(mansionList);

        recyclerView.setAdapter(aAdapter);
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onClick(final View v) {

        final int viewId = v.getId();
        FileLog.d(TAG, "onClick for :" + viewId);

        if (viewId == R.id.action_bar_menu_button) {
            // The menu button does nothing when the sliding menu feature is off, which matches the
            // touch mode set in onCreate.
            if (mFeatureConfiguration.isSlidingMenuEnabled()) {
                getSlidingMenu().toggle();
            }
        } else if (viewId == R.id.select_language) {
            startSelectLanguageActivity();
        } else if (viewId == R.id.reedem_tour) {
            // Switch to Password Screen
            sendClickEventTracking(TAG, "Redeem Tour");
            authenticateUserWithPassword();
        }
    }

    /**
     * Dismisses and then cancels whatever dialog reported the cancel.
     */
    @Override
    public void onCancel(final DialogInterface dialog) {
        Log.d(TAG, TAG + "onCancel called for progress dialog");
        dialog.dismiss();
        dialog.cancel();
    }

    /**
     * Returns quietly when the list is null or the mansion has no demo tour. mSelectedMansion is
     * set before isContentAvailable runs because that method reads it. position comes from
     * getAdapterPosition at click time.
     */
    private void goToDemoTour(final boolean autoPlayAudio, final int position) {
        FileLog.d(TAG, "go to demo tour at position " + position);
        mSelectedMansion = mansionList != null ? mansionList.get(position) : null;
        TTour demoTour = mSelectedMansion != null ? mSelectedMansion.getDemoTour() : null;
        if (demoTour == null) {
            return;
        }

        //first check if content is available
        if (isContentAvailable(demoTour.getName())) {
            goToTour(mSelectedMansion.getMansionId(), demoTour.getName(), autoPlayAudio);
        } else {
            Log.d(TAG, TAG + "demo tour not available , not switching to tour screen");
        }
    }

    /**
     * Request code 2001 is matched in onActivityResult. The tour object for the id and name adds
     * its own extras between the fixed ones.
     */
    private void goToTour(final String mansionId, final String tourName, final boolean isAutoPlayAudioEnabled) {

        final Intent aIntent = new Intent(this, TourActivity.class);
        aIntent.putExtra("extra_mansion_id", mansionId);
        aIntent.putExtra("extra_mansion_tour_name", tourName);
        smartMansion.getMansionTour(mansionId, tourName).putTourExtras(aIntent);
        aIntent.putExtra("extra_autoplay_audio", isAutoPlayAudioEnabled);
        aIntent.putExtra("TourType", 1);
        startActivityForResult(aIntent, 2001);
    }

    /**
     * Does not open the tour directly. It stores the position and posts mShowDialog, so the
     * download popup opens on a later pass of the message loop.
     */
    private void goToTour(final int position) {
        FileLog.d(TAG, "go to full tour at position " + position);
        mMansionPosition = position;
        mHandler.post(mShowDialog);
    }

    /**
     * Handler() binds to the looper of the thread that constructs the activity.
     */
    private final Handler mHandler = new Handler();

    /**
     * The runnable reads mMansionPosition when it runs, not when it is posted.
     */
    private final Runnable mShowDialog = new Runnable() {

        @Override
        public void run() {
            FileLog.d(TAG, "HomeViewmShowDialog.run()");
            goToDownloadTours(mFeatureConfiguration.isAutoTourDownloadEnabled(), mMansionPosition);
        }
    };

    /**
     * Returns false when there is no list. Otherwise it looks up the named tour in
     * mSelectedMansion and reports whether its content path exists through AssetManagerUtil.
     */
    public boolean isContentAvailable(final String a_TourName) {
        if (mansionList == null) {
            return false;
        }

        final AssetManagerUtil a_AssetManagerUtil = new AssetManagerUtil(getApplicationContext());

        final TTour selectedTour = mSelectedMansion.findTourByName(a_TourName);
        return a_AssetManagerUtil.exists(selectedTour.getContentPath());
    }

    private void updateUi() {
        FileLog.d(TAG, " update UI");
        // Rebinds every card so that changed license or redemption state updates the buttons.
        if ((recyclerView != null) && (recyclerView.getAdapter() != null)) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }

        if (!getTourRedeemInfo() && mFeatureConfiguration.isRedeemTourEnabled()) {
            mRedeemTour.setVisibility(View.VISIBLE);
            mRedeemTour.setOnClickListener(this);
        } else {
            mRedeemTour.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the tour download popup for the mansion at the given position.
     */
    private void goToDownloadTours(final boolean autoPlayToursDownload, final int position) {
        FileLog.d(TAG, "goToDownloadTours with AutoDownload enabled :" + autoPlayToursDownload);
        String mansionId = mansionList != null ? mansionList.get(position).getMansionId() : "";

        if (autoPlayToursDownload) {
            sendEventTracking("Download Now", "Auto Download");
            DownloadToursPopupActivity.launchPopup(
                    HomeActivity.this,
                    102,
                    true,
                    0,
                    mansionId);

        } else {
            DownloadToursPopupActivity.launchPopup(
                    HomeActivity.this,
                    1001,
                    mansionId);
        }
    }

    /**
     * position indexes the mansions_content_list resource array, so that array needs an entry for
     * every position used. The file with that name is deleted from the content storage path.
     */
    public void deleteContent(int position) {
        // Delete the content file of the mansion at the given position

        final String contentLocation = SmartMansion.getContentStoragePath();
        final String[] contentList = getResources().getStringArray(R.array.mansions_content_list);
        assetManagerUtil.deleteFile(contentLocation, contentList[position]);
    }

    @Override
    protected void onActivityResult(final int requestCode,
                                    final int resultCode,
                                    final Intent data) {
        // Request code 100 comes from startSelectLanguageActivity and 2001 comes from goToTour.
        super.onActivityResult(requestCode, resultCode, data);

        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);

        boolean isTourActivityBuyClicked = false;

        // If language selected, show it on the language button
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {

                final String languageId = data.getStringExtra("selectedlanguageextra");
                // An empty or missing language id leaves the button label unchanged.
                if (!TextUtils.isEmpty(languageId)) {

                    mSelectLanguage.setText(languageId);

                }
            }

        } else if (requestCode == 2001) {

            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // The buy flag is only read and logged here. No purchase flow starts.
                    isTourActivityBuyClicked = data.getBooleanExtra("extra_tour_buy_command", false);

                    if (isTourActivityBuyClicked) {
                        Log.d(TAG, "Purchase tour button clicked on either Tour or Floor Map Screen, start purchase flow");
                    } else {
                        Log.d(TAG, "Do not buy tour");
                    }
                }
            }
        }
    }

    /**
     * Called when the "Select Language" button is clicked
     */
    private void startSelectLanguageActivity() {

        sendClickEventTracking(TAG, "Select Language");
        // Request code 100 routes the picker's result to the language branch of onActivityResult.
        SelectLanguagePopupActivity.launchPopup(
                HomeActivity.this,
                100);
    }

    /**
     * Builds the password dialog from its layout. OK stays disabled until at least six characters
     * are typed. A match runs handleRedeemTour and closes the dialog; a mismatch shows the error
     * text and leaves the dialog open for another try.
     */
    public void authenticateUserWithPassword() {

        FileLog.d(TAG, TAG + "authenticateUserWithPassword called ");
        LayoutInflater inflater = LayoutInflater.from(this);
        View passwordEntryContent = inflater.inflate(R.layout.password_entry_dialog, null);
        Button cancel = (Button) passwordEntryContent.findViewById(R.id.enter_password_cancel);
        final Button ok = (Button) passwordEntryContent.findViewById(R.id.enter_password_ok);
        final EditText password = (EditText) passwordEntryContent.findViewById(R.id.passwordEdit);
        final TextView invalidPassword = (TextView) passwordEntryContent.findViewById(R.id.wrong_password_text);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(passwordEntryContent);
        final Dialog redeemTourPopup = builder.create();
        // The transparent window background lets the inflated layout's own background show.
        redeemTourPopup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        ok.setEnabled(false);
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                hideSoftKeyboard(v);

                boolean validPasswordTyped = false;

                // The match is case-insensitive against a string resource, so "Abc" and "aBC"
                // count as the same entry.
                if (null != password && null != password.getText() && password.getText()
                        .toString()
                        .equalsIgnoreCase(getResources()
                                .getString(R.string.customer_password))) {
                    // for correct user password
                    validPasswordTyped = true;
                }

                if (validPasswordTyped) {

                    sendEventTracking("Redeem Tour", "Redeem Tour Success");
                    handleRedeemTour(true);
                    redeemTourPopup.dismiss();

                } else {
                    sendEventTracking("Redeem Tour", "Redeem Tour Failed");
                    // Wrong password typed,update alert box
                    if (invalidPassword != null) {
                        invalidPassword.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                hideSoftKeyboard(v);
                redeemTourPopup.dismiss();
            }
        });

        password.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // Re-evaluated on every edit. For example, 5 characters leave OK disabled and 6
                // enable it, and deleting back to 5 disables it again.
                boolean enableOK = (s != null && s.toString()
                        .length() >= 6);
                ok.setEnabled(enableOK);
            }

            public void afterTextChanged(final Editable arg0) {

            }

            public void beforeTextChanged(final CharSequence s, int start, int count, int after) {

            }

        });
        redeemTourPopup.show();
    }

    /**
     * Closes the keyboard using the window token of the tapped view. A null view is ignored.
     */
    public void hideSoftKeyboard(final View v) {
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Redeem mansions tours for this application.
     *
     */
    protected void handleRedeemTour(final boolean bPurchased) {

        // Order matters here. The flag is saved first so that updateUi and the rebinding cards see
        // the new state. Licensed mansions are marked purchased before updateUi so their cards
        // switch to the start button. The first mansion's content is then deleted and its download
        // popup is posted.
        mIsRedeemedTourUser = bPurchased;
        setTourRedeemInfo(bPurchased);
        if (getTourRedeemInfo() && mRedeemTour != null) {
            mRedeemTour.setVisibility(View.GONE);
        }

        // If Coupon has been redeemed, all tours for this app have been
        // purchased, so every mansion that requires a license is unlocked.
        Log.d(TAG, "Purchase is coupon Redeem upgrade to tour. Congratulating user.");

        if ((null != recyclerView) && (null != recyclerView.getAdapter())) {
            // getData returns the same list as mansionList, so goToDemoTour and goToTour see these
            // license changes too.
            for (TMansion tour : ((ContentAdapter) recyclerView.getAdapter()).getData()) {
                if (tour.isLicenseRequired()) {
                    tour.setLicensePurchasedStatus(true);
                }
            }
        }

        updateUi();

        //delete first mansion tour contents
        deleteContent(0);

        // Open the tour download popup for the first mansion
        goToTour(0);
    }

    /**
     * Stores in the shared preferences whether a valid redeemption code has been entered.
     *
     * @param validRedeemptionCode true if a valid redeemption code has been entered
     */
    protected void setTourRedeemInfo(final boolean validRedeemptionCode) {
        // When no preferences manager exists, nothing is stored and the state does not survive the
        // activity.
        if (sharedPreferencesManager != null) {
            //store the boolean value that a valid password has been entered. And user will not be asked again this password
            sharedPreferencesManager.putBoolean("valid_password_already_entered", validRedeemptionCode);
            sharedPreferencesManager.commit();
        }
    }

    /**
     * Get the valid redeemption code enter info from shared preference
     *
     * @return true - Valid password has been entered at least once, otherwise false
     */
    protected boolean getTourRedeemInfo() {
        // With no manager, the cached field is returned unchanged. A missing key reads as false.
        if (sharedPreferencesManager != null) {
            //read the boolean value that a valid password has been entered
            mIsRedeemedTourUser = sharedPreferencesManager.getBoolean("valid_password_already_entered", false);
        }
        return mIsRedeemedTourUser;
    }

    /**
     * Inflates one card without attaching it to the parent and looks up its child views once for
     * reuse when the card is rebound.
     */
    static class TourViewHolder extends RecyclerView.ViewHolder {

        View demoImageButton;
        View purchaseImageButton;
        TextView title;
        TextView description;
        ImageView cardImage;


        TourViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.home_items_card, parent, false));

            demoImageButton = itemView.findViewById(R.id.card_demo);
            purchaseImageButton = itemView.findViewById(R.id.card_purchase);
            title = (TextView) itemView.findViewById(R.id.card_title);
            description = (TextView) itemView.findViewById(R.id.card_text);
            cardImage = (ImageView) itemView.findViewById(R.id.card_image);

        }
    }

    /**
     * Binds each mansion to a card and chooses the buttons from the license and redemption state.
     */
    private class ContentAdapter extends RecyclerView.Adapter<TourViewHolder> {

        ArrayList<TMansion> list;
        private final int length;

        ContentAdapter(final ArrayList<TMansion> appTours) {
            super();
            list = appTours;
            // A null list gives zero items. The count stays fixed after construction.
            length = list != null ? list.size() : 0;
        }

        @Override
        public TourViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TourViewHolder(LayoutInflater.from(parent.getContext()), parent);
        }

        @Override
        public void onBindViewHolder(final TourViewHolder holder, final int position) {

            if (list != null && !list.isEmpty()) {

                // The helper turns the mansion's image id into a drawable resource id for this
                // package.
                holder.cardImage.setImageResource(mIconResourceHelper.getDrawableIdentifier(list.get(position).getImageId()));

                if (list.get(position) != null
                        && !TextUtils.isEmpty(list.get(position).getName())) {
                    holder.title.setText(list.get(position).getName());
                    holder.title.setVisibility(View.VISIBLE);
                } else {
                    holder.title.setVisibility(View.GONE);
                }

                holder.description.setText(list.get(position).getIntroduction());

                // There are three card states. A licensed mansion that has not been bought shows
                // the demo and purchase buttons, and purchase only logs. Otherwise, if redemption
                // is enabled but not yet done, the demo button opens the password dialog.
                // Otherwise the start button opens the download popup.
                if (list.get(position).isLicenseRequired() && !list.get(position).isLicenseAlreadyPurchased()) {

                    holder.demoImageButton.setVisibility(View.VISIBLE);
                    holder.demoImageButton.setOnClickListener(
                            new View.OnClickListener() {

                                @Override
                                public void onClick(final View v) {
                                    Log.d(TAG, "Demo button clicked , start demo tour");
                                    // getAdapterPosition is read at click time rather than
                                    // capturing position, so the click stays right after the list
                                    // is rebound.
                                    goToDemoTour(mFeatureConfiguration.isAutoPlayAudioEnabled(), holder.getAdapterPosition());
                                }
                            });

                    holder.purchaseImageButton.setBackgroundResource(mIconResourceHelper.getDrawableIdentifier(list.get(position).getLicenseFeesIconId()));
                    holder.purchaseImageButton.setOnClickListener(
                            new View.OnClickListener() {

                                @Override
                                public void onClick(final View v) {
                                    Log.d(TAG, "Purchase tour button clicked , start purchase flow");
                                }
                            });

                } else if (mFeatureConfiguration.isRedeemTourEnabled() && !getTourRedeemInfo()) {

                    holder.demoImageButton.setVisibility(View.VISIBLE);
                    holder.demoImageButton.setOnClickListener(
                            new View.OnClickListener() {

                                @Override
                                public void onClick(final View v) {
                                    Log.d(TAG, "Demo button clicked , start demo tour");
                                    authenticateUserWithPassword();
                                }
                            });

                } else {
                    holder.demoImageButton.setVisibility(View.GONE);

                    // The start icon replaces the per-mansion fee icon on the same button.
                    holder.purchaseImageButton.setBackgroundResource(R.drawable.icon_start);
                    holder.purchaseImageButton.setVisibility(View.VISIBLE);
                    holder.title.setVisibility(View.VISIBLE);
                    holder.description.setVisibility(View.VISIBLE);

                    holder.purchaseImageButton.setOnClickListener(
                            new View.OnClickListener() {

                                @Override
                                public void onClick(final View v) {
                                    Log.d(TAG, "Mansion image clicked, go to tour selection");
                                    goToTour(holder.getAdapterPosition());
                                }
                            });
                }
            }
        }

        @Override
        public int getItemCount() {
            return length;
        }

        /**
         * Returns the live list, not a copy. handleRedeemTour changes the mansions through it.
         */
        public List<TMansion> getData() {
            return list;
        }

    }
}
