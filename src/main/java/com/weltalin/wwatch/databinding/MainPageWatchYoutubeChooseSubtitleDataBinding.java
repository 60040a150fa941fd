/*
 * Binds the main_page_watch_youtube_choose_subtitle_data layout with every child optional. Three
 * RecyclerViews and a RelativeLayout are each looked up by id and stored as found, possibly null.
 * bind never throws for an absent view, and it keeps the root as a plain View without a cast, so
 * any root type is accepted. Callers must null-check each of the four fields before using it.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class MainPageWatchYoutubeChooseSubtitleDataBinding implements ViewBinding {
  /**
   * Typed View rather than a specific layout class, so getRoot() promises nothing about the root's
   * type.
   */
  @NonNull
  private final View rootView;

  /**
   * Null when the inflated tree has no view with id mpwycs_subtitles_landscape_main; the three
   * fields below follow the same rule with their own ids.
   */
  @Nullable
  public final RecyclerView mpwycsSubtitlesLandscapeMain;

  @Nullable
  public final RecyclerView mpwycsSubtitlesLandscapeSub;

  @Nullable
  public final RecyclerView mpwycsSubtitlesPortrait;

  @Nullable
  public final RelativeLayout mpwycsdSubtitleMain;

  private MainPageWatchYoutubeChooseSubtitleDataBinding(@NonNull View rootView,
      @Nullable RecyclerView mpwycsSubtitlesLandscapeMain,
      @Nullable RecyclerView mpwycsSubtitlesLandscapeSub,
      @Nullable RecyclerView mpwycsSubtitlesPortrait,
      @Nullable RelativeLayout mpwycsdSubtitleMain) {
    this.rootView = rootView;
    this.mpwycsSubtitlesLandscapeMain = mpwycsSubtitlesLandscapeMain;
    this.mpwycsSubtitlesLandscapeSub = mpwycsSubtitlesLandscapeSub;
    this.mpwycsSubtitlesPortrait = mpwycsSubtitlesPortrait;
    this.mpwycsdSubtitleMain = mpwycsdSubtitleMain;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageWatchYoutubeChooseSubtitleDataBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageWatchYoutubeChooseSubtitleDataBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent affects only the root's layout params. When attachToParent is true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.main_page_watch_youtube_choose_subtitle_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageWatchYoutubeChooseSubtitleDataBinding bind(@NonNull View rootView) {
    // These views are optional, so a missing one is kept as null.
    RecyclerView mpwycsSubtitlesLandscapeMain = ViewBindings.findChildViewById(rootView,
        R.id.mpwycs_subtitles_landscape_main);
    // The lookups are independent: an absent view does not stop the others, and their order does
    // not change the result. If rootView is not a ViewGroup, findChildViewById returns null for
    // every id, so all four fields end up null.
    RecyclerView mpwycsSubtitlesLandscapeSub = ViewBindings.findChildViewById(rootView,
        R.id.mpwycs_subtitles_landscape_sub);
    RecyclerView mpwycsSubtitlesPortrait = ViewBindings.findChildViewById(rootView,
        R.id.mpwycs_subtitles_portrait);
    RelativeLayout mpwycsdSubtitleMain = ViewBindings.findChildViewById(rootView,
        R.id.mpwycsd_subtitle_main);

    // rootView is passed through uncast, so this step cannot throw whatever the root's class.
    return new MainPageWatchYoutubeChooseSubtitleDataBinding(rootView, mpwycsSubtitlesLandscapeMain,
        mpwycsSubtitlesLandscapeSub, mpwycsSubtitlesPortrait, mpwycsdSubtitleMain);
  }
}
