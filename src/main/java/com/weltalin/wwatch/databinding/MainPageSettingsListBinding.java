/*
 * Wraps one inflated settings-list layout whose root is a NestedScrollView, and gives typed final
 * references to 88 of the views below that root, each found by an mpsl_ resource id. Callers
 * either inflate the layout through one of the two inflate overloads, both of which end in bind,
 * or pass an already inflated root straight to bind. bind looks the ids up one at a time in a
 * fixed order and builds an instance only after every lookup has returned a view. The first lookup
 * that fails ends the process with a NullPointerException that names that id. The resulting object
 * holds no other state; it only exposes these references and the root.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.weltalin.wwatch.R;

/**
 * Implements ViewBinding, so code that works with any binding can still reach the root through
 * getRoot. Instances come only from bind, through the private constructor, so every instance that
 * exists has a non-null value in every field; the NonNull annotations match a check that has
 * already run. Holding an instance keeps all the referenced views reachable, so keeping it alive
 * also keeps that whole set of views in memory.
 */
public final class MainPageSettingsListBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot, which returns it with the narrower NestedScrollView
   * type; bind supplies it by casting the view it was given.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field holds the view found under the matching mpsl_ id written in camel case, so
   * R.id.mpsl_about_title becomes mpslAboutTitle. The declared type is the type bind casts the
   * lookup result to. If a layout change gives an id a different widget class, binding fails with
   * a ClassCastException instead of leaving a field of the wrong type.
   */
  @NonNull
  public final AppCompatTextView mpslAboutTitle;

  @NonNull
  public final AppCompatTextView mpslAboutWoodpeckerWatch;

  /**
   * Fields ending in Main are ConstraintLayout containers, and several of them pair with a text
   * field of the same stem, as this one pairs with mpslAboutWoodpeckerWatch. The container and its
   * text view are bound as separate references, so callers can use either one.
   */
  @NonNull
  public final ConstraintLayout mpslAboutWoodpeckerWatchMain;

  @NonNull
  public final AppCompatTextView mpslAccountTitle;

  @NonNull
  public final AppCompatTextView mpslAddContentCode;

  @NonNull
  public final ConstraintLayout mpslAddContentCodeMain;

  /**
   * A container without the Main suffix whose stem is shared by the arrow image and the text field
   * that follow. The binding does not record any parent-child link between the three; it keeps
   * only three separate references.
   */
  @NonNull
  public final ConstraintLayout mpslAddOnsChoice;

  /**
   * One of only two AppCompatImageView fields; the other is mpslFlashCardDailyStudyGoalMoreImage.
   */
  @NonNull
  public final AppCompatImageView mpslAddOnsChoiceArrow;

  @NonNull
  public final AppCompatTextView mpslAddOnsChoiceText;

  @NonNull
  public final AppCompatTextView mpslAddOnsExportHistory;

  @NonNull
  public final ConstraintLayout mpslAddOnsExportHistoryMain;

  /**
   * Status text views sit beside the export-history and web-browser entries. Like every field
   * here, each one is looked up on its own by id, so the binding does not check that it lies
   * inside the matching Main container.
   */
  @NonNull
  public final AppCompatTextView mpslAddOnsExportHistoryStatus;

  @NonNull
  public final AppCompatTextView mpslAddOnsTitle;

  @NonNull
  public final AppCompatTextView mpslAddOnsWebBrowser;

  @NonNull
  public final ConstraintLayout mpslAddOnsWebBrowserMain;

  @NonNull
  public final AppCompatTextView mpslAddOnsWebBrowserStatus;

  @NonNull
  public final AppCompatTextView mpslAlsoShowLearningHint;

  @NonNull
  public final ConstraintLayout mpslAlsoShowLearningHintMain;

  /**
   * Although its name ends in Switch, this field is typed AppCompatTextView. The same holds for
   * the other HintSwitch fields and for mpslWoodpeckerOnDesktopContentSwitch. These references
   * offer only TextView methods, so they expose no checked state.
   */
  @NonNull
  public final AppCompatTextView mpslAlsoShowLearningHintSwitch;

  @NonNull
  public final ConstraintLayout mpslAlsoShowLearningMain;

  /**
   * Each of the three MainSub containers belongs to a group that also binds a Main container, a
   * HintMain container, a Hint text, a HintSwitch text and a real switch, all sharing the same
   * stem.
   */
  @NonNull
  public final ConstraintLayout mpslAlsoShowLearningMainSub;

  /**
   * Typed SwitchMaterial, as is mpslTcShowScVideoDisableSwitch, while mpslBilingualDisableSwitch
   * and mpslFlashCardSpaceRepetitionSwitch are SwitchCompat. SwitchMaterial extends SwitchCompat,
   * so code written against SwitchCompat can handle all four fields. Code that needs
   * SwitchMaterial can handle only these two.
   */
  @NonNull
  public final SwitchMaterial mpslAlsoShowLearningSwitch;

  @NonNull
  public final AppCompatTextView mpslAlsoShowLearningText;

  @NonNull
  public final AppCompatTextView mpslBilingualDisableDesc;

  @NonNull
  public final AppCompatTextView mpslBilingualDisableHint;

  @NonNull
  public final ConstraintLayout mpslBilingualDisableHintMain;

  @NonNull
  public final AppCompatTextView mpslBilingualDisableHintSwitch;

  @NonNull
  public final ConstraintLayout mpslBilingualDisableMain;

  @NonNull
  public final ConstraintLayout mpslBilingualDisableMainSub;

  /**
   * Declared as SwitchCompat, so the layout may place a SwitchCompat or any subclass of it under
   * this id and the cast in bind still succeeds.
   */
  @NonNull
  public final SwitchCompat mpslBilingualDisableSwitch;

  /**
   * Every field is mandatory, including plain containers such as this one. If any one of the 88
   * ids is absent from the layout, bind throws and no instance is created.
   */
  @NonNull
  public final ConstraintLayout mpslContent;

  @NonNull
  public final AppCompatTextView mpslContentTitle;

  @NonNull
  public final AppCompatTextView mpslCopyrightAcknowledgements;

  @NonNull
  public final ConstraintLayout mpslCopyrightAcknowledgementsMain;

  /**
   * Bound only as a container. No text or status field shares this stem, so any text inside it has
   * to be reached through view lookups on this layout.
   */
  @NonNull
  public final ConstraintLayout mpslDictionaryStoreMain;

  @NonNull
  public final ConstraintLayout mpslFlashCardDailyStudyGoal;

  /**
   * The DailyStudyGoalMore group exposes its container, a content text, an image and a text view
   * as four independent references.
   */
  @NonNull
  public final ConstraintLayout mpslFlashCardDailyStudyGoalMore;

  @NonNull
  public final AppCompatTextView mpslFlashCardDailyStudyGoalMoreContent;

  @NonNull
  public final AppCompatImageView mpslFlashCardDailyStudyGoalMoreImage;

  @NonNull
  public final AppCompatTextView mpslFlashCardDailyStudyGoalMoreText;

  @NonNull
  public final ConstraintLayout mpslFlashCardMain;

  @NonNull
  public final ConstraintLayout mpslFlashCardSpaceRepetition;

  @NonNull
  public final AppCompatTextView mpslFlashCardSpaceRepetitionContent;

  /**
   * SwitchCompat like mpslBilingualDisableSwitch, so both are handled through the same type.
   */
  @NonNull
  public final SwitchCompat mpslFlashCardSpaceRepetitionSwitch;

  @NonNull
  public final AppCompatTextView mpslFlashCardTitle;

  @NonNull
  public final AppCompatTextView mpslIntroduction;

  @NonNull
  public final ConstraintLayout mpslIntroductionMain;

  /**
   * The fields ending in Title (mpslAboutTitle, mpslAccountTitle, mpslAddOnsTitle,
   * mpslContentTitle, mpslFlashCardTitle, this one, mpslLanguageTitle and mpslLearningTitle) are
   * bare text views with no container bound beside them.
   */
  @NonNull
  public final AppCompatTextView mpslKnownTitle;

  @NonNull
  public final AppCompatTextView mpslLanguageIKnow;

  @NonNull
  public final ConstraintLayout mpslLanguageIKnowMain;

  @NonNull
  public final AppCompatTextView mpslLanguageSettings;

  @NonNull
  public final ConstraintLayout mpslLanguageSettingsMain;

  @NonNull
  public final AppCompatTextView mpslLanguageTitle;

  @NonNull
  public final AppCompatTextView mpslLearningLanguage;

  @NonNull
  public final ConstraintLayout mpslLearningLanguageMain;

  @NonNull
  public final AppCompatTextView mpslLearningTitle;

  @NonNull
  public final AppCompatTextView mpslLogin;

  @NonNull
  public final ConstraintLayout mpslLoginMain;

  @NonNull
  public final AppCompatTextView mpslPrivacyStatement;

  @NonNull
  public final ConstraintLayout mpslPrivacyStatementMain;

  /**
   * RateWoodpecker, RecommendFriend and SendFeedback each bind a Heading text, a Main container
   * and a Subtext text. The three groups have the same shape, so code that handles one can handle
   * the others through the matching fields.
   */
  @NonNull
  public final AppCompatTextView mpslRateWoodpeckerHeading;

  @NonNull
  public final ConstraintLayout mpslRateWoodpeckerMain;

  @NonNull
  public final AppCompatTextView mpslRateWoodpeckerSubtext;

  @NonNull
  public final AppCompatTextView mpslRecommendFriendHeading;

  @NonNull
  public final ConstraintLayout mpslRecommendFriendMain;

  @NonNull
  public final AppCompatTextView mpslRecommendFriendSubtext;

  @NonNull
  public final AppCompatTextView mpslSendFeedbackHeading;

  @NonNull
  public final ConstraintLayout mpslSendFeedbackMain;

  @NonNull
  public final AppCompatTextView mpslSendFeedbackSubtext;

  /**
   * The TcShowScVideoDisable group has the same seven-field shape as the AlsoShowLearning group:
   * Hint, HintMain, HintSwitch, Main, MainSub, Switch and Text.
   */
  @NonNull
  public final AppCompatTextView mpslTcShowScVideoDisableHint;

  @NonNull
  public final ConstraintLayout mpslTcShowScVideoDisableHintMain;

  @NonNull
  public final AppCompatTextView mpslTcShowScVideoDisableHintSwitch;

  @NonNull
  public final ConstraintLayout mpslTcShowScVideoDisableMain;

  @NonNull
  public final ConstraintLayout mpslTcShowScVideoDisableMainSub;

  @NonNull
  public final SwitchMaterial mpslTcShowScVideoDisableSwitch;

  @NonNull
  public final AppCompatTextView mpslTcShowScVideoDisableText;

  /**
   * Several of the last text fields, such as this one, mpslWoodpeckerFaq,
   * mpslWoodpeckerLearningWebsite and mpslYoutubeTerms, have no Main container bound beside them,
   * so the text view is the only reference for that entry.
   */
  @NonNull
  public final AppCompatTextView mpslTermsAndPrivacyPolicy;

  @NonNull
  public final AppCompatTextView mpslWoodpeckerFaq;

  @NonNull
  public final AppCompatTextView mpslWoodpeckerLearningWebsite;

  /**
   * The digit comes from the resource id mpsl_woodpecker_on_desktop_2 and is kept as it stands in
   * the field name.
   */
  @NonNull
  public final AppCompatTextView mpslWoodpeckerOnDesktop2;

  @NonNull
  public final ConstraintLayout mpslWoodpeckerOnDesktop2Main;

  @NonNull
  public final ConstraintLayout mpslWoodpeckerOnDesktopContent;

  @NonNull
  public final AppCompatTextView mpslWoodpeckerOnDesktopContentSwitch;

  @NonNull
  public final AppCompatTextView mpslWoodpeckerOnDesktopContentText;

  @NonNull
  public final AppCompatTextView mpslWoodpeckerOnDesktopHint;

  @NonNull
  public final ConstraintLayout mpslWoodpeckerOnDesktopHintMain;

  /**
   * The WoodpeckerOnDesktop entries bind two containers, Main and HintMain, plus a Hint text, a
   * Content container and the ContentText and ContentSwitch text views.
   */
  @NonNull
  public final ConstraintLayout mpslWoodpeckerOnDesktopMain;

  /**
   * Last field in the name order that the fields, the constructor parameters, the assignments and
   * the lookups in bind all follow. A new id-bearing view needs a field, a parameter, an
   * assignment and a lookup, each placed in the matching position.
   */
  @NonNull
  public final AppCompatTextView mpslYoutubeTerms;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * has succeeded. Parameters are positional and many share a type. If two arguments of the same
   * type were swapped at the call in bind, the code would still compile and the two fields would
   * each hold the other's view. The argument order must match the parameter order exactly.
   */
  private MainPageSettingsListBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView mpslAboutTitle,
      @NonNull AppCompatTextView mpslAboutWoodpeckerWatch,
      @NonNull ConstraintLayout mpslAboutWoodpeckerWatchMain,
      @NonNull AppCompatTextView mpslAccountTitle,
      @NonNull AppCompatTextView mpslAddContentCode,
      @NonNull ConstraintLayout mpslAddContentCodeMain, @NonNull ConstraintLayout mpslAddOnsChoice,
      @NonNull AppCompatImageView mpslAddOnsChoiceArrow,
      @NonNull AppCompatTextView mpslAddOnsChoiceText,
      @NonNull AppCompatTextView mpslAddOnsExportHistory,
      @NonNull ConstraintLayout mpslAddOnsExportHistoryMain,
      @NonNull AppCompatTextView mpslAddOnsExportHistoryStatus,
      @NonNull AppCompatTextView mpslAddOnsTitle, @NonNull AppCompatTextView mpslAddOnsWebBrowser,
      @NonNull ConstraintLayout mpslAddOnsWebBrowserMain,
      @NonNull AppCompatTextView mpslAddOnsWebBrowserStatus,
      @NonNull AppCompatTextView mpslAlsoShowLearningHint,
      @NonNull ConstraintLayout mpslAlsoShowLearningHintMain,
      @NonNull AppCompatTextView mpslAlsoShowLearningHintSwitch,
      @NonNull ConstraintLayout mpslAlsoShowLearningMain,
      @NonNull ConstraintLayout mpslAlsoShowLearningMainSub,
      @NonNull SwitchMaterial mpslAlsoShowLearningSwitch,
      @NonNull AppCompatTextView mpslAlsoShowLearningText,
      @NonNull AppCompatTextView mpslBilingualDisableDesc,
      @NonNull AppCompatTextView mpslBilingualDisableHint,
      @NonNull ConstraintLayout mpslBilingualDisableHintMain,
      @NonNull AppCompatTextView mpslBilingualDisableHintSwitch,
      @NonNull ConstraintLayout mpslBilingualDisableMain,
      @NonNull ConstraintLayout mpslBilingualDisableMainSub,
      @NonNull SwitchCompat mpslBilingualDisableSwitch, @NonNull ConstraintLayout mpslContent,
      @NonNull AppCompatTextView mpslContentTitle,
      @NonNull AppCompatTextView mpslCopyrightAcknowledgements,
      @NonNull ConstraintLayout mpslCopyrightAcknowledgementsMain,
      @NonNull ConstraintLayout mpslDictionaryStoreMain,
      @NonNull ConstraintLayout mpslFlashCardDailyStudyGoal,
      @NonNull ConstraintLayout mpslFlashCardDailyStudyGoalMore,
      @NonNull AppCompatTextView mpslFlashCardDailyStudyGoalMoreContent,
      @NonNull AppCompatImageView mpslFlashCardDailyStudyGoalMoreImage,
      @NonNull AppCompatTextView mpslFlashCardDailyStudyGoalMoreText,
      @NonNull ConstraintLayout mpslFlashCardMain,
      @NonNull ConstraintLayout mpslFlashCardSpaceRepetition,
      @NonNull AppCompatTextView mpslFlashCardSpaceRepetitionContent,
      @NonNull SwitchCompat mpslFlashCardSpaceRepetitionSwitch,
      @NonNull AppCompatTextView mpslFlashCardTitle, @NonNull AppCompatTextView mpslIntroduction,
      @NonNull ConstraintLayout mpslIntroductionMain, @NonNull AppCompatTextView mpslKnownTitle,
      @NonNull AppCompatTextView mpslLanguageIKnow,
      @NonNull ConstraintLayout mpslLanguageIKnowMain,
      @NonNull AppCompatTextView mpslLanguageSettings,
      @NonNull ConstraintLayout mpslLanguageSettingsMain,
      @NonNull AppCompatTextView mpslLanguageTitle,
      @NonNull AppCompatTextView mpslLearningLanguage,
      @NonNull ConstraintLayout mpslLearningLanguageMain,
      @NonNull AppCompatTextView mpslLearningTitle, @NonNull AppCompatTextView mpslLogin,
      @NonNull ConstraintLayout mpslLoginMain, @NonNull AppCompatTextView mpslPrivacyStatement,
      @NonNull ConstraintLayout mpslPrivacyStatementMain,
      @NonNull AppCompatTextView mpslRateWoodpeckerHeading,
      @NonNull ConstraintLayout mpslRateWoodpeckerMain,
      @NonNull AppCompatTextView mpslRateWoodpeckerSubtext,
      @NonNull AppCompatTextView mpslRecommendFriendHeading,
      @NonNull ConstraintLayout mpslRecommendFriendMain,
      @NonNull AppCompatTextView mpslRecommendFriendSubtext,
      @NonNull AppCompatTextView mpslSendFeedbackHeading,
      @NonNull ConstraintLayout mpslSendFeedbackMain,
      @NonNull AppCompatTextView mpslSendFeedbackSubtext,
      @NonNull AppCompatTextView mpslTcShowScVideoDisableHint,
      @NonNull ConstraintLayout mpslTcShowScVideoDisableHintMain,
      @NonNull AppCompatTextView mpslTcShowScVideoDisableHintSwitch,
      @NonNull ConstraintLayout mpslTcShowScVideoDisableMain,
      @NonNull ConstraintLayout mpslTcShowScVideoDisableMainSub,
      @NonNull SwitchMaterial mpslTcShowScVideoDisableSwitch,
      @NonNull AppCompatTextView mpslTcShowScVideoDisableText,
      @NonNull AppCompatTextView mpslTermsAndPrivacyPolicy,
      @NonNull AppCompatTextView mpslWoodpeckerFaq,
      @NonNull AppCompatTextView mpslWoodpeckerLearningWebsite,
      @NonNull AppCompatTextView mpslWoodpeckerOnDesktop2,
      @NonNull ConstraintLayout mpslWoodpeckerOnDesktop2Main,
      @NonNull ConstraintLayout mpslWoodpeckerOnDesktopContent,
      @NonNull AppCompatTextView mpslWoodpeckerOnDesktopContentSwitch,
      @NonNull AppCompatTextView mpslWoodpeckerOnDesktopContentText,
      @NonNull AppCompatTextView mpslWoodpeckerOnDesktopHint,
      @NonNull ConstraintLayout mpslWoodpeckerOnDesktopHintMain,
      @NonNull ConstraintLayout mpslWoodpeckerOnDesktopMain,
      @NonNull AppCompatTextView mpslYoutubeTerms) {
    // Stores each argument as given. Nothing here re-parents, changes or checks a view, because
    // bind has already rejected nulls and done every type cast.
    this.rootView = rootView;
    this.mpslAboutTitle = mpslAboutTitle;
    this.mpslAboutWoodpeckerWatch = mpslAboutWoodpeckerWatch;
    this.mpslAboutWoodpeckerWatchMain = mpslAboutWoodpeckerWatchMain;
    this.mpslAccountTitle = mpslAccountTitle;
    this.mpslAddContentCode = mpslAddContentCode;
    this.mpslAddContentCodeMain = mpslAddContentCodeMain;
    this.mpslAddOnsChoice = mpslAddOnsChoice;
    this.mpslAddOnsChoiceArrow = mpslAddOnsChoiceArrow;
    this.mpslAddOnsChoiceText = mpslAddOnsChoiceText;
    this.mpslAddOnsExportHistory = mpslAddOnsExportHistory;
    this.mpslAddOnsExportHistoryMain = mpslAddOnsExportHistoryMain;
    this.mpslAddOnsExportHistoryStatus = mpslAddOnsExportHistoryStatus;
    this.mpslAddOnsTitle = mpslAddOnsTitle;
    this.mpslAddOnsWebBrowser = mpslAddOnsWebBrowser;
    this.mpslAddOnsWebBrowserMain = mpslAddOnsWebBrowserMain;
    this.mpslAddOnsWebBrowserStatus = mpslAddOnsWebBrowserStatus;
    this.mpslAlsoShowLearningHint = mpslAlsoShowLearningHint;
    this.mpslAlsoShowLearningHintMain = mpslAlsoShowLearningHintMain;
    this.mpslAlsoShowLearningHintSwitch = mpslAlsoShowLearningHintSwitch;
    this.mpslAlsoShowLearningMain = mpslAlsoShowLearningMain;
    this.mpslAlsoShowLearningMainSub = mpslAlsoShowLearningMainSub;
    this.mpslAlsoShowLearningSwitch = mpslAlsoShowLearningSwitch;
    this.mpslAlsoShowLearningText = mpslAlsoShowLearningText;
    this.mpslBilingualDisableDesc = mpslBilingualDisableDesc;
    this.mpslBilingualDisableHint = mpslBilingualDisableHint;
    this.mpslBilingualDisableHintMain = mpslBilingualDisableHintMain;
    this.mpslBilingualDisableHintSwitch = mpslBilingualDisableHintSwitch;
    this.mpslBilingualDisableMain = mpslBilingualDisableMain;
    this.mpslBilingualDisableMainSub = mpslBilingualDisableMainSub;
    this.mpslBilingualDisableSwitch = mpslBilingualDisableSwitch;
    this.mpslContent = mpslContent;
    this.mpslContentTitle = mpslContentTitle;
    this.mpslCopyrightAcknowledgements = mpslCopyrightAcknowledgements;
    this.mpslCopyrightAcknowledgementsMain = mpslCopyrightAcknowledgementsMain;
    this.mpslDictionaryStoreMain = mpslDictionaryStoreMain;
    this.mpslFlashCardDailyStudyGoal = mpslFlashCardDailyStudyGoal;
    this.mpslFlashCardDailyStudyGoalMore = mpslFlashCardDailyStudyGoalMore;
    this.mpslFlashCardDailyStudyGoalMoreContent = mpslFlashCardDailyStudyGoalMoreContent;
    this.mpslFlashCardDailyStudyGoalMoreImage = mpslFlashCardDailyStudyGoalMoreImage;
    this.mpslFlashCardDailyStudyGoalMoreText = mpslFlashCardDailyStudyGoalMoreText;
    this.mpslFlashCardMain = mpslFlashCardMain;
    this.mpslFlashCardSpaceRepetition = mpslFlashCardSpaceRepetition;
    this.mpslFlashCardSpaceRepetitionContent = mpslFlashCardSpaceRepetitionContent;
    this.mpslFlashCardSpaceRepetitionSwitch = mpslFlashCardSpaceRepetitionSwitch;
    this.mpslFlashCardTitle = mpslFlashCardTitle;
    this.mpslIntroduction = mpslIntroduction;
    this.mpslIntroductionMain = mpslIntroductionMain;
    this.mpslKnownTitle = mpslKnownTitle;
    this.mpslLanguageIKnow = mpslLanguageIKnow;
    this.mpslLanguageIKnowMain = mpslLanguageIKnowMain;
    this.mpslLanguageSettings = mpslLanguageSettings;
    this.mpslLanguageSettingsMain = mpslLanguageSettingsMain;
    this.mpslLanguageTitle = mpslLanguageTitle;
    this.mpslLearningLanguage = mpslLearningLanguage;
    this.mpslLearningLanguageMain = mpslLearningLanguageMain;
    this.mpslLearningTitle = mpslLearningTitle;
    this.mpslLogin = mpslLogin;
    this.mpslLoginMain = mpslLoginMain;
    this.mpslPrivacyStatement = mpslPrivacyStatement;
    this.mpslPrivacyStatementMain = mpslPrivacyStatementMain;
    this.mpslRateWoodpeckerHeading = mpslRateWoodpeckerHeading;
    this.mpslRateWoodpeckerMain = mpslRateWoodpeckerMain;
    this.mpslRateWoodpeckerSubtext = mpslRateWoodpeckerSubtext;
    this.mpslRecommendFriendHeading = mpslRecommendFriendHeading;
    this.mpslRecommendFriendMain = mpslRecommendFriendMain;
    this.mpslRecommendFriendSubtext = mpslRecommendFriendSubtext;
    this.mpslSendFeedbackHeading = mpslSendFeedbackHeading;
    this.mpslSendFeedbackMain = mpslSendFeedbackMain;
    this.mpslSendFeedbackSubtext = mpslSendFeedbackSubtext;
    this.mpslTcShowScVideoDisableHint = mpslTcShowScVideoDisableHint;
    this.mpslTcShowScVideoDisableHintMain = mpslTcShowScVideoDisableHintMain;
    this.mpslTcShowScVideoDisableHintSwitch = mpslTcShowScVideoDisableHintSwitch;
    this.mpslTcShowScVideoDisableMain = mpslTcShowScVideoDisableMain;
    this.mpslTcShowScVideoDisableMainSub = mpslTcShowScVideoDisableMainSub;
    this.mpslTcShowScVideoDisableSwitch = mpslTcShowScVideoDisableSwitch;
    this.mpslTcShowScVideoDisableText = mpslTcShowScVideoDisableText;
    this.mpslTermsAndPrivacyPolicy = mpslTermsAndPrivacyPolicy;
    this.mpslWoodpeckerFaq = mpslWoodpeckerFaq;
    this.mpslWoodpeckerLearningWebsite = mpslWoodpeckerLearningWebsite;
    this.mpslWoodpeckerOnDesktop2 = mpslWoodpeckerOnDesktop2;
    this.mpslWoodpeckerOnDesktop2Main = mpslWoodpeckerOnDesktop2Main;
    this.mpslWoodpeckerOnDesktopContent = mpslWoodpeckerOnDesktopContent;
    this.mpslWoodpeckerOnDesktopContentSwitch = mpslWoodpeckerOnDesktopContentSwitch;
    this.mpslWoodpeckerOnDesktopContentText = mpslWoodpeckerOnDesktopContentText;
    this.mpslWoodpeckerOnDesktopHint = mpslWoodpeckerOnDesktopHint;
    this.mpslWoodpeckerOnDesktopHintMain = mpslWoodpeckerOnDesktopHintMain;
    this.mpslWoodpeckerOnDesktopMain = mpslWoodpeckerOnDesktopMain;
    this.mpslYoutubeTerms = mpslYoutubeTerms;
  }

  /**
   * Returns the NestedScrollView that bind received. The override narrows ViewBinding's View
   * return type, so callers can use scroll-view methods without a cast. Every call returns the
   * same object.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Variant for a root that is not attached to anything: it passes a null parent and
   * attachToParent false. With no parent, LayoutInflater does not build LayoutParams from the
   * root's layout_ attributes, and the caller adds the returned root wherever it is needed.
   */
  @NonNull
  public static MainPageSettingsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageSettingsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching. In that case LayoutInflater
    // returns the inflated root itself rather than the parent, and that root is what bind needs. A
    // non-null parent is still used to build LayoutParams for the root.
    View root = inflater.inflate(R.layout.main_page_settings_list, parent, false);
    // Attaching is done here by hand instead. The parent must be non-null whenever attachToParent
    // is true, because it is dereferenced on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so freshly inflated roots and roots passed in from outside go
    // through the same checks and raise the same exception.
    return bind(root);
  }

  /**
   * Accepts any root view that is a NestedScrollView and has every listed id below it. At each
   * lookup the result is cast to the field's type, so a wrong widget class fails with
   * ClassCastException at that step. A missing view instead breaks out of the labelled block. The
   * root is cast and the object is built only after all 88 lookups succeed.
   */
  @NonNull
  public static MainPageSettingsListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // The labelled block gives every failure one shared exit. break missingId skips the return and
    // falls through to the throw below, and id still holds the value from the lookup that failed.
    // The label and the later String local with the same name live in separate Java namespaces, so
    // they do not clash.
    missingId: {
      id = R.id.mpsl_about_title;
      // findChildViewById returns null when no view under rootView carries the id. Its result type
      // is inferred from the local variable, and the cast to AppCompatTextView takes place at this
      // assignment.
      AppCompatTextView mpslAboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (mpslAboutTitle == null) {
        break missingId;
      }

      id = R.id.mpsl_about_woodpecker_watch;
      AppCompatTextView mpslAboutWoodpeckerWatch = ViewBindings.findChildViewById(rootView, id);
      if (mpslAboutWoodpeckerWatch == null) {
        break missingId;
      }

      id = R.id.mpsl_about_woodpecker_watch_main;
      ConstraintLayout mpslAboutWoodpeckerWatchMain = ViewBindings.findChildViewById(rootView, id);
      if (mpslAboutWoodpeckerWatchMain == null) {
        break missingId;
      }

      id = R.id.mpsl_account_title;
      AppCompatTextView mpslAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (mpslAccountTitle == null) {
        break missingId;
      }

      id = R.id.mpsl_add_content_code;
      AppCompatTextView mpslAddContentCode = ViewBindings.findChildViewById(rootView, id);
      if (mpslAddContentCode == null) {
        break missingId;
      }

      id = R.id.mpsl_add_content_code_main;
      ConstraintLayout mpslAddContentCodeMain = ViewBindings.findChildViewById(rootView, id);
      if (mpslAddContentCodeMain == null) {
        break missingId;
      }

      id = R.id.mpsl_add_ons_choice;
      ConstraintLayout mpslAddOnsChoice = ViewBindings.findChildViewById(rootView, id);
      if (mpslAddOnsChoice == null) {
        break missingId;
      }

      id = R.id.mpsl_add_ons_choice_arrow;
      AppCompatImageView mpslAddOnsChoiceArrow = ViewBindings.findChildViewById(rootView, id);
      if (mpslAddOnsChoiceArrow == null) {
        break missingId;
      }

      id = R.id.mpsl_add_ons_choice_text;
      AppCompatTextView mpslAddOnsChoiceText = ViewBindings.findChildViewById(rootView, id);
      if (mpslAddOnsChoiceText == null) {
        break missingId;
      }

      id = R.id.mpsl_add_ons_export_history;
      AppCompatTextView mpslAddOnsExportHistory = ViewBindings.findChildViewById(rootView, id);
      if (mpslAddOnsExportHistory == null) {
        break missingId;
      }

      id = R.id.mpsl_add_ons_export_history_main;
      ConstraintLayout mpslAddOnsExportHistoryMain = ViewBindings.findChildViewById(rootView, id);
      if (mpslAddOnsExportHistoryMain == null) {
        break missingId;
      }

      id = R.id.mpsl_add_ons_export_history_status;
      AppCompatTextView mpslAddOnsExportHistoryStatus = ViewBindings.findChildViewById(rootView, id);
      if (mpslAddOnsExportHistoryStatus == null) {
        break missingId;
      }

      id = R.id.mpsl_add_ons_title;
      AppCompatTextView mpslAddOnsTitle = ViewBindings.findChildViewById(rootView, id);
      if (mpslAddOnsTitle == null) {
        break missingId;
      }

      id = R.id.mpsl_add_ons_web_browser;
      AppCompatTextView mpslAddOnsWebBrowser = ViewBindings.findChildViewById(rootView, id);
      if (mpslAddOnsWebBrowser == null) {
        break missingId;
      }

      id = R.id.mpsl_add_ons_web_browser_main;
      ConstraintLayout mpslAddOnsWebBrowserMain = ViewBindings.findChildViewById(rootView, id);
      if (mpslAddOnsWebBrowserMain == null) {
        break missingId;
      }

      id = R.id.mpsl_add_ons_web_browser_status;
      AppCompatTextView mpslAddOnsWebBrowserStatus = ViewBindings.findChildViewById(rootView, id);
      if (mpslAddOnsWebBrowserStatus == null) {
        break missingId;
      }

      id = R.id.mpsl_also_show_learning_hint;
      AppCompatTextView mpslAlsoShowLearningHint = ViewBindings.findChildViewById(rootView, id);
      if (mpslAlsoShowLearningHint == null) {
        break missingId;
      }

      id = R.id.mpsl_also_show_learning_hint_main;
      ConstraintLayout mpslAlsoShowLearningHintMain = ViewBindings.findChildViewById(rootView, id);
      if (mpslAlsoShowLearningHintMain == null) {
        break missingId;
      }

      id = R.id.mpsl_also_show_learning_hint_switch;
      AppCompatTextView mpslAlsoShowLearningHintSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mpslAlsoShowLearningHintSwitch == null) {
        break missingId;
      }

      id = R.id.mpsl_also_show_learning_main;
      ConstraintLayout mpslAlsoShowLearningMain = ViewBindings.findChildViewById(rootView, id);
      if (mpslAlsoShowLearningMain == null) {
        break missingId;
      }

      id = R.id.mpsl_also_show_learning_main_sub;
      ConstraintLayout mpslAlsoShowLearningMainSub = ViewBindings.findChildViewById(rootView, id);
      if (mpslAlsoShowLearningMainSub == null) {
        break missingId;
      }

      // Here the inferred type is SwitchMaterial, so a plain SwitchCompat placed under this id
      // would throw ClassCastException at this assignment before the null check runs.
      id = R.id.mpsl_also_show_learning_switch;
      SwitchMaterial mpslAlsoShowLearningSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mpslAlsoShowLearningSwitch == null) {
        break missingId;
      }

      id = R.id.mpsl_also_show_learning_text;
      AppCompatTextView mpslAlsoShowLearningText = ViewBindings.findChildViewById(rootView, id);
      if (mpslAlsoShowLearningText == null) {
        break missingId;
      }

      id = R.id.mpsl_bilingual_disable_desc;
      AppCompatTextView mpslBilingualDisableDesc = ViewBindings.findChildViewById(rootView, id);
      if (mpslBilingualDisableDesc == null) {
        break missingId;
      }

      id = R.id.mpsl_bilingual_disable_hint;
      AppCompatTextView mpslBilingualDisableHint = ViewBindings.findChildViewById(rootView, id);
      if (mpslBilingualDisableHint == null) {
        break missingId;
      }

      id = R.id.mpsl_bilingual_disable_hint_main;
      ConstraintLayout mpslBilingualDisableHintMain = ViewBindings.findChildViewById(rootView, id);
      if (mpslBilingualDisableHintMain == null) {
        break missingId;
      }

      id = R.id.mpsl_bilingual_disable_hint_switch;
      AppCompatTextView mpslBilingualDisableHintSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mpslBilingualDisableHintSwitch == null) {
        break missingId;
      }

      id = R.id.mpsl_bilingual_disable_main;
      ConstraintLayout mpslBilingualDisableMain = ViewBindings.findChildViewById(rootView, id);
      if (mpslBilingualDisableMain == null) {
        break missingId;
      }

      id = R.id.mpsl_bilingual_disable_main_sub;
      ConstraintLayout mpslBilingualDisableMainSub = ViewBindings.findChildViewById(rootView, id);
      if (mpslBilingualDisableMainSub == null) {
        break missingId;
      }

      id = R.id.mpsl_bilingual_disable_switch;
      SwitchCompat mpslBilingualDisableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mpslBilingualDisableSwitch == null) {
        break missingId;
      }

      // Failure trace: if the layout had no mpsl_content, the 30 lookups above would succeed and
      // id would be set here to R.id.mpsl_content. The null check would then break out, none of
      // the later lookups would run, and the message would end with the full resource name, of the
      // form package:id/mpsl_content.
      id = R.id.mpsl_content;
      ConstraintLayout mpslContent = ViewBindings.findChildViewById(rootView, id);
      if (mpslContent == null) {
        break missingId;
      }

      id = R.id.mpsl_content_title;
      AppCompatTextView mpslContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (mpslContentTitle == null) {
        break missingId;
      }

      id = R.id.mpsl_copyright_acknowledgements;
      AppCompatTextView mpslCopyrightAcknowledgements = ViewBindings.findChildViewById(rootView, id);
      if (mpslCopyrightAcknowledgements == null) {
        break missingId;
      }

      id = R.id.mpsl_copyright_acknowledgements_main;
      ConstraintLayout mpslCopyrightAcknowledgementsMain = ViewBindings.findChildViewById(rootView, id);
      if (mpslCopyrightAcknowledgementsMain == null) {
        break missingId;
      }

      id = R.id.mpsl_dictionary_store_main;
      ConstraintLayout mpslDictionaryStoreMain = ViewBindings.findChildViewById(rootView, id);
      if (mpslDictionaryStoreMain == null) {
        break missingId;
      }

      id = R.id.mpsl_flash_card_daily_study_goal;
      ConstraintLayout mpslFlashCardDailyStudyGoal = ViewBindings.findChildViewById(rootView, id);
      if (mpslFlashCardDailyStudyGoal == null) {
        break missingId;
      }

      id = R.id.mpsl_flash_card_daily_study_goal_more;
      ConstraintLayout mpslFlashCardDailyStudyGoalMore = ViewBindings.findChildViewById(rootView, id);
      if (mpslFlashCardDailyStudyGoalMore == null) {
        break missingId;
      }

      id = R.id.mpsl_flash_card_daily_study_goal_more_content;
      AppCompatTextView mpslFlashCardDailyStudyGoalMoreContent = ViewBindings.findChildViewById(rootView, id);
      if (mpslFlashCardDailyStudyGoalMoreContent == null) {
        break missingId;
      }

      // One of the two image lookups. Its cast target is AppCompatImageView, so a plain ImageView
      // under this id would fail the cast.
      id = R.id.mpsl_flash_card_daily_study_goal_more_image;
      AppCompatImageView mpslFlashCardDailyStudyGoalMoreImage = ViewBindings.findChildViewById(rootView, id);
      if (mpslFlashCardDailyStudyGoalMoreImage == null) {
        break missingId;
      }

      id = R.id.mpsl_flash_card_daily_study_goal_more_text;
      AppCompatTextView mpslFlashCardDailyStudyGoalMoreText = ViewBindings.findChildViewById(rootView, id);
      if (mpslFlashCardDailyStudyGoalMoreText == null) {
        break missingId;
      }

      id = R.id.mpsl_flash_card_main;
      ConstraintLayout mpslFlashCardMain = ViewBindings.findChildViewById(rootView, id);
      if (mpslFlashCardMain == null) {
        break missingId;
      }

      id = R.id.mpsl_flash_card_space_repetition;
      ConstraintLayout mpslFlashCardSpaceRepetition = ViewBindings.findChildViewById(rootView, id);
      if (mpslFlashCardSpaceRepetition == null) {
        break missingId;
      }

      id = R.id.mpsl_flash_card_space_repetition_content;
      AppCompatTextView mpslFlashCardSpaceRepetitionContent = ViewBindings.findChildViewById(rootView, id);
      if (mpslFlashCardSpaceRepetitionContent == null) {
        break missingId;
      }

      id = R.id.mpsl_flash_card_space_repetition_switch;
      SwitchCompat mpslFlashCardSpaceRepetitionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mpslFlashCardSpaceRepetitionSwitch == null) {
        break missingId;
      }

      id = R.id.mpsl_flash_card_title;
      AppCompatTextView mpslFlashCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (mpslFlashCardTitle == null) {
        break missingId;
      }

      id = R.id.mpsl_introduction;
      AppCompatTextView mpslIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (mpslIntroduction == null) {
        break missingId;
      }

      id = R.id.mpsl_introduction_main;
      ConstraintLayout mpslIntroductionMain = ViewBindings.findChildViewById(rootView, id);
      if (mpslIntroductionMain == null) {
        break missingId;
      }

      id = R.id.mpsl_known_title;
      AppCompatTextView mpslKnownTitle = ViewBindings.findChildViewById(rootView, id);
      if (mpslKnownTitle == null) {
        break missingId;
      }

      id = R.id.mpsl_language_i_know;
      AppCompatTextView mpslLanguageIKnow = ViewBindings.findChildViewById(rootView, id);
      if (mpslLanguageIKnow == null) {
        break missingId;
      }

      id = R.id.mpsl_language_i_know_main;
      ConstraintLayout mpslLanguageIKnowMain = ViewBindings.findChildViewById(rootView, id);
      if (mpslLanguageIKnowMain == null) {
        break missingId;
      }

      id = R.id.mpsl_language_settings;
      AppCompatTextView mpslLanguageSettings = ViewBindings.findChildViewById(rootView, id);
      if (mpslLanguageSettings == null) {
        break missingId;
      }

      id = R.id.mpsl_language_settings_main;
      ConstraintLayout mpslLanguageSettingsMain = ViewBindings.findChildViewById(rootView, id);
      if (mpslLanguageSettingsMain == null) {
        break missingId;
      }

      id = R.id.mpsl_language_title;
      AppCompatTextView mpslLanguageTitle = ViewBindings.findChildViewById(rootView, id);
      if (mpslLanguageTitle == null) {
        break missingId;
      }

      id = R.id.mpsl_learning_language;
      AppCompatTextView mpslLearningLanguage = ViewBindings.findChildViewById(rootView, id);
      if (mpslLearningLanguage == null) {
        break missingId;
      }

      id = R.id.mpsl_learning_language_main;
      ConstraintLayout mpslLearningLanguageMain = ViewBindings.findChildViewById(rootView, id);
      if (mpslLearningLanguageMain == null) {
        break missingId;
      }

      id = R.id.mpsl_learning_title;
      AppCompatTextView mpslLearningTitle = ViewBindings.findChildViewById(rootView, id);
      if (mpslLearningTitle == null) {
        break missingId;
      }

      id = R.id.mpsl_login;
      AppCompatTextView mpslLogin = ViewBindings.findChildViewById(rootView, id);
      if (mpslLogin == null) {
        break missingId;
      }

      id = R.id.mpsl_login_main;
      ConstraintLayout mpslLoginMain = ViewBindings.findChildViewById(rootView, id);
      if (mpslLoginMain == null) {
        break missingId;
      }

      id = R.id.mpsl_privacy_statement;
      AppCompatTextView mpslPrivacyStatement = ViewBindings.findChildViewById(rootView, id);
      if (mpslPrivacyStatement == null) {
        break missingId;
      }

      id = R.id.mpsl_privacy_statement_main;
      ConstraintLayout mpslPrivacyStatementMain = ViewBindings.findChildViewById(rootView, id);
      if (mpslPrivacyStatementMain == null) {
        break missingId;
      }

      id = R.id.mpsl_rate_woodpecker_heading;
      AppCompatTextView mpslRateWoodpeckerHeading = ViewBindings.findChildViewById(rootView, id);
      if (mpslRateWoodpeckerHeading == null) {
        break missingId;
      }

      id = R.id.mpsl_rate_woodpecker_main;
      ConstraintLayout mpslRateWoodpeckerMain = ViewBindings.findChildViewById(rootView, id);
      if (mpslRateWoodpeckerMain == null) {
        break missingId;
      }

      id = R.id.mpsl_rate_woodpecker_subtext;
      AppCompatTextView mpslRateWoodpeckerSubtext = ViewBindings.findChildViewById(rootView, id);
      if (mpslRateWoodpeckerSubtext == null) {
        break missingId;
      }

      id = R.id.mpsl_recommend_friend_heading;
      AppCompatTextView mpslRecommendFriendHeading = ViewBindings.findChildViewById(rootView, id);
      if (mpslRecommendFriendHeading == null) {
        break missingId;
      }

      id = R.id.mpsl_recommend_friend_main;
      ConstraintLayout mpslRecommendFriendMain = ViewBindings.findChildViewById(rootView, id);
      if (mpslRecommendFriendMain == null) {
        break missingId;
      }

      id = R.id.mpsl_recommend_friend_subtext;
      AppCompatTextView mpslRecommendFriendSubtext = ViewBindings.findChildViewById(rootView, id);
      if (mpslRecommendFriendSubtext == null) {
        break missingId;
      }

      id = R.id.mpsl_send_feedback_heading;
      AppCompatTextView mpslSendFeedbackHeading = ViewBindings.findChildViewById(rootView, id);
      if (mpslSendFeedbackHeading == null) {
        break missingId;
      }

      id = R.id.mpsl_send_feedback_main;
      ConstraintLayout mpslSendFeedbackMain = ViewBindings.findChildViewById(rootView, id);
      if (mpslSendFeedbackMain == null) {
        break missingId;
      }

      id = R.id.mpsl_send_feedback_subtext;
      AppCompatTextView mpslSendFeedbackSubtext = ViewBindings.findChildViewById(rootView, id);
      if (mpslSendFeedbackSubtext == null) {
        break missingId;
      }

      id = R.id.mpsl_tc_show_sc_video_disable_hint;
      AppCompatTextView mpslTcShowScVideoDisableHint = ViewBindings.findChildViewById(rootView, id);
      if (mpslTcShowScVideoDisableHint == null) {
        break missingId;
      }

      id = R.id.mpsl_tc_show_sc_video_disable_hint_main;
      ConstraintLayout mpslTcShowScVideoDisableHintMain = ViewBindings.findChildViewById(rootView, id);
      if (mpslTcShowScVideoDisableHintMain == null) {
        break missingId;
      }

      // Another id whose name ends in Switch but is bound as AppCompatTextView. SwitchCompat
      // derives from CompoundButton, not AppCompatTextView, so putting a SwitchCompat under this
      // id would end in ClassCastException.
      id = R.id.mpsl_tc_show_sc_video_disable_hint_switch;
      AppCompatTextView mpslTcShowScVideoDisableHintSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mpslTcShowScVideoDisableHintSwitch == null) {
        break missingId;
      }

      id = R.id.mpsl_tc_show_sc_video_disable_main;
      ConstraintLayout mpslTcShowScVideoDisableMain = ViewBindings.findChildViewById(rootView, id);
      if (mpslTcShowScVideoDisableMain == null) {
        break missingId;
      }

      id = R.id.mpsl_tc_show_sc_video_disable_main_sub;
      ConstraintLayout mpslTcShowScVideoDisableMainSub = ViewBindings.findChildViewById(rootView, id);
      if (mpslTcShowScVideoDisableMainSub == null) {
        break missingId;
      }

      id = R.id.mpsl_tc_show_sc_video_disable_switch;
      SwitchMaterial mpslTcShowScVideoDisableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mpslTcShowScVideoDisableSwitch == null) {
        break missingId;
      }

      id = R.id.mpsl_tc_show_sc_video_disable_text;
      AppCompatTextView mpslTcShowScVideoDisableText = ViewBindings.findChildViewById(rootView, id);
      if (mpslTcShowScVideoDisableText == null) {
        break missingId;
      }

      id = R.id.mpsl_terms_and_privacy_policy;
      AppCompatTextView mpslTermsAndPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (mpslTermsAndPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.mpsl_woodpecker_faq;
      AppCompatTextView mpslWoodpeckerFaq = ViewBindings.findChildViewById(rootView, id);
      if (mpslWoodpeckerFaq == null) {
        break missingId;
      }

      id = R.id.mpsl_woodpecker_learning_website;
      AppCompatTextView mpslWoodpeckerLearningWebsite = ViewBindings.findChildViewById(rootView, id);
      if (mpslWoodpeckerLearningWebsite == null) {
        break missingId;
      }

      // The id keeps the digit 2, matching the field name.
      id = R.id.mpsl_woodpecker_on_desktop_2;
      AppCompatTextView mpslWoodpeckerOnDesktop2 = ViewBindings.findChildViewById(rootView, id);
      if (mpslWoodpeckerOnDesktop2 == null) {
        break missingId;
      }

      id = R.id.mpsl_woodpecker_on_desktop_2_main;
      ConstraintLayout mpslWoodpeckerOnDesktop2Main = ViewBindings.findChildViewById(rootView, id);
      if (mpslWoodpeckerOnDesktop2Main == null) {
        break missingId;
      }

      id = R.id.mpsl_woodpecker_on_desktop_content;
      ConstraintLayout mpslWoodpeckerOnDesktopContent = ViewBindings.findChildViewById(rootView, id);
      if (mpslWoodpeckerOnDesktopContent == null) {
        break missingId;
      }

      id = R.id.mpsl_woodpecker_on_desktop_content_switch;
      AppCompatTextView mpslWoodpeckerOnDesktopContentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mpslWoodpeckerOnDesktopContentSwitch == null) {
        break missingId;
      }

      id = R.id.mpsl_woodpecker_on_desktop_content_text;
      AppCompatTextView mpslWoodpeckerOnDesktopContentText = ViewBindings.findChildViewById(rootView, id);
      if (mpslWoodpeckerOnDesktopContentText == null) {
        break missingId;
      }

      id = R.id.mpsl_woodpecker_on_desktop_hint;
      AppCompatTextView mpslWoodpeckerOnDesktopHint = ViewBindings.findChildViewById(rootView, id);
      if (mpslWoodpeckerOnDesktopHint == null) {
        break missingId;
      }

      id = R.id.mpsl_woodpecker_on_desktop_hint_main;
      ConstraintLayout mpslWoodpeckerOnDesktopHintMain = ViewBindings.findChildViewById(rootView, id);
      if (mpslWoodpeckerOnDesktopHintMain == null) {
        break missingId;
      }

      id = R.id.mpsl_woodpecker_on_desktop_main;
      ConstraintLayout mpslWoodpeckerOnDesktopMain = ViewBindings.findChildViewById(rootView, id);
      if (mpslWoodpeckerOnDesktopMain == null) {
        break missingId;
      }

      // Last lookup. Reaching the return after it means every id resolved and every local holds a
      // non-null view.
      id = R.id.mpsl_youtube_terms;
      AppCompatTextView mpslYoutubeTerms = ViewBindings.findChildViewById(rootView, id);
      if (mpslYoutubeTerms == null) {
        break missingId;
      }

      // rootView is cast only at this point, so a root of another type shows up as
      // ClassCastException after all lookups have passed, not before. The arguments are passed in
      // the constructor's parameter order.
      return new MainPageSettingsListBinding((NestedScrollView) rootView, mpslAboutTitle,
          mpslAboutWoodpeckerWatch, mpslAboutWoodpeckerWatchMain, mpslAccountTitle,
          mpslAddContentCode, mpslAddContentCodeMain, mpslAddOnsChoice, mpslAddOnsChoiceArrow,
          mpslAddOnsChoiceText, mpslAddOnsExportHistory, mpslAddOnsExportHistoryMain,
          mpslAddOnsExportHistoryStatus, mpslAddOnsTitle, mpslAddOnsWebBrowser,
          mpslAddOnsWebBrowserMain, mpslAddOnsWebBrowserStatus, mpslAlsoShowLearningHint,
          mpslAlsoShowLearningHintMain, mpslAlsoShowLearningHintSwitch, mpslAlsoShowLearningMain,
          mpslAlsoShowLearningMainSub, mpslAlsoShowLearningSwitch, mpslAlsoShowLearningText,
          mpslBilingualDisableDesc, mpslBilingualDisableHint, mpslBilingualDisableHintMain,
          mpslBilingualDisableHintSwitch, mpslBilingualDisableMain, mpslBilingualDisableMainSub,
          mpslBilingualDisableSwitch, mpslContent, mpslContentTitle, mpslCopyrightAcknowledgements,
          mpslCopyrightAcknowledgementsMain, mpslDictionaryStoreMain, mpslFlashCardDailyStudyGoal,
          mpslFlashCardDailyStudyGoalMore, mpslFlashCardDailyStudyGoalMoreContent,
          mpslFlashCardDailyStudyGoalMoreImage, mpslFlashCardDailyStudyGoalMoreText,
          mpslFlashCardMain, mpslFlashCardSpaceRepetition, mpslFlashCardSpaceRepetitionContent,
          mpslFlashCardSpaceRepetitionSwitch, mpslFlashCardTitle, mpslIntroduction,
          mpslIntroductionMain, mpslKnownTitle, mpslLanguageIKnow, mpslLanguageIKnowMain,
          mpslLanguageSettings, mpslLanguageSettingsMain, mpslLanguageTitle, mpslLearningLanguage,
          mpslLearningLanguageMain, mpslLearningTitle, mpslLogin, mpslLoginMain,
          mpslPrivacyStatement, mpslPrivacyStatementMain, mpslRateWoodpeckerHeading,
          mpslRateWoodpeckerMain, mpslRateWoodpeckerSubtext, mpslRecommendFriendHeading,
          mpslRecommendFriendMain, mpslRecommendFriendSubtext, mpslSendFeedbackHeading,
          mpslSendFeedbackMain, mpslSendFeedbackSubtext, mpslTcShowScVideoDisableHint,
          mpslTcShowScVideoDisableHintMain, mpslTcShowScVideoDisableHintSwitch,
          mpslTcShowScVideoDisableMain, mpslTcShowScVideoDisableMainSub,
          mpslTcShowScVideoDisableSwitch, mpslTcShowScVideoDisableText, mpslTermsAndPrivacyPolicy,
          mpslWoodpeckerFaq, mpslWoodpeckerLearningWebsite, mpslWoodpeckerOnDesktop2,
          mpslWoodpeckerOnDesktop2Main, mpslWoodpeckerOnDesktopContent,
          mpslWoodpeckerOnDesktopContentSwitch, mpslWoodpeckerOnDesktopContentText,
          mpslWoodpeckerOnDesktopHint, mpslWoodpeckerOnDesktopHintMain, mpslWoodpeckerOnDesktopMain,
          mpslYoutubeTerms);
    }
    // Reached only through a break, so id is the first id in lookup order that was missing. Later
    // ids are never checked, so a layout missing several views reports just one of them per run.
    // getResourceName turns the int id into its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with the name of the missing view, rather than leaving a null to be found
    // later. The message is the fixed prefix followed by the resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
