/*
 * Holds typed references to the nine views of the web_container_choose_website_favicon layout plus
 * its ConstraintLayout root, so callers reach them as fields instead of repeated lookups. Both
 * inflate overloads build the view tree from the layout resource and hand it to bind. bind
 * resolves every required id and throws if one is absent, so a binding exists only with all fields
 * non-null. Callers take getRoot() as the view to display and then work with the public fields.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class WebContainerChooseWebsiteFaviconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout wccwfAskIfNeedInAppPurchase;

  @NonNull
  public final AppCompatImageView wccwfAskIfNeedInAppPurchaseClose;

  @NonNull
  public final AppCompatTextView wccwfAskIfNeedInAppPurchaseDescription;

  @NonNull
  public final LinearLayout wccwfPageChooseContentCodeMain;

  @NonNull
  public final FrameLayout wccwfPageChooseLearningMain;

  @NonNull
  public final ConstraintLayout wccwfPageChooseMain;

  @NonNull
  public final FrameLayout wccwfPageChooseNewsMain;

  @NonNull
  public final FrameLayout wccwfPageChoosePersonalMain;

  @NonNull
  public final NestedScrollView wccwfPageScroll;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the arguments are
   * stored in the same order the lookups run.
   */
  private WebContainerChooseWebsiteFaviconBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout wccwfAskIfNeedInAppPurchase,
      @NonNull AppCompatImageView wccwfAskIfNeedInAppPurchaseClose,
      @NonNull AppCompatTextView wccwfAskIfNeedInAppPurchaseDescription,
      @NonNull LinearLayout wccwfPageChooseContentCodeMain,
      @NonNull FrameLayout wccwfPageChooseLearningMain,
      @NonNull ConstraintLayout wccwfPageChooseMain,
      @NonNull FrameLayout wccwfPageChooseNewsMain,
      @NonNull FrameLayout wccwfPageChoosePersonalMain,
      @NonNull NestedScrollView wccwfPageScroll) {
    this.rootView = rootView;
    this.wccwfAskIfNeedInAppPurchase = wccwfAskIfNeedInAppPurchase;
    this.wccwfAskIfNeedInAppPurchaseClose = wccwfAskIfNeedInAppPurchaseClose;
    this.wccwfAskIfNeedInAppPurchaseDescription = wccwfAskIfNeedInAppPurchaseDescription;
    this.wccwfPageChooseContentCodeMain = wccwfPageChooseContentCodeMain;
    this.wccwfPageChooseLearningMain = wccwfPageChooseLearningMain;
    this.wccwfPageChooseMain = wccwfPageChooseMain;
    this.wccwfPageChooseNewsMain = wccwfPageChooseNewsMain;
    this.wccwfPageChoosePersonalMain = wccwfPageChoosePersonalMain;
    this.wccwfPageScroll = wccwfPageScroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view bind received. The public fields are all views inside this tree.
    return rootView;
  }

  @NonNull
  public static WebContainerChooseWebsiteFaviconBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ size attributes are not turned into LayoutParams
    // here; that happens only when the root is later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebContainerChooseWebsiteFaviconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent then only supplies
    // LayoutParams, and bind always receives the layout root rather than the parent that an
    // attaching inflate would return.
    View root = inflater.inflate(R.layout.web_container_choose_website_favicon, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws
    // NullPointerException despite the @Nullable annotation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebContainerChooseWebsiteFaviconBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so it still holds the id whose lookup failed when
    // control breaks out, letting the error message name that view.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. For example, if
      // wccwf_page_choose_main is absent, the five views found before it are discarded and the
      // last three are never searched.
      id = R.id.wccwf_ask_if_need_in_app_purchase;
      ConstraintLayout wccwfAskIfNeedInAppPurchase = ViewBindings.findChildViewById(rootView, id);
      if (wccwfAskIfNeedInAppPurchase == null) {
        break missingId;
      }

      id = R.id.wccwf_ask_if_need_in_app_purchase_close;
      AppCompatImageView wccwfAskIfNeedInAppPurchaseClose = ViewBindings.findChildViewById(rootView, id);
      if (wccwfAskIfNeedInAppPurchaseClose == null) {
        break missingId;
      }

      id = R.id.wccwf_ask_if_need_in_app_purchase_description;
      AppCompatTextView wccwfAskIfNeedInAppPurchaseDescription = ViewBindings.findChildViewById(rootView, id);
      if (wccwfAskIfNeedInAppPurchaseDescription == null) {
        break missingId;
      }

      id = R.id.wccwf_page_choose_content_code_main;
      LinearLayout wccwfPageChooseContentCodeMain = ViewBindings.findChildViewById(rootView, id);
      if (wccwfPageChooseContentCodeMain == null) {
        break missingId;
      }

      id = R.id.wccwf_page_choose_learning_main;
      FrameLayout wccwfPageChooseLearningMain = ViewBindings.findChildViewById(rootView, id);
      if (wccwfPageChooseLearningMain == null) {
        break missingId;
      }

      id = R.id.wccwf_page_choose_main;
      ConstraintLayout wccwfPageChooseMain = ViewBindings.findChildViewById(rootView, id);
      if (wccwfPageChooseMain == null) {
        break missingId;
      }

      id = R.id.wccwf_page_choose_news_main;
      FrameLayout wccwfPageChooseNewsMain = ViewBindings.findChildViewById(rootView, id);
      if (wccwfPageChooseNewsMain == null) {
        break missingId;
      }

      id = R.id.wccwf_page_choose_personal_main;
      FrameLayout wccwfPageChoosePersonalMain = ViewBindings.findChildViewById(rootView, id);
      if (wccwfPageChoosePersonalMain == null) {
        break missingId;
      }

      id = R.id.wccwf_page_scroll;
      NestedScrollView wccwfPageScroll = ViewBindings.findChildViewById(rootView, id);
      if (wccwfPageScroll == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views, which is what backs the @NonNull
      // contract on every public field.
      return new WebContainerChooseWebsiteFaviconBinding((ConstraintLayout) rootView,
          wccwfAskIfNeedInAppPurchase, wccwfAskIfNeedInAppPurchaseClose,
          wccwfAskIfNeedInAppPurchaseDescription, wccwfPageChooseContentCodeMain,
          wccwfPageChooseLearningMain, wccwfPageChooseMain, wccwfPageChooseNewsMain,
          wccwfPageChoosePersonalMain, wccwfPageScroll);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the
    // exception shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null makes a layout without a required view fail at bind
    // time instead of at first field use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
