/*
 * Wraps a layout that is inflated straight into a caller-supplied parent, so the parent itself
 * becomes the binding's root and no child views are captured.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.weltalin.wwatch.R;

public final class CustomResizeWithBlurRelativelayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private CustomResizeWithBlurRelativelayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomResizeWithBlurRelativelayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent is mandatory because the layout's views are added into it. The check fails before any
    // inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.custom_resize_with_blur_relativelayout, parent);
    // Binding parent rather than an inflated root keeps getRoot pointing at the container that now
    // holds the layout's views.
    return bind(parent);
  }

  @NonNull
  public static CustomResizeWithBlurRelativelayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CustomResizeWithBlurRelativelayoutBinding(rootView);
  }
}
