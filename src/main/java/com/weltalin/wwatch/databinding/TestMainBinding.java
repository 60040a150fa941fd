/*
 * Binds the test_main layout: a ConstraintLayout root with an AppCompatButton, a ViewPager2 and
 * two ConstraintLayouts named next and previous. Both inflate overloads end in bind, which
 * resolves the four views in the order tm_back, tm_content, tm_content_next, tm_content_previous.
 * It throws on the first one absent, so a returned instance has all four fields set.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.weltalin.wwatch.R;

public final class TestMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton tmBack;

  /**
   * The binding only holds the reference to this pager; no adapter or page is set on it here.
   */
  @NonNull
  public final ViewPager2 tmContent;

  @NonNull
  public final ConstraintLayout tmContentNext;

  @NonNull
  public final ConstraintLayout tmContentPrevious;

  private TestMainBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton tmBack,
      @NonNull ViewPager2 tmContent, @NonNull ConstraintLayout tmContentNext,
      @NonNull ConstraintLayout tmContentPrevious) {
    this.rootView = rootView;
    this.tmBack = tmBack;
    this.tmContent = tmContent;
    this.tmContentNext = tmContentNext;
    this.tmContentPrevious = tmContentPrevious;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, so the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the root is attached below, and only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.test_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestMainBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it identifies the view whose lookup
    // returned null.
    int id;
    missingId: {
      id = R.id.tm_back;
      AppCompatButton tmBack = ViewBindings.findChildViewById(rootView, R.id.tm_back);
      if (tmBack == null) {
        break missingId;
      }

      id = R.id.tm_content;
      ViewPager2 tmContent = ViewBindings.findChildViewById(rootView, R.id.tm_content);
      if (tmContent == null) {
        break missingId;
      }

      id = R.id.tm_content_next;
      ConstraintLayout tmContentNext = ViewBindings.findChildViewById(rootView, R.id.tm_content_next);
      if (tmContentNext == null) {
        break missingId;
      }

      id = R.id.tm_content_previous;
      ConstraintLayout tmContentPrevious = ViewBindings.findChildViewById(rootView, R.id.tm_content_previous);
      if (tmContentPrevious == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new TestMainBinding((ConstraintLayout) rootView, tmBack, tmContent, tmContentNext,
          tmContentPrevious);
    }
    // getResourceName yields the full package:id/name form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
