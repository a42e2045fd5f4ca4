/*
 * Binds a dialog_changeicon view tree: a LinearLayout root holding a TextView under et_album_name
 * and an ImageView under iv_loading. inflate creates the tree and bind resolves both ids. It
 * returns a binding only when both exist and otherwise throws a NullPointerException that names
 * the missing id.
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

public final class DialogChangeiconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView etAlbumName;

  @NonNull
  public final ImageView ivLoading;

  private DialogChangeiconBinding(@NonNull LinearLayout rootView, @NonNull TextView etAlbumName,
      @NonNull ImageView ivLoading) {
    this.rootView = rootView;
    this.etAlbumName = etAlbumName;
    this.ivLoading = ivLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeiconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeiconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_changeicon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeiconBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      // The same R.id.et_album_name constant is bound with other view classes in other bindings
      // here; this one casts to TextView, so an EditText also passes because EditText extends
      // TextView.
      id = R.id.et_album_name;
      TextView etAlbumName = (TextView) rootView.findViewById(id);
      if (etAlbumName == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = (ImageView) rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a differently typed root throws ClassCastException here.
      return new DialogChangeiconBinding((LinearLayout) rootView, etAlbumName, ivLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
