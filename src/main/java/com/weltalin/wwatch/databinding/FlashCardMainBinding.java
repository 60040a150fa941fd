package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

/**
 * Binds R.layout.flash_card_main: the flash-card page, a title bar (back, title, edit button with
 * its icon) over the content frame that holds the page's child fragment.
 */
public final class FlashCardMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Container for the child fragment; FlashCardMain uses its id, not the view.
   */
  @NonNull
  public final FrameLayout fcmContent;

  @NonNull
  public final ConstraintLayout fcmTitleBack;

  @NonNull
  public final ConstraintLayout fcmTitleEdit;

  @NonNull
  public final AppCompatImageView fcmTitleEditIcon;

  @NonNull
  public final TextView fcmTitleText;

  private FlashCardMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout fcmContent,
      @NonNull ConstraintLayout fcmTitleBack, @NonNull ConstraintLayout fcmTitleEdit,
      @NonNull AppCompatImageView fcmTitleEditIcon, @NonNull TextView fcmTitleText) {
    this.rootView = rootView;
    this.fcmContent = fcmContent;
    this.fcmTitleBack = fcmTitleBack;
    this.fcmTitleEdit = fcmTitleEdit;
    this.fcmTitleEditIcon = fcmTitleEditIcon;
    this.fcmTitleText = fcmTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlashCardMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are ignored and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlashCardMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout params here; the view is added below, and only when asked,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.flash_card_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlashCardMainBinding bind(@NonNull View rootView) {
    // Holds the id of the first view not found when the block is left early.
    int id;
    // Five lookups run in field order. The first missing view stops the rest, so only that one is
    // reported.
    missingId: {
      id = R.id.fcm_content;
      // Searched below the root at any depth; the root view itself is never matched.
      FrameLayout fcmContent = ViewBindings.findChildViewById(rootView, id);
      if (fcmContent == null) {
        break missingId;
      }

      id = R.id.fcm_title_back;
      ConstraintLayout fcmTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (fcmTitleBack == null) {
        break missingId;
      }

      id = R.id.fcm_title_edit;
      ConstraintLayout fcmTitleEdit = ViewBindings.findChildViewById(rootView, id);
      if (fcmTitleEdit == null) {
        break missingId;
      }

      id = R.id.fcm_title_edit_icon;
      AppCompatImageView fcmTitleEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (fcmTitleEditIcon == null) {
        break missingId;
      }

      id = R.id.fcm_title_text;
      TextView fcmTitleText = ViewBindings.findChildViewById(rootView, id);
      if (fcmTitleText == null) {
        break missingId;
      }

      // The root is cast last, so a root of another type throws ClassCastException only when all
      // children exist.
      return new FlashCardMainBinding((ConstraintLayout) rootView, fcmContent, fcmTitleBack,
          fcmTitleEdit, fcmTitleEditIcon, fcmTitleText);
    }
    // getResourceName yields the "package:id/name" form. It throws Resources.NotFoundException if
    // the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Every id is required, so a layout without fcm_content fails here at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
