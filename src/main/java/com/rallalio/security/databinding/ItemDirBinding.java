/*
 * Gives typed access to the five views of the item_dir layout: two images, a nested LinearLayout
 * and two text views, rooted in a LinearLayout. The inflate overloads create the tree and defer to
 * bind, which resolves every id against the root and throws on the first one absent. A finished
 * binding holds non-null references that never change, and getRoot hands back the same
 * LinearLayout that bind received.
 */
package com.rallalio.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallalio.security.R;

/**
 * All fields are final and set once in the private constructor, so a binding always reflects the
 * tree it was bound to, even if views are later removed from it.
 */
public final class ItemDirBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDir;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final LinearLayout llDir;

  @NonNull
  public final TextView tvDirName;

  @NonNull
  public final TextView tvDirNum;

  private ItemDirBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDir,
      @NonNull ImageView ivMenu, @NonNull LinearLayout llDir, @NonNull TextView tvDirName,
      @NonNull TextView tvDirNum) {
    this.rootView = rootView;
    this.ivDir = ivDir;
    this.ivMenu = ivMenu;
    this.llDir = llDir;
    this.tvDirName = tvDirName;
    this.tvDirNum = tvDirNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDirBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets the parent but never attaches to it; attaching happens below only when
    // asked, and then a null parent causes a NullPointerException.
    View root = inflater.inflate(R.layout.item_dir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDirBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_dir;
      ImageView ivDir = rootView.findViewById(id);
      if (ivDir == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      // findViewById also tests the view it is called on, so if the root itself carried ll_dir,
      // llDir would be the same object as rootView.
      id = R.id.ll_dir;
      LinearLayout llDir = rootView.findViewById(id);
      if (llDir == null) {
        break missingId;
      }

      id = R.id.tv_dir_name;
      TextView tvDirName = rootView.findViewById(id);
      if (tvDirName == null) {
        break missingId;
      }

      id = R.id.tv_dir_num;
      TextView tvDirNum = rootView.findViewById(id);
      if (tvDirNum == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise the cast throws ClassCastException instead of
      // the missing-view error below.
      return new ItemDirBinding((LinearLayout) rootView, ivDir, ivMenu, llDir, tvDirName,
          tvDirNum);
    }
    // With ll_dir and tv_dir_num both absent, ll_dir is reported, because its check comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
