/*
 * Gives typed access to the portrait subtitle layout: a list, a loading bar and two image views
 * under a ConstraintLayout root. Callers either inflate the layout here or pass an inflated root
 * to bind. bind looks the four views up in a fixed order and returns an instance only when all
 * four exist. Otherwise it throws, naming the first absent id, so a layout change that drops or
 * renames one of these ids fails on the first bind.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class MainPageWatchYoutubeSubtitlePortraitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mpwyspListSubtitles;

  @NonNull
  public final ContentLoadingProgressBar mpwyspLoading;

  @NonNull
  public final AppCompatImageView mpwyspTrackButton;

  @NonNull
  public final AppCompatImageView mpwyspWatchFullVideo;

  /**
   * Reachable only from bind, so no instance exists with a null view field.
   */
  private MainPageWatchYoutubeSubtitlePortraitBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mpwyspListSubtitles,
      @NonNull ContentLoadingProgressBar mpwyspLoading,
      @NonNull AppCompatImageView mpwyspTrackButton,
      @NonNull AppCompatImageView mpwyspWatchFullVideo) {
    this.rootView = rootView;
    this.mpwyspListSubtitles = mpwyspListSubtitles;
    this.mpwyspLoading = mpwyspLoading;
    this.mpwyspTrackButton = mpwyspTrackButton;
    this.mpwyspWatchFullVideo = mpwyspWatchFullVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageWatchYoutubeSubtitlePortraitBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means the root's own layout attributes are not applied; use the three-argument
    // form with a parent when those attributes matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageWatchYoutubeSubtitlePortraitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params and never attaches; attaching happens
    // below, and only when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.main_page_watch_youtube_subtitle_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageWatchYoutubeSubtitlePortraitBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to the error below.
    int id;
    // The label lets any failed lookup jump straight past the constructor call to the error path,
    // with id left on the view that was missing.
    missingId: {
      id = R.id.mpwysp_list_subtitles;
      RecyclerView mpwyspListSubtitles = ViewBindings.findChildViewById(rootView, id);
      if (mpwyspListSubtitles == null) {
        break missingId;
      }

      id = R.id.mpwysp_loading;
      ContentLoadingProgressBar mpwyspLoading = ViewBindings.findChildViewById(rootView, id);
      if (mpwyspLoading == null) {
        break missingId;
      }

      id = R.id.mpwysp_track_button;
      AppCompatImageView mpwyspTrackButton = ViewBindings.findChildViewById(rootView, id);
      if (mpwyspTrackButton == null) {
        break missingId;
      }

      id = R.id.mpwysp_watch_full_video;
      AppCompatImageView mpwyspWatchFullVideo = ViewBindings.findChildViewById(rootView, id);
      if (mpwyspWatchFullVideo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a ConstraintLayout,
      // even when all four children were found.
      return new MainPageWatchYoutubeSubtitlePortraitBinding((ConstraintLayout) rootView,
          mpwyspListSubtitles, mpwyspLoading, mpwyspTrackButton, mpwyspWatchFullVideo);
    }
    // getResourceName turns the numeric id into the package:type/entry form, so for a missing
    // mpwysp_loading the message names that id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
