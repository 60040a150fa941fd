/*
 * Wraps an inflated popup-message layout and keeps a typed reference to each of its sixteen named
 * child views, so callers reach them as fields instead of repeating id lookups. Both inflate
 * methods build the view tree and hand its root to bind. bind is the only caller of the private
 * constructor. It resolves the ids in declaration order and throws on the first one it cannot
 * find, so any instance it returns has every field non-null. The root must be a ConstraintLayout,
 * because bind casts it before construction.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;
import com.weltalin.wwatch.customViews.ImageViewWithSpeakerAnim;

public final class MainPagePopMsgViewBinding implements ViewBinding {
  /**
   * The view that bind received; every child field below was found beneath it, and getRoot hands
   * it back with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mppmvActions;

  @NonNull
  public final AppCompatImageView mppmvAddHistoryAdd;

  @NonNull
  public final AppCompatImageView mppmvAddHistoryCheckbox;

  @NonNull
  public final ConstraintLayout mppmvAddHistoryStatus;

  @NonNull
  public final ConstraintLayout mppmvIpaAndName;

  @NonNull
  public final FrameLayout mppmvPopMsgDictDl;

  @NonNull
  public final FrameLayout mppmvPopMsgGoTranslation;

  @NonNull
  public final TextView mppmvPopMsgIpa;

  @NonNull
  public final AppCompatTextView mppmvPopMsgSource;

  @NonNull
  public final TextView mppmvPopMsgSourceFromWiki;

  @NonNull
  public final ConstraintLayout mppmvPopMsgSourceMain;

  @NonNull
  public final AppCompatTextView mppmvPopMsgSourceOther;

  @NonNull
  public final ImageViewWithSpeakerAnim mppmvPopMsgSourceSpeaker;

  @NonNull
  public final LinearLayout mppmvPopMsgSourceTextMain;

  @NonNull
  public final TextView mppmvPopMsgTrans;

  @NonNull
  public final AppCompatImageView mppmvSeeMore;

  /**
   * Only bind calls this, and only after every lookup succeeded, so each argument is non-null.
   * Several neighbouring parameters share a type (two AppCompatImageViews, two FrameLayouts), so a
   * swapped argument in bind would still compile and bind the wrong view.
   */
  private MainPagePopMsgViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mppmvActions, @NonNull AppCompatImageView mppmvAddHistoryAdd,
      @NonNull AppCompatImageView mppmvAddHistoryCheckbox,
      @NonNull ConstraintLayout mppmvAddHistoryStatus,
      @NonNull ConstraintLayout mppmvIpaAndName, @NonNull FrameLayout mppmvPopMsgDictDl,
      @NonNull FrameLayout mppmvPopMsgGoTranslation, @NonNull TextView mppmvPopMsgIpa,
      @NonNull AppCompatTextView mppmvPopMsgSource, @NonNull TextView mppmvPopMsgSourceFromWiki,
      @NonNull ConstraintLayout mppmvPopMsgSourceMain,
      @NonNull AppCompatTextView mppmvPopMsgSourceOther,
      @NonNull ImageViewWithSpeakerAnim mppmvPopMsgSourceSpeaker,
      @NonNull LinearLayout mppmvPopMsgSourceTextMain, @NonNull TextView mppmvPopMsgTrans,
      @NonNull AppCompatImageView mppmvSeeMore) {
    this.rootView = rootView;
    this.mppmvActions = mppmvActions;
    this.mppmvAddHistoryAdd = mppmvAddHistoryAdd;
    this.mppmvAddHistoryCheckbox = mppmvAddHistoryCheckbox;
    this.mppmvAddHistoryStatus = mppmvAddHistoryStatus;
    this.mppmvIpaAndName = mppmvIpaAndName;
    this.mppmvPopMsgDictDl = mppmvPopMsgDictDl;
    this.mppmvPopMsgGoTranslation = mppmvPopMsgGoTranslation;
    this.mppmvPopMsgIpa = mppmvPopMsgIpa;
    this.mppmvPopMsgSource = mppmvPopMsgSource;
    this.mppmvPopMsgSourceFromWiki = mppmvPopMsgSourceFromWiki;
    this.mppmvPopMsgSourceMain = mppmvPopMsgSourceMain;
    this.mppmvPopMsgSourceOther = mppmvPopMsgSourceOther;
    this.mppmvPopMsgSourceSpeaker = mppmvPopMsgSourceSpeaker;
    this.mppmvPopMsgSourceTextMain = mppmvPopMsgSourceTextMain;
    this.mppmvPopMsgTrans = mppmvPopMsgTrans;
    this.mppmvSeeMore = mppmvSeeMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact root passed to bind; after inflate with attachToParent true it is already
    // a child of that parent.
    return rootView;
  }

  @NonNull
  public static MainPagePopMsgViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against, so it
    // carries no layout params until a caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPagePopMsgViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the layout params be built for parent while
    // still returning the inflated root. With true, inflate would return parent itself and bind
    // would search the wrong view.
    View root = inflater.inflate(R.layout.main_page_pop_msg_view, parent, false);
    if (attachToParent) {
      // The root is added here, before bind runs. parent must be non-null whenever attachToParent
      // is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPagePopMsgViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // A break skips the return at the end of the block and falls through to the throw below, with
    // id still holding the failed lookup. The block can only be left by that break or by the
    // return.
    missingId: {
      id = R.id.mppmv_actions;
      // findChildViewById searches beneath rootView, not rootView itself. The result is assigned
      // to a typed local, so a view of another class under this id throws ClassCastException here
      // instead of yielding null.
      ConstraintLayout mppmvActions = ViewBindings.findChildViewById(rootView, id);
      if (mppmvActions == null) {
        break missingId;
      }

      id = R.id.mppmv_add_history_add;
      AppCompatImageView mppmvAddHistoryAdd = ViewBindings.findChildViewById(rootView, id);
      if (mppmvAddHistoryAdd == null) {
        break missingId;
      }

      id = R.id.mppmv_add_history_checkbox;
      AppCompatImageView mppmvAddHistoryCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (mppmvAddHistoryCheckbox == null) {
        break missingId;
      }

      id = R.id.mppmv_add_history_status;
      ConstraintLayout mppmvAddHistoryStatus = ViewBindings.findChildViewById(rootView, id);
      if (mppmvAddHistoryStatus == null) {
        break missingId;
      }

      id = R.id.mppmv_ipa_and_name;
      ConstraintLayout mppmvIpaAndName = ViewBindings.findChildViewById(rootView, id);
      if (mppmvIpaAndName == null) {
        break missingId;
      }

      id = R.id.mppmv_pop_msg_dict_dl;
      FrameLayout mppmvPopMsgDictDl = ViewBindings.findChildViewById(rootView, id);
      if (mppmvPopMsgDictDl == null) {
        break missingId;
      }

      id = R.id.mppmv_pop_msg_go_translation;
      FrameLayout mppmvPopMsgGoTranslation = ViewBindings.findChildViewById(rootView, id);
      if (mppmvPopMsgGoTranslation == null) {
        break missingId;
      }

      id = R.id.mppmv_pop_msg_ipa;
      TextView mppmvPopMsgIpa = ViewBindings.findChildViewById(rootView, id);
      if (mppmvPopMsgIpa == null) {
        break missingId;
      }

      id = R.id.mppmv_pop_msg_source;
      AppCompatTextView mppmvPopMsgSource = ViewBindings.findChildViewById(rootView, id);
      if (mppmvPopMsgSource == null) {
        break missingId;
      }

      id = R.id.mppmv_pop_msg_source_from_wiki;
      TextView mppmvPopMsgSourceFromWiki = ViewBindings.findChildViewById(rootView, id);
      if (mppmvPopMsgSourceFromWiki == null) {
        break missingId;
      }

      id = R.id.mppmv_pop_msg_source_main;
      ConstraintLayout mppmvPopMsgSourceMain = ViewBindings.findChildViewById(rootView, id);
      if (mppmvPopMsgSourceMain == null) {
        break missingId;
      }

      id = R.id.mppmv_pop_msg_source_other;
      AppCompatTextView mppmvPopMsgSourceOther = ViewBindings.findChildViewById(rootView, id);
      if (mppmvPopMsgSourceOther == null) {
        break missingId;
      }

      id = R.id.mppmv_pop_msg_source_speaker;
      ImageViewWithSpeakerAnim mppmvPopMsgSourceSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (mppmvPopMsgSourceSpeaker == null) {
        break missingId;
      }

      id = R.id.mppmv_pop_msg_source_text_main;
      LinearLayout mppmvPopMsgSourceTextMain = ViewBindings.findChildViewById(rootView, id);
      if (mppmvPopMsgSourceTextMain == null) {
        break missingId;
      }

      id = R.id.mppmv_pop_msg_trans;
      TextView mppmvPopMsgTrans = ViewBindings.findChildViewById(rootView, id);
      if (mppmvPopMsgTrans == null) {
        break missingId;
      }

      id = R.id.mppmv_see_more;
      AppCompatImageView mppmvSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (mppmvSeeMore == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new MainPagePopMsgViewBinding((ConstraintLayout) rootView, mppmvActions,
          mppmvAddHistoryAdd, mppmvAddHistoryCheckbox, mppmvAddHistoryStatus, mppmvIpaAndName,
          mppmvPopMsgDictDl, mppmvPopMsgGoTranslation, mppmvPopMsgIpa, mppmvPopMsgSource,
          mppmvPopMsgSourceFromWiki, mppmvPopMsgSourceMain, mppmvPopMsgSourceOther,
          mppmvPopMsgSourceSpeaker, mppmvPopMsgSourceTextMain, mppmvPopMsgTrans, mppmvSeeMore);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing
    // mppmv_actions gives a message ending in ":id/mppmv_actions". Only the first missing id is
    // reported, even if later ones are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
