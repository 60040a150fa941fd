package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

/**
 * Binds R.layout.flash_card_item_choice, the page after the last card: go on with the cards left,
 * or start the set over.
 */
public final class FlashCardItemChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button fciTranslationContinueStudyingButton;

  @NonNull
  public final Button fciTranslationResetButton;

  private FlashCardItemChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button fciTranslationContinueStudyingButton,
      @NonNull Button fciTranslationResetButton) {
    this.rootView = rootView;
    this.fciTranslationContinueStudyingButton = fciTranslationContinueStudyingButton;
    this.fciTranslationResetButton = fciTranslationResetButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlashCardItemChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated detached and without a parent, so the caller adds the root itself and supplies its
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlashCardItemChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout params here; the view is added below, and only when asked,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.flash_card_item_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlashCardItemChoiceBinding bind(@NonNull View rootView) {
    // Holds the id of the first view not found when the block is left early.
    int id;
    // Both buttons are required, and the first one missing is the one named in the exception.
    missingId: {
      // The ids share the fci_ prefix of flash_card_item; ids are per layout, so they do not clash.
      id = R.id.fci_translation_continue_studying_button;
      // Found at any depth below the root, but never on the root view itself.
      Button fciTranslationContinueStudyingButton = ViewBindings.findChildViewById(rootView, id);
      if (fciTranslationContinueStudyingButton == null) {
        break missingId;
      }

      id = R.id.fci_translation_reset_button;
      Button fciTranslationResetButton = ViewBindings.findChildViewById(rootView, id);
      if (fciTranslationResetButton == null) {
        break missingId;
      }

      // Cast only after both buttons are found, so a missing button is reported before a wrong
      // root type throws ClassCastException.
      return new FlashCardItemChoiceBinding((ConstraintLayout) rootView,
          fciTranslationContinueStudyingButton, fciTranslationResetButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the missing button, not its numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
