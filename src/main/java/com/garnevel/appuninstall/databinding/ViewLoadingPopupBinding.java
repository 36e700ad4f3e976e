/*
 * View binding for a loading popup layout with a LinearLayout root and one medium text tip.
 * inflate builds the tree and bind finds the tip, returning the binding or throwing a
 * NullPointerException that names the tip id.
 */
package com.garnevel.appuninstall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.publics.fonts.TextMedium;

public final class ViewLoadingPopupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextMedium tip;

  public ViewLoadingPopupBinding(@NonNull LinearLayout rootView, @NonNull TextMedium tip) {
    this.rootView = rootView;
    this.tip = tip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; the parent is added to only when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_loading_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single required child, any failure from bind names the tip id.
      id = R.id.tip;
      TextMedium tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a root of another type throws.
      return new ViewLoadingPopupBinding((LinearLayout) rootView, tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
