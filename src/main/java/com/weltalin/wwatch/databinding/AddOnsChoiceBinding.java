/*
 * Binds the add_ons_choice layout, whose root is a CardView, to typed fields: a title row with an
 * exit icon and title text, and a content area with three unlock text entries. inflate turns the
 * layout resource into views and passes the root to bind. bind resolves all seven children in a
 * fixed order and either builds the binding or throws, and the constructor is called only from
 * there, so a constructed instance never holds a null field. The private constructor only stores
 * what bind found.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class AddOnsChoiceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from View to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout aocContent;

  @NonNull
  public final AppCompatTextView aocContentUnlockExportHistory;

  @NonNull
  public final AppCompatTextView aocContentUnlockUnlimitedFlashcardSets;

  @NonNull
  public final AppCompatTextView aocContentUnlockWebBrowser;

  @NonNull
  public final ConstraintLayout aocTitleChoice;

  @NonNull
  public final AppCompatImageView aocTitleChoiceExit;

  @NonNull
  public final TextView aocTitleChoiceTitle;

  private AddOnsChoiceBinding(@NonNull CardView rootView, @NonNull ConstraintLayout aocContent,
      @NonNull AppCompatTextView aocContentUnlockExportHistory,
      @NonNull AppCompatTextView aocContentUnlockUnlimitedFlashcardSets,
      @NonNull AppCompatTextView aocContentUnlockWebBrowser,
      @NonNull ConstraintLayout aocTitleChoice, @NonNull AppCompatImageView aocTitleChoiceExit,
      @NonNull TextView aocTitleChoiceTitle) {
    this.rootView = rootView;
    this.aocContent = aocContent;
    this.aocContentUnlockExportHistory = aocContentUnlockExportHistory;
    this.aocContentUnlockUnlimitedFlashcardSets = aocContentUnlockUnlimitedFlashcardSets;
    this.aocContentUnlockWebBrowser = aocContentUnlockWebBrowser;
    this.aocTitleChoice = aocTitleChoice;
    this.aocTitleChoiceExit = aocTitleChoiceExit;
    this.aocTitleChoiceTitle = aocTitleChoiceTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddOnsChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated card gets no layout params from a container until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddOnsChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true; the later addView
    // attaches the view, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.add_ons_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddOnsChoiceBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Lookup order decides which ID is reported when several views are missing: if both
      // aoc_content and aoc_title_choice are absent, the error names aoc_content because it is
      // checked first.
      id = R.id.aoc_content;
      ConstraintLayout aocContent = ViewBindings.findChildViewById(rootView, id);
      if (aocContent == null) {
        break missingId;
      }

      id = R.id.aoc_content_unlock_export_history;
      AppCompatTextView aocContentUnlockExportHistory = ViewBindings.findChildViewById(rootView, id);
      if (aocContentUnlockExportHistory == null) {
        break missingId;
      }

      id = R.id.aoc_content_unlock_unlimited_flashcard_sets;
      AppCompatTextView aocContentUnlockUnlimitedFlashcardSets = ViewBindings.findChildViewById(rootView, id);
      if (aocContentUnlockUnlimitedFlashcardSets == null) {
        break missingId;
      }

      id = R.id.aoc_content_unlock_web_browser;
      AppCompatTextView aocContentUnlockWebBrowser = ViewBindings.findChildViewById(rootView, id);
      if (aocContentUnlockWebBrowser == null) {
        break missingId;
      }

      id = R.id.aoc_title_choice;
      ConstraintLayout aocTitleChoice = ViewBindings.findChildViewById(rootView, id);
      if (aocTitleChoice == null) {
        break missingId;
      }

      id = R.id.aoc_title_choice_exit;
      AppCompatImageView aocTitleChoiceExit = ViewBindings.findChildViewById(rootView, id);
      if (aocTitleChoiceExit == null) {
        break missingId;
      }

      id = R.id.aoc_title_choice_title;
      TextView aocTitleChoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (aocTitleChoiceTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CardView; binding a view of another type throws
      // ClassCastException here, after all lookups have succeeded.
      return new AddOnsChoiceBinding((CardView) rootView, aocContent, aocContentUnlockExportHistory,
          aocContentUnlockUnlimitedFlashcardSets, aocContentUnlockWebBrowser, aocTitleChoice,
          aocTitleChoiceExit, aocTitleChoiceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
