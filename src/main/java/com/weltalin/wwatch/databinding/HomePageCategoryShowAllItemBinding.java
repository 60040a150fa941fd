/*
 * Wraps the home_page_category_show_all_item layout, a RelativeLayout holding a WLImageView and a
 * TextView. inflate builds the tree and can attach it; bind confirms both children exist by id and
 * wraps them with the root, or throws naming the one that is absent.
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

public final class HomePageCategoryShowAllItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WLImageView hpcsaiImg;

  @NonNull
  public final TextView hpcsaiText;

  private HomePageCategoryShowAllItemBinding(@NonNull RelativeLayout rootView,
      @NonNull WLImageView hpcsaiImg, @NonNull TextView hpcsaiText) {
    this.rootView = rootView;
    this.hpcsaiImg = hpcsaiImg;
    this.hpcsaiText = hpcsaiText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePageCategoryShowAllItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root element's layout_ parameters, and the view is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePageCategoryShowAllItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the item's own root, which bind needs. If the
    // caller asks to attach, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.home_page_category_show_all_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePageCategoryShowAllItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a failure reports the view that is missing.
    int id;
    // hpcsai_img is checked before hpcsai_text, so if both are absent the message names
    // hpcsai_img.
    missingId: {
      id = R.id.hpcsai_img;
      WLImageView hpcsaiImg = ViewBindings.findChildViewById(rootView, id);
      if (hpcsaiImg == null) {
        break missingId;
      }

      id = R.id.hpcsai_text;
      TextView hpcsaiText = ViewBindings.findChildViewById(rootView, id);
      if (hpcsaiText == null) {
        break missingId;
      }

      return new HomePageCategoryShowAllItemBinding((RelativeLayout) rootView, hpcsaiImg,
          hpcsaiText);
    }
    // Reached only by a break, with id holding the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
