/*
 * Binds a switch-button layout whose RelativeLayout root is exposed twice, through getRoot and as
 * relativeLayoutBg, along with a child View named viewScroll. inflate loads
 * R.layout.v_switch_button and calls bind. bind needs only one ID lookup, for view_scroll, and
 * throws naming that ID when it is absent.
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

public final class VSwitchButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout relativeLayoutBg;

  @NonNull
  public final View viewScroll;

  private VSwitchButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout relativeLayoutBg, @NonNull View viewScroll) {
    this.rootView = rootView;
    this.relativeLayoutBg = relativeLayoutBg;
    this.viewScroll = viewScroll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VSwitchButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VSwitchButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v_switch_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VSwitchButtonBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its ID.
    int id;
    missingId: {
      // The background field is the root itself rather than a child found by ID, so
      // relativeLayoutBg and getRoot return the same object and no ID check is made for it.
      RelativeLayout relativeLayoutBg = (RelativeLayout) rootView;

      id = R.id.view_scroll;
      // viewScroll is declared as a plain View, so a view of any class with this ID is accepted
      // without a type mismatch.
      View viewScroll = ViewBindings.findChildViewById(rootView, id);
      if (viewScroll == null) {
        break missingId;
      }

      return new VSwitchButtonBinding((RelativeLayout) rootView, relativeLayoutBg, viewScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
