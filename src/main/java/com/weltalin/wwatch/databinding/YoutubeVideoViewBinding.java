/*
 * Inflates the youtube_video_view layout, or wraps one already inflated, and keeps typed
 * references to its root ConstraintLayout and nine child views. Both inflate overloads end in
 * bind, which looks up each child by id and hands all of them to the private constructor. Seven
 * children must be present or bind throws. The other two are stored as null when absent, so
 * callers must check yvvIsSets and yvvMainPicVideoMain before each use.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;
import com.weltalin.wwatch.customViews.WLImageView;

public final class YoutubeVideoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout yvvBottomDescription;

  @NonNull
  public final View yvvCheckbox;

  @NonNull
  public final TextView yvvDatePublish;

  @NonNull
  public final TextView yvvDescDuration;

  @NonNull
  public final AppCompatTextView yvvDescVideoTitle;

  /**
   * Null when no view with this id exists under the root.
   */
  @Nullable
  public final AppCompatImageView yvvIsSets;

  @NonNull
  public final ConstraintLayout yvvMainPicDescription;

  @NonNull
  public final WLImageView yvvMainPicVideo;

  /**
   * Null whenever the inflated hierarchy has no view with this id.
   */
  @Nullable
  public final ConstraintLayout yvvMainPicVideoMain;

  /**
   * Private so that instances come only from bind, which has already checked the seven required
   * views.
   */
  private YoutubeVideoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout yvvBottomDescription, @NonNull View yvvCheckbox,
      @NonNull TextView yvvDatePublish, @NonNull TextView yvvDescDuration,
      @NonNull AppCompatTextView yvvDescVideoTitle, @Nullable AppCompatImageView yvvIsSets,
      @NonNull ConstraintLayout yvvMainPicDescription, @NonNull WLImageView yvvMainPicVideo,
      @Nullable ConstraintLayout yvvMainPicVideoMain) {
    this.rootView = rootView;
    this.yvvBottomDescription = yvvBottomDescription;
    this.yvvCheckbox = yvvCheckbox;
    this.yvvDatePublish = yvvDatePublish;
    this.yvvDescDuration = yvvDescDuration;
    this.yvvDescVideoTitle = yvvDescVideoTitle;
    this.yvvIsSets = yvvIsSets;
    this.yvvMainPicDescription = yvvMainPicDescription;
    this.yvvMainPicVideo = yvvMainPicVideo;
    this.yvvMainPicVideoMain = yvvMainPicVideoMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YoutubeVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YoutubeVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent still supplies layout params here; it is attached below only when
    // requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.youtube_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YoutubeVideoViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below;
    // yvvIsSets and yvvMainPicVideoMain are optional.
    int id;
    missingId: {
      id = R.id.yvv_bottom_description;
      ConstraintLayout yvvBottomDescription = ViewBindings.findChildViewById(rootView, id);
      if (yvvBottomDescription == null) {
        break missingId;
      }

      id = R.id.yvv_checkbox;
      View yvvCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (yvvCheckbox == null) {
        break missingId;
      }

      id = R.id.yvv_date_publish;
      TextView yvvDatePublish = ViewBindings.findChildViewById(rootView, id);
      if (yvvDatePublish == null) {
        break missingId;
      }

      id = R.id.yvv_desc_duration;
      TextView yvvDescDuration = ViewBindings.findChildViewById(rootView, id);
      if (yvvDescDuration == null) {
        break missingId;
      }

      id = R.id.yvv_desc_video_title;
      AppCompatTextView yvvDescVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (yvvDescVideoTitle == null) {
        break missingId;
      }

      // Leaves id untouched and never breaks; this is harmless because every break follows a fresh
      // id assignment, so the error never names an optional view.
      AppCompatImageView yvvIsSets = ViewBindings.findChildViewById(rootView, R.id.yvv_is_sets);

      id = R.id.yvv_main_pic_description;
      ConstraintLayout yvvMainPicDescription = ViewBindings.findChildViewById(rootView, id);
      if (yvvMainPicDescription == null) {
        break missingId;
      }

      id = R.id.yvv_main_pic_video;
      WLImageView yvvMainPicVideo = ViewBindings.findChildViewById(rootView, id);
      if (yvvMainPicVideo == null) {
        break missingId;
      }

      // A null result is passed on as is rather than raising the missing-view error.
      ConstraintLayout yvvMainPicVideoMain = ViewBindings.findChildViewById(rootView,
          R.id.yvv_main_pic_video_main);

      // Requires a ConstraintLayout root, otherwise the cast throws ClassCastException.
      return new YoutubeVideoViewBinding((ConstraintLayout) rootView, yvvBottomDescription,
          yvvCheckbox, yvvDatePublish, yvvDescDuration, yvvDescVideoTitle, yvvIsSets,
          yvvMainPicDescription, yvvMainPicVideo, yvvMainPicVideoMain);
    }
    // id holds the first required view not found: if yvv_desc_duration is missing, the message
    // names it, even though yvv_checkbox and yvv_date_publish were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
