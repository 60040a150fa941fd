/*
 * Holds typed references to the two frame containers of the activity_main layout, checked once
 * when the binding is built. Callers get an instance from inflate, which inflates the layout and
 * hands the root to bind, or call bind directly on a view that is already inflated. bind looks up
 * each child and throws a NullPointerException naming the first missing ID, so every public field
 * is non-null afterwards.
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

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainerLoadingPage;

  @NonNull
  public final FrameLayout fragmentContainerMainPage;

  private ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainerLoadingPage,
      @NonNull FrameLayout fragmentContainerMainPage) {
    this.rootView = rootView;
    this.fragmentContainerLoadingPage = fragmentContainerLoadingPage;
    this.fragmentContainerMainPage = fragmentContainerMainPage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent to build layout params; the view is
    // added by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.fragment_container_loading_page;
      FrameLayout fragmentContainerLoadingPage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerLoadingPage == null) {
        break missingId;
      }

      id = R.id.fragment_container_main_page;
      FrameLayout fragmentContainerMainPage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerMainPage == null) {
        break missingId;
      }

      return new ActivityMainBinding((FrameLayout) rootView, fragmentContainerLoadingPage,
          fragmentContainerMainPage);
    }
    // getResourceName yields the package:type/entry form, so a missing main-page container reports
    // com.weltalin.wwatch:id/fragment_container_main_page.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
