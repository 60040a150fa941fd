/*
 * Wraps the history_word_dialog_ask_action layout, whose ConstraintLayout root must contain four
 * children: three AppCompatTextView items and one WLImageView from the app's custom views. inflate
 * creates the tree and hands its root to bind. bind finds each child by id and builds the binding,
 * or throws naming the first child that is absent.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;
import com.weltalin.wwatch.customViews.WLImageView;

public final class HistoryWordDialogAskActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView hwdaaCopy;

  /**
   * The field type means the view with this id in the layout must be a WLImageView or a subclass
   * of it; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final WLImageView hwdaaDialogTriangle;

  @NonNull
  public final AppCompatTextView hwdaaExport;

  @NonNull
  public final AppCompatTextView hwdaaTitle;

  private HistoryWordDialogAskActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView hwdaaCopy, @NonNull WLImageView hwdaaDialogTriangle,
      @NonNull AppCompatTextView hwdaaExport, @NonNull AppCompatTextView hwdaaTitle) {
    this.rootView = rootView;
    this.hwdaaCopy = hwdaaCopy;
    this.hwdaaDialogTriangle = hwdaaDialogTriangle;
    this.hwdaaExport = hwdaaExport;
    this.hwdaaTitle = hwdaaTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryWordDialogAskActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryWordDialogAskActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root for bind to search. Attaching
    // happens afterwards by hand, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.history_word_dialog_ask_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryWordDialogAskActionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a failure reports the view that is missing.
    int id;
    // If hwdaa_export is absent, the break leaves id at R.id.hwdaa_export. The copy and triangle
    // views already found are then dropped, and no binding is built.
    missingId: {
      id = R.id.hwdaa_copy;
      AppCompatTextView hwdaaCopy = ViewBindings.findChildViewById(rootView, id);
      if (hwdaaCopy == null) {
        break missingId;
      }

      id = R.id.hwdaa_dialog_triangle;
      WLImageView hwdaaDialogTriangle = ViewBindings.findChildViewById(rootView, id);
      if (hwdaaDialogTriangle == null) {
        break missingId;
      }

      id = R.id.hwdaa_export;
      AppCompatTextView hwdaaExport = ViewBindings.findChildViewById(rootView, id);
      if (hwdaaExport == null) {
        break missingId;
      }

      id = R.id.hwdaa_title;
      AppCompatTextView hwdaaTitle = ViewBindings.findChildViewById(rootView, id);
      if (hwdaaTitle == null) {
        break missingId;
      }

      return new HistoryWordDialogAskActionBinding((ConstraintLayout) rootView, hwdaaCopy,
          hwdaaDialogTriangle, hwdaaExport, hwdaaTitle);
    }
    // getResourceName converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
