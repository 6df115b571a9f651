/*
 * Draws two circles whose horizontal positions follow the field fraction, which a repeating,
 * reversing ValueAnimator moves from 0 to 1 and back. Each update invalidates the view, and onDraw
 * places the dots from fraction. start creates the animator only when none exists and stop cancels
 * and drops it, so the animator field also serves as the running flag. Detaching from the window
 * stops it.
 */
package com.torrivo.svideo.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Two-dot loading indicator: a red and a cyan dot swap places back and forth while running.
 * start() and stop() may be called any number of times.
 */
public class DYLoadingView extends View {

    /**
     * Duration of one swap in ms; with REVERSE, a full there-and-back cycle takes twice this.
     */
    private static final long DURATION = 350;

    private Paint paintLeft;
    private Paint paintRight;
    private float radius;
    private float gap;
    /**
     * At 0 the dots are drawn in their starting places, at 1 swapped.
     */
    private float fraction = 0f;
    private ValueAnimator animator;

    public DYLoadingView(Context context) {
        this(context, null);
    }

    public DYLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DYLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = dp(5);
        gap = dp(2);
        paintLeft = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintLeft.setColor(0xFFFF4763);
        paintRight = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintRight.setColor(0xFF00EEEE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for two diameters plus the gap: with radius 5 dp and gap 2 dp that is 22 dp wide
        // and 10 dp high, plus padding; resolveSize lets the parent's constraints win.
        int width = (int) (radius * 4 + gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Each dot's centre sits radius plus half the gap from the middle, so at rest the dots are
        // gap apart; moving by 2 * offset puts each dot exactly where the other started.
        float offset = radius + gap / 2;
        float leftX = centerX - offset + 2 * offset * fraction;
        float rightX = centerX + offset - 2 * offset * fraction;
        // The right dot is drawn first, so the left one is painted on top where they overlap
        // mid-swap.
        canvas.drawCircle(rightX, centerY, radius, paintRight);
        canvas.drawCircle(leftX, centerY, radius, paintLeft);
    }

    /**
     * Starts the animation. Does nothing if it is already running.
     */
    public void start() {
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * Stops the animation and puts the dots back. Does nothing if it is not running.
     */
    public void stop() {
        if (animator == null) {
            return;
        }
        animator.cancel();
        animator = null;
        // Resets fraction so the next draw shows the dots at rest instead of frozen mid-swap.
        fraction = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Keeps the infinite animator from running and invalidating after the view leaves the
        // window.
        stop();
        super.onDetachedFromWindow();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
