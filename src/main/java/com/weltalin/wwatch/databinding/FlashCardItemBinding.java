/*
 * Wraps an inflated flash_card_item view tree and holds typed references to its eight named
 * children, so callers reach each face of the card without looking views up themselves. Either
 * inflate path builds the tree and hands it to bind. bind looks up each id in a fixed order and
 * builds the object only when all are found; the first missing id ends the lookup with a
 * NullPointerException naming that id. The fields are final and set once, so a binding stays tied
 * to the one view tree it was built from.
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
 * Binds R.layout.flash_card_item, a word card with two faces on top of each other: the title face
 * (the word and its play button) and the translation face (word, translation, and the dictionary
 * it came from). The faces are flipped by turning one invisible and the other visible.
 */
public final class FlashCardItemBinding implements ViewBinding {
  /**
   * The view bind was given, cast to ConstraintLayout; getRoot hands it back unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView fciTitle;

  /**
   * The tappable body of the translation face, inside fciTranslationMain.
   */
  @NonNull
  public final ConstraintLayout fciTranslation;

  @NonNull
  public final CardView fciTranslationMain;

  @NonNull
  public final AppCompatImageView fciTranslationPlay;

  @NonNull
  public final TextView fciTranslationText;

  @NonNull
  public final TextView fciTranslationTitle;

  @NonNull
  public final TextView fciTranslationTitleSourceFrom;

  @NonNull
  public final TextView fciTranslationTranslation;

  private FlashCardItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView fciTitle,
      @NonNull ConstraintLayout fciTranslation, @NonNull CardView fciTranslationMain,
      @NonNull AppCompatImageView fciTranslationPlay, @NonNull TextView fciTranslationText,
      @NonNull TextView fciTranslationTitle, @NonNull TextView fciTranslationTitleSourceFrom,
      @NonNull TextView fciTranslationTranslation) {
    // Private, so instances come only from bind after every lookup has returned a view, and none
    // of the @NonNull fields ever holds null.
    this.rootView = rootView;
    this.fciTitle = fciTitle;
    this.fciTranslation = fciTranslation;
    this.fciTranslationMain = fciTranslationMain;
    this.fciTranslationPlay = fciTranslationPlay;
    this.fciTranslationText = fciTranslationText;
    this.fciTranslationTitle = fciTranslationTitle;
    this.fciTranslationTitleSourceFrom = fciTranslationTitleSourceFrom;
    this.fciTranslationTranslation = fciTranslationTranslation;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlashCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlashCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout params here; the view is added below, and only when asked,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.flash_card_item, parent, false);
    // Either way the returned binding wraps the same root view, attached or not.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlashCardItemBinding bind(@NonNull View rootView) {
    // Holds the id of the first view not found when the block is left early.
    int id;
    // Each lookup sets id first, so a break leaves id at the view just missed, and the order of
    // lookups decides which id the error names. For example, with both fci_translation and
    // fci_translation_play absent, it names fci_translation.
    missingId: {
      id = R.id.fci_title;
      // findChildViewById looks among the root's descendants, not at the root itself.
      CardView fciTitle = ViewBindings.findChildViewById(rootView, id);
      if (fciTitle == null) {
        break missingId;
      }

      id = R.id.fci_translation;
      ConstraintLayout fciTranslation = ViewBindings.findChildViewById(rootView, id);
      if (fciTranslation == null) {
        break missingId;
      }

      id = R.id.fci_translation_main;
      CardView fciTranslationMain = ViewBindings.findChildViewById(rootView, id);
      if (fciTranslationMain == null) {
        break missingId;
      }

      id = R.id.fci_translation_play;
      AppCompatImageView fciTranslationPlay = ViewBindings.findChildViewById(rootView, id);
      if (fciTranslationPlay == null) {
        break missingId;
      }

      id = R.id.fci_translation_text;
      TextView fciTranslationText = ViewBindings.findChildViewById(rootView, id);
      if (fciTranslationText == null) {
        break missingId;
      }

      id = R.id.fci_translation_title;
      TextView fciTranslationTitle = ViewBindings.findChildViewById(rootView, id);
      if (fciTranslationTitle == null) {
        break missingId;
      }

      id = R.id.fci_translation_title_source_from;
      TextView fciTranslationTitleSourceFrom = ViewBindings.findChildViewById(rootView, id);
      if (fciTranslationTitleSourceFrom == null) {
        break missingId;
      }

      id = R.id.fci_translation_translation;
      TextView fciTranslationTranslation = ViewBindings.findChildViewById(rootView, id);
      if (fciTranslationTranslation == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new FlashCardItemBinding((ConstraintLayout) rootView, fciTitle, fciTranslation,
          fciTranslationMain, fciTranslationPlay, fciTranslationText, fciTranslationTitle,
          fciTranslationTitleSourceFrom, fciTranslationTranslation);
    }
    // getResourceName gives the full name, such as com.weltalin.wwatch:id/fci_title, so the
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
