/*
 * Wraps the web_container_bookmark_view layout, whose RelativeLayout root holds a single required
 * TextView exposed as wcbvBookmark. inflate passes the root to bind, which checks that one view
 * before building the object.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class WebContainerBookmarkViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView wcbvBookmark;

  private WebContainerBookmarkViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView wcbvBookmark) {
    this.rootView = rootView;
    this.wcbvBookmark = wcbvBookmark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebContainerBookmarkViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebContainerBookmarkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching afterwards lets the root pick up parent-specific layout
    // parameters, while attachment stays under the control of attachToParent.
    View root = inflater.inflate(R.layout.web_container_bookmark_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebContainerBookmarkViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wcbv_bookmark;
      TextView wcbvBookmark = ViewBindings.findChildViewById(rootView, id);
      // With only one lookup, a failure here always reports R.id.wcbv_bookmark in the exception
      // message.
      if (wcbvBookmark == null) {
        break missingId;
      }

      // The cast requires the inflated or supplied root to be a RelativeLayout.
      return new WebContainerBookmarkViewBinding((RelativeLayout) rootView, wcbvBookmark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
