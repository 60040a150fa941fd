/*
 * Wraps the views of the main_page_download_dictionary_data_view_all layout in one object that has
 * a final field per view, so callers can reach each view without their own lookups. Both inflate
 * methods end in bind. bind looks up eleven ids in a fixed order under the root, then either
 * builds the object through the private constructor or throws an exception naming the first id it
 * could not find. The root must be a ConstraintLayout because bind casts it, and getRoot hands
 * that same root back. No field changes after construction, so a binding stays tied to the one
 * view tree it was built from.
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

public final class MainPageDownloadDictionaryDataViewAllBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, whose return type is narrowed from View to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is non-null once an instance exists, because bind throws before calling the
   * constructor if any one lookup returns null.
   */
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
   * Private, so bind is the only path to an instance; it stores its twelve arguments and checks
   * none of them.
   */
  private MainPageDownloadDictionaryDataViewAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mpsdddvaDefinitionsDictionaryDownloading,
      @NonNull ConstraintLayout mpsdddvaDefinitionsDictionaryDownloadingCancel,
      @NonNull TextView mpsdddvaDefinitionsDictionaryDownloadingCancelDesc,
      @NonNull TextView mpsdddvaDefinitionsDictionaryDownloadingCancelText,
      @NonNull ProgressBar mpsdddvaDefinitionsDictionaryDownloadingProcessBar,
      @NonNull ConstraintLayout mpsdddvaDefinitionsDictionaryNotInstall,
      @NonNull ConstraintLayout mpsdddvaDefinitionsDictionaryNotInstallButton,
      @NonNull TextView mpsdddvaDefinitionsDictionaryNotInstallButtonSize,
      @NonNull TextView mpsdddvaDefinitionsDictionaryNotInstallButtonText,
      @NonNull TextView mpsdddvaDefinitionsDictionaryNotInstallMessage,
      @NonNull TextView mpsdddvaDefinitionsDictionaryNotInstallTitle) {
    this.rootView = rootView;
    this.mpsdddvaDefinitionsDictionaryDownloading = mpsdddvaDefinitionsDictionaryDownloading;
    this.mpsdddvaDefinitionsDictionaryDownloadingCancel = mpsdddvaDefinitionsDictionaryDownloadingCancel;
    this.mpsdddvaDefinitionsDictionaryDownloadingCancelDesc = mpsdddvaDefinitionsDictionaryDownloadingCancelDesc;
    this.mpsdddvaDefinitionsDictionaryDownloadingCancelText = mpsdddvaDefinitionsDictionaryDownloadingCancelText;
    this.mpsdddvaDefinitionsDictionaryDownloadingProcessBar = mpsdddvaDefinitionsDictionaryDownloadingProcessBar;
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
    return rootView;
  }

  @NonNull
  public static MainPageDownloadDictionaryDataViewAllBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent, so the layout root's own layout attributes are not resolved against any
    // parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageDownloadDictionaryDataViewAllBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with false so the inflater uses parent only to build layout params; attaching
    // is done by the addView below. With attachToParent true and a null parent, that addView call
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.main_page_download_dictionary_data_view_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static MainPageDownloadDictionaryDataViewAllBinding bind(@NonNull View rootView) {
    // Holds the last id looked up, so after a break it names the view that was missing.
    int id;
    // Each lookup breaks out of this labeled block on null, which skips the return and falls
    // through to the throw. Lookups run in this fixed order, so only the first missing id is
    // reported. For example, if the third lookup (cancel desc) returns null, the remaining eight
    // are never tried and the message names that id.
    missingId: {
      id = R.id.mpsdddva_definitions_dictionary_downloading;
      // The result is typed by the target variable, so a view that has this id but a different
      // class fails with ClassCastException rather than null.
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

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, and it
      // does so only after all eleven lookups have succeeded.
      return new MainPageDownloadDictionaryDataViewAllBinding((ConstraintLayout) rootView,
          mpsdddvaDefinitionsDictionaryDownloading, mpsdddvaDefinitionsDictionaryDownloadingCancel,
          mpsdddvaDefinitionsDictionaryDownloadingCancelDesc,
          mpsdddvaDefinitionsDictionaryDownloadingCancelText,
          mpsdddvaDefinitionsDictionaryDownloadingProcessBar,
          mpsdddvaDefinitionsDictionaryNotInstall,
          mpsdddvaDefinitionsDictionaryNotInstallButton,
          mpsdddvaDefinitionsDictionaryNotInstallButtonSize,
          mpsdddvaDefinitionsDictionaryNotInstallButtonText,
          mpsdddvaDefinitionsDictionaryNotInstallMessage,
          mpsdddvaDefinitionsDictionaryNotInstallTitle);
    }
    // Reached only through a break; getResourceName turns the int id into its full
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, since every field is declared @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
