/*
 * Holds typed references to the main watch screen's views: the player frames, the playback
 * controls with their icons, the seek bar and time text, the title area and the status bar, all
 * under one ConstraintLayout root. bind builds instances only after it has found each required
 * view; the single optional one, the title image card, may be null. Both inflate overloads inflate
 * the layout without attaching it, optionally add it to the parent, then pass the root to bind.
 * The first required view that is absent ends bind with an exception naming its id, and the
 * lookups after it do not run.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;
import com.weltalin.wwatch.customViews.WLImageView;

/**
 * Of the 29 public fields, 27 come from checked lookups, one is the root itself and one may be
 * null.
 */
public final class MainPageWatchYoutubeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mpwyiStatusBar;

  @NonNull
  public final FrameLayout mpwyvBack5sec;

  @NonNull
  public final AppCompatImageView mpwyvBack5secImg;

  @NonNull
  public final ConstraintLayout mpwyvBackChoice;

  @NonNull
  public final AppCompatImageView mpwyvBackfragImg;

  @NonNull
  public final ConstraintLayout mpwyvContent;

  @NonNull
  public final AppCompatTextView mpwyvFlashcardToReview;

  /**
   * Refers to the same object as rootView; bind takes it from the root instead of searching for
   * it.
   */
  @NonNull
  public final ConstraintLayout mpwyvMain;

  @NonNull
  public final FrameLayout mpwyvMore;

  @NonNull
  public final AppCompatImageView mpwyvMoreImg;

  @NonNull
  public final TextView mpwyvMoreText;

  @NonNull
  public final TextView mpwyvNowTime;

  @NonNull
  public final FrameLayout mpwyvPlayPause;

  @NonNull
  public final AppCompatImageView mpwyvPlayPauseImg;

  @NonNull
  public final LinearLayout mpwyvPlayerChoice;

  @NonNull
  public final FrameLayout mpwyvRepeatSentence;

  @NonNull
  public final AppCompatImageView mpwyvRepeatSentenceImg;

  @NonNull
  public final SeekBar mpwyvSeekBar;

  @NonNull
  public final FrameLayout mpwyvShare;

  @NonNull
  public final AppCompatImageView mpwyvShareImg;

  @NonNull
  public final FrameLayout mpwyvSpeedDown;

  @NonNull
  public final AppCompatTextView mpwyvSpeedDownText;

  @NonNull
  public final ConstraintLayout mpwyvTimeLine;

  @NonNull
  public final ConstraintLayout mpwyvTitle;

  @NonNull
  public final WLImageView mpwyvTitleImg;

  /**
   * The only field that can be null; code that uses it must check it before each use.
   */
  @Nullable
  public final CardView mpwyvTitleImgLayout;

  @NonNull
  public final TextView mpwyvTitleText;

  @NonNull
  public final FrameLayout ybPlayerBlocker;

  @NonNull
  public final FrameLayout ybPlayerLayout;

  /**
   * Arguments are positional and many share a type (several FrameLayout, AppCompatImageView and
   * ConstraintLayout parameters), so swapping two of them in bind's call would still compile but
   * leave the fields pointing at the wrong views.
   */
  private MainPageWatchYoutubeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mpwyiStatusBar, @NonNull FrameLayout mpwyvBack5sec,
      @NonNull AppCompatImageView mpwyvBack5secImg,
      @NonNull ConstraintLayout mpwyvBackChoice, @NonNull AppCompatImageView mpwyvBackfragImg,
      @NonNull ConstraintLayout mpwyvContent,
      @NonNull AppCompatTextView mpwyvFlashcardToReview, @NonNull ConstraintLayout mpwyvMain,
      @NonNull FrameLayout mpwyvMore, @NonNull AppCompatImageView mpwyvMoreImg,
      @NonNull TextView mpwyvMoreText, @NonNull TextView mpwyvNowTime,
      @NonNull FrameLayout mpwyvPlayPause, @NonNull AppCompatImageView mpwyvPlayPauseImg,
      @NonNull LinearLayout mpwyvPlayerChoice, @NonNull FrameLayout mpwyvRepeatSentence,
      @NonNull AppCompatImageView mpwyvRepeatSentenceImg, @NonNull SeekBar mpwyvSeekBar,
      @NonNull FrameLayout mpwyvShare, @NonNull AppCompatImageView mpwyvShareImg,
      @NonNull FrameLayout mpwyvSpeedDown, @NonNull AppCompatTextView mpwyvSpeedDownText,
      @NonNull ConstraintLayout mpwyvTimeLine, @NonNull ConstraintLayout mpwyvTitle,
      @NonNull WLImageView mpwyvTitleImg, @Nullable CardView mpwyvTitleImgLayout,
      @NonNull TextView mpwyvTitleText, @NonNull FrameLayout ybPlayerBlocker,
      @NonNull FrameLayout ybPlayerLayout) {
    this.rootView = rootView;
    this.mpwyiStatusBar = mpwyiStatusBar;
    this.mpwyvBack5sec = mpwyvBack5sec;
    this.mpwyvBack5secImg = mpwyvBack5secImg;
    this.mpwyvBackChoice = mpwyvBackChoice;
    this.mpwyvBackfragImg = mpwyvBackfragImg;
    this.mpwyvContent = mpwyvContent;
    this.mpwyvFlashcardToReview = mpwyvFlashcardToReview;
    this.mpwyvMain = mpwyvMain;
    this.mpwyvMore = mpwyvMore;
    this.mpwyvMoreImg = mpwyvMoreImg;
    this.mpwyvMoreText = mpwyvMoreText;
    this.mpwyvNowTime = mpwyvNowTime;
    this.mpwyvPlayPause = mpwyvPlayPause;
    this.mpwyvPlayPauseImg = mpwyvPlayPauseImg;
    this.mpwyvPlayerChoice = mpwyvPlayerChoice;
    this.mpwyvRepeatSentence = mpwyvRepeatSentence;
    this.mpwyvRepeatSentenceImg = mpwyvRepeatSentenceImg;
    this.mpwyvSeekBar = mpwyvSeekBar;
    this.mpwyvShare = mpwyvShare;
    this.mpwyvShareImg = mpwyvShareImg;
    this.mpwyvSpeedDown = mpwyvSpeedDown;
    this.mpwyvSpeedDownText = mpwyvSpeedDownText;
    this.mpwyvTimeLine = mpwyvTimeLine;
    this.mpwyvTitle = mpwyvTitle;
    this.mpwyvTitleImg = mpwyvTitleImg;
    this.mpwyvTitleImgLayout = mpwyvTitleImgLayout;
    this.mpwyvTitleText = mpwyvTitleText;
    this.ybPlayerBlocker = ybPlayerBlocker;
    this.ybPlayerLayout = ybPlayerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageWatchYoutubeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout attributes are ignored, so this form suits callers that
    // set layout params themselves or add the view elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageWatchYoutubeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in this call; when attachToParent is true the root is added below
    // instead, and parent must then be non-null.
    View root = inflater.inflate(R.layout.main_page_watch_youtube_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageWatchYoutubeViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to the error below.
    int id;
    // Lookups run in the same order as the fields, and each sets id before searching, so the error
    // below always names the first required view that was missing.
    missingId: {
      id = R.id.mpwyi_status_bar;
      ConstraintLayout mpwyiStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (mpwyiStatusBar == null) {
        break missingId;
      }

      // Each frame and its image are looked up separately; bind checks only that both exist under
      // the root, not that one contains the other.
      id = R.id.mpwyv_back5sec;
      FrameLayout mpwyvBack5sec = ViewBindings.findChildViewById(rootView, id);
      if (mpwyvBack5sec == null) {
        break missingId;
      }

      id = R.id.mpwyv_back5sec_img;
      AppCompatImageView mpwyvBack5secImg = ViewBindings.findChildViewById(rootView, id);
      if (mpwyvBack5secImg == null) {
        break missingId;
      }

      id = R.id.mpwyv_back_choice;
      ConstraintLayout mpwyvBackChoice = ViewBindings.findChildViewById(rootView, id);
      if (mpwyvBackChoice == null) {
        break missingId;
      }

      id = R.id.mpwyv_backfrag_img;
      AppCompatImageView mpwyvBackfragImg = ViewBindings.findChildViewById(rootView, id);
      if (mpwyvBackfragImg == null) {
        break missingId;
      }

      id = R.id.mpwyv_content;
      ConstraintLayout mpwyvContent = ViewBindings.findChildViewById(rootView, id);
      if (mpwyvContent == null) {
        break missingId;
      }

      id = R.id.mpwyv_flashcard_to_review;
      AppCompatTextView mpwyvFlashcardToReview = ViewBindings.findChildViewById(rootView, id);
      if (mpwyvFlashcardToReview == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so this step can neither fail nor change id; a
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout mpwyvMain = (ConstraintLayout) rootView;

      id = R.id.mpwyv_more;
      FrameLayout mpwyvMore = ViewBindings.findChildViewById(rootView, id);
      if (mpwyvMore == null) {
        break missingId;
      }

      id = R.id.mpwyv_more_img;
      AppCompatImageView mpwyvMoreImg = ViewBindings.findChildViewById(rootView, id);
      if (mpwyvMoreImg == null) {
        break missingId;
      }

      id = R.id.mpwyv_more_text;
      TextView mpwyvMoreText = ViewBindings.findChildViewById(rootView, id);
      if (mpwyvMoreText == null) {
        break missingId;
      }

      id = R.id.mpwyv_now_time;
      TextView mpwyvNowTime = ViewBindings.findChildViewById(rootView, id);
      if (mpwyvNowTime == null) {
        break missingId;
      }

      id = R.id.mpwyv_play_pause;
      FrameLayout mpwyvPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (mpwyvPlayPause == null) {
        break missingId;
      }

      // Like the other frame and image pairs, a layout that has the frame but not the image still
      // fails, at this id.
      id = R.id.mpwyv_play_pause_img;
      AppCompatImageView mpwyvPlayPauseImg = ViewBindings.findChildViewById(rootView, id);
      if (mpwyvPlayPauseImg == null) {
        break missingId;
      }

      id = R.id.mpwyv_player_choice;
      LinearLayout mpwyvPlayerChoice = ViewBindings.findChildViewById(rootView, id);
      if (mpwyvPlayerChoice == null) {
        break missingId;
      }

      id = R.id.mpwyv_repeat_sentence;
      FrameLayout mpwyvRepeatSentence = ViewBindings.findChildViewById(rootView, id);
      if (mpwyvRepeatSentence == null) {
        break missingId;
      }

      id = R.id.mpwyv_repeat_sentence_img;
      AppCompatImageView mpwyvRepeatSentenceImg = ViewBindings.findChildViewById(rootView, id);
      if (mpwyvRepeatSentenceImg == null) {
        break missingId;
      }

      // The seek bar's type is fixed by this lookup; if the layout declared a different view type
      // under this id, the assignment would throw ClassCastException rather than breaking to the
      // error path.
      id = R.id.mpwyv_seek_bar;
      SeekBar mpwyvSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (mpwyvSeekBar == null) {
        break missingId;
      }

      id = R.id.mpwyv_share;
      FrameLayout mpwyvShare = ViewBindings.findChildViewById(rootView, id);
      if (mpwyvShare == null) {
        break missingId;
      }

      id = R.id.mpwyv_share_img;
      AppCompatImageView mpwyvShareImg = ViewBindings.findChildViewById(rootView, id);
      if (mpwyvShareImg == null) {
        break missingId;
      }

      id = R.id.mpwyv_speed_down;
      FrameLayout mpwyvSpeedDown = ViewBindings.findChildViewById(rootView, id);
      if (mpwyvSpeedDown == null) {
        break missingId;
      }

      id = R.id.mpwyv_speed_down_text;
      AppCompatTextView mpwyvSpeedDownText = ViewBindings.findChildViewById(rootView, id);
      if (mpwyvSpeedDownText == null) {
        break missingId;
      }

      id = R.id.mpwyv_time_line;
      ConstraintLayout mpwyvTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (mpwyvTimeLine == null) {
        break missingId;
      }

      id = R.id.mpwyv_title;
      ConstraintLayout mpwyvTitle = ViewBindings.findChildViewById(rootView, id);
      if (mpwyvTitle == null) {
        break missingId;
      }

      // The title image is required, but the card view looked up next is not, so a layout without
      // the card still binds as long as this view exists.
      id = R.id.mpwyv_title_img;
      WLImageView mpwyvTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (mpwyvTitleImg == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      CardView mpwyvTitleImgLayout = ViewBindings.findChildViewById(rootView,
          R.id.mpwyv_title_img_layout);

      // The optional lookup just above neither breaks nor touches id, so a null card view goes
      // straight to the constructor and does not affect which id a later failure reports.
      id = R.id.mpwyv_title_text;
      TextView mpwyvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (mpwyvTitleText == null) {
        break missingId;
      }

      // The last two lookups are the player frames; if either is missing, all the earlier views
      // were found but no instance is returned.
      id = R.id.yb_player_blocker;
      FrameLayout ybPlayerBlocker = ViewBindings.findChildViewById(rootView, id);
      if (ybPlayerBlocker == null) {
        break missingId;
      }

      id = R.id.yb_player_layout;
      FrameLayout ybPlayerLayout = ViewBindings.findChildViewById(rootView, id);
      if (ybPlayerLayout == null) {
        break missingId;
      }

      // Reached only when all 27 required lookups succeeded; rootView is passed twice, once as the
      // root and once as mpwyvMain.
      return new MainPageWatchYoutubeViewBinding((ConstraintLayout) rootView, mpwyiStatusBar,
          mpwyvBack5sec, mpwyvBack5secImg, mpwyvBackChoice, mpwyvBackfragImg, mpwyvContent,
          mpwyvFlashcardToReview, mpwyvMain, mpwyvMore, mpwyvMoreImg, mpwyvMoreText, mpwyvNowTime,
          mpwyvPlayPause, mpwyvPlayPauseImg, mpwyvPlayerChoice, mpwyvRepeatSentence,
          mpwyvRepeatSentenceImg, mpwyvSeekBar, mpwyvShare, mpwyvShareImg, mpwyvSpeedDown,
          mpwyvSpeedDownText, mpwyvTimeLine, mpwyvTitle, mpwyvTitleImg, mpwyvTitleImgLayout,
          mpwyvTitleText, ybPlayerBlocker, ybPlayerLayout);
    }
    // For example, if mpwyv_share_img is missing, id was set to R.id.mpwyv_share_img just before
    // the failed lookup, so the exception names it and the lookups after it, from mpwyv_speed_down
    // on, never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
