/*
 * Binds the web history menu layout, exposing clear and done choice texts, a history RecyclerView,
 * a title container and a choice container. The three-argument inflate inflates the layout
 * resource detached, optionally adds it to the given parent, and calls bind. bind looks up five
 * children by id in order and throws on the first missing one, so a returned binding always has
 * every field set. The choice container's id has a different prefix from the others, and bind
 * looks it up under that exact id.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class WebBrowserMenuWebHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView wbmwhChoiceClear;

  @NonNull
  public final TextView wbmwhChoiceDone;

  @NonNull
  public final RecyclerView wbmwhContainerHistory;

  @NonNull
  public final ConstraintLayout wbmwhTitle;

  @NonNull
  public final ConstraintLayout wcbahContainerChoice;

  private WebBrowserMenuWebHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView wbmwhChoiceClear, @NonNull TextView wbmwhChoiceDone,
      @NonNull RecyclerView wbmwhContainerHistory, @NonNull ConstraintLayout wbmwhTitle,
      @NonNull ConstraintLayout wcbahContainerChoice) {
    this.rootView = rootView;
    this.wbmwhChoiceClear = wbmwhChoiceClear;
    this.wbmwhChoiceDone = wbmwhChoiceDone;
    this.wbmwhContainerHistory = wbmwhContainerHistory;
    this.wbmwhTitle = wbmwhTitle;
    this.wcbahContainerChoice = wcbahContainerChoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebBrowserMenuWebHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebBrowserMenuWebHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params from it, while attachToRoot false keeps the
    // inflater from attaching. A true attachToParent with a null parent throws in addView.
    View root = inflater.inflate(R.layout.web_browser_menu_web_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebBrowserMenuWebHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.wbmwh_choice_clear;
      TextView wbmwhChoiceClear = ViewBindings.findChildViewById(rootView, id);
      if (wbmwhChoiceClear == null) {
        break missingId;
      }

      id = R.id.wbmwh_choice_done;
      TextView wbmwhChoiceDone = ViewBindings.findChildViewById(rootView, id);
      if (wbmwhChoiceDone == null) {
        break missingId;
      }

      id = R.id.wbmwh_container_history;
      RecyclerView wbmwhContainerHistory = ViewBindings.findChildViewById(rootView, id);
      if (wbmwhContainerHistory == null) {
        break missingId;
      }

      id = R.id.wbmwh_title;
      ConstraintLayout wbmwhTitle = ViewBindings.findChildViewById(rootView, id);
      if (wbmwhTitle == null) {
        break missingId;
      }

      // Last lookup. If everything else is present but this view is missing, the exception message
      // names wcbah_container_choice, not a wbmwh_ id, and that is the id to search for in the
      // layout.
      id = R.id.wcbah_container_choice;
      ConstraintLayout wcbahContainerChoice = ViewBindings.findChildViewById(rootView, id);
      if (wcbahContainerChoice == null) {
        break missingId;
      }

      return new WebBrowserMenuWebHistoryBinding((ConstraintLayout) rootView, wbmwhChoiceClear,
          wbmwhChoiceDone, wbmwhContainerHistory, wbmwhTitle, wcbahContainerChoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
