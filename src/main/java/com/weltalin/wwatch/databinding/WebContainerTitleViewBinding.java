/*
 * Binds web_container_title_view: a ConstraintLayout root with one TextView and two
 * AppCompatImageView children. The inflate overloads build the tree and call bind. bind checks the
 * three ids in order and throws on the first one the tree lacks, so a returned binding always has
 * every field set.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class WebContainerTitleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView wctvTitle;

  @NonNull
  public final AppCompatImageView wctvTitleEnableLink;

  @NonNull
  public final AppCompatImageView wctvTitleExit;

  private WebContainerTitleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView wctvTitle, @NonNull AppCompatImageView wctvTitleEnableLink,
      @NonNull AppCompatImageView wctvTitleExit) {
    this.rootView = rootView;
    this.wctvTitle = wctvTitle;
    this.wctvTitleEnableLink = wctvTitleEnableLink;
    this.wctvTitleExit = wctvTitleExit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root bind received, unchanged; the three child fields are views inside this
    // tree.
    return rootView;
  }

  @NonNull
  public static WebContainerTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebContainerTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise addView below throws.
    View root = inflater.inflate(R.layout.web_container_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebContainerTitleViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wctv_title;
      TextView wctvTitle = ViewBindings.findChildViewById(rootView, id);
      if (wctvTitle == null) {
        break missingId;
      }

      id = R.id.wctv_title_enable_link;
      // The generic lookup casts to AppCompatImageView at this assignment, so a view of an
      // incompatible class under this id throws ClassCastException.
      AppCompatImageView wctvTitleEnableLink = ViewBindings.findChildViewById(rootView, id);
      if (wctvTitleEnableLink == null) {
        break missingId;
      }

      id = R.id.wctv_title_exit;
      AppCompatImageView wctvTitleExit = ViewBindings.findChildViewById(rootView, id);
      if (wctvTitleExit == null) {
        break missingId;
      }

      return new WebContainerTitleViewBinding((ConstraintLayout) rootView, wctvTitle,
          wctvTitleEnableLink, wctvTitleExit);
    }
    // Runs only after a break, never when bind succeeds. The message is the fixed prefix followed
    // by the resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
