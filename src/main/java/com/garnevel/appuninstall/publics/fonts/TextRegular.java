/*
 * Text view that sets a regular typeface from the RegularFont XML attribute, falling back to the
 * regular font path string resource when the attribute is missing or empty, and applies it through
 * TypefaceManager's shared instance. A view built with only a Context keeps the inherited
 * typeface.
 */
package com.garnevel.appuninstall.publics.fonts;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.base.BaseApplication;

import typeface.TypefaceManager;

public class TextRegular extends AppCompatTextView {

    public TextRegular(Context context) {
        super(context);
    }

    /**
     * Reads the attribute, recycles the TypedArray immediately, then picks the given path or the
     * regular default.
     */
    private void applyFont(final Context context, final AttributeSet attrs) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextRegular);

        final String font = typedArray.getString(R.styleable.TextRegular_RegularFont);
        typedArray.recycle();
        if (!TextUtils.isEmpty(font)) {
            TypefaceManager.getInstance().setFont(this, font);
        } else {
            TypefaceManager.getInstance().setFont(this, BaseApplication.getContext().getString(R.string.font_regular_path));
        }
    }

    /**
     * The only constructor that styles the view: super runs first so the view exists before its
     * font is replaced.
     */
    public TextRegular(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        applyFont(context, attrs);
    }

}
