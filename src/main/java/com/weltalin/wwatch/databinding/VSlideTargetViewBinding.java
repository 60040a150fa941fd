/*
 * Binds a slide-target layout: a RelativeLayout root containing two FrameLayout arrows, two
 * WLImageView arrow icons, a VCustomHorizontalScrollView and a LinearLayout. Callers reach it
 * through inflate, which loads R.layout.v_slide_target_view, or by calling bind on a view that is
 * already inflated. Both paths end in bind, which checks six IDs in order. The result exposes the
 * six children as final public fields, set once in the private constructor.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;
import com.weltalin.wwatch.customViews.VCustomHorizontalScrollView;
import com.weltalin.wwatch.customViews.WLImageView;

public final class VSlideTargetViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout vstvArrowLeft;

  @NonNull
  public final WLImageView vstvArrowLeftIcon;

  @NonNull
  public final FrameLayout vstvArrowRight;

  @NonNull
  public final WLImageView vstvArrowRightIcon;

  @NonNull
  public final VCustomHorizontalScrollView vstvScrollMain;

  @NonNull
  public final LinearLayout vstvViewContainer;

  private VSlideTargetViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout vstvArrowLeft, @NonNull WLImageView vstvArrowLeftIcon,
      @NonNull FrameLayout vstvArrowRight, @NonNull WLImageView vstvArrowRightIcon,
      @NonNull VCustomHorizontalScrollView vstvScrollMain,
      @NonNull LinearLayout vstvViewContainer) {
    this.rootView = rootView;
    this.vstvArrowLeft = vstvArrowLeft;
    this.vstvArrowLeftIcon = vstvArrowLeftIcon;
    this.vstvArrowRight = vstvArrowRight;
    this.vstvArrowRightIcon = vstvArrowRightIcon;
    this.vstvScrollMain = vstvScrollMain;
    this.vstvViewContainer = vstvViewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to derive layout params from, and the view is
   * not attached anywhere.
   */
  @NonNull
  public static VSlideTargetViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VSlideTargetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v_slide_target_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VSlideTargetViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its ID.
    int id;
    // The order is arrow_left, arrow_left_icon, arrow_right, arrow_right_icon, scroll_main,
    // view_container. If the layout lacks vstv_arrow_right, the first two lookups succeed, id is
    // set to R.id.vstv_arrow_right, and the null check breaks out. The exception then reports that
    // ID, and the later IDs are never checked.
    missingId: {
      id = R.id.vstv_arrow_left;
      FrameLayout vstvArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (vstvArrowLeft == null) {
        break missingId;
      }

      id = R.id.vstv_arrow_left_icon;
      WLImageView vstvArrowLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (vstvArrowLeftIcon == null) {
        break missingId;
      }

      id = R.id.vstv_arrow_right;
      FrameLayout vstvArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (vstvArrowRight == null) {
        break missingId;
      }

      id = R.id.vstv_arrow_right_icon;
      WLImageView vstvArrowRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (vstvArrowRightIcon == null) {
        break missingId;
      }

      id = R.id.vstv_scroll_main;
      // If a view is found under this ID but is of another class, the assignment fails with
      // ClassCastException instead of taking the missing-ID path.
      VCustomHorizontalScrollView vstvScrollMain = ViewBindings.findChildViewById(rootView, id);
      if (vstvScrollMain == null) {
        break missingId;
      }

      id = R.id.vstv_view_container;
      LinearLayout vstvViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (vstvViewContainer == null) {
        break missingId;
      }

      return new VSlideTargetViewBinding((RelativeLayout) rootView, vstvArrowLeft, vstvArrowLeftIcon,
          vstvArrowRight, vstvArrowRightIcon, vstvScrollMain, vstvViewContainer);
    }
    // This line is reached only through a break, so id here is always the ID whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
