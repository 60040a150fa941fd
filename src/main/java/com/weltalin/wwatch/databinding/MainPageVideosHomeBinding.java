/*
 * Holds typed references to the views of the main_page_videos_home layout, so callers can reach
 * them without looking them up by id themselves. Both inflate overloads end in bind, and bind can
 * also be called on a view tree that is already inflated. bind looks up ten views below the root
 * in a fixed order and stops at the first one that is absent, throwing with that view's resource
 * name. An instance therefore exists only when every field is non-null. The root FrameLayout is
 * stored twice, as rootView and as vhSwipeLayout.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;
import com.weltalin.wwatch.customViews.ScrollViewDetectStartStop;

public final class MainPageVideosHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object that bind stores in vhSwipeLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clChannelsCategories;

  @NonNull
  public final FrameLayout vhChannelsSearchBlock;

  @NonNull
  public final FrameLayout vhChannelsSearchContent;

  @NonNull
  public final ConstraintLayout vhChannelsSearchMain;

  @NonNull
  public final ConstraintLayout vhChannelsSearchTitle;

  @NonNull
  public final AppCompatImageView vhChannelsSearchTitleImg;

  @NonNull
  public final TextView vhChannelsSearchTitleText;

  @NonNull
  public final ConstraintLayout vhContentMain;

  @NonNull
  public final LinearLayoutCompat vhDownloadMain;

  @NonNull
  public final ScrollViewDetectStartStop vhScrollMain;

  /**
   * Not found by id: bind stores the root FrameLayout here, so this field equals getRoot().
   */
  @NonNull
  public final FrameLayout vhSwipeLayout;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views it has already
   * checked for null.
   */
  private MainPageVideosHomeBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clChannelsCategories,
      @NonNull FrameLayout vhChannelsSearchBlock, @NonNull FrameLayout vhChannelsSearchContent,
      @NonNull ConstraintLayout vhChannelsSearchMain,
      @NonNull ConstraintLayout vhChannelsSearchTitle,
      @NonNull AppCompatImageView vhChannelsSearchTitleImg,
      @NonNull TextView vhChannelsSearchTitleText, @NonNull ConstraintLayout vhContentMain,
      @NonNull LinearLayoutCompat vhDownloadMain,
      @NonNull ScrollViewDetectStartStop vhScrollMain, @NonNull FrameLayout vhSwipeLayout) {
    this.rootView = rootView;
    this.clChannelsCategories = clChannelsCategories;
    this.vhChannelsSearchBlock = vhChannelsSearchBlock;
    this.vhChannelsSearchContent = vhChannelsSearchContent;
    this.vhChannelsSearchMain = vhChannelsSearchMain;
    this.vhChannelsSearchTitle = vhChannelsSearchTitle;
    this.vhChannelsSearchTitleImg = vhChannelsSearchTitleImg;
    this.vhChannelsSearchTitleText = vhChannelsSearchTitleText;
    this.vhContentMain = vhContentMain;
    this.vhDownloadMain = vhDownloadMain;
    this.vhScrollMain = vhScrollMain;
    this.vhSwipeLayout = vhSwipeLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageVideosHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout params for the root, so
    // the root's layout attributes are dropped and the view stays unattached until the caller adds
    // getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageVideosHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the parent is used only to build the root's
    // layout params. This makes the inflater return the new root, not the parent, which bind
    // needs; attaching happens in the next step.
    View root = inflater.inflate(R.layout.main_page_videos_home, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageVideosHomeBinding bind(@NonNull View rootView) {
    // Set to each resource id just before its lookup, so after a break it holds the id of the view
    // that was missing.
    int id;
    // A break skips the return and falls through to the exception below, so reaching the return
    // means all ten lookups succeeded. Because the lookups run in this order, a layout missing
    // both cl_channels_categories and vh_scroll_main reports only cl_channels_categories.
    missingId: {
      id = R.id.cl_channels_categories;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when no view has the id. If a view with the id has a different class, the
      // assignment throws ClassCastException instead.
      ConstraintLayout clChannelsCategories = ViewBindings.findChildViewById(rootView, id);
      if (clChannelsCategories == null) {
        break missingId;
      }

      id = R.id.vh_channels_search_block;
      FrameLayout vhChannelsSearchBlock = ViewBindings.findChildViewById(rootView, id);
      if (vhChannelsSearchBlock == null) {
        break missingId;
      }

      id = R.id.vh_channels_search_content;
      FrameLayout vhChannelsSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (vhChannelsSearchContent == null) {
        break missingId;
      }

      id = R.id.vh_channels_search_main;
      ConstraintLayout vhChannelsSearchMain = ViewBindings.findChildViewById(rootView, id);
      if (vhChannelsSearchMain == null) {
        break missingId;
      }

      id = R.id.vh_channels_search_title;
      ConstraintLayout vhChannelsSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (vhChannelsSearchTitle == null) {
        break missingId;
      }

      id = R.id.vh_channels_search_title_img;
      AppCompatImageView vhChannelsSearchTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (vhChannelsSearchTitleImg == null) {
        break missingId;
      }

      id = R.id.vh_channels_search_title_text;
      TextView vhChannelsSearchTitleText = ViewBindings.findChildViewById(rootView, id);
      if (vhChannelsSearchTitleText == null) {
        break missingId;
      }

      id = R.id.vh_content_main;
      ConstraintLayout vhContentMain = ViewBindings.findChildViewById(rootView, id);
      if (vhContentMain == null) {
        break missingId;
      }

      id = R.id.vh_download_main;
      LinearLayoutCompat vhDownloadMain = ViewBindings.findChildViewById(rootView, id);
      if (vhDownloadMain == null) {
        break missingId;
      }

      id = R.id.vh_scroll_main;
      ScrollViewDetectStartStop vhScrollMain = ViewBindings.findChildViewById(rootView, id);
      if (vhScrollMain == null) {
        break missingId;
      }

      // No lookup is needed because the root doubles as vhSwipeLayout; the cast throws
      // ClassCastException if the inflated root is not a FrameLayout.
      FrameLayout vhSwipeLayout = (FrameLayout) rootView;

      return new MainPageVideosHomeBinding((FrameLayout) rootView, clChannelsCategories,
          vhChannelsSearchBlock, vhChannelsSearchContent, vhChannelsSearchMain,
          vhChannelsSearchTitle, vhChannelsSearchTitleImg, vhChannelsSearchTitleText,
          vhContentMain, vhDownloadMain, vhScrollMain, vhSwipeLayout);
    }
    // getResourceName returns the full package:type/entry form, so a missing
    // cl_channels_categories produces a message ending in ":id/cl_channels_categories".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with some fields
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
