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

public final class MainPageSettingsCopyrightAcknowledgementsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mpscaDictionaries;

  @NonNull
  public final LinearLayout mpscaLibraries;

  private MainPageSettingsCopyrightAcknowledgementsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mpscaDictionaries, @NonNull LinearLayout mpscaLibraries) {
    this.rootView = rootView;
    this.mpscaDictionaries = mpscaDictionaries;
    this.mpscaLibraries = mpscaLibraries;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageSettingsCopyrightAcknowledgementsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageSettingsCopyrightAcknowledgementsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root layout parameters from the parent
    // while still returning the layout's own root, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.main_page_settings_copyright_acknowledgements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageSettingsCopyrightAcknowledgementsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break leaves the id of the missing view.
    int id;
    // With only two lookups, a break after the first means mpsca_dictionaries is missing and
    // mpsca_libraries was never searched.
    missingId: {
      id = R.id.mpsca_dictionaries;
      LinearLayout mpscaDictionaries = ViewBindings.findChildViewById(rootView, id);
      if (mpscaDictionaries == null) {
        break missingId;
      }

      id = R.id.mpsca_libraries;
      LinearLayout mpscaLibraries = ViewBindings.findChildViewById(rootView, id);
      if (mpscaLibraries == null) {
        break missingId;
      }

      // Both containers exist at this point; the root must itself be a LinearLayout or the cast
      // fails.
      return new MainPageSettingsCopyrightAcknowledgementsBinding((LinearLayout) rootView,
          mpscaDictionaries, mpscaLibraries);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
