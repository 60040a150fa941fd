/*
 * Wraps an inflated dictionary-search layout and keeps typed references to its seven named child
 * views, found once so callers need no further id lookups. The two inflate methods build the tree
 * and pass its root to bind, which is the only caller of the private constructor. bind resolves
 * the ids in declaration order and throws on the first one missing, so any returned instance has
 * all fields non-null.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class MainPageSearchDictionaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView mpsdBack;

  @NonNull
  public final ConstraintLayout mpsdDefinitions;

  /**
   * Only the view reference is bound. Nothing here sets an adapter or layout manager, so the
   * caller must supply both before the list shows anything.
   */
  @NonNull
  public final RecyclerView mpsdDefinitionsContent;

  @NonNull
  public final LinearLayoutCompat mpsdDownloadMain;

  @NonNull
  public final TextView mpsdNoResult;

  @NonNull
  public final AppCompatTextView mpsdTitle;

  @NonNull
  public final ConstraintLayout mpsdTitleBar;

  /**
   * Called only from bind once all seven views are found. The argument order must match that call,
   * because both ConstraintLayout parameters would accept each other's view.
   */
  private MainPageSearchDictionaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mpsdBack, @NonNull ConstraintLayout mpsdDefinitions,
      @NonNull RecyclerView mpsdDefinitionsContent, @NonNull LinearLayoutCompat mpsdDownloadMain,
      @NonNull TextView mpsdNoResult, @NonNull AppCompatTextView mpsdTitle,
      @NonNull ConstraintLayout mpsdTitleBar) {
    this.rootView = rootView;
    this.mpsdBack = mpsdBack;
    this.mpsdDefinitions = mpsdDefinitions;
    this.mpsdDefinitionsContent = mpsdDefinitionsContent;
    this.mpsdDownloadMain = mpsdDownloadMain;
    this.mpsdNoResult = mpsdNoResult;
    this.mpsdTitle = mpsdTitle;
    this.mpsdTitleBar = mpsdTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageSearchDictionaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the caller decides later where the root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageSearchDictionaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root, which bind needs;
    // parent, if given, only shapes the layout params.
    View root = inflater.inflate(R.layout.main_page_search_dictionary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageSearchDictionaryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Any break leaves this block with id set to the lookup that failed and reaches the throw
    // after it.
    missingId: {
      id = R.id.mpsd_back;
      AppCompatImageView mpsdBack = ViewBindings.findChildViewById(rootView, id);
      if (mpsdBack == null) {
        break missingId;
      }

      id = R.id.mpsd_definitions;
      ConstraintLayout mpsdDefinitions = ViewBindings.findChildViewById(rootView, id);
      if (mpsdDefinitions == null) {
        break missingId;
      }

      id = R.id.mpsd_definitions_content;
      RecyclerView mpsdDefinitionsContent = ViewBindings.findChildViewById(rootView, id);
      if (mpsdDefinitionsContent == null) {
        break missingId;
      }

      id = R.id.mpsd_download_main;
      LinearLayoutCompat mpsdDownloadMain = ViewBindings.findChildViewById(rootView, id);
      if (mpsdDownloadMain == null) {
        break missingId;
      }

      id = R.id.mpsd_no_result;
      TextView mpsdNoResult = ViewBindings.findChildViewById(rootView, id);
      if (mpsdNoResult == null) {
        break missingId;
      }

      id = R.id.mpsd_title;
      AppCompatTextView mpsdTitle = ViewBindings.findChildViewById(rootView, id);
      if (mpsdTitle == null) {
        break missingId;
      }

      id = R.id.mpsd_title_bar;
      ConstraintLayout mpsdTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (mpsdTitleBar == null) {
        break missingId;
      }

      // The ConstraintLayout cast fails with ClassCastException if the layout's root has another
      // type.
      return new MainPageSearchDictionaryBinding((ConstraintLayout) rootView, mpsdBack,
          mpsdDefinitions, mpsdDefinitionsContent, mpsdDownloadMain, mpsdNoResult, mpsdTitle,
          mpsdTitleBar);
    }
    // The id becomes its package:type/entry name, e.g. a missing mpsd_title reports
    // ":id/mpsd_title". Lookups after it are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
