/*
 * Binds the main_page_pop_msg layout, rooted in a ConstraintLayout, to twelve typed fields that
 * include a VPopMsg, a RecyclerView and a WLImageView. Either inflate overload builds the tree and
 * passes its root to bind. bind resolves the twelve ids one after another inside a labeled block.
 * The first id with no matching view breaks out of the block, and its resource name goes into a
 * NullPointerException; when every view is present, the private constructor stores them all. The
 * public final fields and getRoot all refer to that one view tree.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;
import com.weltalin.wwatch.customViews.VPopMsg;
import com.weltalin.wwatch.customViews.WLImageView;

public final class MainPagePopMsgBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView mppmArrowScrollShowDown;

  @NonNull
  public final FrameLayout mppmLayoutPopMsg;

  @NonNull
  public final ConstraintLayout mppmListTranslationActionBar;

  @NonNull
  public final AppCompatImageView mppmListTranslationCloseAll;

  @NonNull
  public final AppCompatImageView mppmListTranslationCloseSingle;

  @NonNull
  public final FrameLayout mppmListTranslationContent;

  @NonNull
  public final ConstraintLayout mppmListTranslationMain;

  @NonNull
  public final VPopMsg mppmPopMsg;

  @NonNull
  public final RecyclerView mppmPopMsgContentListView;

  @NonNull
  public final ConstraintLayout mppmPopMsgContentListViewMain;

  @NonNull
  public final ConstraintLayout mppmPopMsgMain;

  @NonNull
  public final WLImageView mppmTranslationScale;

  /**
   * Private, so instances come only from bind after all twelve views are found.
   */
  private MainPagePopMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mppmArrowScrollShowDown, @NonNull FrameLayout mppmLayoutPopMsg,
      @NonNull ConstraintLayout mppmListTranslationActionBar,
      @NonNull AppCompatImageView mppmListTranslationCloseAll,
      @NonNull AppCompatImageView mppmListTranslationCloseSingle,
      @NonNull FrameLayout mppmListTranslationContent,
      @NonNull ConstraintLayout mppmListTranslationMain, @NonNull VPopMsg mppmPopMsg,
      @NonNull RecyclerView mppmPopMsgContentListView,
      @NonNull ConstraintLayout mppmPopMsgContentListViewMain,
      @NonNull ConstraintLayout mppmPopMsgMain, @NonNull WLImageView mppmTranslationScale) {
    this.rootView = rootView;
    this.mppmArrowScrollShowDown = mppmArrowScrollShowDown;
    this.mppmLayoutPopMsg = mppmLayoutPopMsg;
    this.mppmListTranslationActionBar = mppmListTranslationActionBar;
    this.mppmListTranslationCloseAll = mppmListTranslationCloseAll;
    this.mppmListTranslationCloseSingle = mppmListTranslationCloseSingle;
    this.mppmListTranslationContent = mppmListTranslationContent;
    this.mppmListTranslationMain = mppmListTranslationMain;
    this.mppmPopMsg = mppmPopMsg;
    this.mppmPopMsgContentListView = mppmPopMsgContentListView;
    this.mppmPopMsgContentListViewMain = mppmPopMsgContentListViewMain;
    this.mppmPopMsgMain = mppmPopMsgMain;
    this.mppmTranslationScale = mppmTranslationScale;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPagePopMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPagePopMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here, because attachToRoot is false; this
    // keeps the returned view the layout root that bind expects.
    View root = inflater.inflate(R.layout.main_page_pop_msg, parent, false);
    // Needs a non-null parent when the flag is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPagePopMsgBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's id in 'id'.
    int id;
    missingId: {
      // The order of lookups sets the reported id: if mppm_pop_msg and mppm_translation_scale are
      // both absent, the block stops at mppm_pop_msg, the eighth lookup, and the twelfth is never
      // tried.
      id = R.id.mppm_arrow_scroll_show_down;
      AppCompatImageView mppmArrowScrollShowDown = ViewBindings.findChildViewById(rootView, id);
      if (mppmArrowScrollShowDown == null) {
        break missingId;
      }

      id = R.id.mppm_layout_pop_msg;
      FrameLayout mppmLayoutPopMsg = ViewBindings.findChildViewById(rootView, id);
      if (mppmLayoutPopMsg == null) {
        break missingId;
      }

      id = R.id.mppm_list_translation_action_bar;
      ConstraintLayout mppmListTranslationActionBar = ViewBindings.findChildViewById(rootView, id);
      if (mppmListTranslationActionBar == null) {
        break missingId;
      }

      id = R.id.mppm_list_translation_close_all;
      AppCompatImageView mppmListTranslationCloseAll = ViewBindings.findChildViewById(rootView, id);
      if (mppmListTranslationCloseAll == null) {
        break missingId;
      }

      id = R.id.mppm_list_translation_close_single;
      AppCompatImageView mppmListTranslationCloseSingle = ViewBindings.findChildViewById(rootView, id);
      if (mppmListTranslationCloseSingle == null) {
        break missingId;
      }

      id = R.id.mppm_list_translation_content;
      FrameLayout mppmListTranslationContent = ViewBindings.findChildViewById(rootView, id);
      if (mppmListTranslationContent == null) {
        break missingId;
      }

      id = R.id.mppm_list_translation_main;
      ConstraintLayout mppmListTranslationMain = ViewBindings.findChildViewById(rootView, id);
      if (mppmListTranslationMain == null) {
        break missingId;
      }

      id = R.id.mppm_pop_msg;
      // The found view is assigned to VPopMsg without a check, so the view under mppm_pop_msg must
      // be that class or a subclass, or bind fails with ClassCastException.
      VPopMsg mppmPopMsg = ViewBindings.findChildViewById(rootView, id);
      if (mppmPopMsg == null) {
        break missingId;
      }

      id = R.id.mppm_pop_msg_content_list_view;
      RecyclerView mppmPopMsgContentListView = ViewBindings.findChildViewById(rootView, id);
      if (mppmPopMsgContentListView == null) {
        break missingId;
      }

      id = R.id.mppm_pop_msg_content_list_view_main;
      // This id is separate from mppm_pop_msg_content_list_view; the two are looked up and stored
      // independently, so the layout needs both.
      ConstraintLayout mppmPopMsgContentListViewMain = ViewBindings.findChildViewById(rootView, id);
      if (mppmPopMsgContentListViewMain == null) {
        break missingId;
      }

      id = R.id.mppm_pop_msg_main;
      ConstraintLayout mppmPopMsgMain = ViewBindings.findChildViewById(rootView, id);
      if (mppmPopMsgMain == null) {
        break missingId;
      }

      id = R.id.mppm_translation_scale;
      // Same typing rule as above: the view under this id must be a WLImageView.
      WLImageView mppmTranslationScale = ViewBindings.findChildViewById(rootView, id);
      if (mppmTranslationScale == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // every lookup has passed.
      return new MainPagePopMsgBinding((ConstraintLayout) rootView, mppmArrowScrollShowDown,
          mppmLayoutPopMsg, mppmListTranslationActionBar, mppmListTranslationCloseAll,
          mppmListTranslationCloseSingle, mppmListTranslationContent, mppmListTranslationMain,
          mppmPopMsg, mppmPopMsgContentListView, mppmPopMsgContentListViewMain, mppmPopMsgMain,
          mppmTranslationScale);
    }
    // Resolves the absent view's id to its full resource name, so the error shows a readable name
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly bound object is returned; any absent view fails the whole call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
