/*
 * Binds the activity_home layout. bind looks up ten child views by id inside a labeled block,
 * casts the root to LinearLayout, and stores every view in a final field. Both inflate overloads
 * end in bind. When a child is missing, the block is left early with id still holding the failed
 * lookup, and the code after the block turns that id into an exception.
 */
package com.garnevel.appuninstall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnevel.appuninstall.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This field and those below are never null once bind builds the object, because bind reaches
   * the constructor only after every lookup succeeds.
   */
  @NonNull
  public final ImageView imageInfoLeft;

  @NonNull
  public final ImageView imageInfoRight;

  @NonNull
  public final ImageView imageMineRight;

  @NonNull
  public final ImageView imageUnLeft;

  @NonNull
  public final ImageView imageUnRight;

  @NonNull
  public final ImageView imgMine;

  @NonNull
  public final RelativeLayout layoutDescribe;

  @NonNull
  public final RelativeLayout layoutMine;

  /**
   * Declared as a plain View, so a view of any type carrying this id passes the lookup.
   */
  @NonNull
  public final View layoutRedDot;

  @NonNull
  public final RelativeLayout layoutUninstall;

  /**
   * Stores the references as given, with no lookup or null check.
   */
  public ActivityHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageInfoLeft,
      @NonNull ImageView imageInfoRight, @NonNull ImageView imageMineRight,
      @NonNull ImageView imageUnLeft, @NonNull ImageView imageUnRight, @NonNull ImageView imgMine,
      @NonNull RelativeLayout layoutDescribe, @NonNull RelativeLayout layoutMine,
      @NonNull View layoutRedDot, @NonNull RelativeLayout layoutUninstall) {
    this.rootView = rootView;
    this.imageInfoLeft = imageInfoLeft;
    this.imageInfoRight = imageInfoRight;
    this.imageMineRight = imageMineRight;
    this.imageUnLeft = imageUnLeft;
    this.imageUnRight = imageUnRight;
    this.imgMine = imgMine;
    this.layoutDescribe = layoutDescribe;
    this.layoutMine = layoutMine;
    this.layoutRedDot = layoutRedDot;
    this.layoutUninstall = layoutUninstall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent, while addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when the block is left early it names the view that failed.
    int id;
    // Lookups run in a fixed order and stop at the first miss; later ids are not searched.
    missingId: {
      id = R.id.image_info_left;
      // findChildViewById searches the descendants of rootView and returns null when none has this
      // id.
      ImageView imageInfoLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageInfoLeft == null) {
        break missingId;
      }

      id = R.id.image_info_right;
      ImageView imageInfoRight = ViewBindings.findChildViewById(rootView, id);
      if (imageInfoRight == null) {
        break missingId;
      }

      id = R.id.image_mine_right;
      ImageView imageMineRight = ViewBindings.findChildViewById(rootView, id);
      if (imageMineRight == null) {
        break missingId;
      }

      id = R.id.image_un_left;
      ImageView imageUnLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageUnLeft == null) {
        break missingId;
      }

      id = R.id.image_un_right;
      ImageView imageUnRight = ViewBindings.findChildViewById(rootView, id);
      if (imageUnRight == null) {
        break missingId;
      }

      id = R.id.img_mine;
      ImageView imgMine = ViewBindings.findChildViewById(rootView, id);
      if (imgMine == null) {
        break missingId;
      }

      id = R.id.layout_describe;
      RelativeLayout layoutDescribe = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescribe == null) {
        break missingId;
      }

      id = R.id.layout_mine;
      RelativeLayout layoutMine = ViewBindings.findChildViewById(rootView, id);
      if (layoutMine == null) {
        break missingId;
      }

      id = R.id.layout_red_dot;
      View layoutRedDot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRedDot == null) {
        break missingId;
      }

      id = R.id.layout_uninstall;
      RelativeLayout layoutUninstall = ViewBindings.findChildViewById(rootView, id);
      if (layoutUninstall == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; the root cast needs the layout's top
      // element to be a LinearLayout.
      return new ActivityHomeBinding((LinearLayout) rootView, imageInfoLeft, imageInfoRight,
          imageMineRight, imageUnLeft, imageUnRight, imgMine, layoutDescribe, layoutMine,
          layoutRedDot, layoutUninstall);
    }
    // getResourceName yields the full form, e.g. "com.garnevel.appuninstall:id/img_mine" if img_mine
    // were missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
