/*
 * Wraps an inflated main_page_choose_channel_video_view layout, a RelativeLayout root with image
 * views, text views and nested containers, and exposes each required view as a final field. The
 * inflate methods build that layout and send its root to bind. bind checks fourteen child ids one
 * by one and reuses the root itself for mpccvvMain. It returns an instance through the private
 * constructor only when every id resolves; otherwise it throws NullPointerException naming the
 * first absent one.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;
import com.weltalin.wwatch.customViews.WLImageView;

public final class MainPageChooseChannelVideoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as WLImageView, so the view carrying mpccvv_checkbox must be that class or a subclass,
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final WLImageView mpccvvCheckbox;

  @NonNull
  public final TextView mpccvvDatePublish;

  /**
   * The only LinearLayout field; bind's typed assignment demands exactly that class or a subclass
   * for this id.
   */
  @NonNull
  public final LinearLayout mpccvvDescChannel;

  @NonNull
  public final TextView mpccvvDescChannelDesc;

  @NonNull
  public final TextView mpccvvDescChannelTitle;

  @NonNull
  public final RelativeLayout mpccvvDescChannelTitleMain;

  @NonNull
  public final TextView mpccvvDescChannelVideoCount;

  @NonNull
  public final TextView mpccvvDescDuration;

  @NonNull
  public final RelativeLayout mpccvvDescVideo;

  /**
   * A ConstraintLayout inside the RelativeLayout root; it is looked up by id like the other
   * containers, not cast from the root.
   */
  @NonNull
  public final ConstraintLayout mpccvvDescVideoChannel;

  @NonNull
  public final WLImageView mpccvvDescVideoChannelImg;

  @NonNull
  public final TextView mpccvvDescVideoTitle;

  /**
   * Same object as rootView and getRoot(), since bind assigns the cast root here instead of
   * looking an id up.
   */
  @NonNull
  public final RelativeLayout mpccvvMain;

  @NonNull
  public final WLImageView mpccvvMainPicChannel;

  @NonNull
  public final WLImageView mpccvvMainPicVideo;

  /**
   * Called only from bind, in field order, after all fourteen lookups succeeded. Swapping two
   * arguments of the same type, such as two TextViews, would still compile but would bind the
   * wrong views.
   */
  private MainPageChooseChannelVideoViewBinding(@NonNull RelativeLayout rootView,
                                                @NonNull WLImageView mpccvvCheckbox,
                                                @NonNull TextView mpccvvDatePublish,
                                                @NonNull LinearLayout mpccvvDescChannel,
                                                @NonNull TextView mpccvvDescChannelDesc,
                                                @NonNull TextView mpccvvDescChannelTitle,
                                                @NonNull RelativeLayout mpccvvDescChannelTitleMain,
                                                @NonNull TextView mpccvvDescChannelVideoCount,
                                                @NonNull TextView mpccvvDescDuration,
                                                @NonNull RelativeLayout mpccvvDescVideo,
                                                @NonNull ConstraintLayout mpccvvDescVideoChannel,
                                                @NonNull WLImageView mpccvvDescVideoChannelImg,
                                                @NonNull TextView mpccvvDescVideoTitle,
                                                @NonNull RelativeLayout mpccvvMain,
                                                @NonNull WLImageView mpccvvMainPicChannel,
                                                @NonNull WLImageView mpccvvMainPicVideo) {
    this.rootView = rootView;
    this.mpccvvCheckbox = mpccvvCheckbox;
    this.mpccvvDatePublish = mpccvvDatePublish;
    this.mpccvvDescChannel = mpccvvDescChannel;
    this.mpccvvDescChannelDesc = mpccvvDescChannelDesc;
    this.mpccvvDescChannelTitle = mpccvvDescChannelTitle;
    this.mpccvvDescChannelTitleMain = mpccvvDescChannelTitleMain;
    this.mpccvvDescChannelVideoCount = mpccvvDescChannelVideoCount;
    this.mpccvvDescDuration = mpccvvDescDuration;
    this.mpccvvDescVideo = mpccvvDescVideo;
    this.mpccvvDescVideoChannel = mpccvvDescVideoChannel;
    this.mpccvvDescVideoChannelImg = mpccvvDescVideoChannelImg;
    this.mpccvvDescVideoTitle = mpccvvDescVideoTitle;
    this.mpccvvMain = mpccvvMain;
    this.mpccvvMainPicChannel = mpccvvMainPicChannel;
    this.mpccvvMainPicVideo = mpccvvMainPicVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageChooseChannelVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageChooseChannelVideoViewBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent,
                                                              boolean attachToParent) {
    // Inflating with attachToRoot false makes this return the layout root, which bind casts to
    // RelativeLayout; with true it would return parent instead.
    View root = inflater.inflate(R.layout.main_page_choose_channel_video_view, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageChooseChannelVideoViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.mpccvv_checkbox;
      // findChildViewById yields null when no view under the root has the id, which leads to the
      // break below.
      WLImageView mpccvvCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (mpccvvCheckbox == null) {
        break missingId;
      }

      id = R.id.mpccvv_date_publish;
      TextView mpccvvDatePublish = ViewBindings.findChildViewById(rootView, id);
      if (mpccvvDatePublish == null) {
        break missingId;
      }

      id = R.id.mpccvv_desc_channel;
      LinearLayout mpccvvDescChannel = ViewBindings.findChildViewById(rootView, id);
      if (mpccvvDescChannel == null) {
        break missingId;
      }

      id = R.id.mpccvv_desc_channel_desc;
      TextView mpccvvDescChannelDesc = ViewBindings.findChildViewById(rootView, id);
      if (mpccvvDescChannelDesc == null) {
        break missingId;
      }

      id = R.id.mpccvv_desc_channel_title;
      TextView mpccvvDescChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (mpccvvDescChannelTitle == null) {
        break missingId;
      }

      id = R.id.mpccvv_desc_channel_title_main;
      RelativeLayout mpccvvDescChannelTitleMain = ViewBindings.findChildViewById(rootView, id);
      if (mpccvvDescChannelTitleMain == null) {
        break missingId;
      }

      id = R.id.mpccvv_desc_channel_video_count;
      TextView mpccvvDescChannelVideoCount = ViewBindings.findChildViewById(rootView, id);
      if (mpccvvDescChannelVideoCount == null) {
        break missingId;
      }

      id = R.id.mpccvv_desc_duration;
      TextView mpccvvDescDuration = ViewBindings.findChildViewById(rootView, id);
      if (mpccvvDescDuration == null) {
        break missingId;
      }

      id = R.id.mpccvv_desc_video;
      RelativeLayout mpccvvDescVideo = ViewBindings.findChildViewById(rootView, id);
      if (mpccvvDescVideo == null) {
        break missingId;
      }

      id = R.id.mpccvv_desc_video_channel;
      ConstraintLayout mpccvvDescVideoChannel = ViewBindings.findChildViewById(rootView, id);
      if (mpccvvDescVideoChannel == null) {
        break missingId;
      }

      id = R.id.mpccvv_desc_video_channel_img;
      WLImageView mpccvvDescVideoChannelImg = ViewBindings.findChildViewById(rootView, id);
      if (mpccvvDescVideoChannelImg == null) {
        break missingId;
      }

      id = R.id.mpccvv_desc_video_title;
      TextView mpccvvDescVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (mpccvvDescVideoTitle == null) {
        break missingId;
      }

      // No lookup here, so id is not changed; a root that is not a RelativeLayout throws
      // ClassCastException at this point, after the first twelve children were found.
      RelativeLayout mpccvvMain = (RelativeLayout) rootView;

      id = R.id.mpccvv_main_pic_channel;
      WLImageView mpccvvMainPicChannel = ViewBindings.findChildViewById(rootView, id);
      if (mpccvvMainPicChannel == null) {
        break missingId;
      }

      id = R.id.mpccvv_main_pic_video;
      WLImageView mpccvvMainPicVideo = ViewBindings.findChildViewById(rootView, id);
      if (mpccvvMainPicVideo == null) {
        break missingId;
      }

      // The root is cast a second time here for the rootView parameter, so rootView and mpccvvMain
      // are one object.
      return new MainPageChooseChannelVideoViewBinding((RelativeLayout) rootView, mpccvvCheckbox,
          mpccvvDatePublish, mpccvvDescChannel, mpccvvDescChannelDesc, mpccvvDescChannelTitle,
          mpccvvDescChannelTitleMain, mpccvvDescChannelVideoCount, mpccvvDescDuration,
          mpccvvDescVideo, mpccvvDescVideoChannel, mpccvvDescVideoChannelImg, mpccvvDescVideoTitle,
          mpccvvMain, mpccvvMainPicChannel, mpccvvMainPicVideo);
    }
    // id is the last one assigned before the break. For example, if only mpccvv_main_pic_video is
    // absent, all thirteen earlier lookups and the root cast succeeded and the message names
    // mpccvv_main_pic_video.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
