/*
 * Wraps the login_page_main layout, whose root is a CardView, and exposes its seven named children
 * as typed final fields. The `inflate` overloads create the tree and delegate to `bind`. `bind`
 * looks up each child in a fixed order and builds the instance only when all seven are present;
 * otherwise it throws with the first missing id's resource name.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class LoginPageMainBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout lpmContent;

  @NonNull
  public final ConstraintLayout lpmMain;

  @NonNull
  public final ConstraintLayout lpmTitle;

  @NonNull
  public final AppCompatImageView lpmTitleBack;

  @NonNull
  public final TextView lpmTitleDone;

  @NonNull
  public final TextView lpmTitleExit;

  @NonNull
  public final AppCompatTextView lpmTitleTitle;

  /**
   * Private; the only caller is `bind`, after each argument has passed its null check.
   */
  private LoginPageMainBinding(@NonNull CardView rootView, @NonNull FrameLayout lpmContent,
      @NonNull ConstraintLayout lpmMain, @NonNull ConstraintLayout lpmTitle,
      @NonNull AppCompatImageView lpmTitleBack, @NonNull TextView lpmTitleDone,
      @NonNull TextView lpmTitleExit, @NonNull AppCompatTextView lpmTitleTitle) {
    this.rootView = rootView;
    this.lpmContent = lpmContent;
    this.lpmMain = lpmMain;
    this.lpmTitle = lpmTitle;
    this.lpmTitleBack = lpmTitleBack;
    this.lpmTitleDone = lpmTitleDone;
    this.lpmTitleExit = lpmTitleExit;
    this.lpmTitleTitle = lpmTitleTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPageMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPageMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps `root` as the layout's own root, which `bind` needs; the
    // later addView supplies the attachment.
    View root = inflater.inflate(R.layout.login_page_main, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPageMainBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.lpm_content;
      // A found view whose class differs from the declared local type fails the generic cast with
      // ClassCastException.
      FrameLayout lpmContent = ViewBindings.findChildViewById(rootView, id);
      if (lpmContent == null) {
        break missingId;
      }

      id = R.id.lpm_main;
      ConstraintLayout lpmMain = ViewBindings.findChildViewById(rootView, id);
      if (lpmMain == null) {
        break missingId;
      }

      id = R.id.lpm_title;
      ConstraintLayout lpmTitle = ViewBindings.findChildViewById(rootView, id);
      if (lpmTitle == null) {
        break missingId;
      }

      id = R.id.lpm_title_back;
      AppCompatImageView lpmTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (lpmTitleBack == null) {
        break missingId;
      }

      id = R.id.lpm_title_done;
      TextView lpmTitleDone = ViewBindings.findChildViewById(rootView, id);
      if (lpmTitleDone == null) {
        break missingId;
      }

      id = R.id.lpm_title_exit;
      TextView lpmTitleExit = ViewBindings.findChildViewById(rootView, id);
      if (lpmTitleExit == null) {
        break missingId;
      }

      id = R.id.lpm_title_title;
      AppCompatTextView lpmTitleTitle = ViewBindings.findChildViewById(rootView, id);
      if (lpmTitleTitle == null) {
        break missingId;
      }

      // A root that is not a CardView fails here with ClassCastException, after all children were
      // found.
      return new LoginPageMainBinding((CardView) rootView, lpmContent, lpmMain, lpmTitle,
          lpmTitleBack, lpmTitleDone, lpmTitleExit, lpmTitleTitle);
    }
    // Resolves the int id from the failed step to its resource name, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
