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

/**
 * Binds the view_dialog_defray layout: an ImageView, two LinearLayouts and a TextBold under a
 * LinearLayout root. inflate builds the tree and passes its root to bind, which looks up the four
 * children in order and, once all are found, builds the holder. The first view not found ends bind
 * with a NullPointerException naming its ID, so a returned holder never has a null field.
 */
public final class ViewDialogDefrayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageCloseDefray;

  @NonNull
  public final LinearLayout layoutDefrayAli;

  @NonNull
  public final LinearLayout layoutDefrayGoogle;

  @NonNull
  public final TextBold tvDefrayInfo;

  public ViewDialogDefrayBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageCloseDefray, @NonNull LinearLayout layoutDefrayAli,
      @NonNull LinearLayout layoutDefrayGoogle, @NonNull TextBold tvDefrayInfo) {
    this.rootView = rootView;
    this.imageCloseDefray = imageCloseDefray;
    this.layoutDefrayAli = layoutDefrayAli;
    this.layoutDefrayGoogle = layoutDefrayGoogle;
    this.tvDefrayInfo = tvDefrayInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogDefrayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogDefrayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself; when attachToParent is true the root is added
    // to parent below, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_dialog_defray, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogDefrayBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // The search order is image_close_defray, layout_defray_ali, layout_defray_google,
    // tv_defray_info; with layout_defray_ali and tv_defray_info both missing, id stops at
    // layout_defray_ali and only that ID is reported.
    missingId: {
      id = R.id.image_close_defray;
      ImageView imageCloseDefray = ViewBindings.findChildViewById(rootView, id);
      if (imageCloseDefray == null) {
        break missingId;
      }

      id = R.id.layout_defray_ali;
      LinearLayout layoutDefrayAli = ViewBindings.findChildViewById(rootView, id);
      if (layoutDefrayAli == null) {
        break missingId;
      }

      id = R.id.layout_defray_google;
      LinearLayout layoutDefrayGoogle = ViewBindings.findChildViewById(rootView, id);
      if (layoutDefrayGoogle == null) {
        break missingId;
      }

      id = R.id.tv_defray_info;
      TextBold tvDefrayInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDefrayInfo == null) {
        break missingId;
      }

      // layoutDefrayAli and layoutDefrayGoogle are both LinearLayout, so swapping them in this
      // call still compiles but swaps which view each field refers to.
      return new ViewDialogDefrayBinding((LinearLayout) rootView, imageCloseDefray, layoutDefrayAli,
          layoutDefrayGoogle, tvDefrayInfo);
    }
    // getResourceName turns the saved numeric ID into its package:type/name text for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
