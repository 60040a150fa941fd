/*
 * Binds the add_ons_export_history card layout to typed fields for its buy button, its title text,
 * and a title row with an exit icon and title text. inflate produces the view tree and forwards
 * its root to bind. bind checks the five children in order and throws with the resource name of
 * the first missing ID, so a returned binding has every field set.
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

public final class AddOnsExportHistoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button aoehBuyButton;

  @NonNull
  public final TextView aoehTitle;

  @NonNull
  public final ConstraintLayout aoehTitleChoice;

  @NonNull
  public final AppCompatImageView aoehTitleChoiceExit;

  @NonNull
  public final TextView aoehTitleChoiceTitle;

  private AddOnsExportHistoryBinding(@NonNull CardView rootView, @NonNull Button aoehBuyButton,
      @NonNull TextView aoehTitle, @NonNull ConstraintLayout aoehTitleChoice,
      @NonNull AppCompatImageView aoehTitleChoiceExit, @NonNull TextView aoehTitleChoiceTitle) {
    this.rootView = rootView;
    this.aoehBuyButton = aoehBuyButton;
    this.aoehTitle = aoehTitle;
    this.aoehTitleChoice = aoehTitleChoice;
    this.aoehTitleChoiceExit = aoehTitleChoiceExit;
    this.aoehTitleChoiceTitle = aoehTitleChoiceTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddOnsExportHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddOnsExportHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout params; when attachToParent is
    // true the root is added explicitly and parent must not be null.
    View root = inflater.inflate(R.layout.add_ons_export_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddOnsExportHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // aoeh_buy_button is checked first, so if it and any later view are both absent the message
      // names the button.
      id = R.id.aoeh_buy_button;
      Button aoehBuyButton = ViewBindings.findChildViewById(rootView, id);
      if (aoehBuyButton == null) {
        break missingId;
      }

      id = R.id.aoeh_title;
      TextView aoehTitle = ViewBindings.findChildViewById(rootView, id);
      if (aoehTitle == null) {
        break missingId;
      }

      id = R.id.aoeh_title_choice;
      ConstraintLayout aoehTitleChoice = ViewBindings.findChildViewById(rootView, id);
      if (aoehTitleChoice == null) {
        break missingId;
      }

      id = R.id.aoeh_title_choice_exit;
      AppCompatImageView aoehTitleChoiceExit = ViewBindings.findChildViewById(rootView, id);
      if (aoehTitleChoiceExit == null) {
        break missingId;
      }

      id = R.id.aoeh_title_choice_title;
      TextView aoehTitleChoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (aoehTitleChoiceTitle == null) {
        break missingId;
      }

      // rootView must be a CardView or this cast throws ClassCastException, even though every
      // child lookup passed.
      return new AddOnsExportHistoryBinding((CardView) rootView, aoehBuyButton, aoehTitle,
          aoehTitleChoice, aoehTitleChoiceExit, aoehTitleChoiceTitle);
    }
    // Reached only through a break; getResourceName turns the failed ID into a string such as
    // com.weltalin.wwatch:id/aoeh_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
