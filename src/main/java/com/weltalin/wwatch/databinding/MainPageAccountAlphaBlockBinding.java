/*
 * Wraps the main_page_account_alpha_block layout, which has no named children: only its
 * RelativeLayout root is kept and returned by `getRoot`. The `inflate` overloads build the tree
 * and pass it to `bind`, which checks the root for null and casts it.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltalin.wwatch.R;

public final class MainPageAccountAlphaBlockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private MainPageAccountAlphaBlockBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageAccountAlphaBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageAccountAlphaBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so `root` is this layout's own root; addView below performs
    // any attachment.
    View root = inflater.inflate(R.layout.main_page_account_alpha_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageAccountAlphaBlockBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a RelativeLayout.
    return new MainPageAccountAlphaBlockBinding((RelativeLayout) rootView);
  }
}
