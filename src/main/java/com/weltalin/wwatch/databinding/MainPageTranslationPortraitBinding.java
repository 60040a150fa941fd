/*
 * Wraps the main_page_translation_portrait layout, whose ConstraintLayout root holds close and
 * expand image views, a RecyclerView, a background view and two inner ConstraintLayouts. Inflating
 * goes through inflate, which always ends in bind. bind can also be used on a tree built
 * elsewhere. Each child is found by id in a fixed order, and the binding exists only if all of
 * them are present. Otherwise bind throws with the resource name of the first missing id.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class MainPageTranslationPortraitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView mptpCloseButton;

  @NonNull
  public final AppCompatImageView mptpExpandButton;

  @NonNull
  public final RecyclerView mptpTrans;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View mptpTransBack;

  @NonNull
  public final ConstraintLayout mptpTransContent;

  @NonNull
  public final ConstraintLayout mptpTransTitle;

  /**
   * Only bind calls this, so every argument has already been checked for null.
   */
  private MainPageTranslationPortraitBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mptpCloseButton,
      @NonNull AppCompatImageView mptpExpandButton, @NonNull RecyclerView mptpTrans,
      @NonNull View mptpTransBack, @NonNull ConstraintLayout mptpTransContent,
      @NonNull ConstraintLayout mptpTransTitle) {
    this.rootView = rootView;
    this.mptpCloseButton = mptpCloseButton;
    this.mptpExpandButton = mptpExpandButton;
    this.mptpTrans = mptpTrans;
    this.mptpTransBack = mptpTransBack;
    this.mptpTransContent = mptpTransContent;
    this.mptpTransTitle = mptpTransTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageTranslationPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root-level layout_ attributes are not applied, and adding the root to a
    // container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageTranslationPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attach stays false so the inflater returns the
    // inflated root, which is added by hand below when requested.
    View root = inflater.inflate(R.layout.main_page_translation_portrait, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageTranslationPortraitBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.mptp_close_button;
      // The first null lookup ends the block, and none of the later ids are checked.
      AppCompatImageView mptpCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (mptpCloseButton == null) {
        break missingId;
      }

      id = R.id.mptp_expand_button;
      AppCompatImageView mptpExpandButton = ViewBindings.findChildViewById(rootView, id);
      if (mptpExpandButton == null) {
        break missingId;
      }

      id = R.id.mptp_trans;
      RecyclerView mptpTrans = ViewBindings.findChildViewById(rootView, id);
      if (mptpTrans == null) {
        break missingId;
      }

      id = R.id.mptp_trans_back;
      // Any view type with this id satisfies the lookup, because the result is kept as a plain
      // View.
      View mptpTransBack = ViewBindings.findChildViewById(rootView, id);
      if (mptpTransBack == null) {
        break missingId;
      }

      id = R.id.mptp_trans_content;
      ConstraintLayout mptpTransContent = ViewBindings.findChildViewById(rootView, id);
      if (mptpTransContent == null) {
        break missingId;
      }

      id = R.id.mptp_trans_title;
      ConstraintLayout mptpTransTitle = ViewBindings.findChildViewById(rootView, id);
      if (mptpTransTitle == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout. Any other type throws
      // ClassCastException, even though all lookups passed.
      return new MainPageTranslationPortraitBinding((ConstraintLayout) rootView, mptpCloseButton,
          mptpExpandButton, mptpTrans, mptpTransBack, mptpTransContent, mptpTransTitle);
    }
    // For example, if only mptp_trans_content is absent, the five-view sequence stops at it. id
    // holds R.id.mptp_trans_content, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
