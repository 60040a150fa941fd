/*
 * Gives typed access to the views of the main_page_history_word_list layout, whose root is a
 * LinearLayout, so callers need no lookups of their own. Callers either inflate the layout through
 * one of the two inflate methods or pass an already inflated root to bind. Both paths end in bind,
 * the only caller of the private constructor. bind searches for the eleven child views by id in a
 * fixed order and throws on the first one that is absent, so a returned binding has every field
 * non-null. getRoot hands back the same root that bind received.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class MainPageHistoryWordListBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot; its type is LinearLayout because
   * bind casts the root to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mphwdHistoryWordListView;

  @NonNull
  public final ConstraintLayout mphwlAskIfNeedInAppPurchase;

  @NonNull
  public final AppCompatImageView mphwlAskIfNeedInAppPurchaseClose;

  @NonNull
  public final AppCompatTextView mphwlAskIfNeedInAppPurchaseDescription;

  @NonNull
  public final LinearLayout mphwlOption;

  @NonNull
  public final LinearLayout mphwlOptionExport;

  @NonNull
  public final AppCompatImageView mphwlOptionExportIcon;

  @NonNull
  public final LinearLayout mphwlOptionRemove;

  @NonNull
  public final AppCompatImageView mphwlOptionRemoveIcon;

  @NonNull
  public final LinearLayout mphwlOptionSelectAll;

  @NonNull
  public final AppCompatImageView mphwlOptionSelectAllIcon;

  /**
   * Reached only from bind after every lookup succeeded, so each argument is a view already found
   * under the root and is stored without further checks.
   */
  private MainPageHistoryWordListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mphwdHistoryWordListView,
      @NonNull ConstraintLayout mphwlAskIfNeedInAppPurchase,
      @NonNull AppCompatImageView mphwlAskIfNeedInAppPurchaseClose,
      @NonNull AppCompatTextView mphwlAskIfNeedInAppPurchaseDescription,
      @NonNull LinearLayout mphwlOption, @NonNull LinearLayout mphwlOptionExport,
      @NonNull AppCompatImageView mphwlOptionExportIcon, @NonNull LinearLayout mphwlOptionRemove,
      @NonNull AppCompatImageView mphwlOptionRemoveIcon,
      @NonNull LinearLayout mphwlOptionSelectAll,
      @NonNull AppCompatImageView mphwlOptionSelectAllIcon) {
    this.rootView = rootView;
    this.mphwdHistoryWordListView = mphwdHistoryWordListView;
    this.mphwlAskIfNeedInAppPurchase = mphwlAskIfNeedInAppPurchase;
    this.mphwlAskIfNeedInAppPurchaseClose = mphwlAskIfNeedInAppPurchaseClose;
    this.mphwlAskIfNeedInAppPurchaseDescription = mphwlAskIfNeedInAppPurchaseDescription;
    this.mphwlOption = mphwlOption;
    this.mphwlOptionExport = mphwlOptionExport;
    this.mphwlOptionExportIcon = mphwlOptionExportIcon;
    this.mphwlOptionRemove = mphwlOptionRemove;
    this.mphwlOptionRemoveIcon = mphwlOptionRemoveIcon;
    this.mphwlOptionSelectAll = mphwlOptionSelectAll;
    this.mphwlOptionSelectAllIcon = mphwlOptionSelectAllIcon;
  }

  /**
   * Overrides the ViewBinding method with the narrower LinearLayout return type, so callers can
   * use layout methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's own width
   * and height attributes do not take effect until the root is added somewhere.
   */
  @NonNull
  public static MainPageHistoryWordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageHistoryWordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but never attaching lets the inflater derive layout params for the root from
    // parent; adding the root, if wanted, happens on the next lines.
    View root = inflater.inflate(R.layout.main_page_history_word_list, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly; the root becomes the parent's last child before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageHistoryWordListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each search, so after a break it names the view that was not found. If
      // the close icon is absent, id holds R.id.mphwl_ask_if_need_in_app_purchase_close and the
      // remaining seven views are never searched.
      id = R.id.mphwd_history_word_list_view;
      RecyclerView mphwdHistoryWordListView = ViewBindings.findChildViewById(rootView, id);
      if (mphwdHistoryWordListView == null) {
        break missingId;
      }

      id = R.id.mphwl_ask_if_need_in_app_purchase;
      ConstraintLayout mphwlAskIfNeedInAppPurchase = ViewBindings.findChildViewById(rootView, id);
      if (mphwlAskIfNeedInAppPurchase == null) {
        break missingId;
      }

      id = R.id.mphwl_ask_if_need_in_app_purchase_close;
      AppCompatImageView mphwlAskIfNeedInAppPurchaseClose = ViewBindings.findChildViewById(rootView, id);
      if (mphwlAskIfNeedInAppPurchaseClose == null) {
        break missingId;
      }

      id = R.id.mphwl_ask_if_need_in_app_purchase_description;
      AppCompatTextView mphwlAskIfNeedInAppPurchaseDescription = ViewBindings.findChildViewById(rootView, id);
      if (mphwlAskIfNeedInAppPurchaseDescription == null) {
        break missingId;
      }

      id = R.id.mphwl_option;
      LinearLayout mphwlOption = ViewBindings.findChildViewById(rootView, id);
      if (mphwlOption == null) {
        break missingId;
      }

      id = R.id.mphwl_option_export;
      LinearLayout mphwlOptionExport = ViewBindings.findChildViewById(rootView, id);
      if (mphwlOptionExport == null) {
        break missingId;
      }

      id = R.id.mphwl_option_export_icon;
      AppCompatImageView mphwlOptionExportIcon = ViewBindings.findChildViewById(rootView, id);
      if (mphwlOptionExportIcon == null) {
        break missingId;
      }

      id = R.id.mphwl_option_remove;
      LinearLayout mphwlOptionRemove = ViewBindings.findChildViewById(rootView, id);
      if (mphwlOptionRemove == null) {
        break missingId;
      }

      id = R.id.mphwl_option_remove_icon;
      AppCompatImageView mphwlOptionRemoveIcon = ViewBindings.findChildViewById(rootView, id);
      if (mphwlOptionRemoveIcon == null) {
        break missingId;
      }

      id = R.id.mphwl_option_select_all;
      LinearLayout mphwlOptionSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (mphwlOptionSelectAll == null) {
        break missingId;
      }

      id = R.id.mphwl_option_select_all_icon;
      AppCompatImageView mphwlOptionSelectAllIcon = ViewBindings.findChildViewById(rootView, id);
      if (mphwlOptionSelectAllIcon == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The root itself must be a
      // LinearLayout, or this cast throws ClassCastException.
      return new MainPageHistoryWordListBinding((LinearLayout) rootView,
          mphwdHistoryWordListView, mphwlAskIfNeedInAppPurchase, mphwlAskIfNeedInAppPurchaseClose,
          mphwlAskIfNeedInAppPurchaseDescription, mphwlOption, mphwlOptionExport,
          mphwlOptionExportIcon, mphwlOptionRemove, mphwlOptionRemoveIcon, mphwlOptionSelectAll,
          mphwlOptionSelectAllIcon);
    }
    // Resolves the numeric id to its full resource name, of the form package:id/entry. The message
    // then reads "Missing required view with ID: <package>:id/mphwd_history_word_list_view", and
    // the exception reaches whoever called bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
