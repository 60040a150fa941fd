/*
 * Binds the two children of the main_page_table_layout_item layout, a text view and a view under
 * it, to typed fields. Either inflate method inflates the layout and passes the root to bind. bind
 * throws a NullPointerException that names the first child id it cannot find.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class MainPageTableLayoutItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mptliText;

  /**
   * Typed as plain View, so any kind of view carrying this id satisfies the binding.
   */
  @NonNull
  public final View mptliUnderline;

  private MainPageTableLayoutItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mptliText, @NonNull View mptliUnderline) {
    this.rootView = rootView;
    this.mptliText = mptliText;
    this.mptliUnderline = mptliUnderline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageTableLayoutItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageTableLayoutItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps inflate returning the item's own root; a non-null parent still shapes its
    // LayoutParams, and attaching happens below.
    View root = inflater.inflate(R.layout.main_page_table_layout_item, parent, false);
    // addView needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageTableLayoutItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The text id is checked first, so if both ids are missing the error names mptli_text.
      id = R.id.mptli_text;
      TextView mptliText = ViewBindings.findChildViewById(rootView, id);
      if (mptliText == null) {
        break missingId;
      }

      id = R.id.mptli_underline;
      View mptliUnderline = ViewBindings.findChildViewById(rootView, id);
      if (mptliUnderline == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new MainPageTableLayoutItemBinding((ConstraintLayout) rootView, mptliText,
          mptliUnderline);
    }
    // id still holds the lookup that failed, and getResourceName turns it into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
