/*
 * Wraps the first_choose_language_view layout, a ConstraintLayout root with one required TextView,
 * using the same inflate-then-bind flow. Both inflate methods inflate the root detached,
 * optionally add it to the parent, and call bind. bind looks up fclv_content and throws a
 * NullPointerException naming that id if it is absent.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class FirstChooseLanguageViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fclvContent;

  private FirstChooseLanguageViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fclvContent) {
    this.rootView = rootView;
    this.fclvContent = fclvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstChooseLanguageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirstChooseLanguageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.first_choose_language_view, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstChooseLanguageViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fclv_content;
      TextView fclvContent = ViewBindings.findChildViewById(rootView, id);
      if (fclvContent == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the text view is found, so a missing
      // fclv_content is reported before any wrong root class.
      return new FirstChooseLanguageViewBinding((ConstraintLayout) rootView, fclvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
