/*
 * Binds the web view list layout, exposing the choice bar, its add image and cancel text, and a
 * RecyclerView list. Both inflate methods feed bind, which finds the four children by id, in the
 * order they are declared, before constructing the binding. Any missing child stops bind with a
 * NullPointerException naming that id, and the root must be a ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class WebBrowserWebViewListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout wbwlChoice;

  @NonNull
  public final AppCompatImageView wbwlChoiceAddWebView;

  @NonNull
  public final TextView wbwlChoiceCancel;

  @NonNull
  public final RecyclerView wbwlListWebView;

  private WebBrowserWebViewListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout wbwlChoice,
      @NonNull AppCompatImageView wbwlChoiceAddWebView, @NonNull TextView wbwlChoiceCancel,
      @NonNull RecyclerView wbwlListWebView) {
    this.rootView = rootView;
    this.wbwlChoice = wbwlChoice;
    this.wbwlChoiceAddWebView = wbwlChoiceAddWebView;
    this.wbwlChoiceCancel = wbwlChoiceCancel;
    this.wbwlListWebView = wbwlListWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebBrowserWebViewListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root's layout_ attributes are not turned
    // into parent params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebBrowserWebViewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached regardless of attachToParent; the explicit addView below is the only place
    // the root joins parent.
    View root = inflater.inflate(R.layout.web_browser_web_view_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebBrowserWebViewListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.wbwl_choice;
      ConstraintLayout wbwlChoice = ViewBindings.findChildViewById(rootView, id);
      if (wbwlChoice == null) {
        break missingId;
      }

      // Found before the cancel text and the list, so if this view and the later ones are all
      // missing, the exception names this id.
      id = R.id.wbwl_choice_add_web_view;
      AppCompatImageView wbwlChoiceAddWebView = ViewBindings.findChildViewById(rootView, id);
      if (wbwlChoiceAddWebView == null) {
        break missingId;
      }

      id = R.id.wbwl_choice_cancel;
      TextView wbwlChoiceCancel = ViewBindings.findChildViewById(rootView, id);
      if (wbwlChoiceCancel == null) {
        break missingId;
      }

      id = R.id.wbwl_list_web_view;
      RecyclerView wbwlListWebView = ViewBindings.findChildViewById(rootView, id);
      if (wbwlListWebView == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null, which is what lets every field keep
      // its NonNull contract.
      return new WebBrowserWebViewListBinding((ConstraintLayout) rootView, wbwlChoice,
          wbwlChoiceAddWebView, wbwlChoiceCancel, wbwlListWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
