package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

/**
 * Binds R.layout.flash_card_item_video, a card made from a video line: the line, and its
 * translation as the answer, which the layout starts invisible until the card is flipped.
 */
public final class FlashCardItemVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView fcivMain;

  @NonNull
  public final TextView fcivTranslationAnswer;

  @NonNull
  public final TextView fcivTranslationSource;

  private FlashCardItemVideoBinding(@NonNull ConstraintLayout rootView, @NonNull CardView fcivMain,
      @NonNull TextView fcivTranslationAnswer, @NonNull TextView fcivTranslationSource) {
    this.rootView = rootView;
    this.fcivMain = fcivMain;
    this.fcivTranslationAnswer = fcivTranslationAnswer;
    this.fcivTranslationSource = fcivTranslationSource;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlashCardItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated detached, with no parent to supply LayoutParams, so the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlashCardItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout params here; the view is added below, and only when asked,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.flash_card_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlashCardItemVideoBinding bind(@NonNull View rootView) {
    // Holds the id of the first view not found when the block is left early.
    int id;
    // Three lookups run here. id always holds the one being tried, so a break leaves it naming the
    // missing view.
    missingId: {
      id = R.id.fciv_main;
      // Matches the id anywhere below the root, but not on the root itself.
      CardView fcivMain = ViewBindings.findChildViewById(rootView, id);
      if (fcivMain == null) {
        break missingId;
      }

      id = R.id.fciv_translation_answer;
      TextView fcivTranslationAnswer = ViewBindings.findChildViewById(rootView, id);
      if (fcivTranslationAnswer == null) {
        break missingId;
      }

      id = R.id.fciv_translation_source;
      TextView fcivTranslationSource = ViewBindings.findChildViewById(rootView, id);
      if (fcivTranslationSource == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, and the cast runs only once all three children are
      // found.
      return new FlashCardItemVideoBinding((ConstraintLayout) rootView, fcivMain,
          fcivTranslationAnswer, fcivTranslationSource);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the first missing id, which points at the layout view to restore.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
