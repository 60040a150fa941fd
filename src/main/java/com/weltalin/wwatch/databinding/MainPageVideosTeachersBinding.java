/*
 * Binds the main_page_videos_teachers layout: a RelativeLayout root holding one FrameLayout,
 * mpvtContent, found by id below the root. Instances come only from bind, reached through either
 * inflate overload or called directly on an existing tree. bind throws a NullPointerException
 * naming mpvt_content when that view is absent.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class MainPageVideosTeachersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout mpvtContent;

  private MainPageVideosTeachersBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout mpvtContent) {
    this.rootView = rootView;
    this.mpvtContent = mpvtContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageVideosTeachersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageVideosTeachersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the new root. The parent, if given, only shapes
    // the root's layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.main_page_videos_teachers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageVideosTeachersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mpvt_content;
      // Searches below the root only, so a root that itself carried mpvt_content would not match.
      FrameLayout mpvtContent = ViewBindings.findChildViewById(rootView, id);
      if (mpvtContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new MainPageVideosTeachersBinding((RelativeLayout) rootView, mpvtContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
