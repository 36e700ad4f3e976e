/*
 * Image view that clips its drawing to a circle or a rounded rectangle and can stroke a border
 * along the same outline. Attributes read once in the constructor set the border color (white by
 * default), border width, corner radius and circle mode. onDraw rebuilds the shared path from the
 * current size on every draw, clips the image to it, and draws the border after the clip is
 * restored so the stroke is not cut.
 */
package com.garnevel.appuninstall.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.garnevel.appuninstall.R;

/**
 * 圆形或圆角头像，可带边框
 */
public class RoundImage extends AppCompatImageView {
    public int borderColor;
    public int borderWidth;
    public int cornerRadius;
    public boolean isCircle;

    /**
     * Reused on every draw instead of allocated per frame; their contents are overwritten each
     * time.
     */
    public final Path clipPath = new Path();
    public final RectF rect = new RectF();
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundImage(Context context) {
        this(context, null);
    }

    public RoundImage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImage);
        borderColor = a.getColor(R.styleable.RoundImage_border_color, Color.WHITE);
        borderWidth = a.getDimensionPixelSize(R.styleable.RoundImage_border_width, 0);
        cornerRadius = a.getDimensionPixelSize(R.styleable.RoundImage_corner_radius, 0);
        isCircle = a.getBoolean(R.styleable.RoundImage_is_circle, false);
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        // 边框画在内侧，裁剪与边框共用同一形状
        float inset = borderWidth / 2f;
        // Insetting by half the stroke keeps the border inside the view: a 4 px border on a 100 px
        // view gives a rect from 2 to 98, and the centered 4 px stroke then covers 0 to 100.
        rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        clipPath.reset();
        if (isCircle) {
            // The radius comes from the shorter side of the inset rect, so a non-square view gets
            // a centered circle that fits: a 100x60 view with no border gives radius 30.
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(rect.width(), rect.height()) / 2f, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        // Saving and restoring limits the clip to the image; without it the border drawn
        // afterwards would also be clipped.
        int count = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(count);
        // A zero width skips the border; color and width are set here on each draw, so changes to
        // the public fields take effect on the next draw.
        if (borderWidth > 0) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            canvas.drawPath(clipPath, borderPaint);
        }
    }
}
