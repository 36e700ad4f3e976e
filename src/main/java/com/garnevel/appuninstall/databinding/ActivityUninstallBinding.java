/*
 * Binds the activity_uninstall layout, whose only bound child is a RecyclerView. inflate builds
 * the tree and hands the root to bind, which looks up uninstall_recycler and pairs it with the
 * LinearLayout root. A missing recycler makes bind throw a NullPointerException naming the ID
 * instead of returning a holder.
 */
package com.garnevel.appuninstall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnevel.appuninstall.R;

public final class ActivityUninstallBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView uninstallRecycler;

  public ActivityUninstallBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView uninstallRecycler) {
    this.rootView = rootView;
    this.uninstallRecycler = uninstallRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUninstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUninstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself; when attachToParent is true it is added
    // to parent below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_uninstall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUninstallBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    missingId: {
      // id is set before the lookup so that, on a miss, the break leaves the searched ID behind
      // for the message.
      id = R.id.uninstall_recycler;
      RecyclerView uninstallRecycler = ViewBindings.findChildViewById(rootView, id);
      if (uninstallRecycler == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout, or a ClassCastException follows.
      return new ActivityUninstallBinding((LinearLayout) rootView, uninstallRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
