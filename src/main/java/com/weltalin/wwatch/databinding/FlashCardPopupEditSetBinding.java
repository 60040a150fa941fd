/*
 * Binds the flash_card_popup_edit_set layout, rooted in a LinearLayoutCompat, to six typed fields
 * making two groups of a ConstraintLayout, an image and a text. inflate produces the tree and
 * passes its root to bind, which must find all six ids before it builds the binding.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class FlashCardPopupEditSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout fcpesDeleteSet;

  @NonNull
  public final AppCompatImageView fcpesDeleteSetImage;

  @NonNull
  public final AppCompatTextView fcpesDeleteSetText;

  @NonNull
  public final ConstraintLayout fcpesEditSet;

  @NonNull
  public final AppCompatImageView fcpesEditSetImage;

  @NonNull
  public final AppCompatTextView fcpesEditSetText;

  /**
   * Reached only from bind once all six views exist; each type appears twice, so swapping the
   * delete and edit counterparts would still compile and the order must match the call in bind.
   */
  private FlashCardPopupEditSetBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout fcpesDeleteSet, @NonNull AppCompatImageView fcpesDeleteSetImage,
      @NonNull AppCompatTextView fcpesDeleteSetText, @NonNull ConstraintLayout fcpesEditSet,
      @NonNull AppCompatImageView fcpesEditSetImage, @NonNull AppCompatTextView fcpesEditSetText) {
    this.rootView = rootView;
    this.fcpesDeleteSet = fcpesDeleteSet;
    this.fcpesDeleteSetImage = fcpesDeleteSetImage;
    this.fcpesDeleteSetText = fcpesDeleteSetText;
    this.fcpesEditSet = fcpesEditSet;
    this.fcpesEditSetImage = fcpesEditSetImage;
    this.fcpesEditSetText = fcpesEditSetText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FlashCardPopupEditSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlashCardPopupEditSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false here so bind always receives this layout's root; attaching follows
    // manually and needs a non-null parent.
    View root = inflater.inflate(R.layout.flash_card_popup_edit_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlashCardPopupEditSetBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Ids are tried in the order delete set, its image, its text, then edit set, image, text; with
    // both fcpes_delete_set_text and fcpes_edit_set missing, only fcpes_delete_set_text is named.
    missingId: {
      id = R.id.fcpes_delete_set;
      ConstraintLayout fcpesDeleteSet = ViewBindings.findChildViewById(rootView, id);
      if (fcpesDeleteSet == null) {
        break missingId;
      }

      id = R.id.fcpes_delete_set_image;
      AppCompatImageView fcpesDeleteSetImage = ViewBindings.findChildViewById(rootView, id);
      if (fcpesDeleteSetImage == null) {
        break missingId;
      }

      id = R.id.fcpes_delete_set_text;
      AppCompatTextView fcpesDeleteSetText = ViewBindings.findChildViewById(rootView, id);
      if (fcpesDeleteSetText == null) {
        break missingId;
      }

      id = R.id.fcpes_edit_set;
      ConstraintLayout fcpesEditSet = ViewBindings.findChildViewById(rootView, id);
      if (fcpesEditSet == null) {
        break missingId;
      }

      id = R.id.fcpes_edit_set_image;
      AppCompatImageView fcpesEditSetImage = ViewBindings.findChildViewById(rootView, id);
      if (fcpesEditSetImage == null) {
        break missingId;
      }

      id = R.id.fcpes_edit_set_text;
      AppCompatTextView fcpesEditSetText = ViewBindings.findChildViewById(rootView, id);
      if (fcpesEditSetText == null) {
        break missingId;
      }

      // Casts the root to LinearLayoutCompat only after the six lookups succeed; another root
      // class fails with ClassCastException.
      return new FlashCardPopupEditSetBinding((LinearLayoutCompat) rootView, fcpesDeleteSet,
          fcpesDeleteSetImage, fcpesDeleteSetText, fcpesEditSet, fcpesEditSetImage,
          fcpesEditSetText);
    }
    // Reached only by a break, so id is the first absent view; its resource name goes into the
    // thrown NullPointerException message, such as one ending in id/fcpes_edit_set_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
