/*
 * Binds the activity_mine layout to twenty-one child views plus its LinearLayout root, mixing
 * platform widgets with the app's TextMedium, TextBold and RoundImage types. inflate builds the
 * layout and passes its root to bind. bind looks up each child by id in a fixed order and either
 * returns a fully populated object or throws on the first absent id. All fields are final, and
 * none is null once bind has run the constructor.
 */
package com.garnevel.appuninstall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.common.typeface.TextBold;
import com.garnevel.appuninstall.common.typeface.TextMedium;
import com.garnevel.appuninstall.common.view.RoundImage;

public final class ActivityMineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A platform CheckBox, unlike the app's own text types used by most fields here.
   */
  @NonNull
  public final CheckBox cbUnDeep;

  @NonNull
  public final RelativeLayout layoutUnDeep;

  @NonNull
  public final LinearLayout layoutUnInfo;

  @NonNull
  public final LinearLayout layoutUnOut;

  @NonNull
  public final RelativeLayout layoutUnPolicy;

  @NonNull
  public final RelativeLayout layoutUnService;

  @NonNull
  public final LinearLayout layoutUnUser;

  @NonNull
  public final RelativeLayout layoutUnVersion;

  @NonNull
  public final TextMedium tvEmail;

  @NonNull
  public final TextMedium tvNew;

  @NonNull
  public final TextMedium tvPolicy;

  @NonNull
  public final TextMedium tvService;

  @NonNull
  public final TextMedium tvUnClear;

  /**
   * tvUnLogin, tvUnUserName and tvUnVersion are TextBold; the other text fields are TextMedium.
   */
  @NonNull
  public final TextBold tvUnLogin;

  @NonNull
  public final TextMedium tvUnSignOut;

  @NonNull
  public final TextMedium tvUnUserAccount;

  @NonNull
  public final TextBold tvUnUserName;

  @NonNull
  public final TextBold tvUnVersion;

  @NonNull
  public final TextMedium tvVersion;

  /**
   * RoundImage is the app's own view type, so the view under user_un_head must be one.
   */
  @NonNull
  public final RoundImage userUnHead;

  /**
   * Typed as a plain View, so any view carrying v_red_dot is accepted.
   */
  @NonNull
  public final View vRedDot;

  /**
   * Parameters follow the field order; the constructor copies them without any checks.
   */
  public ActivityMineBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbUnDeep,
      @NonNull RelativeLayout layoutUnDeep, @NonNull LinearLayout layoutUnInfo,
      @NonNull LinearLayout layoutUnOut, @NonNull RelativeLayout layoutUnPolicy,
      @NonNull RelativeLayout layoutUnService, @NonNull LinearLayout layoutUnUser,
      @NonNull RelativeLayout layoutUnVersion, @NonNull TextMedium tvEmail,
      @NonNull TextMedium tvNew, @NonNull TextMedium tvPolicy, @NonNull TextMedium tvService,
      @NonNull TextMedium tvUnClear, @NonNull TextBold tvUnLogin, @NonNull TextMedium tvUnSignOut,
      @NonNull TextMedium tvUnUserAccount, @NonNull TextBold tvUnUserName,
      @NonNull TextBold tvUnVersion, @NonNull TextMedium tvVersion, @NonNull RoundImage userUnHead,
      @NonNull View vRedDot) {
    this.rootView = rootView;
    this.cbUnDeep = cbUnDeep;
    this.layoutUnDeep = layoutUnDeep;
    this.layoutUnInfo = layoutUnInfo;
    this.layoutUnOut = layoutUnOut;
    this.layoutUnPolicy = layoutUnPolicy;
    this.layoutUnService = layoutUnService;
    this.layoutUnUser = layoutUnUser;
    this.layoutUnVersion = layoutUnVersion;
    this.tvEmail = tvEmail;
    this.tvNew = tvNew;
    this.tvPolicy = tvPolicy;
    this.tvService = tvService;
    this.tvUnClear = tvUnClear;
    this.tvUnLogin = tvUnLogin;
    this.tvUnSignOut = tvUnSignOut;
    this.tvUnUserAccount = tvUnUserAccount;
    this.tvUnUserName = tvUnUserName;
    this.tvUnVersion = tvUnVersion;
    this.tvVersion = tvVersion;
    this.userUnHead = userUnHead;
    this.vRedDot = vRedDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent only supplies layout params,
    // and the explicit addView below does the attaching, so root stays the layout's top view.
    View root = inflater.inflate(R.layout.activity_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any required id, so this method never returns a
    // partial binding.
    return bind(root);
  }

  @NonNull
  public static ActivityMineBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, which is the id reported if the block is left early.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call.
    missingId: {
      id = R.id.cb_un_deep;
      // Each lookup searches only the descendants of rootView; a match of the wrong class fails
      // with ClassCastException at the assignment, not with the missing-view exception.
      CheckBox cbUnDeep = ViewBindings.findChildViewById(rootView, id);
      if (cbUnDeep == null) {
        break missingId;
      }

      id = R.id.layout_un_deep;
      RelativeLayout layoutUnDeep = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnDeep == null) {
        break missingId;
      }

      id = R.id.layout_un_info;
      LinearLayout layoutUnInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnInfo == null) {
        break missingId;
      }

      id = R.id.layout_un_out;
      LinearLayout layoutUnOut = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnOut == null) {
        break missingId;
      }

      id = R.id.layout_un_policy;
      RelativeLayout layoutUnPolicy = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnPolicy == null) {
        break missingId;
      }

      id = R.id.layout_un_service;
      RelativeLayout layoutUnService = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnService == null) {
        break missingId;
      }

      id = R.id.layout_un_user;
      LinearLayout layoutUnUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnUser == null) {
        break missingId;
      }

      id = R.id.layout_un_version;
      RelativeLayout layoutUnVersion = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnVersion == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextMedium tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_new;
      TextMedium tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      // The login layout also uses the id tv_policy, but this lookup searches only under this
      // root, so the two views stay separate.
      id = R.id.tv_policy;
      TextMedium tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextMedium tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tv_un_clear;
      TextMedium tvUnClear = ViewBindings.findChildViewById(rootView, id);
      if (tvUnClear == null) {
        break missingId;
      }

      id = R.id.tv_un_login;
      TextBold tvUnLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvUnLogin == null) {
        break missingId;
      }

      id = R.id.tv_un_sign_out;
      TextMedium tvUnSignOut = ViewBindings.findChildViewById(rootView, id);
      if (tvUnSignOut == null) {
        break missingId;
      }

      id = R.id.tv_un_user_account;
      TextMedium tvUnUserAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnUserAccount == null) {
        break missingId;
      }

      id = R.id.tv_un_user_name;
      TextBold tvUnUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUnUserName == null) {
        break missingId;
      }

      id = R.id.tv_un_version;
      TextBold tvUnVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvUnVersion == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextMedium tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.user_un_head;
      RoundImage userUnHead = ViewBindings.findChildViewById(rootView, id);
      if (userUnHead == null) {
        break missingId;
      }

      // The last of twenty-one lookups; if it succeeds, every child is present.
      id = R.id.v_red_dot;
      View vRedDot = ViewBindings.findChildViewById(rootView, id);
      if (vRedDot == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups have succeeded.
      return new ActivityMineBinding((LinearLayout) rootView, cbUnDeep, layoutUnDeep, layoutUnInfo,
          layoutUnOut, layoutUnPolicy, layoutUnService, layoutUnUser, layoutUnVersion, tvEmail,
          tvNew, tvPolicy, tvService, tvUnClear, tvUnLogin, tvUnSignOut, tvUnUserAccount,
          tvUnUserName, tvUnVersion, tvVersion, userUnHead, vRedDot);
    }
    // The message carries the full resource name of the first missing view, e.g.
    // "com.garnevel.appuninstall:id/v_red_dot".
    String missingId = rootView.getResources().getResourceName(id);
    // With twenty-one lookups, the resource name in the message is what tells which view was
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
