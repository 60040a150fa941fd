/*
 * Binds the main_page_pop_msg_item layout, a RelativeLayout root holding one RecyclerView, so
 * callers get that list as a typed field. inflate builds the tree and passes its root to bind.
 * bind looks up the single id and either builds the binding or throws an error that names that id.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class MainPagePopMsgItemBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView mppmiContent;

  private MainPagePopMsgItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView mppmiContent) {
    this.rootView = rootView;
    this.mppmiContent = mppmiContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPagePopMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPagePopMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout params and the returned view is
    // the item root.
    View root = inflater.inflate(R.layout.main_page_pop_msg_item, parent, false);
    // With the flag true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPagePopMsgItemBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with that view's id in 'id'.
    int id;
    missingId: {
      id = R.id.mppmi_content;
      // There is only one lookup, so the id in the error message can only be mppmi_content.
      RecyclerView mppmiContent = ViewBindings.findChildViewById(rootView, id);
      if (mppmiContent == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException even after the
      // lookup has succeeded.
      return new MainPagePopMsgItemBinding((RelativeLayout) rootView, mppmiContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
