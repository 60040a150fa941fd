/*
 * Binds the main settings layout, whose outermost view is a CardView, to final fields covering its
 * content containers, navigation controls and title. Both inflate overloads create the layout and
 * hand its root to bind. bind looks up the seven required ids in declared order and constructs the
 * object only when all are present. Otherwise it throws, giving the resource name of the first
 * missing id.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class MainPageSettingsBinding implements ViewBinding {
  /**
   * Typed as CardView because bind casts its argument to that type. A layout whose root is another
   * class would fail at that cast, after every child lookup has already succeeded.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout mainPageSettingsMainBody;

  @NonNull
  public final FrameLayout mainPageSettingsSubBody;

  @NonNull
  public final FrameLayout mainPageSettingsSubBody2;

  @NonNull
  public final AppCompatImageView mpsBack;

  @NonNull
  public final TextView mpsExit;

  @NonNull
  public final ConstraintLayout rlMenuSettings;

  @NonNull
  public final AppCompatTextView tvSettingsTitle;

  private MainPageSettingsBinding(@NonNull CardView rootView,
      @NonNull FrameLayout mainPageSettingsMainBody,
      @NonNull FrameLayout mainPageSettingsSubBody, @NonNull FrameLayout mainPageSettingsSubBody2,
      @NonNull AppCompatImageView mpsBack, @NonNull TextView mpsExit,
      @NonNull ConstraintLayout rlMenuSettings, @NonNull AppCompatTextView tvSettingsTitle) {
    this.rootView = rootView;
    this.mainPageSettingsMainBody = mainPageSettingsMainBody;
    this.mainPageSettingsSubBody = mainPageSettingsSubBody;
    this.mainPageSettingsSubBody2 = mainPageSettingsSubBody2;
    this.mpsBack = mpsBack;
    this.mpsExit = mpsExit;
    this.rlMenuSettings = rlMenuSettings;
    this.tvSettingsTitle = tvSettingsTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the CardView itself is returned, then adds it to parent only on
    // request. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.main_page_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageSettingsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break leaves the id of the missing view.
    int id;
    // Lookups run in declared order, so if both mps_back and mps_exit are absent, only mps_back is
    // reported.
    missingId: {
      id = R.id.main_page_settings_main_body;
      FrameLayout mainPageSettingsMainBody = ViewBindings.findChildViewById(rootView, id);
      if (mainPageSettingsMainBody == null) {
        break missingId;
      }

      id = R.id.main_page_settings_sub_body;
      FrameLayout mainPageSettingsSubBody = ViewBindings.findChildViewById(rootView, id);
      if (mainPageSettingsSubBody == null) {
        break missingId;
      }

      id = R.id.main_page_settings_sub_body_2;
      FrameLayout mainPageSettingsSubBody2 = ViewBindings.findChildViewById(rootView, id);
      if (mainPageSettingsSubBody2 == null) {
        break missingId;
      }

      id = R.id.mps_back;
      AppCompatImageView mpsBack = ViewBindings.findChildViewById(rootView, id);
      if (mpsBack == null) {
        break missingId;
      }

      id = R.id.mps_exit;
      TextView mpsExit = ViewBindings.findChildViewById(rootView, id);
      if (mpsExit == null) {
        break missingId;
      }

      id = R.id.rl_menu_settings;
      ConstraintLayout rlMenuSettings = ViewBindings.findChildViewById(rootView, id);
      if (rlMenuSettings == null) {
        break missingId;
      }

      id = R.id.tv_settings_title;
      AppCompatTextView tvSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsTitle == null) {
        break missingId;
      }

      // Runs only after all seven lookups returned non-null views; the root must itself be a
      // CardView for the cast to succeed.
      return new MainPageSettingsBinding((CardView) rootView, mainPageSettingsMainBody,
          mainPageSettingsSubBody, mainPageSettingsSubBody2, mpsBack, mpsExit, rlMenuSettings,
          tvSettingsTitle);
    }
    // Resolves the id left by the failed lookup into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
