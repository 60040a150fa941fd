/*
 * Binds the main_page_videos_search_categories_item layout: a CardView root holding a WLImageView
 * and a TextView. bind looks up the image first and the text second, and throws a
 * NullPointerException naming the first id it cannot find, so both fields are non-null in every
 * instance. The one-argument inflate leaves the card unattached. The three-argument form sizes the
 * card for the given parent and adds it only when asked.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;
import com.weltalin.wwatch.customViews.WLImageView;

public final class MainPageVideosSearchCategoriesItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final WLImageView mpvsciIcon;

  @NonNull
  public final TextView mpvsciName;

  private MainPageVideosSearchCategoriesItemBinding(@NonNull CardView rootView,
      @NonNull WLImageView mpvsciIcon, @NonNull TextView mpvsciName) {
    this.rootView = rootView;
    this.mpvsciIcon = mpvsciIcon;
    this.mpvsciName = mpvsciName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageVideosSearchCategoriesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageVideosSearchCategoriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here affects only the card's layout params. Adding the card happens below,
    // and only when attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.main_page_videos_search_categories_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageVideosSearchCategoriesItemBinding bind(@NonNull View rootView) {
    int id;
    // mpvsci_icon is checked before mpvsci_name, so a layout missing both reports only the icon's
    // id.
    missingId: {
      id = R.id.mpvsci_icon;
      WLImageView mpvsciIcon = ViewBindings.findChildViewById(rootView, id);
      if (mpvsciIcon == null) {
        break missingId;
      }

      id = R.id.mpvsci_name;
      TextView mpvsciName = ViewBindings.findChildViewById(rootView, id);
      if (mpvsciName == null) {
        break missingId;
      }

      // The cast throws ClassCastException for any root other than a CardView; that card is what
      // getRoot() later returns.
      return new MainPageVideosSearchCategoriesItemBinding((CardView) rootView, mpvsciIcon,
          mpvsciName);
    }
    // The message carries the full resource name, for example one ending in ":id/mpvsci_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
