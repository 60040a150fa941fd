/*
 * Wraps the root of the main_page_pop_content_video_list layout, a RelativeLayout, and binds no
 * child views, so getRoot is its only output.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltalin.wwatch.R;

public final class MainPagePopContentVideoListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private MainPagePopContentVideoListBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPagePopContentVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPagePopContentVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root its layout params, while the
    // returned view stays the layout root itself.
    View root = inflater.inflate(R.layout.main_page_pop_content_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPagePopContentVideoListBinding bind(@NonNull View rootView) {
    // Checks the @NonNull contract at run time, since the annotation alone does not stop a null; a
    // null root fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups are done, so any RelativeLayout is accepted; another view type throws
    // ClassCastException.
    return new MainPagePopContentVideoListBinding((RelativeLayout) rootView);
  }
}
