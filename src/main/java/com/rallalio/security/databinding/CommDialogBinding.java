/*
 * Binds a comm_dialog view tree: a RelativeLayout root, four TextViews and one nested
 * LinearLayout, each required. Callers inflate through either inflate overload or pass an existing
 * tree to bind. bind fetches the five children in order and builds the binding only if none is
 * null; otherwise it throws with the resource name of the first gap.
 */
package com.rallalio.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallalio.security.R;

public final class CommDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dlgContent;

  @NonNull
  public final TextView dlgLeftBtn;

  @NonNull
  public final TextView dlgRightBtn;

  @NonNull
  public final TextView dlgTitle;

  @NonNull
  public final LinearLayout top;

  private CommDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView dlgContent,
      @NonNull TextView dlgLeftBtn, @NonNull TextView dlgRightBtn, @NonNull TextView dlgTitle,
      @NonNull LinearLayout top) {
    this.rootView = rootView;
    this.dlgContent = dlgContent;
    this.dlgLeftBtn = dlgLeftBtn;
    this.dlgRightBtn = dlgRightBtn;
    this.dlgTitle = dlgTitle;
    this.top = top;
  }

  /**
   * Returns the RelativeLayout handed to bind; the root is never looked up by id, so it needs no
   * id of its own.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the layout is inflated standalone and left unattached, so the caller
   * decides where the root goes.
   */
  @NonNull
  public static CommDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommDialogBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // A view with one of these ids that is not of the declared class, such as a non-LinearLayout
    // under top, throws ClassCastException at its cast before any null check.
    missingId: {
      id = R.id.dlg_content;
      TextView dlgContent = (TextView) rootView.findViewById(id);
      if (dlgContent == null) {
        break missingId;
      }

      id = R.id.dlg_left_btn;
      TextView dlgLeftBtn = (TextView) rootView.findViewById(id);
      if (dlgLeftBtn == null) {
        break missingId;
      }

      id = R.id.dlg_right_btn;
      TextView dlgRightBtn = (TextView) rootView.findViewById(id);
      if (dlgRightBtn == null) {
        break missingId;
      }

      id = R.id.dlg_title;
      TextView dlgTitle = (TextView) rootView.findViewById(id);
      if (dlgTitle == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = (LinearLayout) rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      return new CommDialogBinding((RelativeLayout) rootView, dlgContent, dlgLeftBtn, dlgRightBtn,
          dlgTitle, top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
