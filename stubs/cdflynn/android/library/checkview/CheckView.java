// Stand-in for the CheckView library (cdflynn.android.library.checkview.CheckView), which no registry
// serves: a view that draws nothing until check() is called, then draws a ring and a tick inside it.
// Only the members the app calls.
package cdflynn.android.library.checkview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

public class CheckView extends View {

    private static final int STROKE_COLOR = 0xFF2E7D32;
    private static final int STROKE_WIDTH_DP = 4;
    private static final int DURATION_MS = 500;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mTick = new Path();
    private final Path mTickPart = new Path();
    private float mProgress;
    private boolean mChecked;

    public CheckView(Context context) {
        this(context, null);
    }

    public CheckView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        // Colour and stroke width are fixed here, and attrs reaches only the View superclass. In
        // the CheckView library, by contrast, the checkView_strokeColor and checkView_strokeWidth
        // layout attributes set them.
        mPaint.setColor(STROKE_COLOR);
        mPaint.setStrokeWidth(STROKE_WIDTH_DP * context.getResources().getDisplayMetrics().density);
    }

    /** Draws the tick, growing it from its short stroke to the end of its long one. */
    public void check() {
        mChecked = true;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(animation -> {
            mProgress = (Float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mChecked) {
            return;
        }
        float inset = mPaint.getStrokeWidth();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height) - 2 * inset;
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2;
        float cy = getPaddingTop() + height / 2;
        float radius = size / 2;
        canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius, -90, 360 * mProgress, false, mPaint);

        mTick.reset();
        mTick.moveTo(cx - radius * 0.45f, cy + radius * 0.02f);
        mTick.lineTo(cx - radius * 0.12f, cy + radius * 0.35f);
        mTick.lineTo(cx + radius * 0.48f, cy - radius * 0.30f);
        PathMeasure measure = new PathMeasure(mTick, false);
        mTickPart.reset();
        measure.getSegment(0, measure.getLength() * mProgress, mTickPart, true);
        canvas.drawPath(mTickPart, mPaint);
    }
}
