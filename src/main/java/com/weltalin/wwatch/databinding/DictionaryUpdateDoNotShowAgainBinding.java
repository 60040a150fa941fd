/*
 * Gives typed, non-null access to a checkbox and a text view in a layout whose root is a
 * ConstraintLayout. Callers reach bind either directly or through the inflate overloads. bind
 * resolves both children by id and throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class DictionaryUpdateDoNotShowAgainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox dudnsaCheckbox;

  @NonNull
  public final AppCompatTextView dudnsaText;

  private DictionaryUpdateDoNotShowAgainBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox dudnsaCheckbox, @NonNull AppCompatTextView dudnsaText) {
    this.rootView = rootView;
    this.dudnsaCheckbox = dudnsaCheckbox;
    this.dudnsaText = dudnsaText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DictionaryUpdateDoNotShowAgainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DictionaryUpdateDoNotShowAgainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and calling addView afterwards lets the binding wrap the layout's own
    // root. If attachToParent is true with a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dictionary_update_do_not_show_again, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DictionaryUpdateDoNotShowAgainBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.dudnsa_checkbox;
      // The checkbox is looked up first, so when both views are absent the error message names the
      // checkbox id.
      CheckBox dudnsaCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (dudnsaCheckbox == null) {
        break missingId;
      }

      id = R.id.dudnsa_text;
      AppCompatTextView dudnsaText = ViewBindings.findChildViewById(rootView, id);
      if (dudnsaText == null) {
        break missingId;
      }

      // This cast needs rootView to be a ConstraintLayout. Any other view type fails here after
      // both children were found.
      return new DictionaryUpdateDoNotShowAgainBinding((ConstraintLayout) rootView,
          dudnsaCheckbox, dudnsaText);
    }
    // Reached only through a break, with id still holding the value of the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
