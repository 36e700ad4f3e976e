package com.garnevel.appuninstall.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.garnevel.appuninstall.R;

import app.util.SystemUtils;

/**
 * A spinning loading indicator made of fading spokes.
 */
public class LoadPopup extends View {

    /**
     * Must divide 360 evenly; 30 gives 12 spokes.
     */
    public static final int DEGREES_PER_TICK = 30;

    /** The number of spokes in the indicator. */
    public static final int TICK_COUNT = 360 / DEGREES_PER_TICK;

    /** The color of the indicator. */
    public int color;

    /** The size of the indicator. */
    public int size;

    /** The current frame, from 0 to TICK_COUNT - 1. */
    public int frame = 0;

    /**
     * The paint object.
     */
    public Paint paint;

    public ValueAnimator animator;


    /*
     * Animator update listener
     */
    public final ValueAnimator.AnimatorUpdateListener updateListener = animation -> {
        // Frame runs 0..TICK_COUNT-1, and each step rotates the whole indicator by one spoke.
        frame = (int) animation.getAnimatedValue();
        invalidate();
    };

    /**
     * Creates a new indicator with a default size of 32dp and a default color of Color.WHITE.
     *
     * @param context the application's context.
     */
    public LoadPopup(Context context) {
        this(context, null);
    }

    /**
     * Creates a new indicator with attributes provided by set.
     *
     * @param context the application's context.
     * @param set pre-set attributes.
     */
    public LoadPopup(Context context, AttributeSet set) {
        super(context, set);

        TypedArray a = getContext().obtainStyledAttributes(set, R.styleable.LoadPopup);
        size = a.getDimensionPixelSize(R.styleable.LoadPopup_size,
                SystemUtils.dp2px(getContext(), 32.0F));
        color = a.getInt(R.styleable.LoadPopup_android_color, Color.WHITE);
        a.recycle();
        initPaint();
    }

    /**
     * Draws the spokes of the indicator.
     *
     * @param canvas the canvas on which to draw.
     * @param angleOffset the offset of the spokes
     */
    public final void drawSpokes(Canvas canvas, int angleOffset) {
        // Bar width is size/12 and length is size/6, e.g. size 96px gives 8px wide and 16px long.
        int barWidth = size / 12;
        int barHeight = size / 6;
        paint.setStrokeWidth(barWidth);
        canvas.rotate(angleOffset, size >> 1, size  >> 1);
        canvas.translate(size >> 1, size >> 1);
        for (int i = 0; i < TICK_COUNT; i++) {
            canvas.rotate(DEGREES_PER_TICK);
            // Alpha ramps with the spoke index, so the first spoke is about 21 and the last is
            // fully opaque at 255.
            paint.setAlpha((int) ((i + 1) * 255.0f / TICK_COUNT));
            // Move out to the rim, inset by half the bar width so the round cap stays inside the
            // view. The next translate returns to the centre before the following rotation.
            canvas.translate(0, (-size >> 1) + (barWidth >> 1));
            canvas.drawLine(0, 0, 0, barHeight, paint);
            canvas.translate(0, (size >> 1) - (barWidth >> 1));
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // Restoring to this count undoes the rotate and translate calls made in drawSpokes.
        int count =
                canvas.saveLayer(
                        0,
                        0,
                        getWidth(),
                        getHeight(),
                        null,
                        Canvas.ALL_SAVE_FLAG);

        int timeDegrees = frame * DEGREES_PER_TICK;
        drawSpokes(canvas, timeDegrees);
        canvas.restoreToCount(count);
    }


    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs; the view is always a size-by-size square.
        setMeasuredDimension(size, size);
    }

    public final void initPaint(){
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void startAnimation(){
        if (animator == null) {
            // Steps 0..11 over 600ms, so each spoke position is shown about 50ms.
            animator = ValueAnimator.ofInt(0, TICK_COUNT - 1);
            animator.addUpdateListener(updateListener);
            animator.setDuration(600);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        }else{
            if (!animator.isStarted()){
                animator.start();
            }
        }
    }

    public void stopAnimation(){
        if (animator != null) {
            // The animator is cancelled and dropped, so the next startAnimation builds a fresh one
            // with the listener attached once.
            animator.removeUpdateListener(updateListener);
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Sets the color to c.
     *
     * @param c the new color.
     */
    public void setColor(int c) {
        color = c;
        paint.setColor(color);
        invalidate();
    }

    public void setSize(int size) {
        this.size = size;
        requestLayout();
    }
}
