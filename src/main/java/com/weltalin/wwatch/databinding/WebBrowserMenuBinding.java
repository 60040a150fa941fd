/*
 * Binds the menu layout, a FrameLayout root holding a background frame and a content container of
 * type ToolTipRelativeLayout. Both inflate methods end in bind, which requires both children and
 * otherwise throws with the name of the first one not found.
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
import com.weltalin.wwatch.customViews.superToolTips.ToolTipRelativeLayout;

public final class WebBrowserMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up first in bind, so it is the one reported when both children are missing.
   */
  @NonNull
  public final FrameLayout wbmBackground;

  @NonNull
  public final ToolTipRelativeLayout wbmContent;

  private WebBrowserMenuBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout wbmBackground,
      @NonNull ToolTipRelativeLayout wbmContent) {
    this.rootView = rootView;
    this.wbmBackground = wbmBackground;
    this.wbmContent = wbmContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebBrowserMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebBrowserMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. When attachToParent is true, addView on the given parent does the
    // attaching, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.web_browser_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebBrowserMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.wbm_background;
      FrameLayout wbmBackground = ViewBindings.findChildViewById(rootView, id);
      if (wbmBackground == null) {
        break missingId;
      }

      id = R.id.wbm_content;
      ToolTipRelativeLayout wbmContent = ViewBindings.findChildViewById(rootView, id);
      if (wbmContent == null) {
        break missingId;
      }

      return new WebBrowserMenuBinding((FrameLayout) rootView, wbmBackground, wbmContent);
    }
    // Reached only through a break, with id left at the failed lookup. A NullPointerException is
    // thrown instead of returning null, in keeping with the non-null return type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
