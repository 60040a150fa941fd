/*
 * Holds typed references to the views of the main_page_dictionary layout: a ConstraintLayout root
 * with a ViewPager2 content area, a separator view and a LinearLayoutCompat tab strip. Callers
 * build an instance through inflate, which inflates the layout and delegates to bind, or call bind
 * on a root they already have. bind fails with a named exception when any of the three children is
 * missing, so the public fields are set once and never null.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.weltalin.wwatch.R;

public final class MainPageDictionaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 mpdContent;

  @NonNull
  public final View mpdSeparator;

  @NonNull
  public final LinearLayoutCompat mpdTab;

  private MainPageDictionaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 mpdContent, @NonNull View mpdSeparator,
      @NonNull LinearLayoutCompat mpdTab) {
    this.rootView = rootView;
    this.mpdContent = mpdContent;
    this.mpdSeparator = mpdSeparator;
    this.mpdTab = mpdTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageDictionaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached anywhere.
    // The caller adds getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageDictionaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent. The parent, if
    // given, only supplies layout params; attaching happens below.
    View root = inflater.inflate(R.layout.main_page_dictionary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageDictionaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Children are checked in the order content, separator, tab. id keeps the last one tried, so
    // the exception names the first one that is absent.
    missingId: {
      id = R.id.mpd_content;
      ViewPager2 mpdContent = ViewBindings.findChildViewById(rootView, id);
      if (mpdContent == null) {
        break missingId;
      }

      id = R.id.mpd_separator;
      View mpdSeparator = ViewBindings.findChildViewById(rootView, id);
      if (mpdSeparator == null) {
        break missingId;
      }

      id = R.id.mpd_tab;
      LinearLayoutCompat mpdTab = ViewBindings.findChildViewById(rootView, id);
      if (mpdTab == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind is handed a root that is not a
      // ConstraintLayout.
      return new MainPageDictionaryBinding((ConstraintLayout) rootView, mpdContent, mpdSeparator,
          mpdTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
