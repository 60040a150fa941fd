/*
 * Wraps an inflated change-password layout with a LinearLayout root and keeps typed references to
 * its two text fields and one button. inflate builds the tree and passes its root to bind, which
 * looks up each id beneath it in declaration order and throws on the first absent one. The private
 * constructor runs only from bind, so every field of an instance is non-null.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class MainPageSettingsAccountChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText mpsaceNewPassword;

  @NonNull
  public final EditText mpsacpOldPassword;

  @NonNull
  public final Button mpsacpSaveButton;

  /**
   * The two EditText parameters share a type, so swapping them in the call from bind would still
   * compile but bind each field to the other view.
   */
  private MainPageSettingsAccountChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText mpsaceNewPassword, @NonNull EditText mpsacpOldPassword,
      @NonNull Button mpsacpSaveButton) {
    this.rootView = rootView;
    this.mpsaceNewPassword = mpsaceNewPassword;
    this.mpsacpOldPassword = mpsacpOldPassword;
    this.mpsacpSaveButton = mpsacpSaveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageSettingsAccountChangePasswordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageSettingsAccountChangePasswordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value, so bind searches the right
    // tree.
    View root = inflater.inflate(R.layout.main_page_settings_account_change_password, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageSettingsAccountChangePasswordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // A break leaves this block with id naming the failed lookup and reaches the throw.
    missingId: {
      id = R.id.mpsace_new_password;
      EditText mpsaceNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (mpsaceNewPassword == null) {
        break missingId;
      }

      id = R.id.mpsacp_old_password;
      EditText mpsacpOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (mpsacpOldPassword == null) {
        break missingId;
      }

      id = R.id.mpsacp_save_button;
      Button mpsacpSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (mpsacpSaveButton == null) {
        break missingId;
      }

      // Reached only when all three views were found; the cast needs the layout's root to be a
      // LinearLayout.
      return new MainPageSettingsAccountChangePasswordBinding((LinearLayout) rootView,
          mpsaceNewPassword, mpsacpOldPassword, mpsacpSaveButton);
    }
    // Names only the first missing id, as package:type/entry, e.g. ending in
    // ":id/mpsacp_old_password".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
