/*
 * Wraps the home_page_video_horizontal_empty_view layout, a FrameLayout with no children tracked
 * by the binding. bind does no id lookups and only wraps the root.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltalin.wwatch.R;

public final class HomePageVideoHorizontalEmptyViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private HomePageVideoHorizontalEmptyViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePageVideoHorizontalEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePageVideoHorizontalEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_page_video_horizontal_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePageVideoHorizontalEmptyViewBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only thing that rejects a null root. It
    // throws a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's top element to be a FrameLayout.
    return new HomePageVideoHorizontalEmptyViewBinding((FrameLayout) rootView);
  }
}
