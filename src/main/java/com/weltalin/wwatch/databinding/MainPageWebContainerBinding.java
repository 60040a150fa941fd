/*
 * Wraps an inflated main_page_web_container view tree so callers reach its views through typed
 * final fields. Both inflate overloads turn the layout resource into views and hand the root to
 * bind. bind looks up every required child by id, stops at the first one not found, and only then
 * runs the private constructor. The binding keeps no other state, and getRoot returns the
 * top-level ConstraintLayout for use as a content view or child.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class MainPageWebContainerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot to satisfy ViewBinding; it is the same object as
   * mpwcMain.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView mpwcChoiceAddBookmark;

  @NonNull
  public final AppCompatImageView mpwcChoiceGoBack;

  @NonNull
  public final AppCompatImageView mpwcChoiceGoForward;

  @NonNull
  public final ConstraintLayout mpwcChoiceMain;

  @NonNull
  public final AppCompatImageView mpwcChoiceMore;

  @NonNull
  public final View mpwcChoiceSeparator;

  @NonNull
  public final ConstraintLayout mpwcChoiceShowWebViewList;

  @NonNull
  public final AppCompatTextView mpwcChoiceShowWebViewListText;

  @NonNull
  public final FrameLayout mpwcChooseFavicon;

  /**
   * Not looked up by id: bind fills it with the root itself, so it and getRoot refer to one
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout mpwcMain;

  @NonNull
  public final ProgressBar mpwcProgressBar;

  @NonNull
  public final FrameLayout mpwcWebViewLayout;

  @NonNull
  public final ConstraintLayout mpwcWebViewMain;

  private MainPageWebContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mpwcChoiceAddBookmark,
      @NonNull AppCompatImageView mpwcChoiceGoBack,
      @NonNull AppCompatImageView mpwcChoiceGoForward,
      @NonNull ConstraintLayout mpwcChoiceMain, @NonNull AppCompatImageView mpwcChoiceMore,
      @NonNull View mpwcChoiceSeparator, @NonNull ConstraintLayout mpwcChoiceShowWebViewList,
      @NonNull AppCompatTextView mpwcChoiceShowWebViewListText,
      @NonNull FrameLayout mpwcChooseFavicon, @NonNull ConstraintLayout mpwcMain,
      @NonNull ProgressBar mpwcProgressBar, @NonNull FrameLayout mpwcWebViewLayout,
      @NonNull ConstraintLayout mpwcWebViewMain) {
    this.rootView = rootView;
    this.mpwcChoiceAddBookmark = mpwcChoiceAddBookmark;
    this.mpwcChoiceGoBack = mpwcChoiceGoBack;
    this.mpwcChoiceGoForward = mpwcChoiceGoForward;
    this.mpwcChoiceMain = mpwcChoiceMain;
    this.mpwcChoiceMore = mpwcChoiceMore;
    this.mpwcChoiceSeparator = mpwcChoiceSeparator;
    this.mpwcChoiceShowWebViewList = mpwcChoiceShowWebViewList;
    this.mpwcChoiceShowWebViewListText = mpwcChoiceShowWebViewListText;
    this.mpwcChooseFavicon = mpwcChooseFavicon;
    this.mpwcMain = mpwcMain;
    this.mpwcProgressBar = mpwcProgressBar;
    this.mpwcWebViewLayout = mpwcWebViewLayout;
    this.mpwcWebViewMain = mpwcWebViewMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent, so the root gets no container-specific layout params
   * and is not attached anywhere.
   */
  @NonNull
  public static MainPageWebContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageWebContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for that container. attachToRoot false
    // makes inflate return the layout's own root rather than parent, which bind needs. The
    // optional addView below does any attaching.
    View root = inflater.inflate(R.layout.main_page_web_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree inflated from this layout. It throws a NullPointerException naming the
   * first missing id, and a ClassCastException if the root or a child has another class than
   * declared.
   */
  @NonNull
  public static MainPageWebContainerBinding bind(@NonNull View rootView) {
    // Each lookup step assigns this before it can break, so after the block it names the view that
    // was not found; the compiler's definite-assignment rule requires every break to come after
    // such an assignment.
    int id;
    missingId: {
      id = R.id.mpwc_choice_add_bookmark;
      // findChildViewById searches the subtrees under the root's children and returns null when
      // nothing matches. Its generic result is cast to the declared type here, so a view of
      // another class under this id fails with ClassCastException.
      AppCompatImageView mpwcChoiceAddBookmark = ViewBindings.findChildViewById(rootView, id);
      if (mpwcChoiceAddBookmark == null) {
        break missingId;
      }

      id = R.id.mpwc_choice_go_back;
      AppCompatImageView mpwcChoiceGoBack = ViewBindings.findChildViewById(rootView, id);
      if (mpwcChoiceGoBack == null) {
        break missingId;
      }

      id = R.id.mpwc_choice_go_forward;
      AppCompatImageView mpwcChoiceGoForward = ViewBindings.findChildViewById(rootView, id);
      if (mpwcChoiceGoForward == null) {
        break missingId;
      }

      id = R.id.mpwc_choice_main;
      ConstraintLayout mpwcChoiceMain = ViewBindings.findChildViewById(rootView, id);
      if (mpwcChoiceMain == null) {
        break missingId;
      }

      id = R.id.mpwc_choice_more;
      AppCompatImageView mpwcChoiceMore = ViewBindings.findChildViewById(rootView, id);
      if (mpwcChoiceMore == null) {
        break missingId;
      }

      id = R.id.mpwc_choice_separator;
      View mpwcChoiceSeparator = ViewBindings.findChildViewById(rootView, id);
      if (mpwcChoiceSeparator == null) {
        break missingId;
      }

      id = R.id.mpwc_choice_show_web_view_list;
      ConstraintLayout mpwcChoiceShowWebViewList = ViewBindings.findChildViewById(rootView, id);
      if (mpwcChoiceShowWebViewList == null) {
        break missingId;
      }

      id = R.id.mpwc_choice_show_web_view_list_text;
      AppCompatTextView mpwcChoiceShowWebViewListText = ViewBindings.findChildViewById(rootView, id);
      if (mpwcChoiceShowWebViewListText == null) {
        break missingId;
      }

      id = R.id.mpwc_choose_favicon;
      FrameLayout mpwcChooseFavicon = ViewBindings.findChildViewById(rootView, id);
      if (mpwcChooseFavicon == null) {
        break missingId;
      }

      // findChildViewById only looks below the root, so this field comes from a direct cast
      // instead; no id is set here because this step cannot break.
      ConstraintLayout mpwcMain = (ConstraintLayout) rootView;

      id = R.id.mpwc_progress_bar;
      ProgressBar mpwcProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mpwcProgressBar == null) {
        break missingId;
      }

      id = R.id.mpwc_web_view_layout;
      FrameLayout mpwcWebViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (mpwcWebViewLayout == null) {
        break missingId;
      }

      id = R.id.mpwc_web_view_main;
      ConstraintLayout mpwcWebViewMain = ViewBindings.findChildViewById(rootView, id);
      if (mpwcWebViewMain == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; rootView is passed twice, as the
      // binding's root and as mpwcMain.
      return new MainPageWebContainerBinding((ConstraintLayout) rootView, mpwcChoiceAddBookmark,
          mpwcChoiceGoBack, mpwcChoiceGoForward, mpwcChoiceMain, mpwcChoiceMore,
          mpwcChoiceSeparator, mpwcChoiceShowWebViewList, mpwcChoiceShowWebViewListText,
          mpwcChooseFavicon, mpwcMain, mpwcProgressBar, mpwcWebViewLayout, mpwcWebViewMain);
    }
    // getResourceName turns the numeric id into text of the form package:id/entry, e.g. ending in
    // id/mpwc_progress_bar when the progress bar is absent; lookups stop at the first gap, so only
    // one missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
