/*
 * Binds the add_ons_main screen, rooted at a RelativeLayout, to typed fields: back and exit
 * controls with their wrapping layouts, a title bar with text, a RecyclerView for the choice list,
 * and two FrameLayout containers. inflate builds the tree from the layout resource and passes its
 * root to bind. bind resolves nine children in a fixed order and only then calls the private
 * constructor, so a returned binding has no null field. A missing child stops the process with a
 * NullPointerException that names its resource.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;
import com.weltalin.wwatch.customViews.WLImageView;

public final class AddOnsMainBinding implements ViewBinding {
  /**
   * Private and handed out through getRoot, typed as RelativeLayout rather than View.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The element with ID aom_back must be a WLImageView, or the typed assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final WLImageView aomBack;

  @NonNull
  public final RelativeLayout aomBackMain;

  @NonNull
  public final TextView aomExit;

  @NonNull
  public final RelativeLayout aomExitMain;

  @NonNull
  public final FrameLayout aomExportHistory;

  @NonNull
  public final RecyclerView aomListChoice;

  @NonNull
  public final RelativeLayout aomTitle;

  @NonNull
  public final TextView aomTitleText;

  @NonNull
  public final FrameLayout aomWebTranslation;

  private AddOnsMainBinding(@NonNull RelativeLayout rootView, @NonNull WLImageView aomBack,
      @NonNull RelativeLayout aomBackMain, @NonNull TextView aomExit,
      @NonNull RelativeLayout aomExitMain, @NonNull FrameLayout aomExportHistory,
      @NonNull RecyclerView aomListChoice, @NonNull RelativeLayout aomTitle,
      @NonNull TextView aomTitleText, @NonNull FrameLayout aomWebTranslation) {
    this.rootView = rootView;
    this.aomBack = aomBack;
    this.aomBackMain = aomBackMain;
    this.aomExit = aomExit;
    this.aomExitMain = aomExitMain;
    this.aomExportHistory = aomExportHistory;
    this.aomListChoice = aomListChoice;
    this.aomTitle = aomTitle;
    this.aomTitleText = aomTitleText;
    this.aomWebTranslation = aomWebTranslation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddOnsMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddOnsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false; attaching is done by the addView call below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.add_ons_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddOnsMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Checks run top to bottom, so with aom_back and aom_web_translation both missing the
      // exception names aom_back.
      id = R.id.aom_back;
      WLImageView aomBack = ViewBindings.findChildViewById(rootView, id);
      if (aomBack == null) {
        break missingId;
      }

      id = R.id.aom_back_main;
      RelativeLayout aomBackMain = ViewBindings.findChildViewById(rootView, id);
      if (aomBackMain == null) {
        break missingId;
      }

      id = R.id.aom_exit;
      TextView aomExit = ViewBindings.findChildViewById(rootView, id);
      if (aomExit == null) {
        break missingId;
      }

      id = R.id.aom_exit_main;
      RelativeLayout aomExitMain = ViewBindings.findChildViewById(rootView, id);
      if (aomExitMain == null) {
        break missingId;
      }

      id = R.id.aom_export_history;
      FrameLayout aomExportHistory = ViewBindings.findChildViewById(rootView, id);
      if (aomExportHistory == null) {
        break missingId;
      }

      id = R.id.aom_list_choice;
      RecyclerView aomListChoice = ViewBindings.findChildViewById(rootView, id);
      if (aomListChoice == null) {
        break missingId;
      }

      id = R.id.aom_title;
      RelativeLayout aomTitle = ViewBindings.findChildViewById(rootView, id);
      if (aomTitle == null) {
        break missingId;
      }

      id = R.id.aom_title_text;
      TextView aomTitleText = ViewBindings.findChildViewById(rootView, id);
      if (aomTitleText == null) {
        break missingId;
      }

      id = R.id.aom_web_translation;
      FrameLayout aomWebTranslation = ViewBindings.findChildViewById(rootView, id);
      if (aomWebTranslation == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout throws ClassCastException if the root passed to bind is
      // some other view type.
      return new AddOnsMainBinding((RelativeLayout) rootView, aomBack, aomBackMain, aomExit,
          aomExitMain, aomExportHistory, aomListChoice, aomTitle, aomTitleText, aomWebTranslation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
