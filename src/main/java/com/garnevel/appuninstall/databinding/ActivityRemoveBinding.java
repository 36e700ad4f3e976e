/*
 * Binds the activity_remove layout to typed fields. inflate builds the view tree and passes its
 * root to bind, and bind finds the two text views by ID and stores them with the LinearLayout root
 * in one holder whose fields cannot be reassigned. Callers either inflate a new tree or call bind
 * on a tree they already have, and getRoot hands back the top view.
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
import com.garnevel.appuninstall.common.typeface.TextMedium;

public final class ActivityRemoveBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextBold tvRemove;

  @NonNull
  public final TextMedium tvRemoveRemind;

  public ActivityRemoveBinding(@NonNull LinearLayout rootView, @NonNull TextBold tvRemove,
      @NonNull TextMedium tvRemoveRemind) {
    this.rootView = rootView;
    this.tvRemove = tvRemove;
    this.tvRemoveRemind = tvRemoveRemind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater take layout params from parent while still
    // returning the layout's own root, which bind needs; attaching is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_remove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoveBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // Each lookup sets id first, so a break leaves id naming the first view not found; if
    // tv_remove is missing, tv_remove_remind is never searched.
    missingId: {
      id = R.id.tv_remove;
      TextBold tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      id = R.id.tv_remove_remind;
      TextMedium tvRemoveRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveRemind == null) {
        break missingId;
      }

      return new ActivityRemoveBinding((LinearLayout) rootView, tvRemove, tvRemoveRemind);
    }
    // getResourceName turns the numeric ID into its package:type/name text for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
