/*
 * Holds typed references to the views of the main_page_title_bar layout, so callers can reach them
 * without their own findViewById calls. Either inflate overload builds the view tree from that
 * layout and hands it to bind. bind looks up each required child by id and fails on the first one
 * that is absent. bind can also be called on a tree inflated elsewhere. Every reference is final
 * and set once in the private constructor, so a binding stays tied to the one tree it was built
 * from. getRoot returns that tree's top RelativeLayout, which is also exposed as titleBarMain.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;
import com.weltalin.wwatch.customViews.WLImageView;

/**
 * Instances come only from bind, since the constructor is private, so every field is guaranteed
 * non-null once a binding exists.
 */
public final class MainPageTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutTitleBarLeftIcon;

  @NonNull
  public final RelativeLayout layoutTitleBarNoneIcon;

  @NonNull
  public final RelativeLayout layoutTitleBarRightOption;

  @NonNull
  public final RelativeLayout layoutTitleBarShare;

  @NonNull
  public final EditText titleBarHomeSearch;

  @NonNull
  public final WLImageView titleBarHomeSearchClear;

  @NonNull
  public final WLImageView titleBarHomeSearchIcon;

  @NonNull
  public final RelativeLayout titleBarHomeSearchMain;

  @NonNull
  public final WLImageView titleBarLeftIcon;

  /**
   * This is the same object as rootView: bind assigns the root here by cast and does not look it
   * up by id.
   */
  @NonNull
  public final RelativeLayout titleBarMain;

  @NonNull
  public final RelativeLayout titleBarOption;

  @NonNull
  public final WLImageView titleBarRightOption;

  @NonNull
  public final WLImageView titleBarShareOption;

  @NonNull
  public final RelativeLayout titleBarTitle;

  @NonNull
  public final AppCompatTextView titleBarTitleText;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument arrives null.
   */
  private MainPageTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutTitleBarLeftIcon,
      @NonNull RelativeLayout layoutTitleBarNoneIcon,
      @NonNull RelativeLayout layoutTitleBarRightOption,
      @NonNull RelativeLayout layoutTitleBarShare, @NonNull EditText titleBarHomeSearch,
      @NonNull WLImageView titleBarHomeSearchClear,
      @NonNull WLImageView titleBarHomeSearchIcon,
      @NonNull RelativeLayout titleBarHomeSearchMain,
      @NonNull WLImageView titleBarLeftIcon, @NonNull RelativeLayout titleBarMain,
      @NonNull RelativeLayout titleBarOption,
      @NonNull WLImageView titleBarRightOption,
      @NonNull WLImageView titleBarShareOption, @NonNull RelativeLayout titleBarTitle,
      @NonNull AppCompatTextView titleBarTitleText) {
    this.rootView = rootView;
    this.layoutTitleBarLeftIcon = layoutTitleBarLeftIcon;
    this.layoutTitleBarNoneIcon = layoutTitleBarNoneIcon;
    this.layoutTitleBarRightOption = layoutTitleBarRightOption;
    this.layoutTitleBarShare = layoutTitleBarShare;
    this.titleBarHomeSearch = titleBarHomeSearch;
    this.titleBarHomeSearchClear = titleBarHomeSearchClear;
    this.titleBarHomeSearchIcon = titleBarHomeSearchIcon;
    this.titleBarHomeSearchMain = titleBarHomeSearchMain;
    this.titleBarLeftIcon = titleBarLeftIcon;
    this.titleBarMain = titleBarMain;
    this.titleBarOption = titleBarOption;
    this.titleBarRightOption = titleBarRightOption;
    this.titleBarShareOption = titleBarShareOption;
    this.titleBarTitle = titleBarTitle;
    this.titleBarTitleText = titleBarTitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root-level layout_ attributes are not turned into
   * layout params. The caller must add the returned root to a container itself.
   */
  @NonNull
  public static MainPageTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build layout params for the
    // root from the parent. It also makes inflate return the inflated root rather than the parent.
    // The actual attach happens by hand below.
    View root = inflater.inflate(R.layout.main_page_title_bar, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the attach, so the returned object refers to the same views that are
    // now inside parent.
    return bind(root);
  }

  @NonNull
  public static MainPageTitleBarBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.layout_title_bar_left_icon;
      // findChildViewById searches the root's descendants. A null result skips every later lookup
      // and the constructor call.
      RelativeLayout layoutTitleBarLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBarLeftIcon == null) {
        break missingId;
      }

      id = R.id.layout_title_bar_none_icon;
      RelativeLayout layoutTitleBarNoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBarNoneIcon == null) {
        break missingId;
      }

      id = R.id.layout_title_bar_right_option;
      RelativeLayout layoutTitleBarRightOption = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBarRightOption == null) {
        break missingId;
      }

      id = R.id.layout_title_bar_share;
      RelativeLayout layoutTitleBarShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBarShare == null) {
        break missingId;
      }

      id = R.id.title_bar_home_search;
      EditText titleBarHomeSearch = ViewBindings.findChildViewById(rootView, id);
      if (titleBarHomeSearch == null) {
        break missingId;
      }

      id = R.id.title_bar_home_search_clear;
      WLImageView titleBarHomeSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (titleBarHomeSearchClear == null) {
        break missingId;
      }

      id = R.id.title_bar_home_search_icon;
      WLImageView titleBarHomeSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleBarHomeSearchIcon == null) {
        break missingId;
      }

      id = R.id.title_bar_home_search_main;
      RelativeLayout titleBarHomeSearchMain = ViewBindings.findChildViewById(rootView, id);
      if (titleBarHomeSearchMain == null) {
        break missingId;
      }

      id = R.id.title_bar_left_icon;
      WLImageView titleBarLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLeftIcon == null) {
        break missingId;
      }

      // The root itself is taken as titleBarMain by cast, not by lookup. A root that is not a
      // RelativeLayout throws ClassCastException here, before the remaining lookups run.
      RelativeLayout titleBarMain = (RelativeLayout) rootView;

      id = R.id.title_bar_option;
      RelativeLayout titleBarOption = ViewBindings.findChildViewById(rootView, id);
      if (titleBarOption == null) {
        break missingId;
      }

      id = R.id.title_bar_right_option;
      WLImageView titleBarRightOption = ViewBindings.findChildViewById(rootView, id);
      if (titleBarRightOption == null) {
        break missingId;
      }

      id = R.id.title_bar_share_option;
      WLImageView titleBarShareOption = ViewBindings.findChildViewById(rootView, id);
      if (titleBarShareOption == null) {
        break missingId;
      }

      id = R.id.title_bar_title;
      RelativeLayout titleBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleBarTitle == null) {
        break missingId;
      }

      id = R.id.title_bar_title_text;
      AppCompatTextView titleBarTitleText = ViewBindings.findChildViewById(rootView, id);
      if (titleBarTitleText == null) {
        break missingId;
      }

      // Reached only when all lookups found their views. rootView and titleBarMain end up as the
      // same object.
      return new MainPageTitleBarBinding((RelativeLayout) rootView, layoutTitleBarLeftIcon,
          layoutTitleBarNoneIcon, layoutTitleBarRightOption, layoutTitleBarShare,
          titleBarHomeSearch, titleBarHomeSearchClear, titleBarHomeSearchIcon,
          titleBarHomeSearchMain, titleBarLeftIcon, titleBarMain, titleBarOption, titleBarRightOption,
          titleBarShareOption, titleBarTitle, titleBarTitleText);
    }
    // Runs only after a break, while id still holds the last id tried. For example, if
    // title_bar_share_option is absent but every earlier view exists, id is
    // R.id.title_bar_share_option. getResourceName then turns it into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not a resource error, so callers that
    // guard a bind must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
