/*
 * Wraps one inflated main_page layout and exposes its required children as typed final fields.
 * Both inflate methods build the hierarchy from R.layout.main_page and pass its root to bind. bind
 * resolves each id in a fixed order and either returns a fully filled instance or throws
 * NullPointerException naming the first id it could not find. The included title section is kept
 * as a nested binding.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class MainPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a View; the views of the included layout are reached through its
   * own fields.
   */
  @NonNull
  public final WebContainerTitleViewBinding includesWctv;

  @NonNull
  public final LinearLayout mpFragTab;

  /**
   * Same object as rootView and getRoot(), because bind casts the root instead of looking this id
   * up.
   */
  @NonNull
  public final ConstraintLayout mpMain;

  @NonNull
  public final ConstraintLayout mpvCollapse;

  @NonNull
  public final FrameLayout mpvFragContent;

  @NonNull
  public final FrameLayout mpvPopContentController;

  @NonNull
  public final View mpvStatusBarSpace;

  @NonNull
  public final FrameLayout mpvTitle;

  @NonNull
  public final FrameLayout mpvWebTitle;

  /**
   * Private, so the only way to get an instance is bind, which calls this only after every lookup
   * succeeded; no field is null afterwards.
   */
  private MainPageBinding(@NonNull ConstraintLayout rootView,
                          @NonNull WebContainerTitleViewBinding includesWctv,
                          @NonNull LinearLayout mpFragTab, @NonNull ConstraintLayout mpMain,
                          @NonNull ConstraintLayout mpvCollapse, @NonNull FrameLayout mpvFragContent,
                          @NonNull FrameLayout mpvPopContentController, @NonNull View mpvStatusBarSpace,
                          @NonNull FrameLayout mpvTitle, @NonNull FrameLayout mpvWebTitle) {
    this.rootView = rootView;
    this.includesWctv = includesWctv;
    this.mpFragTab = mpFragTab;
    this.mpMain = mpMain;
    this.mpvCollapse = mpvCollapse;
    this.mpvFragContent = mpvFragContent;
    this.mpvPopContentController = mpvPopContentController;
    this.mpvStatusBarSpace = mpvStatusBarSpace;
    this.mpvTitle = mpvTitle;
    this.mpvWebTitle = mpvWebTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageBinding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's own root, which bind
    // needs; parent only supplies layout parameters, and attaching is done by the addView below.
    View root = inflater.inflate(R.layout.main_page, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.includes_wctv;
      View includesWctv = ViewBindings.findChildViewById(rootView, id);
      if (includesWctv == null) {
        break missingId;
      }
      WebContainerTitleViewBinding binding_includesWctv = WebContainerTitleViewBinding.bind(includesWctv);

      id = R.id.mp_frag_tab;
      LinearLayout mpFragTab = ViewBindings.findChildViewById(rootView, id);
      if (mpFragTab == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, before the later ids
      // are looked up.
      ConstraintLayout mpMain = (ConstraintLayout) rootView;

      id = R.id.mpv_collapse;
      ConstraintLayout mpvCollapse = ViewBindings.findChildViewById(rootView, id);
      if (mpvCollapse == null) {
        break missingId;
      }

      id = R.id.mpv_frag_content;
      FrameLayout mpvFragContent = ViewBindings.findChildViewById(rootView, id);
      if (mpvFragContent == null) {
        break missingId;
      }

      id = R.id.mpv_pop_content_controller;
      FrameLayout mpvPopContentController = ViewBindings.findChildViewById(rootView, id);
      if (mpvPopContentController == null) {
        break missingId;
      }

      id = R.id.mpv_status_bar_space;
      View mpvStatusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (mpvStatusBarSpace == null) {
        break missingId;
      }

      id = R.id.mpv_title;
      FrameLayout mpvTitle = ViewBindings.findChildViewById(rootView, id);
      if (mpvTitle == null) {
        break missingId;
      }

      id = R.id.mpv_web_title;
      FrameLayout mpvWebTitle = ViewBindings.findChildViewById(rootView, id);
      if (mpvWebTitle == null) {
        break missingId;
      }

      return new MainPageBinding((ConstraintLayout) rootView, binding_includesWctv, mpFragTab,
          mpMain, mpvCollapse, mpvFragContent, mpvPopContentController, mpvStatusBarSpace, mpvTitle,
          mpvWebTitle);
    }
    // Only reached by a break, with id holding the first absent view; for example, if mp_frag_tab
    // is absent the message names it, and mpv_collapse and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
