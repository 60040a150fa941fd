/*
 * Binds the test_adapter layout, whose ConstraintLayout root must contain one ConstraintLayout
 * with id ta_main. Both inflate overloads delegate to bind, which throws if that view is missing.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class TestAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout taMain;

  private TestAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout taMain) {
    this.rootView = rootView;
    this.taMain = taMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; when attachToParent is true the root is attached
    // through addView on a parent that must be non-null.
    View root = inflater.inflate(R.layout.test_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ta_main;
      // The search covers only views below the root, so ta_main must be a descendant; an id placed
      // on the root view itself would not be found.
      ConstraintLayout taMain = ViewBindings.findChildViewById(rootView, R.id.ta_main);
      if (taMain == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the given root is not a ConstraintLayout.
      return new TestAdapterBinding((ConstraintLayout) rootView, taMain);
    }
    // The id of the failed lookup can here only be ta_main, and its full resource name goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
