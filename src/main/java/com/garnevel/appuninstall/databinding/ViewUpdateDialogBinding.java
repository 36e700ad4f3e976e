/*
 * Binds the update dialog layout, a close image, two TextMedium labels and a TextBold label under
 * a LinearLayout root. Callers inflate it through inflate, which delegates to bind, or bind an
 * existing root. bind resolves the four child views one by one and, on the first missing one,
 * throws a NullPointerException naming that id, so every field of a returned binding is set.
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

public final class ViewUpdateDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgCloseDialog;

  @NonNull
  public final TextMedium tvUpdate;

  @NonNull
  public final TextMedium tvUpdateInfo;

  @NonNull
  public final TextBold tvVersionName;

  public ViewUpdateDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgCloseDialog, @NonNull TextMedium tvUpdate,
      @NonNull TextMedium tvUpdateInfo, @NonNull TextBold tvVersionName) {
    this.rootView = rootView;
    this.imgCloseDialog = imgCloseDialog;
    this.tvUpdate = tvUpdate;
    this.tvUpdateInfo = tvUpdateInfo;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so XML layout params on the root are not applied and the view starts
    // detached, left for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by addView below, and a null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.view_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUpdateDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run img_close_dialog, tv_update, tv_update_info, tv_version_name; if both tv_update
    // and tv_version_name are absent, only tv_update is named in the error.
    missingId: {
      id = R.id.img_close_dialog;
      ImageView imgCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseDialog == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextMedium tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tv_update_info;
      TextMedium tvUpdateInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateInfo == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextBold tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // All four views were found; the unchecked cast requires the root to be a LinearLayout.
      return new ViewUpdateDialogBinding((LinearLayout) rootView, imgCloseDialog, tvUpdate,
          tvUpdateInfo, tvVersionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
