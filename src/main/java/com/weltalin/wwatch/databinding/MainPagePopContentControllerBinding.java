/*
 * Binds the main_page_pop_content_controller layout, whose root is a FrameLayout, to three typed
 * FrameLayout fields. The inflate overloads build the tree and pass its root to bind. bind looks
 * up each of the three ids in turn and either builds the binding or throws an error that names the
 * first absent id.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class MainPagePopContentControllerBinding implements ViewBinding {
  /**
   * The view given to bind, cast to FrameLayout and returned as is by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mppcLoadingBackground;

  @NonNull
  public final FrameLayout mppccContent;

  @NonNull
  public final FrameLayout mppccSneakBar;

  private MainPagePopContentControllerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mppcLoadingBackground, @NonNull FrameLayout mppccContent,
      @NonNull FrameLayout mppccSneakBar) {
    this.rootView = rootView;
    this.mppcLoadingBackground = mppcLoadingBackground;
    this.mppccContent = mppccContent;
    this.mppccSneakBar = mppccSneakBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPagePopContentControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPagePopContentControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; the explicit addView below does any attaching, so the
    // returned view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.main_page_pop_content_controller, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPagePopContentControllerBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's id in 'id'.
    int id;
    missingId: {
      // Checked first: if both this view and mppcc_content are absent, the message names
      // mppc_loading_background.
      id = R.id.mppc_loading_background;
      FrameLayout mppcLoadingBackground = ViewBindings.findChildViewById(rootView, id);
      if (mppcLoadingBackground == null) {
        break missingId;
      }

      id = R.id.mppcc_content;
      FrameLayout mppccContent = ViewBindings.findChildViewById(rootView, id);
      if (mppccContent == null) {
        break missingId;
      }

      id = R.id.mppcc_sneak_bar;
      FrameLayout mppccSneakBar = ViewBindings.findChildViewById(rootView, id);
      if (mppccSneakBar == null) {
        break missingId;
      }

      // A root of any type but FrameLayout makes this cast throw ClassCastException, even when all
      // three children were found.
      return new MainPagePopContentControllerBinding((FrameLayout) rootView, mppcLoadingBackground,
          mppccContent, mppccSneakBar);
    }
    // Resolves the id of the first absent view to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
