/*
 * Check box that sets its typeface from the CheckBoxMediumFont XML attribute, falling back to the
 * medium font path string resource when the attribute is missing or empty. Only the attribute
 * constructor applies a font; the Context-only constructor keeps the inherited typeface.
 */
package com.garnevel.appuninstall.publics.fonts;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.base.BaseApplication;

import typeface.TypefaceManager;

public class CheckBoxMedium extends AppCompatCheckBox {

    public CheckBoxMedium(Context context) {
        super(context);
    }

    /**
     * Public and final, so it can be called again from outside; the TypedArray is recycled right
     * after the string is read because only that String is needed afterwards.
     */
    public final void applyFont(final Context context, final AttributeSet attrs) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CheckBoxMedium);

        final String font = typedArray.getString(R.styleable.CheckBoxMedium_CheckBoxMediumFont);
        typedArray.recycle();
        // TextUtils.isEmpty is true for null as well, so an unset attribute also takes the default
        // path.
        if (!TextUtils.isEmpty(font)) {
            TypefaceManager.getInstance().setFont(this, font);
        } else {
            TypefaceManager.getInstance().setFont(this, BaseApplication.getContext().getString(R.string.font_medium_path));
        }
    }

    public CheckBoxMedium(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        applyFont(context, attrs);
    }

}
