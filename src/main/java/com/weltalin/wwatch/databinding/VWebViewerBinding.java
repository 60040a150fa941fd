/*
 * Binds a web-viewer layout: a RelativeLayout root containing another RelativeLayout, a
 * ProgressBar, two WLImageView children, an AppCompatTextView and a WebView. The inflate overloads
 * load R.layout.v_web_viewer and delegate to bind. bind resolves the six children in declaration
 * order and returns a binding only when every one is present. Each child is a final public field,
 * so the binding holds the references found at bind time.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;
import com.weltalin.wwatch.customViews.WLImageView;

public final class VWebViewerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout vsvTitleMain;

  @NonNull
  public final ProgressBar vwvProgressBar;

  @NonNull
  public final WLImageView vwvTitleClose;

  @NonNull
  public final AppCompatTextView vwvTitleContent;

  @NonNull
  public final WLImageView vwvTitleEmpty;

  @NonNull
  public final WebView vwvWebSite;

  private VWebViewerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout vsvTitleMain, @NonNull ProgressBar vwvProgressBar,
      @NonNull WLImageView vwvTitleClose, @NonNull AppCompatTextView vwvTitleContent,
      @NonNull WLImageView vwvTitleEmpty, @NonNull WebView vwvWebSite) {
    this.rootView = rootView;
    this.vsvTitleMain = vsvTitleMain;
    this.vwvProgressBar = vwvProgressBar;
    this.vwvTitleClose = vwvTitleClose;
    this.vwvTitleContent = vwvTitleContent;
    this.vwvTitleEmpty = vwvTitleEmpty;
    this.vwvWebSite = vwvWebSite;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VWebViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the returned root is detached and the caller must add it. With
   * true, parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static VWebViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v_web_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VWebViewerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its ID.
    int id;
    // Example: if the layout lacks vwv_title_content, the first three lookups pass and id becomes
    // R.id.vwv_title_content. That lookup returns null and control jumps to the throw, so
    // vwv_title_empty and vwv_web_site are never searched.
    missingId: {
      id = R.id.vsv_title_main;
      RelativeLayout vsvTitleMain = ViewBindings.findChildViewById(rootView, id);
      if (vsvTitleMain == null) {
        break missingId;
      }

      id = R.id.vwv_progress_bar;
      ProgressBar vwvProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (vwvProgressBar == null) {
        break missingId;
      }

      id = R.id.vwv_title_close;
      WLImageView vwvTitleClose = ViewBindings.findChildViewById(rootView, id);
      if (vwvTitleClose == null) {
        break missingId;
      }

      id = R.id.vwv_title_content;
      AppCompatTextView vwvTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (vwvTitleContent == null) {
        break missingId;
      }

      id = R.id.vwv_title_empty;
      WLImageView vwvTitleEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vwvTitleEmpty == null) {
        break missingId;
      }

      id = R.id.vwv_web_site;
      // The WebView lookup comes last, so every other ID must already be present before a missing
      // WebView can be reported.
      WebView vwvWebSite = ViewBindings.findChildViewById(rootView, id);
      if (vwvWebSite == null) {
        break missingId;
      }

      return new VWebViewerBinding((RelativeLayout) rootView, vsvTitleMain, vwvProgressBar,
          vwvTitleClose, vwvTitleContent, vwvTitleEmpty, vwvWebSite);
    }
    // bind throws rather than returning null, so callers can never hold a binding with an empty
    // field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
