/*
 * Wraps R.layout.video_page_home_dot, whose root has no child views bound, so the binding exposes
 * only getRoot. bind makes no ID lookups or casts: it accepts any View and fails only when given
 * null.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltalin.wwatch.R;

public final class VideoPageHomeDotBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private VideoPageHomeDotBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPageHomeDotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPageHomeDotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_page_home_dot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPageHomeDotBinding bind(@NonNull View rootView) {
    // The check runs even though the parameter is marked @NonNull, because the annotation does not
    // stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new VideoPageHomeDotBinding(rootView);
  }
}
