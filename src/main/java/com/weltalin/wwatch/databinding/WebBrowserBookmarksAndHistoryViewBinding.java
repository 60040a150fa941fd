/*
 * Binds the bookmarks-and-history layout, whose only required child is its title text, to a typed
 * object. The inflate methods create the root from the layout resource and hand it to bind. bind
 * looks up the title by id and builds the binding, or throws if the title is absent.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class WebBrowserBookmarksAndHistoryViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView wbbahvTitle;

  private WebBrowserBookmarksAndHistoryViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView wbbahvTitle) {
    this.rootView = rootView;
    this.wbbahvTitle = wbbahvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebBrowserBookmarksAndHistoryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebBrowserBookmarksAndHistoryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.web_browser_bookmarks_and_history_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebBrowserBookmarksAndHistoryViewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break it still names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.wbbahv_title;
      TextView wbbahvTitle = ViewBindings.findChildViewById(rootView, id);
      if (wbbahvTitle == null) {
        break missingId;
      }

      return new WebBrowserBookmarksAndHistoryViewBinding((ConstraintLayout) rootView, wbbahvTitle);
    }
    // Turns the numeric id into its resource name for the message, for example a name ending in
    // id/wbbahv_title when the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
