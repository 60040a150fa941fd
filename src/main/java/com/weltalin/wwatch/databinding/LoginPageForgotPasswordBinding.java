/*
 * Binds the login_page_forgot_password layout: a RelativeLayout root and four required children,
 * one of them an EditText. inflate builds the tree and passes its root to bind. bind looks up each
 * child by id and calls the private constructor only after every lookup succeeds. A missing child
 * makes bind throw with that child's resource name.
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

public final class LoginPageForgotPasswordBinding implements ViewBinding {
  /**
   * bind casts its argument to RelativeLayout, so this layout's root must remain a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView lpfpEmailIcon;

  /**
   * Typed as EditText, so the view with id lpfp_email_input must be an EditText or a subclass of
   * it. All public fields here are final and non-null once bind returns.
   */
  @NonNull
  public final EditText lpfpEmailInput;

  @NonNull
  public final LinearLayout lpfpEmailMain;

  @NonNull
  public final TextView lpfpForgetPassSubmit;

  private LoginPageForgotPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView lpfpEmailIcon, @NonNull EditText lpfpEmailInput,
      @NonNull LinearLayout lpfpEmailMain, @NonNull TextView lpfpForgetPassSubmit) {
    this.rootView = rootView;
    this.lpfpEmailIcon = lpfpEmailIcon;
    this.lpfpEmailInput = lpfpEmailInput;
    this.lpfpEmailMain = lpfpEmailMain;
    this.lpfpForgetPassSubmit = lpfpForgetPassSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPageForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPageForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater hands back the layout root, not the parent, which is
    // what bind expects. Attaching is then done with addView, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.login_page_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPageForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is written before each one. A null result breaks out with
    // id still naming that view; for example, a missing lpfp_email_input stops the checks at the
    // second step.
    missingId: {
      id = R.id.lpfp_email_icon;
      AppCompatImageView lpfpEmailIcon = ViewBindings.findChildViewById(rootView, id);
      if (lpfpEmailIcon == null) {
        break missingId;
      }

      id = R.id.lpfp_email_input;
      EditText lpfpEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (lpfpEmailInput == null) {
        break missingId;
      }

      id = R.id.lpfp_email_main;
      LinearLayout lpfpEmailMain = ViewBindings.findChildViewById(rootView, id);
      if (lpfpEmailMain == null) {
        break missingId;
      }

      id = R.id.lpfp_forget_pass_submit;
      TextView lpfpForgetPassSubmit = ViewBindings.findChildViewById(rootView, id);
      if (lpfpForgetPassSubmit == null) {
        break missingId;
      }

      return new LoginPageForgotPasswordBinding((RelativeLayout) rootView, lpfpEmailIcon,
          lpfpEmailInput, lpfpEmailMain, lpfpForgetPassSubmit);
    }
    // Reached only through a break. The saved id is converted to its resource name so the
    // exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
