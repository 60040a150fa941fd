/*
 * Gives typed access to the views of the add_ons_unlimited_flashcard_sets layout, whose root is a
 * CardView. Both inflate methods end in bind, and callers that already hold an inflated root can
 * call bind directly. bind looks up twenty-two child views by id in a fixed order. Only when every
 * lookup succeeds does it pass them all to the private constructor, so a binding that exists never
 * holds a null view. Otherwise it throws, naming the first id it could not find.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class AddOnsUnlimitedFlashcardSetsBinding implements ViewBinding {
  /**
   * Reached only through getRoot. bind casts the view it receives to CardView before the
   * constructor runs, so a root of another type fails with ClassCastException and no binding is
   * made.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The bottom and top buy buttons are two distinct views, so a click listener or text set on one
   * does not reach the other.
   */
  @NonNull
  public final Button aoufsBuyButtonBottom;

  @NonNull
  public final Button aoufsBuyButtonTop;

  /**
   * The container groups are bound as plain ConstraintLayout references next to the views they may
   * hold.
   */
  @NonNull
  public final ConstraintLayout aoufsContent;

  @NonNull
  public final ConstraintLayout aoufsDescription;

  /**
   * bind checks only that each id exists somewhere under the root. It does not check that
   * aoufsDescription1Image and aoufsDescription1Text sit inside this container; the same holds for
   * the 2 and 3 groups.
   */
  @NonNull
  public final ConstraintLayout aoufsDescription1;

  @NonNull
  public final AppCompatImageView aoufsDescription1Image;

  @NonNull
  public final AppCompatTextView aoufsDescription1Text;

  @NonNull
  public final ConstraintLayout aoufsDescription2;

  @NonNull
  public final AppCompatImageView aoufsDescription2Image;

  @NonNull
  public final AppCompatTextView aoufsDescription2Text;

  @NonNull
  public final ConstraintLayout aoufsDescription3;

  @NonNull
  public final AppCompatImageView aoufsDescription3Image;

  @NonNull
  public final AppCompatTextView aoufsDescription3Text;

  /**
   * The bottom and top seven-day trial texts, like the buy buttons, are separate views that must
   * be updated one by one.
   */
  @NonNull
  public final AppCompatTextView aoufsSevenDaysTrialBottom;

  @NonNull
  public final AppCompatTextView aoufsSevenDaysTrialTop;

  @NonNull
  public final ConstraintLayout aoufsTitle;

  @NonNull
  public final ConstraintLayout aoufsTitleChoice;

  @NonNull
  public final AppCompatImageView aoufsTitleChoiceExit;

  @NonNull
  public final AppCompatTextView aoufsTitleChoiceTitle;

  @NonNull
  public final AppCompatTextView aoufsTitleDesc1;

  @NonNull
  public final AppCompatTextView aoufsTitleDesc2;

  @NonNull
  public final AppCompatTextView aoufsTitleDesc3;

  /**
   * Private, so every instance comes from bind, which has already rejected null for each argument.
   * The constructor only stores the references and checks nothing itself.
   */
  private AddOnsUnlimitedFlashcardSetsBinding(@NonNull CardView rootView,
      @NonNull Button aoufsBuyButtonBottom, @NonNull Button aoufsBuyButtonTop,
      @NonNull ConstraintLayout aoufsContent, @NonNull ConstraintLayout aoufsDescription,
      @NonNull ConstraintLayout aoufsDescription1, @NonNull AppCompatImageView aoufsDescription1Image,
      @NonNull AppCompatTextView aoufsDescription1Text,
      @NonNull ConstraintLayout aoufsDescription2, @NonNull AppCompatImageView aoufsDescription2Image,
      @NonNull AppCompatTextView aoufsDescription2Text,
      @NonNull ConstraintLayout aoufsDescription3, @NonNull AppCompatImageView aoufsDescription3Image,
      @NonNull AppCompatTextView aoufsDescription3Text,
      @NonNull AppCompatTextView aoufsSevenDaysTrialBottom,
      @NonNull AppCompatTextView aoufsSevenDaysTrialTop, @NonNull ConstraintLayout aoufsTitle,
      @NonNull ConstraintLayout aoufsTitleChoice, @NonNull AppCompatImageView aoufsTitleChoiceExit,
      @NonNull AppCompatTextView aoufsTitleChoiceTitle, @NonNull AppCompatTextView aoufsTitleDesc1,
      @NonNull AppCompatTextView aoufsTitleDesc2, @NonNull AppCompatTextView aoufsTitleDesc3) {
    this.rootView = rootView;
    this.aoufsBuyButtonBottom = aoufsBuyButtonBottom;
    this.aoufsBuyButtonTop = aoufsBuyButtonTop;
    this.aoufsContent = aoufsContent;
    this.aoufsDescription = aoufsDescription;
    this.aoufsDescription1 = aoufsDescription1;
    this.aoufsDescription1Image = aoufsDescription1Image;
    this.aoufsDescription1Text = aoufsDescription1Text;
    this.aoufsDescription2 = aoufsDescription2;
    this.aoufsDescription2Image = aoufsDescription2Image;
    this.aoufsDescription2Text = aoufsDescription2Text;
    this.aoufsDescription3 = aoufsDescription3;
    this.aoufsDescription3Image = aoufsDescription3Image;
    this.aoufsDescription3Text = aoufsDescription3Text;
    this.aoufsSevenDaysTrialBottom = aoufsSevenDaysTrialBottom;
    this.aoufsSevenDaysTrialTop = aoufsSevenDaysTrialTop;
    this.aoufsTitle = aoufsTitle;
    this.aoufsTitleChoice = aoufsTitleChoice;
    this.aoufsTitleChoiceExit = aoufsTitleChoiceExit;
    this.aoufsTitleChoiceTitle = aoufsTitleChoiceTitle;
    this.aoufsTitleDesc1 = aoufsTitleDesc1;
    this.aoufsTitleDesc2 = aoufsTitleDesc2;
    this.aoufsTitleDesc3 = aoufsTitleDesc3;
  }

  /**
   * Returns the exact CardView passed to bind, typed as CardView rather than View so callers can
   * use card methods without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build LayoutParams from, so layout_
   * attributes on the root element are dropped until the root is added somewhere with its own
   * params.
   */
  @NonNull
  public static AddOnsUnlimitedFlashcardSetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddOnsUnlimitedFlashcardSetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build the root's LayoutParams
    // from parent while still returning the inflated root rather than parent. The root is then
    // attached by hand below.
    View root = inflater.inflate(R.layout.add_ons_unlimited_flashcard_sets, parent, false);
    // attachToParent true needs a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing, the exception comes after the root is
    // already attached to parent.
    return bind(root);
  }

  @NonNull
  public static AddOnsUnlimitedFlashcardSetsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in "id" for the error message.
    int id;
    // Lookups run in the order written here, and the block is left at the first miss. For example,
    // if aoufs_content and aoufs_title are both absent, only aoufs_content is reported.
    missingId: {
      id = R.id.aoufs_buy_button_bottom;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when nothing matches. The generic result is cast to Button on assignment, so a view with
      // this id but another type throws ClassCastException.
      Button aoufsBuyButtonBottom = ViewBindings.findChildViewById(rootView, id);
      if (aoufsBuyButtonBottom == null) {
        break missingId;
      }

      id = R.id.aoufs_buy_button_top;
      Button aoufsBuyButtonTop = ViewBindings.findChildViewById(rootView, id);
      if (aoufsBuyButtonTop == null) {
        break missingId;
      }

      id = R.id.aoufs_content;
      ConstraintLayout aoufsContent = ViewBindings.findChildViewById(rootView, id);
      if (aoufsContent == null) {
        break missingId;
      }

      id = R.id.aoufs_description;
      ConstraintLayout aoufsDescription = ViewBindings.findChildViewById(rootView, id);
      if (aoufsDescription == null) {
        break missingId;
      }

      id = R.id.aoufs_description_1;
      ConstraintLayout aoufsDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (aoufsDescription1 == null) {
        break missingId;
      }

      id = R.id.aoufs_description_1_image;
      AppCompatImageView aoufsDescription1Image = ViewBindings.findChildViewById(rootView, id);
      if (aoufsDescription1Image == null) {
        break missingId;
      }

      id = R.id.aoufs_description_1_text;
      AppCompatTextView aoufsDescription1Text = ViewBindings.findChildViewById(rootView, id);
      if (aoufsDescription1Text == null) {
        break missingId;
      }

      id = R.id.aoufs_description_2;
      ConstraintLayout aoufsDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (aoufsDescription2 == null) {
        break missingId;
      }

      id = R.id.aoufs_description_2_image;
      AppCompatImageView aoufsDescription2Image = ViewBindings.findChildViewById(rootView, id);
      if (aoufsDescription2Image == null) {
        break missingId;
      }

      id = R.id.aoufs_description_2_text;
      AppCompatTextView aoufsDescription2Text = ViewBindings.findChildViewById(rootView, id);
      if (aoufsDescription2Text == null) {
        break missingId;
      }

      id = R.id.aoufs_description_3;
      ConstraintLayout aoufsDescription3 = ViewBindings.findChildViewById(rootView, id);
      if (aoufsDescription3 == null) {
        break missingId;
      }

      id = R.id.aoufs_description_3_image;
      AppCompatImageView aoufsDescription3Image = ViewBindings.findChildViewById(rootView, id);
      if (aoufsDescription3Image == null) {
        break missingId;
      }

      id = R.id.aoufs_description_3_text;
      AppCompatTextView aoufsDescription3Text = ViewBindings.findChildViewById(rootView, id);
      if (aoufsDescription3Text == null) {
        break missingId;
      }

      id = R.id.aoufs_seven_days_trial_bottom;
      AppCompatTextView aoufsSevenDaysTrialBottom = ViewBindings.findChildViewById(rootView, id);
      if (aoufsSevenDaysTrialBottom == null) {
        break missingId;
      }

      id = R.id.aoufs_seven_days_trial_top;
      AppCompatTextView aoufsSevenDaysTrialTop = ViewBindings.findChildViewById(rootView, id);
      if (aoufsSevenDaysTrialTop == null) {
        break missingId;
      }

      id = R.id.aoufs_title;
      ConstraintLayout aoufsTitle = ViewBindings.findChildViewById(rootView, id);
      if (aoufsTitle == null) {
        break missingId;
      }

      id = R.id.aoufs_title_choice;
      ConstraintLayout aoufsTitleChoice = ViewBindings.findChildViewById(rootView, id);
      if (aoufsTitleChoice == null) {
        break missingId;
      }

      id = R.id.aoufs_title_choice_exit;
      AppCompatImageView aoufsTitleChoiceExit = ViewBindings.findChildViewById(rootView, id);
      if (aoufsTitleChoiceExit == null) {
        break missingId;
      }

      id = R.id.aoufs_title_choice_title;
      AppCompatTextView aoufsTitleChoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (aoufsTitleChoiceTitle == null) {
        break missingId;
      }

      id = R.id.aoufs_title_desc1;
      AppCompatTextView aoufsTitleDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (aoufsTitleDesc1 == null) {
        break missingId;
      }

      id = R.id.aoufs_title_desc2;
      AppCompatTextView aoufsTitleDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (aoufsTitleDesc2 == null) {
        break missingId;
      }

      id = R.id.aoufs_title_desc3;
      AppCompatTextView aoufsTitleDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (aoufsTitleDesc3 == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups found a view. The CardView cast assumes the
      // layout's root element is a CardView.
      return new AddOnsUnlimitedFlashcardSetsBinding((CardView) rootView, aoufsBuyButtonBottom,
          aoufsBuyButtonTop, aoufsContent, aoufsDescription, aoufsDescription1, aoufsDescription1Image,
          aoufsDescription1Text, aoufsDescription2, aoufsDescription2Image, aoufsDescription2Text,
          aoufsDescription3, aoufsDescription3Image, aoufsDescription3Text, aoufsSevenDaysTrialBottom,
          aoufsSevenDaysTrialTop, aoufsTitle, aoufsTitleChoice, aoufsTitleChoiceExit, aoufsTitleChoiceTitle,
          aoufsTitleDesc1, aoufsTitleDesc2, aoufsTitleDesc3);
    }
    // Turns the numeric id left by the failed step into its full resource name in
    // package:type/entry form, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means neither inflate nor bind ever returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
