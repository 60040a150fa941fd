/*
 * Turns the flash_card_player layout into an object with one typed field per view that a flash
 * card screen works with. Both inflate overloads build the view tree and hand its root to bind,
 * and bind can also be called directly on a root inflated elsewhere, so every path meets the same
 * lookups. bind fetches twenty-three child views by id in a fixed sequence and calls the private
 * constructor only once all of them exist; otherwise it throws and no instance is made. After
 * construction the references never change, and getRoot hands out the outer ConstraintLayout for
 * placing on screen.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.weltalin.wwatch.R;
import com.weltalin.wwatch.customViews.ImageViewWithSpeakerAnim;

public final class FlashCardPlayerBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the same View passed to bind, narrowed to
   * ConstraintLayout there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field's declared class is enforced only when bind assigns the generic lookup result, so a
   * view under this id of another class makes bind fail with ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final ViewPager2 fcpContent;

  @NonNull
  public final ConstraintLayout fcpContentMain;

  @NonNull
  public final ConstraintLayout fcpContentNext;

  @NonNull
  public final ConstraintLayout fcpContentPrevious;

  @NonNull
  public final ConstraintLayout fcpOption;

  @NonNull
  public final ConstraintLayout fcpPlayer;

  @NonNull
  public final ConstraintLayout fcpPlayerController;

  @NonNull
  public final ConstraintLayout fcpPlayerControllerGotIt;

  @NonNull
  public final AppCompatTextView fcpPlayerControllerGotItNumber;

  @NonNull
  public final AppCompatTextView fcpPlayerControllerGotItText;

  @NonNull
  public final ConstraintLayout fcpPlayerControllerLearnAgain;

  @NonNull
  public final AppCompatTextView fcpPlayerControllerLearnAgainNumber;

  @NonNull
  public final AppCompatTextView fcpPlayerControllerLearnAgainText;

  @NonNull
  public final ConstraintLayout fcpPlayerPage;

  @NonNull
  public final AppCompatTextView fcpPlayerPageAllPage;

  @NonNull
  public final AppCompatTextView fcpPlayerPageNowPage;

  @NonNull
  public final AppCompatTextView fcpPlayerPageSeparate;

  @NonNull
  public final LinearProgressIndicator fcpPlayerProgress;

  @NonNull
  public final ConstraintLayout fcpPlayerProgressMain;

  /**
   * Holds the app's own ImageViewWithSpeakerAnim type, so the layout must declare that class under
   * fcp_player_speaker for the assignment in bind to succeed.
   */
  @NonNull
  public final ImageViewWithSpeakerAnim fcpPlayerSpeaker;

  @NonNull
  public final ConstraintLayout fcpPlayerTop;

  @NonNull
  public final AppCompatTextView fcpPlayerTranslationShowAll;

  @NonNull
  public final AppCompatImageView fcpRemoveCard;

  private FlashCardPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 fcpContent, @NonNull ConstraintLayout fcpContentMain,
      @NonNull ConstraintLayout fcpContentNext, @NonNull ConstraintLayout fcpContentPrevious,
      @NonNull ConstraintLayout fcpOption, @NonNull ConstraintLayout fcpPlayer,
      @NonNull ConstraintLayout fcpPlayerController,
      @NonNull ConstraintLayout fcpPlayerControllerGotIt,
      @NonNull AppCompatTextView fcpPlayerControllerGotItNumber,
      @NonNull AppCompatTextView fcpPlayerControllerGotItText,
      @NonNull ConstraintLayout fcpPlayerControllerLearnAgain,
      @NonNull AppCompatTextView fcpPlayerControllerLearnAgainNumber,
      @NonNull AppCompatTextView fcpPlayerControllerLearnAgainText,
      @NonNull ConstraintLayout fcpPlayerPage, @NonNull AppCompatTextView fcpPlayerPageAllPage,
      @NonNull AppCompatTextView fcpPlayerPageNowPage,
      @NonNull AppCompatTextView fcpPlayerPageSeparate,
      @NonNull LinearProgressIndicator fcpPlayerProgress,
      @NonNull ConstraintLayout fcpPlayerProgressMain,
      @NonNull ImageViewWithSpeakerAnim fcpPlayerSpeaker, @NonNull ConstraintLayout fcpPlayerTop,
      @NonNull AppCompatTextView fcpPlayerTranslationShowAll,
      @NonNull AppCompatImageView fcpRemoveCard) {
    this.rootView = rootView;
    this.fcpContent = fcpContent;
    this.fcpContentMain = fcpContentMain;
    this.fcpContentNext = fcpContentNext;
    this.fcpContentPrevious = fcpContentPrevious;
    this.fcpOption = fcpOption;
    this.fcpPlayer = fcpPlayer;
    this.fcpPlayerController = fcpPlayerController;
    this.fcpPlayerControllerGotIt = fcpPlayerControllerGotIt;
    this.fcpPlayerControllerGotItNumber = fcpPlayerControllerGotItNumber;
    this.fcpPlayerControllerGotItText = fcpPlayerControllerGotItText;
    this.fcpPlayerControllerLearnAgain = fcpPlayerControllerLearnAgain;
    this.fcpPlayerControllerLearnAgainNumber = fcpPlayerControllerLearnAgainNumber;
    this.fcpPlayerControllerLearnAgainText = fcpPlayerControllerLearnAgainText;
    this.fcpPlayerPage = fcpPlayerPage;
    this.fcpPlayerPageAllPage = fcpPlayerPageAllPage;
    this.fcpPlayerPageNowPage = fcpPlayerPageNowPage;
    this.fcpPlayerPageSeparate = fcpPlayerPageSeparate;
    this.fcpPlayerProgress = fcpPlayerProgress;
    this.fcpPlayerProgressMain = fcpPlayerProgressMain;
    this.fcpPlayerSpeaker = fcpPlayerSpeaker;
    this.fcpPlayerTop = fcpPlayerTop;
    this.fcpPlayerTranslationShowAll = fcpPlayerTranslationShowAll;
    this.fcpRemoveCard = fcpRemoveCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root, the same object on every call, which is the View given to bind.
    return rootView;
  }

  @NonNull
  public static FlashCardPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes stay unapplied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlashCardPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because with true the inflater would return the parent
    // instead of the layout's own root; the parent is still passed so LayoutParams are generated
    // for the root.
    View root = inflater.inflate(R.layout.flash_card_player, parent, false);
    if (attachToParent) {
      // A true flag needs a non-null parent, otherwise this call throws NullPointerException; the
      // view is added before bind runs, so a failing bind leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a root inflated from flash_card_player by any means; rootView must be a
   * ConstraintLayout, and each id is searched among its descendants.
   */
  @NonNull
  public static FlashCardPlayerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id lives outside the labeled block so it still holds the last tried id after a break; the
    // only way past the block without returning is a break, so the code after it runs only for a
    // missing view.
    missingId: {
      // Checks run in this order and the first miss wins: if fcp_content_next and fcp_remove_card
      // are both absent, the error names fcp_content_next and the later ids are never looked up.
      id = R.id.fcp_content;
      ViewPager2 fcpContent = ViewBindings.findChildViewById(rootView, id);
      if (fcpContent == null) {
        break missingId;
      }

      id = R.id.fcp_content_main;
      ConstraintLayout fcpContentMain = ViewBindings.findChildViewById(rootView, id);
      if (fcpContentMain == null) {
        break missingId;
      }

      id = R.id.fcp_content_next;
      ConstraintLayout fcpContentNext = ViewBindings.findChildViewById(rootView, id);
      if (fcpContentNext == null) {
        break missingId;
      }

      id = R.id.fcp_content_previous;
      ConstraintLayout fcpContentPrevious = ViewBindings.findChildViewById(rootView, id);
      if (fcpContentPrevious == null) {
        break missingId;
      }

      id = R.id.fcp_option;
      ConstraintLayout fcpOption = ViewBindings.findChildViewById(rootView, id);
      if (fcpOption == null) {
        break missingId;
      }

      id = R.id.fcp_player;
      ConstraintLayout fcpPlayer = ViewBindings.findChildViewById(rootView, id);
      if (fcpPlayer == null) {
        break missingId;
      }

      id = R.id.fcp_player_controller;
      ConstraintLayout fcpPlayerController = ViewBindings.findChildViewById(rootView, id);
      if (fcpPlayerController == null) {
        break missingId;
      }

      id = R.id.fcp_player_controller_got_it;
      ConstraintLayout fcpPlayerControllerGotIt = ViewBindings.findChildViewById(rootView, id);
      if (fcpPlayerControllerGotIt == null) {
        break missingId;
      }

      id = R.id.fcp_player_controller_got_it_number;
      AppCompatTextView fcpPlayerControllerGotItNumber = ViewBindings.findChildViewById(rootView, id);
      if (fcpPlayerControllerGotItNumber == null) {
        break missingId;
      }

      id = R.id.fcp_player_controller_got_it_text;
      AppCompatTextView fcpPlayerControllerGotItText = ViewBindings.findChildViewById(rootView, id);
      if (fcpPlayerControllerGotItText == null) {
        break missingId;
      }

      id = R.id.fcp_player_controller_learn_again;
      ConstraintLayout fcpPlayerControllerLearnAgain = ViewBindings.findChildViewById(rootView, id);
      if (fcpPlayerControllerLearnAgain == null) {
        break missingId;
      }

      id = R.id.fcp_player_controller_learn_again_number;
      AppCompatTextView fcpPlayerControllerLearnAgainNumber = ViewBindings.findChildViewById(rootView, id);
      if (fcpPlayerControllerLearnAgainNumber == null) {
        break missingId;
      }

      id = R.id.fcp_player_controller_learn_again_text;
      AppCompatTextView fcpPlayerControllerLearnAgainText = ViewBindings.findChildViewById(rootView, id);
      if (fcpPlayerControllerLearnAgainText == null) {
        break missingId;
      }

      id = R.id.fcp_player_page;
      ConstraintLayout fcpPlayerPage = ViewBindings.findChildViewById(rootView, id);
      if (fcpPlayerPage == null) {
        break missingId;
      }

      id = R.id.fcp_player_page_all_page;
      AppCompatTextView fcpPlayerPageAllPage = ViewBindings.findChildViewById(rootView, id);
      if (fcpPlayerPageAllPage == null) {
        break missingId;
      }

      id = R.id.fcp_player_page_now_page;
      AppCompatTextView fcpPlayerPageNowPage = ViewBindings.findChildViewById(rootView, id);
      if (fcpPlayerPageNowPage == null) {
        break missingId;
      }

      id = R.id.fcp_player_page_separate;
      AppCompatTextView fcpPlayerPageSeparate = ViewBindings.findChildViewById(rootView, id);
      if (fcpPlayerPageSeparate == null) {
        break missingId;
      }

      id = R.id.fcp_player_progress;
      LinearProgressIndicator fcpPlayerProgress = ViewBindings.findChildViewById(rootView, id);
      if (fcpPlayerProgress == null) {
        break missingId;
      }

      id = R.id.fcp_player_progress_main;
      ConstraintLayout fcpPlayerProgressMain = ViewBindings.findChildViewById(rootView, id);
      if (fcpPlayerProgressMain == null) {
        break missingId;
      }

      id = R.id.fcp_player_speaker;
      ImageViewWithSpeakerAnim fcpPlayerSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (fcpPlayerSpeaker == null) {
        break missingId;
      }

      id = R.id.fcp_player_top;
      ConstraintLayout fcpPlayerTop = ViewBindings.findChildViewById(rootView, id);
      if (fcpPlayerTop == null) {
        break missingId;
      }

      id = R.id.fcp_player_translation_show_all;
      AppCompatTextView fcpPlayerTranslationShowAll = ViewBindings.findChildViewById(rootView, id);
      if (fcpPlayerTranslationShowAll == null) {
        break missingId;
      }

      id = R.id.fcp_remove_card;
      AppCompatImageView fcpRemoveCard = ViewBindings.findChildViewById(rootView, id);
      if (fcpRemoveCard == null) {
        break missingId;
      }

      // The cast runs only after all twenty-three lookups succeed; a root of another class throws
      // ClassCastException here instead of the missing-view error.
      return new FlashCardPlayerBinding((ConstraintLayout) rootView, fcpContent, fcpContentMain,
          fcpContentNext, fcpContentPrevious, fcpOption, fcpPlayer, fcpPlayerController,
          fcpPlayerControllerGotIt, fcpPlayerControllerGotItNumber, fcpPlayerControllerGotItText,
          fcpPlayerControllerLearnAgain, fcpPlayerControllerLearnAgainNumber,
          fcpPlayerControllerLearnAgainText, fcpPlayerPage, fcpPlayerPageAllPage,
          fcpPlayerPageNowPage, fcpPlayerPageSeparate, fcpPlayerProgress, fcpPlayerProgressMain,
          fcpPlayerSpeaker, fcpPlayerTop, fcpPlayerTranslationShowAll, fcpRemoveCard);
    }
    // Turns the numeric id that failed into its full resource name, in package:type/entry form,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind and inflate either get a complete
    // binding or an exception naming exactly one missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
