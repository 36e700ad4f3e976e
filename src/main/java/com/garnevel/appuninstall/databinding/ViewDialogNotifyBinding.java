/*
 * View binding for a notice dialog layout with a bold title and two medium text views, for cancel
 * and settings, in a LinearLayout root. inflate builds the tree and calls bind, which finds the
 * three children in order and returns the binding or throws a NullPointerException naming the
 * first absent id.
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
import com.garnevel.appuninstall.publics.fonts.TextMedium;

public final class ViewDialogNotifyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextMedium tvCancel;

  @NonNull
  public final TextMedium tvSettings;

  @NonNull
  public final TextBold tvTitle;

  public ViewDialogNotifyBinding(@NonNull LinearLayout rootView, @NonNull TextMedium tvCancel,
      @NonNull TextMedium tvSettings, @NonNull TextBold tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvSettings = tvSettings;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the manual addView below runs only when attachToParent is true,
    // so a null parent there throws.
    View root = inflater.inflate(R.layout.view_dialog_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogNotifyBinding bind(@NonNull View rootView) {
    int id;
    // The order cancel, settings, title decides which id is reported when several views are
    // absent, since only the first is named.
    missingId: {
      id = R.id.tv_cancel;
      TextMedium tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      TextMedium tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextBold tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new ViewDialogNotifyBinding((LinearLayout) rootView, tvCancel, tvSettings, tvTitle);
    }
    // Turns the numeric id into its resource name so the error states which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
