/*
 * Binds the flash_card_popup_edit_folder layout, whose root is a LinearLayoutCompat, to twelve
 * typed fields forming four groups of a ConstraintLayout, an image and a text. inflate builds the
 * tree and passes the root to bind; bind looks up every id in turn and creates the binding through
 * the private constructor only when all twelve are present. A missing view ends bind with an
 * exception naming it, so no half-filled binding is produced.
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

/**
 * Instances come only from bind, so each of the twelve public fields refers to a view that existed
 * when bind ran.
 */
public final class FlashCardPopupEditFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The group fields are ordered alphabetically, matching the lookup order in bind, which decides
   * which missing id is reported first.
   */
  @NonNull
  public final ConstraintLayout fcpefCreateANewCardSets;

  @NonNull
  public final AppCompatImageView fcpefCreateANewCardSetsImage;

  @NonNull
  public final AppCompatTextView fcpefCreateANewCardSetsText;

  @NonNull
  public final ConstraintLayout fcpefDeleteFolder;

  @NonNull
  public final AppCompatImageView fcpefDeleteFolderImage;

  @NonNull
  public final AppCompatTextView fcpefDeleteFolderText;

  @NonNull
  public final ConstraintLayout fcpefEditFolder;

  @NonNull
  public final AppCompatImageView fcpefEditFolderImage;

  @NonNull
  public final AppCompatTextView fcpefEditFolderText;

  @NonNull
  public final ConstraintLayout fcpefMoveCardSets;

  @NonNull
  public final AppCompatImageView fcpefMoveCardSetsImage;

  @NonNull
  public final AppCompatTextView fcpefMoveCardSetsText;

  /**
   * Private and called once per successful bind; its argument order must match the call at the end
   * of bind, since each type appears four times and swapping two same-typed arguments would still
   * compile.
   */
  private FlashCardPopupEditFolderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout fcpefCreateANewCardSets,
      @NonNull AppCompatImageView fcpefCreateANewCardSetsImage,
      @NonNull AppCompatTextView fcpefCreateANewCardSetsText,
      @NonNull ConstraintLayout fcpefDeleteFolder,
      @NonNull AppCompatImageView fcpefDeleteFolderImage,
      @NonNull AppCompatTextView fcpefDeleteFolderText,
      @NonNull ConstraintLayout fcpefEditFolder,
      @NonNull AppCompatImageView fcpefEditFolderImage,
      @NonNull AppCompatTextView fcpefEditFolderText,
      @NonNull ConstraintLayout fcpefMoveCardSets,
      @NonNull AppCompatImageView fcpefMoveCardSetsImage,
      @NonNull AppCompatTextView fcpefMoveCardSetsText) {
    this.rootView = rootView;
    this.fcpefCreateANewCardSets = fcpefCreateANewCardSets;
    this.fcpefCreateANewCardSetsImage = fcpefCreateANewCardSetsImage;
    this.fcpefCreateANewCardSetsText = fcpefCreateANewCardSetsText;
    this.fcpefDeleteFolder = fcpefDeleteFolder;
    this.fcpefDeleteFolderImage = fcpefDeleteFolderImage;
    this.fcpefDeleteFolderText = fcpefDeleteFolderText;
    this.fcpefEditFolder = fcpefEditFolder;
    this.fcpefEditFolderImage = fcpefEditFolderImage;
    this.fcpefEditFolderText = fcpefEditFolderText;
    this.fcpefMoveCardSets = fcpefMoveCardSets;
    this.fcpefMoveCardSetsImage = fcpefMoveCardSetsImage;
    this.fcpefMoveCardSetsText = fcpefMoveCardSetsText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FlashCardPopupEditFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root without parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlashCardPopupEditFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is this layout's root, not parent;
    // attaching, if asked, happens on the next lines by hand.
    View root = inflater.inflate(R.layout.flash_card_popup_edit_folder, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true; otherwise NullPointerException
      // is thrown here before any lookup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlashCardPopupEditFolderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The return sits inside this block, so reaching the code after it means a lookup broke out,
    // with id holding the failed id.
    missingId: {
      // Example: if only fcpef_move_card_sets_text is absent, the first eleven lookups pass and
      // the twelfth breaks out with that id.
      id = R.id.fcpef_create_a_new_card_sets;
      ConstraintLayout fcpefCreateANewCardSets = ViewBindings.findChildViewById(rootView, id);
      if (fcpefCreateANewCardSets == null) {
        break missingId;
      }

      id = R.id.fcpef_create_a_new_card_sets_image;
      AppCompatImageView fcpefCreateANewCardSetsImage = ViewBindings.findChildViewById(rootView, id);
      if (fcpefCreateANewCardSetsImage == null) {
        break missingId;
      }

      id = R.id.fcpef_create_a_new_card_sets_text;
      AppCompatTextView fcpefCreateANewCardSetsText = ViewBindings.findChildViewById(rootView, id);
      if (fcpefCreateANewCardSetsText == null) {
        break missingId;
      }

      id = R.id.fcpef_delete_folder;
      ConstraintLayout fcpefDeleteFolder = ViewBindings.findChildViewById(rootView, id);
      if (fcpefDeleteFolder == null) {
        break missingId;
      }

      id = R.id.fcpef_delete_folder_image;
      AppCompatImageView fcpefDeleteFolderImage = ViewBindings.findChildViewById(rootView, id);
      if (fcpefDeleteFolderImage == null) {
        break missingId;
      }

      id = R.id.fcpef_delete_folder_text;
      AppCompatTextView fcpefDeleteFolderText = ViewBindings.findChildViewById(rootView, id);
      if (fcpefDeleteFolderText == null) {
        break missingId;
      }

      id = R.id.fcpef_edit_folder;
      ConstraintLayout fcpefEditFolder = ViewBindings.findChildViewById(rootView, id);
      if (fcpefEditFolder == null) {
        break missingId;
      }

      id = R.id.fcpef_edit_folder_image;
      AppCompatImageView fcpefEditFolderImage = ViewBindings.findChildViewById(rootView, id);
      if (fcpefEditFolderImage == null) {
        break missingId;
      }

      id = R.id.fcpef_edit_folder_text;
      AppCompatTextView fcpefEditFolderText = ViewBindings.findChildViewById(rootView, id);
      if (fcpefEditFolderText == null) {
        break missingId;
      }

      id = R.id.fcpef_move_card_sets;
      ConstraintLayout fcpefMoveCardSets = ViewBindings.findChildViewById(rootView, id);
      if (fcpefMoveCardSets == null) {
        break missingId;
      }

      id = R.id.fcpef_move_card_sets_image;
      AppCompatImageView fcpefMoveCardSetsImage = ViewBindings.findChildViewById(rootView, id);
      if (fcpefMoveCardSetsImage == null) {
        break missingId;
      }

      id = R.id.fcpef_move_card_sets_text;
      AppCompatTextView fcpefMoveCardSetsText = ViewBindings.findChildViewById(rootView, id);
      if (fcpefMoveCardSetsText == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat throws ClassCastException here, after all twelve
      // views were found.
      return new FlashCardPopupEditFolderBinding((LinearLayoutCompat) rootView,
          fcpefCreateANewCardSets, fcpefCreateANewCardSetsImage, fcpefCreateANewCardSetsText,
          fcpefDeleteFolder, fcpefDeleteFolderImage, fcpefDeleteFolderText, fcpefEditFolder,
          fcpefEditFolderImage, fcpefEditFolderText, fcpefMoveCardSets, fcpefMoveCardSetsImage,
          fcpefMoveCardSetsText);
    }
    // The failed id is turned into its full resource name for the message; when bind was reached
    // through inflate, the NullPointerException propagates to inflate's caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
