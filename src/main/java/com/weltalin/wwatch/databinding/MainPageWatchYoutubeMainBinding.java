/*
 * Binds the main_page_watch_youtube_main layout, whose FrameLayout root holds ten required
 * containers: nine FrameLayouts and one ConstraintLayout, mpwymViewMainPortrait. bind looks them
 * up below the root in a fixed order and throws a NullPointerException naming the first id it
 * cannot find. Otherwise the private constructor stores all ten, so every field of an instance is
 * non-null. The portrait and landscape ids are all required together, so all of them must exist in
 * the same inflated tree or bind fails.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class MainPageWatchYoutubeMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is a separate object from every field below, since each of those is
   * found among the root's descendants.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mpwymLayoutPopMsg;

  @NonNull
  public final FrameLayout mpwymLayoutSubtitleChoice;

  @NonNull
  public final FrameLayout mpwymLayoutTranslationPortrait;

  @NonNull
  public final FrameLayout mpwymViewMainLandscape;

  /**
   * The only container typed ConstraintLayout; its landscape counterpart, mpwymViewMainLandscape,
   * is a FrameLayout, so code handling both must not assume one type.
   */
  @NonNull
  public final ConstraintLayout mpwymViewMainPortrait;

  @NonNull
  public final FrameLayout mpwymViewSubtitleLandscape;

  @NonNull
  public final FrameLayout mpwymViewSubtitlePortrait;

  @NonNull
  public final FrameLayout mpwymViewYoutubeLandscape;

  @NonNull
  public final FrameLayout mpwymViewYoutubePortrait;

  @NonNull
  public final FrameLayout mpwymYoutubeDownloadSubtitle;

  /**
   * Private, so only bind builds instances, and only after all ten lookups have succeeded.
   */
  private MainPageWatchYoutubeMainBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mpwymLayoutPopMsg, @NonNull FrameLayout mpwymLayoutSubtitleChoice,
      @NonNull FrameLayout mpwymLayoutTranslationPortrait,
      @NonNull FrameLayout mpwymViewMainLandscape,
      @NonNull ConstraintLayout mpwymViewMainPortrait,
      @NonNull FrameLayout mpwymViewSubtitleLandscape,
      @NonNull FrameLayout mpwymViewSubtitlePortrait,
      @NonNull FrameLayout mpwymViewYoutubeLandscape,
      @NonNull FrameLayout mpwymViewYoutubePortrait,
      @NonNull FrameLayout mpwymYoutubeDownloadSubtitle) {
    this.rootView = rootView;
    this.mpwymLayoutPopMsg = mpwymLayoutPopMsg;
    this.mpwymLayoutSubtitleChoice = mpwymLayoutSubtitleChoice;
    this.mpwymLayoutTranslationPortrait = mpwymLayoutTranslationPortrait;
    this.mpwymViewMainLandscape = mpwymViewMainLandscape;
    this.mpwymViewMainPortrait = mpwymViewMainPortrait;
    this.mpwymViewSubtitleLandscape = mpwymViewSubtitleLandscape;
    this.mpwymViewSubtitlePortrait = mpwymViewSubtitlePortrait;
    this.mpwymViewYoutubeLandscape = mpwymViewYoutubeLandscape;
    this.mpwymViewYoutubePortrait = mpwymViewYoutubePortrait;
    this.mpwymYoutubeDownloadSubtitle = mpwymYoutubeDownloadSubtitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageWatchYoutubeMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached with no parent to build its layout params from; the caller must
    // add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageWatchYoutubeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that the returned view is the new root bind needs. The parent
    // shapes the root's layout params, and the attach step is done separately below.
    View root = inflater.inflate(R.layout.main_page_watch_youtube_main, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageWatchYoutubeMainBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the exception after the block names the view that
    // was missing.
    int id;
    // The lookups run in declaration order: pop_msg, subtitle_choice, translation_portrait,
    // main_landscape, main_portrait, subtitle_landscape, subtitle_portrait, youtube_landscape,
    // youtube_portrait, download_subtitle. For example, if only mpwym_view_youtube_portrait and
    // mpwym_youtube_download_subtitle are absent, the break at the first of them skips the rest
    // and the message names mpwym_view_youtube_portrait.
    missingId: {
      id = R.id.mpwym_layout_pop_msg;
      FrameLayout mpwymLayoutPopMsg = ViewBindings.findChildViewById(rootView, id);
      if (mpwymLayoutPopMsg == null) {
        break missingId;
      }

      id = R.id.mpwym_layout_subtitle_choice;
      FrameLayout mpwymLayoutSubtitleChoice = ViewBindings.findChildViewById(rootView, id);
      if (mpwymLayoutSubtitleChoice == null) {
        break missingId;
      }

      id = R.id.mpwym_layout_translation_portrait;
      FrameLayout mpwymLayoutTranslationPortrait = ViewBindings.findChildViewById(rootView, id);
      if (mpwymLayoutTranslationPortrait == null) {
        break missingId;
      }

      id = R.id.mpwym_view_main_landscape;
      FrameLayout mpwymViewMainLandscape = ViewBindings.findChildViewById(rootView, id);
      if (mpwymViewMainLandscape == null) {
        break missingId;
      }

      id = R.id.mpwym_view_main_portrait;
      // A view with this id that is not a ConstraintLayout throws ClassCastException at this
      // assignment rather than producing null.
      ConstraintLayout mpwymViewMainPortrait = ViewBindings.findChildViewById(rootView, id);
      if (mpwymViewMainPortrait == null) {
        break missingId;
      }

      id = R.id.mpwym_view_subtitle_landscape;
      FrameLayout mpwymViewSubtitleLandscape = ViewBindings.findChildViewById(rootView, id);
      if (mpwymViewSubtitleLandscape == null) {
        break missingId;
      }

      id = R.id.mpwym_view_subtitle_portrait;
      FrameLayout mpwymViewSubtitlePortrait = ViewBindings.findChildViewById(rootView, id);
      if (mpwymViewSubtitlePortrait == null) {
        break missingId;
      }

      id = R.id.mpwym_view_youtube_landscape;
      FrameLayout mpwymViewYoutubeLandscape = ViewBindings.findChildViewById(rootView, id);
      if (mpwymViewYoutubeLandscape == null) {
        break missingId;
      }

      id = R.id.mpwym_view_youtube_portrait;
      FrameLayout mpwymViewYoutubePortrait = ViewBindings.findChildViewById(rootView, id);
      if (mpwymViewYoutubePortrait == null) {
        break missingId;
      }

      id = R.id.mpwym_youtube_download_subtitle;
      FrameLayout mpwymYoutubeDownloadSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (mpwymYoutubeDownloadSubtitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new MainPageWatchYoutubeMainBinding((FrameLayout) rootView, mpwymLayoutPopMsg,
          mpwymLayoutSubtitleChoice, mpwymLayoutTranslationPortrait, mpwymViewMainLandscape,
          mpwymViewMainPortrait, mpwymViewSubtitleLandscape, mpwymViewSubtitlePortrait,
          mpwymViewYoutubeLandscape, mpwymViewYoutubePortrait, mpwymYoutubeDownloadSubtitle);
    }
    // getResourceName returns the full package:type/entry form, for example a name ending in
    // ":id/mpwym_layout_pop_msg".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
