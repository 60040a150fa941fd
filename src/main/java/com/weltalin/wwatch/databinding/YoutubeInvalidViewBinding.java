/*
 * Inflates the youtube_invalid_view layout, or wraps a view already inflated, and exposes only its
 * FrameLayout root because no child views are looked up. Both inflate overloads end in bind, which
 * builds the object through the private constructor.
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

public final class YoutubeInvalidViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private YoutubeInvalidViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YoutubeInvalidViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YoutubeInvalidViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.youtube_invalid_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YoutubeInvalidViewBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and be stored, breaking getRoot's
    // non-null result.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new YoutubeInvalidViewBinding((FrameLayout) rootView);
  }
}
