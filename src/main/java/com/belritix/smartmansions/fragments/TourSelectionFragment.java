/*
 * Shows one RecyclerView of cards for mansions, languages or tours, picked by the fragment type,
 * and in the tours list drives download, purchase, delete and cancel of tour content. Rows come
 * from tourList, which loadTourList fills either from the mansion passed to newInstance or from
 * every mansion of the hosting MansionSelectionActivity. ContentAdapter binds that list, and card
 * taps go back to the activity for navigation. A download starts DownloadService with a
 * DownloadResultReceiver, whose result codes 1, 2 and 3 bring progress, completion and failure
 * back through onReceiveResult. The flags mTourDownloading, mSilentFailure and onBind are shared
 * by the adapter, the dialogs, the receiver and a delayed auto-download runnable, and rows are
 * rebound after each change to them.
 */
package com.belritix.smartmansions.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belritix.smartmansions.MansionSelectionActivity;
import com.belritix.smartmansions.PopupActivity;
import com.belritix.smartmansions.R;
import com.belritix.smartmansions.app.SmartMansion;
import com.belritix.smartmansions.data.TMansion;
import com.belritix.smartmansions.data.TTour;
import com.belritix.smartmansions.iap.InAppPurchaseHandler;
import com.belritix.smartmansions.service.DownloadResultReceiver;
import com.belritix.smartmansions.service.DownloadService;
import com.belritix.smartmansions.tools.TourState;
import com.belritix.smartmansions.ui.SwipeController;
import com.belritix.smartmansions.ui.SwipeControllerActions;
import com.belritix.smartmansions.utils.DialogFactory;
import com.belritix.smartmansions.utils.FileLog;
import com.belritix.smartmansions.utils.IconResourceHelper;
import com.belritix.smartmansions.utils.typeface.TypefaceUtils;
import com.zalnenor.android.ui.selection.view.ActionResultCallback;
import com.zalnenor.smartmansions.android.business.domain.utils.AssetManagerUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own download receiver, swipe-state source for SwipeController, progress-dialog
 * cancel listener and purchase result callback, so each of these hands its results straight back
 * into this fragment's fields.
 */
public class TourSelectionFragment extends Fragment implements DownloadResultReceiver.Receiver,
        SwipeController.TourAvailableCallback,
        DialogInterface.OnCancelListener,
        ActionResultCallback{

    /**
     * Source of tours for single-mansion lists; set only by newInstance, not read from the
     * arguments bundle.
     */
    private TMansion mansion;
    /**
     * Rows shown by the adapter; positions from holders, swipes and the download service all index
     * into this list, so its order must hold while a download runs.
     */
    private List<TTour> tourList;
    private ContentAdapter mAdapter;
    private Activity mContext;
    private RecyclerView recyclerView;
    /**
     * Row used when a permission grant with request code 105 resumes a download.
     */
    private TourCardViewHolder mDownloadViewHolder;
    /**
     * Row and tour saved by onBindViewHolder when a tour asks for automatic download, read later
     * by mStartAutoDownload.
     */
    private TourCardViewHolder mAutoDownloadViewHolder;
    private TTour mAutoDownloadTour;
    /**
     * Bound to the progress bar and text of the row whose download started last; updateProgress
     * needs it set, which startActualFileDownload does before the service starts.
     */
    private DownloadProgressRunnable mDownloadProgressRunnable;
    private DialogFactory mDialogFactory;
    //swipe controller for swipe menu in tours screen
    private SwipeController swipeController = null;
    private TextView mNavigationHeader;
    private View mHeaderDivider;
    private TextView mNavigationTitle;
    private IconResourceHelper mIconResourceHelper;
    private ImageView mBackArrow;
    /**
     * Fragment type values; they are also compared with the landing-screen integer resource in
     * setBackArrowVisibility.
     */
    public static final int FRAGMENT_TYPE_MANSIONS = 0;
    public static final int FRAGMENT_TYPE_LANGUAGES = 1;
    public static final int FRAGMENT_TYPE_TOURS = 2;

    /**
     * Argument keys read in onCreate.
     */
    public static final String FRAGMENT_TYPE = "fragment_type";
    public static final String MANSION_ID = "mansion_id";
    public static final String LANGUAGE_ID = "language_id";
    public static final String ALL_MANSION_ID = "show_all_mansions";
    public static final String TAG = "TourSelectionView";
    private String mMansionId;
    private String mLanguageId;
    private int mFragmentType;
    /**
     * Set by onCancelPressed so the failure result caused by a user cancel shows no popup.
     */
    private boolean mSilentFailure = false;
    /**
     * True from the start of a download until its finish or failure result; it disables every
     * download button and blocks back navigation.
     */
    private boolean mTourDownloading = false;
    private boolean mShowAllMansionTours;
    /**
     * False while onBindViewHolder runs and set true again at the end of a tours-row bind;
     * mStartAutoDownload waits until it is true.
     */
    private boolean onBind = true;

    /**
     * Created with the looper of the thread that builds the fragment, so posted runnables run on
     * that thread.
     */
    private final Handler mHandler = new Handler();
    /**
     * Posted 1000 ms after a row flagged for auto download is bound. While a bind is still in
     * progress it reposts itself every 500 ms; for example, if a bind is still running at the 1000
     * ms mark, the download starts at the 1500 ms retry at the earliest. Once it runs it hides the
     * wait dialog, starts the download and clears the auto-download flag, so rebinding the row
     * does not schedule it again.
     */
    private final Runnable mStartAutoDownload = new Runnable() {
        @Override
        public void run() {
            FileLog.d(TAG," mStartAutoDownload.run()");
            if( onBind ){
                showProgress(false);
                onDownloadItemSelected(mAutoDownloadViewHolder,mAutoDownloadTour.getMansionId());
                mAutoDownloadTour.setDownloading(true);
                mAutoDownloadTour.setAutoDownloadNow(false);
            }else{
                mHandler.postDelayed(mStartAutoDownload,500);
            }
        }
    };

    private InAppPurchaseHandler inAppPurchaseHandler;

    /**
     * The fragment type, ids and all-mansions flag are not set here; onCreate reads them from the
     * arguments bundle.
     */
    public static TourSelectionFragment newInstance(final InAppPurchaseHandler inAppPurchaseHandler,
                                         final TMansion tmpMansion, final DialogFactory dialogFactory) {
        TourSelectionFragment fragment = new TourSelectionFragment();
        fragment.setInAppPurchaseHandler(inAppPurchaseHandler);
        fragment.mansion = tmpMansion;
        fragment.mDialogFactory = dialogFactory;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tour_selection_fragment, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // Without arguments every value keeps its default: type 0 (mansions), null ids, and tours
        // of a single mansion.
        if( getArguments() != null ){
            mFragmentType = getArguments().getInt(FRAGMENT_TYPE);
            mMansionId = getArguments().getString(MANSION_ID);
            mLanguageId = getArguments().getString(LANGUAGE_ID);
            mShowAllMansionTours = getArguments().getBoolean(ALL_MANSION_ID);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mContext must be set before initScreen, which casts it to MansionSelectionActivity in
        // tours mode and for the all-mansions list.
        mContext = getActivity();
        recyclerView = view.findViewById(R.id.recycler_view);
        mNavigationHeader = view.findViewById(R.id.screen_navigation_header);
        mHeaderDivider = view.findViewById(R.id.header_divider);
        mNavigationTitle = view.findViewById(R.id.navigation_title);
        mBackArrow = view.findViewById(R.id.back_arrow);
        // Runs before initScreen, so it sees the type from the arguments, before initTourList can
        // switch a single-language mansion to the tours type.
        setBackArrowVisibility(view);
        initScreen();
    }

    @Override
    public void onDestroyView() {
        // Drops a pending auto-download so it cannot run against rows of a destroyed view.
        mHandler.removeCallbacks(mStartAutoDownload);
        super.onDestroyView();
    }

    //Usage :  R.id.back_arrow element in tour_selection_fragment.xml
    //hide the back arrow visibility if landing based on mansion or language configuration
    private void setBackArrowVisibility(final View view){

        if (null != mBackArrow) {

            // The arrow is hidden for two pairs of landing-screen resource value and fragment
            // type: 2 with the languages list, and the languages type value with the tours list;
            // every other pair shows it.
            int landingScreen = getResources().getInteger(R.integer.mansion_selection_landing_screen);

            if ((2 == landingScreen) && (FRAGMENT_TYPE_LANGUAGES == mFragmentType)) {
                mBackArrow.setVisibility(View.GONE);
            } else if ((FRAGMENT_TYPE_LANGUAGES == landingScreen) && (FRAGMENT_TYPE_TOURS == mFragmentType)) {
                mBackArrow.setVisibility(View.GONE);
            } else {
                //default situation
                mBackArrow.setVisibility(View.VISIBLE);

                mBackArrow.setOnClickListener(view1 -> {
                    // Taps are ignored while a download runs, so the fragment stays in place to
                    // receive the service's results.
                    if (!mTourDownloading) {
                        mContext.onBackPressed();
                    }
                });
            }

        }
        if (null != view) {
            // The root view must be focusable and focused to get key events; the back key is then
            // consumed while a download runs and passed on otherwise.
            view.setFocusableInTouchMode(true);
            view.requestFocus();

            view.setOnKeyListener((view1, i, event) -> {
                if (i == KeyEvent.KEYCODE_BACK && mTourDownloading) {
                    return true;
                }
                return false;
            });
        }
    }

    public void setInAppPurchaseHandler(final InAppPurchaseHandler inAppPurchaseHandler) {
        this.inAppPurchaseHandler = inAppPurchaseHandler;
    }

    /**
     * Reloads tourList and hands the new list to the existing adapter; when no adapter was created
     * because the first load was empty, the reload changes nothing on screen.
     */
    private void updateUi(){
        FileLog.d(TAG," update UI");
        loadTourList();
        if (recyclerView != null && recyclerView.getAdapter() != null)
        {
            ((ContentAdapter) recyclerView.getAdapter()).updateTourList(tourList);
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    private void showProgress(final boolean show){
        String message = getResources().getString(R.string.please_wait);
        // The show flag decides whether the shared factory opens or closes the wait dialog; this
        // fragment is its cancel listener.
        mDialogFactory.showProgressDialog(message,show, mContext,this);
    }

    public void initScreen(){

        // Built before binding, since the adapter resolves every row's icon through it.
        mIconResourceHelper = new IconResourceHelper(getResources(),mContext.getPackageName());

        loadTourList();


        // With a null or empty list no adapter is created and mAdapter stays null.
        if(tourList != null && !tourList.isEmpty())
            initTourSelectionView(tourList);

        // The cast needs the host to be MansionSelectionActivity; purchase results then reach
        // onActionCompleted.
        if( mFragmentType == FRAGMENT_TYPE_TOURS)
            ((MansionSelectionActivity)mContext).setInAppPurchaseCallback(this);
    }

    // Fills tourList with every mansion's tours or with the selected mansion's.
    private void loadTourList() {
        // Both branches replace the tourList reference, so the adapter must be handed the new
        // list, as updateUi does.
        if (mShowAllMansionTours) {
            initTourListForAllMansions();
        } else {
            initTourList();
        }
    }

    /**
     * Creates the adapter over the same list object as tourList and sets the headers for each
     * type; only the tours type also gets the swipe menu.
     */
    private void initTourSelectionView(final List<TTour> tourList){

        int viewType = mFragmentType;
        mAdapter = new ContentAdapter(recyclerView.getContext(), tourList, mFragmentType);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        if( FRAGMENT_TYPE_LANGUAGES == viewType ){
            mNavigationHeader.setText(R.string.language_select_header_text);
            mNavigationHeader.setVisibility(View.VISIBLE);
            // The title shows the mansion id as it is.
            mNavigationTitle.setText(mMansionId);
            mNavigationTitle.setVisibility(View.VISIBLE);
        }else if( FRAGMENT_TYPE_TOURS == viewType ){
            // Tours of all mansions have no single mansion or language to name, so only the header
            // and divider show.
            if (mShowAllMansionTours) {
                mNavigationHeader.setText(R.string.type_select_header_text);
                mNavigationHeader.setVisibility(View.VISIBLE);
                mHeaderDivider.setVisibility(View.VISIBLE);
                mNavigationTitle.setVisibility(View.GONE);
            } else {
                mNavigationHeader.setText(R.string.type_select_header_text);
                mNavigationHeader.setVisibility(View.VISIBLE);
                // A resource flag picks a title that has both the mansion id and the language id,
                // or one with the mansion id alone.
                if(getResources().getBoolean(R.bool.enable_full_title_for_tour_screen) ){
                    mNavigationTitle.setText(getResources().getString(R.string.type_select_header_full_title,mMansionId,mLanguageId));
                }else{
                    mNavigationTitle.setText(getResources().getString(R.string.type_select_header_title,mMansionId));
                }
                mNavigationTitle.setVisibility(View.VISIBLE);
            }
            initSwipeMenuItems();
        }
    }

    /**
     * Initialise the swipe menu for delete & cancel in tours screen
     */
    private void initSwipeMenuItems(){
        // The right-button action depends on the row state from getTourAvailableStatus: downloaded
        // content asks to delete, a running download asks to cancel, and any other state does
        // nothing. This fragment is passed in as the state callback.
        swipeController = new SwipeController(mContext,
                new SwipeControllerActions() {
                    @Override
                    public void onRightClicked(final int position, final TourState tourState) {
                        if(tourState == TourState.AVAILABLE){
                            showDeleteConfirmationPopup(position);
                        }else if (tourState == TourState.DOWNLOADING){
                            showCancelConfirmationPopup(position);
                        }
                    }
                }, this,false);

        ItemTouchHelper itemTouchhelper = new ItemTouchHelper(swipeController);
        itemTouchhelper.attachToRecyclerView(recyclerView);

        // Lets the controller draw its swipe buttons on every redraw of the list.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(final Canvas c, final RecyclerView parent, final RecyclerView.State state) {
                swipeController.onDraw(c);
            }
        });

    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        Log.d(TAG,"TourSelectionViewonCancel called for progress dialog");
        dialog.dismiss();
        dialog.cancel();
    }

    /**
     * Tours rows do nothing here because their actions go through the download button. A languages
     * row opens the tours for its language, and a mansions row opens the languages of its mansion.
     */
    public void onCardItemSelected(int position){
        FileLog.d(TAG,"onCardItemSelected :" + position +"mFragmentType " + mFragmentType);
        if(FRAGMENT_TYPE_LANGUAGES == mFragmentType){
            goToSelectTours(position);
        }else if( mFragmentType == FRAGMENT_TYPE_MANSIONS ){
            goToSelectLanguages(position);
        }
    }

    private void goToSelectLanguages(int mansionPosition){
        if( mContext instanceof MansionSelectionActivity){
            ((MansionSelectionActivity)mContext).goToSelectLanguages(mansionPosition);
        }
    }

    public void onDownloadItemSelected(final TourCardViewHolder viewHolder, final String mansionId) {
        FileLog.d(TAG,"onDownloadItemSelected :");
        if( FRAGMENT_TYPE_TOURS == mFragmentType ){
            startActualFileDownload(viewHolder, mansionId);
        }
    }

    private void goToSelectTours(int languagePosition){
        // Passes the mansion id from the arguments together with the language of the tapped row.
        if(mContext != null && mContext instanceof MansionSelectionActivity){
            ((MansionSelectionActivity)mContext).goToSelectTour(mMansionId,tourList.get(languagePosition).getLanguage(),false);
        }
    }

    /**
     * Clears both the global and the row's downloading flags and rebinds every row, which restores
     * the download buttons and hides the row's progress.
     */
    private void handleDownloadFailure(final int position){
        mTourDownloading = false;
        TTour tour1 = tourList.get(position);
        if(tour1 != null){
            tour1.setDownloading(false);
        }
        if( mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Navigates only when the content path exists after extraction, and clears the row's
     * downloading flag first.
     */
    private void goToDownloadedTour(int position){
        TTour tour = tourList.get(position);
        if(mContext instanceof MansionSelectionActivity && tour != null && this.isContentAvailable(tour.getContentPath())){
            tour.setDownloading(false);
            ((MansionSelectionActivity)mContext).goToSelectTours(tour.getMansionId(),tour.getName(),tour.isDemoTour());
        }
    }

    public void startActualFileDownload(final TourCardViewHolder tourCardViewHolder, final String mansionId) {
        //Download tour file
        int position = tourCardViewHolder.getAdapterPosition();
        // The holder's adapter position selects the tour, and the same index is sent to the
        // service and returned with its results; a tour with no download path starts nothing.
        if(tourList.get(position) != null && !TextUtils.isEmpty(tourList.get(position).getDownloadPath())){
            mDownloadProgressRunnable = new DownloadProgressRunnable(tourCardViewHolder.downloadProgressBar,tourCardViewHolder.downloadProgressText);
            // Resets the new row's bar to 0 before the first progress result arrives.
            updateProgress(0,0,null);
            // The flags are set before the rebind, so every row redraws with its button disabled
            // and this row shows its progress bar.
            tourList.get(position).setDownloading(true);
            mTourDownloading = true;
            mAdapter.notifyDataSetChanged();
            String fileFtpUrl = tourList.get(position).getDownloadPath();
            // The archive is saved in a shared "download" folder and unpacked into the content
            // storage root, where its tour folder is the tour's content path.
            String pathToDownload = SmartMansion.getContentStoragePath() + "/download";
            String saveFileTo = SmartMansion.getContentStoragePath() + "/";
            File destFile = new File(pathToDownload);
            //Create the path if the part doesn't exist already
            if (!destFile.exists()) {
                boolean got = destFile.mkdirs();
                Log.d(TAG, "Downloaded file was not directory, created " + got);
            }
            // The archive is named after the last path segment of the download URL.
            File downloadFileIn = new File(destFile.getAbsolutePath() + "/" + fileFtpUrl.substring(fileFtpUrl.lastIndexOf("/")));
            // Results come back through this receiver, on the handler of the calling thread, into
            // onReceiveResult.
            DownloadResultReceiver mReceiver = new DownloadResultReceiver(new Handler());
            mReceiver.setReceiver(this);
            // The extras carry the source URL, the receiver, the archive path, the list position
            // and the unpack root; result codes 2 and 3 return the position under the same key.
            Intent intent = new Intent(mContext,DownloadService.class);
            intent.putExtra("fileftpurl", fileFtpUrl);
            intent.putExtra("receiver", mReceiver);
            final String filePath = downloadFileIn.getAbsolutePath();
            intent.putExtra("filepath", filePath);
            intent.putExtra("filepositioninlist",position);
            intent.putExtra("savepath", saveFileTo);
            mContext.startService(intent);
        }
    }

    @Override
    public void onReceiveResult(final int resultCode, final Bundle resultData) {
        // Any result code other than 1, 2 or 3 is ignored.
        switch (resultCode) {
            case 1: // progress update
                String[] sizeHolder = resultData.getStringArray("progress");
                String processString = resultData.getString("process");
                // A non-empty process string marks the extraction phase, which maps to 50 to 100
                // percent; without it the sizes are download bytes, which map to 0 to 50. The
                // array holds the completed size first and the total second, both as strings.
                if (!TextUtils.isEmpty(processString) && sizeHolder != null) {
                    updateProgress(Integer.parseInt(sizeHolder[0]), Integer.parseInt(sizeHolder[1]), processString);
                } else if(sizeHolder != null && sizeHolder[0] != null && sizeHolder[1] != null){
                    updateProgress(Integer.parseInt(sizeHolder[0]), Integer.parseInt(sizeHolder[1]), null);
                }
                break;
            case 2: // download finished
                if(resultData != null){
                    // Opens the finished tour before the rebind, so the row's downloading flag is
                    // already cleared when it redraws.
                    goToDownloadedTour(resultData.getInt("filepositioninlist"));
                    if( mAdapter != null ) {
                        mTourDownloading = false;
                        mAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 3: // download failed
                // A download stopped by the user's cancel has this flag set, so it fails without a
                // popup. The flag is reset here, so later failures show the popup again.
                if (!mSilentFailure) {
                    showFailurePopup();
                }
                mSilentFailure = false;
                // Resets the bar of the failed row before its flags are cleared.
                updateProgress(0, 0, null);
                if(resultData != null){
                    handleDownloadFailure(resultData.getInt("filepositioninlist"));
                }
                break;
        }
    }

    /**
     * Parameters are stored on the calling thread and the views are updated on the UI thread; this
     * needs mDownloadProgressRunnable set, which startActualFileDownload does first.
     */
    public void updateProgress(int completed, int total, String processText) {
        mDownloadProgressRunnable.setParams(total, completed,processText);
        mContext.runOnUiThread(mDownloadProgressRunnable);
    }

    /**
     * Checked for every tours row on each bind and on every swipe-state query.
     */
    public boolean isContentAvailable(final String path) {
        return new AssetManagerUtil(mContext.getApplicationContext()).exists(path);
    }

    private void showDeleteConfirmationPopup(final int position){
        // Inflated without a parent, so the dialog takes this view as its whole content.
        ViewGroup parentViewGroup =
                (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.layout_delete_tour_popup, null);
        TextView title = parentViewGroup.findViewById(R.id.popup_title);
        Button okButton = parentViewGroup.findViewById(R.id.switch_on);
        Button cancelButton = parentViewGroup.findViewById(R.id.switch_off);

        String tourName = tourList.get(position).getDisplayName();

        // An empty name still fills the title format, with an empty string in its place.
        if (!TextUtils.isEmpty(tourName)) {
            String titleForDeletePopup = getResources().getString(R.string.popup_delete_tour_tittle_text,tourName);
            title.setText(titleForDeletePopup);
        } else {
            title.setText(getResources().getString(R.string.popup_delete_tour_tittle_text, ""));
        }
        AlertDialog.Builder selectBuilder = new AlertDialog.Builder(mContext);
        selectBuilder.setView(parentViewGroup);
        Dialog selectDialog = selectBuilder.create();
        selectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Delete removes the content of the row at the position captured when the popup opened.
        okButton.setOnClickListener(view -> {
            FileLog.d(TAG, "On Click Delete Tour");
            deleteContent(tourList.get(position),position);
            selectDialog.dismiss();
        });

        cancelButton.setOnClickListener(view -> {
            FileLog.d(TAG, "On Click cancel delete tour");
            selectDialog.dismiss();
        });
        //For back pressed
        selectDialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
            // Consumes every key while the popup shows; the back key also closes it.
            if(keyCode == KeyEvent.KEYCODE_BACK){
                selectDialog.dismiss();
            }
            return true;
        });
        //For canceled dialog (not from button click)
        selectDialog.setOnCancelListener(dialogInterface -> selectDialog.dismiss());

        selectDialog.show();
    }

    private void showCancelConfirmationPopup(final int position){
        ViewGroup parentViewGroup =
                (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.layout_cancel_download_popup, null);
        Button okButton = parentViewGroup.findViewById(R.id.switch_on);
        Button cancelButton = parentViewGroup.findViewById(R.id.switch_off);

        AlertDialog.Builder selectBuilder = new AlertDialog.Builder(mContext);
        selectBuilder.setView(parentViewGroup);
        Dialog selectDialog = selectBuilder.create();
        selectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        okButton.setOnClickListener(view -> {
            FileLog.d(TAG, "On Click OK to cancel download of tour");
            // Only the row flag is cleared here; mTourDownloading is reset only by a finish or
            // failure result.
            if( tourList != null && tourList.get(position) != null){
                tourList.get(position).setDownloading(false);
            }
            onCancelPressed();
            selectDialog.dismiss();
        });

        cancelButton.setOnClickListener(view -> {
            FileLog.d(TAG, "On Click cancel to cancel download of tour");
            selectDialog.dismiss();
        });
        //For back pressed
        selectDialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
            if(keyCode == KeyEvent.KEYCODE_BACK){
                selectDialog.dismiss();
            }
            return true;
        });
        //For canceled dialog (not from button click)
        selectDialog.setOnCancelListener(dialogInterface -> selectDialog.dismiss());
        selectDialog.show();
    }

    public void deleteContent(TTour tour, final int position) {
        // A null tour is skipped.
        if( tour == null)
            return;
        final String filePath = tour.getContentPath();
        boolean success = new AssetManagerUtil(mContext.getApplicationContext()).deleteFile(filePath);
        // Only this row is rebound, and only when deletion succeeded; its swipe state then becomes
        // NOT_AVAILABLE.
        if(mAdapter != null && success){
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public TourState getTourAvailableStatus(final int position) {
        if(tourList != null && !tourList.isEmpty() && tourList.get(position) != null){
            TTour tour = tourList.get(position);
            if(tour.isDemoTour()){
                return  TourState.NOT_AVAILABLE;
            } else if (isContentAvailable(tour.getContentPath())) {
                return  TourState.AVAILABLE;
            } else {
                if(tour.isDownloading()){
                    return TourState.DOWNLOADING;
                }
                return  TourState.NOT_AVAILABLE;
            }
        }
        return TourState.NOT_AVAILABLE;
    }

    public void onCancelPressed() {
        // Does nothing once detached, and leaves mSilentFailure unchanged in that case.
        final Activity activity = getActivity();
        if (activity == null)
            return;
        // suppress the failure popup for the cancelled download
        mSilentFailure = true;
        // ask the download service to stop

        Intent notificationIntent = new Intent();
        // setPackage keeps the broadcast inside this app's package.
        notificationIntent.setPackage(activity.getPackageName());
        notificationIntent.setAction("stop");
        mContext.sendBroadcast(notificationIntent);
    }

    private void showFailurePopup(){
        FileLog.d(TAG,"showFailurePopup ");
        // Skipped when detached, because getResources needs an attached fragment.
        if (mContext != null && isAdded()) {
            PopupActivity.launchPopup(mContext,
                    getResources().getString(R.string.popup_download_tour_content_status_text),
                    true,
                    R.string.popup_download_tour_content_message_text, 0,
                    R.string.popup_button_ok, 1001);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                           final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 105 is handled: a grant resumes the download for mDownloadViewHolder,
        // and a denial shows a toast.
        if (requestCode == 105) {
            if (isAllPermissionsGranted(grantResults)) {
                startActualFileDownload(mDownloadViewHolder, mMansionId);
            } else {
                Toast.makeText(mContext, getResources().getString(R.string.permission_denial_message), Toast.LENGTH_LONG).show();
            }
        }
    }

    private boolean isAllPermissionsGranted(final int[] grantResults) {
        // Stops at the first result that is not granted, and an empty array gives false. For
        // example, {GRANTED, DENIED} gives false and {GRANTED, GRANTED} gives true.
        boolean permissionGranted = false;
        for (int permState : grantResults) {
            permissionGranted = permState == PackageManager.PERMISSION_GRANTED;
            if (!permissionGranted) {
                break;
            }
        }
        return permissionGranted;
    }

    private void initTourList() {
        // Without a language id, a mansion with exactly one language skips the language list: the
        // type switches to tours and that language is used. With no languages or several, the
        // mansion's language rows are shown.
        if (TextUtils.isEmpty(mLanguageId)) { //No language code has been selected
            final List<String> languagesList = mansion.getTourLanguagesList();
            if (languagesList != null && languagesList.size() == 1) {
                // if only one (1) language is available immediately populated the types screen
                mFragmentType = TourSelectionFragment.FRAGMENT_TYPE_TOURS;
                mLanguageId = languagesList.get(0);
                // A tour with no main tour name is always listed; a tour naming a main tour is
                // listed only while that main tour exists and has no licence available. For
                // example, a tour naming main tour X shows while X has no licence and is left out
                // once X's licence is available.
                List<TTour> tours =  mansion.findToursByLanguage(mLanguageId);
                this.tourList = new ArrayList<>();
                for (TTour tempTour : tours) {
                    if (TextUtils.isEmpty(tempTour.getMainTourName())) {
                        this.tourList.add(tempTour);
                    } else {
                        String mainTour = tempTour.getMainTourName();
                        if (null != mansion.getTourByName(mainTour) &&
                                !mansion.getTourByName(mainTour).isLicenceAvailable()) {
                            this.tourList.add(tempTour);
                        }
                    }
                }
            } else {  // this language id hasn't been select
                this.tourList = mansion.getTourLanguageList();
            }
        } else { // language id has been sent
            // Same filter as the single-language branch, applied to the language from the
            // arguments.
            List<TTour> tours =  mansion.findToursByLanguage(mLanguageId);
            this.tourList = new ArrayList<>();
            for (TTour tempTour : tours) {
                String mainTour = tempTour.getMainTourName();
                if (TextUtils.isEmpty(tempTour.getMainTourName())) {
                    this.tourList.add(tempTour);
                } else if (null != mansion.getTourByName(mainTour)){
                    if (!mansion.getTourByName(mainTour).isLicenceAvailable()) {
                        this.tourList.add(tempTour);
                    }
                }
            }
        }
    }

    private void initTourListForAllMansions() {
        // Lists the tours of all mansions in array order, with no filtering; with a null or empty
        // array tourList keeps its previous value. The host is cast to MansionSelectionActivity.
        ArrayList<TMansion> mansionArrayList = ((MansionSelectionActivity) mContext).getSmartMansion().getMansionArray();
        if (mansionArrayList != null && !mansionArrayList.isEmpty()) {
            this.tourList = new ArrayList<>();
            for (TMansion mansion : mansionArrayList) {
                this.tourList.addAll(mansion.getTourList());
            }
        }
    }

    @Override
    public void onActionCompleted(final int actionResultCode) {
        updateUi();
    }

    /**
     * Holds the card views; the constructor sets visibility for the given type and binding fills
     * in the content.
     */
    private static class TourCardViewHolder extends RecyclerView.ViewHolder {

        private final TextView title;
        private final TextView description;
        private final ImageView image;
        private final ImageView languageImage;
        private final Button download;
        private final TextView downloadProgressText;
        private final LinearLayout downloadProgress;
        private final SeekBar downloadProgressBar;

        private TourCardViewHolder(final LayoutInflater inflater, ViewGroup parent,final int mFragmentType) {
            super(inflater.inflate(R.layout.card_items, parent, false));
            title = itemView.findViewById(R.id.card_title);
            TypefaceUtils.setTypeFace(title,Typeface.NORMAL);
            description = itemView.findViewById(R.id.card_description);
            TypefaceUtils.setTypeFace(description,Typeface.NORMAL);
            image = itemView.findViewById(R.id.card_image);
            languageImage = itemView.findViewById(R.id.card_language_image);
            download = itemView.findViewById(R.id.item_download_button);
            TypefaceUtils.setTypeFace(download,Typeface.NORMAL);
            downloadProgress = itemView.findViewById(R.id.item_downloading_progress);
            downloadProgressBar = itemView.findViewById(R.id.download_progress_bar);
            if( downloadProgressBar != null){
                // The seek bar consumes all touches, so it only displays progress.
                downloadProgressBar.setOnTouchListener((view, motionEvent) -> true);
            }
            downloadProgressText = itemView.findViewById(R.id.progress_bar_progress_text);
            TypefaceUtils.setTypeFace(downloadProgressText,Typeface.NORMAL);
            // Mansions show the title and main image, languages show the language image, and tours
            // show the download button with progress hidden until a bind changes it.
            if( mFragmentType == FRAGMENT_TYPE_MANSIONS ){
                title.setVisibility(View.VISIBLE);
                image.setVisibility(View.VISIBLE);
            }else if( FRAGMENT_TYPE_LANGUAGES == mFragmentType ){
                languageImage.setVisibility(View.VISIBLE);
            }else if( FRAGMENT_TYPE_TOURS == mFragmentType ){
                download.setVisibility(View.VISIBLE);
                downloadProgress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Keeps the last reported sizes and redraws one row's bar and text; setParams and run can be
     * called from different threads, and run is posted to the UI thread.
     */
    private class DownloadProgressRunnable implements Runnable {
        private long mTotalSize;
        private long mCurrentProgress;
        /**
         * Keeps the last non-zero download total, so the MB figure stays in place during
         * extraction.
         */
        private long totalFileSize;
        /**
         * Last computed percentage, kept when a reset with a total of 0 arrives in the download
         * phase.
         */
        private long mProgressPercentage;
        private final SeekBar mProgressUpdater;
        private final TextView mCurrentProgressUpdate;
        private String mProcessString;

        private DownloadProgressRunnable(final SeekBar progressUpdater,final TextView currentProgressUpdate) {
            mProgressUpdater = progressUpdater;
            mCurrentProgressUpdate = currentProgressUpdate;
        }

        /**
         * @param size:total size of the file
         * @param progress:current progress in bytes
         * @param process:string process description
         */
        private void setParams(final long size , final long progress,final String process) {
            mTotalSize = size;
            mCurrentProgress = progress;
            mProcessString = process;
        }

        @Override
        public void run() {
            if (mProgressUpdater != null) {
                mProgressUpdater.setMax(100);
                mProgressUpdater.setVisibility(View.VISIBLE);
                // With no process string this is the download phase, recomputed only when the
                // total is above 0; with one, it is the extraction phase.
                if (TextUtils.isEmpty(mProcessString)) {
                    if (mTotalSize > 0) {
                        totalFileSize = mTotalSize;
                        mProgressPercentage = getCurrentProgressPercentage(true);
                    }
                } else {
                    mProgressPercentage = getCurrentProgressPercentage(false);
                }
                // The text shows the percentage and the whole download size in MB.
                mCurrentProgressUpdate.setText(mContext.getResources().getString(R.string
                        .download_screen_progress_text, mProgressPercentage, getTotalSizeInMB()));
                mProgressUpdater.setProgress((int) mProgressPercentage);
            }
        }

        private long getTotalSizeInMB() {
            // Integer division by 1048576 bytes per MB: 20,000,000 bytes shows as 19.
            return totalFileSize / 1048576;
        }

        //Calculates the download and extraction progress of the tour for UI display
        private long getCurrentProgressPercentage(final boolean downloading) {
            // Example: 5,000,000 of 20,000,000 bytes gives 5,000,000*50/20,000,000 = 12.
            // Extraction at 3 of 4 gives 150/4 = 37, plus 50 = 87. Long arithmetic keeps the
            // product from overflowing for large files.
            if(downloading){ //downloading progress till 0 - 50 percent
                mProgressPercentage = mCurrentProgress * 50 / mTotalSize;
            }else{//extracting progress from 50 - 100 percent
                mProgressPercentage =  (mCurrentProgress * 50) / mTotalSize;
                mProgressPercentage +=50;
            }
            FileLog.d(TAG,"mProgressPercentage :"+mProgressPercentage
            +" Current Progress :"+mCurrentProgress+" Total Size :"+mTotalSize);
            return mProgressPercentage;
        }

    }

    /**
     * Binds rows from a reference to the list it was given, not a copy, so changes to those tours
     * show on the next notify.
     */
    public class ContentAdapter extends RecyclerView.Adapter<TourCardViewHolder> {
        List<TTour> list;
        /**
         * The RecyclerView's context; inside the adapter it shadows the fragment's mContext,
         * including in the cast in the download click handler.
         */
        private final Context mContext;
        private final int fragmentType;

        private ContentAdapter(Context context, List<TTour> list, final int type) {
            this.mContext = context;
            this.list = list;
            this.fragmentType = type;
        }

        /**
         * Replaces the reference only; the caller must then notify the adapter.
         */
        private void updateTourList(List<TTour> tours)
        {
            this.list = tours;
        }

        @Override
        public TourCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TourCardViewHolder(LayoutInflater.from(parent.getContext()), parent, fragmentType);
        }

        @Override
        public void onBindViewHolder(final TourCardViewHolder holder, final int position) {
            // Cleared for the duration of every bind; mStartAutoDownload keeps retrying while it
            // is false.
            onBind = false;
            // The position argument is used, not the adapter position, which can be -1 while
            // updates are pending. With no usable list, the row is left unbound.
            final int itemposition = position;
            TTour tour = list != null && !list.isEmpty() ? list.get(itemposition):null;
            if( tour == null){
                return;
            }

            if (!TextUtils.isEmpty(tour.getDisplayName())) {
                holder.title.setText(tour.getDisplayName());
                holder.title.setVisibility(View.VISIBLE);
            } else {
                holder.title.setVisibility(View.GONE);
            }

            // Languages rows use the language icon and description, tours rows use the tour icon
            // and introduction, and mansion rows only get a title here.
            if( FRAGMENT_TYPE_LANGUAGES == fragmentType ){
                holder.image.setImageResource(mIconResourceHelper.getDrawableIdentifier(tour.getLanguageIconName()));
                holder.languageImage.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(tour.getLanguageDescription())) {
                    holder.description.setText(tour.getLanguageDescription());
                    holder.description.setVisibility(View.VISIBLE);
                } else {
                    holder.description.setVisibility(View.GONE);
                }
            }else if( FRAGMENT_TYPE_TOURS == fragmentType ){
                holder.image.setImageResource(mIconResourceHelper.getDrawableIdentifier(tour.getIcon()));
                if (!TextUtils.isEmpty(tour.getIntroduction())) {
                    holder.description.setText(tour.getIntroduction());
                    holder.description.setVisibility(View.VISIBLE);
                } else {
                    holder.description.setVisibility(View.GONE);
                }
            }
            // items being downloaded are not clickable
            if(!tour.isDownloading()){
                // The position is read at click time, so a row that has moved since binding still
                // selects the right item.
                holder.itemView.setOnClickListener(view -> onCardItemSelected(holder.getAdapterPosition()));
            }

            // Checks the fragment's current type, not the adapter's copy made at creation.
            if (mFragmentType == FRAGMENT_TYPE_TOURS) {
                // A licensed tour shows select when its content exists and download otherwise,
                // using disabled variants while any download runs. An unlicensed tour shows its
                // licence-fee icon and the purchase description.
                if(tour.isLicenceAvailable()){
                    if (isContentAvailable(tour.getContentPath())) {
                        if( mTourDownloading){
                            holder.download.setBackgroundResource(R.drawable.icon_select_disabled);
                        }else{
                            holder.download.setBackgroundResource(R.drawable.icon_select);
                        }
                        holder.download.setContentDescription(getResources().getString(R.string.downloaded_button_text));
                    } else {
                        if( mTourDownloading){
                            holder.download.setBackgroundResource(R.drawable.icon_download_disabled);
                        }else{
                            holder.download.setBackgroundResource(R.drawable.icon_download);
                        }
                        holder.download.setContentDescription(getResources().getString(R.string.download_button_text));
                    }
                } else {
                    holder.download.setBackgroundResource(mIconResourceHelper.getDrawableIdentifier(tour.getLicenseFeesIcon()));
                    holder.download.setContentDescription(getResources().getString(R.string.purchase_button_text));
                }

                // Every row's button is disabled while any download runs.
                boolean enable = !mTourDownloading;
                // Shows the wait dialog and schedules mStartAutoDownload, which reads the holder
                // and tour saved here.
                if (tour.isAutoDownloadNow()) {
                    showProgress(true);
                    mAutoDownloadViewHolder = holder;
                    mAutoDownloadTour = tour;
                    mHandler.postDelayed(mStartAutoDownload, 1000);
                }

                if (tour.isDownloading()) {
                    holder.download.setVisibility(View.GONE);
                    holder.download.setEnabled(enable);
                    holder.downloadProgress.setVisibility(View.VISIBLE);
                } else {
                    holder.download.setVisibility(View.VISIBLE);
                    holder.download.setEnabled(enable);
                    holder.downloadProgress.setVisibility(View.GONE);
                }
                TTour finalTour = tour;
                holder.download.setOnClickListener(view -> {
                    // The action is chosen by the content description set above: select opens the
                    // tour, purchase starts buying with this fragment as callback, and anything
                    // else starts a download.
                    if (TextUtils.equals(getResources().getString(R.string.downloaded_button_text),holder.download.getContentDescription())) {
                        ((MansionSelectionActivity)mContext).goToSelectTours(finalTour.getMansionId(),finalTour.getName(),finalTour.isDemoTour());
                    } else if( TextUtils.equals(getResources().getString(R.string.purchase_button_text),holder.download.getContentDescription())) {
                        inAppPurchaseHandler.buyTour(mMansionId,finalTour.getName(), TourSelectionFragment.this);
                    } else {
                        onDownloadItemSelected(holder, finalTour.getMansionId());
                    }
                });
                // Set only at the end of a tours-row bind; other types leave onBind false.
                onBind = true;
            }
        }

        @Override
        public int getItemCount() {
            // A null list shows no rows.
            return this.list != null? list.size() : 0;
        }

        /**
         * Returns the adapter's live list, not a copy.
         */
        public List<TTour> getData(){
            return list;
        }
    }
}
