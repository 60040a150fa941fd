/*
 * Wraps an inflated main_page_channel_bar_view_bottom layout: a RelativeLayout root with an icon
 * and an AppCompatTextView exposed as final fields. inflate creates the layout and passes its root
 * to bind, which checks both ids in order and throws for the first one absent.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;
import com.weltalin.wwatch.customViews.WLImageView;

public final class MainPageChannelBarViewBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WLImageView mpcbvIconBottom;

  @NonNull
  public final AppCompatTextView mpcbvTextBottom;

  /**
   * Reached only from bind once both children were found, so neither field is null.
   */
  private MainPageChannelBarViewBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull WLImageView mpcbvIconBottom, @NonNull AppCompatTextView mpcbvTextBottom) {
    this.rootView = rootView;
    this.mpcbvIconBottom = mpcbvIconBottom;
    this.mpcbvTextBottom = mpcbvTextBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageChannelBarViewBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageChannelBarViewBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here, which keeps the returned view the layout root; attaching
    // happens just below when requested.
    View root = inflater.inflate(R.layout.main_page_channel_bar_view_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageChannelBarViewBottomBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.mpcbv_icon_bottom;
      WLImageView mpcbvIconBottom = ViewBindings.findChildViewById(rootView, id);
      if (mpcbvIconBottom == null) {
        break missingId;
      }

      id = R.id.mpcbv_text_bottom;
      // The typed assignment casts the found view, so a plain TextView with this id fails with
      // ClassCastException.
      AppCompatTextView mpcbvTextBottom = ViewBindings.findChildViewById(rootView, id);
      if (mpcbvTextBottom == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a RelativeLayout.
      return new MainPageChannelBarViewBottomBinding((RelativeLayout) rootView, mpcbvIconBottom,
          mpcbvTextBottom);
    }
    // If the icon is absent the text view is never looked up, so the message reports only
    // mpcbv_icon_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
