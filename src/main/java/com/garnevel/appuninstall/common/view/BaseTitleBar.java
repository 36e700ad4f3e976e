/*
 * A title bar that inflates its own layout into itself. It exposes the title text view and the
 * back-button container, along with two setters for the title text and the back click.
 */
package com.garnevel.appuninstall.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.common.typeface.TextRegular;

public class BaseTitleBar extends FrameLayout {
    public final TextRegular titleView;
    public final LinearLayout backButton;

    public BaseTitleBar(@NonNull Context context) {
        this(context, null);
    }

    public BaseTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated views become children of this FrameLayout; the
        // lookups below depend on that.
        LayoutInflater.from(context).inflate(R.layout.view_base_title, this, true);

        // findViewById returns null if the layout lacks this id, and the setters would then throw.
        backButton = findViewById(R.id.common_title_back);
        titleView = findViewById(R.id.title_name);
    }

    public void setBarTitle(String title) {
        titleView.setText(title);
    }

    public void setReturnOnClickListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }
}
