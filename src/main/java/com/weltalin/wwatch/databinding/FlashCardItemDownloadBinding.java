/*
 * Wraps an inflated flash_card_item_download tree and keeps typed references to its five named
 * children: the background picture, the card body and three text lines. inflate builds the tree
 * and passes it to bind. bind looks up each id in turn and constructs the binding only when all
 * five are found; otherwise it throws a NullPointerException carrying the first missing id's name.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

/**
 * Binds R.layout.flash_card_item_download, a card of a downloaded set: a background picture, the
 * two source lines, and the answer, which the layout starts invisible until the card is flipped.
 */
public final class FlashCardItemDownloadBinding implements ViewBinding {
  /**
   * The root bind received, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView fcidBackground;

  @NonNull
  public final CardView fcidMain;

  @NonNull
  public final TextView fcidTranslationAnswer;

  @NonNull
  public final TextView fcidTranslationSource1;

  @NonNull
  public final TextView fcidTranslationSource2;

  /**
   * Private, so every instance comes from bind after all lookups succeed, and no field holds null.
   */
  private FlashCardItemDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView fcidBackground, @NonNull CardView fcidMain,
      @NonNull TextView fcidTranslationAnswer, @NonNull TextView fcidTranslationSource1,
      @NonNull TextView fcidTranslationSource2) {
    this.rootView = rootView;
    this.fcidBackground = fcidBackground;
    this.fcidMain = fcidMain;
    this.fcidTranslationAnswer = fcidTranslationAnswer;
    this.fcidTranslationSource1 = fcidTranslationSource1;
    this.fcidTranslationSource2 = fcidTranslationSource2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlashCardItemDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlashCardItemDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout params here; the view is added below, and only when asked,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.flash_card_item_download, parent, false);
    // The binding wraps the same root whether or not it was added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlashCardItemDownloadBinding bind(@NonNull View rootView) {
    // Holds the id of the first view not found when the block is left early.
    int id;
    // A break leaves id at the lookup that failed. With fcid_main and fcid_translation_answer both
    // absent, the error names fcid_main, the earlier of the two.
    missingId: {
      id = R.id.fcid_background;
      // Searches the root's descendants only, not the root view itself.
      AppCompatImageView fcidBackground = ViewBindings.findChildViewById(rootView, id);
      if (fcidBackground == null) {
        break missingId;
      }

      id = R.id.fcid_main;
      CardView fcidMain = ViewBindings.findChildViewById(rootView, id);
      if (fcidMain == null) {
        break missingId;
      }

      id = R.id.fcid_translation_answer;
      TextView fcidTranslationAnswer = ViewBindings.findChildViewById(rootView, id);
      if (fcidTranslationAnswer == null) {
        break missingId;
      }

      id = R.id.fcid_translation_source1;
      TextView fcidTranslationSource1 = ViewBindings.findChildViewById(rootView, id);
      if (fcidTranslationSource1 == null) {
        break missingId;
      }

      id = R.id.fcid_translation_source2;
      TextView fcidTranslationSource2 = ViewBindings.findChildViewById(rootView, id);
      if (fcidTranslationSource2 == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new FlashCardItemDownloadBinding((ConstraintLayout) rootView, fcidBackground, fcidMain,
          fcidTranslationAnswer, fcidTranslationSource1, fcidTranslationSource2);
    }
    // The full resource name, in package:id/name form, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
