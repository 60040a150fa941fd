/*
 * Holds the four views of the main_page_download_dictionary_data_view layout as final fields, each
 * looked up once so callers skip their own lookups. inflate builds the tree and hands it to bind.
 * bind looks up the name text, the status container, the ContentLoadingProgressBar and the
 * VTextViewClipByColor in that order, and throws an exception naming the first id that is absent.
 * The root is cast to ConstraintLayout, which getRoot returns unchanged.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;
import com.weltalin.wwatch.customViews.VTextViewClipByColor;

public final class MainPageDownloadDictionaryDataViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btMainPageSettingsDictionaryDataDictionaryName;

  @NonNull
  public final ConstraintLayout btMainPageSettingsDictionaryDataViewStatusMain;

  @NonNull
  public final ContentLoadingProgressBar btMainPageSettingsDictionaryDataViewStatusProgressBar;

  @NonNull
  public final VTextViewClipByColor btMainPageSettingsDictionaryDataViewStatusProgressText;

  /**
   * Private and unchecked; its only caller is bind, which passes non-null views in field order.
   */
  private MainPageDownloadDictionaryDataViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btMainPageSettingsDictionaryDataDictionaryName,
      @NonNull ConstraintLayout btMainPageSettingsDictionaryDataViewStatusMain,
      @NonNull ContentLoadingProgressBar btMainPageSettingsDictionaryDataViewStatusProgressBar,
      @NonNull VTextViewClipByColor btMainPageSettingsDictionaryDataViewStatusProgressText) {
    this.rootView = rootView;
    this.btMainPageSettingsDictionaryDataDictionaryName = btMainPageSettingsDictionaryDataDictionaryName;
    this.btMainPageSettingsDictionaryDataViewStatusMain = btMainPageSettingsDictionaryDataViewStatusMain;
    this.btMainPageSettingsDictionaryDataViewStatusProgressBar = btMainPageSettingsDictionaryDataViewStatusProgressBar;
    this.btMainPageSettingsDictionaryDataViewStatusProgressText = btMainPageSettingsDictionaryDataViewStatusProgressText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageDownloadDictionaryDataViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent, so root layout attributes are not resolved and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageDownloadDictionaryDataViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added by hand afterwards, and a
    // true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.main_page_download_dictionary_data_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageDownloadDictionaryDataViewBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out and skips the return. With four lookups, a missing progress
    // text view is detected only after the other three succeed, and id then holds its id for the
    // message.
    missingId: {
      id = R.id.bt_main_page_settings_dictionary_data_dictionary_name;
      AppCompatTextView btMainPageSettingsDictionaryDataDictionaryName = ViewBindings.findChildViewById(rootView, id);
      if (btMainPageSettingsDictionaryDataDictionaryName == null) {
        break missingId;
      }

      id = R.id.bt_main_page_settings_dictionary_data_view_status_main;
      ConstraintLayout btMainPageSettingsDictionaryDataViewStatusMain = ViewBindings.findChildViewById(rootView, id);
      if (btMainPageSettingsDictionaryDataViewStatusMain == null) {
        break missingId;
      }

      id = R.id.bt_main_page_settings_dictionary_data_view_status_progress_bar;
      ContentLoadingProgressBar btMainPageSettingsDictionaryDataViewStatusProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (btMainPageSettingsDictionaryDataViewStatusProgressBar == null) {
        break missingId;
      }

      id = R.id.bt_main_page_settings_dictionary_data_view_status_progress_text;
      // A view with this id whose class is not VTextViewClipByColor fails here with
      // ClassCastException, not with the missing-id message.
      VTextViewClipByColor btMainPageSettingsDictionaryDataViewStatusProgressText = ViewBindings.findChildViewById(rootView, id);
      if (btMainPageSettingsDictionaryDataViewStatusProgressText == null) {
        break missingId;
      }

      return new MainPageDownloadDictionaryDataViewBinding((ConstraintLayout) rootView,
          btMainPageSettingsDictionaryDataDictionaryName,
          btMainPageSettingsDictionaryDataViewStatusMain,
          btMainPageSettingsDictionaryDataViewStatusProgressBar,
          btMainPageSettingsDictionaryDataViewStatusProgressText);
    }
    // Reached only through a break; the resource name makes the message show the id's name rather
    // than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
