/*
 * Holds typed references to the four views of a swiper item layout whose root is a RelativeLayout:
 * two WLImageView children, a nested RelativeLayout and a TextView. Inflation goes through
 * inflate, which delegates to bind. bind resolves the children in a fixed order and either returns
 * a complete binding or throws, so callers never get a partly filled instance. getRoot returns the
 * same RelativeLayout that bind received.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;
import com.weltalin.wwatch.customViews.WLImageView;

public final class VCustomViewpagerChooserSwiperItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WLImageView vcvcswiSwipeChooseImg;

  @NonNull
  public final RelativeLayout vcvcswiSwipeChooseImgMain;

  @NonNull
  public final WLImageView vcvcswiSwipeChooseStroke;

  @NonNull
  public final TextView vcvcswiSwipeChooseText;

  private VCustomViewpagerChooserSwiperItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull WLImageView vcvcswiSwipeChooseImg,
      @NonNull RelativeLayout vcvcswiSwipeChooseImgMain,
      @NonNull WLImageView vcvcswiSwipeChooseStroke, @NonNull TextView vcvcswiSwipeChooseText) {
    this.rootView = rootView;
    this.vcvcswiSwipeChooseImg = vcvcswiSwipeChooseImg;
    this.vcvcswiSwipeChooseImgMain = vcvcswiSwipeChooseImgMain;
    this.vcvcswiSwipeChooseStroke = vcvcswiSwipeChooseStroke;
    this.vcvcswiSwipeChooseText = vcvcswiSwipeChooseText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VCustomViewpagerChooserSwiperItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params for the root, while the false argument
   * keeps the inflater from adding the view; addView then runs only when asked for.
   */
  @NonNull
  public static VCustomViewpagerChooserSwiperItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v_custom_viewpager_chooser_swiper_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VCustomViewpagerChooserSwiperItemViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its ID.
    int id;
    // Lookups run img, img_main, stroke, text. For example, if both img_main and text are absent,
    // the break happens at img_main and the message names only vcvcswi_swipe_choose_img_main,
    // because id still holds that value.
    missingId: {
      id = R.id.vcvcswi_swipe_choose_img;
      WLImageView vcvcswiSwipeChooseImg = ViewBindings.findChildViewById(rootView, id);
      if (vcvcswiSwipeChooseImg == null) {
        break missingId;
      }

      id = R.id.vcvcswi_swipe_choose_img_main;
      RelativeLayout vcvcswiSwipeChooseImgMain = ViewBindings.findChildViewById(rootView, id);
      if (vcvcswiSwipeChooseImgMain == null) {
        break missingId;
      }

      id = R.id.vcvcswi_swipe_choose_stroke;
      WLImageView vcvcswiSwipeChooseStroke = ViewBindings.findChildViewById(rootView, id);
      if (vcvcswiSwipeChooseStroke == null) {
        break missingId;
      }

      id = R.id.vcvcswi_swipe_choose_text;
      TextView vcvcswiSwipeChooseText = ViewBindings.findChildViewById(rootView, id);
      if (vcvcswiSwipeChooseText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type throws
      // ClassCastException here, after all four children were found.
      return new VCustomViewpagerChooserSwiperItemViewBinding((RelativeLayout) rootView,
          vcvcswiSwipeChooseImg, vcvcswiSwipeChooseImgMain, vcvcswiSwipeChooseStroke,
          vcvcswiSwipeChooseText);
    }
    // getResourceName gives the full package:type/entry form of the last ID tried, which is the
    // one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
