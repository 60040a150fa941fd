/*
 * Binds the simple_web_browser layout: a ConstraintLayout root holding a FrameLayout content area,
 * a ConstraintLayout title and an included title layout. The included layout is wrapped in its own
 * WebContainerTitleViewBinding. Both inflate overloads end in bind, which checks the three ids in
 * order and throws naming the first one missing.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class SimpleWebBrowserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout swbContent;

  @NonNull
  public final ConstraintLayout swbTitle;

  /**
   * Nested binding for the included title layout, built in bind from the view found under
   * swb_title_include.
   */
  @NonNull
  public final WebContainerTitleViewBinding swbTitleInclude;

  private SimpleWebBrowserBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout swbContent, @NonNull ConstraintLayout swbTitle,
      @NonNull WebContainerTitleViewBinding swbTitleInclude) {
    this.rootView = rootView;
    this.swbContent = swbContent;
    this.swbTitle = swbTitle;
    this.swbTitleInclude = swbTitleInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleWebBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleWebBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; addView below attaches the root when attachToParent
    // is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.simple_web_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleWebBrowserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.swb_content;
      FrameLayout swbContent = ViewBindings.findChildViewById(rootView, R.id.swb_content);
      if (swbContent == null) {
        break missingId;
      }

      id = R.id.swb_title;
      ConstraintLayout swbTitle = ViewBindings.findChildViewById(rootView, R.id.swb_title);
      if (swbTitle == null) {
        break missingId;
      }

      id = R.id.swb_title_include;
      // Looked up as a plain View, because only the nested binding that wraps it works with its
      // concrete type.
      View swbTitleInclude = ViewBindings.findChildViewById(rootView, R.id.swb_title_include);
      if (swbTitleInclude == null) {
        break missingId;
      }
      // The included view is handed to its own binding class, and whatever that call throws
      // propagates out of this bind unchanged.
      WebContainerTitleViewBinding binding_swbTitleInclude = WebContainerTitleViewBinding.bind(swbTitleInclude);

      return new SimpleWebBrowserBinding((ConstraintLayout) rootView, swbContent, swbTitle,
          binding_swbTitleInclude);
    }
    // id still holds the last id tried, so the message names the first of the three views that was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
