/*
 * Binds the login_page_birthday layout to typed fields: a RelativeLayout root and six required
 * children. inflate creates the tree and forwards its root to bind. bind checks each child by id
 * in a fixed order before calling the private constructor. If any child is absent, bind throws
 * with that child's resource name, and no binding is returned.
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

public final class LoginPageBirthdayBinding implements ViewBinding {
  /**
   * bind casts the supplied view to RelativeLayout, so the layout root must stay a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All six public fields are final and are filled only from lookups that bind has confirmed are
   * non-null.
   */
  @NonNull
  public final AppCompatImageView lpbBirthdayIcon;

  @NonNull
  public final TextView lpbBirthdayInput;

  @NonNull
  public final LinearLayout lpbBirthdayMain;

  @NonNull
  public final TextView lpbWarningBirthday;

  @NonNull
  public final RelativeLayout lpbWhyDoWeNeedBirthdayMain;

  @NonNull
  public final TextView lpsuWhyDoWeNeedBirthday;

  private LoginPageBirthdayBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView lpbBirthdayIcon, @NonNull TextView lpbBirthdayInput,
      @NonNull LinearLayout lpbBirthdayMain, @NonNull TextView lpbWarningBirthday,
      @NonNull RelativeLayout lpbWhyDoWeNeedBirthdayMain,
      @NonNull TextView lpsuWhyDoWeNeedBirthday) {
    this.rootView = rootView;
    this.lpbBirthdayIcon = lpbBirthdayIcon;
    this.lpbBirthdayInput = lpbBirthdayInput;
    this.lpbBirthdayMain = lpbBirthdayMain;
    this.lpbWarningBirthday = lpbWarningBirthday;
    this.lpbWhyDoWeNeedBirthdayMain = lpbWhyDoWeNeedBirthdayMain;
    this.lpsuWhyDoWeNeedBirthday = lpsuWhyDoWeNeedBirthday;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPageBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPageBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root rather than the parent, and
    // bind receives the right view. attachToParent true still attaches via addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.login_page_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPageBirthdayBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break out of this block leaves the missing child's
    // id in id. If lpb_birthday_main is missing, the icon and input lookups succeed and the third
    // step breaks.
    missingId: {
      id = R.id.lpb_birthday_icon;
      AppCompatImageView lpbBirthdayIcon = ViewBindings.findChildViewById(rootView, id);
      if (lpbBirthdayIcon == null) {
        break missingId;
      }

      id = R.id.lpb_birthday_input;
      TextView lpbBirthdayInput = ViewBindings.findChildViewById(rootView, id);
      if (lpbBirthdayInput == null) {
        break missingId;
      }

      id = R.id.lpb_birthday_main;
      LinearLayout lpbBirthdayMain = ViewBindings.findChildViewById(rootView, id);
      if (lpbBirthdayMain == null) {
        break missingId;
      }

      id = R.id.lpb_warning_birthday;
      TextView lpbWarningBirthday = ViewBindings.findChildViewById(rootView, id);
      if (lpbWarningBirthday == null) {
        break missingId;
      }

      id = R.id.lpb_why_do_we_need_birthday_main;
      RelativeLayout lpbWhyDoWeNeedBirthdayMain = ViewBindings.findChildViewById(rootView, id);
      if (lpbWhyDoWeNeedBirthdayMain == null) {
        break missingId;
      }

      // This lookup uses R.id.lpsu_why_do_we_need_birthday, whose prefix differs from the other
      // ids, so renaming it in the layout must keep this reference in step.
      id = R.id.lpsu_why_do_we_need_birthday;
      TextView lpsuWhyDoWeNeedBirthday = ViewBindings.findChildViewById(rootView, id);
      if (lpsuWhyDoWeNeedBirthday == null) {
        break missingId;
      }

      return new LoginPageBirthdayBinding((RelativeLayout) rootView, lpbBirthdayIcon,
          lpbBirthdayInput, lpbBirthdayMain, lpbWarningBirthday, lpbWhyDoWeNeedBirthdayMain,
          lpsuWhyDoWeNeedBirthday);
    }
    // Only reachable by a break; it converts the saved id into a resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
