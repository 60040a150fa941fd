/*
 * Wraps an inflated main_page_choose_pronunciation_view layout: a RelativeLayout root holding a
 * check image and a pronunciation text view, both kept as final fields. inflate builds the layout
 * and passes the root to bind, which resolves the two ids in order and throws naming the first one
 * absent.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class MainPageChoosePronunciationViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed AppCompatImageView, so the view with mpcpv_check must be that class or a subclass,
   * otherwise bind's assignment throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView mpcpvCheck;

  @NonNull
  public final TextView mpcpvPronunciation;

  private MainPageChoosePronunciationViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView mpcpvCheck, @NonNull TextView mpcpvPronunciation) {
    this.rootView = rootView;
    this.mpcpvCheck = mpcpvCheck;
    this.mpcpvPronunciation = mpcpvPronunciation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageChoosePronunciationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageChoosePronunciationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root expected by bind; parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.main_page_choose_pronunciation_view, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageChoosePronunciationViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.mpcpv_check;
      AppCompatImageView mpcpvCheck = ViewBindings.findChildViewById(rootView, id);
      if (mpcpvCheck == null) {
        break missingId;
      }

      id = R.id.mpcpv_pronunciation;
      TextView mpcpvPronunciation = ViewBindings.findChildViewById(rootView, id);
      if (mpcpvPronunciation == null) {
        break missingId;
      }

      // The root cast runs last, after both children were found, so a wrong root type surfaces as
      // ClassCastException.
      return new MainPageChoosePronunciationViewBinding((RelativeLayout) rootView, mpcpvCheck,
          mpcpvPronunciation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
