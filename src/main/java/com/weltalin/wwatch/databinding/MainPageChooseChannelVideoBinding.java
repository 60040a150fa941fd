/*
 * Wraps an inflated main_page_choose_channel_video layout whose ConstraintLayout root holds three
 * RecyclerViews, two RelativeLayout containers, a ConstraintLayout for the no-results state and a
 * SwipeRefreshLayout, all kept as final fields. Both inflate methods produce the layout root and
 * hand it to bind. bind looks up the seven ids in a fixed order and builds the binding only when
 * every one resolves. The first unresolved id ends the lookup and is reported by name in a
 * NullPointerException.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class MainPageChooseChannelVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mpccvCategories;

  @NonNull
  public final RelativeLayout mpccvCategoriesMain;

  @NonNull
  public final RecyclerView mpccvChannelList;

  @NonNull
  public final RecyclerView mpccvRegionCode;

  @NonNull
  public final RelativeLayout mpccvRegionCodeMain;

  /**
   * Required like every other field here: a layout without this id makes bind throw.
   */
  @NonNull
  public final ConstraintLayout mpccvShowNoResults;

  @NonNull
  public final SwipeRefreshLayout mpccvSwipeLayout;

  /**
   * Private; bind is the only caller and passes non-null views for all seven parameters.
   */
  private MainPageChooseChannelVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mpccvCategories, @NonNull RelativeLayout mpccvCategoriesMain,
      @NonNull RecyclerView mpccvChannelList, @NonNull RecyclerView mpccvRegionCode,
      @NonNull RelativeLayout mpccvRegionCodeMain,
      @NonNull ConstraintLayout mpccvShowNoResults,
      @NonNull SwipeRefreshLayout mpccvSwipeLayout) {
    this.rootView = rootView;
    this.mpccvCategories = mpccvCategories;
    this.mpccvCategoriesMain = mpccvCategoriesMain;
    this.mpccvChannelList = mpccvChannelList;
    this.mpccvRegionCode = mpccvRegionCode;
    this.mpccvRegionCodeMain = mpccvRegionCodeMain;
    this.mpccvShowNoResults = mpccvShowNoResults;
    this.mpccvSwipeLayout = mpccvSwipeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageChooseChannelVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attaching, so the root gets no
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageChooseChannelVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root, not parent, so bind casts and
    // searches the right view.
    View root = inflater.inflate(R.layout.main_page_choose_channel_video, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; with attachToParent true and parent null this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageChooseChannelVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.mpccv_categories;
      RecyclerView mpccvCategories = ViewBindings.findChildViewById(rootView, id);
      if (mpccvCategories == null) {
        break missingId;
      }

      id = R.id.mpccv_categories_main;
      RelativeLayout mpccvCategoriesMain = ViewBindings.findChildViewById(rootView, id);
      if (mpccvCategoriesMain == null) {
        break missingId;
      }

      id = R.id.mpccv_channel_list;
      RecyclerView mpccvChannelList = ViewBindings.findChildViewById(rootView, id);
      if (mpccvChannelList == null) {
        break missingId;
      }

      id = R.id.mpccv_region_code;
      RecyclerView mpccvRegionCode = ViewBindings.findChildViewById(rootView, id);
      if (mpccvRegionCode == null) {
        break missingId;
      }

      id = R.id.mpccv_region_code_main;
      RelativeLayout mpccvRegionCodeMain = ViewBindings.findChildViewById(rootView, id);
      if (mpccvRegionCodeMain == null) {
        break missingId;
      }

      id = R.id.mpccv_show_no_results;
      ConstraintLayout mpccvShowNoResults = ViewBindings.findChildViewById(rootView, id);
      if (mpccvShowNoResults == null) {
        break missingId;
      }

      id = R.id.mpccv_swipe_layout;
      SwipeRefreshLayout mpccvSwipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (mpccvSwipeLayout == null) {
        break missingId;
      }

      // The root cast happens only after all seven lookups, so a wrong root type throws
      // ClassCastException rather than the missing-view exception.
      return new MainPageChooseChannelVideoBinding((ConstraintLayout) rootView, mpccvCategories,
          mpccvCategoriesMain, mpccvChannelList, mpccvRegionCode, mpccvRegionCodeMain,
          mpccvShowNoResults, mpccvSwipeLayout);
    }
    // For example, if mpccv_channel_list is absent, categories and categories_main were found, the
    // break leaves id at mpccv_channel_list, and the four later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
