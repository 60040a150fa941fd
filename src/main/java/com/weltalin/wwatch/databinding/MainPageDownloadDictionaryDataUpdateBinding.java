/*
 * Holds typed references to the views of the main_page_download_dictionary_data_update layout: the
 * root ConstraintLayout, two ConstraintLayout children, two TextView children and one ProgressBar.
 * Inflation passes the root to bind. bind resolves the five ids in a fixed order, returning a
 * filled holder when all exist. Otherwise it throws a NullPointerException with the resource name
 * of the first id that was not found. The private constructor is reached only through bind, so no
 * field of a returned holder is null.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class MainPageDownloadDictionaryDataUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mpsdddvaDefinitionsDictionaryDownloading;

  @NonNull
  public final ConstraintLayout mpsdddvaDefinitionsDictionaryDownloadingCancel;

  @NonNull
  public final TextView mpsdddvaDefinitionsDictionaryDownloadingCancelDesc;

  @NonNull
  public final TextView mpsdddvaDefinitionsDictionaryDownloadingCancelText;

  @NonNull
  public final ProgressBar mpsdddvaDefinitionsDictionaryDownloadingProcessBar;

  /**
   * Parameter order mirrors the lookup order in bind, which checks each value non-null before this
   * call.
   */
  private MainPageDownloadDictionaryDataUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mpsdddvaDefinitionsDictionaryDownloading,
      @NonNull ConstraintLayout mpsdddvaDefinitionsDictionaryDownloadingCancel,
      @NonNull TextView mpsdddvaDefinitionsDictionaryDownloadingCancelDesc,
      @NonNull TextView mpsdddvaDefinitionsDictionaryDownloadingCancelText,
      @NonNull ProgressBar mpsdddvaDefinitionsDictionaryDownloadingProcessBar) {
    this.rootView = rootView;
    this.mpsdddvaDefinitionsDictionaryDownloading = mpsdddvaDefinitionsDictionaryDownloading;
    this.mpsdddvaDefinitionsDictionaryDownloadingCancel = mpsdddvaDefinitionsDictionaryDownloadingCancel;
    this.mpsdddvaDefinitionsDictionaryDownloadingCancelDesc = mpsdddvaDefinitionsDictionaryDownloadingCancelDesc;
    this.mpsdddvaDefinitionsDictionaryDownloadingCancelText = mpsdddvaDefinitionsDictionaryDownloadingCancelText;
    this.mpsdddvaDefinitionsDictionaryDownloadingProcessBar = mpsdddvaDefinitionsDictionaryDownloadingProcessBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind, typed as the ConstraintLayout it was cast to.
    return rootView;
  }

  @NonNull
  public static MainPageDownloadDictionaryDataUpdateBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a container, leaving the root unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageDownloadDictionaryDataUpdateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. A true attachToParent then
    // relies on addView with a non-null parent.
    View root = inflater.inflate(R.layout.main_page_download_dictionary_data_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageDownloadDictionaryDataUpdateBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the code after this block with id still naming that view. For
    // example, if the ProgressBar with id mpsdddva_definitions_dictionary_downloading_process_bar
    // is absent, the first four lookups pass and the fifth breaks out with that id.
    missingId: {
      id = R.id.mpsdddva_definitions_dictionary_downloading;
      ConstraintLayout mpsdddvaDefinitionsDictionaryDownloading = ViewBindings.findChildViewById(rootView, id);
      if (mpsdddvaDefinitionsDictionaryDownloading == null) {
        break missingId;
      }

      id = R.id.mpsdddva_definitions_dictionary_downloading_cancel;
      ConstraintLayout mpsdddvaDefinitionsDictionaryDownloadingCancel = ViewBindings.findChildViewById(rootView, id);
      if (mpsdddvaDefinitionsDictionaryDownloadingCancel == null) {
        break missingId;
      }

      id = R.id.mpsdddva_definitions_dictionary_downloading_cancel_desc;
      TextView mpsdddvaDefinitionsDictionaryDownloadingCancelDesc = ViewBindings.findChildViewById(rootView, id);
      if (mpsdddvaDefinitionsDictionaryDownloadingCancelDesc == null) {
        break missingId;
      }

      id = R.id.mpsdddva_definitions_dictionary_downloading_cancel_text;
      TextView mpsdddvaDefinitionsDictionaryDownloadingCancelText = ViewBindings.findChildViewById(rootView, id);
      if (mpsdddvaDefinitionsDictionaryDownloadingCancelText == null) {
        break missingId;
      }

      id = R.id.mpsdddva_definitions_dictionary_downloading_process_bar;
      ProgressBar mpsdddvaDefinitionsDictionaryDownloadingProcessBar = ViewBindings.findChildViewById(rootView, id);
      if (mpsdddvaDefinitionsDictionaryDownloadingProcessBar == null) {
        break missingId;
      }

      // Reached only when all five views were found. The layout root must itself be a
      // ConstraintLayout for this cast to succeed.
      return new MainPageDownloadDictionaryDataUpdateBinding((ConstraintLayout) rootView,
          mpsdddvaDefinitionsDictionaryDownloading, mpsdddvaDefinitionsDictionaryDownloadingCancel,
          mpsdddvaDefinitionsDictionaryDownloadingCancelDesc,
          mpsdddvaDefinitionsDictionaryDownloadingCancelText,
          mpsdddvaDefinitionsDictionaryDownloadingProcessBar);
    }
    // Resolves the id left by the failed lookup to its full resource name so the exception states
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
