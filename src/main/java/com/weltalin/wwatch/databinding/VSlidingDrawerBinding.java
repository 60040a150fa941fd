/*
 * Gives typed access to a sliding-drawer layout whose RelativeLayout root contains three
 * FrameLayouts: mainFragmentContainer, mainPageDrawerMainContent and vsdHandler. Both inflate
 * methods load R.layout.v_sliding_drawer and end in bind. bind checks the three IDs in that order
 * and builds the binding when all are present; otherwise it throws, naming the first absent ID.
 * The fields are final and public, so callers read the views directly after a successful bind.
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

public final class VSlidingDrawerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout mainFragmentContainer;

  @NonNull
  public final FrameLayout mainPageDrawerMainContent;

  @NonNull
  public final FrameLayout vsdHandler;

  /**
   * Receives views that bind has already checked for null; bind is its only caller.
   */
  private VSlidingDrawerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout mainFragmentContainer,
      @NonNull FrameLayout mainPageDrawerMainContent, @NonNull FrameLayout vsdHandler) {
    this.rootView = rootView;
    this.mainFragmentContainer = mainFragmentContainer;
    this.mainPageDrawerMainContent = mainPageDrawerMainContent;
    this.vsdHandler = vsdHandler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VSlidingDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VSlidingDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; the false argument leaves attachToParent alone to
    // decide whether the view is attached.
    View root = inflater.inflate(R.layout.v_sliding_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VSlidingDrawerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its ID.
    int id;
    // Example: a layout with main_fragment_container and vsd_handler but no
    // main_page_drawer_main_content breaks at the second lookup. vsd_handler is then never looked
    // up, and the message names main_page_drawer_main_content.
    missingId: {
      id = R.id.main_fragment_container;
      FrameLayout mainFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentContainer == null) {
        break missingId;
      }

      id = R.id.main_page_drawer_main_content;
      FrameLayout mainPageDrawerMainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainPageDrawerMainContent == null) {
        break missingId;
      }

      id = R.id.vsd_handler;
      FrameLayout vsdHandler = ViewBindings.findChildViewById(rootView, id);
      if (vsdHandler == null) {
        break missingId;
      }

      return new VSlidingDrawerBinding((RelativeLayout) rootView, mainFragmentContainer,
          mainPageDrawerMainContent, vsdHandler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
