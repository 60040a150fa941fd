/*
 * Gives typed access to the main_page_introduction_item layout: a ConstraintLayout root with a
 * WLImageView and an AppCompatTextView. Both inflate overloads end in bind. bind searches the
 * image first, then the text, and either returns a complete binding or throws a
 * NullPointerException naming the first id it could not find.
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

public final class MainPageIntroductionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WLImageView mpiiImage;

  @NonNull
  public final AppCompatTextView mpiiText;

  /**
   * Reached only from bind, after both views were found, so neither argument is null.
   */
  private MainPageIntroductionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull WLImageView mpiiImage, @NonNull AppCompatTextView mpiiText) {
    this.rootView = rootView;
    this.mpiiImage = mpiiImage;
    this.mpiiText = mpiiText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageIntroductionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageIntroductionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root by the parent's layout params; the root is
    // attached only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.main_page_introduction_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageIntroductionItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mpii_image;
      // If mpii_image is absent the search stops here, and mpii_text is never looked up.
      WLImageView mpiiImage = ViewBindings.findChildViewById(rootView, id);
      if (mpiiImage == null) {
        break missingId;
      }

      id = R.id.mpii_text;
      AppCompatTextView mpiiText = ViewBindings.findChildViewById(rootView, id);
      if (mpiiText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new MainPageIntroductionItemBinding((ConstraintLayout) rootView, mpiiImage, mpiiText);
    }
    // Expands the id to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
