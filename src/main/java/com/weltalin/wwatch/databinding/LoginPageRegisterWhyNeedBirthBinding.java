/*
 * Wraps the login_page_register_why_need_birth layout, exposing one image view and one text view
 * under a RelativeLayout root. Both `inflate` overloads funnel into `bind`. `bind` checks the two
 * children in order and throws with the first absent id's name; otherwise it returns an instance
 * whose fields are all non-null.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

public final class LoginPageRegisterWhyNeedBirthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imRegisterWhyNeedBirthdayCake;

  @NonNull
  public final TextView tvRegisterWhyNeedBirthdayAnnounce;

  /**
   * Private, so both view fields are set only from the values `bind` has checked.
   */
  private LoginPageRegisterWhyNeedBirthBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imRegisterWhyNeedBirthdayCake,
      @NonNull TextView tvRegisterWhyNeedBirthdayAnnounce) {
    this.rootView = rootView;
    this.imRegisterWhyNeedBirthdayCake = imRegisterWhyNeedBirthdayCake;
    this.tvRegisterWhyNeedBirthdayAnnounce = tvRegisterWhyNeedBirthdayAnnounce;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPageRegisterWhyNeedBirthBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPageRegisterWhyNeedBirthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so `root` is the inflated view rather than the parent; attachment, if
    // asked for, happens through addView.
    View root = inflater.inflate(R.layout.login_page_register_why_need_birth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPageRegisterWhyNeedBirthBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.im_register_why_need_birthday_cake;
      AppCompatImageView imRegisterWhyNeedBirthdayCake = ViewBindings.findChildViewById(rootView, id);
      if (imRegisterWhyNeedBirthdayCake == null) {
        break missingId;
      }

      id = R.id.tv_register_why_need_birthday_announce;
      TextView tvRegisterWhyNeedBirthdayAnnounce = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterWhyNeedBirthdayAnnounce == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout and throws ClassCastException otherwise.
      return new LoginPageRegisterWhyNeedBirthBinding((RelativeLayout) rootView,
          imRegisterWhyNeedBirthdayCake, tvRegisterWhyNeedBirthdayAnnounce);
    }
    // For example, if only tv_register_why_need_birthday_announce is missing, `id` still holds
    // that value and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
