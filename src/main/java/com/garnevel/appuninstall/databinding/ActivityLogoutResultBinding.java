/*
 * View binding for the log-out result layout, whose only required child is the included app bar.
 * inflate creates the tree, and bind checks for the app bar and wraps it, or throws a
 * NullPointerException that names the absent id.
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

public final class ActivityLogoutResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewAppBarBinding includeAppBar;

  public ActivityLogoutResultBinding(@NonNull LinearLayout rootView,
      @NonNull ViewAppBarBinding includeAppBar) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoutResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoutResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches only when asked below, so attachToParent true with a null
    // parent throws.
    View root = inflater.inflate(R.layout.activity_logout_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoutResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that, if the include is absent, the code after the block
      // can report its resource name.
      id = R.id.include;
      View includeAppBar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppBar == null) {
        break missingId;
      }
      ViewAppBarBinding binding_includeAppBar = ViewAppBarBinding.bind(includeAppBar);

      // Succeeds only when the root view is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityLogoutResultBinding((LinearLayout) rootView, binding_includeAppBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
