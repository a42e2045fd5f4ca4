/*
 * Binds the main_layout tree, exposing eight views under a ConstraintLayout root: four
 * LinearLayouts, three ImageViews and a nested ConstraintLayout. The inflate overloads build the
 * tree and defer to bind, which resolves each id in a fixed order and throws on the first one
 * absent. Every field is then non-null and final, so callers can use them without null checks.
 * getRoot returns the outer ConstraintLayout, which is a different object from the nested
 * toolBarLayout.
 */
package com.rallalio.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallalio.security.R;

public final class MainLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout audioLayout;

  @NonNull
  public final LinearLayout fileLayout;

  @NonNull
  public final ImageView imgBanner;

  @NonNull
  public final ImageView imgMine;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final LinearLayout pictureLayout;

  /**
   * A ConstraintLayout nested inside the root; its children stay reachable through rootView
   * lookups, because findViewById searches the whole subtree.
   */
  @NonNull
  public final ConstraintLayout toolBarLayout;

  @NonNull
  public final LinearLayout videoLayout;

  /**
   * Parameter order matches the order of the lookups in bind and the order of the fields, so the
   * call below must pass the views in that order.
   */
  private MainLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout audioLayout,
      @NonNull LinearLayout fileLayout, @NonNull ImageView imgBanner, @NonNull ImageView imgMine,
      @NonNull ImageView imgVip, @NonNull LinearLayout pictureLayout,
      @NonNull ConstraintLayout toolBarLayout, @NonNull LinearLayout videoLayout) {
    this.rootView = rootView;
    this.audioLayout = audioLayout;
    this.fileLayout = fileLayout;
    this.imgBanner = imgBanner;
    this.imgMine = imgMine;
    this.imgVip = imgVip;
    this.pictureLayout = pictureLayout;
    this.toolBarLayout = toolBarLayout;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A shorthand for inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the view is attached below, by hand, when
    // attachToParent is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.audioLayout;
      LinearLayout audioLayout = rootView.findViewById(id);
      if (audioLayout == null) {
        break missingId;
      }

      id = R.id.fileLayout;
      LinearLayout fileLayout = rootView.findViewById(id);
      if (fileLayout == null) {
        break missingId;
      }

      id = R.id.imgBanner;
      ImageView imgBanner = rootView.findViewById(id);
      if (imgBanner == null) {
        break missingId;
      }

      id = R.id.imgMine;
      ImageView imgMine = rootView.findViewById(id);
      if (imgMine == null) {
        break missingId;
      }

      // If imgVip is absent, the four views found before it are dropped and the exception names
      // imgVip.
      id = R.id.imgVip;
      ImageView imgVip = rootView.findViewById(id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.pictureLayout;
      LinearLayout pictureLayout = rootView.findViewById(id);
      if (pictureLayout == null) {
        break missingId;
      }

      id = R.id.toolBarLayout;
      // The lookup result is cast to ConstraintLayout on assignment, so a different view class
      // under toolBarLayout throws ClassCastException instead of breaking out.
      ConstraintLayout toolBarLayout = rootView.findViewById(id);
      if (toolBarLayout == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      LinearLayout videoLayout = rootView.findViewById(id);
      if (videoLayout == null) {
        break missingId;
      }

      // The outer root must itself be a ConstraintLayout; otherwise this cast throws even though
      // all eight children were found.
      return new MainLayoutBinding((ConstraintLayout) rootView, audioLayout, fileLayout, imgBanner,
          imgMine, imgVip, pictureLayout, toolBarLayout, videoLayout);
    }
    // The id left in id is the one whose lookup failed, because each check updates it just before
    // its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
