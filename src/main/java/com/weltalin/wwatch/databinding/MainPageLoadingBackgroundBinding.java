/*
 * Wraps the main_page_loading_background layout, whose root is a ConstraintLayout with no child
 * fields. inflate and bind only produce and hold that root. bind checks for null and casts, so any
 * ConstraintLayout is accepted.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weltalin.wwatch.R;

public final class MainPageLoadingBackgroundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MainPageLoadingBackgroundBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageLoadingBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageLoadingBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params; attaching with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.main_page_loading_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageLoadingBackgroundBinding bind(@NonNull View rootView) {
    // The only check made: bind looks up no child ids, so a null root is the sole case that throws
    // here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another view type throws ClassCastException here.
    return new MainPageLoadingBackgroundBinding((ConstraintLayout) rootView);
  }
}
