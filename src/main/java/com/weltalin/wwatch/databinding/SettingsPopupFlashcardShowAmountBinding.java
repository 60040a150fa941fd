/*
 * Holds typed references to the views of the settings_popup_flashcard_show_amount layout. Its
 * LinearLayoutCompat root contains five choice rows numbered 0 to 4, and each row has a
 * ConstraintLayout, an AppCompatImageView checkbox and two AppCompatTextViews for a number and a
 * text. Callers either inflate the layout through an inflate method or hand an existing tree to
 * bind, and both paths end in bind. bind looks up all twenty row views and only then calls the
 * private constructor. If any view is absent it throws instead of returning a partly filled
 * binding, so every public field is non-null once an instance exists.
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

public final class SettingsPopupFlashcardShowAmountBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot; bind casts the view it
   * receives to LinearLayoutCompat before storing it here.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Container of choice row 0; rows 1 to 4 below repeat the same four-view pattern of container,
   * checkbox, number and text, each with its own ids.
   */
  @NonNull
  public final ConstraintLayout spfsaChoice0;

  @NonNull
  public final AppCompatImageView spfsaChoice0Checkbox;

  @NonNull
  public final AppCompatTextView spfsaChoice0Number;

  @NonNull
  public final AppCompatTextView spfsaChoice0Text;

  @NonNull
  public final ConstraintLayout spfsaChoice1;

  @NonNull
  public final AppCompatImageView spfsaChoice1Checkbox;

  @NonNull
  public final AppCompatTextView spfsaChoice1Number;

  @NonNull
  public final AppCompatTextView spfsaChoice1Text;

  @NonNull
  public final ConstraintLayout spfsaChoice2;

  @NonNull
  public final AppCompatImageView spfsaChoice2Checkbox;

  @NonNull
  public final AppCompatTextView spfsaChoice2Number;

  @NonNull
  public final AppCompatTextView spfsaChoice2Text;

  @NonNull
  public final ConstraintLayout spfsaChoice3;

  @NonNull
  public final AppCompatImageView spfsaChoice3Checkbox;

  @NonNull
  public final AppCompatTextView spfsaChoice3Number;

  @NonNull
  public final AppCompatTextView spfsaChoice3Text;

  @NonNull
  public final ConstraintLayout spfsaChoice4;

  @NonNull
  public final AppCompatImageView spfsaChoice4Checkbox;

  @NonNull
  public final AppCompatTextView spfsaChoice4Number;

  @NonNull
  public final AppCompatTextView spfsaChoice4Text;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor just stores the references, and none of them changes afterwards.
   */
  private SettingsPopupFlashcardShowAmountBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout spfsaChoice0, @NonNull AppCompatImageView spfsaChoice0Checkbox,
      @NonNull AppCompatTextView spfsaChoice0Number, @NonNull AppCompatTextView spfsaChoice0Text,
      @NonNull ConstraintLayout spfsaChoice1, @NonNull AppCompatImageView spfsaChoice1Checkbox,
      @NonNull AppCompatTextView spfsaChoice1Number, @NonNull AppCompatTextView spfsaChoice1Text,
      @NonNull ConstraintLayout spfsaChoice2, @NonNull AppCompatImageView spfsaChoice2Checkbox,
      @NonNull AppCompatTextView spfsaChoice2Number, @NonNull AppCompatTextView spfsaChoice2Text,
      @NonNull ConstraintLayout spfsaChoice3, @NonNull AppCompatImageView spfsaChoice3Checkbox,
      @NonNull AppCompatTextView spfsaChoice3Number, @NonNull AppCompatTextView spfsaChoice3Text,
      @NonNull ConstraintLayout spfsaChoice4, @NonNull AppCompatImageView spfsaChoice4Checkbox,
      @NonNull AppCompatTextView spfsaChoice4Number, @NonNull AppCompatTextView spfsaChoice4Text) {
    this.rootView = rootView;
    this.spfsaChoice0 = spfsaChoice0;
    this.spfsaChoice0Checkbox = spfsaChoice0Checkbox;
    this.spfsaChoice0Number = spfsaChoice0Number;
    this.spfsaChoice0Text = spfsaChoice0Text;
    this.spfsaChoice1 = spfsaChoice1;
    this.spfsaChoice1Checkbox = spfsaChoice1Checkbox;
    this.spfsaChoice1Number = spfsaChoice1Number;
    this.spfsaChoice1Text = spfsaChoice1Text;
    this.spfsaChoice2 = spfsaChoice2;
    this.spfsaChoice2Checkbox = spfsaChoice2Checkbox;
    this.spfsaChoice2Number = spfsaChoice2Number;
    this.spfsaChoice2Text = spfsaChoice2Text;
    this.spfsaChoice3 = spfsaChoice3;
    this.spfsaChoice3Checkbox = spfsaChoice3Checkbox;
    this.spfsaChoice3Number = spfsaChoice3Number;
    this.spfsaChoice3Text = spfsaChoice3Text;
    this.spfsaChoice4 = spfsaChoice4;
    this.spfsaChoice4Checkbox = spfsaChoice4Checkbox;
    this.spfsaChoice4Number = spfsaChoice4Number;
    this.spfsaChoice4Text = spfsaChoice4Text;
  }

  /**
   * Returns the same root instance on every call, so attaching it, removing it or changing its
   * visibility affects the whole bound tree and all twenty row views.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and gets no layout params from a
   * container; the caller must add getRoot to a view hierarchy itself.
   */
  @NonNull
  public static SettingsPopupFlashcardShowAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsPopupFlashcardShowAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from the parent's type, while the attachment itself is left to the addView call below.
    View root = inflater.inflate(R.layout.settings_popup_flashcard_show_amount, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a tree that was already inflated from this layout; rootView must be that tree's
   * LinearLayoutCompat root, not one of its children.
   */
  @NonNull
  public static SettingsPopupFlashcardShowAmountBinding bind(@NonNull View rootView) {
    // Set to each id just before its lookup, so when a lookup returns null the code after the
    // block knows which view was being sought.
    int id;
    // Every failed lookup breaks out of this labeled block, which skips the return and reaches the
    // throw; on success the block ends in return, so the throw is never reached.
    missingId: {
      id = R.id.spfsa_choice_0;
      // findChildViewById searches the descendants of rootView at any depth, but not rootView
      // itself. Lookups run in field order, so if rows 2 and 4 both lack their container, the
      // error names spfsa_choice_2.
      ConstraintLayout spfsaChoice0 = ViewBindings.findChildViewById(rootView, R.id.spfsa_choice_0);
      if (spfsaChoice0 == null) {
        break missingId;
      }

      id = R.id.spfsa_choice_0_checkbox;
      AppCompatImageView spfsaChoice0Checkbox = ViewBindings.findChildViewById(rootView, R.id.spfsa_choice_0_checkbox);
      if (spfsaChoice0Checkbox == null) {
        break missingId;
      }

      id = R.id.spfsa_choice_0_number;
      AppCompatTextView spfsaChoice0Number = ViewBindings.findChildViewById(rootView, R.id.spfsa_choice_0_number);
      if (spfsaChoice0Number == null) {
        break missingId;
      }

      id = R.id.spfsa_choice_0_text;
      AppCompatTextView spfsaChoice0Text = ViewBindings.findChildViewById(rootView, R.id.spfsa_choice_0_text);
      if (spfsaChoice0Text == null) {
        break missingId;
      }

      id = R.id.spfsa_choice_1;
      ConstraintLayout spfsaChoice1 = ViewBindings.findChildViewById(rootView, R.id.spfsa_choice_1);
      if (spfsaChoice1 == null) {
        break missingId;
      }

      id = R.id.spfsa_choice_1_checkbox;
      AppCompatImageView spfsaChoice1Checkbox = ViewBindings.findChildViewById(rootView, R.id.spfsa_choice_1_checkbox);
      if (spfsaChoice1Checkbox == null) {
        break missingId;
      }

      id = R.id.spfsa_choice_1_number;
      AppCompatTextView spfsaChoice1Number = ViewBindings.findChildViewById(rootView, R.id.spfsa_choice_1_number);
      if (spfsaChoice1Number == null) {
        break missingId;
      }

      id = R.id.spfsa_choice_1_text;
      AppCompatTextView spfsaChoice1Text = ViewBindings.findChildViewById(rootView, R.id.spfsa_choice_1_text);
      if (spfsaChoice1Text == null) {
        break missingId;
      }

      id = R.id.spfsa_choice_2;
      ConstraintLayout spfsaChoice2 = ViewBindings.findChildViewById(rootView, R.id.spfsa_choice_2);
      if (spfsaChoice2 == null) {
        break missingId;
      }

      id = R.id.spfsa_choice_2_checkbox;
      AppCompatImageView spfsaChoice2Checkbox = ViewBindings.findChildViewById(rootView, R.id.spfsa_choice_2_checkbox);
      if (spfsaChoice2Checkbox == null) {
        break missingId;
      }

      id = R.id.spfsa_choice_2_number;
      AppCompatTextView spfsaChoice2Number = ViewBindings.findChildViewById(rootView, R.id.spfsa_choice_2_number);
      if (spfsaChoice2Number == null) {
        break missingId;
      }

      id = R.id.spfsa_choice_2_text;
      AppCompatTextView spfsaChoice2Text = ViewBindings.findChildViewById(rootView, R.id.spfsa_choice_2_text);
      if (spfsaChoice2Text == null) {
        break missingId;
      }

      id = R.id.spfsa_choice_3;
      ConstraintLayout spfsaChoice3 = ViewBindings.findChildViewById(rootView, R.id.spfsa_choice_3);
      if (spfsaChoice3 == null) {
        break missingId;
      }

      id = R.id.spfsa_choice_3_checkbox;
      AppCompatImageView spfsaChoice3Checkbox = ViewBindings.findChildViewById(rootView, R.id.spfsa_choice_3_checkbox);
      if (spfsaChoice3Checkbox == null) {
        break missingId;
      }

      id = R.id.spfsa_choice_3_number;
      AppCompatTextView spfsaChoice3Number = ViewBindings.findChildViewById(rootView, R.id.spfsa_choice_3_number);
      if (spfsaChoice3Number == null) {
        break missingId;
      }

      id = R.id.spfsa_choice_3_text;
      AppCompatTextView spfsaChoice3Text = ViewBindings.findChildViewById(rootView, R.id.spfsa_choice_3_text);
      if (spfsaChoice3Text == null) {
        break missingId;
      }

      id = R.id.spfsa_choice_4;
      ConstraintLayout spfsaChoice4 = ViewBindings.findChildViewById(rootView, R.id.spfsa_choice_4);
      if (spfsaChoice4 == null) {
        break missingId;
      }

      id = R.id.spfsa_choice_4_checkbox;
      AppCompatImageView spfsaChoice4Checkbox = ViewBindings.findChildViewById(rootView, R.id.spfsa_choice_4_checkbox);
      if (spfsaChoice4Checkbox == null) {
        break missingId;
      }

      id = R.id.spfsa_choice_4_number;
      AppCompatTextView spfsaChoice4Number = ViewBindings.findChildViewById(rootView, R.id.spfsa_choice_4_number);
      if (spfsaChoice4Number == null) {
        break missingId;
      }

      id = R.id.spfsa_choice_4_text;
      AppCompatTextView spfsaChoice4Text = ViewBindings.findChildViewById(rootView, R.id.spfsa_choice_4_text);
      if (spfsaChoice4Text == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayoutCompat, for example when bind is given the root of another
      // layout.
      return new SettingsPopupFlashcardShowAmountBinding((LinearLayoutCompat) rootView, 
          spfsaChoice0, spfsaChoice0Checkbox, spfsaChoice0Number, spfsaChoice0Text, spfsaChoice1,
          spfsaChoice1Checkbox, spfsaChoice1Number, spfsaChoice1Text, spfsaChoice2,
          spfsaChoice2Checkbox, spfsaChoice2Number, spfsaChoice2Text, spfsaChoice3,
          spfsaChoice3Checkbox, spfsaChoice3Number, spfsaChoice3Text, spfsaChoice4,
          spfsaChoice4Checkbox, spfsaChoice4Number, spfsaChoice4Text);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, such as
    // com.weltalin.wwatch:id/spfsa_choice_3_text, so the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with a null field; the exception
    // propagates out of both inflate overloads as well.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
