/*
 * Inflates the youtube_privacy_policy layout, or wraps one already inflated, and holds typed
 * references to its root ConstraintLayout and seven child views: two ConstraintLayouts, four
 * AppCompatTextViews and one plain View. Both inflate overloads funnel into bind. bind resolves
 * the children by id in the order their fields are declared and passes them to the private
 * constructor. An instance exists only if every child was found, so none of its fields is ever
 * null.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class YoutubePrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout yppButtonAction;

  @NonNull
  public final AppCompatTextView yppButtonContinue;

  @NonNull
  public final AppCompatTextView yppButtonGoBack;

  /**
   * Typed as a plain View, so only View methods are available here without a cast.
   */
  @NonNull
  public final View yppExit;

  @NonNull
  public final ConstraintLayout yppMain;

  @NonNull
  public final AppCompatTextView yppPrivacyPolicyContent;

  @NonNull
  public final AppCompatTextView yppPrivacyPolicyTitle;

  /**
   * Private so that bind is the only way to get an instance, which keeps the non-null field
   * guarantee.
   */
  private YoutubePrivacyPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout yppButtonAction, @NonNull AppCompatTextView yppButtonContinue,
      @NonNull AppCompatTextView yppButtonGoBack, @NonNull View yppExit,
      @NonNull ConstraintLayout yppMain, @NonNull AppCompatTextView yppPrivacyPolicyContent,
      @NonNull AppCompatTextView yppPrivacyPolicyTitle) {
    this.rootView = rootView;
    this.yppButtonAction = yppButtonAction;
    this.yppButtonContinue = yppButtonContinue;
    this.yppButtonGoBack = yppButtonGoBack;
    this.yppExit = yppExit;
    this.yppMain = yppMain;
    this.yppPrivacyPolicyContent = yppPrivacyPolicyContent;
    this.yppPrivacyPolicyTitle = yppPrivacyPolicyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YoutubePrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent-derived layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YoutubePrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, still provides layout params with attach set to false; attaching
    // happens below only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.youtube_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YoutubePrivacyPolicyBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.ypp_button_action;
      ConstraintLayout yppButtonAction = ViewBindings.findChildViewById(rootView, id);
      if (yppButtonAction == null) {
        break missingId;
      }

      id = R.id.ypp_button_continue;
      AppCompatTextView yppButtonContinue = ViewBindings.findChildViewById(rootView, id);
      if (yppButtonContinue == null) {
        break missingId;
      }

      id = R.id.ypp_button_go_back;
      AppCompatTextView yppButtonGoBack = ViewBindings.findChildViewById(rootView, id);
      if (yppButtonGoBack == null) {
        break missingId;
      }

      id = R.id.ypp_exit;
      View yppExit = ViewBindings.findChildViewById(rootView, id);
      if (yppExit == null) {
        break missingId;
      }

      id = R.id.ypp_main;
      ConstraintLayout yppMain = ViewBindings.findChildViewById(rootView, id);
      if (yppMain == null) {
        break missingId;
      }

      id = R.id.ypp_privacy_policy_content;
      AppCompatTextView yppPrivacyPolicyContent = ViewBindings.findChildViewById(rootView, id);
      if (yppPrivacyPolicyContent == null) {
        break missingId;
      }

      id = R.id.ypp_privacy_policy_title;
      AppCompatTextView yppPrivacyPolicyTitle = ViewBindings.findChildViewById(rootView, id);
      if (yppPrivacyPolicyTitle == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout, otherwise ClassCastException is
      // thrown here.
      return new YoutubePrivacyPolicyBinding((ConstraintLayout) rootView, yppButtonAction,
          yppButtonContinue, yppButtonGoBack, yppExit, yppMain, yppPrivacyPolicyContent,
          yppPrivacyPolicyTitle);
    }
    // Only a break reaches this, so id names the first view not found: if ypp_button_action and
    // ypp_button_continue resolve but ypp_button_go_back does not, the message names
    // ypp_button_go_back and the four later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
