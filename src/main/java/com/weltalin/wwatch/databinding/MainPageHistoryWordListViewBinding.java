/*
 * Gives typed access to the seventeen child views of the main_page_history_word_list_view layout,
 * whose root is a ConstraintLayout. The inflate overloads inflate that layout and pass the root to
 * bind, and callers holding an inflated root can call bind directly. bind searches the root's
 * subtree id by id in the order the fields are declared. It stops at the first missing view with a
 * NullPointerException naming that id; otherwise it builds the binding through the private
 * constructor. Each field is final and set once, so a binding keeps referring to the same view
 * objects for as long as it lives.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class MainPageHistoryWordListViewBinding implements ViewBinding {
  /**
   * Root handed to bind, returned as a ConstraintLayout by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button mphwlvAdd;

  @NonNull
  public final AppCompatImageView mphwlvCheckBox;

  @NonNull
  public final ConstraintLayout mphwlvCheckBoxMain;

  @NonNull
  public final ConstraintLayout mphwlvContent;

  @NonNull
  public final TextView mphwlvDate;

  @NonNull
  public final Button mphwlvDelete;

  @NonNull
  public final TextView mphwlvDesc;

  @NonNull
  public final TextView mphwlvName;

  @NonNull
  public final ConstraintLayout mphwlvNameMain;

  @NonNull
  public final TextView mphwlvSource;

  @NonNull
  public final LinearLayout mphwlvSourceMain;

  @NonNull
  public final TextView mphwlvSourceOther;

  @NonNull
  public final ConstraintLayout mphwlvSourceTitle;

  @NonNull
  public final ConstraintLayout mphwlvSwipeLayout;

  @NonNull
  public final ConstraintLayout mphwlvSwipeMenu;

  @NonNull
  public final AppCompatImageView mphwlvToData;

  @NonNull
  public final FrameLayout mphwlvToDataMain;

  /**
   * Called only by bind once every view has been found, so none of the seventeen arguments is
   * null; they are stored as given.
   */
  private MainPageHistoryWordListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button mphwlvAdd, @NonNull AppCompatImageView mphwlvCheckBox,
      @NonNull ConstraintLayout mphwlvCheckBoxMain, @NonNull ConstraintLayout mphwlvContent,
      @NonNull TextView mphwlvDate, @NonNull Button mphwlvDelete, @NonNull TextView mphwlvDesc,
      @NonNull TextView mphwlvName, @NonNull ConstraintLayout mphwlvNameMain,
      @NonNull TextView mphwlvSource, @NonNull LinearLayout mphwlvSourceMain,
      @NonNull TextView mphwlvSourceOther, @NonNull ConstraintLayout mphwlvSourceTitle,
      @NonNull ConstraintLayout mphwlvSwipeLayout, @NonNull ConstraintLayout mphwlvSwipeMenu,
      @NonNull AppCompatImageView mphwlvToData, @NonNull FrameLayout mphwlvToDataMain) {
    this.rootView = rootView;
    this.mphwlvAdd = mphwlvAdd;
    this.mphwlvCheckBox = mphwlvCheckBox;
    this.mphwlvCheckBoxMain = mphwlvCheckBoxMain;
    this.mphwlvContent = mphwlvContent;
    this.mphwlvDate = mphwlvDate;
    this.mphwlvDelete = mphwlvDelete;
    this.mphwlvDesc = mphwlvDesc;
    this.mphwlvName = mphwlvName;
    this.mphwlvNameMain = mphwlvNameMain;
    this.mphwlvSource = mphwlvSource;
    this.mphwlvSourceMain = mphwlvSourceMain;
    this.mphwlvSourceOther = mphwlvSourceOther;
    this.mphwlvSourceTitle = mphwlvSourceTitle;
    this.mphwlvSwipeLayout = mphwlvSwipeLayout;
    this.mphwlvSwipeMenu = mphwlvSwipeMenu;
    this.mphwlvToData = mphwlvToData;
    this.mphwlvToDataMain = mphwlvToDataMain;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout so callers can set constraint-specific
   * properties on the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root unattached and without parent-derived layout params; use the three-argument
   * form when a parent is known.
   */
  @NonNull
  public static MainPageHistoryWordListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageHistoryWordListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; the inflater
    // never attaches it, because the attach step is done separately below.
    View root = inflater.inflate(R.layout.main_page_history_word_list_view, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView before any
    // view lookup happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageHistoryWordListViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mphwlv_add;
      // The found view is cast to the declared type on assignment. If mphwlv_add exists but is not
      // a Button, this throws ClassCastException instead of taking the missing-view path.
      Button mphwlvAdd = ViewBindings.findChildViewById(rootView, id);
      if (mphwlvAdd == null) {
        break missingId;
      }

      id = R.id.mphwlv_check_box;
      AppCompatImageView mphwlvCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (mphwlvCheckBox == null) {
        break missingId;
      }

      id = R.id.mphwlv_check_box_main;
      ConstraintLayout mphwlvCheckBoxMain = ViewBindings.findChildViewById(rootView, id);
      if (mphwlvCheckBoxMain == null) {
        break missingId;
      }

      id = R.id.mphwlv_content;
      ConstraintLayout mphwlvContent = ViewBindings.findChildViewById(rootView, id);
      if (mphwlvContent == null) {
        break missingId;
      }

      id = R.id.mphwlv_date;
      TextView mphwlvDate = ViewBindings.findChildViewById(rootView, id);
      if (mphwlvDate == null) {
        break missingId;
      }

      id = R.id.mphwlv_delete;
      Button mphwlvDelete = ViewBindings.findChildViewById(rootView, id);
      if (mphwlvDelete == null) {
        break missingId;
      }

      id = R.id.mphwlv_desc;
      TextView mphwlvDesc = ViewBindings.findChildViewById(rootView, id);
      if (mphwlvDesc == null) {
        break missingId;
      }

      id = R.id.mphwlv_name;
      TextView mphwlvName = ViewBindings.findChildViewById(rootView, id);
      if (mphwlvName == null) {
        break missingId;
      }

      id = R.id.mphwlv_name_main;
      ConstraintLayout mphwlvNameMain = ViewBindings.findChildViewById(rootView, id);
      if (mphwlvNameMain == null) {
        break missingId;
      }

      id = R.id.mphwlv_source;
      TextView mphwlvSource = ViewBindings.findChildViewById(rootView, id);
      if (mphwlvSource == null) {
        break missingId;
      }

      id = R.id.mphwlv_source_main;
      LinearLayout mphwlvSourceMain = ViewBindings.findChildViewById(rootView, id);
      if (mphwlvSourceMain == null) {
        break missingId;
      }

      id = R.id.mphwlv_source_other;
      TextView mphwlvSourceOther = ViewBindings.findChildViewById(rootView, id);
      if (mphwlvSourceOther == null) {
        break missingId;
      }

      id = R.id.mphwlv_source_title;
      ConstraintLayout mphwlvSourceTitle = ViewBindings.findChildViewById(rootView, id);
      if (mphwlvSourceTitle == null) {
        break missingId;
      }

      // The id is written mphwlv_swipeLayout, in mixed case unlike its neighbours. The R.id name
      // must match the layout's id exactly, so renaming one means renaming the other.
      id = R.id.mphwlv_swipeLayout;
      ConstraintLayout mphwlvSwipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (mphwlvSwipeLayout == null) {
        break missingId;
      }

      id = R.id.mphwlv_swipe_menu;
      ConstraintLayout mphwlvSwipeMenu = ViewBindings.findChildViewById(rootView, id);
      if (mphwlvSwipeMenu == null) {
        break missingId;
      }

      id = R.id.mphwlv_to_data;
      AppCompatImageView mphwlvToData = ViewBindings.findChildViewById(rootView, id);
      if (mphwlvToData == null) {
        break missingId;
      }

      id = R.id.mphwlv_to_data_main;
      FrameLayout mphwlvToDataMain = ViewBindings.findChildViewById(rootView, id);
      if (mphwlvToDataMain == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeeded. The root must be a ConstraintLayout,
      // or this cast throws ClassCastException.
      return new MainPageHistoryWordListViewBinding((ConstraintLayout) rootView, mphwlvAdd,
          mphwlvCheckBox, mphwlvCheckBoxMain, mphwlvContent, mphwlvDate, mphwlvDelete, mphwlvDesc,
          mphwlvName, mphwlvNameMain, mphwlvSource, mphwlvSourceMain, mphwlvSourceOther,
          mphwlvSourceTitle, mphwlvSwipeLayout, mphwlvSwipeMenu, mphwlvToData, mphwlvToDataMain);
    }
    // id still holds the last id assigned before the break. For example, a missing date view gives
    // a message ending in :id/mphwlv_date, and the views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
