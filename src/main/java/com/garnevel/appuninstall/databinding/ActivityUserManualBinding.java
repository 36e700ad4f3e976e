/*
 * Binds the activity_user_manual layout. inflate builds the tree and hands its root to bind, which
 * finds the TextBold with ID tv_manual_tip and stores it with the LinearLayout root. bind fails
 * with a NullPointerException naming tv_manual_tip when that view is absent, so a holder always
 * has both fields set.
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
import com.garnevel.appuninstall.common.typeface.TextBold;

public final class ActivityUserManualBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextBold tvManualTip;

  public ActivityUserManualBinding(@NonNull LinearLayout rootView, @NonNull TextBold tvManualTip) {
    this.rootView = rootView;
    this.tvManualTip = tvManualTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the unattached root lets bind receive the layout's own top view; the add to parent
    // happens only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserManualBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    missingId: {
      // Setting id before the search means a break leaves it naming the view that was not found.
      id = R.id.tv_manual_tip;
      TextBold tvManualTip = ViewBindings.findChildViewById(rootView, id);
      if (tvManualTip == null) {
        break missingId;
      }

      return new ActivityUserManualBinding((LinearLayout) rootView, tvManualTip);
    }
    // The numeric ID is turned into its package:type/name text so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
