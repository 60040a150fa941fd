/*
 * Wraps an inflated promotion-code layout and keeps typed references to its four named children: a
 * container, a text-input layout, its edit field and a status text. inflate builds the tree and
 * passes the root to bind, which looks each id up in declaration order and throws on the first
 * absent one. Only bind constructs an instance, so all fields are non-null once one exists.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.weltalin.wwatch.R;

public final class MainPageSettingsAboutPromotionCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mpsapcChoiceMain;

  /**
   * Bound directly by its own id rather than fetched through the TextInputLayout below, so this
   * field and that layout's edit text refer to the same view only if the layout nests it.
   */
  @NonNull
  public final TextInputEditText mpsapcInputChoice;

  @NonNull
  public final TextView mpsapcInputStatus;

  @NonNull
  public final TextInputLayout mpsapcSearchLayout;

  /**
   * Reached only from bind after all four lookups succeeded.
   */
  private MainPageSettingsAboutPromotionCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mpsapcChoiceMain,
      @NonNull TextInputEditText mpsapcInputChoice, @NonNull TextView mpsapcInputStatus,
      @NonNull TextInputLayout mpsapcSearchLayout) {
    this.rootView = rootView;
    this.mpsapcChoiceMain = mpsapcChoiceMain;
    this.mpsapcInputChoice = mpsapcInputChoice;
    this.mpsapcInputStatus = mpsapcInputStatus;
    this.mpsapcSearchLayout = mpsapcSearchLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageSettingsAboutPromotionCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageSettingsAboutPromotionCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value so bind searches the right
    // tree.
    View root = inflater.inflate(R.layout.main_page_settings_about_promotion_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageSettingsAboutPromotionCodeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // A break jumps past the return to the throw, carrying the failing id.
    missingId: {
      id = R.id.mpsapc_choice_main;
      ConstraintLayout mpsapcChoiceMain = ViewBindings.findChildViewById(rootView, id);
      if (mpsapcChoiceMain == null) {
        break missingId;
      }

      id = R.id.mpsapc_input_choice;
      TextInputEditText mpsapcInputChoice = ViewBindings.findChildViewById(rootView, id);
      if (mpsapcInputChoice == null) {
        break missingId;
      }

      id = R.id.mpsapc_input_status;
      TextView mpsapcInputStatus = ViewBindings.findChildViewById(rootView, id);
      if (mpsapcInputStatus == null) {
        break missingId;
      }

      id = R.id.mpsapc_search_layout;
      TextInputLayout mpsapcSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (mpsapcSearchLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new MainPageSettingsAboutPromotionCodeBinding((ConstraintLayout) rootView,
          mpsapcChoiceMain, mpsapcInputChoice, mpsapcInputStatus, mpsapcSearchLayout);
    }
    // Reports only the first absent id, as package:type/entry, e.g. ending in
    // ":id/mpsapc_input_status".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
