/*
 * Gives typed access to the channel_video_view_region_code layout, whose root is a
 * ConstraintLayout. Only one child view is bound, the text looked up by cvvc_cateogry_name. Any
 * other views in that layout get no field here. bind returns a binding only if that text is found
 * and throws otherwise.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class ChannelVideoViewRegionCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same field name and id as the text in the categories binding. Each binding searches only under
   * its own root, so the two do not clash.
   */
  @NonNull
  public final AppCompatTextView cvvcCateogryName;

  private ChannelVideoViewRegionCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cvvcCateogryName) {
    this.rootView = rootView;
    this.cvvcCateogryName = cvvcCateogryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelVideoViewRegionCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelVideoViewRegionCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, the addView call below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.channel_video_view_region_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelVideoViewRegionCodeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      // A single lookup, so a failure here can only ever report cvvc_cateogry_name.
      id = R.id.cvvc_cateogry_name;
      AppCompatTextView cvvcCateogryName = ViewBindings.findChildViewById(rootView, id);
      if (cvvcCateogryName == null) {
        break missingId;
      }

      // The cast requires the root element of the layout to be a ConstraintLayout.
      return new ChannelVideoViewRegionCodeBinding((ConstraintLayout) rootView, cvvcCateogryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
