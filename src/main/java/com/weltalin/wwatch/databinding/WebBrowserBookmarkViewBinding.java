/*
 * Wraps an inflated bookmark panel layout and holds typed references to its close control, content
 * list, title text and title container. Callers either inflate the layout through one of the two
 * inflate methods or pass an existing root view to bind. Both paths end in bind, which looks up
 * each child by id in a fixed order before the private constructor runs. A binding therefore
 * exists only when all four children were found, and the root itself must be a ConstraintLayout.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class WebBrowserBookmarkViewBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the same view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout wbbvClose;

  @NonNull
  public final RecyclerView wbbvContent;

  @NonNull
  public final TextView wbbvTitle;

  @NonNull
  public final ConstraintLayout wbbvTitleMain;

  private WebBrowserBookmarkViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout wbbvClose, @NonNull RecyclerView wbbvContent,
      @NonNull TextView wbbvTitle, @NonNull ConstraintLayout wbbvTitleMain) {
    this.rootView = rootView;
    this.wbbvClose = wbbvClose;
    this.wbbvContent = wbbvContent;
    this.wbbvTitle = wbbvTitle;
    this.wbbvTitleMain = wbbvTitleMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebBrowserBookmarkViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebBrowserBookmarkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always left to the step below, so when attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.web_browser_bookmark_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebBrowserBookmarkViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.wbbv_close;
      FrameLayout wbbvClose = ViewBindings.findChildViewById(rootView, id);
      if (wbbvClose == null) {
        break missingId;
      }

      id = R.id.wbbv_content;
      RecyclerView wbbvContent = ViewBindings.findChildViewById(rootView, id);
      if (wbbvContent == null) {
        break missingId;
      }

      id = R.id.wbbv_title;
      TextView wbbvTitle = ViewBindings.findChildViewById(rootView, id);
      if (wbbvTitle == null) {
        break missingId;
      }

      id = R.id.wbbv_title_main;
      ConstraintLayout wbbvTitleMain = ViewBindings.findChildViewById(rootView, id);
      if (wbbvTitleMain == null) {
        break missingId;
      }

      return new WebBrowserBookmarkViewBinding((ConstraintLayout) rootView, wbbvClose, wbbvContent,
          wbbvTitle, wbbvTitleMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
