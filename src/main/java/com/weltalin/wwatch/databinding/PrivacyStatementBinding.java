/*
 * Binds the privacy_statement layout, whose root is a CardView, to typed fields psBar, psTitle,
 * psContent and psExit. inflate builds the tree and defers to bind. bind resolves the four
 * children by id and constructs the binding only if each one exists.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class PrivacyStatementBinding implements ViewBinding {
  /**
   * A CardView rather than a layout container, so getRoot returns that type and bind casts the
   * root to it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout psBar;

  @NonNull
  public final AppCompatTextView psContent;

  @NonNull
  public final AppCompatImageView psExit;

  @NonNull
  public final AppCompatTextView psTitle;

  private PrivacyStatementBinding(@NonNull CardView rootView, @NonNull ConstraintLayout psBar,
      @NonNull AppCompatTextView psContent, @NonNull AppCompatImageView psExit,
      @NonNull AppCompatTextView psTitle) {
    this.rootView = rootView;
    this.psBar = psBar;
    this.psContent = psContent;
    this.psExit = psExit;
    this.psTitle = psTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyStatementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is left to addView so that the layout root,
    // not parent, is what bind receives.
    View root = inflater.inflate(R.layout.privacy_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyStatementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each failed lookup jumps straight past the remaining ones, so once one view is missing the
      // later ones are not checked.
      id = R.id.ps_bar;
      ConstraintLayout psBar = ViewBindings.findChildViewById(rootView, id);
      if (psBar == null) {
        break missingId;
      }

      id = R.id.ps_content;
      AppCompatTextView psContent = ViewBindings.findChildViewById(rootView, id);
      if (psContent == null) {
        break missingId;
      }

      id = R.id.ps_exit;
      AppCompatImageView psExit = ViewBindings.findChildViewById(rootView, id);
      if (psExit == null) {
        break missingId;
      }

      id = R.id.ps_title;
      AppCompatTextView psTitle = ViewBindings.findChildViewById(rootView, id);
      if (psTitle == null) {
        break missingId;
      }

      // The root is cast here, after the child lookups, so a wrong root type shows up as
      // ClassCastException only when all four children were found.
      return new PrivacyStatementBinding((CardView) rootView, psBar, psContent, psExit, psTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
