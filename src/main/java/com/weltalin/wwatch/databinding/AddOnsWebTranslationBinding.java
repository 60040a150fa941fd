/*
 * Gives typed access to the views of the add_ons_web_translation layout, whose root is a CardView.
 * Both inflate methods inflate the layout and then hand the root to bind. bind finds five child
 * views by id, stopping at the first one that is absent. It builds the binding only when all five
 * are found.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class AddOnsWebTranslationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button aowtBuyButton;

  /**
   * Typed as plain TextView, not AppCompatTextView, so a cast to the AppCompat type is needed for
   * any AppCompat-only call.
   */
  @NonNull
  public final TextView aowtTitle;

  @NonNull
  public final ConstraintLayout aowtTitleChoice;

  @NonNull
  public final AppCompatImageView aowtTitleChoiceExit;

  @NonNull
  public final TextView aowtTitleChoiceTitle;

  /**
   * Private; bind is the only caller and has already checked each argument for null.
   */
  private AddOnsWebTranslationBinding(@NonNull CardView rootView, @NonNull Button aowtBuyButton,
      @NonNull TextView aowtTitle, @NonNull ConstraintLayout aowtTitleChoice,
      @NonNull AppCompatImageView aowtTitleChoiceExit, @NonNull TextView aowtTitleChoiceTitle) {
    this.rootView = rootView;
    this.aowtBuyButton = aowtBuyButton;
    this.aowtTitle = aowtTitle;
    this.aowtTitleChoice = aowtTitleChoice;
    this.aowtTitleChoiceExit = aowtTitleChoiceExit;
    this.aowtTitleChoiceTitle = aowtTitleChoiceTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddOnsWebTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddOnsWebTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the root's LayoutParams, while false keeps the return value as the inflated
    // root rather than parent.
    View root = inflater.inflate(R.layout.add_ons_web_translation, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddOnsWebTranslationBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in "id" for the error message.
    int id;
    // Order of lookups decides which id is reported when several are absent. For example, with
    // aowt_title and aowt_title_choice both gone, only aowt_title is named.
    missingId: {
      id = R.id.aowt_buy_button;
      Button aowtBuyButton = ViewBindings.findChildViewById(rootView, id);
      if (aowtBuyButton == null) {
        break missingId;
      }

      id = R.id.aowt_title;
      TextView aowtTitle = ViewBindings.findChildViewById(rootView, id);
      if (aowtTitle == null) {
        break missingId;
      }

      id = R.id.aowt_title_choice;
      ConstraintLayout aowtTitleChoice = ViewBindings.findChildViewById(rootView, id);
      if (aowtTitleChoice == null) {
        break missingId;
      }

      id = R.id.aowt_title_choice_exit;
      AppCompatImageView aowtTitleChoiceExit = ViewBindings.findChildViewById(rootView, id);
      if (aowtTitleChoiceExit == null) {
        break missingId;
      }

      id = R.id.aowt_title_choice_title;
      TextView aowtTitleChoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (aowtTitleChoiceTitle == null) {
        break missingId;
      }

      // The CardView cast fails with ClassCastException if the root passed to bind is of another
      // type.
      return new AddOnsWebTranslationBinding((CardView) rootView, aowtBuyButton, aowtTitle,
          aowtTitleChoice, aowtTitleChoiceExit, aowtTitleChoiceTitle);
    }
    // getResourceName gives the package:type/entry name of the id the failed lookup left behind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
