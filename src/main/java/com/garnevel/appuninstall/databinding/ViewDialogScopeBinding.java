/*
 * Binds the view_dialog_scope layout to typed fields: the root LinearLayout, a CheckBoxMedium, a
 * nested LinearLayout, four TextMedium views and a plain View. Callers inflate it through either
 * inflate overload or hand an already inflated root to bind. bind checks all seven children by id
 * and builds the binding only once every one is found.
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
import com.garnevel.appuninstall.common.typeface.CheckBoxMedium;
import com.garnevel.appuninstall.common.typeface.TextMedium;

public final class ViewDialogScopeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBoxMedium checkBox;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextMedium agreeText;

  @NonNull
  public final TextMedium exitText;

  @NonNull
  public final TextMedium policyText;

  @NonNull
  public final TextMedium serviceText;

  @NonNull
  public final View dividerLine;

  public ViewDialogScopeBinding(@NonNull LinearLayout rootView, @NonNull CheckBoxMedium checkBox,
      @NonNull LinearLayout bottomLayout, @NonNull TextMedium agreeText,
      @NonNull TextMedium exitText, @NonNull TextMedium policyText,
      @NonNull TextMedium serviceText, @NonNull View dividerLine) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.bottomLayout = bottomLayout;
    this.agreeText = agreeText;
    this.exitText = exitText;
    this.policyText = policyText;
    this.serviceText = serviceText;
    this.dividerLine = dividerLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogScopeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's own layout_ attributes get no LayoutParams until the
    // view is later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogScopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets matching LayoutParams. Attaching is done separately so the
    // returned view is always the layout root, not parent. attachToParent true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.view_dialog_scope, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogScopeBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id left in id.
    int id;
    missingId: {
      id = R.id.check_box_scope;
      CheckBoxMedium checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // findChildViewById searches rootView's children and their descendants, so bottomLayout and
      // the views after it need not be direct children of the root.
      id = R.id.layout_bottom;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.tv_scope_agree;
      TextMedium agreeText = ViewBindings.findChildViewById(rootView, id);
      if (agreeText == null) {
        break missingId;
      }

      id = R.id.tv_scope_exit;
      TextMedium exitText = ViewBindings.findChildViewById(rootView, id);
      if (exitText == null) {
        break missingId;
      }

      id = R.id.tv_scope_policy;
      TextMedium policyText = ViewBindings.findChildViewById(rootView, id);
      if (policyText == null) {
        break missingId;
      }

      id = R.id.tv_scope_service;
      TextMedium serviceText = ViewBindings.findChildViewById(rootView, id);
      if (serviceText == null) {
        break missingId;
      }

      id = R.id.view_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or it throws ClassCastException.
      return new ViewDialogScopeBinding((LinearLayout) rootView, checkBox, bottomLayout, agreeText,
          exitText, policyText, serviceText, dividerLine);
    }
    // Only the first missing id is reported. With both check_box_scope and view_line absent, the
    // message names check_box_scope, since the lookups stop at the first break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
