/*
 * Binds the item_pic1 layout: a CheckBox and an ImageView under a ConstraintLayout root. It shares
 * the cb_pic and iv_pic ids with the item_pic binding, but its root type is ConstraintLayout, not
 * LinearLayout. inflate builds the tree and defers to bind, which checks both ids before
 * constructing the binding.
 */
package com.rallalio.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallalio.security.R;

public final class ItemPic1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbPic;

  @NonNull
  public final ImageView ivPic;

  private ItemPic1Binding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbPic,
      @NonNull ImageView ivPic) {
    this.rootView = rootView;
    this.cbPic = cbPic;
    this.ivPic = ivPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPic1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPic1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_pic1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPic1Binding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cb_pic;
      CheckBox cbPic = rootView.findViewById(id);
      if (cbPic == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      // Binding a view tree from item_pic here fails at this cast, since that tree's root is a
      // LinearLayout.
      return new ItemPic1Binding((ConstraintLayout) rootView, cbPic, ivPic);
    }
    // If cb_pic is absent, iv_pic is never looked up and cb_pic is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
