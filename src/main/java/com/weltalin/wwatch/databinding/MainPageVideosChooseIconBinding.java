/*
 * Wraps the main_page_videos_choose_icon layout, a ConstraintLayout root holding an image view and
 * a text view. inflate builds the tree and forwards it to bind. bind looks up the image first and
 * then the text. It returns a binding with both final references, or throws with the resource name
 * of the first one missing.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class MainPageVideosChooseIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView mpvciIcon;

  @NonNull
  public final AppCompatTextView mpvciText;

  /**
   * Private, so every instance comes from bind with both views already found.
   */
  private MainPageVideosChooseIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mpvciIcon, @NonNull AppCompatTextView mpvciText) {
    this.rootView = rootView;
    this.mpvciIcon = mpvciIcon;
    this.mpvciText = mpvciText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageVideosChooseIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, root-level layout_ attributes are not applied, and the caller adds the
    // root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageVideosChooseIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens below, so the inflated root,
    // not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.main_page_videos_choose_icon, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageVideosChooseIconBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.mpvci_icon;
      // If this lookup fails, mpvci_text is never checked, and mpvci_icon is the id reported.
      AppCompatImageView mpvciIcon = ViewBindings.findChildViewById(rootView, id);
      if (mpvciIcon == null) {
        break missingId;
      }

      id = R.id.mpvci_text;
      AppCompatTextView mpvciText = ViewBindings.findChildViewById(rootView, id);
      if (mpvciText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Otherwise this cast throws ClassCastException after
      // both lookups have passed.
      return new MainPageVideosChooseIconBinding((ConstraintLayout) rootView, mpvciIcon,
          mpvciText);
    }
    // id is whichever of the two ids broke the block. It is converted to its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
