/*
 * An ItemTouchHelper callback that turns a left swipe into a row held open over a drawn delete
 * button, instead of letting the row be removed. A row whose drag is released at least one button
 * width open stays open: swipeBack and buttonShown make ItemTouchHelper return it and keep its
 * drawing pinned. The RecyclerView's touch listener is replaced step by step: first one that
 * watches for the release, then one that waits for the next tap, then a pass-through. onDraw,
 * called by the list's decoration, paints the button and records its rectangle for the tap test.
 */
package com.belritix.smartmansions.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.belritix.smartmansions.R;
import com.belritix.smartmansions.tools.TourState;

/**
 * Swiping a row to the left reveals a delete button at its right end; the swipe is offered for
 * rows whose tour is AVAILABLE, and also for rows DOWNLOADING when availableOnly is false (the
 * older tour screen cancels a download so). A tap on the button calls
 * SwipeControllerActions.onRightClicked with the row's position and state.
 */
public class SwipeController extends ItemTouchHelper.Callback {

    public interface TourAvailableCallback {
        TourState getTourAvailableStatus(int position);
    }

    private final SwipeControllerActions buttonsActions;
    private final TourAvailableCallback tourAvailableCallback;
    private final boolean availableOnly;
    private final float buttonWidth;
    private final String buttonText;
    private final int buttonColor;

    /**
     * Set when the finger lifts; it makes convertToAbsoluteDirection return 0, so ItemTouchHelper
     * does not finish the swipe.
     */
    private boolean swipeBack = false;
    /**
     * True while a row is held open with its button showing; other rows are not clickable then.
     */
    private boolean buttonShown = false;
    /**
     * The rectangle drawn last, in RecyclerView coordinates, used to check whether a tap hit the
     * button; null when nothing is drawn.
     */
    private RectF buttonInstance = null;
    /**
     * The row whose offset onChildDraw last handled; onDraw paints the button beside it.
     */
    private RecyclerView.ViewHolder currentItemViewHolder = null;

    public SwipeController(Context context, SwipeControllerActions buttonsActions,
                           TourAvailableCallback tourAvailableCallback, boolean availableOnly) {
        this.buttonsActions = buttonsActions;
        this.tourAvailableCallback = tourAvailableCallback;
        this.availableOnly = availableOnly;
        // Returned in pixels, like the dX values it is compared with.
        this.buttonWidth = context.getResources().getDimension(R.dimen.swipe_button_width);
        this.buttonText = context.getString(R.string.swipe_delete_text);
        this.buttonColor = context.getResources().getColor(R.color.swipe_delete_background);
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // A holder no longer bound to a position counts as NOT_AVAILABLE and gets no swipe.
        int position = viewHolder.getAdapterPosition();
        TourState state = position != RecyclerView.NO_POSITION
                ? tourAvailableCallback.getTourAvailableStatus(position) : TourState.NOT_AVAILABLE;
        // Example: a DOWNLOADING row can be swiped only when availableOnly is false, and a
        // NOT_AVAILABLE row never can.
        boolean swipeable = state == TourState.AVAILABLE || (!availableOnly && state == TourState.DOWNLOADING);
        // No drag directions are given, so rows can only be swiped left, never dragged.
        return makeMovementFlags(0, swipeable ? ItemTouchHelper.LEFT : 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // Reordering is not supported, so a move is always refused.
        return false;
    }

    /**
     * No row is removed here; deletion happens only through onRightClicked.
     */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        // After a release this returns 0, and swipeBack then stays true for as long as the button
        // is shown, so the held row is never swiped away.
        if (swipeBack) {
            swipeBack = buttonShown;
            return 0;
        }
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView,
                            @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {
        // With a button width of 200 px, a dragged dX of -350 is capped at -200; while the button
        // is shown, even a dX of -50 is raised to -200, so the row stays exactly one button width
        // open.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            if (buttonShown) {
                dX = Math.min(dX, -buttonWidth);
            } else {
                // The listener is replaced on every draw frame, so the release sees the offset of
                // the latest frame.
                setTouchListener(recyclerView, viewHolder, dX);
            }
            dX = Math.max(dX, -buttonWidth);
        }
        // Once the button is shown the superclass is skipped, so the row's translation stays where
        // it was last drawn.
        if (!buttonShown) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
        currentItemViewHolder = viewHolder;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setTouchListener(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder,
                                  final float dX) {
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // Either a lift or a cancel ends the drag.
                swipeBack = action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP;
                if (swipeBack) {
                    // The row stays open only if it was pulled at least one full button width;
                    // with 200 px, a release at -150 lets it spring back.
                    buttonShown = dX <= -buttonWidth;
                    if (buttonShown) {
                        // Blocking clicks on every row means the next tap goes to the touch-up
                        // listener instead of opening a row.
                        setItemsClickable(recyclerView, false);
                        setTouchUpListener(recyclerView, viewHolder);
                    }
                }
                return false;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setTouchUpListener(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
        // The next lift anywhere closes the open row; it fires the button action only if the tap
        // ended inside the drawn button.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A listener that returns false hands all later touches back to the list's
                    // normal handling.
                    recyclerView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return false;
                        }
                    });
                    setItemsClickable(recyclerView, true);
                    swipeBack = false;
                    int position = viewHolder.getAdapterPosition();
                    // The button rectangle and the event both use RecyclerView coordinates. The
                    // position is read again at tap time, so a holder that has lost its position
                    // fires nothing.
                    if (buttonInstance != null && buttonInstance.contains(event.getX(), event.getY())
                            && position != RecyclerView.NO_POSITION) {
                        buttonsActions.onRightClicked(position, tourAvailableCallback.getTourAvailableStatus(position));
                    }
                    // Closing the row resets the state, and the redraw makes onDraw find no holder
                    // and drop the stored rectangle.
                    buttonShown = false;
                    currentItemViewHolder = null;
                    recyclerView.invalidate();
                }
                return false;
            }
        });
    }

    private void setItemsClickable(RecyclerView recyclerView, boolean clickable) {
        // Touches only rows that are currently attached; rows bound later keep their own clickable
        // state.
        for (int i = 0; i < recyclerView.getChildCount(); ++i) {
            recyclerView.getChildAt(i).setClickable(clickable);
        }
    }

    /**
     * Draws the delete button beside the row being swiped; called from the list's item decoration.
     */
    public void onDraw(Canvas c) {
        // With no row being swiped, the previous rectangle is cleared so a stale one cannot be
        // hit.
        if (currentItemViewHolder == null) {
            buttonInstance = null;
            return;
        }
        View itemView = currentItemViewHolder.itemView;
        float right = itemView.getRight();
        // A row that is not moved left and not held open gets no button.
        if (itemView.getTranslationX() >= 0 && !buttonShown) {
            buttonInstance = null;
            return;
        }
        // The button fills the row's height at its right end, in the area the row uncovers as it
        // slides left.
        RectF button = new RectF(right - buttonWidth, itemView.getTop(), right, itemView.getBottom());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(buttonColor);
        c.drawRect(button, paint);
        paint.setColor(Color.WHITE);
        // The text height is a quarter of the row height, so a 120 px row gets 30 px text. The
        // baseline at centerY plus a third of that size centres the text roughly by eye.
        paint.setTextSize(button.height() / 4);
        float textWidth = paint.measureText(buttonText);
        c.drawText(buttonText, button.centerX() - textWidth / 2, button.centerY() + paint.getTextSize() / 3, paint);
        // Saved so the touch-up listener tests taps against the rectangle actually drawn on
        // screen.
        buttonInstance = button;
    }
}
