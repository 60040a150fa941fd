/*
 * Gives typed access to the views of the main_page_show_dictionary_data_video layout. Inflation
 * and binding follow one path: either inflate method inflates the layout, may attach the root to a
 * parent, and then calls bind. bind resolves ten child ids in a fixed order and constructs the
 * object only if all of them exist. Otherwise it throws a NullPointerException naming the first
 * missing resource.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;
import com.weltalin.wwatch.customViews.ImageViewWithSpeakerAnim;

/**
 * Holds only final references, so one instance stays tied to the view tree it was bound to for as
 * long as it lives.
 */
public final class MainPageShowDictionaryDataVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView mpsddvBack;

  @NonNull
  public final ConstraintLayout mpsddvContent;

  @NonNull
  public final ConstraintLayout mpsddvExplantion;

  @NonNull
  public final AppCompatTextView mpsddvExplantionText;

  @NonNull
  public final AppCompatTextView mpsddvExplantionTitle;

  /**
   * The layout element with this id must be this custom view class or a subclass, or bind fails
   * with ClassCastException instead of the missing-id error.
   */
  @NonNull
  public final ImageViewWithSpeakerAnim mpsddvPlayerSpeaker;

  @NonNull
  public final ConstraintLayout mpsddvTitleBar;

  @NonNull
  public final ConstraintLayout mpsddvTrans;

  @NonNull
  public final AppCompatTextView mpsddvTransSource;

  @NonNull
  public final AppCompatTextView mpsddvTransTranslation;

  /**
   * Private, so instances come only from bind after every argument is known to be non-null.
   */
  private MainPageShowDictionaryDataVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mpsddvBack, @NonNull ConstraintLayout mpsddvContent,
      @NonNull ConstraintLayout mpsddvExplantion, @NonNull AppCompatTextView mpsddvExplantionText,
      @NonNull AppCompatTextView mpsddvExplantionTitle,
      @NonNull ImageViewWithSpeakerAnim mpsddvPlayerSpeaker,
      @NonNull ConstraintLayout mpsddvTitleBar, @NonNull ConstraintLayout mpsddvTrans,
      @NonNull AppCompatTextView mpsddvTransSource,
      @NonNull AppCompatTextView mpsddvTransTranslation) {
    this.rootView = rootView;
    this.mpsddvBack = mpsddvBack;
    this.mpsddvContent = mpsddvContent;
    this.mpsddvExplantion = mpsddvExplantion;
    this.mpsddvExplantionText = mpsddvExplantionText;
    this.mpsddvExplantionTitle = mpsddvExplantionTitle;
    this.mpsddvPlayerSpeaker = mpsddvPlayerSpeaker;
    this.mpsddvTitleBar = mpsddvTitleBar;
    this.mpsddvTrans = mpsddvTrans;
    this.mpsddvTransSource = mpsddvTransSource;
    this.mpsddvTransTranslation = mpsddvTransTranslation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageShowDictionaryDataVideoBinding inflate(LayoutInflater inflater) {
    // Passing a null parent with attachToParent false means the root's layout_ attributes are not
    // applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageShowDictionaryDataVideoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false here makes inflate return the layout's own root rather than the parent; attaching, if
    // wanted, happens by hand on the next lines.
    View root = inflater.inflate(R.layout.main_page_show_dictionary_data_video, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageShowDictionaryDataVideoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // A break out of this block leads to the error report, and the normal path returns from inside
    // the block.
    missingId: {
      // Setting id before each lookup means a break leaves it holding the failed id. For example,
      // a layout without mpsddv_title_bar breaks at the seventh check with id equal to
      // R.id.mpsddv_title_bar.
      id = R.id.mpsddv_back;
      AppCompatImageView mpsddvBack = ViewBindings.findChildViewById(rootView, id);
      if (mpsddvBack == null) {
        break missingId;
      }

      id = R.id.mpsddv_content;
      ConstraintLayout mpsddvContent = ViewBindings.findChildViewById(rootView, id);
      if (mpsddvContent == null) {
        break missingId;
      }

      id = R.id.mpsddv_explantion;
      ConstraintLayout mpsddvExplantion = ViewBindings.findChildViewById(rootView, id);
      if (mpsddvExplantion == null) {
        break missingId;
      }

      id = R.id.mpsddv_explantion_text;
      AppCompatTextView mpsddvExplantionText = ViewBindings.findChildViewById(rootView, id);
      if (mpsddvExplantionText == null) {
        break missingId;
      }

      id = R.id.mpsddv_explantion_title;
      AppCompatTextView mpsddvExplantionTitle = ViewBindings.findChildViewById(rootView, id);
      if (mpsddvExplantionTitle == null) {
        break missingId;
      }

      id = R.id.mpsddv_player_speaker;
      ImageViewWithSpeakerAnim mpsddvPlayerSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (mpsddvPlayerSpeaker == null) {
        break missingId;
      }

      id = R.id.mpsddv_title_bar;
      ConstraintLayout mpsddvTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (mpsddvTitleBar == null) {
        break missingId;
      }

      id = R.id.mpsddv_trans;
      ConstraintLayout mpsddvTrans = ViewBindings.findChildViewById(rootView, id);
      if (mpsddvTrans == null) {
        break missingId;
      }

      id = R.id.mpsddv_trans_source;
      AppCompatTextView mpsddvTransSource = ViewBindings.findChildViewById(rootView, id);
      if (mpsddvTransSource == null) {
        break missingId;
      }

      id = R.id.mpsddv_trans_translation;
      AppCompatTextView mpsddvTransTranslation = ViewBindings.findChildViewById(rootView, id);
      if (mpsddvTransTranslation == null) {
        break missingId;
      }

      // The root is cast only here, after all ten lookups, so a root of the wrong type that also
      // lacks an id reports the missing id first.
      return new MainPageShowDictionaryDataVideoBinding((ConstraintLayout) rootView, mpsddvBack,
          mpsddvContent, mpsddvExplantion, mpsddvExplantionText, mpsddvExplantionTitle,
          mpsddvPlayerSpeaker, mpsddvTitleBar, mpsddvTrans, mpsddvTransSource,
          mpsddvTransTranslation);
    }
    // The full resource name makes the message readable, for example ending in id/mpsddv_trans
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
