/*
 * Resolves the six views of the web_container_list_web_browser layout, whose root is a
 * FrameLayout, including two RecyclerViews and a WLImageView. Both inflate overloads funnel into
 * bind, so every path that creates a binding performs the same required-view check and the same
 * root cast. The resulting object keeps only the views it found.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;
import com.weltalin.wwatch.customViews.WLImageView;

public final class WebContainerListWebBrowserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout wclwbBack;

  @NonNull
  public final WLImageView wclwbClose;

  @NonNull
  public final LinearLayout wclwbContent;

  @NonNull
  public final RecyclerView wclwbListWebBrowser;

  @NonNull
  public final RecyclerView wclwbListWebBrowserDefault;

  @NonNull
  public final FrameLayout wclwbMain;

  private WebContainerListWebBrowserBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout wclwbBack, @NonNull WLImageView wclwbClose,
      @NonNull LinearLayout wclwbContent, @NonNull RecyclerView wclwbListWebBrowser,
      @NonNull RecyclerView wclwbListWebBrowserDefault, @NonNull FrameLayout wclwbMain) {
    this.rootView = rootView;
    this.wclwbBack = wclwbBack;
    this.wclwbClose = wclwbClose;
    this.wclwbContent = wclwbContent;
    this.wclwbListWebBrowser = wclwbListWebBrowser;
    this.wclwbListWebBrowserDefault = wclwbListWebBrowserDefault;
    this.wclwbMain = wclwbMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebContainerListWebBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form called with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebContainerListWebBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned View is the layout's own root, which is the
    // view bind expects; attaching is left to the check below.
    View root = inflater.inflate(R.layout.web_container_list_web_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebContainerListWebBrowserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Six lookups run in field order, and a miss skips the rest. The exception therefore names
      // only the first absent id: for example, wclwb_content when that id is missing, even if
      // wclwb_main is missing too.
      id = R.id.wclwb_back;
      FrameLayout wclwbBack = ViewBindings.findChildViewById(rootView, id);
      if (wclwbBack == null) {
        break missingId;
      }

      id = R.id.wclwb_close;
      // findChildViewById is generic, so the declared type decides the cast. A view of another
      // class under wclwb_close throws ClassCastException here rather than the missing-view
      // exception.
      WLImageView wclwbClose = ViewBindings.findChildViewById(rootView, id);
      if (wclwbClose == null) {
        break missingId;
      }

      id = R.id.wclwb_content;
      LinearLayout wclwbContent = ViewBindings.findChildViewById(rootView, id);
      if (wclwbContent == null) {
        break missingId;
      }

      id = R.id.wclwb_list_web_browser;
      RecyclerView wclwbListWebBrowser = ViewBindings.findChildViewById(rootView, id);
      if (wclwbListWebBrowser == null) {
        break missingId;
      }

      id = R.id.wclwb_list_web_browser_default;
      RecyclerView wclwbListWebBrowserDefault = ViewBindings.findChildViewById(rootView, id);
      if (wclwbListWebBrowserDefault == null) {
        break missingId;
      }

      id = R.id.wclwb_main;
      FrameLayout wclwbMain = ViewBindings.findChildViewById(rootView, id);
      if (wclwbMain == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a missing child is reported before
      // a wrong root type.
      return new WebContainerListWebBrowserBinding((FrameLayout) rootView, wclwbBack, wclwbClose,
          wclwbContent, wclwbListWebBrowser, wclwbListWebBrowserDefault, wclwbMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
