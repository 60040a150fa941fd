/*
 * Wraps the home_page_category_show_chosen_item layout: a RelativeLayout root with a WLImageView
 * and a TextView child. inflate builds the tree and passes its root to bind, which requires both
 * children before it builds the binding. Any missing child ends in an exception that carries that
 * child's resource name.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;
import com.weltalin.wwatch.customViews.WLImageView;

public final class HomePageCategoryShowChosenItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WLImageView hpcsiItemImg;

  @NonNull
  public final TextView hpcsiItemText;

  /**
   * Called only from bind once both children are found, so both view fields and the root are
   * non-null.
   */
  private HomePageCategoryShowChosenItemBinding(@NonNull RelativeLayout rootView,
      @NonNull WLImageView hpcsiItemImg, @NonNull TextView hpcsiItemText) {
    this.rootView = rootView;
    this.hpcsiItemImg = hpcsiItemImg;
    this.hpcsiItemText = hpcsiItemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePageCategoryShowChosenItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePageCategoryShowChosenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the inflated RelativeLayout, not the parent, so bind
    // searches the item's own tree. Attaching is done by hand, and needs a non-null parent.
    View root = inflater.inflate(R.layout.home_page_category_show_chosen_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePageCategoryShowChosenItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a failure reports the view that is missing.
    int id;
    // The image is looked up first and the text second; whichever check fails first decides which
    // id the exception reports.
    missingId: {
      id = R.id.hpcsi_item_img;
      WLImageView hpcsiItemImg = ViewBindings.findChildViewById(rootView, id);
      if (hpcsiItemImg == null) {
        break missingId;
      }

      id = R.id.hpcsi_item_text;
      TextView hpcsiItemText = ViewBindings.findChildViewById(rootView, id);
      if (hpcsiItemText == null) {
        break missingId;
      }

      return new HomePageCategoryShowChosenItemBinding((RelativeLayout) rootView, hpcsiItemImg,
          hpcsiItemText);
    }
    // getResourceName turns the failing numeric id into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
