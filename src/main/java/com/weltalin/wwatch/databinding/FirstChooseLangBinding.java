/*
 * Wraps an inflated first_choose_lang layout, whose root must be a CardView, in an object that
 * exposes 33 of its descendant views as typed, non-null public fields. Callers either inflate the
 * layout through one of the two inflate methods or pass an existing root to bind, and both inflate
 * paths end in bind. bind looks up every view by id in a fixed order and builds the object only
 * once all of them are found, so a returned instance never holds a null field. The first id that
 * fails to resolve stops the lookup and is reported by its resource name in a
 * NullPointerException.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

/**
 * Every reference is final and set once by the private constructor, which only bind calls, so the
 * views a binding points at cannot be swapped after it is built.
 */
public final class FirstChooseLangBinding implements ViewBinding {
  /**
   * This is the View object passed to bind, cast rather than looked up, so it is never among the
   * descendants that bind searches.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Each public field refers to a descendant of the root found under its matching R.id name in
   * bind. Because the field is final and checked there, it stays non-null for the life of the
   * binding, though it reflects the live view rather than a copy of its state.
   */
  @NonNull
  public final ConstraintLayout fclBackLearning;

  @NonNull
  public final AppCompatImageView fclBackLearningArrow;

  @NonNull
  public final AppCompatTextView fclBackLearningText;

  @NonNull
  public final AppCompatTextView fclBtChoose;

  @NonNull
  public final ConstraintLayout fclBtChooseMain;

  @NonNull
  public final AppCompatTextView fclChooseLanguageDesc;

  @NonNull
  public final ConstraintLayout fclChooseLanguageMain;

  /**
   * Typed as the platform LinearLayout, so the view at fcl_ll_language_data must be a LinearLayout
   * or a subclass, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout fclLlLanguageData;

  @NonNull
  public final ConstraintLayout fclMain;

  @NonNull
  public final AppCompatImageView fclShowDown;

  @NonNull
  public final AppCompatImageView fclShowUp;

  /**
   * Declared as the platform ScrollView, while fclWoodpeckerIntroductionDesc is a
   * NestedScrollView. The layout must use a matching class at each id, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ScrollView fclSvLanguageData;

  /**
   * This is a plain TextView, while the other text fields are AppCompatTextView, so only the base
   * TextView API is reachable through this reference.
   */
  @NonNull
  public final TextView fclTitle;

  @NonNull
  public final ConstraintLayout fclTitleBack;

  @NonNull
  public final AppCompatImageView fclTitleBackIcon;

  @NonNull
  public final ConstraintLayout fclTitleMain;

  @NonNull
  public final ConstraintLayout fclWoodpeckerIntroduction;

  @NonNull
  public final ConstraintLayout fclWoodpeckerIntroductionClosePop;

  /**
   * Typed as SwitchCompat, so its checked state can be read and set directly through this field
   * without a cast.
   */
  @NonNull
  public final SwitchCompat fclWoodpeckerIntroductionCloseTransButton;

  @NonNull
  public final AppCompatTextView fclWoodpeckerIntroductionCloseTransDesc;

  @NonNull
  public final AppCompatTextView fclWoodpeckerIntroductionCloseTransTitle;

  @NonNull
  public final NestedScrollView fclWoodpeckerIntroductionDesc;

  @NonNull
  public final ConstraintLayout fclWoodpeckerIntroductionDescSub1;

  @NonNull
  public final AppCompatTextView fclWoodpeckerIntroductionDescSub1Bullet;

  @NonNull
  public final AppCompatTextView fclWoodpeckerIntroductionDescSub1Text;

  @NonNull
  public final ConstraintLayout fclWoodpeckerIntroductionDescSub2;

  @NonNull
  public final AppCompatTextView fclWoodpeckerIntroductionDescSub2Bullet;

  @NonNull
  public final AppCompatTextView fclWoodpeckerIntroductionDescSub2Text;

  @NonNull
  public final ConstraintLayout fclWoodpeckerIntroductionDescSub3;

  @NonNull
  public final AppCompatTextView fclWoodpeckerIntroductionDescSub3Bullet;

  @NonNull
  public final AppCompatTextView fclWoodpeckerIntroductionDescSub3Text;

  @NonNull
  public final AppCompatTextView fclWoodpeckerIntroductionDescTitle;

  @NonNull
  public final AppCompatTextView fclWoodpeckerTitle;

  /**
   * The constructor is private, so instances come only from bind after every view has been found.
   * The parameter order must match the argument list in bind exactly, because many parameters
   * share a type and a swapped pair would still compile.
   */
  private FirstChooseLangBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout fclBackLearning, @NonNull AppCompatImageView fclBackLearningArrow,
      @NonNull AppCompatTextView fclBackLearningText, @NonNull AppCompatTextView fclBtChoose,
      @NonNull ConstraintLayout fclBtChooseMain, @NonNull AppCompatTextView fclChooseLanguageDesc,
      @NonNull ConstraintLayout fclChooseLanguageMain, @NonNull LinearLayout fclLlLanguageData,
      @NonNull ConstraintLayout fclMain, @NonNull AppCompatImageView fclShowDown,
      @NonNull AppCompatImageView fclShowUp, @NonNull ScrollView fclSvLanguageData,
      @NonNull TextView fclTitle, @NonNull ConstraintLayout fclTitleBack,
      @NonNull AppCompatImageView fclTitleBackIcon, @NonNull ConstraintLayout fclTitleMain,
      @NonNull ConstraintLayout fclWoodpeckerIntroduction,
      @NonNull ConstraintLayout fclWoodpeckerIntroductionClosePop,
      @NonNull SwitchCompat fclWoodpeckerIntroductionCloseTransButton,
      @NonNull AppCompatTextView fclWoodpeckerIntroductionCloseTransDesc,
      @NonNull AppCompatTextView fclWoodpeckerIntroductionCloseTransTitle,
      @NonNull NestedScrollView fclWoodpeckerIntroductionDesc,
      @NonNull ConstraintLayout fclWoodpeckerIntroductionDescSub1,
      @NonNull AppCompatTextView fclWoodpeckerIntroductionDescSub1Bullet,
      @NonNull AppCompatTextView fclWoodpeckerIntroductionDescSub1Text,
      @NonNull ConstraintLayout fclWoodpeckerIntroductionDescSub2,
      @NonNull AppCompatTextView fclWoodpeckerIntroductionDescSub2Bullet,
      @NonNull AppCompatTextView fclWoodpeckerIntroductionDescSub2Text,
      @NonNull ConstraintLayout fclWoodpeckerIntroductionDescSub3,
      @NonNull AppCompatTextView fclWoodpeckerIntroductionDescSub3Bullet,
      @NonNull AppCompatTextView fclWoodpeckerIntroductionDescSub3Text,
      @NonNull AppCompatTextView fclWoodpeckerIntroductionDescTitle,
      @NonNull AppCompatTextView fclWoodpeckerTitle) {
    // The constructor only stores references and changes no view state, so building the binding
    // has no visible effect on the hierarchy.
    this.rootView = rootView;
    this.fclBackLearning = fclBackLearning;
    this.fclBackLearningArrow = fclBackLearningArrow;
    this.fclBackLearningText = fclBackLearningText;
    this.fclBtChoose = fclBtChoose;
    this.fclBtChooseMain = fclBtChooseMain;
    this.fclChooseLanguageDesc = fclChooseLanguageDesc;
    this.fclChooseLanguageMain = fclChooseLanguageMain;
    this.fclLlLanguageData = fclLlLanguageData;
    this.fclMain = fclMain;
    this.fclShowDown = fclShowDown;
    this.fclShowUp = fclShowUp;
    this.fclSvLanguageData = fclSvLanguageData;
    this.fclTitle = fclTitle;
    this.fclTitleBack = fclTitleBack;
    this.fclTitleBackIcon = fclTitleBackIcon;
    this.fclTitleMain = fclTitleMain;
    this.fclWoodpeckerIntroduction = fclWoodpeckerIntroduction;
    this.fclWoodpeckerIntroductionClosePop = fclWoodpeckerIntroductionClosePop;
    this.fclWoodpeckerIntroductionCloseTransButton = fclWoodpeckerIntroductionCloseTransButton;
    this.fclWoodpeckerIntroductionCloseTransDesc = fclWoodpeckerIntroductionCloseTransDesc;
    this.fclWoodpeckerIntroductionCloseTransTitle = fclWoodpeckerIntroductionCloseTransTitle;
    this.fclWoodpeckerIntroductionDesc = fclWoodpeckerIntroductionDesc;
    this.fclWoodpeckerIntroductionDescSub1 = fclWoodpeckerIntroductionDescSub1;
    this.fclWoodpeckerIntroductionDescSub1Bullet = fclWoodpeckerIntroductionDescSub1Bullet;
    this.fclWoodpeckerIntroductionDescSub1Text = fclWoodpeckerIntroductionDescSub1Text;
    this.fclWoodpeckerIntroductionDescSub2 = fclWoodpeckerIntroductionDescSub2;
    this.fclWoodpeckerIntroductionDescSub2Bullet = fclWoodpeckerIntroductionDescSub2Bullet;
    this.fclWoodpeckerIntroductionDescSub2Text = fclWoodpeckerIntroductionDescSub2Text;
    this.fclWoodpeckerIntroductionDescSub3 = fclWoodpeckerIntroductionDescSub3;
    this.fclWoodpeckerIntroductionDescSub3Bullet = fclWoodpeckerIntroductionDescSub3Bullet;
    this.fclWoodpeckerIntroductionDescSub3Text = fclWoodpeckerIntroductionDescSub3Text;
    this.fclWoodpeckerIntroductionDescTitle = fclWoodpeckerIntroductionDescTitle;
    this.fclWoodpeckerTitle = fclWoodpeckerTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstChooseLangBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). With no parent, the root's layout_ attributes get no
    // LayoutParams from a parent, and the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirstChooseLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root here. The parent is passed only so the root's layout_
    // attributes become LayoutParams of the parent's type, and attaching is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.first_choose_lang, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing, the root has already been
    // added to parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FirstChooseLangBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block acts as a single error exit: any null lookup breaks out with id still
    // holding the failing resource, which skips the constructor call. For example, if
    // fcl_back_learning and fcl_back_learning_arrow resolve but fcl_back_learning_text does not,
    // the break leaves id set to R.id.fcl_back_learning_text, and that name is the one reported.
    missingId: {
      id = R.id.fcl_back_learning;
      // findChildViewById searches the root's children and their descendants and returns null when
      // nothing matches. Its generic return type means a found view of the wrong class fails with
      // ClassCastException at this assignment, not with the missing-view error.
      ConstraintLayout fclBackLearning = ViewBindings.findChildViewById(rootView, id);
      if (fclBackLearning == null) {
        break missingId;
      }

      id = R.id.fcl_back_learning_arrow;
      AppCompatImageView fclBackLearningArrow = ViewBindings.findChildViewById(rootView, id);
      if (fclBackLearningArrow == null) {
        break missingId;
      }

      id = R.id.fcl_back_learning_text;
      AppCompatTextView fclBackLearningText = ViewBindings.findChildViewById(rootView, id);
      if (fclBackLearningText == null) {
        break missingId;
      }

      id = R.id.fcl_bt_choose;
      AppCompatTextView fclBtChoose = ViewBindings.findChildViewById(rootView, id);
      if (fclBtChoose == null) {
        break missingId;
      }

      id = R.id.fcl_bt_choose_main;
      ConstraintLayout fclBtChooseMain = ViewBindings.findChildViewById(rootView, id);
      if (fclBtChooseMain == null) {
        break missingId;
      }

      id = R.id.fcl_choose_language_desc;
      AppCompatTextView fclChooseLanguageDesc = ViewBindings.findChildViewById(rootView, id);
      if (fclChooseLanguageDesc == null) {
        break missingId;
      }

      id = R.id.fcl_choose_language_main;
      ConstraintLayout fclChooseLanguageMain = ViewBindings.findChildViewById(rootView, id);
      if (fclChooseLanguageMain == null) {
        break missingId;
      }

      id = R.id.fcl_ll_language_data;
      LinearLayout fclLlLanguageData = ViewBindings.findChildViewById(rootView, id);
      if (fclLlLanguageData == null) {
        break missingId;
      }

      // fcl_main is looked up like every other id, so it must sit below the CardView root; the
      // root's own id would not satisfy this search.
      id = R.id.fcl_main;
      ConstraintLayout fclMain = ViewBindings.findChildViewById(rootView, id);
      if (fclMain == null) {
        break missingId;
      }

      id = R.id.fcl_show_down;
      AppCompatImageView fclShowDown = ViewBindings.findChildViewById(rootView, id);
      if (fclShowDown == null) {
        break missingId;
      }

      id = R.id.fcl_show_up;
      AppCompatImageView fclShowUp = ViewBindings.findChildViewById(rootView, id);
      if (fclShowUp == null) {
        break missingId;
      }

      id = R.id.fcl_sv_language_data;
      ScrollView fclSvLanguageData = ViewBindings.findChildViewById(rootView, id);
      if (fclSvLanguageData == null) {
        break missingId;
      }

      id = R.id.fcl_title;
      TextView fclTitle = ViewBindings.findChildViewById(rootView, id);
      if (fclTitle == null) {
        break missingId;
      }

      id = R.id.fcl_title_back;
      ConstraintLayout fclTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (fclTitleBack == null) {
        break missingId;
      }

      id = R.id.fcl_title_back_icon;
      AppCompatImageView fclTitleBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (fclTitleBackIcon == null) {
        break missingId;
      }

      id = R.id.fcl_title_main;
      ConstraintLayout fclTitleMain = ViewBindings.findChildViewById(rootView, id);
      if (fclTitleMain == null) {
        break missingId;
      }

      id = R.id.fcl_woodpecker_introduction;
      ConstraintLayout fclWoodpeckerIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (fclWoodpeckerIntroduction == null) {
        break missingId;
      }

      id = R.id.fcl_woodpecker_introduction_close_pop;
      ConstraintLayout fclWoodpeckerIntroductionClosePop = ViewBindings.findChildViewById(rootView, id);
      if (fclWoodpeckerIntroductionClosePop == null) {
        break missingId;
      }

      id = R.id.fcl_woodpecker_introduction_close_trans_button;
      // The SwitchCompat is resolved in the same sequence as the surrounding text views. Its
      // position in the order only affects which id gets reported when several are missing at
      // once.
      SwitchCompat fclWoodpeckerIntroductionCloseTransButton = ViewBindings.findChildViewById(rootView, id);
      if (fclWoodpeckerIntroductionCloseTransButton == null) {
        break missingId;
      }

      id = R.id.fcl_woodpecker_introduction_close_trans_desc;
      AppCompatTextView fclWoodpeckerIntroductionCloseTransDesc = ViewBindings.findChildViewById(rootView, id);
      if (fclWoodpeckerIntroductionCloseTransDesc == null) {
        break missingId;
      }

      id = R.id.fcl_woodpecker_introduction_close_trans_title;
      AppCompatTextView fclWoodpeckerIntroductionCloseTransTitle = ViewBindings.findChildViewById(rootView, id);
      if (fclWoodpeckerIntroductionCloseTransTitle == null) {
        break missingId;
      }

      id = R.id.fcl_woodpecker_introduction_desc;
      // The layout must declare a NestedScrollView or a subclass at this id, unlike
      // fcl_sv_language_data, which only needs a ScrollView.
      NestedScrollView fclWoodpeckerIntroductionDesc = ViewBindings.findChildViewById(rootView, id);
      if (fclWoodpeckerIntroductionDesc == null) {
        break missingId;
      }

      id = R.id.fcl_woodpecker_introduction_desc_sub_1;
      ConstraintLayout fclWoodpeckerIntroductionDescSub1 = ViewBindings.findChildViewById(rootView, id);
      if (fclWoodpeckerIntroductionDescSub1 == null) {
        break missingId;
      }

      id = R.id.fcl_woodpecker_introduction_desc_sub_1_bullet;
      AppCompatTextView fclWoodpeckerIntroductionDescSub1Bullet = ViewBindings.findChildViewById(rootView, id);
      if (fclWoodpeckerIntroductionDescSub1Bullet == null) {
        break missingId;
      }

      id = R.id.fcl_woodpecker_introduction_desc_sub_1_text;
      AppCompatTextView fclWoodpeckerIntroductionDescSub1Text = ViewBindings.findChildViewById(rootView, id);
      if (fclWoodpeckerIntroductionDescSub1Text == null) {
        break missingId;
      }

      id = R.id.fcl_woodpecker_introduction_desc_sub_2;
      ConstraintLayout fclWoodpeckerIntroductionDescSub2 = ViewBindings.findChildViewById(rootView, id);
      if (fclWoodpeckerIntroductionDescSub2 == null) {
        break missingId;
      }

      id = R.id.fcl_woodpecker_introduction_desc_sub_2_bullet;
      AppCompatTextView fclWoodpeckerIntroductionDescSub2Bullet = ViewBindings.findChildViewById(rootView, id);
      if (fclWoodpeckerIntroductionDescSub2Bullet == null) {
        break missingId;
      }

      id = R.id.fcl_woodpecker_introduction_desc_sub_2_text;
      AppCompatTextView fclWoodpeckerIntroductionDescSub2Text = ViewBindings.findChildViewById(rootView, id);
      if (fclWoodpeckerIntroductionDescSub2Text == null) {
        break missingId;
      }

      id = R.id.fcl_woodpecker_introduction_desc_sub_3;
      ConstraintLayout fclWoodpeckerIntroductionDescSub3 = ViewBindings.findChildViewById(rootView, id);
      if (fclWoodpeckerIntroductionDescSub3 == null) {
        break missingId;
      }

      id = R.id.fcl_woodpecker_introduction_desc_sub_3_bullet;
      AppCompatTextView fclWoodpeckerIntroductionDescSub3Bullet = ViewBindings.findChildViewById(rootView, id);
      if (fclWoodpeckerIntroductionDescSub3Bullet == null) {
        break missingId;
      }

      id = R.id.fcl_woodpecker_introduction_desc_sub_3_text;
      AppCompatTextView fclWoodpeckerIntroductionDescSub3Text = ViewBindings.findChildViewById(rootView, id);
      if (fclWoodpeckerIntroductionDescSub3Text == null) {
        break missingId;
      }

      id = R.id.fcl_woodpecker_introduction_desc_title;
      AppCompatTextView fclWoodpeckerIntroductionDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (fclWoodpeckerIntroductionDescTitle == null) {
        break missingId;
      }

      // This is the last lookup, so getting past this check means all 33 views resolved.
      id = R.id.fcl_woodpecker_title;
      AppCompatTextView fclWoodpeckerTitle = ViewBindings.findChildViewById(rootView, id);
      if (fclWoodpeckerTitle == null) {
        break missingId;
      }

      // The root is cast only now, after every lookup has succeeded. If a required id is also
      // missing, that NullPointerException is raised first; only a root that has all ids but is
      // not a CardView fails here with ClassCastException.
      return new FirstChooseLangBinding((CardView) rootView, fclBackLearning, fclBackLearningArrow,
          fclBackLearningText, fclBtChoose, fclBtChooseMain, fclChooseLanguageDesc,
          fclChooseLanguageMain, fclLlLanguageData, fclMain, fclShowDown, fclShowUp,
          fclSvLanguageData, fclTitle, fclTitleBack, fclTitleBackIcon, fclTitleMain,
          fclWoodpeckerIntroduction, fclWoodpeckerIntroductionClosePop,
          fclWoodpeckerIntroductionCloseTransButton, fclWoodpeckerIntroductionCloseTransDesc,
          fclWoodpeckerIntroductionCloseTransTitle, fclWoodpeckerIntroductionDesc,
          fclWoodpeckerIntroductionDescSub1, fclWoodpeckerIntroductionDescSub1Bullet,
          fclWoodpeckerIntroductionDescSub1Text, fclWoodpeckerIntroductionDescSub2,
          fclWoodpeckerIntroductionDescSub2Bullet, fclWoodpeckerIntroductionDescSub2Text,
          fclWoodpeckerIntroductionDescSub3, fclWoodpeckerIntroductionDescSub3Bullet,
          fclWoodpeckerIntroductionDescSub3Text, fclWoodpeckerIntroductionDescTitle,
          fclWoodpeckerTitle);
    }
    // This line is reached only through a break. getResourceName turns the numeric id left by the
    // failed lookup into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException rather than a resource exception, so callers
    // that want to catch layout mismatches must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
