/*
 * Binds the item_apps layout: a CardView, an ImageView and three TextMedium views under a
 * LinearLayout root. inflate builds the tree and passes its root to bind, which looks up the five
 * children one by one and, once all are found, builds the holder. The first missing view stops the
 * search and becomes the subject of a NullPointerException, so a holder never has a null field.
 */
package com.garnevel.appuninstall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnevel.appuninstall.R;
import com.garnevel.appuninstall.common.typeface.TextMedium;

public final class ItemAppsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView itemAppsCard;

  @NonNull
  public final ImageView itemAppsIcon;

  @NonNull
  public final TextMedium itemAppsSize;

  @NonNull
  public final TextMedium itemAppsTitle;

  @NonNull
  public final TextMedium itemAppsUninstall;

  public ItemAppsBinding(@NonNull LinearLayout rootView, @NonNull CardView itemAppsCard,
      @NonNull ImageView itemAppsIcon, @NonNull TextMedium itemAppsSize,
      @NonNull TextMedium itemAppsTitle, @NonNull TextMedium itemAppsUninstall) {
    this.rootView = rootView;
    this.itemAppsCard = itemAppsCard;
    this.itemAppsIcon = itemAppsIcon;
    this.itemAppsSize = itemAppsSize;
    this.itemAppsTitle = itemAppsTitle;
    this.itemAppsUninstall = itemAppsUninstall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the returned view the layout root, not parent; attachToParent
    // true adds it to parent below and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppsBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // Lookups run in the order card, icon, size, title, uninstall, and each sets id first. If both
    // item_apps_icon and item_apps_title are missing, the break at the icon check leaves id at
    // item_apps_icon, so only that ID is reported.
    missingId: {
      id = R.id.item_apps_card;
      CardView itemAppsCard = ViewBindings.findChildViewById(rootView, id);
      if (itemAppsCard == null) {
        break missingId;
      }

      id = R.id.item_apps_icon;
      ImageView itemAppsIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemAppsIcon == null) {
        break missingId;
      }

      id = R.id.item_apps_size;
      TextMedium itemAppsSize = ViewBindings.findChildViewById(rootView, id);
      if (itemAppsSize == null) {
        break missingId;
      }

      id = R.id.item_apps_title;
      TextMedium itemAppsTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemAppsTitle == null) {
        break missingId;
      }

      id = R.id.item_apps_uninstall;
      TextMedium itemAppsUninstall = ViewBindings.findChildViewById(rootView, id);
      if (itemAppsUninstall == null) {
        break missingId;
      }

      // The constructor arguments must follow its parameter order; size, title and uninstall are
      // all TextMedium, so swapping two of them still compiles but binds the wrong views.
      return new ItemAppsBinding((LinearLayout) rootView, itemAppsCard, itemAppsIcon, itemAppsSize,
          itemAppsTitle, itemAppsUninstall);
    }
    // getResourceName converts the saved numeric ID into readable text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
