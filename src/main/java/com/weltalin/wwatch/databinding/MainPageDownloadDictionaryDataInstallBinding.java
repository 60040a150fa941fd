/*
 * Holds typed references to the views of the main_page_download_dictionary_data_install layout:
 * the root ConstraintLayout, two ConstraintLayout children and four TextView children. The inflate
 * overloads produce the root and pass it to bind. bind checks the six ids in a fixed order and
 * either builds the holder or throws a NullPointerException naming the first missing id. Because
 * the constructor is private and fed only by bind, each field of a returned holder is non-null.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class MainPageDownloadDictionaryDataInstallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mpsdddvaDefinitionsDictionaryNotInstall;

  @NonNull
  public final ConstraintLayout mpsdddvaDefinitionsDictionaryNotInstallButton;

  @NonNull
  public final TextView mpsdddvaDefinitionsDictionaryNotInstallButtonSize;

  @NonNull
  public final TextView mpsdddvaDefinitionsDictionaryNotInstallButtonText;

  @NonNull
  public final TextView mpsdddvaDefinitionsDictionaryNotInstallMessage;

  @NonNull
  public final TextView mpsdddvaDefinitionsDictionaryNotInstallTitle;

  /**
   * Parameters follow the lookup order in bind, and bind passes them only after each has been
   * found.
   */
  private MainPageDownloadDictionaryDataInstallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mpsdddvaDefinitionsDictionaryNotInstall,
      @NonNull ConstraintLayout mpsdddvaDefinitionsDictionaryNotInstallButton,
      @NonNull TextView mpsdddvaDefinitionsDictionaryNotInstallButtonSize,
      @NonNull TextView mpsdddvaDefinitionsDictionaryNotInstallButtonText,
      @NonNull TextView mpsdddvaDefinitionsDictionaryNotInstallMessage,
      @NonNull TextView mpsdddvaDefinitionsDictionaryNotInstallTitle) {
    this.rootView = rootView;
    this.mpsdddvaDefinitionsDictionaryNotInstall = mpsdddvaDefinitionsDictionaryNotInstall;
    this.mpsdddvaDefinitionsDictionaryNotInstallButton = mpsdddvaDefinitionsDictionaryNotInstallButton;
    this.mpsdddvaDefinitionsDictionaryNotInstallButtonSize = mpsdddvaDefinitionsDictionaryNotInstallButtonSize;
    this.mpsdddvaDefinitionsDictionaryNotInstallButtonText = mpsdddvaDefinitionsDictionaryNotInstallButtonText;
    this.mpsdddvaDefinitionsDictionaryNotInstallMessage = mpsdddvaDefinitionsDictionaryNotInstallMessage;
    this.mpsdddvaDefinitionsDictionaryNotInstallTitle = mpsdddvaDefinitionsDictionaryNotInstallTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was handed to bind, now typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static MainPageDownloadDictionaryDataInstallBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageDownloadDictionaryDataInstallBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides the layout params created during inflation. Attaching happens through
    // addView, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.main_page_download_dictionary_data_install, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageDownloadDictionaryDataInstallBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block jumps past the return to the throw, carrying the id of
    // the view that was not found. For example, if the first two views exist but
    // mpsdddva_definitions_dictionary_not_install_button_size does not, the third lookup breaks
    // out and the last three are never tried.
    missingId: {
      id = R.id.mpsdddva_definitions_dictionary_not_install;
      ConstraintLayout mpsdddvaDefinitionsDictionaryNotInstall = ViewBindings.findChildViewById(rootView, id);
      if (mpsdddvaDefinitionsDictionaryNotInstall == null) {
        break missingId;
      }

      id = R.id.mpsdddva_definitions_dictionary_not_install_button;
      ConstraintLayout mpsdddvaDefinitionsDictionaryNotInstallButton = ViewBindings.findChildViewById(rootView, id);
      if (mpsdddvaDefinitionsDictionaryNotInstallButton == null) {
        break missingId;
      }

      id = R.id.mpsdddva_definitions_dictionary_not_install_button_size;
      TextView mpsdddvaDefinitionsDictionaryNotInstallButtonSize = ViewBindings.findChildViewById(rootView, id);
      if (mpsdddvaDefinitionsDictionaryNotInstallButtonSize == null) {
        break missingId;
      }

      id = R.id.mpsdddva_definitions_dictionary_not_install_button_text;
      TextView mpsdddvaDefinitionsDictionaryNotInstallButtonText = ViewBindings.findChildViewById(rootView, id);
      if (mpsdddvaDefinitionsDictionaryNotInstallButtonText == null) {
        break missingId;
      }

      id = R.id.mpsdddva_definitions_dictionary_not_install_message;
      TextView mpsdddvaDefinitionsDictionaryNotInstallMessage = ViewBindings.findChildViewById(rootView, id);
      if (mpsdddvaDefinitionsDictionaryNotInstallMessage == null) {
        break missingId;
      }

      id = R.id.mpsdddva_definitions_dictionary_not_install_title;
      TextView mpsdddvaDefinitionsDictionaryNotInstallTitle = ViewBindings.findChildViewById(rootView, id);
      if (mpsdddvaDefinitionsDictionaryNotInstallTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout, otherwise it throws ClassCastException.
      return new MainPageDownloadDictionaryDataInstallBinding((ConstraintLayout) rootView,
          mpsdddvaDefinitionsDictionaryNotInstall, mpsdddvaDefinitionsDictionaryNotInstallButton,
          mpsdddvaDefinitionsDictionaryNotInstallButtonSize,
          mpsdddvaDefinitionsDictionaryNotInstallButtonText,
          mpsdddvaDefinitionsDictionaryNotInstallMessage,
          mpsdddvaDefinitionsDictionaryNotInstallTitle);
    }
    // getResourceName converts the numeric id left by the failed lookup into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
