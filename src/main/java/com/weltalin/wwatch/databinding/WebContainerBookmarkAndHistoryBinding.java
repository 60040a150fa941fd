/*
 * Gives typed access to the seventeen child views of the web_container_bookmark_and_history
 * layout, among them three RecyclerView lists, their wrapping RelativeLayouts, two choice entries
 * and a title row. Either inflate overload produces the root view and hands it to bind. bind
 * resolves every ID in a fixed order and calls the private constructor only after all seventeen
 * are present. The object stores just these final references; it sets no adapters or layout
 * managers on the lists, so callers must configure them after binding.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class WebContainerBookmarkAndHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public fields are final and filled once, each from a bind lookup that has already been
   * checked for null.
   */
  @NonNull
  public final LinearLayout wcbahChoice;

  @NonNull
  public final AppCompatTextView wcbahChoiceBookmarks;

  @NonNull
  public final RelativeLayout wcbahChoiceBookmarksMain;

  @NonNull
  public final AppCompatTextView wcbahChoiceHistory;

  @NonNull
  public final RelativeLayout wcbahChoiceHistoryMain;

  @NonNull
  public final RecyclerView wcbahContainerBookmarks;

  @NonNull
  public final RelativeLayout wcbahContainerBookmarksMain;

  @NonNull
  public final RecyclerView wcbahContainerBookmarksPersonal;

  @NonNull
  public final RelativeLayout wcbahContainerBookmarksPersonalMain;

  @NonNull
  public final RelativeLayout wcbahContainerBookmarksPersonalTitle;

  @NonNull
  public final RecyclerView wcbahContainerHistory;

  @NonNull
  public final RelativeLayout wcbahContainerHistoryBottom;

  @NonNull
  public final RelativeLayout wcbahContainerHistoryMain;

  @NonNull
  public final AppCompatTextView wcbahDone;

  @NonNull
  public final RelativeLayout wcbahHistoryClearMain;

  @NonNull
  public final RelativeLayout wcbahTitle;

  @NonNull
  public final TextView wcbahTitleText;

  /**
   * Private, so instances come only from bind; the arguments arrive in the same order in which the
   * lookups run.
   */
  private WebContainerBookmarkAndHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout wcbahChoice, @NonNull AppCompatTextView wcbahChoiceBookmarks,
      @NonNull RelativeLayout wcbahChoiceBookmarksMain, @NonNull AppCompatTextView wcbahChoiceHistory,
      @NonNull RelativeLayout wcbahChoiceHistoryMain, @NonNull RecyclerView wcbahContainerBookmarks,
      @NonNull RelativeLayout wcbahContainerBookmarksMain,
      @NonNull RecyclerView wcbahContainerBookmarksPersonal,
      @NonNull RelativeLayout wcbahContainerBookmarksPersonalMain,
      @NonNull RelativeLayout wcbahContainerBookmarksPersonalTitle,
      @NonNull RecyclerView wcbahContainerHistory,
      @NonNull RelativeLayout wcbahContainerHistoryBottom,
      @NonNull RelativeLayout wcbahContainerHistoryMain, @NonNull AppCompatTextView wcbahDone,
      @NonNull RelativeLayout wcbahHistoryClearMain, @NonNull RelativeLayout wcbahTitle,
      @NonNull TextView wcbahTitleText) {
    this.rootView = rootView;
    this.wcbahChoice = wcbahChoice;
    this.wcbahChoiceBookmarks = wcbahChoiceBookmarks;
    this.wcbahChoiceBookmarksMain = wcbahChoiceBookmarksMain;
    this.wcbahChoiceHistory = wcbahChoiceHistory;
    this.wcbahChoiceHistoryMain = wcbahChoiceHistoryMain;
    this.wcbahContainerBookmarks = wcbahContainerBookmarks;
    this.wcbahContainerBookmarksMain = wcbahContainerBookmarksMain;
    this.wcbahContainerBookmarksPersonal = wcbahContainerBookmarksPersonal;
    this.wcbahContainerBookmarksPersonalMain = wcbahContainerBookmarksPersonalMain;
    this.wcbahContainerBookmarksPersonalTitle = wcbahContainerBookmarksPersonalTitle;
    this.wcbahContainerHistory = wcbahContainerHistory;
    this.wcbahContainerHistoryBottom = wcbahContainerHistoryBottom;
    this.wcbahContainerHistoryMain = wcbahContainerHistoryMain;
    this.wcbahDone = wcbahDone;
    this.wcbahHistoryClearMain = wcbahHistoryClearMain;
    this.wcbahTitle = wcbahTitle;
    this.wcbahTitleText = wcbahTitleText;
  }

  /**
   * Returns the stored root, typed as RelativeLayout because bind casts it before construction.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached inflation: parent is null and attachToParent is false, so the overload
   * below skips its attach branch.
   */
  @NonNull
  public static WebContainerBookmarkAndHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebContainerBookmarkAndHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false so the inflater never attaches on its own; parent is
    // still passed so the root's layout attributes are resolved against it.
    View root = inflater.inflate(R.layout.web_container_bookmark_and_history, parent, false);
    // A true flag with a null parent throws when addView is called, so callers that attach must
    // supply a container.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the freshly inflated tree; if the layout resource lacks a required ID, inflation
    // succeeds but this call throws.
    return bind(root);
  }

  @NonNull
  public static WebContainerBookmarkAndHistoryBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break out of the labeled block, it names the
    // view whose lookup returned null.
    int id;
    missingId: {
      id = R.id.wcbah_choice;
      // findChildViewById searches the views under rootView, and the assignment target fixes the
      // expected class, here LinearLayout.
      LinearLayout wcbahChoice = ViewBindings.findChildViewById(rootView, id);
      if (wcbahChoice == null) {
        break missingId;
      }

      id = R.id.wcbah_choice_bookmarks;
      AppCompatTextView wcbahChoiceBookmarks = ViewBindings.findChildViewById(rootView, id);
      if (wcbahChoiceBookmarks == null) {
        break missingId;
      }

      id = R.id.wcbah_choice_bookmarks_main;
      RelativeLayout wcbahChoiceBookmarksMain = ViewBindings.findChildViewById(rootView, id);
      if (wcbahChoiceBookmarksMain == null) {
        break missingId;
      }

      id = R.id.wcbah_choice_history;
      AppCompatTextView wcbahChoiceHistory = ViewBindings.findChildViewById(rootView, id);
      if (wcbahChoiceHistory == null) {
        break missingId;
      }

      id = R.id.wcbah_choice_history_main;
      RelativeLayout wcbahChoiceHistoryMain = ViewBindings.findChildViewById(rootView, id);
      if (wcbahChoiceHistoryMain == null) {
        break missingId;
      }

      id = R.id.wcbah_container_bookmarks;
      // The three RecyclerView lookups follow the same rule: any one of them missing aborts the
      // whole bind, even if the rest of the tree is intact.
      RecyclerView wcbahContainerBookmarks = ViewBindings.findChildViewById(rootView, id);
      if (wcbahContainerBookmarks == null) {
        break missingId;
      }

      id = R.id.wcbah_container_bookmarks_main;
      RelativeLayout wcbahContainerBookmarksMain = ViewBindings.findChildViewById(rootView, id);
      if (wcbahContainerBookmarksMain == null) {
        break missingId;
      }

      id = R.id.wcbah_container_bookmarks_personal;
      RecyclerView wcbahContainerBookmarksPersonal = ViewBindings.findChildViewById(rootView, id);
      if (wcbahContainerBookmarksPersonal == null) {
        break missingId;
      }

      id = R.id.wcbah_container_bookmarks_personal_main;
      RelativeLayout wcbahContainerBookmarksPersonalMain = ViewBindings.findChildViewById(rootView, id);
      if (wcbahContainerBookmarksPersonalMain == null) {
        break missingId;
      }

      id = R.id.wcbah_container_bookmarks_personal_title;
      RelativeLayout wcbahContainerBookmarksPersonalTitle = ViewBindings.findChildViewById(rootView, id);
      if (wcbahContainerBookmarksPersonalTitle == null) {
        break missingId;
      }

      id = R.id.wcbah_container_history;
      RecyclerView wcbahContainerHistory = ViewBindings.findChildViewById(rootView, id);
      if (wcbahContainerHistory == null) {
        break missingId;
      }

      id = R.id.wcbah_container_history_bottom;
      RelativeLayout wcbahContainerHistoryBottom = ViewBindings.findChildViewById(rootView, id);
      if (wcbahContainerHistoryBottom == null) {
        break missingId;
      }

      id = R.id.wcbah_container_history_main;
      RelativeLayout wcbahContainerHistoryMain = ViewBindings.findChildViewById(rootView, id);
      if (wcbahContainerHistoryMain == null) {
        break missingId;
      }

      // Example of the order: if wcbah_done were missing, the thirteen earlier lookups would
      // already have passed, id would hold R.id.wcbah_done when the block exits, and the last
      // three views would never be searched.
      id = R.id.wcbah_done;
      AppCompatTextView wcbahDone = ViewBindings.findChildViewById(rootView, id);
      if (wcbahDone == null) {
        break missingId;
      }

      id = R.id.wcbah_history_clear_main;
      RelativeLayout wcbahHistoryClearMain = ViewBindings.findChildViewById(rootView, id);
      if (wcbahHistoryClearMain == null) {
        break missingId;
      }

      id = R.id.wcbah_title;
      RelativeLayout wcbahTitle = ViewBindings.findChildViewById(rootView, id);
      if (wcbahTitle == null) {
        break missingId;
      }

      id = R.id.wcbah_title_text;
      TextView wcbahTitleText = ViewBindings.findChildViewById(rootView, id);
      if (wcbahTitleText == null) {
        break missingId;
      }

      // Reached only once all seventeen views are non-null; the cast throws ClassCastException if
      // the root passed in is not a RelativeLayout.
      return new WebContainerBookmarkAndHistoryBinding((RelativeLayout) rootView, wcbahChoice,
          wcbahChoiceBookmarks, wcbahChoiceBookmarksMain, wcbahChoiceHistory, wcbahChoiceHistoryMain,
          wcbahContainerBookmarks, wcbahContainerBookmarksMain, wcbahContainerBookmarksPersonal,
          wcbahContainerBookmarksPersonalMain, wcbahContainerBookmarksPersonalTitle,
          wcbahContainerHistory, wcbahContainerHistoryBottom, wcbahContainerHistoryMain, wcbahDone,
          wcbahHistoryClearMain, wcbahTitle, wcbahTitleText);
    }
    // The resource name is looked up only on failure, so a successful bind does no string work.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absence as a NullPointerException whose message ends with the full resource name
    // of the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
