/*
 * Binds the netflix_view layout, whose only required child is the WebView nvVideo, to a typed
 * object. Both inflate overloads inflate the layout and defer to bind, which finds that WebView
 * and either builds the binding or throws.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class NetflixViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView nvVideo;

  private NetflixViewBinding(@NonNull ConstraintLayout rootView, @NonNull WebView nvVideo) {
    this.rootView = rootView;
    this.nvVideo = nvVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetflixViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetflixViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.netflix_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetflixViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nv_video;
      // Searched among the root's descendants, not the root itself; null means no view with this
      // id exists below the root.
      WebView nvVideo = ViewBindings.findChildViewById(rootView, id);
      if (nvVideo == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a ConstraintLayout; any other root
      // type throws ClassCastException here.
      return new NetflixViewBinding((ConstraintLayout) rootView, nvVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
