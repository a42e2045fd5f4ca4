/*
 * Binds a dialog_import_tips view tree: a ConstraintLayout root with a CheckBox and four
 * TextViews, all resolved by id. inflate builds the tree from the layout and always passes its
 * root to bind, which also works on an already inflated tree. bind checks five ids in turn and
 * builds the binding only when all are present.
 */
package com.rallalio.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallalio.security.R;

public final class DialogImportTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView iKnownTv;

  @NonNull
  public final TextView tips1;

  @NonNull
  public final TextView tips2;

  @NonNull
  public final TextView title;

  private DialogImportTipsBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox,
      @NonNull TextView iKnownTv, @NonNull TextView tips1, @NonNull TextView tips2,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.iKnownTv = iKnownTv;
    this.tips1 = tips1;
    this.tips2 = tips2;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImportTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no container supplies layout params for the root, and the returned tree is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImportTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_import_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImportTipsBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // A missing view ends this block early. For example, with tips2 absent, the lookups of
    // checkbox, iKnownTv and tips1 succeed, id ends as R.id.tips2, title is never looked up, and
    // the error names tips2.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = (CheckBox) rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.iKnownTv;
      TextView iKnownTv = (TextView) rootView.findViewById(id);
      if (iKnownTv == null) {
        break missingId;
      }

      id = R.id.tips1;
      TextView tips1 = (TextView) rootView.findViewById(id);
      if (tips1 == null) {
        break missingId;
      }

      id = R.id.tips2;
      TextView tips2 = (TextView) rootView.findViewById(id);
      if (tips2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new DialogImportTipsBinding((ConstraintLayout) rootView, checkbox, iKnownTv, tips1,
          tips2, title);
    }
    // This NullPointerException reports a missing view, not a null argument; a null rootView fails
    // earlier at its first findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
