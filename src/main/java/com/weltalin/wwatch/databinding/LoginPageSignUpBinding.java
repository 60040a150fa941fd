/*
 * Wraps the login_page_sign_up layout under a LinearLayout root and exposes twenty-one named
 * children as typed final fields. These are grouped by prefix into name, email, password, birth
 * and gender rows, plus a submit view and two warning text views. The `inflate` overloads create
 * the tree and pass its root to `bind`. `bind` resolves every child in alphabetical id order and
 * calls the private constructor only after all of them are found. The first missing id stops the
 * search and is reported by resource name in a NullPointerException.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

/**
 * Holds references only. Reading input, showing warnings and reacting to clicks are left to
 * whatever code receives the instance.
 */
public final class LoginPageSignUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView lpsuBirthIcon;

  @NonNull
  public final EditText lpsuBirthInput;

  @NonNull
  public final LinearLayout lpsuBirthMain;

  @NonNull
  public final AppCompatImageView lpsuEmailIcon;

  @NonNull
  public final EditText lpsuEmailInput;

  @NonNull
  public final LinearLayout lpsuEmailMain;

  @NonNull
  public final TextView lpsuGenderFemale;

  @NonNull
  public final AppCompatImageView lpsuGenderFemaleIcon;

  @NonNull
  public final LinearLayout lpsuGenderMain;

  @NonNull
  public final TextView lpsuGenderMale;

  @NonNull
  public final AppCompatImageView lpsuGenderMaleIcon;

  /**
   * The first-name and last-name inputs are both EditText, as are the email, password and birth
   * inputs. The compiler cannot catch two of these being swapped in the constructor call.
   */
  @NonNull
  public final EditText lpsuNameFirstInput;

  @NonNull
  public final AppCompatImageView lpsuNameIcon;

  @NonNull
  public final EditText lpsuNameLastInput;

  @NonNull
  public final LinearLayout lpsuNameMain;

  @NonNull
  public final AppCompatImageView lpsuPasswordIcon;

  @NonNull
  public final EditText lpsuPasswordInput;

  @NonNull
  public final LinearLayout lpsuPasswordMain;

  /**
   * Declared as TextView. Any view with the lpsu_submit id that is not a TextView fails the cast
   * in `bind`.
   */
  @NonNull
  public final TextView lpsuSubmit;

  @NonNull
  public final TextView lpsuWarningEmail;

  @NonNull
  public final TextView lpsuWarningPassword;

  /**
   * Private; the parameter order must match the argument order in `bind`. Many neighbouring
   * parameters share a type, such as the five EditText inputs and the five LinearLayout rows, so a
   * reordering would compile yet wire the wrong views.
   */
  private LoginPageSignUpBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView lpsuBirthIcon, @NonNull EditText lpsuBirthInput,
      @NonNull LinearLayout lpsuBirthMain, @NonNull AppCompatImageView lpsuEmailIcon,
      @NonNull EditText lpsuEmailInput, @NonNull LinearLayout lpsuEmailMain,
      @NonNull TextView lpsuGenderFemale, @NonNull AppCompatImageView lpsuGenderFemaleIcon,
      @NonNull LinearLayout lpsuGenderMain, @NonNull TextView lpsuGenderMale,
      @NonNull AppCompatImageView lpsuGenderMaleIcon, @NonNull EditText lpsuNameFirstInput,
      @NonNull AppCompatImageView lpsuNameIcon, @NonNull EditText lpsuNameLastInput,
      @NonNull LinearLayout lpsuNameMain, @NonNull AppCompatImageView lpsuPasswordIcon,
      @NonNull EditText lpsuPasswordInput, @NonNull LinearLayout lpsuPasswordMain,
      @NonNull TextView lpsuSubmit, @NonNull TextView lpsuWarningEmail,
      @NonNull TextView lpsuWarningPassword) {
    this.rootView = rootView;
    this.lpsuBirthIcon = lpsuBirthIcon;
    this.lpsuBirthInput = lpsuBirthInput;
    this.lpsuBirthMain = lpsuBirthMain;
    this.lpsuEmailIcon = lpsuEmailIcon;
    this.lpsuEmailInput = lpsuEmailInput;
    this.lpsuEmailMain = lpsuEmailMain;
    this.lpsuGenderFemale = lpsuGenderFemale;
    this.lpsuGenderFemaleIcon = lpsuGenderFemaleIcon;
    this.lpsuGenderMain = lpsuGenderMain;
    this.lpsuGenderMale = lpsuGenderMale;
    this.lpsuGenderMaleIcon = lpsuGenderMaleIcon;
    this.lpsuNameFirstInput = lpsuNameFirstInput;
    this.lpsuNameIcon = lpsuNameIcon;
    this.lpsuNameLastInput = lpsuNameLastInput;
    this.lpsuNameMain = lpsuNameMain;
    this.lpsuPasswordIcon = lpsuPasswordIcon;
    this.lpsuPasswordInput = lpsuPasswordInput;
    this.lpsuPasswordMain = lpsuPasswordMain;
    this.lpsuSubmit = lpsuSubmit;
    this.lpsuWarningEmail = lpsuWarningEmail;
    this.lpsuWarningPassword = lpsuWarningPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPageSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPageSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. With attachment on, the inflater would return the
    // parent, and `bind` would search the parent instead of this layout's root.
    View root = inflater.inflate(R.layout.login_page_sign_up, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPageSignUpBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.lpsu_birth_icon;
      // The generic lookup's result is cast to the declared local type. A view found under this id
      // but of another class therefore raises ClassCastException, not the missing-view error.
      AppCompatImageView lpsuBirthIcon = ViewBindings.findChildViewById(rootView, id);
      if (lpsuBirthIcon == null) {
        break missingId;
      }

      id = R.id.lpsu_birth_input;
      EditText lpsuBirthInput = ViewBindings.findChildViewById(rootView, id);
      if (lpsuBirthInput == null) {
        break missingId;
      }

      id = R.id.lpsu_birth_main;
      LinearLayout lpsuBirthMain = ViewBindings.findChildViewById(rootView, id);
      if (lpsuBirthMain == null) {
        break missingId;
      }

      id = R.id.lpsu_email_icon;
      AppCompatImageView lpsuEmailIcon = ViewBindings.findChildViewById(rootView, id);
      if (lpsuEmailIcon == null) {
        break missingId;
      }

      id = R.id.lpsu_email_input;
      EditText lpsuEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (lpsuEmailInput == null) {
        break missingId;
      }

      id = R.id.lpsu_email_main;
      LinearLayout lpsuEmailMain = ViewBindings.findChildViewById(rootView, id);
      if (lpsuEmailMain == null) {
        break missingId;
      }

      // The gender rows hold separate female and male text views and icons; each of the four is
      // required like the other fields.
      id = R.id.lpsu_gender_female;
      TextView lpsuGenderFemale = ViewBindings.findChildViewById(rootView, id);
      if (lpsuGenderFemale == null) {
        break missingId;
      }

      id = R.id.lpsu_gender_female_icon;
      AppCompatImageView lpsuGenderFemaleIcon = ViewBindings.findChildViewById(rootView, id);
      if (lpsuGenderFemaleIcon == null) {
        break missingId;
      }

      id = R.id.lpsu_gender_main;
      LinearLayout lpsuGenderMain = ViewBindings.findChildViewById(rootView, id);
      if (lpsuGenderMain == null) {
        break missingId;
      }

      id = R.id.lpsu_gender_male;
      TextView lpsuGenderMale = ViewBindings.findChildViewById(rootView, id);
      if (lpsuGenderMale == null) {
        break missingId;
      }

      id = R.id.lpsu_gender_male_icon;
      AppCompatImageView lpsuGenderMaleIcon = ViewBindings.findChildViewById(rootView, id);
      if (lpsuGenderMaleIcon == null) {
        break missingId;
      }

      // The ids are searched alphabetically, so lpsu_name_first_input comes before lpsu_name_icon.
      // If both are missing, the first-name input is the one named in the error.
      id = R.id.lpsu_name_first_input;
      EditText lpsuNameFirstInput = ViewBindings.findChildViewById(rootView, id);
      if (lpsuNameFirstInput == null) {
        break missingId;
      }

      id = R.id.lpsu_name_icon;
      AppCompatImageView lpsuNameIcon = ViewBindings.findChildViewById(rootView, id);
      if (lpsuNameIcon == null) {
        break missingId;
      }

      id = R.id.lpsu_name_last_input;
      EditText lpsuNameLastInput = ViewBindings.findChildViewById(rootView, id);
      if (lpsuNameLastInput == null) {
        break missingId;
      }

      id = R.id.lpsu_name_main;
      LinearLayout lpsuNameMain = ViewBindings.findChildViewById(rootView, id);
      if (lpsuNameMain == null) {
        break missingId;
      }

      id = R.id.lpsu_password_icon;
      AppCompatImageView lpsuPasswordIcon = ViewBindings.findChildViewById(rootView, id);
      if (lpsuPasswordIcon == null) {
        break missingId;
      }

      id = R.id.lpsu_password_input;
      EditText lpsuPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (lpsuPasswordInput == null) {
        break missingId;
      }

      id = R.id.lpsu_password_main;
      LinearLayout lpsuPasswordMain = ViewBindings.findChildViewById(rootView, id);
      if (lpsuPasswordMain == null) {
        break missingId;
      }

      id = R.id.lpsu_submit;
      TextView lpsuSubmit = ViewBindings.findChildViewById(rootView, id);
      if (lpsuSubmit == null) {
        break missingId;
      }

      // If both warning views are missing, lpsu_warning_email is reported, because it is checked
      // before lpsu_warning_password.
      id = R.id.lpsu_warning_email;
      TextView lpsuWarningEmail = ViewBindings.findChildViewById(rootView, id);
      if (lpsuWarningEmail == null) {
        break missingId;
      }

      id = R.id.lpsu_warning_password;
      TextView lpsuWarningPassword = ViewBindings.findChildViewById(rootView, id);
      if (lpsuWarningPassword == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null. The cast of the root throws
      // ClassCastException if it is not a LinearLayout.
      return new LoginPageSignUpBinding((LinearLayout) rootView, lpsuBirthIcon, lpsuBirthInput,
          lpsuBirthMain, lpsuEmailIcon, lpsuEmailInput, lpsuEmailMain, lpsuGenderFemale,
          lpsuGenderFemaleIcon, lpsuGenderMain, lpsuGenderMale, lpsuGenderMaleIcon,
          lpsuNameFirstInput, lpsuNameIcon, lpsuNameLastInput, lpsuNameMain, lpsuPasswordIcon,
          lpsuPasswordInput, lpsuPasswordMain, lpsuSubmit, lpsuWarningEmail, lpsuWarningPassword);
    }
    // `id` holds the value set just before the failing lookup. For example, if every view up to
    // lpsu_email_main is present but lpsu_gender_female is absent, that id's resource name ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
