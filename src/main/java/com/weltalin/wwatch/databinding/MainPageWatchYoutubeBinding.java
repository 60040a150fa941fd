/*
 * Binds the main_page_watch_youtube layout, whose root FrameLayout is itself the only exposed
 * view: mpwyContentMain and getRoot() return the same object. No child is looked up, so bind
 * cannot fail on a missing id, only on a null root or a root of the wrong type.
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

public final class MainPageWatchYoutubeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mpwyContentMain;

  private MainPageWatchYoutubeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mpwyContentMain) {
    this.rootView = rootView;
    this.mpwyContentMain = mpwyContentMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageWatchYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageWatchYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. When attachToParent is true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.main_page_watch_youtube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageWatchYoutubeBinding bind(@NonNull View rootView) {
    // bind checks rootView explicitly because no lookup runs first to fail. A null root throws a
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The only step is a cast, so a root of any other type throws ClassCastException.
    FrameLayout mpwyContentMain = (FrameLayout) rootView;

    return new MainPageWatchYoutubeBinding((FrameLayout) rootView, mpwyContentMain);
  }
}
