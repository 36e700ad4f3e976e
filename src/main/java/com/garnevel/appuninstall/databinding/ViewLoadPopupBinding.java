/*
 * Binds the view_load_popup layout to its root LinearLayout and a single TextMedium view. inflate
 * builds the view tree and passes its root to bind, which succeeds only when a view with id
 * tv_popup_tip exists beneath that root.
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
import com.garnevel.appuninstall.common.typeface.TextMedium;

public final class ViewLoadPopupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextMedium tipText;

  public ViewLoadPopupBinding(@NonNull LinearLayout rootView, @NonNull TextMedium tipText) {
    this.rootView = rootView;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so the returned root is the popup
    // layout itself and not parent.
    View root = inflater.inflate(R.layout.view_load_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadPopupBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id left in id.
    int id;
    missingId: {
      id = R.id.tv_popup_tip;
      TextMedium tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      return new ViewLoadPopupBinding((LinearLayout) rootView, tipText);
    }
    // With only one lookup, reaching this line always means tv_popup_tip was missing.
    // getResourceName turns the int id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
