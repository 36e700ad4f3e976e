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

/**
 * Binds the view_dialog_deed layout, which holds two TextMedium views under a LinearLayout root.
 * inflate builds the tree and hands its root to bind, which looks up tv_deep_later and then
 * tv_deep_settings and stores both with the root. If either is missing, bind throws a
 * NullPointerException naming the first ID not found, so a returned holder has every field set.
 */
public final class ViewDialogDeedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextMedium tvDeepLater;

  @NonNull
  public final TextMedium tvDeepSettings;

  public ViewDialogDeedBinding(@NonNull LinearLayout rootView, @NonNull TextMedium tvDeepLater,
      @NonNull TextMedium tvDeepSettings) {
    this.rootView = rootView;
    this.tvDeepLater = tvDeepLater;
    this.tvDeepSettings = tvDeepSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogDeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogDeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root for bind; only when attachToParent is true is
    // it added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.view_dialog_deed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogDeedBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // id is set before each lookup, so if tv_deep_later is absent the break leaves id at
    // tv_deep_later and tv_deep_settings is not searched.
    missingId: {
      id = R.id.tv_deep_later;
      TextMedium tvDeepLater = ViewBindings.findChildViewById(rootView, id);
      if (tvDeepLater == null) {
        break missingId;
      }

      id = R.id.tv_deep_settings;
      TextMedium tvDeepSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvDeepSettings == null) {
        break missingId;
      }

      // Both text views share one type, so their argument order must match the constructor's, or
      // each field would point at the other view.
      return new ViewDialogDeedBinding((LinearLayout) rootView, tvDeepLater, tvDeepSettings);
    }
    // The stored numeric ID becomes package:type/name text so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
