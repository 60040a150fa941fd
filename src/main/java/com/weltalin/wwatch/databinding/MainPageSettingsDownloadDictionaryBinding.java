/*
 * Binds the download-dictionary layout, whose single required child is a LinearLayout stored in a
 * final field next to the LinearLayout root. inflate builds the layout and passes its root to
 * bind. Because there is only one lookup, bind checks it directly and throws a
 * NullPointerException carrying the id's resource name if the view is absent.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class MainPageSettingsDownloadDictionaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout settingsDownloadDictionaryTargetScrollView;

  private MainPageSettingsDownloadDictionaryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout settingsDownloadDictionaryTargetScrollView) {
    this.rootView = rootView;
    this.settingsDownloadDictionaryTargetScrollView = settingsDownloadDictionaryTargetScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageSettingsDownloadDictionaryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageSettingsDownloadDictionaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.main_page_settings_download_dictionary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageSettingsDownloadDictionaryBinding bind(@NonNull View rootView) {
    // With one required view there is no labelled block: the check and the throw sit inline, and
    // the id is resolved to a name only on failure.
    int id = R.id.settings_download_dictionary_target_scroll_view;
    LinearLayout settingsDownloadDictionaryTargetScrollView = ViewBindings.findChildViewById(rootView, id);
    if (settingsDownloadDictionaryTargetScrollView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast requires the layout's outermost view to be a LinearLayout, and it runs only
    // after the child lookup has succeeded.
    return new MainPageSettingsDownloadDictionaryBinding((LinearLayout) rootView,
        settingsDownloadDictionaryTargetScrollView);
  }
}
