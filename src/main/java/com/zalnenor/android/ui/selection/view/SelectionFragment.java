/*
 * Fragment showing one selection screen (mansions, languages or tours) as a list of cards, with
 * the screen type read from the "fragment_type" argument. onCreate builds a SelectCardPresenter
 * from the host SelectionHomeActivity's mansion data; onViewCreated finds the views and asks the
 * presenter, which calls displaySelectionView back to set the header, back button and RecyclerView
 * adapter. Card taps are passed to the host activity, with this fragment handed along so that its
 * onActionCompleted reloads the cards. On the tour screen a swipe control lets tour content at a
 * card's content path be deleted after a confirmation popup, with a progress dialog while deletion
 * runs.
 */
package com.zalnenor.android.ui.selection.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belritix.smartmansions.R;
import com.belritix.smartmansions.app.SmartMansion;
import com.belritix.smartmansions.tools.TourState;
import com.belritix.smartmansions.ui.SwipeController;
import com.belritix.smartmansions.ui.SwipeControllerActions;
import com.belritix.smartmansions.utils.DialogFactory;
import com.belritix.smartmansions.utils.FileLog;
import com.belritix.smartmansions.utils.typeface.TypefaceUtils;
import com.zalnenor.android.ui.selection.SelectionConstants;
import com.zalnenor.android.ui.selection.model.SelectionCardItem;
import com.zalnenor.android.ui.selection.presenter.SelectCardPresentable;
import com.zalnenor.android.ui.selection.presenter.SelectCardPresenter;
import com.zalnenor.android.ui.view.CardOnClickListener;
import com.zalnenor.android.ui.view.CardSelectionAdapter;
import com.zalnenor.smartmansions.android.business.domain.utils.AssetManagerUtil;
import com.zalnenor.smartmansions.android.business.domain.utils.callback.AbstractGuiCallback;

import java.util.List;

public class SelectionFragment extends Fragment implements SelectionViewable, SelectionConstants,
        CardOnClickListener, SwipeController.TourAvailableCallback, ActionResultCallback {

    private final static String TAG = SelectionFragment.class.getSimpleName();

    private RecyclerView recyclerView;
    private Activity activity;
    private CardSelectionAdapter adapter;
    private TextView headerText, backButton;
    /**
     * Kept from onCreate and reused for every header lookup and refresh; stays null if the
     * fragment was created without arguments.
     */
    private Bundle arguments;
    private SelectCardPresentable selectCardPresentable;
    private SwipeController swipeController;
    /**
     * Taken from the host activity; showProgressDialog does nothing while it is null.
     */
    @Nullable
    private DialogFactory dialogFactory;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View fragmentRootView = inflater.inflate(R.layout.layout_select_mansion, container,
                false);

        return fragmentRootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null) {
            arguments = getArguments();
        }
        activity = getActivity();
        Context context = activity != null?activity.getApplicationContext():getContext();
        // The host must be a SelectionHomeActivity: its smartMansion and dialogFactory fields are
        // read directly, and any other host fails this cast.
        SmartMansion smartMansion = ((SelectionHomeActivity)activity).smartMansion;
        dialogFactory = ((SelectionHomeActivity)activity).dialogFactory;
        selectCardPresentable = new SelectCardPresenter(context, this, smartMansion.getMansions());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        headerText = view.findViewById(R.id.screen_header);
        if(headerText != null) {
            TypefaceUtils.setTypeFace(headerText, Typeface.NORMAL);
        }

        backButton = view.findViewById(R.id.back_button);
        if(backButton != null) {
            TypefaceUtils.setTypeFace(backButton, Typeface.BOLD);
        }

        // All views must be found before the presenter call below, because it calls
        // displaySelectionView synchronously, which uses recyclerView and the header views. With
        // null arguments the presenter does nothing and the list gets no adapter.
        recyclerView = view.findViewById(R.id.recycler_view);

        selectCardPresentable.initializeSelectionView(arguments);
    }

    /**
     * Implementation of Selection View callback methods.
     */
    @Override
    public void displaySelectionView(final List<SelectionCardItem> selectionCardItems, final int fragmentType) {
        initScreenHeader(fragmentType);
        initRecyclerView(selectionCardItems, fragmentType);
    }

    @Override
    public void updateSelectionView(final List<SelectionCardItem> selectionCardItems, final int fragmentType) {
        // Before displaySelectionView has run there is no adapter, so the new items are dropped.
        if(adapter != null){
            adapter.updateAdapterData(selectionCardItems);
        }
        // 1 = tour selection screen
        if(arguments != null &&
                1 == arguments.getInt("fragment_type")){
            recyclerView.invalidateItemDecorations();
        }
    }

    public void refreshFragment() {
        // Goes through the presenter, which calls updateSelectionView with freshly loaded cards
        // for the same arguments.
        selectCardPresentable.updateSelectionView(arguments);
    }

    private void initRecyclerView(final List<SelectionCardItem> selectionCardItems, final int fragmentType) {
        adapter = new CardSelectionAdapter(activity, this, fragmentType,
                selectionCardItems);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void initSwipeMenuItems() {
        // Built only while setting up the tour screen header; this fragment, which implements
        // TourAvailableCallback, is passed in as well.
        swipeController = new SwipeController(activity,
                new SwipeControllerActions() {
                    @Override
                    public void onRightClicked(final int position, final TourState tourState) {
                        // Delete is offered only for rows whose content is present; if the adapter
                        // lookup returns null nothing happens.
                        if(tourState == TourState.AVAILABLE) {
                            final SelectionCardItem selectedItem =
                                    adapter != null ? adapter.getSelectionCardItemForPosition(position) : null;
                            if (selectedItem != null) {
                                showDeleteConfirmationPopup(selectedItem, position);
                            }
                        }
                    }
                }, this, true);

        ItemTouchHelper itemTouchhelper = new ItemTouchHelper(swipeController);
        itemTouchhelper.attachToRecyclerView(recyclerView);

        // The controller draws its swipe buttons itself; this decoration forwards every
        // RecyclerView draw pass to it.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                swipeController.onDraw(c);
            }
        });
    }

    // 2 = language selection, 1 = tour selection, any other = mansion selection
    private void initScreenHeader(final int fragmentType) {
        // Every case sets the header; only the tour screen adds swipe handling, and only the
        // mansion screen hides the back button.
        switch (fragmentType) {
            case 2:
                setHeaderText();
                // The back button is only ever made visible here, never hidden, so on the landing
                // screen it keeps its layout visibility.
                if(isBackButtonEnabled(2)) {
                    setBackButtonVisibility(View.VISIBLE);
                }
                break;
            case 1:
                setHeaderText();
                if(isBackButtonEnabled(1)) {
                    setBackButtonVisibility(View.VISIBLE);
                }
                initSwipeMenuItems();
                break;
            default:
                setHeaderText();
                setBackButtonVisibility(View.GONE);
                break;
        }
    }

    /**
     * The landing screen type comes from an integer resource; e.g. if it holds 2, the language
     * screen shows no back button while the tour screen (1) does. Without an activity the button
     * is allowed.
     */
    private boolean isBackButtonEnabled(final int fragmentType) {
        if(activity == null){
            return Boolean.TRUE;
        }
        int landingScreenType = activity.getResources()
                .getInteger(R.integer.mansion_selection_landing_screen);

        return fragmentType != landingScreenType;
    }

    private void setHeaderText() {
        String headerString = selectCardPresentable.getHeaderText(arguments);
        // A null or empty header string leaves the existing text in place.
        if(headerText != null && !TextUtils.isEmpty(headerString)) {
            headerText.setText(headerString);
        }
    }

    private void setBackButtonVisibility(final int visibility) {
        if(backButton != null) {
            backButton.setVisibility(visibility);

            // A hidden button gets no listener; a visible one calls the activity's back handling.
            if(visibility == View.VISIBLE) {
                backButton.setOnClickListener(v -> onBackButtonClick());
            }
        }
    }

    private void onBackButtonClick() {
        if(activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public void onCardItemClick(final SelectionCardItem selectedCardItem, final int fragmentType) {
        // Without an attached activity the tap is dropped.
        if(activity != null) {
            ((SelectionHomeActivity) activity).onCardItemClick(selectedCardItem, fragmentType);
        }
    }

    @Override
    public void onCardActionItemClick(final SelectionCardItem selectedCardItem, final int actionParam) {
        // Passes this fragment along; its onActionCompleted reloads the cards.
        if(activity != null) {
           ((SelectionHomeActivity)activity).onCardActionItemClick(selectedCardItem,
                   actionParam, this);
        }
    }


    private void showDeleteConfirmationPopup(final SelectionCardItem selectedItem,
                                             final int position){
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        ViewGroup parentView = (ViewGroup) layoutInflater.inflate(R.layout.layout_delete_tour_popup,
                null);
        TextView popupTitle = parentView.findViewById(R.id.popup_title);
        Button okButton = parentView.findViewById(R.id.switch_on);
        Button cancelButton = parentView.findViewById(R.id.switch_off);

        final String tourName = selectedItem.getTourDisplayName();
        // A missing or empty tour name is formatted as an empty string rather than null.
        CharSequence title = !TextUtils.isEmpty(tourName)?
                getResources().getString(R.string.popup_delete_tour_tittle_text, tourName):
                getResources().getString(R.string.popup_delete_tour_tittle_text, "");
        popupTitle.setText(title);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setView(parentView);
        final Dialog dialog = dialogBuilder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The popup closes before deletion starts and its progress dialog appears.
        okButton.setOnClickListener(v -> {
            FileLog.d(TAG, "On Click Delete Tour");
            dialog.dismiss();
            deleteContent(selectedItem.getContentPath(), position);
        });

        cancelButton.setOnClickListener(v -> {
            FileLog.d(TAG, "On Click cancel delete tour");
            dialog.dismiss();
        });

        // Returning true consumes every key press while the popup is showing; Back dismisses it.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss();
            }
            return true;
        });

        dialog.setOnCancelListener(dialog12 -> dialog.dismiss());

        dialog.show();
    }

    private void deleteContent(final String contentPath, final int position){
        // An empty path shows no progress dialog and deletes nothing.
        if(!TextUtils.isEmpty(contentPath)) {
            showProgressDialog(true);
            AssetManagerUtil assetManager = new AssetManagerUtil(activity.getApplicationContext());
            assetManager.deleteFile(contentPath, new AbstractGuiCallback<Boolean>() {
                @Override
                public void onProgress(Object progress, Object maxProgress) {

                }

                @Override
                public void onSuccess(Boolean fileDeleted) {
                    showProgressDialog(false);
                    // On success the row at the swiped position is rebound; a false result only
                    // hides the progress dialog.
                    if(adapter != null && fileDeleted) {
                        adapter.notifyItemChanged(position);
                    }
                }
            });
        }
    }

    public boolean isContentAvailable(final String contentPath){
        // A new AssetManagerUtil is created for each check, and activity must already be set.
        return new AssetManagerUtil(activity.getApplicationContext())
                .exists(contentPath);
    }

    @Override
    public TourState getTourAvailableStatus(final int position) {
        // Any missing adapter, missing row or absent content yields NOT_AVAILABLE; only an
        // existing content path yields AVAILABLE, which enables the delete action in
        // onRightClicked.
        final SelectionCardItem selectedItem = adapter != null?
                adapter.getSelectionCardItemForPosition(position): null;
        TourState availableStatus = TourState.NOT_AVAILABLE;
        if(selectedItem != null){
            final boolean isContentAvailable = isContentAvailable(selectedItem.getContentPath());
            if(isContentAvailable){
                availableStatus = TourState.AVAILABLE;
            }
        }
        return availableStatus;
    }

    @Override
    public void onActionCompleted(final int actionId) {
        // Every action id triggers the same full reload.
        refreshFragment();
    }

    private void showProgressDialog(final boolean showDialog) {
        if(dialogFactory != null) {
            final CharSequence message = getResources().getString(R.string.please_wait);
            // The same call shows or hides the dialog depending on showDialog; the message is
            // always the please-wait string.
            dialogFactory.showProgressDialog(message, showDialog, activity, null);
        }
    }
}
