/*
 * Binds a single menu entry layout made of an icon and a text view under a ConstraintLayout root.
 * Inflation goes through the layout resource and then bind, which looks up the icon and then the
 * text and builds the binding only when both exist.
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

public final class WebBrowserMenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView wbmiIcon;

  @NonNull
  public final TextView wbmiText;

  private WebBrowserMenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView wbmiIcon, @NonNull TextView wbmiText) {
    this.rootView = rootView;
    this.wbmiIcon = wbmiIcon;
    this.wbmiText = wbmiText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebBrowserMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebBrowserMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.web_browser_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebBrowserMenuItemBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, after a break, it names the first missing child: the
    // icon if both are absent, otherwise the text.
    int id;
    missingId: {
      id = R.id.wbmi_icon;
      AppCompatImageView wbmiIcon = ViewBindings.findChildViewById(rootView, id);
      if (wbmiIcon == null) {
        break missingId;
      }

      id = R.id.wbmi_text;
      TextView wbmiText = ViewBindings.findChildViewById(rootView, id);
      if (wbmiText == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; another root type
      // throws ClassCastException here after both children were found.
      return new WebBrowserMenuItemBinding((ConstraintLayout) rootView, wbmiIcon, wbmiText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
