/*
 * Binds the main_page_translation_page layout: a LinearLayout root holding a title area with a
 * close image and a RecyclerView for content. inflate creates the tree and forwards it to bind.
 * bind finds each child by id and either returns a binding with final references or throws, naming
 * the first absent id.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;
import com.weltalin.wwatch.customViews.WLImageView;

public final class MainPageTranslationPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mptpContent;

  @NonNull
  public final WLImageView mptpTitleClose;

  @NonNull
  public final RelativeLayout mptpTitleMain;

  /**
   * Called only from bind after all lookups succeed.
   */
  private MainPageTranslationPageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mptpContent, @NonNull WLImageView mptpTitleClose,
      @NonNull RelativeLayout mptpTitleMain) {
    this.rootView = rootView;
    this.mptpContent = mptpContent;
    this.mptpTitleClose = mptpTitleClose;
    this.mptpTitleMain = mptpTitleMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageTranslationPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches the root and supplies its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageTranslationPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params, because attach is false.
    // Attaching is done below, so the return value stays the inflated root.
    View root = inflater.inflate(R.layout.main_page_translation_page, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageTranslationPageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.mptp_content;
      // The order of lookups decides which id is reported when several views are missing. Here
      // mptp_content is checked first.
      RecyclerView mptpContent = ViewBindings.findChildViewById(rootView, id);
      if (mptpContent == null) {
        break missingId;
      }

      id = R.id.mptp_title_close;
      WLImageView mptpTitleClose = ViewBindings.findChildViewById(rootView, id);
      if (mptpTitleClose == null) {
        break missingId;
      }

      id = R.id.mptp_title_main;
      RelativeLayout mptpTitleMain = ViewBindings.findChildViewById(rootView, id);
      if (mptpTitleMain == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new MainPageTranslationPageBinding((LinearLayout) rootView, mptpContent,
          mptpTitleClose, mptpTitleMain);
    }
    // id is the id of the lookup that returned null. It is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
