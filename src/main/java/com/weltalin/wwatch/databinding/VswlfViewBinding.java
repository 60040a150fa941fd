/*
 * Binds R.layout.vswlf_view, a RelativeLayout root with two RelativeLayout children exposed as
 * vswfViewLeft and vswfViewRight. inflate delegates to bind, which looks up vswf_view_left and
 * then vswf_view_right. bind either returns the binding or throws, naming the first child that is
 * missing.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class VswlfViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout vswfViewLeft;

  @NonNull
  public final RelativeLayout vswfViewRight;

  private VswlfViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout vswfViewLeft, @NonNull RelativeLayout vswfViewRight) {
    this.rootView = rootView;
    this.vswfViewLeft = vswfViewLeft;
    this.vswfViewRight = vswfViewRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VswlfViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Both inflate paths end in bind, so a layout lacking either child fails here at once rather
   * than on a later field access.
   */
  @NonNull
  public static VswlfViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vswlf_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VswlfViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its ID.
    int id;
    // If both children are absent, the break at the first lookup leaves id as R.id.vswf_view_left,
    // so only that name is reported.
    missingId: {
      id = R.id.vswf_view_left;
      RelativeLayout vswfViewLeft = ViewBindings.findChildViewById(rootView, id);
      if (vswfViewLeft == null) {
        break missingId;
      }

      id = R.id.vswf_view_right;
      RelativeLayout vswfViewRight = ViewBindings.findChildViewById(rootView, id);
      if (vswfViewRight == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a root that is not a RelativeLayout, after
      // both child lookups have succeeded.
      return new VswlfViewBinding((RelativeLayout) rootView, vswfViewLeft, vswfViewRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
