/*
 * View binding for a payment dialog layout: a close image, two LinearLayout containers (one per
 * payment option) and a bold info text under a LinearLayout root. inflate builds the tree and
 * calls bind, which resolves the four children in order and either wraps them or throws a
 * NullPointerException naming the first absent id.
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

public final class ViewPayDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgCloseDialog;

  @NonNull
  public final LinearLayout layoutPayAli;

  @NonNull
  public final LinearLayout layoutPayGoogle;

  @NonNull
  public final TextBold tvInfo;

  /**
   * Stores the views as given; the checks that they are present happen in bind.
   */
  public ViewPayDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCloseDialog,
      @NonNull LinearLayout layoutPayAli, @NonNull LinearLayout layoutPayGoogle,
      @NonNull TextBold tvInfo) {
    this.rootView = rootView;
    this.imgCloseDialog = imgCloseDialog;
    this.layoutPayAli = layoutPayAli;
    this.layoutPayGoogle = layoutPayGoogle;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView below attaches the view only when attachToParent is true, where a
    // null parent would throw.
    View root = inflater.inflate(R.layout.view_pay_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPayDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go close image, first option container, second option container, info text, and id
    // is reassigned before each one, so after a break it names the first absent view; for example,
    // tv_info if only the info text is absent.
    missingId: {
      id = R.id.img_close_dialog;
      ImageView imgCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseDialog == null) {
        break missingId;
      }

      id = R.id.layout_pay_ali;
      LinearLayout layoutPayAli = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayAli == null) {
        break missingId;
      }

      id = R.id.layout_pay_google;
      LinearLayout layoutPayGoogle = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayGoogle == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextBold tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // Returned only when all four children were found and the root is a LinearLayout.
      return new ViewPayDialogBinding((LinearLayout) rootView, imgCloseDialog, layoutPayAli,
          layoutPayGoogle, tvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
