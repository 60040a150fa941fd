/*
 * Binds woodpecker_alert_dialog_promotion_code, whose ConstraintLayout root holds one EditText.
 * Callers inflate or bind a tree and read wadetEditText from the result. bind throws instead of
 * returning a binding without it.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class WoodpeckerAlertDialogPromotionCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText wadetEditText;

  private WoodpeckerAlertDialogPromotionCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText wadetEditText) {
    this.rootView = rootView;
    this.wadetEditText = wadetEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WoodpeckerAlertDialogPromotionCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WoodpeckerAlertDialogPromotionCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. Attaching waits for the check below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.woodpecker_alert_dialog_promotion_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WoodpeckerAlertDialogPromotionCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wadet_edit_text;
      // The generic lookup casts to EditText at this assignment. A different view class under this
      // id throws ClassCastException rather than the missing-view NullPointerException.
      EditText wadetEditText = ViewBindings.findChildViewById(rootView, id);
      if (wadetEditText == null) {
        break missingId;
      }

      return new WoodpeckerAlertDialogPromotionCodeBinding((ConstraintLayout) rootView,
          wadetEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
