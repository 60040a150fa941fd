/*
 * Wraps the login_page_login_v2 layout so callers reach its ten named child views through typed
 * final fields instead of separate id lookups. Each `inflate` overload builds the view tree and
 * then hands it to `bind`. `bind` finds every required child under the root in a fixed order and
 * only then calls the private constructor, so a returned instance never holds a null field. If a
 * child is absent, `bind` throws with the resource name of the first id it failed to find.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class LoginPageLoginV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout lplEmail;

  @NonNull
  public final AppCompatImageView lplEmailIcon;

  @NonNull
  public final EditText lplEmailInput;

  @NonNull
  public final RelativeLayout lplForgotPassword;

  @NonNull
  public final TextView lplLogin;

  @NonNull
  public final RelativeLayout lplLogo;

  @NonNull
  public final AppCompatImageView lplLogoImg;

  @NonNull
  public final RelativeLayout lplPassword;

  @NonNull
  public final AppCompatImageView lplPasswordIcon;

  @NonNull
  public final EditText lplPasswordInput;

  /**
   * Private, so every instance comes from `bind`, which has already checked each view for null.
   */
  private LoginPageLoginV2Binding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout lplEmail,
      @NonNull AppCompatImageView lplEmailIcon, @NonNull EditText lplEmailInput,
      @NonNull RelativeLayout lplForgotPassword, @NonNull TextView lplLogin,
      @NonNull RelativeLayout lplLogo, @NonNull AppCompatImageView lplLogoImg,
      @NonNull RelativeLayout lplPassword, @NonNull AppCompatImageView lplPasswordIcon,
      @NonNull EditText lplPasswordInput) {
    this.rootView = rootView;
    this.lplEmail = lplEmail;
    this.lplEmailIcon = lplEmailIcon;
    this.lplEmailInput = lplEmailInput;
    this.lplForgotPassword = lplForgotPassword;
    this.lplLogin = lplLogin;
    this.lplLogo = lplLogo;
    this.lplLogoImg = lplLogoImg;
    this.lplPassword = lplPassword;
    this.lplPasswordIcon = lplPasswordIcon;
    this.lplPasswordInput = lplPasswordInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPageLoginV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPageLoginV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching even when attachToParent is true. With true, the inflater would
    // return the parent rather than the inflated root, and `bind` would then search the wrong
    // view.
    View root = inflater.inflate(R.layout.login_page_login_v2, parent, false);
    // A non-null parent is required whenever attachToParent is true, because addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPageLoginV2Binding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.lpl_email;
      // The lookup's generic return type is cast to the local's declared type. A view that exists
      // under this id but has a different class therefore fails with ClassCastException, not with
      // the missing-view error below.
      RelativeLayout lplEmail = ViewBindings.findChildViewById(rootView, id);
      if (lplEmail == null) {
        break missingId;
      }

      id = R.id.lpl_email_icon;
      AppCompatImageView lplEmailIcon = ViewBindings.findChildViewById(rootView, id);
      if (lplEmailIcon == null) {
        break missingId;
      }

      id = R.id.lpl_email_input;
      EditText lplEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (lplEmailInput == null) {
        break missingId;
      }

      id = R.id.lpl_forgot_password;
      RelativeLayout lplForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (lplForgotPassword == null) {
        break missingId;
      }

      id = R.id.lpl_login;
      TextView lplLogin = ViewBindings.findChildViewById(rootView, id);
      if (lplLogin == null) {
        break missingId;
      }

      id = R.id.lpl_logo;
      RelativeLayout lplLogo = ViewBindings.findChildViewById(rootView, id);
      if (lplLogo == null) {
        break missingId;
      }

      id = R.id.lpl_logo_img;
      AppCompatImageView lplLogoImg = ViewBindings.findChildViewById(rootView, id);
      if (lplLogoImg == null) {
        break missingId;
      }

      id = R.id.lpl_password;
      RelativeLayout lplPassword = ViewBindings.findChildViewById(rootView, id);
      if (lplPassword == null) {
        break missingId;
      }

      id = R.id.lpl_password_icon;
      AppCompatImageView lplPasswordIcon = ViewBindings.findChildViewById(rootView, id);
      if (lplPasswordIcon == null) {
        break missingId;
      }

      id = R.id.lpl_password_input;
      EditText lplPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (lplPasswordInput == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new LoginPageLoginV2Binding((RelativeLayout) rootView, lplEmail, lplEmailIcon,
          lplEmailInput, lplForgotPassword, lplLogin, lplLogo, lplLogoImg, lplPassword,
          lplPasswordIcon, lplPasswordInput);
    }
    // `id` still holds the failed lookup. For example, if lpl_email and lpl_email_icon are found
    // but lpl_email_input is not, the message ends with its name in package:type/entry form,
    // ending in id/lpl_email_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
