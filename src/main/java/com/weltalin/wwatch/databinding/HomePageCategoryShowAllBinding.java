/*
 * Wraps the home_page_category_show_all layout: a RelativeLayout root that must contain one
 * RecyclerView. inflate builds it and bind checks for the list before wrapping the two views.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class HomePageCategoryShowAllBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView hpcsaCategoryList;

  private HomePageCategoryShowAllBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView hpcsaCategoryList) {
    this.rootView = rootView;
    this.hpcsaCategoryList = hpcsaCategoryList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePageCategoryShowAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePageCategoryShowAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the RelativeLayout root that bind casts.
    // The optional parent only supplies layout params, and attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.home_page_category_show_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePageCategoryShowAllBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a failure reports the view that is missing.
    int id;
    // Only one lookup guards this block, so a failure always reports hpcsa_category_list. If the
    // root is not a RelativeLayout, the cast on the return throws ClassCastException instead.
    missingId: {
      id = R.id.hpcsa_category_list;
      RecyclerView hpcsaCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (hpcsaCategoryList == null) {
        break missingId;
      }

      return new HomePageCategoryShowAllBinding((RelativeLayout) rootView, hpcsaCategoryList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
