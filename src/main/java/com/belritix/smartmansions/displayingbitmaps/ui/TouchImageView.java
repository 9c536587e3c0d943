/*
 * The image matrix is the only transform. fitImage resets it to a centred fit whenever the
 * drawable or view size changes, the pinch listener scales it about the fingers, and drags
 * translate it. After every change, fixTranslation shifts it so an axis smaller than the view is
 * centred and a larger one leaves no gap at either edge. scale holds the zoom relative to the fit,
 * so 1 means fitted and dragging is disabled.
 */
package com.belritix.smartmansions.displayingbitmaps.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that fits its image, then zooms by pinching (1x to 4x) and pans by dragging,
 * keeping the image's edges inside the view.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;

    /**
     * Holds both the fit and the user's zoom and pan; it is reapplied with setImageMatrix after
     * each change.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Scratch array, reused to read the matrix without allocating on every gesture event.
     */
    private final float[] values = new float[9];
    private ScaleGestureDetector scaleDetector;
    private float scale = MIN_SCALE;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The MATRIX scale type is needed for setImageMatrix to take effect.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Clamps the accumulated zoom, then recomputes the step to apply. At scale 3.5 a
                // factor of 1.5 would give 5.25, so it is capped at 4 and the applied factor
                // becomes 4 / 3.5 ≈ 1.14.
                float newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
                factor = newScale / scale;
                scale = newScale;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                fixTranslation();
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    private void fitImage() {
        Drawable drawable = getDrawable();
        // setImageDrawable can run from the superclass constructor, before field initialisers have
        // set matrix, so matrix may still be null here.
        if (matrix == null) {
            return;
        }
        matrix.reset();
        scale = MIN_SCALE;
        // Without a laid-out view size or an intrinsic image size, the matrix stays the identity.
        // The fit is redone when onSizeChanged runs or a new drawable arrives.
        if (drawable != null && getWidth() > 0 && getHeight() > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // Takes the smaller ratio so the whole image fits. A 2000×1000 image in a 1080×1920
            // view gets fit 0.54, shows as 1080×540, and is moved down by (1920 − 540) / 2 = 690.
            float fit = Math.min((float) getWidth() / drawable.getIntrinsicWidth(),
                    (float) getHeight() / drawable.getIntrinsicHeight());
            matrix.setScale(fit, fit);
            matrix.postTranslate((getWidth() - drawable.getIntrinsicWidth() * fit) / 2,
                    (getHeight() - drawable.getIntrinsicHeight() * fit) / 2);
        }
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event first, so pinches are tracked alongside the drag
        // handling below.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Drags pan only when zoomed in and not during a pinch. lastX and lastY are still
                // updated below, so panning after a pinch doesn't jump.
                if (dragging && !scaleDetector.isInProgress() && scale > MIN_SCALE) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    fixTranslation();
                    setImageMatrix(matrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A release counts as a click unless a pinch is still under way.
                if (!scaleDetector.isInProgress()) {
                    performClick();
                }
                dragging = false;
                break;
            // Lifting one of two fingers stops dragging until the next gesture starts with a new
            // first touch.
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        // Always consumes the event so the rest of the gesture keeps arriving here.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void fixTranslation() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        matrix.getValues(values);
        // The displayed size is the intrinsic size times the scale currently in the matrix.
        float imageWidth = drawable.getIntrinsicWidth() * values[Matrix.MSCALE_X];
        float imageHeight = drawable.getIntrinsicHeight() * values[Matrix.MSCALE_Y];
        float dx = fix(values[Matrix.MTRANS_X], getWidth(), imageWidth);
        float dy = fix(values[Matrix.MTRANS_Y], getHeight(), imageHeight);
        matrix.postTranslate(dx, dy);
    }

    /**
     * Returns the shift that brings trans into range. If the content fits, it is centred: view
     * 1000, content 600, trans 100 gives 200 − 100 = 100. Otherwise trans must lie in [view −
     * content, 0]: with view 1000 and content 2000, trans −1200 gives 200, trans 50 gives −50, and
     * trans −400 gives 0.
     */
    private static float fix(float trans, float viewSize, float contentSize) {
        float min;
        float max;
        if (contentSize <= viewSize) {
            min = 0;
            max = viewSize - contentSize;
            return (min + max) / 2 - trans;
        }
        min = viewSize - contentSize;
        max = 0;
        if (trans < min) {
            return min - trans;
        }
        if (trans > max) {
            return max - trans;
        }
        return 0;
    }
}
