/*
 * Shows text in a font loaded from the app's assets, with a chosen weight and italic, and can add
 * an outline stroke and an offset shadow. The constructors read XML attributes into public fields
 * and then call applyFont to build the typeface. Setters update those fields and then rebuild the
 * font or redraw. onDraw paints in layers by calling the parent's drawing several times, changing
 * the paint style and the text color between passes, and restores the fill color at the end.
 */
package com.garnevel.appuninstall.common.typeface;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.garnevel.appuninstall.R;

import java.lang.reflect.Field;

import app.util.LogUtils;

public class TextRegular extends AppCompatTextView {
    /**
     * Used only in the stroke pass, so it has no effect unless hasStroke is true.
     */
    public int strokeColor = Color.BLACK;

    public float strokeWidth = 0f;

    /**
     * Derived in loadAttributes from strokeWidth > 0; setting this field directly does not change
     * strokeWidth.
     */
    public boolean hasStroke = false;

    /**
     * Path relative to the assets folder; when empty, applyFont returns without changing the
     * typeface.
     */
    public String fontPath = "";

    /**
     * Kept in 100..900 by loadAttributes and setFontWeight; only API 28+ uses it, as the 'wght'
     * axis.
     */
    public int fontWeight = 400;


    public boolean italic = false;

    public int shadowColor = Color.GRAY;

    public float shadowOffsetX = 0f;

    public float shadowOffsetY = 0f;

    public float shadowRadius = 0f;

    /**
     * Recomputed from the offsets and radius in loadAttributes and setShadow.
     */
    public boolean hasShadow = false;

    /**
     * True paints the shadow pass before the text, false paints it afterwards, on top of the text.
     */
    public boolean shadowBehind = true;

    public TextRegular(Context context) {
        super(context);
        loadAttributes(context, null);
    }

    public TextRegular(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public TextRegular(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    /**
     * The one-argument constructor passes null attrs, so every read below takes its default value;
     * any exception is logged, and the fields not yet read keep their initial values, with
     * applyFont never reached.
     */
    private void loadAttributes(Context context, @Nullable AttributeSet attrs) {
        // 读取属性，类比 TypedArray
        try (@SuppressLint("ResourceType") TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextRegular)) {

            String fontFileName = a.getString(R.styleable.TextRegular_TextRegularFont);
            if (!TextUtils.isEmpty(fontFileName)) {
                this.fontPath = fontFileName; // 比如 myfonts/Roboto.ttf // 加载自定义字体
            } else {
                // Used when the attribute is absent or empty.
                this.fontPath = "fonts/JetBrainsMono.ttf";
            }

            this.fontWeight = a.getInteger(R.styleable.TextRegular_fontWeight, 400);
            // Clamps to 100..900, e.g. 950 becomes 900 and 0 becomes 100.
            this.fontWeight = Math.max(100, Math.min(this.fontWeight, 900));

            this.italic = a.getBoolean(R.styleable.TextRegular_isItalic, false);


            strokeWidth = a.getDimension(R.styleable.TextRegular_strokeWidth, 0f);
            strokeColor = a.getColor(R.styleable.TextRegular_strokeColor, Color.BLACK);
            // A zero or negative width turns the stroke pass off.
            hasStroke = strokeWidth > 0;

            // shadow
            shadowOffsetX = a.getDimension(R.styleable.TextRegular_shadowOffsetX, 0f);
            shadowOffsetY = a.getDimension(R.styleable.TextRegular_shadowOffsetY, 0f);
            shadowRadius = a.getDimension(R.styleable.TextRegular_shadowRadius, 0f);
            shadowColor = a.getColor(R.styleable.TextRegular_shadowColor, Color.GRAY);
            // With both offsets at 0 and radius 0 this is false, so setting only shadowColor
            // enables nothing.
            hasShadow = shadowOffsetX != 0 || shadowOffsetY != 0 || shadowRadius > 0;

            shadowBehind = a.getBoolean(R.styleable.TextRegular_shadowBehind, true);

            // Called last so it uses the fontPath, weight and italic values read above.
            applyFont();
        } catch (Exception e) {
            LogUtils.error(e.toString());
        }

    }

    /**
     * Loads the asset once to check it, then builds the final typeface from it. On API 28+ a
     * Typeface.Builder applies variation settings, e.g. weight 700 with italic gives "'wght' 700,
     * 'ital' 1". Below that only the italic style is applied and the weight is ignored.
     */
    private void applyFont() {
        if (TextUtils.isEmpty(fontPath)) {
            return;
        }
        try {
            // If the asset cannot be loaded this throws, and the catch below switches to
            // Typeface.DEFAULT.
            Typeface baseTypeface = Typeface.createFromAsset(getContext().getAssets(), fontPath);
            if (baseTypeface == null) {
                return;
            }

            Typeface finalTypeface = baseTypeface;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Typeface.Builder builder = new Typeface.Builder(getContext().getAssets(), fontPath);
                // 注意 yours 字体具体支持哪些轴，要看字体文件头里的 "Variable Font Axes"
                // 比如你可能要写 "wght" 和/或 "ital" 或者其他轴名
                String axisSetting = "'wght' " + fontWeight;
                // 如果你想支持 italic 轴
                if (italic) {
                    axisSetting += ", 'ital' 1";
                }
                builder.setFontVariationSettings(axisSetting);

                finalTypeface = builder.build();
            } else {
                int style = Typeface.NORMAL;
                if (italic) {
                    style |= Typeface.ITALIC;
                }
                // The weight has no effect on this path; only the ITALIC style bit is applied.
                finalTypeface = Typeface.create(baseTypeface, style);
            }
            setTypeface(finalTypeface);

        } catch (Exception e) {
            LogUtils.error(e.toString());
            setTypeface(Typeface.DEFAULT);
        }
    }

    // 动态改变
    public void setFontWeight(int weight) {
        // Clamped the same way as the XML value; requestLayout follows because a new typeface can
        // change the text's measured width.
        this.fontWeight = Math.max(100, Math.min(weight, 900));
        applyFont();
        invalidate();
        requestLayout();
    }

    public int getFontWeight() {
        return fontWeight;
    }

    public boolean isItalic() {
        return italic;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
        applyFont();
        invalidate();
        requestLayout();
    }

    /**
     * Recomputes hasShadow the same way as loadAttributes, e.g. (2, 2, 0, color) gives true and
     * (0, 0, 0, color) gives false.
     */
    public void setShadow(float offsetX, float offsetY, float radius, int color) {
        this.shadowOffsetX = offsetX;
        this.shadowOffsetY = offsetY;
        this.shadowRadius = radius;
        this.shadowColor = color;
        this.hasShadow = (offsetX != 0f || offsetY != 0f) || radius > 0f;
        invalidate();
        requestLayout();
    }

    /**
     * Changes only whether the shadow is drawn before or after the text.
     */
    public void setDrawShadowBehind(boolean drawBehind) {
        this.shadowBehind = drawBehind;
        invalidate();
        requestLayout();
    }


    @Override
    public void onDraw(Canvas canvas) {
        // With no stroke and no shadow, TextView draws normally with no extra passes.
        if (!hasStroke && !hasShadow) {
            super.onDraw(canvas);
            return;
        }
        // Read before any pass, because each pass overwrites the current text color; it is used
        // for the fill and for the final restore.
        int fillColor = getCurrentTextColor();

        if (hasShadow && shadowBehind) {
            this.drawShadowText(canvas);
        }


        if (hasStroke) {
            // 描边
            drawStrokeText(canvas);
            // 填充
            drawFillText(canvas, fillColor);
        } else {
            // 不描边
            setTextColorUseReflection(fillColor);
            super.onDraw(canvas);
        }

        if (hasShadow && !shadowBehind) {
            this.drawShadowText(canvas);
        }

        // 恢复
        setTextColorUseReflection(fillColor);
    }


    /**
     * Paints the text once in shadowColor, moved by the offsets, and blurs it only when
     * shadowRadius > 0.
     */
    @SuppressLint("WrongCall")
    private void drawShadowText(Canvas canvas) {
        Paint paint = getPaint();
        // 进入“阴影”阶段
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        // 备份原颜色
        int prevColor = getCurrentTextColor();
        // 设阴影颜色
        setTextColorUseReflection(shadowColor);

        // 通过 Canvas.translate + Paint.setShadowLayer 实现阴影偏移
        canvas.save();
        // offset
        canvas.translate(shadowOffsetX, shadowOffsetY);

        // 开启阴影
        if (shadowRadius > 0) {
            // Offsets are 0 here because the canvas is already translated; a radius of 0 would
            // remove the layer, hence the check.
            paint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
        }
        super.onDraw(canvas);
        // 清除阴影
        if (shadowRadius > 0) {
            paint.clearShadowLayer();
        }
        // Undoes the translation so the later passes draw at the normal position.
        canvas.restore();

        // 恢复颜色
        setTextColorUseReflection(prevColor);
    }

    /**
     * Leaves the paint in STROKE style; onDraw always calls drawFillText next, which sets it back
     * to FILL.
     */
    @SuppressLint("WrongCall")
    private void drawStrokeText(Canvas canvas) {
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        setTextColorUseReflection(strokeColor);
        super.onDraw(canvas);
    }

    @SuppressLint("WrongCall")
    private void drawFillText(Canvas canvas, int fillColor) {
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        setTextColorUseReflection(fillColor);
        super.onDraw(canvas);
    }

    /**
     * Writes TextView's private mCurTextColor field, which TextView applies to its paint when
     * drawing, without going through setTextColor. If this fails, the error is logged and the
     * color stays unchanged.
     */
    private void setTextColorUseReflection(int color) {
        try {
            Field mCurTextColorField = TextView.class.getDeclaredField("mCurTextColor");
            mCurTextColorField.setAccessible(true);
            mCurTextColorField.set(this, color);
            mCurTextColorField.setAccessible(false);
        } catch (Exception e) {
            LogUtils.error(e.toString());
        }
    }

}
