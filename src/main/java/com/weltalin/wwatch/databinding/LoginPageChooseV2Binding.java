/*
 * Binds the login_page_choose_v2 layout: a RelativeLayout root and four required children. Both
 * inflate overloads inflate the resource and defer to bind. bind resolves the children by id and
 * builds the binding only when all four are found. Otherwise it throws an exception that names the
 * first missing one.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class LoginPageChooseV2Binding implements ViewBinding {
  /**
   * Comes from a cast in bind, so a root that is not a RelativeLayout fails with a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public view fields are final and come only from lookups that bind has checked for null.
   */
  @NonNull
  public final LinearLayout lpcFbLoginMain;

  @NonNull
  public final TextView lpcLogin;

  @NonNull
  public final AppCompatImageView lpcLoginLogo;

  @NonNull
  public final TextView lpcSignUp;

  private LoginPageChooseV2Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout lpcFbLoginMain, @NonNull TextView lpcLogin,
      @NonNull AppCompatImageView lpcLoginLogo, @NonNull TextView lpcSignUp) {
    this.rootView = rootView;
    this.lpcFbLoginMain = lpcFbLoginMain;
    this.lpcLogin = lpcLogin;
    this.lpcLoginLogo = lpcLoginLogo;
    this.lpcSignUp = lpcSignUp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPageChooseV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPageChooseV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root for bind. A given parent still provides layout
    // params, and attaching happens afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.login_page_choose_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPageChooseV2Binding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, in the order lpc_fb_login_main, lpc_login, lpc_login_logo,
    // lpc_sign_up. A break therefore leaves the first missing id for the error message.
    missingId: {
      id = R.id.lpc_fb_login_main;
      LinearLayout lpcFbLoginMain = ViewBindings.findChildViewById(rootView, id);
      if (lpcFbLoginMain == null) {
        break missingId;
      }

      id = R.id.lpc_login;
      TextView lpcLogin = ViewBindings.findChildViewById(rootView, id);
      if (lpcLogin == null) {
        break missingId;
      }

      id = R.id.lpc_login_logo;
      AppCompatImageView lpcLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (lpcLoginLogo == null) {
        break missingId;
      }

      id = R.id.lpc_sign_up;
      TextView lpcSignUp = ViewBindings.findChildViewById(rootView, id);
      if (lpcSignUp == null) {
        break missingId;
      }

      return new LoginPageChooseV2Binding((RelativeLayout) rootView, lpcFbLoginMain, lpcLogin,
          lpcLoginLogo, lpcSignUp);
    }
    // Runs only after a break, turning the failing id into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
