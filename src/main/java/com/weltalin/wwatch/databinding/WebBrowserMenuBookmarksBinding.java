/*
 * Binds the bookmarks menu layout and exposes its done choice text, choice container, title
 * container and four bookmark layouts: three FrameLayouts and one LinearLayout. The one-argument
 * inflate delegates to the three-argument form with no parent. That form inflates the layout
 * resource and, if asked, adds the root to the parent before calling bind. bind resolves seven
 * children in a fixed order and stops at the first one missing, so the reported id depends on that
 * order, not on the layout's structure. The root must be a ConstraintLayout because bind casts it
 * before calling the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class WebBrowserMenuBookmarksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView wbmbChoiceDone;

  @NonNull
  public final ConstraintLayout wbmbContainerChoice;

  @NonNull
  public final FrameLayout wbmbLayoutBookmarkLearning;

  @NonNull
  public final FrameLayout wbmbLayoutBookmarkNews;

  @NonNull
  public final FrameLayout wbmbLayoutBookmarkPersonal;

  /**
   * Unlike the other three bookmark layouts this one is a LinearLayout, so the matching view in
   * the layout must be a LinearLayout too, or the assignment from the lookup throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout wbmbLayoutBookmarkWebSite;

  @NonNull
  public final ConstraintLayout wbmbTitle;

  private WebBrowserMenuBookmarksBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView wbmbChoiceDone, @NonNull ConstraintLayout wbmbContainerChoice,
      @NonNull FrameLayout wbmbLayoutBookmarkLearning,
      @NonNull FrameLayout wbmbLayoutBookmarkNews,
      @NonNull FrameLayout wbmbLayoutBookmarkPersonal,
      @NonNull LinearLayout wbmbLayoutBookmarkWebSite, @NonNull ConstraintLayout wbmbTitle) {
    this.rootView = rootView;
    this.wbmbChoiceDone = wbmbChoiceDone;
    this.wbmbContainerChoice = wbmbContainerChoice;
    this.wbmbLayoutBookmarkLearning = wbmbLayoutBookmarkLearning;
    this.wbmbLayoutBookmarkNews = wbmbLayoutBookmarkNews;
    this.wbmbLayoutBookmarkPersonal = wbmbLayoutBookmarkPersonal;
    this.wbmbLayoutBookmarkWebSite = wbmbLayoutBookmarkWebSite;
    this.wbmbTitle = wbmbTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebBrowserMenuBookmarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebBrowserMenuBookmarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but attaching is a separate step, so calling with a null
    // parent and attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.web_browser_menu_bookmarks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebBrowserMenuBookmarksBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.wbmb_choice_done;
      TextView wbmbChoiceDone = ViewBindings.findChildViewById(rootView, id);
      if (wbmbChoiceDone == null) {
        break missingId;
      }

      id = R.id.wbmb_container_choice;
      ConstraintLayout wbmbContainerChoice = ViewBindings.findChildViewById(rootView, id);
      if (wbmbContainerChoice == null) {
        break missingId;
      }

      // Example of the ordering: with wbmb_choice_done and wbmb_container_choice present but this
      // view absent, id is R.id.wbmb_layout_bookmark_learning at the break, and the later four are
      // never looked up.
      id = R.id.wbmb_layout_bookmark_learning;
      FrameLayout wbmbLayoutBookmarkLearning = ViewBindings.findChildViewById(rootView, id);
      if (wbmbLayoutBookmarkLearning == null) {
        break missingId;
      }

      id = R.id.wbmb_layout_bookmark_news;
      FrameLayout wbmbLayoutBookmarkNews = ViewBindings.findChildViewById(rootView, id);
      if (wbmbLayoutBookmarkNews == null) {
        break missingId;
      }

      id = R.id.wbmb_layout_bookmark_personal;
      FrameLayout wbmbLayoutBookmarkPersonal = ViewBindings.findChildViewById(rootView, id);
      if (wbmbLayoutBookmarkPersonal == null) {
        break missingId;
      }

      id = R.id.wbmb_layout_bookmark_web_site;
      LinearLayout wbmbLayoutBookmarkWebSite = ViewBindings.findChildViewById(rootView, id);
      if (wbmbLayoutBookmarkWebSite == null) {
        break missingId;
      }

      id = R.id.wbmb_title;
      ConstraintLayout wbmbTitle = ViewBindings.findChildViewById(rootView, id);
      if (wbmbTitle == null) {
        break missingId;
      }

      // Children are passed in the order the constructor declares them; the constructor only
      // stores them.
      return new WebBrowserMenuBookmarksBinding((ConstraintLayout) rootView, wbmbChoiceDone,
          wbmbContainerChoice, wbmbLayoutBookmarkLearning, wbmbLayoutBookmarkNews,
          wbmbLayoutBookmarkPersonal, wbmbLayoutBookmarkWebSite, wbmbTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
