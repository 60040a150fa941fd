/*
 * Binds the main_page_videos_search_categories layout, whose ConstraintLayout root holds one
 * RecyclerView, exposed as mpvscCategories. Both inflate overloads end in bind, which throws a
 * NullPointerException naming mpvsc_categories when that view is absent. Otherwise bind builds the
 * instance through the private constructor, so the field is never null.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class MainPageVideosSearchCategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mpvscCategories;

  private MainPageVideosSearchCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mpvscCategories) {
    this.rootView = rootView;
    this.mpvscCategories = mpvscCategories;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageVideosSearchCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageVideosSearchCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. The root is attached separately below,
    // so bind always receives the inflated root rather than the parent. If attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.main_page_videos_search_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageVideosSearchCategoriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mpvsc_categories;
      // The search covers only the root's descendants and returns null when none has this id.
      RecyclerView mpvscCategories = ViewBindings.findChildViewById(rootView, id);
      if (mpvscCategories == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new MainPageVideosSearchCategoriesBinding((ConstraintLayout) rootView, mpvscCategories
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
