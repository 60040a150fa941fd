/*
 * Binds the main_page_videos_channels layout, a RelativeLayout root holding one FrameLayout.
 * inflate builds the tree and bind finds that FrameLayout by id. bind then returns a binding, or
 * throws naming the id when the FrameLayout is absent.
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

public final class MainPageVideosChannelsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout mpvcContent;

  /**
   * Only bind creates instances, after the lookup succeeded.
   */
  private MainPageVideosChannelsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout mpvcContent) {
    this.rootView = rootView;
    this.mpvcContent = mpvcContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageVideosChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied, and the caller
    // attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageVideosChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the inflated root. A given parent only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.main_page_videos_channels, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageVideosChannelsBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the missing view.
    int id;
    missingId: {
      id = R.id.mpvc_content;
      FrameLayout mpvcContent = ViewBindings.findChildViewById(rootView, id);
      if (mpvcContent == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new MainPageVideosChannelsBinding((RelativeLayout) rootView, mpvcContent);
    }
    // Only mpvc_content can be reported here, because it is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
