/*
 * Binds web_container_list_web_browser_view, a FrameLayout root holding a WLImageView, a
 * LinearLayout and a TextView. Callers inflate or bind a tree, then read the three fields. bind
 * either returns a fully filled binding or throws.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;
import com.weltalin.wwatch.customViews.WLImageView;

public final class WebContainerListWebBrowserViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WLImageView wblwbvIcon;

  @NonNull
  public final LinearLayout wblwbvMain;

  @NonNull
  public final TextView wblwbvTitle;

  /**
   * Only bind calls this, passing the root and the three views in lookup order.
   */
  private WebContainerListWebBrowserViewBinding(@NonNull FrameLayout rootView,
      @NonNull WLImageView wblwbvIcon, @NonNull LinearLayout wblwbvMain,
      @NonNull TextView wblwbvTitle) {
    this.rootView = rootView;
    this.wblwbvIcon = wblwbvIcon;
    this.wblwbvMain = wblwbvMain;
    this.wblwbvTitle = wblwbvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebContainerListWebBrowserViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebContainerListWebBrowserViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the root's layout_width and layout_height
    // become the parent's LayoutParams type while bind still gets the layout root.
    View root = inflater.inflate(R.layout.web_container_list_web_browser_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebContainerListWebBrowserViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Icon, main and title are looked up in that order; a missing icon stops the search before
      // the other two are tried.
      id = R.id.wblwbv_icon;
      WLImageView wblwbvIcon = ViewBindings.findChildViewById(rootView, id);
      if (wblwbvIcon == null) {
        break missingId;
      }

      id = R.id.wblwbv_main;
      LinearLayout wblwbvMain = ViewBindings.findChildViewById(rootView, id);
      if (wblwbvMain == null) {
        break missingId;
      }

      id = R.id.wblwbv_title;
      TextView wblwbvTitle = ViewBindings.findChildViewById(rootView, id);
      if (wblwbvTitle == null) {
        break missingId;
      }

      return new WebContainerListWebBrowserViewBinding((FrameLayout) rootView, wblwbvIcon,
          wblwbvMain, wblwbvTitle);
    }
    // id still holds the failed lookup's id here, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
