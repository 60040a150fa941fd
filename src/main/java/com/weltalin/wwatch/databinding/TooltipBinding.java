/*
 * Binds the tooltip layout, whose RelativeLayout root holds top and bottom FrameLayouts, a content
 * holder FrameLayout, a TextView, up and down pointer ImageViews and a plain View with id
 * tooltip_shadow. The static inflate methods inflate the layout and pass its root to bind. bind
 * finds the seven views in declaration order and throws a NullPointerException naming the first
 * one not found, so all seven fields are non-null on any instance.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class TooltipBinding implements ViewBinding {
  /**
   * Root kept private and returned through getRoot typed as RelativeLayout; bind casts the given
   * view to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout tooltipBottomframe;

  @NonNull
  public final FrameLayout tooltipContentholder;

  @NonNull
  public final TextView tooltipContenttv;

  /**
   * Both pointer images must be present in the layout; bind treats neither of them as optional.
   */
  @NonNull
  public final ImageView tooltipPointerDown;

  @NonNull
  public final ImageView tooltipPointerUp;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View tooltipShadow;

  @NonNull
  public final FrameLayout tooltipTopframe;

  /**
   * Private; it only stores the seven views that bind has already checked.
   */
  private TooltipBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout tooltipBottomframe, @NonNull FrameLayout tooltipContentholder,
      @NonNull TextView tooltipContenttv, @NonNull ImageView tooltipPointerDown,
      @NonNull ImageView tooltipPointerUp, @NonNull View tooltipShadow,
      @NonNull FrameLayout tooltipTopframe) {
    this.rootView = rootView;
    this.tooltipBottomframe = tooltipBottomframe;
    this.tooltipContentholder = tooltipContentholder;
    this.tooltipContenttv = tooltipContenttv;
    this.tooltipPointerDown = tooltipPointerDown;
    this.tooltipPointerUp = tooltipPointerUp;
    this.tooltipShadow = tooltipShadow;
    this.tooltipTopframe = tooltipTopframe;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; addView below attaches the root when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow field order, so if both frames are missing, the error names
      // tooltip_bottomframe and not tooltip_topframe.
      id = R.id.tooltip_bottomframe;
      FrameLayout tooltipBottomframe = ViewBindings.findChildViewById(rootView, R.id.tooltip_bottomframe);
      if (tooltipBottomframe == null) {
        break missingId;
      }

      id = R.id.tooltip_contentholder;
      FrameLayout tooltipContentholder = ViewBindings.findChildViewById(rootView, R.id.tooltip_contentholder);
      if (tooltipContentholder == null) {
        break missingId;
      }

      id = R.id.tooltip_contenttv;
      TextView tooltipContenttv = ViewBindings.findChildViewById(rootView, R.id.tooltip_contenttv);
      if (tooltipContenttv == null) {
        break missingId;
      }

      id = R.id.tooltip_pointer_down;
      ImageView tooltipPointerDown = ViewBindings.findChildViewById(rootView, R.id.tooltip_pointer_down);
      if (tooltipPointerDown == null) {
        break missingId;
      }

      id = R.id.tooltip_pointer_up;
      ImageView tooltipPointerUp = ViewBindings.findChildViewById(rootView, R.id.tooltip_pointer_up);
      if (tooltipPointerUp == null) {
        break missingId;
      }

      id = R.id.tooltip_shadow;
      // The target type here is View, so a view of any class with this id satisfies the lookup.
      View tooltipShadow = ViewBindings.findChildViewById(rootView, R.id.tooltip_shadow);
      if (tooltipShadow == null) {
        break missingId;
      }

      id = R.id.tooltip_topframe;
      FrameLayout tooltipTopframe = ViewBindings.findChildViewById(rootView, R.id.tooltip_topframe);
      if (tooltipTopframe == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new TooltipBinding((RelativeLayout) rootView, tooltipBottomframe,
          tooltipContentholder, tooltipContenttv, tooltipPointerDown, tooltipPointerUp,
          tooltipShadow, tooltipTopframe);
    }
    // id holds the failed lookup's id, which getResourceName expands into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
