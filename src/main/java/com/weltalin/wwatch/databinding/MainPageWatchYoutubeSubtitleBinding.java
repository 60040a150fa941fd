/*
 * Wraps an inflated subtitle layout so callers reach its two guidelines and two text views through
 * typed fields instead of repeated lookups. Both inflate overloads end in bind, which is the only
 * code that builds an instance. bind checks every view under the root, and the first one absent
 * raises an exception naming its id. The root must be a ConstraintLayout, because bind casts it to
 * one.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class MainPageWatchYoutubeSubtitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline mpwysGuideLineEnd;

  @NonNull
  public final Guideline mpwysGuideLineStart;

  @NonNull
  public final TextView mpwysSubtitleKnown;

  @NonNull
  public final TextView mpwysSubtitleLearning;

  /**
   * Private, so only bind creates instances, and every field it receives has already passed bind's
   * null check.
   */
  private MainPageWatchYoutubeSubtitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline mpwysGuideLineEnd, @NonNull Guideline mpwysGuideLineStart,
      @NonNull TextView mpwysSubtitleKnown, @NonNull TextView mpwysSubtitleLearning) {
    this.rootView = rootView;
    this.mpwysGuideLineEnd = mpwysGuideLineEnd;
    this.mpwysGuideLineStart = mpwysGuideLineStart;
    this.mpwysSubtitleKnown = mpwysSubtitleKnown;
    this.mpwysSubtitleLearning = mpwysSubtitleLearning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageWatchYoutubeSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's layout attributes against, so
    // they are dropped; the caller supplies layout params when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageWatchYoutubeSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false still lets it shape the root's layout params,
    // while attaching stays under this method's control; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.main_page_watch_youtube_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageWatchYoutubeSubtitleBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to the error below.
    int id;
    // id is reassigned just before each lookup, so after a break it holds the first view not found
    // and the later lookups never run.
    missingId: {
      id = R.id.mpwys_guide_line_end;
      Guideline mpwysGuideLineEnd = ViewBindings.findChildViewById(rootView, id);
      if (mpwysGuideLineEnd == null) {
        break missingId;
      }

      id = R.id.mpwys_guide_line_start;
      Guideline mpwysGuideLineStart = ViewBindings.findChildViewById(rootView, id);
      if (mpwysGuideLineStart == null) {
        break missingId;
      }

      id = R.id.mpwys_subtitle_known;
      TextView mpwysSubtitleKnown = ViewBindings.findChildViewById(rootView, id);
      if (mpwysSubtitleKnown == null) {
        break missingId;
      }

      id = R.id.mpwys_subtitle_learning;
      TextView mpwysSubtitleLearning = ViewBindings.findChildViewById(rootView, id);
      if (mpwysSubtitleLearning == null) {
        break missingId;
      }

      return new MainPageWatchYoutubeSubtitleBinding((ConstraintLayout) rootView, mpwysGuideLineEnd,
          mpwysGuideLineStart, mpwysSubtitleKnown, mpwysSubtitleLearning);
    }
    // For example, if mpwys_subtitle_known is absent, id still equals R.id.mpwys_subtitle_known
    // here and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
