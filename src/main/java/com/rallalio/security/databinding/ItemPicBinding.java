/*
 * Binds the item_pic layout, whose LinearLayout root holds a CheckBox and an ImageView. inflate
 * creates the tree and passes it to bind, which resolves cb_pic and then iv_pic and throws if
 * either is absent. The fields are then fixed and non-null.
 */
package com.rallalio.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallalio.security.R;

public final class ItemPicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbPic;

  @NonNull
  public final ImageView ivPic;

  private ItemPicBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbPic,
      @NonNull ImageView ivPic) {
    this.rootView = rootView;
    this.cbPic = cbPic;
    this.ivPic = ivPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not built from the XML, so its size attributes
    // apply only once some container assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPicBinding bind(@NonNull View rootView) {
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

      // The root must be a LinearLayout; a tree from item_pic1, which has the same child ids,
      // would fail this cast.
      return new ItemPicBinding((LinearLayout) rootView, cbPic, ivPic);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message identifies
    // the exact resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
