/*
 * Gives typed access to the two child views of the channel_video_view_categories layout, whose
 * root is a ConstraintLayout. Callers inflate the layout through either inflate method or pass an
 * existing root to bind. bind finds cvvc_category_icon and then cvvc_cateogry_name. It either
 * returns a binding holding both or throws, naming the first id it missed.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;
import com.weltalin.wwatch.customViews.WLImageView;

public final class ChannelVideoViewCategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as WLImageView, so the view with this id must be that class; findChildViewById's result
   * is cast to it on assignment.
   */
  @NonNull
  public final WLImageView cvvcCategoryIcon;

  /**
   * Field and id keep the spelling cvvcCateogryName / cvvc_cateogry_name; code that looks the view
   * up by id must use the same spelling.
   */
  @NonNull
  public final AppCompatTextView cvvcCateogryName;

  private ChannelVideoViewCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull WLImageView cvvcCategoryIcon, @NonNull AppCompatTextView cvvcCateogryName) {
    this.rootView = rootView;
    this.cvvcCategoryIcon = cvvcCategoryIcon;
    this.cvvcCateogryName = cvvcCateogryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelVideoViewCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelVideoViewCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built with parent's LayoutParams but not attached, so inflate returns the root
    // itself.
    View root = inflater.inflate(R.layout.channel_video_view_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelVideoViewCategoriesBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in "id" for the error message.
    int id;
    // If both ids are absent, the icon is named, because its lookup comes first.
    missingId: {
      id = R.id.cvvc_category_icon;
      WLImageView cvvcCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvvcCategoryIcon == null) {
        break missingId;
      }

      id = R.id.cvvc_cateogry_name;
      AppCompatTextView cvvcCateogryName = ViewBindings.findChildViewById(rootView, id);
      if (cvvcCateogryName == null) {
        break missingId;
      }

      // The ConstraintLayout cast requires the root given to bind to be a ConstraintLayout.
      return new ChannelVideoViewCategoriesBinding((ConstraintLayout) rootView, cvvcCategoryIcon,
          cvvcCateogryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
