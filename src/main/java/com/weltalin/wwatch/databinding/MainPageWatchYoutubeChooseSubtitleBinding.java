/*
 * Binds the main_page_watch_youtube_choose_subtitle layout: a RelativeLayout root holding a
 * LinearLayout, langChoiceBackward, and a RelativeLayout, mpwycsSubtitlesContainer. bind finds
 * both by id below the root, in that order. It throws a NullPointerException naming the first one
 * that is absent, so both fields are non-null in any instance. Both inflate overloads end in bind,
 * and the private constructor only stores what bind found.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class MainPageWatchYoutubeChooseSubtitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout langChoiceBackward;

  @NonNull
  public final RelativeLayout mpwycsSubtitlesContainer;

  private MainPageWatchYoutubeChooseSubtitleBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout langChoiceBackward,
      @NonNull RelativeLayout mpwycsSubtitlesContainer) {
    this.rootView = rootView;
    this.langChoiceBackward = langChoiceBackward;
    this.mpwycsSubtitlesContainer = mpwycsSubtitlesContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageWatchYoutubeChooseSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageWatchYoutubeChooseSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the returned view is the new root. The parent shapes only its
    // layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.main_page_watch_youtube_choose_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageWatchYoutubeChooseSubtitleBinding bind(@NonNull View rootView) {
    int id;
    // If lang_choice_backward is absent, the message names it even when mpwycs_subtitles_container
    // is also absent, because the second lookup never runs.
    missingId: {
      id = R.id.lang_choice_backward;
      LinearLayout langChoiceBackward = ViewBindings.findChildViewById(rootView, id);
      if (langChoiceBackward == null) {
        break missingId;
      }

      id = R.id.mpwycs_subtitles_container;
      RelativeLayout mpwycsSubtitlesContainer = ViewBindings.findChildViewById(rootView, id);
      if (mpwycsSubtitlesContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the inflated root is a RelativeLayout.
      return new MainPageWatchYoutubeChooseSubtitleBinding((RelativeLayout) rootView,
          langChoiceBackward, mpwycsSubtitlesContainer);
    }
    // For example, a missing container produces a message ending in
    // ":id/mpwycs_subtitles_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
