/*
 * Holds typed references to the views of the main_page_dictionary_create layout: two CardViews,
 * mpdcCreateWordFromDictionary and mpdcCreateWordFromWoodpecker, each with its own image and text.
 * Both inflate overloads inflate the layout without attaching it through the inflater, optionally
 * add it to the parent, and hand the root to bind. bind looks up all six children by id, one after
 * another, and constructs the binding only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class MainPageDictionaryCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView mpdcCreateWordFromDictionary;

  @NonNull
  public final AppCompatImageView mpdcCreateWordFromDictionaryImg;

  @NonNull
  public final AppCompatTextView mpdcCreateWordFromDictionaryText;

  @NonNull
  public final CardView mpdcCreateWordFromWoodpecker;

  @NonNull
  public final AppCompatImageView mpdcCreateWordFromWoodpeckerImg;

  @NonNull
  public final AppCompatTextView mpdcCreateWordFromWoodpeckerText;

  private MainPageDictionaryCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView mpdcCreateWordFromDictionary,
      @NonNull AppCompatImageView mpdcCreateWordFromDictionaryImg,
      @NonNull AppCompatTextView mpdcCreateWordFromDictionaryText,
      @NonNull CardView mpdcCreateWordFromWoodpecker,
      @NonNull AppCompatImageView mpdcCreateWordFromWoodpeckerImg,
      @NonNull AppCompatTextView mpdcCreateWordFromWoodpeckerText) {
    this.rootView = rootView;
    this.mpdcCreateWordFromDictionary = mpdcCreateWordFromDictionary;
    this.mpdcCreateWordFromDictionaryImg = mpdcCreateWordFromDictionaryImg;
    this.mpdcCreateWordFromDictionaryText = mpdcCreateWordFromDictionaryText;
    this.mpdcCreateWordFromWoodpecker = mpdcCreateWordFromWoodpecker;
    this.mpdcCreateWordFromWoodpeckerImg = mpdcCreateWordFromWoodpeckerImg;
    this.mpdcCreateWordFromWoodpeckerText = mpdcCreateWordFromWoodpeckerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageDictionaryCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and attachToParent false. The root therefore has no parent-supplied
    // layout params until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageDictionaryCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as this layout's root, which
    // bind expects. The parent is used only to build layout params for the root.
    View root = inflater.inflate(R.layout.main_page_dictionary_create, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent reaches this call and throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageDictionaryCreateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The six lookups go Dictionary card, its image, its text, then Woodpecker card, its image,
    // its text. id always holds the one being tried, so a break reports the earliest missing view
    // in that order.
    missingId: {
      id = R.id.mpdc_create_word_from_dictionary;
      CardView mpdcCreateWordFromDictionary = ViewBindings.findChildViewById(rootView, id);
      if (mpdcCreateWordFromDictionary == null) {
        break missingId;
      }

      id = R.id.mpdc_create_word_from_dictionary_img;
      // The generic lookup result is cast to AppCompatImageView on assignment. A different view
      // class with this id throws ClassCastException.
      AppCompatImageView mpdcCreateWordFromDictionaryImg = ViewBindings.findChildViewById(rootView, id);
      if (mpdcCreateWordFromDictionaryImg == null) {
        break missingId;
      }

      id = R.id.mpdc_create_word_from_dictionary_text;
      AppCompatTextView mpdcCreateWordFromDictionaryText = ViewBindings.findChildViewById(rootView, id);
      if (mpdcCreateWordFromDictionaryText == null) {
        break missingId;
      }

      id = R.id.mpdc_create_word_from_woodpecker;
      CardView mpdcCreateWordFromWoodpecker = ViewBindings.findChildViewById(rootView, id);
      if (mpdcCreateWordFromWoodpecker == null) {
        break missingId;
      }

      id = R.id.mpdc_create_word_from_woodpecker_img;
      AppCompatImageView mpdcCreateWordFromWoodpeckerImg = ViewBindings.findChildViewById(rootView, id);
      if (mpdcCreateWordFromWoodpeckerImg == null) {
        break missingId;
      }

      id = R.id.mpdc_create_word_from_woodpecker_text;
      AppCompatTextView mpdcCreateWordFromWoodpeckerText = ViewBindings.findChildViewById(rootView, id);
      if (mpdcCreateWordFromWoodpeckerText == null) {
        break missingId;
      }

      // The two cards, the two images and the two texts each share a type, so swapping a
      // same-typed pair here or in the constructor still compiles. Keep the argument order
      // matching the parameter order.
      return new MainPageDictionaryCreateBinding((ConstraintLayout) rootView,
          mpdcCreateWordFromDictionary, mpdcCreateWordFromDictionaryImg,
          mpdcCreateWordFromDictionaryText, mpdcCreateWordFromWoodpecker,
          mpdcCreateWordFromWoodpeckerImg, mpdcCreateWordFromWoodpeckerText);
    }
    // The message carries the resource name of the id held when the block was left, which is the
    // first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
