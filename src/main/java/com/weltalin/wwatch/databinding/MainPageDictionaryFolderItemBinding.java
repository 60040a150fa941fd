/*
 * Holds typed references to the eight child views of the main_page_dictionary_folder_item layout
 * under a ConstraintLayout root: content, next, set-number and title sections, with a next image,
 * a set-number text, a title image and a title text. inflate creates the view tree from the layout
 * and forwards its root to bind, or callers bind a root inflated elsewhere. bind verifies every
 * child by id before the private constructor stores them. A missing child aborts with a
 * NullPointerException naming its id, so a returned binding has every field set.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class MainPageDictionaryFolderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mpdfiContent;

  @NonNull
  public final ConstraintLayout mpdfiNext;

  @NonNull
  public final AppCompatImageView mpdfiNextImage;

  @NonNull
  public final ConstraintLayout mpdfiSetNum;

  @NonNull
  public final AppCompatTextView mpdfiSetNumSetText;

  @NonNull
  public final ConstraintLayout mpdfiTitle;

  @NonNull
  public final AppCompatImageView mpdfiTitleImage;

  @NonNull
  public final AppCompatTextView mpdfiTitleText;

  /**
   * Only bind calls this. Four parameters are ConstraintLayout and two each are AppCompatImageView
   * and AppCompatTextView, so keeping the argument order in bind equal to this parameter order is
   * what puts each view in the right field.
   */
  private MainPageDictionaryFolderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mpdfiContent, @NonNull ConstraintLayout mpdfiNext,
      @NonNull AppCompatImageView mpdfiNextImage, @NonNull ConstraintLayout mpdfiSetNum,
      @NonNull AppCompatTextView mpdfiSetNumSetText, @NonNull ConstraintLayout mpdfiTitle,
      @NonNull AppCompatImageView mpdfiTitleImage, @NonNull AppCompatTextView mpdfiTitleText) {
    this.rootView = rootView;
    this.mpdfiContent = mpdfiContent;
    this.mpdfiNext = mpdfiNext;
    this.mpdfiNextImage = mpdfiNextImage;
    this.mpdfiSetNum = mpdfiSetNum;
    this.mpdfiSetNumSetText = mpdfiSetNumSetText;
    this.mpdfiTitle = mpdfiTitle;
    this.mpdfiTitleImage = mpdfiTitleImage;
    this.mpdfiTitleText = mpdfiTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageDictionaryFolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false. The root ends up detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageDictionaryFolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns this item's own root, which bind needs; true
    // would return the parent. The parent still provides layout params when given.
    View root = inflater.inflate(R.layout.main_page_dictionary_folder_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageDictionaryFolderItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go content, next, next image, set number, set-number text, title, title image, title
    // text, with id set just before each. Example: if mpdfi_next_image and mpdfi_title_text are
    // both absent, the third lookup breaks out and the error names mpdfi_next_image.
    missingId: {
      id = R.id.mpdfi_content;
      ConstraintLayout mpdfiContent = ViewBindings.findChildViewById(rootView, id);
      if (mpdfiContent == null) {
        break missingId;
      }

      id = R.id.mpdfi_next;
      ConstraintLayout mpdfiNext = ViewBindings.findChildViewById(rootView, id);
      if (mpdfiNext == null) {
        break missingId;
      }

      id = R.id.mpdfi_next_image;
      AppCompatImageView mpdfiNextImage = ViewBindings.findChildViewById(rootView, id);
      if (mpdfiNextImage == null) {
        break missingId;
      }

      id = R.id.mpdfi_set_num;
      ConstraintLayout mpdfiSetNum = ViewBindings.findChildViewById(rootView, id);
      if (mpdfiSetNum == null) {
        break missingId;
      }

      id = R.id.mpdfi_set_num_set_text;
      AppCompatTextView mpdfiSetNumSetText = ViewBindings.findChildViewById(rootView, id);
      if (mpdfiSetNumSetText == null) {
        break missingId;
      }

      id = R.id.mpdfi_title;
      ConstraintLayout mpdfiTitle = ViewBindings.findChildViewById(rootView, id);
      if (mpdfiTitle == null) {
        break missingId;
      }

      id = R.id.mpdfi_title_image;
      // The lookup result is cast to AppCompatImageView on assignment. A view of another class
      // under this id throws ClassCastException here.
      AppCompatImageView mpdfiTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (mpdfiTitleImage == null) {
        break missingId;
      }

      id = R.id.mpdfi_title_text;
      AppCompatTextView mpdfiTitleText = ViewBindings.findChildViewById(rootView, id);
      if (mpdfiTitleText == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws ClassCastException. mpdfiNextImage
      // and mpdfiTitleImage share a type, so swapping them here would compile unnoticed.
      return new MainPageDictionaryFolderItemBinding((ConstraintLayout) rootView, mpdfiContent,
          mpdfiNext, mpdfiNextImage, mpdfiSetNum, mpdfiSetNumSetText, mpdfiTitle, mpdfiTitleImage,
          mpdfiTitleText);
    }
    // Builds the message from the resource name of the id held at the break, which is the first
    // child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
