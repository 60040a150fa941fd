/*
 * Turns the item_choose_web_site layout into an object holding its ConstraintLayout root and four
 * required children. Both inflate overloads end in bind. bind finds each child by id and
 * constructs the binding only when all four exist; otherwise it throws, naming the first id it
 * could not resolve.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;
import com.weltalin.wwatch.customViews.WLImageView;

public final class ItemChooseWebSiteBinding implements ViewBinding {
  /**
   * Assigned from a cast in bind, so a root that is not a ConstraintLayout fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four public view fields are final and come only from lookups that passed bind's null
   * checks.
   */
  @NonNull
  public final AppCompatTextView icwsDefaultImage;

  @NonNull
  public final CardView icwsIconBackground;

  @NonNull
  public final WLImageView icwsImage;

  @NonNull
  public final AppCompatTextView icwsTitle;

  private ItemChooseWebSiteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView icwsDefaultImage, @NonNull CardView icwsIconBackground,
      @NonNull WLImageView icwsImage, @NonNull AppCompatTextView icwsTitle) {
    this.rootView = rootView;
    this.icwsDefaultImage = icwsDefaultImage;
    this.icwsIconBackground = icwsIconBackground;
    this.icwsImage = icwsImage;
    this.icwsTitle = icwsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseWebSiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseWebSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return this layout's root, which bind requires.
    // attachToParent true then calls addView on the parent, so the parent must not be null in that
    // case.
    View root = inflater.inflate(R.layout.item_choose_web_site, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseWebSiteBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: icws_default_image, icws_icon_background, icws_image,
    // icws_title. Setting id first means a break leaves the failing id in place for the message
    // below.
    missingId: {
      id = R.id.icws_default_image;
      AppCompatTextView icwsDefaultImage = ViewBindings.findChildViewById(rootView, id);
      if (icwsDefaultImage == null) {
        break missingId;
      }

      id = R.id.icws_icon_background;
      CardView icwsIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (icwsIconBackground == null) {
        break missingId;
      }

      id = R.id.icws_image;
      WLImageView icwsImage = ViewBindings.findChildViewById(rootView, id);
      if (icwsImage == null) {
        break missingId;
      }

      id = R.id.icws_title;
      AppCompatTextView icwsTitle = ViewBindings.findChildViewById(rootView, id);
      if (icwsTitle == null) {
        break missingId;
      }

      return new ItemChooseWebSiteBinding((ConstraintLayout) rootView, icwsDefaultImage,
          icwsIconBackground, icwsImage, icwsTitle);
    }
    // Reached only when a lookup breaks out; the resource name is used so the error identifies the
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
