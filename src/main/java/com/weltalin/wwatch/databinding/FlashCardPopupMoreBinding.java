/*
 * Wraps the flash_card_popup_more layout. inflate builds the view tree from the layout resource,
 * can add it to a parent, and passes the root to bind. bind finds six required children by id and
 * hands them, with the root, to the private constructor. The result keeps final references to
 * three ConstraintLayout rows and their three AppCompatTextView labels, so callers reach the views
 * through fields instead of looking them up again. If the layout lacks any of the six ids, bind
 * throws and never returns a partly filled object.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class FlashCardPopupMoreBinding implements ViewBinding {
  /**
   * bind casts the view it is given to LinearLayoutCompat, so the layout's top element must be
   * that type or bind fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout fcpmMoreFaq;

  @NonNull
  public final AppCompatTextView fcpmMoreFaqText;

  @NonNull
  public final ConstraintLayout fcpmMoreTutorial;

  @NonNull
  public final AppCompatTextView fcpmMoreTutorialText;

  @NonNull
  public final ConstraintLayout fcpmMoreWoodpeckerTools;

  @NonNull
  public final AppCompatTextView fcpmMoreWoodpeckerToolsText;

  private FlashCardPopupMoreBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout fcpmMoreFaq, @NonNull AppCompatTextView fcpmMoreFaqText,
      @NonNull ConstraintLayout fcpmMoreTutorial, @NonNull AppCompatTextView fcpmMoreTutorialText,
      @NonNull ConstraintLayout fcpmMoreWoodpeckerTools,
      @NonNull AppCompatTextView fcpmMoreWoodpeckerToolsText) {
    this.rootView = rootView;
    this.fcpmMoreFaq = fcpmMoreFaq;
    this.fcpmMoreFaqText = fcpmMoreFaqText;
    this.fcpmMoreTutorial = fcpmMoreTutorial;
    this.fcpmMoreTutorialText = fcpmMoreTutorialText;
    this.fcpmMoreWoodpeckerTools = fcpmMoreWoodpeckerTools;
    this.fcpmMoreWoodpeckerToolsText = fcpmMoreWoodpeckerToolsText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FlashCardPopupMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root element's layout_ parameters, and the view is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlashCardPopupMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater read layout params from the parent
    // and still return the inflated root. With true it would return the parent, and bind would
    // search the wrong view. Attaching is done by hand instead, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.flash_card_popup_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlashCardPopupMoreBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a failure reports the view that is missing.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the return. For example, if the
    // two faq views are found but fcpm_more_tutorial is not, the block exits with id still holding
    // R.id.fcpm_more_tutorial.
    missingId: {
      id = R.id.fcpm_more_faq;
      ConstraintLayout fcpmMoreFaq = ViewBindings.findChildViewById(rootView, id);
      if (fcpmMoreFaq == null) {
        break missingId;
      }

      id = R.id.fcpm_more_faq_text;
      AppCompatTextView fcpmMoreFaqText = ViewBindings.findChildViewById(rootView, id);
      if (fcpmMoreFaqText == null) {
        break missingId;
      }

      id = R.id.fcpm_more_tutorial;
      ConstraintLayout fcpmMoreTutorial = ViewBindings.findChildViewById(rootView, id);
      if (fcpmMoreTutorial == null) {
        break missingId;
      }

      id = R.id.fcpm_more_tutorial_text;
      AppCompatTextView fcpmMoreTutorialText = ViewBindings.findChildViewById(rootView, id);
      if (fcpmMoreTutorialText == null) {
        break missingId;
      }

      id = R.id.fcpm_more_woodpecker_tools;
      ConstraintLayout fcpmMoreWoodpeckerTools = ViewBindings.findChildViewById(rootView, id);
      if (fcpmMoreWoodpeckerTools == null) {
        break missingId;
      }

      id = R.id.fcpm_more_woodpecker_tools_text;
      AppCompatTextView fcpmMoreWoodpeckerToolsText = ViewBindings.findChildViewById(rootView, id);
      if (fcpmMoreWoodpeckerToolsText == null) {
        break missingId;
      }

      return new FlashCardPopupMoreBinding((LinearLayoutCompat) rootView, fcpmMoreFaq,
          fcpmMoreFaqText, fcpmMoreTutorial, fcpmMoreTutorialText, fcpmMoreWoodpeckerTools,
          fcpmMoreWoodpeckerToolsText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
