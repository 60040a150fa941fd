/*
 * Binds the main_page_first_time_show_msg layout: a RelativeLayout root and two FrameLayout
 * children, looked up once by bind and kept as final fields. The inflate methods create the tree
 * and pass it to bind. bind throws NullPointerException naming the first of the two ids it cannot
 * find, and otherwise casts the root to RelativeLayout.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class MainPageFirstTimeShowMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout mpftsmExitBg;

  @NonNull
  public final FrameLayout mpftsmPopMsg;

  private MainPageFirstTimeShowMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout mpftsmExitBg, @NonNull FrameLayout mpftsmPopMsg) {
    this.rootView = rootView;
    this.mpftsmExitBg = mpftsmExitBg;
    this.mpftsmPopMsg = mpftsmPopMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageFirstTimeShowMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageFirstTimeShowMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does so when asked, and throws if parent is null.
    View root = inflater.inflate(R.layout.main_page_first_time_show_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageFirstTimeShowMsgBinding bind(@NonNull View rootView) {
    int id;
    // If mpftsm_exit_bg is missing, mpftsm_pop_msg is never looked up, because the break leaves
    // the block at once.
    missingId: {
      id = R.id.mpftsm_exit_bg;
      FrameLayout mpftsmExitBg = ViewBindings.findChildViewById(rootView, id);
      if (mpftsmExitBg == null) {
        break missingId;
      }

      id = R.id.mpftsm_pop_msg;
      FrameLayout mpftsmPopMsg = ViewBindings.findChildViewById(rootView, id);
      if (mpftsmPopMsg == null) {
        break missingId;
      }

      // Throws ClassCastException here if the layout root is not a RelativeLayout.
      return new MainPageFirstTimeShowMsgBinding((RelativeLayout) rootView, mpftsmExitBg,
          mpftsmPopMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
