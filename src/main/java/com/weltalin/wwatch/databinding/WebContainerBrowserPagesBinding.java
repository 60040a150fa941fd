/*
 * Collects typed references to seven child views of the web_container_browser_pages layout: a
 * WLImageView, a TextView, a ScrollView and four RelativeLayout containers, all under a
 * RelativeLayout root. Both inflate overloads end in bind, which looks each ID up in a fixed order
 * and builds the object only when none is missing. Nothing here adds content to the ScrollView or
 * any container; callers fill them through the fields.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;
import com.weltalin.wwatch.customViews.WLImageView;

public final class WebContainerBrowserPagesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WLImageView wcbpAdd;

  @NonNull
  public final RelativeLayout wcbpAddMain;

  @NonNull
  public final TextView wcbpCancel;

  @NonNull
  public final RelativeLayout wcbpChooseWebsite;

  @NonNull
  public final RelativeLayout wcbpPageBoard;

  @NonNull
  public final RelativeLayout wcbpPageControls;

  @NonNull
  public final ScrollView wcbpWebPagesScrollView;

  /**
   * Private, so every instance passes through bind's null checks before its fields are set.
   */
  private WebContainerBrowserPagesBinding(@NonNull RelativeLayout rootView,
      @NonNull WLImageView wcbpAdd, @NonNull RelativeLayout wcbpAddMain,
      @NonNull TextView wcbpCancel, @NonNull RelativeLayout wcbpChooseWebsite,
      @NonNull RelativeLayout wcbpPageBoard, @NonNull RelativeLayout wcbpPageControls,
      @NonNull ScrollView wcbpWebPagesScrollView) {
    this.rootView = rootView;
    this.wcbpAdd = wcbpAdd;
    this.wcbpAddMain = wcbpAddMain;
    this.wcbpCancel = wcbpCancel;
    this.wcbpChooseWebsite = wcbpChooseWebsite;
    this.wcbpPageBoard = wcbpPageBoard;
    this.wcbpPageControls = wcbpPageControls;
    this.wcbpWebPagesScrollView = wcbpWebPagesScrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebContainerBrowserPagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebContainerBrowserPagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that only the flag below decides attachment; a non-null parent
    // still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.web_container_browser_pages, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebContainerBrowserPagesBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, so on exit from the labeled block it identifies the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.wcbp_add;
      // The WLImageView type comes from this variable's declaration; a view with this ID but
      // another class raises ClassCastException at the assignment.
      WLImageView wcbpAdd = ViewBindings.findChildViewById(rootView, id);
      if (wcbpAdd == null) {
        break missingId;
      }

      id = R.id.wcbp_add_main;
      RelativeLayout wcbpAddMain = ViewBindings.findChildViewById(rootView, id);
      if (wcbpAddMain == null) {
        break missingId;
      }

      id = R.id.wcbp_cancel;
      TextView wcbpCancel = ViewBindings.findChildViewById(rootView, id);
      if (wcbpCancel == null) {
        break missingId;
      }

      id = R.id.wcbp_choose_website;
      RelativeLayout wcbpChooseWebsite = ViewBindings.findChildViewById(rootView, id);
      if (wcbpChooseWebsite == null) {
        break missingId;
      }

      id = R.id.wcbp_page_board;
      RelativeLayout wcbpPageBoard = ViewBindings.findChildViewById(rootView, id);
      if (wcbpPageBoard == null) {
        break missingId;
      }

      id = R.id.wcbp_page_controls;
      RelativeLayout wcbpPageControls = ViewBindings.findChildViewById(rootView, id);
      if (wcbpPageControls == null) {
        break missingId;
      }

      id = R.id.wcbp_web_pages_scroll_view;
      ScrollView wcbpWebPagesScrollView = ViewBindings.findChildViewById(rootView, id);
      if (wcbpWebPagesScrollView == null) {
        // For example, if only wcbp_web_pages_scroll_view is absent, the first six lookups pass,
        // this break fires, and the message names that ID.
        break missingId;
      }

      return new WebContainerBrowserPagesBinding((RelativeLayout) rootView, wcbpAdd, wcbpAddMain,
          wcbpCancel, wcbpChooseWebsite, wcbpPageBoard, wcbpPageControls, wcbpWebPagesScrollView);
    }
    // Resolves the failing ID to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
