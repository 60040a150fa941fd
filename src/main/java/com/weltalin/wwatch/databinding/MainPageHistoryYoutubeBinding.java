/*
 * Gives typed access to the main_page_history_youtube layout: a ConstraintLayout root holding a
 * RecyclerView and a SwipeRefreshLayout. Inflating and binding follow the same path as the other
 * bindings: both inflate overloads end in bind. bind finds the two views by id, RecyclerView
 * first, and either returns a complete binding or throws naming the first id not found.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class MainPageHistoryYoutubeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mphyScrollMain;

  @NonNull
  public final SwipeRefreshLayout mphySwipeMain;

  private MainPageHistoryYoutubeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mphyScrollMain, @NonNull SwipeRefreshLayout mphySwipeMain) {
    this.rootView = rootView;
    this.mphyScrollMain = mphyScrollMain;
    this.mphySwipeMain = mphySwipeMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageHistoryYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageHistoryYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build layout params for the root from it;
    // a true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.main_page_history_youtube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageHistoryYoutubeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If the RecyclerView is missing, id stays R.id.mphy_scroll_main and the SwipeRefreshLayout
      // is never searched.
      id = R.id.mphy_scroll_main;
      RecyclerView mphyScrollMain = ViewBindings.findChildViewById(rootView, id);
      if (mphyScrollMain == null) {
        break missingId;
      }

      id = R.id.mphy_swipe_main;
      SwipeRefreshLayout mphySwipeMain = ViewBindings.findChildViewById(rootView, id);
      if (mphySwipeMain == null) {
        break missingId;
      }

      // Reached only when both views exist; a root that is not a ConstraintLayout makes this cast
      // throw ClassCastException.
      return new MainPageHistoryYoutubeBinding((ConstraintLayout) rootView, mphyScrollMain,
          mphySwipeMain);
    }
    // Converts the id to its package:id/entry name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
