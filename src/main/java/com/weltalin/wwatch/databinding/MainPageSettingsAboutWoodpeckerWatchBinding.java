/*
 * Wraps an inflated about-screen layout and keeps typed references to its three named children.
 * The inflate methods create the tree and call bind, which finds each id beneath the root in
 * declaration order and throws on the first one missing. The private constructor runs only from
 * bind, so every field of an instance is non-null.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class MainPageSettingsAboutWoodpeckerWatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView mpsawwLogo;

  /**
   * Typed only as View, so the lookup cannot fail on the view's class, only on its absence, and
   * callers get just the base View API for it.
   */
  @NonNull
  public final View mpsawwPromotionCodeAdd;

  @NonNull
  public final TextView mpsawwVersionType;

  /**
   * Only bind calls this, with all three views already found.
   */
  private MainPageSettingsAboutWoodpeckerWatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mpsawwLogo, @NonNull View mpsawwPromotionCodeAdd,
      @NonNull TextView mpsawwVersionType) {
    this.rootView = rootView;
    this.mpsawwLogo = mpsawwLogo;
    this.mpsawwPromotionCodeAdd = mpsawwPromotionCodeAdd;
    this.mpsawwVersionType = mpsawwVersionType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageSettingsAboutWoodpeckerWatchBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageSettingsAboutWoodpeckerWatchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value; attaching, if asked for,
    // happens on the next line by addView.
    View root = inflater.inflate(R.layout.main_page_settings_about_woodpecker_watch, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageSettingsAboutWoodpeckerWatchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Each break skips the return and reaches the throw below, with id naming the lookup that
    // failed.
    missingId: {
      id = R.id.mpsaww_logo;
      AppCompatImageView mpsawwLogo = ViewBindings.findChildViewById(rootView, id);
      if (mpsawwLogo == null) {
        break missingId;
      }

      id = R.id.mpsaww_promotion_code_add;
      View mpsawwPromotionCodeAdd = ViewBindings.findChildViewById(rootView, id);
      if (mpsawwPromotionCodeAdd == null) {
        break missingId;
      }

      id = R.id.mpsaww_version_type;
      TextView mpsawwVersionType = ViewBindings.findChildViewById(rootView, id);
      if (mpsawwVersionType == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new MainPageSettingsAboutWoodpeckerWatchBinding((ConstraintLayout) rootView, mpsawwLogo,
          mpsawwPromotionCodeAdd, mpsawwVersionType);
    }
    // A missing mpsaww_logo, say, gives a message ending in ":id/mpsaww_logo"; later ids are not
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
