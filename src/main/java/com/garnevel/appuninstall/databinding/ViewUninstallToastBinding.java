/*
 * Binds the view_uninstall_toast layout to its root LinearLayout and one TextView. Either inflate
 * overload inflates the layout and passes the root to bind. bind can also wrap a root inflated
 * elsewhere, provided it is a LinearLayout holding tv_uninstall_toast.
 */
package com.garnevel.appuninstall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnevel.appuninstall.R;

public final class ViewUninstallToastBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView toastText;

  public ViewUninstallToastBinding(@NonNull LinearLayout rootView, @NonNull TextView toastText) {
    this.rootView = rootView;
    this.toastText = toastText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUninstallToastBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUninstallToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_uninstall_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUninstallToastBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id left in id.
    int id;
    missingId: {
      id = R.id.tv_uninstall_toast;
      // The lookup searches beneath rootView and does not match rootView itself, so the TextView
      // cannot be the root.
      TextView toastText = ViewBindings.findChildViewById(rootView, id);
      if (toastText == null) {
        break missingId;
      }

      return new ViewUninstallToastBinding((LinearLayout) rootView, toastText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the full resource name of tv_uninstall_toast, the only
    // required child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
