/*
 * Holds typed references to the fourteen child views of the web_container_ask_when_outer_page
 * layout and to its RelativeLayout root, so callers reach them as fields instead of repeated ID
 * lookups. Both inflate overloads end in bind, which finds every child by ID and only then calls
 * the private constructor, so a binding object exists only when all fourteen views were found. The
 * object keeps no state beyond these final references. The root returned by the one-argument
 * inflate is detached, and the caller has to place it.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;
import com.weltalin.wwatch.customViews.WLImageView;

public final class WebContainerAskWhenOuterPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is final and set once by the constructor from a bind lookup that has
   * already been checked for null, so readers need no null checks.
   */
  @NonNull
  public final TextView wcawopCancel;

  @NonNull
  public final CardView wcawopContent;

  @NonNull
  public final AppCompatTextView wcawopDesc;

  @NonNull
  public final TextView wcawopGetOurWebBrowser;

  @NonNull
  public final RelativeLayout wcawopGoBack;

  @NonNull
  public final AppCompatTextView wcawopIntro;

  @NonNull
  public final WLImageView wcawopLogo;

  @NonNull
  public final LinearLayout wcawopOptionChooseFromBuy;

  @NonNull
  public final LinearLayout wcawopOptionChooseFromWebSite;

  @NonNull
  public final TextView wcawopStayOnCurrentPage;

  @NonNull
  public final RelativeLayout wcawopTitle;

  @NonNull
  public final WLImageView wcawopTitleImg;

  @NonNull
  public final TextView wcawopTitleText;

  @NonNull
  public final TextView wcawopVisitPage;

  private WebContainerAskWhenOuterPageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView wcawopCancel, @NonNull CardView wcawopContent,
      @NonNull AppCompatTextView wcawopDesc, @NonNull TextView wcawopGetOurWebBrowser,
      @NonNull RelativeLayout wcawopGoBack, @NonNull AppCompatTextView wcawopIntro,
      @NonNull WLImageView wcawopLogo, @NonNull LinearLayout wcawopOptionChooseFromBuy,
      @NonNull LinearLayout wcawopOptionChooseFromWebSite,
      @NonNull TextView wcawopStayOnCurrentPage, @NonNull RelativeLayout wcawopTitle,
      @NonNull WLImageView wcawopTitleImg, @NonNull TextView wcawopTitleText,
      @NonNull TextView wcawopVisitPage) {
    this.rootView = rootView;
    this.wcawopCancel = wcawopCancel;
    this.wcawopContent = wcawopContent;
    this.wcawopDesc = wcawopDesc;
    this.wcawopGetOurWebBrowser = wcawopGetOurWebBrowser;
    this.wcawopGoBack = wcawopGoBack;
    this.wcawopIntro = wcawopIntro;
    this.wcawopLogo = wcawopLogo;
    this.wcawopOptionChooseFromBuy = wcawopOptionChooseFromBuy;
    this.wcawopOptionChooseFromWebSite = wcawopOptionChooseFromWebSite;
    this.wcawopStayOnCurrentPage = wcawopStayOnCurrentPage;
    this.wcawopTitle = wcawopTitle;
    this.wcawopTitleImg = wcawopTitleImg;
    this.wcawopTitleText = wcawopTitleText;
    this.wcawopVisitPage = wcawopVisitPage;
  }

  /**
   * Returns the same view that bind received; the RelativeLayout return type spares callers a
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container and must be added to a hierarchy by the caller.
   */
  @NonNull
  public static WebContainerAskWhenOuterPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebContainerAskWhenOuterPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but forces attachToRoot to false, so the inflater can build layout parameters
    // suited to the parent without adding the view; attachment happens separately below.
    View root = inflater.inflate(R.layout.web_container_ask_when_outer_page, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly; the one-argument overload never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebContainerAskWhenOuterPageBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed, which the error message below reports.
    int id;
    missingId: {
      id = R.id.wcawop_cancel;
      // The lookup's generic return type is inferred from this variable, so a view with this ID
      // but an incompatible class fails with ClassCastException instead of returning null.
      TextView wcawopCancel = ViewBindings.findChildViewById(rootView, id);
      if (wcawopCancel == null) {
        // Leaving the block skips all later lookups; for example, if wcawop_desc is absent, id
        // holds R.id.wcawop_desc and the remaining eleven views are never searched.
        break missingId;
      }

      id = R.id.wcawop_content;
      CardView wcawopContent = ViewBindings.findChildViewById(rootView, id);
      if (wcawopContent == null) {
        break missingId;
      }

      id = R.id.wcawop_desc;
      AppCompatTextView wcawopDesc = ViewBindings.findChildViewById(rootView, id);
      if (wcawopDesc == null) {
        break missingId;
      }

      id = R.id.wcawop_get_our_web_browser;
      TextView wcawopGetOurWebBrowser = ViewBindings.findChildViewById(rootView, id);
      if (wcawopGetOurWebBrowser == null) {
        break missingId;
      }

      id = R.id.wcawop_go_back;
      RelativeLayout wcawopGoBack = ViewBindings.findChildViewById(rootView, id);
      if (wcawopGoBack == null) {
        break missingId;
      }

      id = R.id.wcawop_intro;
      AppCompatTextView wcawopIntro = ViewBindings.findChildViewById(rootView, id);
      if (wcawopIntro == null) {
        break missingId;
      }

      id = R.id.wcawop_logo;
      WLImageView wcawopLogo = ViewBindings.findChildViewById(rootView, id);
      if (wcawopLogo == null) {
        break missingId;
      }

      id = R.id.wcawop_option_choose_from_buy;
      LinearLayout wcawopOptionChooseFromBuy = ViewBindings.findChildViewById(rootView, id);
      if (wcawopOptionChooseFromBuy == null) {
        break missingId;
      }

      id = R.id.wcawop_option_choose_from_web_site;
      LinearLayout wcawopOptionChooseFromWebSite = ViewBindings.findChildViewById(rootView, id);
      if (wcawopOptionChooseFromWebSite == null) {
        break missingId;
      }

      id = R.id.wcawop_stay_on_current_page;
      TextView wcawopStayOnCurrentPage = ViewBindings.findChildViewById(rootView, id);
      if (wcawopStayOnCurrentPage == null) {
        break missingId;
      }

      id = R.id.wcawop_title;
      RelativeLayout wcawopTitle = ViewBindings.findChildViewById(rootView, id);
      if (wcawopTitle == null) {
        break missingId;
      }

      id = R.id.wcawop_title_img;
      WLImageView wcawopTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (wcawopTitleImg == null) {
        break missingId;
      }

      id = R.id.wcawop_title_text;
      TextView wcawopTitleText = ViewBindings.findChildViewById(rootView, id);
      if (wcawopTitleText == null) {
        break missingId;
      }

      id = R.id.wcawop_visit_page;
      TextView wcawopVisitPage = ViewBindings.findChildViewById(rootView, id);
      if (wcawopVisitPage == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast requires the root itself to be
      // a RelativeLayout.
      return new WebContainerAskWhenOuterPageBinding((RelativeLayout) rootView, wcawopCancel,
          wcawopContent, wcawopDesc, wcawopGetOurWebBrowser, wcawopGoBack, wcawopIntro, wcawopLogo,
          wcawopOptionChooseFromBuy, wcawopOptionChooseFromWebSite, wcawopStayOnCurrentPage,
          wcawopTitle, wcawopTitleImg, wcawopTitleText, wcawopVisitPage);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // identifies the layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
