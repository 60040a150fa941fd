/*
 * Binds a list item layout whose root is a FrameLayout, exposing the card background, close image,
 * title text, title container and two content views. The inflate methods inflate the item layout
 * and pass it to bind. bind resolves six children by id in declaration order and only then
 * constructs the binding, so every public field is non-null once an instance exists. The close and
 * content-layout views are typed WLImageView, so the layout must declare those ids with that class
 * or the assignment from the lookup throws ClassCastException.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;
import com.weltalin.wwatch.customViews.WLImageView;

public final class WebBrowserListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView wbliCardBg;

  @NonNull
  public final WLImageView wbliClose;

  @NonNull
  public final TextView wbliTitle;

  @NonNull
  public final ConstraintLayout wbliTitleMain;

  @NonNull
  public final FrameLayout wbwlContentBlock;

  @NonNull
  public final WLImageView wbwlContentLayout;

  private WebBrowserListItemBinding(@NonNull FrameLayout rootView, @NonNull CardView wbliCardBg,
      @NonNull WLImageView wbliClose, @NonNull TextView wbliTitle,
      @NonNull ConstraintLayout wbliTitleMain, @NonNull FrameLayout wbwlContentBlock,
      @NonNull WLImageView wbwlContentLayout) {
    this.rootView = rootView;
    this.wbliCardBg = wbliCardBg;
    this.wbliClose = wbliClose;
    this.wbliTitle = wbliTitle;
    this.wbliTitleMain = wbliTitleMain;
    this.wbwlContentBlock = wbwlContentBlock;
    this.wbwlContentLayout = wbwlContentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebBrowserListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebBrowserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent, the root's layout_width and layout_height become layout params of
    // the parent's type, even though the view is not attached here.
    View root = inflater.inflate(R.layout.web_browser_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebBrowserListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.wbli_card_bg;
      CardView wbliCardBg = ViewBindings.findChildViewById(rootView, id);
      if (wbliCardBg == null) {
        break missingId;
      }

      id = R.id.wbli_close;
      WLImageView wbliClose = ViewBindings.findChildViewById(rootView, id);
      if (wbliClose == null) {
        break missingId;
      }

      id = R.id.wbli_title;
      TextView wbliTitle = ViewBindings.findChildViewById(rootView, id);
      if (wbliTitle == null) {
        break missingId;
      }

      id = R.id.wbli_title_main;
      ConstraintLayout wbliTitleMain = ViewBindings.findChildViewById(rootView, id);
      if (wbliTitleMain == null) {
        break missingId;
      }

      id = R.id.wbwl_content_block;
      FrameLayout wbwlContentBlock = ViewBindings.findChildViewById(rootView, id);
      if (wbwlContentBlock == null) {
        break missingId;
      }

      // Last lookup. If only this one fails, id still equals R.id.wbwl_content_layout and the
      // exception names that view rather than any earlier one.
      id = R.id.wbwl_content_layout;
      WLImageView wbwlContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (wbwlContentLayout == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout, so bind throws ClassCastException when handed a root of
      // another type even if all six children exist.
      return new WebBrowserListItemBinding((FrameLayout) rootView, wbliCardBg, wbliClose, wbliTitle,
          wbliTitleMain, wbwlContentBlock, wbwlContentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
