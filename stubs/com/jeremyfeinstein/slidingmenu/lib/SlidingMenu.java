// Stand-in for the SlidingMenu library (com.jeremyfeinstein.slidingmenu.lib.SlidingMenu), which no
// registry serves: a left-side menu that lies behind the content and is shown by sliding the content
// to the right. Only the members the app calls.
package com.jeremyfeinstein.slidingmenu.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

public class SlidingMenu extends FrameLayout {

    /** A swipe opens the menu only when it starts near the left edge. */
    public static final int TOUCHMODE_MARGIN = 0;
    /** A swipe opens the menu from anywhere on the content. */
    public static final int TOUCHMODE_FULLSCREEN = 1;
    /** No swipe opens the menu. */
    public static final int TOUCHMODE_NONE = 2;

    private static final int MARGIN_THRESHOLD_DP = 48;
    private static final int SLIDE_DURATION_MS = 250;
    private static final int FLING_VELOCITY_DP = 400;

    public interface OnClosedListener {
        void onClosed();
    }

    private final FrameLayout mBehind;
    private final FrameLayout mAbove;
    private final Paint mFadePaint = new Paint();
    private final int mTouchSlop;
    private final int mMarginThreshold;
    private final int mFlingVelocity;

    private int mTouchMode = TOUCHMODE_MARGIN;
    private int mBehindOffset;
    private int mShadowWidth;
    private Drawable mShadowDrawable;
    private float mFadeDegree;
    private boolean mMenuShowing;
    private OnClosedListener mOnClosedListener;
    private ValueAnimator mAnimator;

    // touch tracking
    private boolean mTracking;
    private boolean mDragging;
    private boolean mQuickReturn;
    private float mDownX;
    private float mDownY;
    private float mDragStartOffset;
    private VelocityTracker mVelocityTracker;

    public SlidingMenu(Context context) {
        super(context);
        mBehind = new FrameLayout(context);
        mBehind.setVisibility(View.INVISIBLE);
        mAbove = new FrameLayout(context);
        addView(mBehind, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mAbove, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        float density = context.getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mMarginThreshold = (int) (MARGIN_THRESHOLD_DP * density);
        mFlingVelocity = (int) (FLING_VELOCITY_DP * density);
        mFadePaint.setColor(Color.BLACK);
        setWillNotDraw(false);
    }

    /** The container that holds the activity's content. */
    public ViewGroup getContent() {
        return mAbove;
    }

    /** Puts the given view behind the content, in place of any earlier menu view. */
    public void setMenu(View view) {
        mBehind.removeAllViews();
        mBehind.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The container that holds the menu view. */
    public ViewGroup getMenuContainer() {
        return mBehind;
    }

    public void setTouchModeAbove(int touchMode) {
        mTouchMode = touchMode;
    }

    public void setShadowWidthRes(int resId) {
        mShadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    public void setShadowDrawable(int resId) {
        mShadowDrawable = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    /** The width of content that stays in sight when the menu is open. */
    public void setBehindOffsetRes(int resId) {
        mBehindOffset = getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    /** How dark the menu is when the content covers it, from 0 (not at all) to 1 (black). */
    public void setFadeDegree(float fadeDegree) {
        // Any value is taken here; the library throws IllegalStateException for a degree outside 0
        // to 1.
        mFadeDegree = fadeDegree;
        invalidate();
    }

    public void setOnClosedListener(OnClosedListener listener) {
        mOnClosedListener = listener;
    }

    public boolean isMenuShowing() {
        return mMenuShowing;
    }

    public void toggle() {
        if (mMenuShowing) {
            showContent();
        } else {
            showMenu();
        }
    }

    public void showMenu() {
        slideTo(true);
    }

    public void showContent() {
        slideTo(false);
    }

    private int getMaxOffset() {
        return Math.max(0, getWidth() - mBehindOffset);
    }

    private float getOffset() {
        return mAbove.getTranslationX();
    }

    private void setOffset(float offset) {
        // Only the content moves; the menu behind stays still, where the library by default also
        // scrolls it, more slowly than the content.
        mAbove.setTranslationX(offset);
        mBehind.setVisibility(offset > 0 ? View.VISIBLE : View.INVISIBLE);
        invalidate();
    }

    private void slideTo(final boolean open) {
        boolean changed = mMenuShowing != open;
        mMenuShowing = open;
        float target = open ? getMaxOffset() : 0;
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (!changed && getOffset() == target) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(getOffset(), target);
        mAnimator.setDuration(SLIDE_DURATION_MS);
        mAnimator.addUpdateListener(animation -> setOffset((Float) animation.getAnimatedValue()));
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mCancelled) {
                    return;
                }
                mAnimator = null;
                setOffset(open ? getMaxOffset() : 0);
                if (!open && mOnClosedListener != null) {
                    mOnClosedListener.onClosed();
                }
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        mAbove.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        mBehind.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - mBehindOffset), MeasureSpec.EXACTLY), heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int height = bottom - top;
        mAbove.layout(0, 0, right - left, height);
        mBehind.layout(0, 0, mBehind.getMeasuredWidth(), height);
        if (mAnimator == null && !mDragging) {
            setOffset(mMenuShowing ? getMaxOffset() : 0);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (child == mBehind && mFadeDegree > 0 && getMaxOffset() > 0) {
            // The menu darkens as the content covers it.
            float openFraction = getOffset() / getMaxOffset();
            mFadePaint.setAlpha((int) (mFadeDegree * 255 * (1 - openFraction)));
            canvas.drawRect(0, 0, getOffset(), getHeight(), mFadePaint);
        }
        return result;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mShadowDrawable != null && mShadowWidth > 0 && getOffset() > 0) {
            int left = (int) getOffset();
            mShadowDrawable.setBounds(left - mShadowWidth, 0, left, getHeight());
            mShadowDrawable.draw(canvas);
        }
    }

    /** Whether a touch that starts at x may move the menu. */
    private boolean touchAllowed(float x) {
        if (mMenuShowing) {
            // With the menu open, the content in sight can always be touched to close it.
            return x >= getOffset();
        }
        switch (mTouchMode) {
            case TOUCHMODE_FULLSCREEN:
                return true;
            case TOUCHMODE_MARGIN:
                return x <= mMarginThreshold;
            default:
                return false;
        }
    }

    private void startTracking(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mDragging = false;
        mTracking = touchAllowed(mDownX);
        mQuickReturn = mTracking && mMenuShowing;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
        }
        mVelocityTracker = VelocityTracker.obtain();
        mVelocityTracker.addMovement(ev);
    }

    private void checkStartDrag(MotionEvent ev) {
        if (!mTracking || mDragging) {
            return;
        }
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            if (mMenuShowing ? dx < 0 : dx > 0) {
                mDragging = true;
                mDownX = ev.getX();
                if (mAnimator != null) {
                    mAnimator.cancel();
                    mAnimator = null;
                }
                mDragStartOffset = getOffset();
                getParent().requestDisallowInterceptTouchEvent(true);
            } else if (!mMenuShowing) {
                mTracking = false;
            }
        } else if (Math.abs(dy) > mTouchSlop && !mMenuShowing) {
            mTracking = false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTracking(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mVelocityTracker != null) {
                    mVelocityTracker.addMovement(ev);
                }
                checkStartDrag(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mQuickReturn) {
                    mTracking = false;
                }
                break;
            default:
                break;
        }
        // With the menu open, touches on the content are kept from it: they close the menu.
        return mDragging || mQuickReturn;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTracking(ev);
                return mTracking;
            case MotionEvent.ACTION_MOVE:
                if (mVelocityTracker != null) {
                    mVelocityTracker.addMovement(ev);
                }
                checkStartDrag(ev);
                if (mDragging) {
                    float offset = mDragStartOffset + ev.getX() - mDownX;
                    setOffset(Math.max(0, Math.min(getMaxOffset(), offset)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    float velocity = 0;
                    if (mVelocityTracker != null) {
                        mVelocityTracker.addMovement(ev);
                        mVelocityTracker.computeCurrentVelocity(1000);
                        velocity = mVelocityTracker.getXVelocity();
                    }
                    boolean open;
                    if (Math.abs(velocity) > mFlingVelocity) {
                        open = velocity > 0;
                    } else {
                        open = getOffset() > getMaxOffset() / 2f;
                    }
                    // A drag that ends where it started still slides, so the listener hears of it.
                    mMenuShowing = !open;
                    slideTo(open);
                } else if (mQuickReturn && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    showContent();
                }
                mTracking = false;
                mQuickReturn = false;
                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                break;
            default:
                break;
        }
        return true;
    }
}
