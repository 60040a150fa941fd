/*
 * Binds the views of the main_page_pop_content_channel_video_list layout to typed fields, so
 * callers reach them without their own lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind looks up eleven ids in a fixed order and stops at the first that
 * has no view. When all eleven are found, it passes them with the root to the private constructor.
 * Every field is final and set once, and each points into the same tree that getRoot returns.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class MainPagePopContentChannelVideoListBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mppcclActionMain;

  @NonNull
  public final AppCompatImageView mppcclBack;

  @NonNull
  public final ConstraintLayout mppcclBackMain;

  @NonNull
  public final FrameLayout mppcclClose;

  @NonNull
  public final FrameLayout mppcclContent;

  @NonNull
  public final TextView mppcclLastTitle;

  @NonNull
  public final FrameLayout mppcclSearch;

  @NonNull
  public final AppCompatImageView mppcclSearchIcon;

  @NonNull
  public final AppCompatImageView mppcclShareIcon;

  @NonNull
  public final TextView mppcclTitle;

  @NonNull
  public final ConstraintLayout mppcclTitleBar;

  /**
   * Private, so an instance can only come from bind, which has already checked that none of these
   * views is null.
   */
  private MainPagePopContentChannelVideoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mppcclActionMain, @NonNull AppCompatImageView mppcclBack,
      @NonNull ConstraintLayout mppcclBackMain, @NonNull FrameLayout mppcclClose,
      @NonNull FrameLayout mppcclContent, @NonNull TextView mppcclLastTitle,
      @NonNull FrameLayout mppcclSearch, @NonNull AppCompatImageView mppcclSearchIcon,
      @NonNull AppCompatImageView mppcclShareIcon, @NonNull TextView mppcclTitle,
      @NonNull ConstraintLayout mppcclTitleBar) {
    this.rootView = rootView;
    this.mppcclActionMain = mppcclActionMain;
    this.mppcclBack = mppcclBack;
    this.mppcclBackMain = mppcclBackMain;
    this.mppcclClose = mppcclClose;
    this.mppcclContent = mppcclContent;
    this.mppcclLastTitle = mppcclLastTitle;
    this.mppcclSearch = mppcclSearch;
    this.mppcclSearchIcon = mppcclSearchIcon;
    this.mppcclShareIcon = mppcclShareIcon;
    this.mppcclTitle = mppcclTitle;
    this.mppcclTitleBar = mppcclTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPagePopContentChannelVideoListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached, so the
    // caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPagePopContentChannelVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params. With
    // true the inflater would return the parent rather than the layout root, and bind would search
    // the wrong tree.
    View root = inflater.inflate(R.layout.main_page_pop_content_channel_video_list, parent, false);
    // A true flag with a null parent fails here with a NullPointerException, since there is no
    // container to add to.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPagePopContentChannelVideoListBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's id in 'id'.
    int id;
    missingId: {
      // This order decides which id is reported when several are absent: if both mppccl_back and
      // mppccl_title are gone, the block breaks at mppccl_back and the error names it.
      id = R.id.mppccl_action_main;
      ConstraintLayout mppcclActionMain = ViewBindings.findChildViewById(rootView, id);
      if (mppcclActionMain == null) {
        break missingId;
      }

      id = R.id.mppccl_back;
      // The found view is assigned to AppCompatImageView with no check of its type, so a different
      // view class under this id fails with ClassCastException.
      AppCompatImageView mppcclBack = ViewBindings.findChildViewById(rootView, id);
      if (mppcclBack == null) {
        break missingId;
      }

      id = R.id.mppccl_back_main;
      ConstraintLayout mppcclBackMain = ViewBindings.findChildViewById(rootView, id);
      if (mppcclBackMain == null) {
        break missingId;
      }

      id = R.id.mppccl_close;
      FrameLayout mppcclClose = ViewBindings.findChildViewById(rootView, id);
      if (mppcclClose == null) {
        break missingId;
      }

      id = R.id.mppccl_content;
      FrameLayout mppcclContent = ViewBindings.findChildViewById(rootView, id);
      if (mppcclContent == null) {
        break missingId;
      }

      id = R.id.mppccl_last_title;
      TextView mppcclLastTitle = ViewBindings.findChildViewById(rootView, id);
      if (mppcclLastTitle == null) {
        break missingId;
      }

      id = R.id.mppccl_search;
      FrameLayout mppcclSearch = ViewBindings.findChildViewById(rootView, id);
      if (mppcclSearch == null) {
        break missingId;
      }

      id = R.id.mppccl_search_icon;
      AppCompatImageView mppcclSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (mppcclSearchIcon == null) {
        break missingId;
      }

      id = R.id.mppccl_share_icon;
      AppCompatImageView mppcclShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (mppcclShareIcon == null) {
        break missingId;
      }

      id = R.id.mppccl_title;
      TextView mppcclTitle = ViewBindings.findChildViewById(rootView, id);
      if (mppcclTitle == null) {
        break missingId;
      }

      id = R.id.mppccl_title_bar;
      ConstraintLayout mppcclTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (mppcclTitleBar == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root itself must also be a
      // ConstraintLayout, or this cast throws ClassCastException.
      return new MainPagePopContentChannelVideoListBinding((ConstraintLayout) rootView,
          mppcclActionMain, mppcclBack, mppcclBackMain, mppcclClose, mppcclContent, mppcclLastTitle,
          mppcclSearch, mppcclSearchIcon, mppcclShareIcon, mppcclTitle, mppcclTitleBar);
    }
    // Turns the numeric id into its package:type/name resource string, so the message names the
    // view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding fails as a whole; no partly filled object is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
