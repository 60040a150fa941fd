/*
 * Holds typed references to the views of the main_page_dictionary_cards layout: a
 * create-new-folder row, made of a ConstraintLayout with a WLImageView and a text, above a
 * RecyclerView folder list. inflate builds the view tree from the layout and passes the root to
 * bind. bind resolves all four children by id before the private constructor stores them. A
 * missing child stops construction with a NullPointerException naming its id, so callers never see
 * a partly filled binding.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;
import com.weltalin.wwatch.customViews.WLImageView;

public final class MainPageDictionaryCardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mpdcCreateNewFolder;

  @NonNull
  public final WLImageView mpdcCreateNewFolderImage;

  @NonNull
  public final AppCompatTextView mpdcCreateNewFolderText;

  @NonNull
  public final RecyclerView mpdcFolderList;

  private MainPageDictionaryCardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mpdcCreateNewFolder,
      @NonNull WLImageView mpdcCreateNewFolderImage,
      @NonNull AppCompatTextView mpdcCreateNewFolderText,
      @NonNull RecyclerView mpdcFolderList) {
    this.rootView = rootView;
    this.mpdcCreateNewFolder = mpdcCreateNewFolder;
    this.mpdcCreateNewFolderImage = mpdcCreateNewFolderImage;
    this.mpdcCreateNewFolderText = mpdcCreateNewFolderText;
    this.mpdcFolderList = mpdcFolderList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageDictionaryCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching. The root is left
    // detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageDictionaryCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns this layout's root. With true it would
    // return the parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.main_page_dictionary_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageDictionaryCardsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and id is updated before each one. Example: if only
    // mpdc_folder_list is missing, the first three lookups succeed, the fourth breaks out with id
    // equal to R.id.mpdc_folder_list, and that name appears in the message.
    missingId: {
      id = R.id.mpdc_create_new_folder;
      ConstraintLayout mpdcCreateNewFolder = ViewBindings.findChildViewById(rootView, id);
      if (mpdcCreateNewFolder == null) {
        break missingId;
      }

      id = R.id.mpdc_create_new_folder_image;
      // The found view is cast to WLImageView at this assignment. A view of another class under
      // this id throws ClassCastException rather than reaching the null check.
      WLImageView mpdcCreateNewFolderImage = ViewBindings.findChildViewById(rootView, id);
      if (mpdcCreateNewFolderImage == null) {
        break missingId;
      }

      id = R.id.mpdc_create_new_folder_text;
      AppCompatTextView mpdcCreateNewFolderText = ViewBindings.findChildViewById(rootView, id);
      if (mpdcCreateNewFolderText == null) {
        break missingId;
      }

      id = R.id.mpdc_folder_list;
      RecyclerView mpdcFolderList = ViewBindings.findChildViewById(rootView, id);
      if (mpdcFolderList == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so bind works only on a root of that class.
      return new MainPageDictionaryCardsBinding((ConstraintLayout) rootView, mpdcCreateNewFolder,
          mpdcCreateNewFolderImage, mpdcCreateNewFolderText, mpdcFolderList);
    }
    // The numeric id is resolved to its resource name so the exception reads as the id from the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
