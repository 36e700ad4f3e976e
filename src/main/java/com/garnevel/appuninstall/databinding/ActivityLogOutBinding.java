/*
 * View binding for the log-out screen layout. inflate builds the view tree, and bind looks up the
 * required children (the included app bar, a bold log-out text and a medium reminder text) and
 * wraps them with the root. Callers use getRoot as the content view and the fields for direct
 * access without repeated lookups.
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

public final class ActivityLogOutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewAppBarBinding includeAppBar;

  @NonNull
  public final TextBold tvLogOut;

  @NonNull
  public final TextMedium tvRemind;

  public ActivityLogOutBinding(@NonNull LinearLayout rootView,
      @NonNull ViewAppBarBinding includeAppBar, @NonNull TextBold tvLogOut,
      @NonNull TextMedium tvRemind) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
    this.tvLogOut = tvLogOut;
    this.tvRemind = tvRemind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards only when asked, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_log_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogOutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this labeled block leaves id
    // naming the first absent view for the error message.
    missingId: {
      id = R.id.include;
      View includeAppBar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppBar == null) {
        break missingId;
      }
      // The included app bar gets its own binding, built from the include root that was found.
      ViewAppBarBinding binding_includeAppBar = ViewAppBarBinding.bind(includeAppBar);

      id = R.id.tv_log_out;
      TextBold tvLogOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLogOut == null) {
        break missingId;
      }

      id = R.id.tv_remind;
      TextMedium tvRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvRemind == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new ActivityLogOutBinding((LinearLayout) rootView, binding_includeAppBar, tvLogOut,
          tvRemind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
