/*
 * Wraps an inflated main_page_channel_bar_view layout, a RelativeLayout root with an icon, a text
 * view and a main container, as typed final fields. inflate builds that layout and delegates to
 * bind, which looks the three ids up in order and either returns a populated binding or throws for
 * the first absent one.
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

public final class MainPageChannelBarViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WLImageView mpcbvIcon;

  @NonNull
  public final RelativeLayout mpcbvMain;

  @NonNull
  public final TextView mpcbvText;

  /**
   * Only bind calls this, after all three lookups returned views, so none of these fields is null.
   */
  private MainPageChannelBarViewBinding(@NonNull RelativeLayout rootView,
                                        @NonNull WLImageView mpcbvIcon,
                                        @NonNull RelativeLayout mpcbvMain,
                                        @NonNull TextView mpcbvText) {
    this.rootView = rootView;
    this.mpcbvIcon = mpcbvIcon;
    this.mpcbvMain = mpcbvMain;
    this.mpcbvText = mpcbvText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageChannelBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageChannelBarViewBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects; parent
    // only gives layout parameters.
    View root = inflater.inflate(R.layout.main_page_channel_bar_view, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageChannelBarViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.mpcbv_icon;
      // The lookup's generic result is cast on assignment, so a view with this id that is not a
      // WLImageView causes ClassCastException rather than a null.
      WLImageView mpcbvIcon = ViewBindings.findChildViewById(rootView, id);
      if (mpcbvIcon == null) {
        break missingId;
      }

      id = R.id.mpcbv_main;
      RelativeLayout mpcbvMain = ViewBindings.findChildViewById(rootView, id);
      if (mpcbvMain == null) {
        break missingId;
      }

      id = R.id.mpcbv_text;
      TextView mpcbvText = ViewBindings.findChildViewById(rootView, id);
      if (mpcbvText == null) {
        break missingId;
      }

      return new MainPageChannelBarViewBinding((RelativeLayout) rootView, mpcbvIcon, mpcbvMain,
          mpcbvText);
    }
    // id still holds the id being checked at the break, e.g. mpcbv_text when only that view is
    // absent, so the message names that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
