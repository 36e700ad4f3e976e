/*
 * View binding for an information dialog layout with a close image, a bold confirm text and a
 * medium title under a LinearLayout root. bind resolves these three children in order and returns
 * a binding that holds them, while inflate builds the tree, attaches it if asked and then calls
 * bind.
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
import com.garnevel.appuninstall.publics.fonts.TextBold;
import com.garnevel.appuninstall.publics.fonts.TextMedium;

public final class ViewInformDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgCloseDialog;

  @NonNull
  public final TextBold tvConfirm;

  @NonNull
  public final TextMedium tvTitle;

  public ViewInformDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgCloseDialog, @NonNull TextBold tvConfirm,
      @NonNull TextMedium tvTitle) {
    this.rootView = rootView;
    this.imgCloseDialog = imgCloseDialog;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInformDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInformDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; attachment happens below only on request,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_inform_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInformDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup, so breaking out of this block leaves the first absent
      // view's id; for example, img_close_dialog when the close image is absent.
      id = R.id.img_close_dialog;
      ImageView imgCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseDialog == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextBold tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextMedium tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ViewInformDialogBinding((LinearLayout) rootView, imgCloseDialog, tvConfirm,
          tvTitle);
    }
    // Reached only after a break, and reports the absent view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
