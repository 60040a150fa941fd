/*
 * Binds the layout_has_no_data layout, whose only bound view is its LinearLayout root. inflate
 * passes the inflated root to bind, which checks it for null and casts it. No child lookups take
 * place, so bind can fail only on a null or non-LinearLayout root.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltalin.wwatch.R;

public final class LayoutHasNoDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same LinearLayout instance as rootView, because bind passes one cast view for both
   * arguments.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private LayoutHasNoDataBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHasNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHasNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_has_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHasNoDataBinding bind(@NonNull View rootView) {
    // An explicit null check, because there are no child lookups here that would otherwise report
    // a missing view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the layout root is not a LinearLayout.
    LinearLayout rootLayout = (LinearLayout) rootView;

    return new LayoutHasNoDataBinding((LinearLayout) rootView, rootLayout);
  }
}
