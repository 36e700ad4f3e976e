/*
 * Binds the view_dialog_renew layout to typed fields: the root LinearLayout, an ImageView, two
 * TextMedium views and a TextBold view. Both inflate overloads end in bind. bind resolves every
 * child by id before the constructor runs, so a binding either holds all five views or is not
 * created.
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
import com.garnevel.appuninstall.common.typeface.TextMedium;

public final class ViewDialogRenewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextMedium renewText;

  @NonNull
  public final TextMedium renewInfo;

  @NonNull
  public final TextBold renewVersion;

  public ViewDialogRenewBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeImage,
      @NonNull TextMedium renewText, @NonNull TextMedium renewInfo,
      @NonNull TextBold renewVersion) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.renewText = renewText;
    this.renewInfo = renewInfo;
    this.renewVersion = renewVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogRenewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the new root rather than parent,
    // while a non-null parent still supplies layout params. The root is then added by hand below.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_dialog_renew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogRenewBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id left in id.
    int id;
    missingId: {
      id = R.id.image_close_renew;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.tv_renew;
      TextMedium renewText = ViewBindings.findChildViewById(rootView, id);
      if (renewText == null) {
        break missingId;
      }

      id = R.id.tv_renew_info;
      TextMedium renewInfo = ViewBindings.findChildViewById(rootView, id);
      if (renewInfo == null) {
        break missingId;
      }

      id = R.id.tv_renew_version;
      TextBold renewVersion = ViewBindings.findChildViewById(rootView, id);
      if (renewVersion == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise this throws
      // ClassCastException.
      return new ViewDialogRenewBinding((LinearLayout) rootView, closeImage, renewText, renewInfo,
          renewVersion);
    }
    // Reached only by a break, so id holds the first id in lookup order that has no view. If
    // tv_renew is absent, the message names it, and the two later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
