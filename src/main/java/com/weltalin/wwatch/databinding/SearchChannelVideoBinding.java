/*
 * Maps the search_channel_video layout onto typed fields: a search input with its icon, layout and
 * container, plus four sort entries (date, duration, subtitle, view count), each with a
 * ConstraintLayout, an icon and a text view. inflate produces the view tree and passes it to bind.
 * bind resolves all seventeen child ids one after another and constructs the binding only when
 * none is missing; otherwise it throws naming the first missing id. The fields keep references
 * into that one tree, shared with whoever holds the root.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.weltalin.wwatch.R;

/**
 * Holds no mutable state; every field is final and set once by the private constructor.
 */
public final class SearchChannelVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView scvIconSearch;

  @NonNull
  public final ConstraintLayout scvOrderMain;

  @NonNull
  public final TextInputEditText scvSearch;

  @NonNull
  public final TextInputLayout scvSearchLayout;

  @NonNull
  public final ConstraintLayout scvSearchMain;

  /**
   * scvSortDate, scvSortDateIcon and scvSortDateText form one sort entry; the duration, subtitle
   * and view-count groups below follow the same three-part shape.
   */
  @NonNull
  public final ConstraintLayout scvSortDate;

  @NonNull
  public final AppCompatImageView scvSortDateIcon;

  @NonNull
  public final TextView scvSortDateText;

  @NonNull
  public final ConstraintLayout scvSortDuration;

  @NonNull
  public final AppCompatImageView scvSortDurationIcon;

  @NonNull
  public final TextView scvSortDurationText;

  @NonNull
  public final ConstraintLayout scvSortSubtitle;

  @NonNull
  public final AppCompatImageView scvSortSubtitleIcon;

  @NonNull
  public final TextView scvSortSubtitleText;

  @NonNull
  public final ConstraintLayout scvSortViewCount;

  @NonNull
  public final AppCompatImageView scvSortViewCountIcon;

  @NonNull
  public final TextView scvSortViewCountText;

  /**
   * Takes the root plus all seventeen children in field order; callers reach it only through bind,
   * which has already checked each argument for null.
   */
  private SearchChannelVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView scvIconSearch, @NonNull ConstraintLayout scvOrderMain,
      @NonNull TextInputEditText scvSearch, @NonNull TextInputLayout scvSearchLayout,
      @NonNull ConstraintLayout scvSearchMain, @NonNull ConstraintLayout scvSortDate,
      @NonNull AppCompatImageView scvSortDateIcon, @NonNull TextView scvSortDateText,
      @NonNull ConstraintLayout scvSortDuration, @NonNull AppCompatImageView scvSortDurationIcon,
      @NonNull TextView scvSortDurationText, @NonNull ConstraintLayout scvSortSubtitle,
      @NonNull AppCompatImageView scvSortSubtitleIcon, @NonNull TextView scvSortSubtitleText,
      @NonNull ConstraintLayout scvSortViewCount, @NonNull AppCompatImageView scvSortViewCountIcon,
      @NonNull TextView scvSortViewCountText) {
    this.rootView = rootView;
    this.scvIconSearch = scvIconSearch;
    this.scvOrderMain = scvOrderMain;
    this.scvSearch = scvSearch;
    this.scvSearchLayout = scvSearchLayout;
    this.scvSearchMain = scvSearchMain;
    this.scvSortDate = scvSortDate;
    this.scvSortDateIcon = scvSortDateIcon;
    this.scvSortDateText = scvSortDateText;
    this.scvSortDuration = scvSortDuration;
    this.scvSortDurationIcon = scvSortDurationIcon;
    this.scvSortDurationText = scvSortDurationText;
    this.scvSortSubtitle = scvSortSubtitle;
    this.scvSortSubtitleIcon = scvSortSubtitleIcon;
    this.scvSortSubtitleText = scvSortSubtitleText;
    this.scvSortViewCount = scvSortViewCount;
    this.scvSortViewCountIcon = scvSortViewCountIcon;
    this.scvSortViewCountText = scvSortViewCountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container-specific layout params are generated for the root and
   * nothing is attached.
   */
  @NonNull
  public static SearchChannelVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchChannelVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only so the root receives layout params for it. With attachToRoot
    // true, inflate would return parent instead of the layout root, which bind could not use.
    View root = inflater.inflate(R.layout.search_channel_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each call, from either overload, yields a new binding over a newly inflated tree.
    return bind(root);
  }

  @NonNull
  public static SearchChannelVideoBinding bind(@NonNull View rootView) {
    // id records the resource being searched, and each failure breaks out right after assigning
    // it, so the value read after the block is the id that returned null.
    int id;
    missingId: {
      // The search views are checked first, then the four sort groups in date, duration, subtitle,
      // view-count order; this order decides which id appears in the error when several views are
      // missing.
      id = R.id.scv_icon_search;
      AppCompatImageView scvIconSearch = ViewBindings.findChildViewById(rootView, id);
      if (scvIconSearch == null) {
        break missingId;
      }

      id = R.id.scv_order_main;
      ConstraintLayout scvOrderMain = ViewBindings.findChildViewById(rootView, id);
      if (scvOrderMain == null) {
        break missingId;
      }

      id = R.id.scv_search;
      // The declared type acts as a check: the result is cast to TextInputEditText here, so a
      // plain EditText under this id fails with ClassCastException instead of returning null.
      TextInputEditText scvSearch = ViewBindings.findChildViewById(rootView, id);
      if (scvSearch == null) {
        break missingId;
      }

      id = R.id.scv_search_layout;
      TextInputLayout scvSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (scvSearchLayout == null) {
        break missingId;
      }

      id = R.id.scv_search_main;
      ConstraintLayout scvSearchMain = ViewBindings.findChildViewById(rootView, id);
      if (scvSearchMain == null) {
        break missingId;
      }

      id = R.id.scv_sort_date;
      ConstraintLayout scvSortDate = ViewBindings.findChildViewById(rootView, id);
      if (scvSortDate == null) {
        break missingId;
      }

      id = R.id.scv_sort_date_icon;
      AppCompatImageView scvSortDateIcon = ViewBindings.findChildViewById(rootView, id);
      if (scvSortDateIcon == null) {
        break missingId;
      }

      id = R.id.scv_sort_date_text;
      TextView scvSortDateText = ViewBindings.findChildViewById(rootView, id);
      if (scvSortDateText == null) {
        break missingId;
      }

      id = R.id.scv_sort_duration;
      ConstraintLayout scvSortDuration = ViewBindings.findChildViewById(rootView, id);
      if (scvSortDuration == null) {
        break missingId;
      }

      id = R.id.scv_sort_duration_icon;
      AppCompatImageView scvSortDurationIcon = ViewBindings.findChildViewById(rootView, id);
      if (scvSortDurationIcon == null) {
        break missingId;
      }

      id = R.id.scv_sort_duration_text;
      TextView scvSortDurationText = ViewBindings.findChildViewById(rootView, id);
      if (scvSortDurationText == null) {
        break missingId;
      }

      id = R.id.scv_sort_subtitle;
      ConstraintLayout scvSortSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (scvSortSubtitle == null) {
        break missingId;
      }

      id = R.id.scv_sort_subtitle_icon;
      AppCompatImageView scvSortSubtitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (scvSortSubtitleIcon == null) {
        break missingId;
      }

      id = R.id.scv_sort_subtitle_text;
      TextView scvSortSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (scvSortSubtitleText == null) {
        break missingId;
      }

      id = R.id.scv_sort_view_count;
      ConstraintLayout scvSortViewCount = ViewBindings.findChildViewById(rootView, id);
      if (scvSortViewCount == null) {
        break missingId;
      }

      id = R.id.scv_sort_view_count_icon;
      AppCompatImageView scvSortViewCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (scvSortViewCountIcon == null) {
        break missingId;
      }

      id = R.id.scv_sort_view_count_text;
      TextView scvSortViewCountText = ViewBindings.findChildViewById(rootView, id);
      if (scvSortViewCountText == null) {
        break missingId;
      }

      // Only reached after all seventeen lookups succeeded; the root is cast last, so a root of
      // another type throws ClassCastException at this point.
      return new SearchChannelVideoBinding((ConstraintLayout) rootView, scvIconSearch, scvOrderMain,
          scvSearch, scvSearchLayout, scvSearchMain, scvSortDate, scvSortDateIcon, scvSortDateText,
          scvSortDuration, scvSortDurationIcon, scvSortDurationText, scvSortSubtitle,
          scvSortSubtitleIcon, scvSortSubtitleText, scvSortViewCount, scvSortViewCountIcon,
          scvSortViewCountText);
    }
    // Example: if scv_sort_duration_icon is absent, the search views, the date group and
    // scv_sort_duration all pass, id is left at R.id.scv_sort_duration_icon, and the message ends
    // with id/scv_sort_duration_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
