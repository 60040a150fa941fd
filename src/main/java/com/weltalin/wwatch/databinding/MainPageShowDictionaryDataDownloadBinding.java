/*
 * Binds the views of the main_page_show_dictionary_data_download layout to typed fields, so
 * callers never look children up themselves. Both inflate methods inflate the layout and pass its
 * root to bind; a caller may also call bind on a view that is already inflated. bind looks up
 * sixteen children by id in a fixed order and builds an instance only when all of them are found.
 * The first absent id stops the search, and a NullPointerException names that resource. An
 * instance holds only the root and these view references, and getRoot returns the root.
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

public final class MainPageShowDictionaryDataDownloadBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the same object given to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView mpsdddBack;

  @NonNull
  public final ConstraintLayout mpsdddContent;

  @NonNull
  public final ConstraintLayout mpsdddExplantion;

  @NonNull
  public final AppCompatTextView mpsdddExplantionText;

  @NonNull
  public final AppCompatTextView mpsdddExplantionTitle;

  /**
   * Declared as the app's own view class, so the layout element with this id must be that class or
   * a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageViewWithSpeakerAnim mpsdddPlayerSpeaker;

  @NonNull
  public final ConstraintLayout mpsdddSampleSentence;

  @NonNull
  public final ConstraintLayout mpsdddSampleSentenceExplantion;

  @NonNull
  public final AppCompatTextView mpsdddSampleSentenceExplantionText;

  @NonNull
  public final AppCompatTextView mpsdddSampleSentenceExplantionTitle;

  @NonNull
  public final AppCompatTextView mpsdddSampleSentenceText;

  @NonNull
  public final AppCompatTextView mpsdddSampleSentenceTitle;

  @NonNull
  public final ConstraintLayout mpsdddTitleBar;

  @NonNull
  public final ConstraintLayout mpsdddTrans;

  @NonNull
  public final AppCompatTextView mpsdddTransSource;

  @NonNull
  public final AppCompatTextView mpsdddTransTranslation;

  /**
   * Private, so instances exist only through bind, which has already rejected every null; the
   * constructor only stores what it receives and checks nothing.
   */
  private MainPageShowDictionaryDataDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mpsdddBack, @NonNull ConstraintLayout mpsdddContent,
      @NonNull ConstraintLayout mpsdddExplantion, @NonNull AppCompatTextView mpsdddExplantionText,
      @NonNull AppCompatTextView mpsdddExplantionTitle,
      @NonNull ImageViewWithSpeakerAnim mpsdddPlayerSpeaker,
      @NonNull ConstraintLayout mpsdddSampleSentence,
      @NonNull ConstraintLayout mpsdddSampleSentenceExplantion,
      @NonNull AppCompatTextView mpsdddSampleSentenceExplantionText,
      @NonNull AppCompatTextView mpsdddSampleSentenceExplantionTitle,
      @NonNull AppCompatTextView mpsdddSampleSentenceText,
      @NonNull AppCompatTextView mpsdddSampleSentenceTitle,
      @NonNull ConstraintLayout mpsdddTitleBar, @NonNull ConstraintLayout mpsdddTrans,
      @NonNull AppCompatTextView mpsdddTransSource,
      @NonNull AppCompatTextView mpsdddTransTranslation) {
    this.rootView = rootView;
    this.mpsdddBack = mpsdddBack;
    this.mpsdddContent = mpsdddContent;
    this.mpsdddExplantion = mpsdddExplantion;
    this.mpsdddExplantionText = mpsdddExplantionText;
    this.mpsdddExplantionTitle = mpsdddExplantionTitle;
    this.mpsdddPlayerSpeaker = mpsdddPlayerSpeaker;
    this.mpsdddSampleSentence = mpsdddSampleSentence;
    this.mpsdddSampleSentenceExplantion = mpsdddSampleSentenceExplantion;
    this.mpsdddSampleSentenceExplantionText = mpsdddSampleSentenceExplantionText;
    this.mpsdddSampleSentenceExplantionTitle = mpsdddSampleSentenceExplantionTitle;
    this.mpsdddSampleSentenceText = mpsdddSampleSentenceText;
    this.mpsdddSampleSentenceTitle = mpsdddSampleSentenceTitle;
    this.mpsdddTitleBar = mpsdddTitleBar;
    this.mpsdddTrans = mpsdddTrans;
    this.mpsdddTransSource = mpsdddTransSource;
    this.mpsdddTransTranslation = mpsdddTransTranslation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root element's layout_ attributes are not turned into LayoutParams, so
   * whoever later adds this view decides its size.
   */
  @NonNull
  public static MainPageShowDictionaryDataDownloadBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageShowDictionaryDataDownloadBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because with true LayoutInflater returns the parent instead of
    // the inflated root, and bind needs the root. parent is still passed so the root's
    // LayoutParams are built for it.
    View root = inflater.inflate(R.layout.main_page_show_dictionary_data_download, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that contains every listed id; the cast at construction
   * enforces the type.
   */
  @NonNull
  public static MainPageShowDictionaryDataDownloadBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Each found view falls through to the next lookup. A break is the only way to reach the error
    // code after the block, and success returns from inside the block.
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the id that failed.
      // For example, if mpsddd_content is absent, the second check breaks while id equals
      // R.id.mpsddd_content.
      id = R.id.mpsddd_back;
      AppCompatImageView mpsdddBack = ViewBindings.findChildViewById(rootView, id);
      if (mpsdddBack == null) {
        break missingId;
      }

      id = R.id.mpsddd_content;
      ConstraintLayout mpsdddContent = ViewBindings.findChildViewById(rootView, id);
      if (mpsdddContent == null) {
        break missingId;
      }

      id = R.id.mpsddd_explantion;
      ConstraintLayout mpsdddExplantion = ViewBindings.findChildViewById(rootView, id);
      if (mpsdddExplantion == null) {
        break missingId;
      }

      id = R.id.mpsddd_explantion_text;
      AppCompatTextView mpsdddExplantionText = ViewBindings.findChildViewById(rootView, id);
      if (mpsdddExplantionText == null) {
        break missingId;
      }

      id = R.id.mpsddd_explantion_title;
      AppCompatTextView mpsdddExplantionTitle = ViewBindings.findChildViewById(rootView, id);
      if (mpsdddExplantionTitle == null) {
        break missingId;
      }

      id = R.id.mpsddd_player_speaker;
      ImageViewWithSpeakerAnim mpsdddPlayerSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (mpsdddPlayerSpeaker == null) {
        break missingId;
      }

      id = R.id.mpsddd_sample_sentence;
      ConstraintLayout mpsdddSampleSentence = ViewBindings.findChildViewById(rootView, id);
      if (mpsdddSampleSentence == null) {
        break missingId;
      }

      id = R.id.mpsddd_sample_sentence_explantion;
      ConstraintLayout mpsdddSampleSentenceExplantion = ViewBindings.findChildViewById(rootView, id);
      if (mpsdddSampleSentenceExplantion == null) {
        break missingId;
      }

      id = R.id.mpsddd_sample_sentence_explantion_text;
      AppCompatTextView mpsdddSampleSentenceExplantionText = ViewBindings.findChildViewById(rootView, id);
      if (mpsdddSampleSentenceExplantionText == null) {
        break missingId;
      }

      id = R.id.mpsddd_sample_sentence_explantion_title;
      AppCompatTextView mpsdddSampleSentenceExplantionTitle = ViewBindings.findChildViewById(rootView, id);
      if (mpsdddSampleSentenceExplantionTitle == null) {
        break missingId;
      }

      id = R.id.mpsddd_sample_sentence_text;
      AppCompatTextView mpsdddSampleSentenceText = ViewBindings.findChildViewById(rootView, id);
      if (mpsdddSampleSentenceText == null) {
        break missingId;
      }

      id = R.id.mpsddd_sample_sentence_title;
      AppCompatTextView mpsdddSampleSentenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (mpsdddSampleSentenceTitle == null) {
        break missingId;
      }

      id = R.id.mpsddd_title_bar;
      ConstraintLayout mpsdddTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (mpsdddTitleBar == null) {
        break missingId;
      }

      id = R.id.mpsddd_trans;
      ConstraintLayout mpsdddTrans = ViewBindings.findChildViewById(rootView, id);
      if (mpsdddTrans == null) {
        break missingId;
      }

      id = R.id.mpsddd_trans_source;
      AppCompatTextView mpsdddTransSource = ViewBindings.findChildViewById(rootView, id);
      if (mpsdddTransSource == null) {
        break missingId;
      }

      id = R.id.mpsddd_trans_translation;
      AppCompatTextView mpsdddTransTranslation = ViewBindings.findChildViewById(rootView, id);
      if (mpsdddTransTranslation == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new MainPageShowDictionaryDataDownloadBinding((ConstraintLayout) rootView, mpsdddBack,
          mpsdddContent, mpsdddExplantion, mpsdddExplantionText, mpsdddExplantionTitle,
          mpsdddPlayerSpeaker, mpsdddSampleSentence, mpsdddSampleSentenceExplantion,
          mpsdddSampleSentenceExplantionText, mpsdddSampleSentenceExplantionTitle,
          mpsdddSampleSentenceText, mpsdddSampleSentenceTitle, mpsdddTitleBar, mpsdddTrans,
          mpsdddTransSource, mpsdddTransTranslation);
    }
    // getResourceName returns the full package:type/entry name, so the message shows a readable
    // name ending in id/mpsddd_content rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here ensures no instance is ever built with a null field, which is what the @NonNull
    // annotations promise.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
