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
import com.garnevel.appuninstall.common.typeface.TextBold;

/**
 * Binds the view_dialog_remove layout, which holds four TextBold views under a LinearLayout root.
 * inflate builds the tree and hands the root to bind, which finds the cancel, confirm, info and
 * title views in that order and stores them with the root. A missing view makes bind throw a
 * NullPointerException naming the first ID not found, so a holder always has all four fields set.
 */
public final class ViewDialogRemoveBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextBold tvRemoveCancel;

  @NonNull
  public final TextBold tvRemoveConfirm;

  @NonNull
  public final TextBold tvRemoveInfo;

  @NonNull
  public final TextBold tvRemoveTitle;

  public ViewDialogRemoveBinding(@NonNull LinearLayout rootView,
      @NonNull TextBold tvRemoveCancel, @NonNull TextBold tvRemoveConfirm,
      @NonNull TextBold tvRemoveInfo, @NonNull TextBold tvRemoveTitle) {
    this.rootView = rootView;
    this.tvRemoveCancel = tvRemoveCancel;
    this.tvRemoveConfirm = tvRemoveConfirm;
    this.tvRemoveInfo = tvRemoveInfo;
    this.tvRemoveTitle = tvRemoveTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the returned view the layout root rather than parent;
    // attachToParent true adds it below, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_dialog_remove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogRemoveBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // Each lookup sets id before searching, so with tv_remove_confirm and tv_remove_title both
    // missing, the break at the confirm check leaves id at tv_remove_confirm.
    missingId: {
      id = R.id.tv_remove_cancel;
      TextBold tvRemoveCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveCancel == null) {
        break missingId;
      }

      id = R.id.tv_remove_confirm;
      TextBold tvRemoveConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveConfirm == null) {
        break missingId;
      }

      id = R.id.tv_remove_info;
      TextBold tvRemoveInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveInfo == null) {
        break missingId;
      }

      id = R.id.tv_remove_title;
      TextBold tvRemoveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveTitle == null) {
        break missingId;
      }

      // All four views are TextBold, so these arguments must follow the constructor's cancel,
      // confirm, info, title order; a swap compiles but would point each field at another view.
      return new ViewDialogRemoveBinding((LinearLayout) rootView, tvRemoveCancel, tvRemoveConfirm,
          tvRemoveInfo, tvRemoveTitle);
    }
    // The numeric ID is turned into its package:type/name text so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
