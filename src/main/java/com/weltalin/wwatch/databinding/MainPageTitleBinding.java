/*
 * Gives typed access to the views of the main_page_title layout, whose root is a ConstraintLayout
 * holding a search field, its surrounding layout and icon views. The inflate overloads create the
 * tree and pass it to bind. bind resolves each child by id in a fixed order and builds the binding
 * only when all of them are present. Otherwise it throws, naming the first id it could not find.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.weltalin.wwatch.R;

public final class MainPageTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mptEditMain;

  @NonNull
  public final AppCompatImageView mptIconSearch;

  @NonNull
  public final TextInputEditText mptSearch;

  @NonNull
  public final TextInputLayout mptSearchLayout;

  @NonNull
  public final AppCompatImageView mptSettings;

  @NonNull
  public final AppCompatImageView mptTitle;

  /**
   * Private, so bind is the only way to get an instance, and the arguments are all non-null by the
   * time it runs.
   */
  private MainPageTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mptEditMain, @NonNull AppCompatImageView mptIconSearch,
      @NonNull TextInputEditText mptSearch, @NonNull TextInputLayout mptSearchLayout,
      @NonNull AppCompatImageView mptSettings, @NonNull AppCompatImageView mptTitle) {
    this.rootView = rootView;
    this.mptEditMain = mptEditMain;
    this.mptIconSearch = mptIconSearch;
    this.mptSearch = mptSearch;
    this.mptSearchLayout = mptSearchLayout;
    this.mptSettings = mptSettings;
    this.mptTitle = mptTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root-level layout_ attributes of the layout are not applied. The returned
    // root has to be added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here even when a parent is given, so the parent only supplies layout
    // params. The method then returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.main_page_title, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageTitleBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.mpt_edit_main;
      // Lookups run in this fixed order, and the first null ends the block. Later views are not
      // checked at all, so only one missing id is ever reported.
      ConstraintLayout mptEditMain = ViewBindings.findChildViewById(rootView, id);
      if (mptEditMain == null) {
        break missingId;
      }

      id = R.id.mpt_icon_search;
      AppCompatImageView mptIconSearch = ViewBindings.findChildViewById(rootView, id);
      if (mptIconSearch == null) {
        break missingId;
      }

      id = R.id.mpt_search;
      TextInputEditText mptSearch = ViewBindings.findChildViewById(rootView, id);
      if (mptSearch == null) {
        break missingId;
      }

      id = R.id.mpt_search_layout;
      TextInputLayout mptSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (mptSearchLayout == null) {
        break missingId;
      }

      id = R.id.mpt_settings;
      AppCompatImageView mptSettings = ViewBindings.findChildViewById(rootView, id);
      if (mptSettings == null) {
        break missingId;
      }

      id = R.id.mpt_title;
      AppCompatImageView mptTitle = ViewBindings.findChildViewById(rootView, id);
      if (mptTitle == null) {
        break missingId;
      }

      // The root is cast without a check. A tree whose top view is not a ConstraintLayout throws
      // ClassCastException here, after all lookups have passed.
      return new MainPageTitleBinding((ConstraintLayout) rootView, mptEditMain, mptIconSearch,
          mptSearch, mptSearchLayout, mptSettings, mptTitle);
    }
    // For example, if mpt_search_layout is missing while the three views before it exist, id is
    // R.id.mpt_search_layout when the block is left, and the message shows its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
