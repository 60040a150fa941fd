/*
 * Keeps the nine views of the main_page_history_word_data layout, under a RelativeLayout root, as
 * final fields filled in one pass. inflate creates the tree from the layout and passes it to bind.
 * bind looks up each id in a fixed order and stops at the first null, throwing
 * NullPointerException that names that id; otherwise it casts the root and calls the private
 * constructor. getRoot returns that same root, so the binding and its views stay tied to one tree.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;
import com.weltalin.wwatch.customViews.ImageViewWithSpeakerAnim;

public final class MainPageHistoryWordDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mphwdContext;

  @NonNull
  public final TextView mphwdDefinition;

  @NonNull
  public final TextView mphwdIpa;

  @NonNull
  public final TextView mphwdName;

  @NonNull
  public final ImageViewWithSpeakerAnim mphwdPopMsgSourceSpeaker;

  @NonNull
  public final TextView mphwdSource;

  @NonNull
  public final ConstraintLayout mphwdSourceMain;

  @NonNull
  public final TextView mphwdSourceOther;

  /**
   * Looked up last, so a layout lacking only this view still runs all eight earlier lookups before
   * the throw.
   */
  @NonNull
  public final LinearLayout mphwlvSourceMain;

  /**
   * Private; bind is its only caller and passes the nine views in field order after all of them
   * are found.
   */
  private MainPageHistoryWordDataBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView mphwdContext, @NonNull TextView mphwdDefinition, @NonNull TextView mphwdIpa,
      @NonNull TextView mphwdName,
      @NonNull ImageViewWithSpeakerAnim mphwdPopMsgSourceSpeaker, @NonNull TextView mphwdSource,
      @NonNull ConstraintLayout mphwdSourceMain, @NonNull TextView mphwdSourceOther,
      @NonNull LinearLayout mphwlvSourceMain) {
    this.rootView = rootView;
    this.mphwdContext = mphwdContext;
    this.mphwdDefinition = mphwdDefinition;
    this.mphwdIpa = mphwdIpa;
    this.mphwdName = mphwdName;
    this.mphwdPopMsgSourceSpeaker = mphwdPopMsgSourceSpeaker;
    this.mphwdSource = mphwdSource;
    this.mphwdSourceMain = mphwdSourceMain;
    this.mphwdSourceOther = mphwdSourceOther;
    this.mphwlvSourceMain = mphwlvSourceMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageHistoryWordDataBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves root layout attributes unresolved and the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageHistoryWordDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here; attaching happens through addView, so true with a null parent
    // throws NullPointerException there.
    View root = inflater.inflate(R.layout.main_page_history_word_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageHistoryWordDataBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw with id still set. For example, if mphwd_source
    // returns null, five views were already found, the last three lookups are skipped, and the
    // message names mphwd_source.
    missingId: {
      id = R.id.mphwd_context;
      TextView mphwdContext = ViewBindings.findChildViewById(rootView, id);
      if (mphwdContext == null) {
        break missingId;
      }

      id = R.id.mphwd_definition;
      TextView mphwdDefinition = ViewBindings.findChildViewById(rootView, id);
      if (mphwdDefinition == null) {
        break missingId;
      }

      id = R.id.mphwd_ipa;
      TextView mphwdIpa = ViewBindings.findChildViewById(rootView, id);
      if (mphwdIpa == null) {
        break missingId;
      }

      id = R.id.mphwd_name;
      TextView mphwdName = ViewBindings.findChildViewById(rootView, id);
      if (mphwdName == null) {
        break missingId;
      }

      id = R.id.mphwd_pop_msg_source_speaker;
      // A view with this id that is not an ImageViewWithSpeakerAnim gives ClassCastException
      // rather than the missing-id message.
      ImageViewWithSpeakerAnim mphwdPopMsgSourceSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (mphwdPopMsgSourceSpeaker == null) {
        break missingId;
      }

      id = R.id.mphwd_source;
      TextView mphwdSource = ViewBindings.findChildViewById(rootView, id);
      if (mphwdSource == null) {
        break missingId;
      }

      id = R.id.mphwd_source_main;
      ConstraintLayout mphwdSourceMain = ViewBindings.findChildViewById(rootView, id);
      if (mphwdSourceMain == null) {
        break missingId;
      }

      id = R.id.mphwd_source_other;
      TextView mphwdSourceOther = ViewBindings.findChildViewById(rootView, id);
      if (mphwdSourceOther == null) {
        break missingId;
      }

      id = R.id.mphwlv_source_main;
      LinearLayout mphwlvSourceMain = ViewBindings.findChildViewById(rootView, id);
      if (mphwlvSourceMain == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root of the layout is not a RelativeLayout.
      return new MainPageHistoryWordDataBinding((RelativeLayout) rootView, mphwdContext,
          mphwdDefinition, mphwdIpa, mphwdName, mphwdPopMsgSourceSpeaker, mphwdSource,
          mphwdSourceMain, mphwdSourceOther, mphwlvSourceMain);
    }
    // Turns the int id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
