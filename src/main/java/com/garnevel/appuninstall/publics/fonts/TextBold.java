/*
 * Text view that applies a bold typeface: the BoldFont XML attribute names the font path, and when
 * it is missing or empty the bold font path string resource is used instead. The font is set only
 * through the attribute constructor; the Context-only constructor leaves the inherited typeface.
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

public class TextBold extends AppCompatTextView {

    public TextBold(Context context) {
        super(context);
    }

    /**
     * Reads the single attribute, recycles the TypedArray at once, then passes the chosen path to
     * TypefaceManager's shared instance.
     */
    private void applyFont(final Context context, final AttributeSet attrs) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextBold);

        final String font = typedArray.getString(R.styleable.TextBold_BoldFont);
        typedArray.recycle();
        if (!TextUtils.isEmpty(font)) {
            TypefaceManager.getInstance().setFont(this, font);
        } else {
            // The default comes from the application-level context of BaseApplication rather than
            // the view's own context.
            TypefaceManager.getInstance().setFont(this, BaseApplication.getContext().getString(R.string.font_bold_path));
        }
    }

    public TextBold(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        applyFont(context, attrs);
    }

}
