/*
 * Binds a small layout whose FrameLayout root contains one TextView, exposed as vstvlcvText.
 * inflate loads R.layout.v_slide_target_view_language_choose_view and calls bind. bind finds the
 * TextView by ID and returns the binding, or throws NullPointerException naming vstvlcv_text when
 * it is absent.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class VSlideTargetViewLanguageChooseViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView vstvlcvText;

  private VSlideTargetViewLanguageChooseViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView vstvlcvText) {
    this.rootView = rootView;
    this.vstvlcvText = vstvlcvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VSlideTargetViewLanguageChooseViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VSlideTargetViewLanguageChooseViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below, and only if it was
    // requested.
    View root = inflater.inflate(R.layout.v_slide_target_view_language_choose_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VSlideTargetViewLanguageChooseViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its ID.
    int id;
    // There is only one lookup, so a break can only come from vstvlcv_text and the thrown message
    // always names that ID.
    missingId: {
      id = R.id.vstvlcv_text;
      TextView vstvlcvText = ViewBindings.findChildViewById(rootView, id);
      if (vstvlcvText == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here instead of the missing-ID
      // exception.
      return new VSlideTargetViewLanguageChooseViewBinding((FrameLayout) rootView, vstvlcvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
