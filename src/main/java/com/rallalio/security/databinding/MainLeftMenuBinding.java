/*
 * Binds the main_left_menu tree, exposing eighteen child views under a ConstraintLayout root:
 * RelativeLayouts, ImageViews including a Material ShapeableImageView, a LinearLayout and several
 * TextViews. The inflate overloads build the tree and defer to bind. bind resolves the eighteen
 * ids one by one in the order of the field list and throws naming the first one absent. A
 * successful binding keeps every reference final and non-null, and getRoot returns the root
 * ConstraintLayout.
 */
package com.rallalio.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.rallalio.security.R;

/**
 * With eighteen required views, a single id removed from the layout makes every bind on that tree
 * throw, so any layout change must keep all of them.
 */
public final class MainLeftMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout customerAgreementLayout;

  @NonNull
  public final ImageView imgSlide;

  /**
   * Typed as ShapeableImageView, a Material subclass of ImageView, so the layout must use that
   * class or a subclass under imgUserIcon.
   */
  @NonNull
  public final ShapeableImageView imgUserIcon;

  @NonNull
  public final LinearLayout loginLayout;

  /**
   * loginOut and loginOutLayout are separate ids with separate types, a TextView and a
   * RelativeLayout, and both must be present.
   */
  @NonNull
  public final TextView loginOut;

  @NonNull
  public final RelativeLayout loginOutLayout;

  @NonNull
  public final RelativeLayout privacyLayout;

  @NonNull
  public final RelativeLayout privacyModeLayout;

  @NonNull
  public final RelativeLayout serviceLayout;

  @NonNull
  public final RelativeLayout setPswLayout;

  @NonNull
  public final RelativeLayout tuiJianLayout;

  /**
   * An ImageView looked up independently of tuiJianLayout; findViewById searches the whole tree,
   * so its position in the hierarchy does not matter.
   */
  @NonNull
  public final ImageView tuiJianSlide;

  @NonNull
  public final TextView tvExpiresTime;

  @NonNull
  public final TextView tvLoginState;

  @NonNull
  public final TextView tvQQService;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final RelativeLayout vipLayout;

  @NonNull
  public final RelativeLayout vipRemoveAd;

  /**
   * Nineteen parameters, the root first and then the eighteen views, in the same order as the
   * fields and the lookups in bind; swapping two of the same type would compile but bind the wrong
   * views.
   */
  private MainLeftMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout customerAgreementLayout, @NonNull ImageView imgSlide,
      @NonNull ShapeableImageView imgUserIcon, @NonNull LinearLayout loginLayout,
      @NonNull TextView loginOut, @NonNull RelativeLayout loginOutLayout,
      @NonNull RelativeLayout privacyLayout, @NonNull RelativeLayout privacyModeLayout,
      @NonNull RelativeLayout serviceLayout, @NonNull RelativeLayout setPswLayout,
      @NonNull RelativeLayout tuiJianLayout, @NonNull ImageView tuiJianSlide,
      @NonNull TextView tvExpiresTime, @NonNull TextView tvLoginState,
      @NonNull TextView tvQQService, @NonNull TextView tvVersion,
      @NonNull RelativeLayout vipLayout, @NonNull RelativeLayout vipRemoveAd) {
    this.rootView = rootView;
    this.customerAgreementLayout = customerAgreementLayout;
    this.imgSlide = imgSlide;
    this.imgUserIcon = imgUserIcon;
    this.loginLayout = loginLayout;
    this.loginOut = loginOut;
    this.loginOutLayout = loginOutLayout;
    this.privacyLayout = privacyLayout;
    this.privacyModeLayout = privacyModeLayout;
    this.serviceLayout = serviceLayout;
    this.setPswLayout = setPswLayout;
    this.tuiJianLayout = tuiJianLayout;
    this.tuiJianSlide = tuiJianSlide;
    this.tvExpiresTime = tvExpiresTime;
    this.tvLoginState = tvLoginState;
    this.tvQQService = tvQQService;
    this.tvVersion = tvVersion;
    this.vipLayout = vipLayout;
    this.vipRemoveAd = vipRemoveAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLeftMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // A shorthand for inflating with no parent, leaving getRoot detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLeftMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the inflated root; when attachToParent
    // is true a null parent throws at addView.
    View root = inflater.inflate(R.layout.main_left_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLeftMenuBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.customerAgreementLayout;
      RelativeLayout customerAgreementLayout = rootView.findViewById(id);
      if (customerAgreementLayout == null) {
        break missingId;
      }

      id = R.id.imgSlide;
      ImageView imgSlide = rootView.findViewById(id);
      if (imgSlide == null) {
        break missingId;
      }

      // The result is cast to ShapeableImageView on assignment, so a plain ImageView under this id
      // throws ClassCastException instead of taking the break.
      id = R.id.imgUserIcon;
      ShapeableImageView imgUserIcon = rootView.findViewById(id);
      if (imgUserIcon == null) {
        break missingId;
      }

      id = R.id.loginLayout;
      LinearLayout loginLayout = rootView.findViewById(id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.loginOut;
      TextView loginOut = rootView.findViewById(id);
      if (loginOut == null) {
        break missingId;
      }

      id = R.id.loginOutLayout;
      RelativeLayout loginOutLayout = rootView.findViewById(id);
      if (loginOutLayout == null) {
        break missingId;
      }

      id = R.id.privacyLayout;
      RelativeLayout privacyLayout = rootView.findViewById(id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.privacyModeLayout;
      RelativeLayout privacyModeLayout = rootView.findViewById(id);
      if (privacyModeLayout == null) {
        break missingId;
      }

      id = R.id.serviceLayout;
      RelativeLayout serviceLayout = rootView.findViewById(id);
      if (serviceLayout == null) {
        break missingId;
      }

      id = R.id.setPswLayout;
      RelativeLayout setPswLayout = rootView.findViewById(id);
      if (setPswLayout == null) {
        break missingId;
      }

      id = R.id.tuiJianLayout;
      RelativeLayout tuiJianLayout = rootView.findViewById(id);
      if (tuiJianLayout == null) {
        break missingId;
      }

      id = R.id.tuiJianSlide;
      ImageView tuiJianSlide = rootView.findViewById(id);
      if (tuiJianSlide == null) {
        break missingId;
      }

      id = R.id.tvExpiresTime;
      TextView tvExpiresTime = rootView.findViewById(id);
      if (tvExpiresTime == null) {
        break missingId;
      }

      id = R.id.tvLoginState;
      TextView tvLoginState = rootView.findViewById(id);
      if (tvLoginState == null) {
        break missingId;
      }

      id = R.id.tvQQService;
      TextView tvQQService = rootView.findViewById(id);
      if (tvQQService == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.vipLayout;
      RelativeLayout vipLayout = rootView.findViewById(id);
      if (vipLayout == null) {
        break missingId;
      }

      // vipRemoveAd is the last check; a tree missing only this id has had seventeen lookups
      // succeed before the throw.
      id = R.id.vipRemoveAd;
      RelativeLayout vipRemoveAd = rootView.findViewById(id);
      if (vipRemoveAd == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // eighteen lookups have succeeded.
      return new MainLeftMenuBinding((ConstraintLayout) rootView, customerAgreementLayout,
          imgSlide, imgUserIcon, loginLayout, loginOut, loginOutLayout, privacyLayout,
          privacyModeLayout, serviceLayout, setPswLayout, tuiJianLayout, tuiJianSlide,
          tvExpiresTime, tvLoginState, tvQQService, tvVersion, vipLayout, vipRemoveAd);
    }
    // Because id is updated before each lookup, it holds the failing id here; for example, if
    // tvVersion and vipLayout are both absent, only tvVersion is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
