/*
 * Binds the views of the account-settings layout to typed, final fields, so callers can reach each
 * view without looking it up by id. Either inflate overload creates the layout from its resource
 * and passes the root to bind. bind searches under that root for every required id, in field
 * order, and builds the object only when all 31 are found. Otherwise it throws, naming the first
 * id it could not find. After construction the fields never change, and getRoot returns the
 * layout's outermost LinearLayout.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

/**
 * Holds one reference per required view. Instances come only from bind, so every field refers to a
 * view that was present under the root when bind ran.
 */
public final class MainPageSettingsAccountSettingsBinding implements ViewBinding {
  /**
   * The outermost view of the layout, typed as LinearLayout because bind casts the view it
   * receives to that type. getRoot returns this view; it is not one of the looked-up children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView mpsasBirthdayIcon;

  @NonNull
  public final RelativeLayout mpsasBirthdayMain;

  @NonNull
  public final TextView mpsasBirthdayText;

  @NonNull
  public final TextView mpsasCancel;

  @NonNull
  public final TextView mpsasDeleteAccount;

  @NonNull
  public final AppCompatImageView mpsasEmailAddressIcon;

  @NonNull
  public final RelativeLayout mpsasEmailAddressMain;

  @NonNull
  public final AppCompatImageView mpsasEmailAddressNextIcon;

  @NonNull
  public final TextView mpsasEmailAddressText;

  @NonNull
  public final RelativeLayout mpsasFirstNameMain;

  /**
   * One of the two EditText fields, with mpsasLastNameText. The field holds the view rather than
   * its text, so text typed later is read from the view when needed, not captured at bind.
   */
  @NonNull
  public final EditText mpsasFirstNameText;

  @NonNull
  public final LinearLayout mpsasFullName;

  @NonNull
  public final AppCompatImageView mpsasGenderFemaleIcon;

  @NonNull
  public final RelativeLayout mpsasGenderFemaleMain;

  @NonNull
  public final TextView mpsasGenderFemaleText;

  @NonNull
  public final LinearLayout mpsasGenderMain;

  @NonNull
  public final AppCompatImageView mpsasGenderMaleIcon;

  @NonNull
  public final RelativeLayout mpsasGenderMaleMain;

  @NonNull
  public final TextView mpsasGenderMaleText;

  @NonNull
  public final RelativeLayout mpsasLastNameMain;

  @NonNull
  public final EditText mpsasLastNameText;

  @NonNull
  public final TextView mpsasLogout;

  @NonNull
  public final AppCompatImageView mpsasNameIcon;

  @NonNull
  public final RelativeLayout mpsasNameMain;

  @NonNull
  public final AppCompatImageView mpsasPasswordIcon;

  @NonNull
  public final RelativeLayout mpsasPasswordMain;

  @NonNull
  public final AppCompatImageView mpsasPasswordNextIcon;

  @NonNull
  public final TextView mpsasPasswordText;

  @NonNull
  public final TextView mpsasSubmitCancel;

  @NonNull
  public final RelativeLayout mpsasSubmitMain;

  @NonNull
  public final TextView mpsasSubmitSubmit;

  /**
   * Private, so the only way to get an instance is through bind, which passes every argument after
   * checking it is non-null. Arguments are positional, so this parameter order must match the
   * argument order in bind's return statement whenever views are added or removed; two views of
   * the same type swapped there would compile and be silently misassigned.
   */
  private MainPageSettingsAccountSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView mpsasBirthdayIcon, @NonNull RelativeLayout mpsasBirthdayMain,
      @NonNull TextView mpsasBirthdayText, @NonNull TextView mpsasCancel,
      @NonNull TextView mpsasDeleteAccount, @NonNull AppCompatImageView mpsasEmailAddressIcon,
      @NonNull RelativeLayout mpsasEmailAddressMain,
      @NonNull AppCompatImageView mpsasEmailAddressNextIcon, @NonNull TextView mpsasEmailAddressText,
      @NonNull RelativeLayout mpsasFirstNameMain, @NonNull EditText mpsasFirstNameText,
      @NonNull LinearLayout mpsasFullName, @NonNull AppCompatImageView mpsasGenderFemaleIcon,
      @NonNull RelativeLayout mpsasGenderFemaleMain, @NonNull TextView mpsasGenderFemaleText,
      @NonNull LinearLayout mpsasGenderMain, @NonNull AppCompatImageView mpsasGenderMaleIcon,
      @NonNull RelativeLayout mpsasGenderMaleMain, @NonNull TextView mpsasGenderMaleText,
      @NonNull RelativeLayout mpsasLastNameMain, @NonNull EditText mpsasLastNameText,
      @NonNull TextView mpsasLogout, @NonNull AppCompatImageView mpsasNameIcon,
      @NonNull RelativeLayout mpsasNameMain, @NonNull AppCompatImageView mpsasPasswordIcon,
      @NonNull RelativeLayout mpsasPasswordMain,
      @NonNull AppCompatImageView mpsasPasswordNextIcon, @NonNull TextView mpsasPasswordText,
      @NonNull TextView mpsasSubmitCancel, @NonNull RelativeLayout mpsasSubmitMain,
      @NonNull TextView mpsasSubmitSubmit) {
    // Only stores references and changes no view, so constructing the binding has no visible
    // effect on the layout.
    this.rootView = rootView;
    this.mpsasBirthdayIcon = mpsasBirthdayIcon;
    this.mpsasBirthdayMain = mpsasBirthdayMain;
    this.mpsasBirthdayText = mpsasBirthdayText;
    this.mpsasCancel = mpsasCancel;
    this.mpsasDeleteAccount = mpsasDeleteAccount;
    this.mpsasEmailAddressIcon = mpsasEmailAddressIcon;
    this.mpsasEmailAddressMain = mpsasEmailAddressMain;
    this.mpsasEmailAddressNextIcon = mpsasEmailAddressNextIcon;
    this.mpsasEmailAddressText = mpsasEmailAddressText;
    this.mpsasFirstNameMain = mpsasFirstNameMain;
    this.mpsasFirstNameText = mpsasFirstNameText;
    this.mpsasFullName = mpsasFullName;
    this.mpsasGenderFemaleIcon = mpsasGenderFemaleIcon;
    this.mpsasGenderFemaleMain = mpsasGenderFemaleMain;
    this.mpsasGenderFemaleText = mpsasGenderFemaleText;
    this.mpsasGenderMain = mpsasGenderMain;
    this.mpsasGenderMaleIcon = mpsasGenderMaleIcon;
    this.mpsasGenderMaleMain = mpsasGenderMaleMain;
    this.mpsasGenderMaleText = mpsasGenderMaleText;
    this.mpsasLastNameMain = mpsasLastNameMain;
    this.mpsasLastNameText = mpsasLastNameText;
    this.mpsasLogout = mpsasLogout;
    this.mpsasNameIcon = mpsasNameIcon;
    this.mpsasNameMain = mpsasNameMain;
    this.mpsasPasswordIcon = mpsasPasswordIcon;
    this.mpsasPasswordMain = mpsasPasswordMain;
    this.mpsasPasswordNextIcon = mpsasPasswordNextIcon;
    this.mpsasPasswordText = mpsasPasswordText;
    this.mpsasSubmitCancel = mpsasSubmitCancel;
    this.mpsasSubmitMain = mpsasSubmitMain;
    this.mpsasSubmitSubmit = mpsasSubmitSubmit;
  }

  /**
   * Returns the same view bind received, narrowed from the View type that the ViewBinding
   * interface declares to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's own layout parameters from the
   * layout resource are not applied and the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static MainPageSettingsAccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly. With parent null and attachToParent false, this behaves exactly like the
   * one-argument overload.
   */
  @NonNull
  public static MainPageSettingsAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, so inflate returns the layout's own root rather than the
    // parent. A non-null parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.main_page_settings_account_settings, parent, false);
    // Attaching after inflation keeps root pointing at the layout's own LinearLayout, which bind
    // needs for its cast.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach, so if a required view is missing, the exception
    // is thrown with the root already added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids, not only one made by inflate. The
   * search stops at the first absent id: if mpsas_birthday_icon is present but mpsas_birthday_main
   * is missing, the exception names mpsas_birthday_main and no later id is checked.
   */
  @NonNull
  public static MainPageSettingsAccountSettingsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break leaves the id of the missing view.
    int id;
    // The labelled block lets all 31 lookups share one throw site. Success returns from inside the
    // block, so reaching the code after it means some lookup broke out with a null.
    missingId: {
      id = R.id.mpsas_birthday_icon;
      // findChildViewById searches the views below rootView and returns the match typed as the
      // receiving variable.
      AppCompatImageView mpsasBirthdayIcon = ViewBindings.findChildViewById(rootView, id);
      if (mpsasBirthdayIcon == null) {
        break missingId;
      }

      id = R.id.mpsas_birthday_main;
      RelativeLayout mpsasBirthdayMain = ViewBindings.findChildViewById(rootView, id);
      if (mpsasBirthdayMain == null) {
        break missingId;
      }

      id = R.id.mpsas_birthday_text;
      TextView mpsasBirthdayText = ViewBindings.findChildViewById(rootView, id);
      if (mpsasBirthdayText == null) {
        break missingId;
      }

      id = R.id.mpsas_cancel;
      TextView mpsasCancel = ViewBindings.findChildViewById(rootView, id);
      if (mpsasCancel == null) {
        break missingId;
      }

      id = R.id.mpsas_delete_account;
      TextView mpsasDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (mpsasDeleteAccount == null) {
        break missingId;
      }

      id = R.id.mpsas_email_address_icon;
      AppCompatImageView mpsasEmailAddressIcon = ViewBindings.findChildViewById(rootView, id);
      if (mpsasEmailAddressIcon == null) {
        break missingId;
      }

      id = R.id.mpsas_email_address_main;
      RelativeLayout mpsasEmailAddressMain = ViewBindings.findChildViewById(rootView, id);
      if (mpsasEmailAddressMain == null) {
        break missingId;
      }

      id = R.id.mpsas_email_address_next_icon;
      AppCompatImageView mpsasEmailAddressNextIcon = ViewBindings.findChildViewById(rootView, id);
      if (mpsasEmailAddressNextIcon == null) {
        break missingId;
      }

      id = R.id.mpsas_email_address_text;
      TextView mpsasEmailAddressText = ViewBindings.findChildViewById(rootView, id);
      if (mpsasEmailAddressText == null) {
        break missingId;
      }

      id = R.id.mpsas_first_name_main;
      RelativeLayout mpsasFirstNameMain = ViewBindings.findChildViewById(rootView, id);
      if (mpsasFirstNameMain == null) {
        break missingId;
      }

      id = R.id.mpsas_first_name_text;
      // The variable is an EditText, so the view with this id must be an EditText or a subclass of
      // it; a plain TextView would be found by id but fail the implicit cast with
      // ClassCastException rather than take the null path.
      EditText mpsasFirstNameText = ViewBindings.findChildViewById(rootView, id);
      if (mpsasFirstNameText == null) {
        break missingId;
      }

      id = R.id.mpsas_full_name;
      LinearLayout mpsasFullName = ViewBindings.findChildViewById(rootView, id);
      if (mpsasFullName == null) {
        break missingId;
      }

      id = R.id.mpsas_gender_female_icon;
      AppCompatImageView mpsasGenderFemaleIcon = ViewBindings.findChildViewById(rootView, id);
      if (mpsasGenderFemaleIcon == null) {
        break missingId;
      }

      id = R.id.mpsas_gender_female_main;
      RelativeLayout mpsasGenderFemaleMain = ViewBindings.findChildViewById(rootView, id);
      if (mpsasGenderFemaleMain == null) {
        break missingId;
      }

      id = R.id.mpsas_gender_female_text;
      TextView mpsasGenderFemaleText = ViewBindings.findChildViewById(rootView, id);
      if (mpsasGenderFemaleText == null) {
        break missingId;
      }

      id = R.id.mpsas_gender_main;
      LinearLayout mpsasGenderMain = ViewBindings.findChildViewById(rootView, id);
      if (mpsasGenderMain == null) {
        break missingId;
      }

      id = R.id.mpsas_gender_male_icon;
      AppCompatImageView mpsasGenderMaleIcon = ViewBindings.findChildViewById(rootView, id);
      if (mpsasGenderMaleIcon == null) {
        break missingId;
      }

      id = R.id.mpsas_gender_male_main;
      RelativeLayout mpsasGenderMaleMain = ViewBindings.findChildViewById(rootView, id);
      if (mpsasGenderMaleMain == null) {
        break missingId;
      }

      id = R.id.mpsas_gender_male_text;
      TextView mpsasGenderMaleText = ViewBindings.findChildViewById(rootView, id);
      if (mpsasGenderMaleText == null) {
        break missingId;
      }

      id = R.id.mpsas_last_name_main;
      RelativeLayout mpsasLastNameMain = ViewBindings.findChildViewById(rootView, id);
      if (mpsasLastNameMain == null) {
        break missingId;
      }

      id = R.id.mpsas_last_name_text;
      EditText mpsasLastNameText = ViewBindings.findChildViewById(rootView, id);
      if (mpsasLastNameText == null) {
        break missingId;
      }

      id = R.id.mpsas_logout;
      TextView mpsasLogout = ViewBindings.findChildViewById(rootView, id);
      if (mpsasLogout == null) {
        break missingId;
      }

      id = R.id.mpsas_name_icon;
      AppCompatImageView mpsasNameIcon = ViewBindings.findChildViewById(rootView, id);
      if (mpsasNameIcon == null) {
        break missingId;
      }

      id = R.id.mpsas_name_main;
      RelativeLayout mpsasNameMain = ViewBindings.findChildViewById(rootView, id);
      if (mpsasNameMain == null) {
        break missingId;
      }

      id = R.id.mpsas_password_icon;
      AppCompatImageView mpsasPasswordIcon = ViewBindings.findChildViewById(rootView, id);
      if (mpsasPasswordIcon == null) {
        break missingId;
      }

      id = R.id.mpsas_password_main;
      RelativeLayout mpsasPasswordMain = ViewBindings.findChildViewById(rootView, id);
      if (mpsasPasswordMain == null) {
        break missingId;
      }

      id = R.id.mpsas_password_next_icon;
      AppCompatImageView mpsasPasswordNextIcon = ViewBindings.findChildViewById(rootView, id);
      if (mpsasPasswordNextIcon == null) {
        break missingId;
      }

      id = R.id.mpsas_password_text;
      TextView mpsasPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (mpsasPasswordText == null) {
        break missingId;
      }

      id = R.id.mpsas_submit_cancel;
      TextView mpsasSubmitCancel = ViewBindings.findChildViewById(rootView, id);
      if (mpsasSubmitCancel == null) {
        break missingId;
      }

      id = R.id.mpsas_submit_main;
      RelativeLayout mpsasSubmitMain = ViewBindings.findChildViewById(rootView, id);
      if (mpsasSubmitMain == null) {
        break missingId;
      }

      id = R.id.mpsas_submit_submit;
      TextView mpsasSubmitSubmit = ViewBindings.findChildViewById(rootView, id);
      if (mpsasSubmitSubmit == null) {
        break missingId;
      }

      // Reached only when all 31 lookups returned non-null views. The cast requires the layout's
      // outermost view to be a LinearLayout, matching the type of rootView.
      return new MainPageSettingsAccountSettingsBinding((LinearLayout) rootView, mpsasBirthdayIcon,
          mpsasBirthdayMain, mpsasBirthdayText, mpsasCancel, mpsasDeleteAccount,
          mpsasEmailAddressIcon, mpsasEmailAddressMain, mpsasEmailAddressNextIcon,
          mpsasEmailAddressText, mpsasFirstNameMain, mpsasFirstNameText, mpsasFullName,
          mpsasGenderFemaleIcon, mpsasGenderFemaleMain, mpsasGenderFemaleText, mpsasGenderMain,
          mpsasGenderMaleIcon, mpsasGenderMaleMain, mpsasGenderMaleText, mpsasLastNameMain,
          mpsasLastNameText, mpsasLogout, mpsasNameIcon, mpsasNameMain, mpsasPasswordIcon,
          mpsasPasswordMain, mpsasPasswordNextIcon, mpsasPasswordText, mpsasSubmitCancel,
          mpsasSubmitMain, mpsasSubmitSubmit);
    }
    // Turns the numeric id left by the failed lookup into its full resource name, in
    // package:type/entry form, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying that name, and no partial binding is
    // returned or kept.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
