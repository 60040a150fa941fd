/*
 * Gives typed access to the main_page_introduction layout, whose root is a CardView holding title
 * and bottom bars and a PlayerView from the ExoPlayer UI library. Both inflate overloads inflate
 * the layout and pass the root to bind, which callers may also use on a root they already have.
 * bind checks the seven child ids in field order and throws on the first absent one, so a returned
 * binding never holds a null field. The root and all seven views are fixed at construction.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.weltalin.wwatch.R;

public final class MainPageIntroductionBinding implements ViewBinding {
  /**
   * Kept as a CardView because bind casts the root to that type; getRoot returns it unchanged.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout mpiBottom;

  @NonNull
  public final TextView mpiBottomNext;

  @NonNull
  public final TextView mpiBottomSkip;

  @NonNull
  public final ConstraintLayout mpiTitle;

  @NonNull
  public final AppCompatImageView mpiTitleIcon;

  @NonNull
  public final TextView mpiTitlePage;

  @NonNull
  public final PlayerView mpiVideo;

  /**
   * Called only from bind with seven views already found under the root.
   */
  private MainPageIntroductionBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout mpiBottom, @NonNull TextView mpiBottomNext,
      @NonNull TextView mpiBottomSkip, @NonNull ConstraintLayout mpiTitle,
      @NonNull AppCompatImageView mpiTitleIcon, @NonNull TextView mpiTitlePage,
      @NonNull PlayerView mpiVideo) {
    this.rootView = rootView;
    this.mpiBottom = mpiBottom;
    this.mpiBottomNext = mpiBottomNext;
    this.mpiBottomSkip = mpiBottomSkip;
    this.mpiTitle = mpiTitle;
    this.mpiTitleIcon = mpiTitleIcon;
    this.mpiTitlePage = mpiTitlePage;
    this.mpiVideo = mpiVideo;
  }

  /**
   * Returns CardView rather than View, so card properties can be set on the root without casting.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the inflater never attaches the
    // root, because attaching is done below.
    View root = inflater.inflate(R.layout.main_page_introduction, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageIntroductionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mpi_bottom;
      ConstraintLayout mpiBottom = ViewBindings.findChildViewById(rootView, id);
      if (mpiBottom == null) {
        break missingId;
      }

      id = R.id.mpi_bottom_next;
      TextView mpiBottomNext = ViewBindings.findChildViewById(rootView, id);
      if (mpiBottomNext == null) {
        break missingId;
      }

      id = R.id.mpi_bottom_skip;
      TextView mpiBottomSkip = ViewBindings.findChildViewById(rootView, id);
      if (mpiBottomSkip == null) {
        break missingId;
      }

      id = R.id.mpi_title;
      ConstraintLayout mpiTitle = ViewBindings.findChildViewById(rootView, id);
      if (mpiTitle == null) {
        break missingId;
      }

      id = R.id.mpi_title_icon;
      AppCompatImageView mpiTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (mpiTitleIcon == null) {
        break missingId;
      }

      id = R.id.mpi_title_page;
      TextView mpiTitlePage = ViewBindings.findChildViewById(rootView, id);
      if (mpiTitlePage == null) {
        break missingId;
      }

      id = R.id.mpi_video;
      // The PlayerView is found like any other view; a layout that declares mpi_video as another
      // widget class throws ClassCastException on this assignment.
      PlayerView mpiVideo = ViewBindings.findChildViewById(rootView, id);
      if (mpiVideo == null) {
        break missingId;
      }

      // Runs only when all seven lookups returned non-null, and throws ClassCastException if the
      // root is not a CardView.
      return new MainPageIntroductionBinding((CardView) rootView, mpiBottom, mpiBottomNext,
          mpiBottomSkip, mpiTitle, mpiTitleIcon, mpiTitlePage, mpiVideo);
    }
    // id holds whichever id was assigned last before the break. A missing skip button gives a
    // message ending in :id/mpi_bottom_skip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
