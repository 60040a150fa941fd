/*
 * Wraps the flash_card_set_choice layout, whose ConstraintLayout root must hold one RecyclerView.
 * inflate builds the tree and can attach it to a parent; bind looks up the list and wraps both
 * views.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class FlashCardSetChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView fcscSetList;

  private FlashCardSetChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView fcscSetList) {
    this.rootView = rootView;
    this.fcscSetList = fcscSetList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlashCardSetChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlashCardSetChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which bind needs. The
    // parent only supplies layout params, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.flash_card_set_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlashCardSetChoiceBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a failure reports the view that is missing.
    int id;
    // A missing list breaks to the throw, which names fcsc_set_list. The cast on the return
    // requires the root to be a ConstraintLayout.
    missingId: {
      id = R.id.fcsc_set_list;
      RecyclerView fcscSetList = ViewBindings.findChildViewById(rootView, id);
      if (fcscSetList == null) {
        break missingId;
      }

      return new FlashCardSetChoiceBinding((ConstraintLayout) rootView, fcscSetList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
