/*
 * Holds typed references to the views of the main_page_choose_subtitle_view layout: a
 * RelativeLayout root with a checkmark image and a subtitle text. Both inflate overloads inflate
 * the layout and pass its root to bind, which can also be called on a root inflated elsewhere.
 * bind finds each child by id and throws if one is absent, so a built instance has no null views.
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

public final class MainPageChooseSubtitleViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView mpcsvCheckmark;

  @NonNull
  public final TextView mpcsvSubtitle;

  private MainPageChooseSubtitleViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView mpcsvCheckmark, @NonNull TextView mpcsvSubtitle) {
    this.rootView = rootView;
    this.mpcsvCheckmark = mpcsvCheckmark;
    this.mpcsvSubtitle = mpcsvSubtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageChooseSubtitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageChooseSubtitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that inflate returns the layout's own root, which is
    // what bind needs, instead of the parent. The parent is still passed so the root gets layout
    // params from it. Attaching is then done by hand.
    View root = inflater.inflate(R.layout.main_page_choose_subtitle_view, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so that case needs a non-null parent or addView
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageChooseSubtitleViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the first view not found.
    // If both views are missing, the checkmark is reported.
    missingId: {
      id = R.id.mpcsv_checkmark;
      AppCompatImageView mpcsvCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (mpcsvCheckmark == null) {
        break missingId;
      }

      id = R.id.mpcsv_subtitle;
      TextView mpcsvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (mpcsvSubtitle == null) {
        break missingId;
      }

      return new MainPageChooseSubtitleViewBinding((RelativeLayout) rootView, mpcsvCheckmark,
          mpcsvSubtitle);
    }
    // getResourceName turns the numeric id into a readable name of the form
    // package:id/mpcsv_subtitle for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
