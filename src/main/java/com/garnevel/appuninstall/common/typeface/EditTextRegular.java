/*
 * An EditText that renders its text with an asset font and optional outline stroke and offset
 * shadow, configured from XML attributes and later setters. initAttributes reads the attributes,
 * derives hasStroke and hasShadow, and applies the font. When a stroke is set, it also makes the
 * text white. onDraw stacks base-draw passes: shadow behind, stroke in strokeColor, a fill that is
 * always white, then shadow in front. Between passes it writes TextView's private mCurTextColor by
 * reflection and restores the captured color at the end. Unlike the checkbox variant, most helpers
 * here are private.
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

import androidx.appcompat.widget.AppCompatEditText;

import com.garnevel.appuninstall.R;

import java.lang.reflect.Field;

import app.util.LogUtils;

public class EditTextRegular extends AppCompatEditText {
    public int strokeColor = Color.BLACK; //描边颜色
    public float strokeWidth = 0f;        //描边线宽
    /**
     * Set true only in initAttributes when strokeWidth > 0; no setter changes it.
     */
    public boolean hasStroke = false;
    public String fontPath = "";// TTF字体路径
    public int fontWeight = 400;            // 字体粗细
    public boolean italic = false; // 字体样式

    // 底部阴影相关字段
    public float shadowDx = 0f;// 阴影水平偏移量
    public float shadowDy = 0f;// 阴影垂直偏移量
    public float shadowRadius = 0f;// 阴影半径
    public int shadowColor = Color.GRAY;// 阴影颜色
    /**
     * Recomputed from offsets and radius in initAttributes and setShadow; a color alone doesn't
     * enable it.
     */
    public boolean hasShadow = false;// 是否有阴影
    public boolean shadowBehind = true;// 阴影绘制在文字背后

    /**
     * With null attrs, the defaults chosen in initAttributes apply, including the default font
     * path.
     */
    public EditTextRegular(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public EditTextRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public EditTextRegular(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    /**
     * 反射设置私有成员变量mCurTextColor定义的画笔颜色
     */
    private void setTextColorUseReflection(int color) {
        // Changes only the color used by the next base draw, leaving the color state list from
        // setTextColor in place; failures are logged and the color stays as it was.
        try {
            Field field = TextView.class.getDeclaredField("mCurTextColor");
            field.setAccessible(true);// 强制获取访问权限
            field.set(this, color);
            field.setAccessible(false);// 恢复访问权限设置
        } catch (Exception e) {
            LogUtils.error(e.toString());
        }
    }

    /**
     * 应用字体
     */
    private void applyFont() {
        // Nothing happens when the path is empty; initAttributes always fills it, so only a later
        // clear reaches this.
        if (!TextUtils.isEmpty(fontPath)) {
            try {
                Typeface baseTypeface = Typeface.createFromAsset(getContext().getAssets(), fontPath);
                if (baseTypeface != null) {
                    Typeface finalTypeface;
                    if (Build.VERSION.SDK_INT >= 28) {// android 9及以上版本
                        Typeface.Builder builder = new Typeface.Builder(getContext().getAssets(), fontPath);
                        // 设置字重
                        builder.setFontVariationSettings("'wght' " + fontWeight);
                        if (italic)
                            builder.setFontVariationSettings("'wght' " + fontWeight + ", 'ital' 1");
                        finalTypeface = builder.build();
                    } else {// 小于android 9的版本
                        // Before API 28 only italic or normal is applied; the weight has no
                        // effect.
                        finalTypeface = Typeface.create(baseTypeface, italic ? Typeface.ITALIC : Typeface.NORMAL);
                    }
                    setTypeface(finalTypeface);
                }
            } catch (Exception e) {
                LogUtils.error(e.toString());
                // On any load failure, falls back to the default typeface so text still shows.
                setTypeface(Typeface.DEFAULT);
            }
        }
    }

    /**
     * 绘制描边
     */
    @SuppressLint("WrongCall")
    private void drawStroke(Canvas canvas) {
        // Leaves the paint stroked in strokeColor; onDraw runs drawFill right after to reset it.
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        setTextColorUseReflection(strokeColor);
        super.onDraw(canvas);
    }

    /**
     * 绘制填充色
     */
    @SuppressLint("WrongCall")
    public final void drawFill(Canvas canvas) {
        // The fill is always white, whatever the current text color, so stroked text shows as
        // white with a strokeColor outline.
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0f);
        setTextColorUseReflection(Color.WHITE);
        super.onDraw(canvas);
    }

    /**
     * 绘制阴影
     */
    @SuppressLint("WrongCall")
    private void drawShadow(Canvas canvas) {
        // 1. 获取画笔并配置阴影
        Paint paint = getPaint();
        // The shadow copy is drawn filled, without outline, in shadowColor.
        paint.setStyle(Paint.Style.FILL);// 填充样式
        paint.setStrokeWidth(0f);// 去除描边（如果有的话）

        // 2. 配置阴影画笔
        int originalColor = getCurrentTextColor();
        setTextColorUseReflection(shadowColor);// 反射设置无描边阴影文字颜色

        // 3. 移动画布实现阴影偏移效果
        canvas.save();
        // The canvas translation supplies the offset, and the shadow layer only blurs. Example:
        // dx=-1, dy=2 shifts the copy 1 px left and 2 px down.
        canvas.translate(shadowDx, shadowDy);

        // 4.如果有阴影模糊效果
        if (shadowRadius > 0)
            paint.setShadowLayer(shadowRadius, 0, 0, shadowColor);

        // 5.绘制阴影文字
        super.onDraw(canvas);

        // 6. 清理阴影效果
        if (shadowRadius > 0)
            paint.clearShadowLayer();

        // 7.恢复画布状态
        canvas.restore();
        // Puts back the color read on entry so later passes start from the real text color.
        setTextColorUseReflection(originalColor);
    }

    /**
     * 第一步：加载描边、填充色、阴影ui(没考虑字体)
     */
    @Override
    public void onDraw(Canvas canvas) {
        // The plain path skips all reflection and extra passes.
        if (!hasStroke && !hasShadow) {// 既没描边也没阴影
            super.onDraw(canvas);
            return;
        }

        // 记录原始颜色
        int originalColor = getCurrentTextColor();


        // 第二步：绘制后置阴影(阴影在文字下方)
        if (hasShadow && shadowBehind)
            drawShadow(canvas);


        // 第三步：3、绘制描边+填充文字 或 4、纯文字
        if (hasStroke) {// 有描边
            // Stroke then white fill; the captured original color isn't used for the fill in this
            // class.
            drawStroke(canvas);
            drawFill(canvas);
        } else {// 纯文字
            // Resets the color before the plain pass in case an earlier pass changed it.
            setTextColorUseReflection(originalColor);
            super.onDraw(canvas);
        }

        // 第四步：5、由于是前置绘制模式，所以这里补充绘制前置阴影(阴影置于文字上方)
        if (hasShadow && !shadowBehind)
            drawShadow(canvas);

        // 恢复原始颜色
        setTextColorUseReflection(originalColor);
    }

    @SuppressLint("ResourceType")
    private void initAttributes(Context context, AttributeSet attrs) {
        try {
            // Every path must recycle this array; the nested catch recycles on failure and the
            // line after it recycles on success.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditTextRegular);
            try {
                String font = typedArray.getString(R.styleable.EditTextRegular_EditRegularFont);
                if (!TextUtils.isEmpty(font)) {
                    fontPath = font;
                } else {
                    // 设置默认字体
                    fontPath = "fonts/JetBrainsMono.ttf";
                }

                // Clamped on the next line: 1200 becomes 900, 0 becomes 100.
                fontWeight = typedArray.getInteger(R.styleable.EditTextRegular_EditFontWeight, 400);
                fontWeight = Math.max(100, Math.min(fontWeight, 900));// 限制范围
                italic = typedArray.getBoolean(R.styleable.EditTextRegular_EditIsItalic, false);

                // 描边设置
                strokeWidth = typedArray.getDimension(R.styleable.EditTextRegular_EditStrokeWidth, 0);
                strokeColor = typedArray.getColor(R.styleable.EditTextRegular_EditStrokeColor, Color.BLACK);
                if (strokeWidth > 0) {
                    hasStroke = true;
                    // Keeps the text color consistent with drawFill's white, and the color that
                    // onDraw captures and restores is then white as well.
                    setTextColor(Color.WHITE);// 设置输入框默认文字颜色：白色
                }

                // 阴影设置
                shadowDx = typedArray.getDimension(R.styleable.EditTextRegular_EditShadowOffsetX, 0f);
                shadowDy = typedArray.getDimension(R.styleable.EditTextRegular_EditShadowOffsetY, 0f);
                shadowRadius = typedArray.getDimension(R.styleable.EditTextRegular_EditShadowRadius, 0f);
                shadowColor = typedArray.getColor(R.styleable.EditTextRegular_EditShadowColor, Color.GRAY);
                // Example: all three zero means no shadow; radius=3 alone enables a blurred shadow
                // with no offset.
                hasShadow = (shadowDx != 0 || shadowDy != 0 || shadowRadius > 0);
                shadowBehind = typedArray.getBoolean(R.styleable.EditTextRegular_EditShadowBehind, true);

                // Called last so the typeface uses the weight and italic just read.
                applyFont();
            } catch (Throwable throwable) {
                // Recycles the array, keeps any recycle failure as suppressed and rethrows. The
                // outer catch logs exceptions, so fields already read keep their values and the
                // rest keep their defaults.
                if (typedArray != null) {
                    try {
                        typedArray.recycle();
                    } catch (Throwable t) {
                        throwable.addSuppressed(t);  // 将 recycle 的异常附加到原始异常
                    }
                }
                throw throwable;  // 重新抛出原始异常
            }
            // Success path recycles once; the failure path above has already recycled before
            // rethrowing.
            typedArray.recycle();
        } catch (Exception e) {
            // Logs only; the view is still built with the fields set so far.
            LogUtils.error(e.toString());
        }
    }

    // 公共方法供外部调用
    public void setShadow(float dx, float dy, float radius, int color) {
        this.shadowDx = dx;
        this.shadowDy = dy;
        this.shadowRadius = radius;
        this.shadowColor = color;
        // Same rule as initAttributes: any nonzero offset or a positive radius turns the shadow
        // on.
        this.hasShadow = (dx != 0 || dy != 0 || radius > 0);
        // Redraws with the new shadow and requests a new measure pass.
        invalidate();
        requestLayout();
    }

    public void setDrawShadowBehind(boolean behind) {
        this.shadowBehind = behind;
        invalidate();
        requestLayout();
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
        // Rebuilds the typeface so the change is visible, through variation settings on API 28 and
        // above.
        applyFont();
        invalidate();
        requestLayout();
    }

    public boolean isItalic() {
        return italic;
    }

    public void setFontWeight(int fontWeight) {
        // Same 100–900 clamp as initAttributes, applied before the typeface is rebuilt.
        this.fontWeight = Math.max(100, Math.min(fontWeight, 900));// 限制范围
        applyFont();
        invalidate();
        requestLayout();
    }

    public int getFontWeight() {
        return fontWeight;
    }
}
