/*
 * Binds the activity_rule_web layout. inflate builds the tree and passes its root to bind, which
 * finds the FrameLayout with ID layout_web and stores it with the LinearLayout root. If layout_web
 * is missing, bind throws a NullPointerException naming that ID, so no holder is ever built with a
 * null field.
 */
package com.garnevel.appuninstall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnevel.appuninstall.R;

public final class ActivityRuleWebBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutWeb;

  public ActivityRuleWebBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutWeb) {
    this.rootView = rootView;
    this.layoutWeb = layoutWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRuleWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRuleWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the returned view the layout's root rather than parent;
    // parent is only joined afterwards when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_rule_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRuleWebBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // A break leaves this block with id still set to the ID just searched, and the lines after it
    // build the error message from that value.
    missingId: {
      id = R.id.layout_web;
      FrameLayout layoutWeb = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeb == null) {
        break missingId;
      }

      return new ActivityRuleWebBinding((LinearLayout) rootView, layoutWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
