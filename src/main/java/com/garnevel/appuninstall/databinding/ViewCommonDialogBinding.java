/*
 * View binding for a dialog layout with a bold title and three bold text actions (cancel, confirm
 * and contact) under a LinearLayout root. inflate builds the view tree and hands it to bind, which
 * resolves the four children in order and either wraps them with the root or throws, naming the
 * first one absent.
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
import com.garnevel.appuninstall.publics.fonts.TextBold;

public final class ViewCommonDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextBold tvCancel;

  @NonNull
  public final TextBold tvConfirm;

  @NonNull
  public final TextBold tvContact;

  @NonNull
  public final TextBold tvTitle;

  /**
   * Only the static factories below check that the views exist; this constructor stores whatever
   * it is given.
   */
  public ViewCommonDialogBinding(@NonNull LinearLayout rootView, @NonNull TextBold tvCancel,
      @NonNull TextBold tvConfirm, @NonNull TextBold tvContact, @NonNull TextBold tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContact = tvContact;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation; the explicit addView below runs only when attachToParent is
    // true and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_common_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so a break from this block leaves the absent view's
    // id, such as tv_contact when only that view is absent.
    missingId: {
      id = R.id.tv_cancel;
      TextBold tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextBold tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextBold tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextBold tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewCommonDialogBinding((LinearLayout) rootView, tvCancel, tvConfirm, tvContact,
          tvTitle);
    }
    // Reached only through a break; when all four lookups succeed, the method returns inside the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
