/*
 * Wraps an inflated change-email layout whose root is a LinearLayout, and keeps typed references
 * to its three named children. The inflate methods create the tree and hand the root to bind,
 * which finds each id beneath it in declaration order and throws on the first one missing. Only
 * bind constructs an instance, so every field is non-null once one exists.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class MainPageSettingsAccountChangeEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText mpsaceNewEmail;

  @NonNull
  public final TextView mpsaceOldEmail;

  @NonNull
  public final Button mpsaceSaveButton;

  /**
   * Called only from bind after all three lookups succeeded.
   */
  private MainPageSettingsAccountChangeEmailBinding(@NonNull LinearLayout rootView,
      @NonNull EditText mpsaceNewEmail, @NonNull TextView mpsaceOldEmail,
      @NonNull Button mpsaceSaveButton) {
    this.rootView = rootView;
    this.mpsaceNewEmail = mpsaceNewEmail;
    this.mpsaceOldEmail = mpsaceOldEmail;
    this.mpsaceSaveButton = mpsaceSaveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageSettingsAccountChangeEmailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageSettingsAccountChangeEmailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root rather than parent, which bind
    // depends on.
    View root = inflater.inflate(R.layout.main_page_settings_account_change_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageSettingsAccountChangeEmailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Any break exits to the throw below with id set to the view that was not found.
    missingId: {
      id = R.id.mpsace_new_email;
      EditText mpsaceNewEmail = ViewBindings.findChildViewById(rootView, id);
      if (mpsaceNewEmail == null) {
        break missingId;
      }

      id = R.id.mpsace_old_email;
      TextView mpsaceOldEmail = ViewBindings.findChildViewById(rootView, id);
      if (mpsaceOldEmail == null) {
        break missingId;
      }

      id = R.id.mpsace_save_button;
      Button mpsaceSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (mpsaceSaveButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new MainPageSettingsAccountChangeEmailBinding((LinearLayout) rootView, mpsaceNewEmail,
          mpsaceOldEmail, mpsaceSaveButton);
    }
    // For example, a missing mpsace_save_button reports a name ending in ":id/mpsace_save_button";
    // only the first missing id appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
