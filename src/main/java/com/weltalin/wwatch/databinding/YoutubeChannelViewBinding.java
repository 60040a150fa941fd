/*
 * Inflates the youtube_channel_view layout, or wraps one already inflated, and keeps typed
 * references to its root ConstraintLayout and five child views so callers skip repeated id
 * lookups. Both inflate overloads end in bind. bind resolves each child by id in a fixed order and
 * builds the object through the private constructor. bind either returns an object whose fields
 * are all non-null or throws, so holders never need to null-check these fields.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;
import com.weltalin.wwatch.customViews.WLImageView;

public final class YoutubeChannelViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ycvDescChannelDesc;

  @NonNull
  public final TextView ycvDescChannelTitle;

  @NonNull
  public final ConstraintLayout ycvDescChannelTitleMain;

  @NonNull
  public final TextView ycvDescChannelVideoCount;

  @NonNull
  public final WLImageView ycvMainPicChannel;

  /**
   * Private so that bind is the only way to get an instance, which keeps every field non-null.
   */
  private YoutubeChannelViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ycvDescChannelDesc, @NonNull TextView ycvDescChannelTitle,
      @NonNull ConstraintLayout ycvDescChannelTitleMain,
      @NonNull TextView ycvDescChannelVideoCount, @NonNull WLImageView ycvMainPicChannel) {
    this.rootView = rootView;
    this.ycvDescChannelDesc = ycvDescChannelDesc;
    this.ycvDescChannelTitle = ycvDescChannelTitle;
    this.ycvDescChannelTitleMain = ycvDescChannelTitleMain;
    this.ycvDescChannelVideoCount = ycvDescChannelVideoCount;
    this.ycvMainPicChannel = ycvMainPicChannel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YoutubeChannelViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YoutubeChannelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply layout params; attaching is done below
    // only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.youtube_channel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YoutubeChannelViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.ycv_desc_channel_desc;
      TextView ycvDescChannelDesc = ViewBindings.findChildViewById(rootView, id);
      if (ycvDescChannelDesc == null) {
        break missingId;
      }

      id = R.id.ycv_desc_channel_title;
      TextView ycvDescChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (ycvDescChannelTitle == null) {
        break missingId;
      }

      id = R.id.ycv_desc_channel_title_main;
      ConstraintLayout ycvDescChannelTitleMain = ViewBindings.findChildViewById(rootView, id);
      if (ycvDescChannelTitleMain == null) {
        break missingId;
      }

      id = R.id.ycv_desc_channel_video_count;
      TextView ycvDescChannelVideoCount = ViewBindings.findChildViewById(rootView, id);
      if (ycvDescChannelVideoCount == null) {
        break missingId;
      }

      id = R.id.ycv_main_pic_channel;
      WLImageView ycvMainPicChannel = ViewBindings.findChildViewById(rootView, id);
      if (ycvMainPicChannel == null) {
        break missingId;
      }

      // Needs the layout's root to be a ConstraintLayout; any other root type fails here with
      // ClassCastException.
      return new YoutubeChannelViewBinding((ConstraintLayout) rootView, ycvDescChannelDesc,
          ycvDescChannelTitle, ycvDescChannelTitleMain, ycvDescChannelVideoCount,
          ycvMainPicChannel);
    }
    // Reached only through a break, so id holds the first view not found: if the desc view is
    // found but the title is not, the message carries the title id's resource name and the later
    // ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
