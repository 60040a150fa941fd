/*
 * Binds the web_container_choose_website_favicon_item layout: a ConstraintLayout root with a
 * separator View, a RecyclerView and a title text view. inflate creates the tree and passes it to
 * bind, which resolves the three ids in turn and builds the binding only when all are found.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class WebContainerChooseWebsiteFaviconItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View wccwfPageSeparator;

  @NonNull
  public final RecyclerView wccwfRecyclerView;

  @NonNull
  public final AppCompatTextView wccwfTitle;

  private WebContainerChooseWebsiteFaviconItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View wccwfPageSeparator, @NonNull RecyclerView wccwfRecyclerView,
      @NonNull AppCompatTextView wccwfTitle) {
    this.rootView = rootView;
    this.wccwfPageSeparator = wccwfPageSeparator;
    this.wccwfRecyclerView = wccwfRecyclerView;
    this.wccwfTitle = wccwfTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebContainerChooseWebsiteFaviconItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The root stays detached and without parent LayoutParams until someone adds getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebContainerChooseWebsiteFaviconItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies LayoutParams here. Passing attachToParent true with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.web_container_choose_website_favicon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebContainerChooseWebsiteFaviconItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wccwf_page_separator;
      // Search order is separator, then recycler, then title; the first null breaks out while id
      // still names that view.
      View wccwfPageSeparator = ViewBindings.findChildViewById(rootView, id);
      if (wccwfPageSeparator == null) {
        break missingId;
      }

      id = R.id.wccwf_recycler_view;
      RecyclerView wccwfRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (wccwfRecyclerView == null) {
        break missingId;
      }

      id = R.id.wccwf_title;
      AppCompatTextView wccwfTitle = ViewBindings.findChildViewById(rootView, id);
      if (wccwfTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here even though all three children were found.
      return new WebContainerChooseWebsiteFaviconItemBinding((ConstraintLayout) rootView,
          wccwfPageSeparator, wccwfRecyclerView, wccwfTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
