/*
 * Gives typed access to the main_page_videos layout: a ConstraintLayout root with a ViewPager2, a
 * separator view and a LinearLayoutCompat tab strip. inflate builds the tree and passes it to
 * bind. bind finds the children by id in order and returns a binding only when none are missing.
 * Otherwise it throws, naming the first missing id.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.weltalin.wwatch.R;

public final class MainPageVideosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 mpvContent;

  @NonNull
  public final View mpvSeparator;

  @NonNull
  public final LinearLayoutCompat mpvTab;

  /**
   * Reached only through bind once all three lookups have succeeded.
   */
  private MainPageVideosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 mpvContent, @NonNull View mpvSeparator,
      @NonNull LinearLayoutCompat mpvTab) {
    this.rootView = rootView;
    this.mpvContent = mpvContent;
    this.mpvSeparator = mpvSeparator;
    this.mpvTab = mpvTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageVideosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the root and give it layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here. The attach, when requested, is done
    // separately so the returned root is the inflated view.
    View root = inflater.inflate(R.layout.main_page_videos, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageVideosBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.mpv_content;
      // A null result ends the block right away, and later ids are not tried.
      ViewPager2 mpvContent = ViewBindings.findChildViewById(rootView, id);
      if (mpvContent == null) {
        break missingId;
      }

      id = R.id.mpv_separator;
      View mpvSeparator = ViewBindings.findChildViewById(rootView, id);
      if (mpvSeparator == null) {
        break missingId;
      }

      id = R.id.mpv_tab;
      LinearLayoutCompat mpvTab = ViewBindings.findChildViewById(rootView, id);
      if (mpvTab == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, the cast throws ClassCastException.
      return new MainPageVideosBinding((ConstraintLayout) rootView, mpvContent, mpvSeparator,
          mpvTab);
    }
    // id holds the lookup that failed. For example, if mpv_separator is missing, its resource name
    // is reported, and mpv_tab is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
