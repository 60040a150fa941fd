/*
 * Gives typed access to the four AppCompatTextView children of
 * woodpecker_alert_dialog_export_option and its ConstraintLayout root. Inflation and binding are
 * split so a tree inflated elsewhere can still go through bind. bind applies the same
 * all-or-nothing check to the four ids.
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

public final class WoodpeckerAlertDialogExportOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All four fields share one type, so swapped ids in the layout would not make bind fail. Only a
   * missing id or a view that is not an AppCompatTextView does.
   */
  @NonNull
  public final AppCompatTextView wadeoCopy;

  @NonNull
  public final AppCompatTextView wadeoEmpty;

  @NonNull
  public final AppCompatTextView wadeoExport;

  @NonNull
  public final AppCompatTextView wadeoSaveAsCardSet;

  /**
   * Private; bind is its only caller and passes the four text views in the order they are looked
   * up.
   */
  private WoodpeckerAlertDialogExportOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView wadeoCopy, @NonNull AppCompatTextView wadeoEmpty,
      @NonNull AppCompatTextView wadeoExport, @NonNull AppCompatTextView wadeoSaveAsCardSet) {
    this.rootView = rootView;
    this.wadeoCopy = wadeoCopy;
    this.wadeoEmpty = wadeoEmpty;
    this.wadeoExport = wadeoExport;
    this.wadeoSaveAsCardSet = wadeoSaveAsCardSet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WoodpeckerAlertDialogExportOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ size attributes are not applied until it is added to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WoodpeckerAlertDialogExportOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.woodpecker_alert_dialog_export_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WoodpeckerAlertDialogExportOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first null. For example, if wadeo_export is missing, copy and empty
      // were found but are dropped, and wadeo_save_as_card_set is never searched.
      id = R.id.wadeo_copy;
      AppCompatTextView wadeoCopy = ViewBindings.findChildViewById(rootView, id);
      if (wadeoCopy == null) {
        break missingId;
      }

      id = R.id.wadeo_empty;
      AppCompatTextView wadeoEmpty = ViewBindings.findChildViewById(rootView, id);
      if (wadeoEmpty == null) {
        break missingId;
      }

      id = R.id.wadeo_export;
      AppCompatTextView wadeoExport = ViewBindings.findChildViewById(rootView, id);
      if (wadeoExport == null) {
        break missingId;
      }

      id = R.id.wadeo_save_as_card_set;
      AppCompatTextView wadeoSaveAsCardSet = ViewBindings.findChildViewById(rootView, id);
      if (wadeoSaveAsCardSet == null) {
        break missingId;
      }

      return new WoodpeckerAlertDialogExportOptionBinding((ConstraintLayout) rootView, wadeoCopy,
          wadeoEmpty, wadeoExport, wadeoSaveAsCardSet);
    }
    // getResourceName gives the package:type/entry form, so the message names the layout id bind
    // could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
