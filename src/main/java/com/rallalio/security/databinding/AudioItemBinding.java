/*
 * Binds an audio_item view tree: a ConstraintLayout root with one CheckBox, one ImageView and two
 * TextViews, all located by id in bind. The inflate overloads produce the tree and hand it to
 * bind. The private constructor runs only once all four lookups succeed, so every public field of
 * a returned binding is non-null.
 */
package com.rallalio.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallalio.security.R;

public final class AudioItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbPic;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView fileSizeAndTime;

  /**
   * Stores the references unchanged; the fields are final, so a binding always refers to the views
   * found when it was made.
   */
  private AudioItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbPic,
      @NonNull ImageView fileIcon, @NonNull TextView fileName,
      @NonNull TextView fileSizeAndTime) {
    this.rootView = rootView;
    this.cbPic = cbPic;
    this.fileIcon = fileIcon;
    this.fileName = fileName;
    this.fileSizeAndTime = fileSizeAndTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the item root itself, which bind then searches; attaching
    // afterwards with addView gives the same tree shape.
    View root = inflater.inflate(R.layout.audio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioItemBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // Checks run cb_pic, fileIcon, fileName, fileSizeAndTime in that order, so if both fileName
    // and fileSizeAndTime are missing the error names fileName.
    missingId: {
      id = R.id.cb_pic;
      CheckBox cbPic = (CheckBox) rootView.findViewById(id);
      if (cbPic == null) {
        break missingId;
      }

      id = R.id.fileIcon;
      ImageView fileIcon = (ImageView) rootView.findViewById(id);
      if (fileIcon == null) {
        break missingId;
      }

      id = R.id.fileName;
      TextView fileName = (TextView) rootView.findViewById(id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.fileSizeAndTime;
      TextView fileSizeAndTime = (TextView) rootView.findViewById(id);
      if (fileSizeAndTime == null) {
        break missingId;
      }

      return new AudioItemBinding((ConstraintLayout) rootView, cbPic, fileIcon, fileName,
          fileSizeAndTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
