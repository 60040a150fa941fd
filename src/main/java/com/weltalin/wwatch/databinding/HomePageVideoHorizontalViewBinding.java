/*
 * Turns the home_page_video_horizontal_view layout into typed fields: a ConstraintLayout root plus
 * six children, including a RecyclerView and a ProgressBar. inflate creates the tree from the
 * resource and passes its root to bind. bind resolves each child by id in a fixed order and only
 * then calls the private constructor. A missing child aborts the bind with an exception that names
 * its id.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;
import com.weltalin.wwatch.customViews.WLImageView;

public final class HomePageVideoHorizontalViewBinding implements ViewBinding {
  /**
   * bind casts the given view to ConstraintLayout, so this layout must keep a ConstraintLayout at
   * its root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and is assigned once from a lookup that bind has already checked
   * for null.
   */
  @NonNull
  public final RecyclerView hpvhvContent;

  @NonNull
  public final ConstraintLayout hpvhvContentMain;

  @NonNull
  public final ProgressBar hpvhvProgress;

  @NonNull
  public final ConstraintLayout hpvhvTitle;

  @NonNull
  public final WLImageView hpvhvTitleImg;

  @NonNull
  public final TextView hpvhvTitleText;

  private HomePageVideoHorizontalViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView hpvhvContent, @NonNull ConstraintLayout hpvhvContentMain,
      @NonNull ProgressBar hpvhvProgress, @NonNull ConstraintLayout hpvhvTitle,
      @NonNull WLImageView hpvhvTitleImg, @NonNull TextView hpvhvTitleText) {
    this.rootView = rootView;
    this.hpvhvContent = hpvhvContent;
    this.hpvhvContentMain = hpvhvContentMain;
    this.hpvhvProgress = hpvhvProgress;
    this.hpvhvTitle = hpvhvTitle;
    this.hpvhvTitleImg = hpvhvTitleImg;
    this.hpvhvTitleText = hpvhvTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePageVideoHorizontalViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, so the inflated root carries no parent-derived layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePageVideoHorizontalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater's return value as the layout root instead of the parent. The
    // parent, if present, still shapes its layout params. addView runs only when attachToParent is
    // true, and it needs a non-null parent then.
    View root = inflater.inflate(R.layout.home_page_video_horizontal_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePageVideoHorizontalViewBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the error path. Because id is updated
    // before every lookup, the value left in id after a break is the first child not found; for
    // example, a missing hpvhv_progress stops the checks at the third step.
    missingId: {
      id = R.id.hpvhv_content;
      RecyclerView hpvhvContent = ViewBindings.findChildViewById(rootView, id);
      if (hpvhvContent == null) {
        break missingId;
      }

      id = R.id.hpvhv_content_main;
      ConstraintLayout hpvhvContentMain = ViewBindings.findChildViewById(rootView, id);
      if (hpvhvContentMain == null) {
        break missingId;
      }

      id = R.id.hpvhv_progress;
      ProgressBar hpvhvProgress = ViewBindings.findChildViewById(rootView, id);
      if (hpvhvProgress == null) {
        break missingId;
      }

      id = R.id.hpvhv_title;
      ConstraintLayout hpvhvTitle = ViewBindings.findChildViewById(rootView, id);
      if (hpvhvTitle == null) {
        break missingId;
      }

      id = R.id.hpvhv_title_img;
      WLImageView hpvhvTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (hpvhvTitleImg == null) {
        break missingId;
      }

      id = R.id.hpvhv_title_text;
      TextView hpvhvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (hpvhvTitleText == null) {
        break missingId;
      }

      return new HomePageVideoHorizontalViewBinding((ConstraintLayout) rootView, hpvhvContent,
          hpvhvContentMain, hpvhvProgress, hpvhvTitle, hpvhvTitleImg, hpvhvTitleText);
    }
    // The reported name comes from the resources of the view being bound, derived from the id
    // saved when the lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
