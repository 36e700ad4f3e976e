/*
 * Binds the activity_login layout: the root LinearLayout and thirteen children, several of them
 * the app's own CheckBoxMedium, EditTextMedium and TextMedium types. bind finds each child by id
 * in a fixed order and stops at the first one that is absent, reporting its resource name in an
 * exception. When all thirteen are present, it builds the object, whose final fields hold every
 * view. inflate inflates activity_login and passes its root to bind.
 */
package com.garnevel.appuninstall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.common.typeface.CheckBoxMedium;
import com.garnevel.appuninstall.common.typeface.EditTextMedium;
import com.garnevel.appuninstall.common.typeface.TextMedium;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBoxMedium checkBox;

  @NonNull
  public final EditTextMedium etCheckCode;

  @NonNull
  public final EditTextMedium etPhone;

  /**
   * The field name differs from its id, get_code, which is the id the lookup uses.
   */
  @NonNull
  public final TextMedium getCodeButton;

  @NonNull
  public final ImageView imgGoBack;

  @NonNull
  public final ImageView imgWebLoading;

  @NonNull
  public final LinearLayout layoutDevice;

  @NonNull
  public final LinearLayout layoutGoogle;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final TextMedium tvAgreement;

  @NonNull
  public final TextMedium tvConfirm;

  @NonNull
  public final TextMedium tvCountry;

  @NonNull
  public final TextMedium tvPolicy;

  /**
   * bind calls this only with views it has already checked for null; the constructor itself checks
   * nothing.
   */
  public ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull CheckBoxMedium checkBox,
      @NonNull EditTextMedium etCheckCode, @NonNull EditTextMedium etPhone,
      @NonNull TextMedium getCodeButton, @NonNull ImageView imgGoBack,
      @NonNull ImageView imgWebLoading, @NonNull LinearLayout layoutDevice,
      @NonNull LinearLayout layoutGoogle, @NonNull RelativeLayout layoutTop,
      @NonNull TextMedium tvAgreement, @NonNull TextMedium tvConfirm,
      @NonNull TextMedium tvCountry, @NonNull TextMedium tvPolicy) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.etCheckCode = etCheckCode;
    this.etPhone = etPhone;
    this.getCodeButton = getCodeButton;
    this.imgGoBack = imgGoBack;
    this.imgWebLoading = imgWebLoading;
    this.layoutDevice = layoutDevice;
    this.layoutGoogle = layoutGoogle;
    this.layoutTop = layoutTop;
    this.tvAgreement = tvAgreement;
    this.tvConfirm = tvConfirm;
    this.tvCountry = tvCountry;
    this.tvPolicy = tvPolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root; parent, if given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it still holds the id that failed.
    int id;
    // Leaving this labeled block through break skips the return and falls through to the
    // exception.
    missingId: {
      id = R.id.check_box;
      // The generic lookup result is cast on assignment, so a view of another class under this id
      // fails with ClassCastException rather than the missing-view exception.
      CheckBoxMedium checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.et_check_code;
      EditTextMedium etCheckCode = ViewBindings.findChildViewById(rootView, id);
      if (etCheckCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditTextMedium etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.get_code;
      // Looks up get_code; the value is stored in getCodeButton.
      TextMedium getCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (getCodeButton == null) {
        break missingId;
      }

      id = R.id.img_go_back;
      ImageView imgGoBack = ViewBindings.findChildViewById(rootView, id);
      if (imgGoBack == null) {
        break missingId;
      }

      id = R.id.img_web_loading;
      ImageView imgWebLoading = ViewBindings.findChildViewById(rootView, id);
      if (imgWebLoading == null) {
        break missingId;
      }

      id = R.id.layout_device;
      LinearLayout layoutDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutDevice == null) {
        break missingId;
      }

      id = R.id.layout_google;
      LinearLayout layoutGoogle = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoogle == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextMedium tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextMedium tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextMedium tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextMedium tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all thirteen lookups succeed.
      return new ActivityLoginBinding((LinearLayout) rootView, checkBox, etCheckCode, etPhone,
          getCodeButton, imgGoBack, imgWebLoading, layoutDevice, layoutGoogle, layoutTop,
          tvAgreement, tvConfirm, tvCountry, tvPolicy);
    }
    // The message carries the full resource name of the first missing view, e.g.
    // "com.garnevel.appuninstall:id/tv_policy".
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so a binding with absent views is never handed out.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
