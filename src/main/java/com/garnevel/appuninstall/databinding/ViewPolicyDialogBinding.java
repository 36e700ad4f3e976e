/*
 * Binds the views of the policy dialog layout to typed final fields so callers reach them without
 * repeated lookups. A caller either inflates the layout through an inflate overload, which then
 * calls bind, or passes an already inflated root to bind directly. bind looks up each child by id
 * and fails fast with the resource name of the first absent view, so a constructed binding never
 * holds a null field. The root must be a LinearLayout, and getRoot returns that same view.
 */
package com.garnevel.appuninstall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.publics.fonts.CheckBoxMedium;
import com.garnevel.appuninstall.publics.fonts.TextMedium;

public final class ViewPolicyDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBoxMedium checkbox;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutContact;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextMedium tvAgree;

  @NonNull
  public final TextMedium tvAgreement;

  @NonNull
  public final TextMedium tvExit;

  @NonNull
  public final TextMedium tvPolicy;

  @NonNull
  public final TextMedium tvTitle;

  @NonNull
  public final View viewCover;

  @NonNull
  public final View viewLine;

  /**
   * Stores the given views without any check; bind is the path that verifies each one exists
   * before calling this.
   */
  public ViewPolicyDialogBinding(@NonNull LinearLayout rootView, @NonNull CheckBoxMedium checkbox,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutContact,
      @NonNull ScrollView scrollview, @NonNull TextMedium tvAgree, @NonNull TextMedium tvAgreement,
      @NonNull TextMedium tvExit, @NonNull TextMedium tvPolicy, @NonNull TextMedium tvTitle,
      @NonNull View viewCover, @NonNull View viewLine) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.layoutBottom = layoutBottom;
    this.layoutContact = layoutContact;
    this.scrollview = scrollview;
    this.tvAgree = tvAgree;
    this.tvAgreement = tvAgreement;
    this.tvExit = tvExit;
    this.tvPolicy = tvPolicy;
    this.tvTitle = tvTitle;
    this.viewCover = viewCover;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPolicyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied and the view is left detached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPolicyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout params can be generated from it; attachToRoot is always
    // false, so inflate returns the layout's own root rather than parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.view_policy_dialog, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPolicyDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // A failed lookup jumps straight past the return with id still set. The lookups follow field
    // order, so a layout missing both tv_agree and tv_exit reports only tv_agree.
    missingId: {
      id = R.id.checkbox;
      CheckBoxMedium checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_contact;
      LinearLayout layoutContact = ViewBindings.findChildViewById(rootView, id);
      if (layoutContact == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextMedium tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextMedium tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextMedium tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextMedium tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextMedium tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_cover;
      View viewCover = ViewBindings.findChildViewById(rootView, id);
      if (viewCover == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ViewPolicyDialogBinding((LinearLayout) rootView, checkbox, layoutBottom,
          layoutContact, scrollview, tvAgree, tvAgreement, tvExit, tvPolicy, tvTitle, viewCover,
          viewLine);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so with tv_title
    // absent the message ends in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound dialog.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
