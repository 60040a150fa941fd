/*
 * Gives typed access to the views of the custom_dialog_input layout, whose root is a LinearLayout.
 * Callers inflate the layout or pass an existing root to bind. bind finds the cancel button,
 * content text, input field, OK button and title text in that order. It builds the binding only
 * when all five are present, and otherwise throws with the first missing id.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class CustomDialogInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cdiCancel;

  @NonNull
  public final TextView cdiContent;

  /**
   * The only editable view in the binding; reading its text is how a caller gets what was typed.
   */
  @NonNull
  public final EditText cdiInput;

  @NonNull
  public final Button cdiOk;

  @NonNull
  public final TextView cdiTitle;

  /**
   * Private, so each instance is built by bind after all five views have been checked for null.
   */
  private CustomDialogInputBinding(@NonNull LinearLayout rootView, @NonNull Button cdiCancel,
      @NonNull TextView cdiContent, @NonNull EditText cdiInput, @NonNull Button cdiOk,
      @NonNull TextView cdiTitle) {
    this.rootView = rootView;
    this.cdiCancel = cdiCancel;
    this.cdiContent = cdiContent;
    this.cdiInput = cdiInput;
    this.cdiOk = cdiOk;
    this.cdiTitle = cdiTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root its LayoutParams while keeping the returned view
    // the root, which bind then expects.
    View root = inflater.inflate(R.layout.custom_dialog_input, parent, false);
    // Adding happens before bind, so a missing view is reported after the root is already inside
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogInputBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in "id" for the error message.
    int id;
    // Lookups run cancel, content, input, OK, title. For example, if cdi_input and cdi_ok are both
    // absent, the exception names only cdi_input.
    missingId: {
      id = R.id.cdi_cancel;
      Button cdiCancel = ViewBindings.findChildViewById(rootView, id);
      if (cdiCancel == null) {
        break missingId;
      }

      id = R.id.cdi_content;
      TextView cdiContent = ViewBindings.findChildViewById(rootView, id);
      if (cdiContent == null) {
        break missingId;
      }

      id = R.id.cdi_input;
      // A view with this id that is not an EditText fails with ClassCastException on this
      // assignment.
      EditText cdiInput = ViewBindings.findChildViewById(rootView, id);
      if (cdiInput == null) {
        break missingId;
      }

      id = R.id.cdi_ok;
      Button cdiOk = ViewBindings.findChildViewById(rootView, id);
      if (cdiOk == null) {
        break missingId;
      }

      id = R.id.cdi_title;
      TextView cdiTitle = ViewBindings.findChildViewById(rootView, id);
      if (cdiTitle == null) {
        break missingId;
      }

      // The LinearLayout cast fails if the root passed to bind is of another type.
      return new CustomDialogInputBinding((LinearLayout) rootView, cdiCancel, cdiContent, cdiInput,
          cdiOk, cdiTitle);
    }
    // Converts the id that the failed lookup left behind into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
