/*
 * Wraps the flash_card_woodpecker_on_computer layout. inflate creates the tree and passes its root
 * to bind, which needs eight child views: two ConstraintLayout sections, five AppCompatTextView
 * labels and one AppCompatButton. bind looks them up in a fixed order and, once all are found,
 * hands them with the ConstraintLayout root to the private constructor. The first missing view
 * stops the lookups and raises an exception that names it. The binding holds no state beyond these
 * final view references.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class FlashCardWoodpeckerOnComputerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fcwocContentSubscriber;

  @NonNull
  public final ConstraintLayout fcwocContentSubscriberNo;

  @NonNull
  public final AppCompatTextView fcwocContentSubscriberNoText;

  @NonNull
  public final AppCompatTextView fcwocContentSubscriberNoTitle;

  @NonNull
  public final AppCompatButton fcwocContentSubscriberNoWoodpeckerTools;

  @NonNull
  public final AppCompatTextView fcwocContentSubscriberText1;

  @NonNull
  public final AppCompatTextView fcwocContentSubscriberText2;

  @NonNull
  public final AppCompatTextView fcwocContentSubscriberTextCode;

  /**
   * Arguments arrive from bind in the same order as its lookups, each already checked for null, so
   * every field is non-null once construction finishes.
   */
  private FlashCardWoodpeckerOnComputerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fcwocContentSubscriber,
      @NonNull ConstraintLayout fcwocContentSubscriberNo,
      @NonNull AppCompatTextView fcwocContentSubscriberNoText,
      @NonNull AppCompatTextView fcwocContentSubscriberNoTitle,
      @NonNull AppCompatButton fcwocContentSubscriberNoWoodpeckerTools,
      @NonNull AppCompatTextView fcwocContentSubscriberText1,
      @NonNull AppCompatTextView fcwocContentSubscriberText2,
      @NonNull AppCompatTextView fcwocContentSubscriberTextCode) {
    this.rootView = rootView;
    this.fcwocContentSubscriber = fcwocContentSubscriber;
    this.fcwocContentSubscriberNo = fcwocContentSubscriberNo;
    this.fcwocContentSubscriberNoText = fcwocContentSubscriberNoText;
    this.fcwocContentSubscriberNoTitle = fcwocContentSubscriberNoTitle;
    this.fcwocContentSubscriberNoWoodpeckerTools = fcwocContentSubscriberNoWoodpeckerTools;
    this.fcwocContentSubscriberText1 = fcwocContentSubscriberText1;
    this.fcwocContentSubscriberText2 = fcwocContentSubscriberText2;
    this.fcwocContentSubscriberTextCode = fcwocContentSubscriberTextCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlashCardWoodpeckerOnComputerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlashCardWoodpeckerOnComputerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated root rather than the parent, so bind
    // searches the right tree. The parent, if given, supplies only layout params, and
    // attachToParent true needs it non-null.
    View root = inflater.inflate(R.layout.flash_card_woodpecker_on_computer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlashCardWoodpeckerOnComputerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a failure reports the view that is missing.
    int id;
    // Lookups run in declaration order and stop at the first null. If both text_1 and text_2 were
    // missing, the message would name only fcwoc_content_subscriber_text_1, because it is checked
    // first.
    missingId: {
      id = R.id.fcwoc_content_subscriber;
      ConstraintLayout fcwocContentSubscriber = ViewBindings.findChildViewById(rootView, id);
      if (fcwocContentSubscriber == null) {
        break missingId;
      }

      id = R.id.fcwoc_content_subscriber_no;
      ConstraintLayout fcwocContentSubscriberNo = ViewBindings.findChildViewById(rootView, id);
      if (fcwocContentSubscriberNo == null) {
        break missingId;
      }

      id = R.id.fcwoc_content_subscriber_no_text;
      AppCompatTextView fcwocContentSubscriberNoText = ViewBindings.findChildViewById(rootView, id);
      if (fcwocContentSubscriberNoText == null) {
        break missingId;
      }

      id = R.id.fcwoc_content_subscriber_no_title;
      AppCompatTextView fcwocContentSubscriberNoTitle = ViewBindings.findChildViewById(rootView, id);
      if (fcwocContentSubscriberNoTitle == null) {
        break missingId;
      }

      id = R.id.fcwoc_content_subscriber_no_woodpecker_tools;
      // findChildViewById is generic, so the AppCompatButton type is checked at this assignment. A
      // view with this id of another type throws ClassCastException here rather than the
      // missing-view exception.
      AppCompatButton fcwocContentSubscriberNoWoodpeckerTools = ViewBindings.findChildViewById(rootView, id);
      if (fcwocContentSubscriberNoWoodpeckerTools == null) {
        break missingId;
      }

      id = R.id.fcwoc_content_subscriber_text_1;
      AppCompatTextView fcwocContentSubscriberText1 = ViewBindings.findChildViewById(rootView, id);
      if (fcwocContentSubscriberText1 == null) {
        break missingId;
      }

      id = R.id.fcwoc_content_subscriber_text_2;
      AppCompatTextView fcwocContentSubscriberText2 = ViewBindings.findChildViewById(rootView, id);
      if (fcwocContentSubscriberText2 == null) {
        break missingId;
      }

      id = R.id.fcwoc_content_subscriber_text_code;
      AppCompatTextView fcwocContentSubscriberTextCode = ViewBindings.findChildViewById(rootView, id);
      if (fcwocContentSubscriberTextCode == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new FlashCardWoodpeckerOnComputerBinding((ConstraintLayout) rootView,
          fcwocContentSubscriber, fcwocContentSubscriberNo, fcwocContentSubscriberNoText,
          fcwocContentSubscriberNoTitle, fcwocContentSubscriberNoWoodpeckerTools,
          fcwocContentSubscriberText1, fcwocContentSubscriberText2, fcwocContentSubscriberTextCode);
    }
    // Reached only through a break. id holds the id whose lookup failed, and getResourceName gives
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
