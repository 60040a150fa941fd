/*
 * Holds typed references to the fourteen child views of the main_page_dictionary_download_item
 * layout under a ConstraintLayout root. The children are top, content, bottom and title sections,
 * a card-count block with two texts, a category block with image and text, a download block with
 * image, and an owner text. The only way to obtain an instance is bind, reached directly or
 * through either inflate overload. bind checks every child before calling the private constructor,
 * so all fourteen public fields are non-null and never reassigned. The root returned by getRoot is
 * the same view bind was given.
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

public final class MainPageDictionaryDownloadItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mpddiBottom;

  @NonNull
  public final ConstraintLayout mpddiCardNum;

  @NonNull
  public final AppCompatTextView mpddiCardNumCardText;

  @NonNull
  public final AppCompatTextView mpddiCardNumNumberText;

  @NonNull
  public final ConstraintLayout mpddiCategory;

  @NonNull
  public final AppCompatImageView mpddiCategoryImage;

  @NonNull
  public final AppCompatTextView mpddiCategoryText;

  @NonNull
  public final ConstraintLayout mpddiContent;

  @NonNull
  public final ConstraintLayout mpddiDownload;

  @NonNull
  public final AppCompatImageView mpddiDownloadImage;

  @NonNull
  public final AppCompatTextView mpddiOwner;

  @NonNull
  public final ConstraintLayout mpddiTitle;

  @NonNull
  public final AppCompatTextView mpddiTitleText;

  @NonNull
  public final ConstraintLayout mpddiTop;

  /**
   * Private, so only bind can build an instance. The parameters follow the same order as the
   * fields and the lookups in bind. Seven of them are ConstraintLayout, five AppCompatTextView and
   * two AppCompatImageView, so a wrong order within one type is not caught by the compiler.
   */
  private MainPageDictionaryDownloadItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mpddiBottom, @NonNull ConstraintLayout mpddiCardNum,
      @NonNull AppCompatTextView mpddiCardNumCardText,
      @NonNull AppCompatTextView mpddiCardNumNumberText, @NonNull ConstraintLayout mpddiCategory,
      @NonNull AppCompatImageView mpddiCategoryImage, @NonNull AppCompatTextView mpddiCategoryText,
      @NonNull ConstraintLayout mpddiContent, @NonNull ConstraintLayout mpddiDownload,
      @NonNull AppCompatImageView mpddiDownloadImage, @NonNull AppCompatTextView mpddiOwner,
      @NonNull ConstraintLayout mpddiTitle, @NonNull AppCompatTextView mpddiTitleText,
      @NonNull ConstraintLayout mpddiTop) {
    this.rootView = rootView;
    this.mpddiBottom = mpddiBottom;
    this.mpddiCardNum = mpddiCardNum;
    this.mpddiCardNumCardText = mpddiCardNumCardText;
    this.mpddiCardNumNumberText = mpddiCardNumNumberText;
    this.mpddiCategory = mpddiCategory;
    this.mpddiCategoryImage = mpddiCategoryImage;
    this.mpddiCategoryText = mpddiCategoryText;
    this.mpddiContent = mpddiContent;
    this.mpddiDownload = mpddiDownload;
    this.mpddiDownloadImage = mpddiDownloadImage;
    this.mpddiOwner = mpddiOwner;
    this.mpddiTitle = mpddiTitle;
    this.mpddiTitleText = mpddiTitleText;
    this.mpddiTop = mpddiTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same view passed to bind, whether it came from inflate or from the caller. Attaching it
    // to a container is up to whoever created it, unless inflate was asked to attach.
    return rootView;
  }

  @NonNull
  public static MainPageDictionaryDownloadItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). The returned root is detached and has no
    // layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageDictionaryDownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps inflate returning the item root itself. A non-null parent only supplies
    // layout params, and attaching is left to the branch below.
    View root = inflater.inflate(R.layout.main_page_dictionary_download_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since this call is made on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageDictionaryDownloadItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The fourteen lookups run in alphabetical order of their id names, from mpddi_bottom to
    // mpddi_top. id is reassigned before each one, so on a break it holds the first missing id in
    // that order. Example: if mpddi_owner and mpddi_top are both absent, the eleventh lookup
    // breaks out and the message names mpddi_owner.
    missingId: {
      id = R.id.mpddi_bottom;
      ConstraintLayout mpddiBottom = ViewBindings.findChildViewById(rootView, id);
      if (mpddiBottom == null) {
        break missingId;
      }

      id = R.id.mpddi_card_num;
      ConstraintLayout mpddiCardNum = ViewBindings.findChildViewById(rootView, id);
      if (mpddiCardNum == null) {
        break missingId;
      }

      id = R.id.mpddi_card_num_card_text;
      // The result is cast to AppCompatTextView on assignment. A view of another class carrying
      // this id ends bind with ClassCastException, not with the missing-view exception.
      AppCompatTextView mpddiCardNumCardText = ViewBindings.findChildViewById(rootView, id);
      if (mpddiCardNumCardText == null) {
        break missingId;
      }

      id = R.id.mpddi_card_num_number_text;
      AppCompatTextView mpddiCardNumNumberText = ViewBindings.findChildViewById(rootView, id);
      if (mpddiCardNumNumberText == null) {
        break missingId;
      }

      id = R.id.mpddi_category;
      ConstraintLayout mpddiCategory = ViewBindings.findChildViewById(rootView, id);
      if (mpddiCategory == null) {
        break missingId;
      }

      id = R.id.mpddi_category_image;
      AppCompatImageView mpddiCategoryImage = ViewBindings.findChildViewById(rootView, id);
      if (mpddiCategoryImage == null) {
        break missingId;
      }

      id = R.id.mpddi_category_text;
      AppCompatTextView mpddiCategoryText = ViewBindings.findChildViewById(rootView, id);
      if (mpddiCategoryText == null) {
        break missingId;
      }

      id = R.id.mpddi_content;
      ConstraintLayout mpddiContent = ViewBindings.findChildViewById(rootView, id);
      if (mpddiContent == null) {
        break missingId;
      }

      id = R.id.mpddi_download;
      ConstraintLayout mpddiDownload = ViewBindings.findChildViewById(rootView, id);
      if (mpddiDownload == null) {
        break missingId;
      }

      id = R.id.mpddi_download_image;
      AppCompatImageView mpddiDownloadImage = ViewBindings.findChildViewById(rootView, id);
      if (mpddiDownloadImage == null) {
        break missingId;
      }

      id = R.id.mpddi_owner;
      AppCompatTextView mpddiOwner = ViewBindings.findChildViewById(rootView, id);
      if (mpddiOwner == null) {
        break missingId;
      }

      id = R.id.mpddi_title;
      ConstraintLayout mpddiTitle = ViewBindings.findChildViewById(rootView, id);
      if (mpddiTitle == null) {
        break missingId;
      }

      id = R.id.mpddi_title_text;
      AppCompatTextView mpddiTitleText = ViewBindings.findChildViewById(rootView, id);
      if (mpddiTitleText == null) {
        break missingId;
      }

      id = R.id.mpddi_top;
      ConstraintLayout mpddiTop = ViewBindings.findChildViewById(rootView, id);
      if (mpddiTop == null) {
        break missingId;
      }

      // The arguments must stay in the constructor's parameter order. For example,
      // mpddiCardNumCardText and mpddiCardNumNumberText are both AppCompatTextView, so swapping
      // them would compile and bind each field to the other view.
      return new MainPageDictionaryDownloadItemBinding((ConstraintLayout) rootView, mpddiBottom,
          mpddiCardNum, mpddiCardNumCardText, mpddiCardNumNumberText, mpddiCategory,
          mpddiCategoryImage, mpddiCategoryText, mpddiContent, mpddiDownload, mpddiDownloadImage,
          mpddiOwner, mpddiTitle, mpddiTitleText, mpddiTop);
    }
    // getResourceName produces a name like package:id/mpddi_owner, so the exception identifies the
    // id in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
