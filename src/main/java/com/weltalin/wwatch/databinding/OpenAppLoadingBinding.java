/*
 * Gives typed access to the views of the open_app_loading layout. inflate creates the tree and
 * calls bind. bind takes the root as oalLayout, finds four children by id in a fixed order, and
 * either constructs the binding or throws naming the first id not found. The fields are final
 * references into that single tree.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class OpenAppLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind fills both from one cast of the root.
   */
  @NonNull
  public final RelativeLayout oalLayout;

  @NonNull
  public final LinearLayout oalLogoMain;

  @NonNull
  public final ProgressBar oalProgressBar;

  @NonNull
  public final TextView oalTryAgain;

  @NonNull
  public final AppCompatImageView oalWoodpeckerLogo;

  private OpenAppLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout oalLayout, @NonNull LinearLayout oalLogoMain,
      @NonNull ProgressBar oalProgressBar, @NonNull TextView oalTryAgain,
      @NonNull AppCompatImageView oalWoodpeckerLogo) {
    this.rootView = rootView;
    this.oalLayout = oalLayout;
    this.oalLogoMain = oalLogoMain;
    this.oalProgressBar = oalProgressBar;
    this.oalTryAgain = oalTryAgain;
    this.oalWoodpeckerLogo = oalWoodpeckerLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenAppLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenAppLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.open_app_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenAppLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Done before any id is set, which is allowed because this step cannot break out of the
      // block. If the root is not a RelativeLayout, a ClassCastException is thrown here, before
      // any child lookup.
      RelativeLayout oalLayout = (RelativeLayout) rootView;

      // Lookups run in field order, so if both oal_logo_main and oal_try_again were absent, only
      // oal_logo_main would be reported.
      id = R.id.oal_logo_main;
      LinearLayout oalLogoMain = ViewBindings.findChildViewById(rootView, id);
      if (oalLogoMain == null) {
        break missingId;
      }

      id = R.id.oal_progress_bar;
      ProgressBar oalProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (oalProgressBar == null) {
        break missingId;
      }

      id = R.id.oal_try_again;
      TextView oalTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (oalTryAgain == null) {
        break missingId;
      }

      id = R.id.oal_woodpecker_logo;
      AppCompatImageView oalWoodpeckerLogo = ViewBindings.findChildViewById(rootView, id);
      if (oalWoodpeckerLogo == null) {
        break missingId;
      }

      return new OpenAppLoadingBinding((RelativeLayout) rootView, oalLayout, oalLogoMain,
          oalProgressBar, oalTryAgain, oalWoodpeckerLogo);
    }
    // id still holds the value from the failed step, so the message names that view's resource
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
