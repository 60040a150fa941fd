/*
 * Holds typed references to the views of the main_page_dictionary_history layout: its root
 * ConstraintLayout plus four required children. Both inflate overloads end in bind, which finds
 * each child under the root by id. bind then either builds an instance through the private
 * constructor or throws a NullPointerException naming the first id it could not find. Instances
 * come only from bind, so every field of a returned holder refers to a view that was found.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class MainPageDictionaryHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout mpdhData;

  @NonNull
  public final FrameLayout mpdhList;

  @NonNull
  public final ConstraintLayout mpdhMainBody;

  @NonNull
  public final View mpdhSeperator;

  /**
   * Only bind calls this constructor, and only after each argument has passed a null check.
   */
  private MainPageDictionaryHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout mpdhData, @NonNull FrameLayout mpdhList,
      @NonNull ConstraintLayout mpdhMainBody, @NonNull View mpdhSeperator) {
    this.rootView = rootView;
    this.mpdhData = mpdhData;
    this.mpdhList = mpdhList;
    this.mpdhMainBody = mpdhMainBody;
    this.mpdhSeperator = mpdhSeperator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageDictionaryHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageDictionaryHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // left to addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.main_page_dictionary_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageDictionaryHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return and reaches the throw. For example, if
    // mpdh_data is found but mpdh_list is not, id still holds R.id.mpdh_list and that name goes
    // into the message.
    missingId: {
      id = R.id.mpdh_data;
      FrameLayout mpdhData = ViewBindings.findChildViewById(rootView, id);
      if (mpdhData == null) {
        break missingId;
      }

      id = R.id.mpdh_list;
      FrameLayout mpdhList = ViewBindings.findChildViewById(rootView, id);
      if (mpdhList == null) {
        break missingId;
      }

      id = R.id.mpdh_main_body;
      ConstraintLayout mpdhMainBody = ViewBindings.findChildViewById(rootView, id);
      if (mpdhMainBody == null) {
        break missingId;
      }

      id = R.id.mpdh_seperator;
      View mpdhSeperator = ViewBindings.findChildViewById(rootView, id);
      if (mpdhSeperator == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new MainPageDictionaryHistoryBinding((ConstraintLayout) rootView, mpdhData, mpdhList,
          mpdhMainBody, mpdhSeperator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
