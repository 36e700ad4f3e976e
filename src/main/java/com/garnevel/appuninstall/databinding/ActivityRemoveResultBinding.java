/*
 * Holds the root of the activity_remove_result layout, which exposes no child views. inflate
 * builds the tree and passes its root to bind, which checks it and casts it to LinearLayout.
 */
package com.garnevel.appuninstall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnevel.appuninstall.R;

public final class ActivityRemoveResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ActivityRemoveResultBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoveResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoveResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached so bind gets the layout's top view, and it is added to parent
    // here only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_remove_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoveResultBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root view that is not a LinearLayout fails here with ClassCastException.
    return new ActivityRemoveResultBinding((LinearLayout) rootView);
  }
}
