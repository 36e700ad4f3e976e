/*
 * Edit text that picks its typeface from the EditTextMediumFont attribute in XML, or from the
 * medium font path string resource when that attribute is missing or empty, and hands the view and
 * path to TypefaceManager's shared instance. Views built with only a Context skip this and keep
 * the inherited typeface.
 */
package com.garnevel.appuninstall.publics.fonts;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.base.BaseApplication;

import typeface.TypefaceManager;

public class EditTextMedium extends AppCompatEditText {

    public EditTextMedium(Context context) {
        super(context);
    }

    /**
     * Runs once from the attribute constructor, after super has set the view up; the TypedArray is
     * recycled as soon as the font string is read.
     */
    private void applyFont(final Context context, final AttributeSet attrs) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditTextMedium);

        final String font = typedArray.getString(R.styleable.EditTextMedium_EditTextMediumFont);
        typedArray.recycle();
        // isEmpty covers both null and an empty value, so either one falls back to the default.
        if (!TextUtils.isEmpty(font)) {
            TypefaceManager.getInstance().setFont(this, font);
        } else {
            TypefaceManager.getInstance().setFont(this, BaseApplication.getContext().getString(R.string.font_medium_path));
        }
    }

    public EditTextMedium(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        applyFont(context, attrs);
    }

}
