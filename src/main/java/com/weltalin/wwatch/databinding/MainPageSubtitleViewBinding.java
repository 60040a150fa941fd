/*
 * Binds the views of the main_page_subtitle_view layout, whose root doubles as one of the public
 * fields. Inflation goes through the inflate methods into bind, which casts the root and then
 * looks up four children by id. A missing child ends binding with a NullPointerException that
 * names it.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class MainPageSubtitleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mpsvBg;

  @NonNull
  public final TextView mpsvNumber;

  @NonNull
  public final TextView mpsvSubtitle;

  @NonNull
  public final TextView mpsvTime;

  @NonNull
  public final AppCompatImageView mpsvTimeBg;

  @NonNull
  public final ConstraintLayout mpsvTimeMain;

  /**
   * mpsvBg and rootView receive the same object from bind, so mpsvBg and getRoot refer to one
   * view.
   */
  private MainPageSubtitleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mpsvBg, @NonNull TextView mpsvNumber,
      @NonNull TextView mpsvSubtitle, @NonNull TextView mpsvTime,
      @NonNull AppCompatImageView mpsvTimeBg, @NonNull ConstraintLayout mpsvTimeMain) {
    this.rootView = rootView;
    this.mpsvBg = mpsvBg;
    this.mpsvNumber = mpsvNumber;
    this.mpsvSubtitle = mpsvSubtitle;
    this.mpsvTime = mpsvTime;
    this.mpsvTimeBg = mpsvTimeBg;
    this.mpsvTimeMain = mpsvTimeMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageSubtitleViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageSubtitleViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, comes back; parent is still
    // used to build its LayoutParams.
    View root = inflater.inflate(R.layout.main_page_subtitle_view, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageSubtitleViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // mpsvBg is the root itself, not a looked-up child, so it can never be the missing id. The
      // cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException at once.
      ConstraintLayout mpsvBg = (ConstraintLayout) rootView;

      // id is set before each lookup so that a break leaves the failing id for the error report.
      id = R.id.mpsv_number;
      TextView mpsvNumber = ViewBindings.findChildViewById(rootView, id);
      if (mpsvNumber == null) {
        break missingId;
      }

      id = R.id.mpsv_subtitle;
      TextView mpsvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (mpsvSubtitle == null) {
        break missingId;
      }

      id = R.id.mpsv_time;
      TextView mpsvTime = ViewBindings.findChildViewById(rootView, id);
      if (mpsvTime == null) {
        break missingId;
      }

      id = R.id.mpsv_time_bg;
      AppCompatImageView mpsvTimeBg = ViewBindings.findChildViewById(rootView, id);
      if (mpsvTimeBg == null) {
        break missingId;
      }

      id = R.id.mpsv_time_main;
      ConstraintLayout mpsvTimeMain = ViewBindings.findChildViewById(rootView, id);
      if (mpsvTimeMain == null) {
        break missingId;
      }

      // The root appears twice in this call, once as the private root and once as mpsvBg.
      return new MainPageSubtitleViewBinding((ConstraintLayout) rootView, mpsvBg, mpsvNumber,
          mpsvSubtitle, mpsvTime, mpsvTimeBg, mpsvTimeMain);
    }
    // Reached only by a break, so id always holds the first child id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
