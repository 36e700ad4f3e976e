/*
 * Binds the view_app_bar layout, whose root is a RelativeLayout rather than a LinearLayout.
 * inflate builds the tree and passes its root to bind, which finds the commonTitleBack
 * LinearLayout and the titleName TextBold and stores them with the root. The first of the two not
 * found makes bind throw a NullPointerException naming its ID, and getRoot returns the
 * RelativeLayout type.
 */
package com.garnevel.appuninstall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.common.typeface.TextBold;

public final class ViewAppBarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout commonTitleBack;

  @NonNull
  public final TextBold titleName;

  public ViewAppBarBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout commonTitleBack, @NonNull TextBold titleName) {
    this.rootView = rootView;
    this.commonTitleBack = commonTitleBack;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets layout params come from parent while the returned view stays
    // the layout root; attaching happens by hand below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppBarBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // common_title_back is searched before title_name, so when both are missing the message names
    // common_title_back.
    missingId: {
      id = R.id.common_title_back;
      LinearLayout commonTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBack == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextBold titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      // The cast here is to RelativeLayout; a layout root of another type throws
      // ClassCastException.
      return new ViewAppBarBinding((RelativeLayout) rootView, commonTitleBack, titleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
