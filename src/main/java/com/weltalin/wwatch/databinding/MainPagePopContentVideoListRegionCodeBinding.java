/*
 * Binds the main_page_pop_content_video_list_region_code layout to five typed fields, among them a
 * RecyclerView and a WLImageView. The inflate overloads build the view tree and give its root to
 * bind. bind checks the five ids in order and stops at the first it cannot find. Only after every
 * lookup succeeds does the private constructor receive the views, so an instance holds five
 * non-null references into the tree that getRoot returns.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;
import com.weltalin.wwatch.customViews.WLImageView;

public final class MainPagePopContentVideoListRegionCodeBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WLImageView mppcvlrcBack;

  @NonNull
  public final ConstraintLayout mppcvlrcBackMain;

  @NonNull
  public final RecyclerView mppcvlrcContent;

  @NonNull
  public final TextView mppcvlrcTitle;

  @NonNull
  public final ConstraintLayout mppcvlrcTitleBar;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views it has found.
   */
  private MainPagePopContentVideoListRegionCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull WLImageView mppcvlrcBack, @NonNull ConstraintLayout mppcvlrcBackMain,
      @NonNull RecyclerView mppcvlrcContent, @NonNull TextView mppcvlrcTitle,
      @NonNull ConstraintLayout mppcvlrcTitleBar) {
    this.rootView = rootView;
    this.mppcvlrcBack = mppcvlrcBack;
    this.mppcvlrcBackMain = mppcvlrcBackMain;
    this.mppcvlrcContent = mppcvlrcContent;
    this.mppcvlrcTitle = mppcvlrcTitle;
    this.mppcvlrcTitleBar = mppcvlrcTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPagePopContentVideoListRegionCodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPagePopContentVideoListRegionCodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout root; attaching, if asked
    // for, happens below.
    View root = inflater.inflate(R.layout.main_page_pop_content_video_list_region_code, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPagePopContentVideoListRegionCodeBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's id in 'id'.
    int id;
    missingId: {
      // This order sets the reported id: with both mppcvlrc_back and mppcvlrc_title absent, the
      // message names mppcvlrc_back.
      id = R.id.mppcvlrc_back;
      // The result is assigned to WLImageView without a type check, so another view class under
      // this id fails with ClassCastException.
      WLImageView mppcvlrcBack = ViewBindings.findChildViewById(rootView, id);
      if (mppcvlrcBack == null) {
        break missingId;
      }

      id = R.id.mppcvlrc_back_main;
      ConstraintLayout mppcvlrcBackMain = ViewBindings.findChildViewById(rootView, id);
      if (mppcvlrcBackMain == null) {
        break missingId;
      }

      id = R.id.mppcvlrc_content;
      RecyclerView mppcvlrcContent = ViewBindings.findChildViewById(rootView, id);
      if (mppcvlrcContent == null) {
        break missingId;
      }

      id = R.id.mppcvlrc_title;
      TextView mppcvlrcTitle = ViewBindings.findChildViewById(rootView, id);
      if (mppcvlrcTitle == null) {
        break missingId;
      }

      id = R.id.mppcvlrc_title_bar;
      ConstraintLayout mppcvlrcTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (mppcvlrcTitleBar == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout for this cast to succeed.
      return new MainPagePopContentVideoListRegionCodeBinding((ConstraintLayout) rootView,
          mppcvlrcBack, mppcvlrcBackMain, mppcvlrcContent, mppcvlrcTitle, mppcvlrcTitleBar);
    }
    // Maps the last id tried, the absent one, to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
