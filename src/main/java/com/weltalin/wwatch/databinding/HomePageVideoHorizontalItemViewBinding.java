/*
 * Turns the home_page_video_horizontal_item_view layout into typed fields. inflate builds the view
 * tree and hands its root to bind, which looks up six required descendants by id and stores them
 * with the FrameLayout root in one object whose fields are all final. bind can also be used on a
 * view already inflated from this layout. If any lookup fails, no object is built and bind throws,
 * naming the missing id.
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
import com.weltalin.wwatch.customViews.WLImageView;

public final class HomePageVideoHorizontalItemViewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts its argument to FrameLayout, so a root of another
   * type fails with a ClassCastException before the constructor runs.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The public view fields are set only by the private constructor. Only bind calls it, and only
   * after each lookup has passed its null check, so none of them is null.
   */
  @NonNull
  public final TextView hpvhivDescDuration;

  @NonNull
  public final WLImageView hpvhivImgVideo;

  @NonNull
  public final ConstraintLayout hpvhivImgVideoMain;

  @NonNull
  public final AppCompatImageView hpvhivIsSets;

  @NonNull
  public final ConstraintLayout hpvhivMain;

  @NonNull
  public final TextView hpvhivTitle;

  private HomePageVideoHorizontalItemViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView hpvhivDescDuration, @NonNull WLImageView hpvhivImgVideo,
      @NonNull ConstraintLayout hpvhivImgVideoMain, @NonNull AppCompatImageView hpvhivIsSets,
      @NonNull ConstraintLayout hpvhivMain, @NonNull TextView hpvhivTitle) {
    this.rootView = rootView;
    this.hpvhivDescDuration = hpvhivDescDuration;
    this.hpvhivImgVideo = hpvhivImgVideo;
    this.hpvhivImgVideoMain = hpvhivImgVideoMain;
    this.hpvhivIsSets = hpvhivIsSets;
    this.hpvhivMain = hpvhivMain;
    this.hpvhivTitle = hpvhivTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePageVideoHorizontalItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no container, so the root gets no layout params from a parent and is
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePageVideoHorizontalItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than the parent,
    // which is what bind needs; a non-null parent still supplies layout params. Attaching is then
    // done by hand, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.home_page_video_horizontal_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePageVideoHorizontalItemViewBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup, so a null result that breaks out of this labeled block
    // leaves id holding the missing view's id. If hpvhiv_img_video is absent, the break fires at
    // the second step and later ids go unchecked.
    missingId: {
      id = R.id.hpvhiv_desc_duration;
      TextView hpvhivDescDuration = ViewBindings.findChildViewById(rootView, id);
      if (hpvhivDescDuration == null) {
        break missingId;
      }

      id = R.id.hpvhiv_img_video;
      WLImageView hpvhivImgVideo = ViewBindings.findChildViewById(rootView, id);
      if (hpvhivImgVideo == null) {
        break missingId;
      }

      id = R.id.hpvhiv_img_video_main;
      ConstraintLayout hpvhivImgVideoMain = ViewBindings.findChildViewById(rootView, id);
      if (hpvhivImgVideoMain == null) {
        break missingId;
      }

      id = R.id.hpvhiv_is_sets;
      AppCompatImageView hpvhivIsSets = ViewBindings.findChildViewById(rootView, id);
      if (hpvhivIsSets == null) {
        break missingId;
      }

      id = R.id.hpvhiv_main;
      ConstraintLayout hpvhivMain = ViewBindings.findChildViewById(rootView, id);
      if (hpvhivMain == null) {
        break missingId;
      }

      id = R.id.hpvhiv_title;
      TextView hpvhivTitle = ViewBindings.findChildViewById(rootView, id);
      if (hpvhivTitle == null) {
        break missingId;
      }

      return new HomePageVideoHorizontalItemViewBinding((FrameLayout) rootView, hpvhivDescDuration,
          hpvhivImgVideo, hpvhivImgVideoMain, hpvhivIsSets, hpvhivMain, hpvhivTitle);
    }
    // This is reached only through a break. The numeric id is turned into its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
