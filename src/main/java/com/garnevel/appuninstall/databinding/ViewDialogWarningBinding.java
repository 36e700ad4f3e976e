/*
 * Binds the view_dialog_warning layout to the root LinearLayout, an ImageView and a TextBold view.
 * The inflate overloads inflate the layout and hand its root to bind. bind looks both children up
 * by id and throws before any binding exists if either is missing.
 */
package com.garnevel.appuninstall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.common.typeface.TextBold;

public final class ViewDialogWarningBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextBold confirmText;

  public ViewDialogWarningBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeImage,
      @NonNull TextBold confirmText) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.confirmText = confirmText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added afterwards, so this method returns the inflated root
    // whichever way attachToParent is set. Setting that flag needs a non-null parent.
    View root = inflater.inflate(R.layout.view_dialog_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogWarningBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id left in id.
    int id;
    missingId: {
      id = R.id.image_close_warning;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.tv_warning_confirm;
      TextBold confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ViewDialogWarningBinding((LinearLayout) rootView, closeImage, confirmText);
    }
    // id here names whichever lookup failed first: image_close_warning if the ImageView is absent,
    // otherwise tv_warning_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
