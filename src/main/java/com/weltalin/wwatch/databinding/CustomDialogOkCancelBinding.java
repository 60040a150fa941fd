/*
 * Gives typed, non-null access to the views of a dialog layout: a title and a content text view, a
 * text input, a frame for extra content, an inner ConstraintLayout, and two buttons. Both inflate
 * overloads and any caller holding an already inflated view end in bind. bind looks up each child
 * by id and builds the object only when every lookup succeeds. If a lookup fails, it throws a
 * NullPointerException naming that id. The root view must be a ConstraintLayout, because bind
 * casts it.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class CustomDialogOkCancelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cdBtnCancel;

  @NonNull
  public final Button cdBtnOk;

  @NonNull
  public final ConstraintLayout cdocContent;

  @NonNull
  public final TextView customDialogContent;

  @NonNull
  public final FrameLayout customDialogCustomView;

  @NonNull
  public final EditText customDialogInput;

  @NonNull
  public final TextView customDialogTitle;

  private CustomDialogOkCancelBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cdBtnCancel, @NonNull Button cdBtnOk, @NonNull ConstraintLayout cdocContent,
      @NonNull TextView customDialogContent, @NonNull FrameLayout customDialogCustomView,
      @NonNull EditText customDialogInput, @NonNull TextView customDialogTitle) {
    this.rootView = rootView;
    this.cdBtnCancel = cdBtnCancel;
    this.cdBtnOk = cdBtnOk;
    this.cdocContent = cdocContent;
    this.customDialogContent = customDialogContent;
    this.customDialogCustomView = customDialogCustomView;
    this.customDialogInput = customDialogInput;
    this.customDialogTitle = customDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogOkCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root has no container to generate layout params from, and it
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogOkCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and then added by hand, so the binding wraps the
    // layout's own root rather than the parent. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.custom_dialog_ok_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogOkCancelBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.cd_btn_cancel;
      // Lookups run in a fixed order, so when several views are absent the error names the
      // earliest one in this sequence, here the cancel button.
      Button cdBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (cdBtnCancel == null) {
        break missingId;
      }

      id = R.id.cd_btn_ok;
      Button cdBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (cdBtnOk == null) {
        break missingId;
      }

      id = R.id.cdoc_content;
      ConstraintLayout cdocContent = ViewBindings.findChildViewById(rootView, id);
      if (cdocContent == null) {
        break missingId;
      }

      id = R.id.custom_dialog_content;
      TextView customDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (customDialogContent == null) {
        break missingId;
      }

      id = R.id.custom_dialog_custom_view;
      FrameLayout customDialogCustomView = ViewBindings.findChildViewById(rootView, id);
      if (customDialogCustomView == null) {
        break missingId;
      }

      id = R.id.custom_dialog_input;
      EditText customDialogInput = ViewBindings.findChildViewById(rootView, id);
      if (customDialogInput == null) {
        break missingId;
      }

      id = R.id.custom_dialog_title;
      TextView customDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (customDialogTitle == null) {
        break missingId;
      }

      // Even when every child is found, this cast throws ClassCastException if the view given to
      // bind is not a ConstraintLayout.
      return new CustomDialogOkCancelBinding((ConstraintLayout) rootView, cdBtnCancel, cdBtnOk,
          cdocContent, customDialogContent, customDialogCustomView, customDialogInput,
          customDialogTitle);
    }
    // Reached only through a break. At that point id holds the value assigned just before the
    // failed lookup, so the message names exactly the view that was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
