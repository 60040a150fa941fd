/*
 * Binds the web browser page, whose FrameLayout root has one required FrameLayout child that
 * callers use as a container. inflate builds the view tree and passes it to bind. bind either
 * returns a binding holding both frames or throws, naming the child's id.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class MainPageWebBrowserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mpwbContent;

  /**
   * Called only from bind, after the child frame has been found.
   */
  private MainPageWebBrowserBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mpwbContent) {
    this.rootView = rootView;
    this.mpwbContent = mpwbContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageWebBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageWebBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment happens below when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.main_page_web_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageWebBrowserBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to the error below.
    int id;
    // With a single lookup, id can only hold R.id.mpwb_content when the error path runs.
    missingId: {
      id = R.id.mpwb_content;
      FrameLayout mpwbContent = ViewBindings.findChildViewById(rootView, id);
      if (mpwbContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new MainPageWebBrowserBinding((FrameLayout) rootView, mpwbContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
