/*
 * Holds the root ConstraintLayout of the main_page_dictionary_more layout and binds no child
 * views. Inflation follows the same parent and attach steps as the other holders before bind wraps
 * the root.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weltalin.wwatch.R;

public final class MainPageDictionaryMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MainPageDictionaryMoreBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageDictionaryMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageDictionaryMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; addView does the attaching, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_page_dictionary_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageDictionaryMoreBinding bind(@NonNull View rootView) {
    // With no child lookups, no view id exists to report, so a null root is rejected by the
    // parameter name instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new MainPageDictionaryMoreBinding((ConstraintLayout) rootView);
  }
}
