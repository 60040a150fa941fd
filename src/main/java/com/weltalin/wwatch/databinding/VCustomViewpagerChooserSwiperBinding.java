/*
 * Wraps the inflated layout R.layout.v_custom_viewpager_chooser_swiper, whose FrameLayout root
 * contains a HorizontalScrollView and a LinearLayout, and hands out typed references to them. Both
 * inflate overloads end in bind. bind looks up each required child by ID and either builds the
 * binding or throws. Instances can only come from bind, so both child fields are set once and are
 * present whenever a binding exists.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class VCustomViewpagerChooserSwiperBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HorizontalScrollView vcvcsScrollView;

  @NonNull
  public final LinearLayout vcvcsSwiperContainer;

  /**
   * Private, so bind is the only way to build an instance, and it does so only after finding every
   * child.
   */
  private VCustomViewpagerChooserSwiperBinding(@NonNull FrameLayout rootView,
      @NonNull HorizontalScrollView vcvcsScrollView,
      @NonNull LinearLayout vcvcsSwiperContainer) {
    this.rootView = rootView;
    this.vcvcsScrollView = vcvcsScrollView;
    this.vcvcsSwiperContainer = vcvcsSwiperContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VCustomViewpagerChooserSwiperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and addView runs only when attachToParent is true;
   * a true flag with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static VCustomViewpagerChooserSwiperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v_custom_viewpager_chooser_swiper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VCustomViewpagerChooserSwiperBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.vcvcs_scroll_view;
      HorizontalScrollView vcvcsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (vcvcsScrollView == null) {
        break missingId;
      }

      id = R.id.vcvcs_swiper_container;
      LinearLayout vcvcsSwiperContainer = ViewBindings.findChildViewById(rootView, id);
      if (vcvcsSwiperContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout, even though both
      // children were found.
      return new VCustomViewpagerChooserSwiperBinding((FrameLayout) rootView, vcvcsScrollView,
          vcvcsSwiperContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
