/*
 * Wraps the single CheckBox of woodpecker_alert_dialog_checkbox_add_history together with its
 * ConstraintLayout root. inflate builds the tree and bind finds the checkbox, so the binding
 * either holds that checkbox or bind throws.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class WoodpeckerAlertDialogCheckboxAddHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox wadcahCheckbox;

  private WoodpeckerAlertDialogCheckboxAddHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox wadcahCheckbox) {
    this.rootView = rootView;
    this.wadcahCheckbox = wadcahCheckbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WoodpeckerAlertDialogCheckboxAddHistoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WoodpeckerAlertDialogCheckboxAddHistoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned View as the layout root; the addView below does the
    // attaching when asked.
    View root = inflater.inflate(R.layout.woodpecker_alert_dialog_checkbox_add_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WoodpeckerAlertDialogCheckboxAddHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wadcah_checkbox;
      // With one required view, a null here goes straight to the exception naming wadcah_checkbox.
      CheckBox wadcahCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (wadcahCheckbox == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; another root class throws ClassCastException.
      return new WoodpeckerAlertDialogCheckboxAddHistoryBinding((ConstraintLayout) rootView,
          wadcahCheckbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
