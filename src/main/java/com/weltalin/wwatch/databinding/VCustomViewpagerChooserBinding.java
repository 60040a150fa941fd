/*
 * Binds the v_custom_viewpager_chooser layout: a LinearLayout root holding two LinearLayouts, a
 * dot group and its parent, and a WrapContentHeightViewPager from the app's customViews package.
 * Both inflate overloads delegate to bind, which checks the three ids and throws naming the first
 * one missing.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;
import com.weltalin.wwatch.customViews.WrapContentHeightViewPager;

public final class VCustomViewpagerChooserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clLlDotGroup;

  @NonNull
  public final LinearLayout clLlDotGroupParent;

  /**
   * The binding only stores the pager; it sets no adapter or listener on it.
   */
  @NonNull
  public final WrapContentHeightViewPager clViewpager;

  private VCustomViewpagerChooserBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clLlDotGroup, @NonNull LinearLayout clLlDotGroupParent,
      @NonNull WrapContentHeightViewPager clViewpager) {
    this.rootView = rootView;
    this.clLlDotGroup = clLlDotGroup;
    this.clLlDotGroupParent = clLlDotGroupParent;
    this.clViewpager = clViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VCustomViewpagerChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VCustomViewpagerChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; addView below attaches the root when attachToParent is
    // true, and a null parent fails there.
    View root = inflater.inflate(R.layout.v_custom_viewpager_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VCustomViewpagerChooserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_ll_dot_group;
      // The dot group is looked up before its parent, so if both are absent the message names
      // cl_ll_dot_group; the lookup finds it at any depth below the root.
      LinearLayout clLlDotGroup = ViewBindings.findChildViewById(rootView, R.id.cl_ll_dot_group);
      if (clLlDotGroup == null) {
        break missingId;
      }

      id = R.id.cl_ll_dot_group_parent;
      LinearLayout clLlDotGroupParent = ViewBindings.findChildViewById(rootView, R.id.cl_ll_dot_group_parent);
      if (clLlDotGroupParent == null) {
        break missingId;
      }

      id = R.id.cl_viewpager;
      // The lookup's return type is inferred from this variable, so a view of another class under
      // cl_viewpager fails here with ClassCastException rather than returning null.
      WrapContentHeightViewPager clViewpager = ViewBindings.findChildViewById(rootView, R.id.cl_viewpager);
      if (clViewpager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new VCustomViewpagerChooserBinding((LinearLayout) rootView, clLlDotGroup,
          clLlDotGroupParent, clViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
