/*
 * Binding for the password-login layout, which exposes only its root: inflate creates the view
 * detached, adds it to the parent when asked, and bind wraps it.
 */
package com.rallalio.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallalio.security.R;

/**
 * View binding for fragment_psw_login, a LinearLayout root with no ids.
 */
public final class FragmentPswLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentPswLoginBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPswLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPswLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_psw_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPswLoginBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this check is what turns a null into an exception
    // naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // There are no ids to look up; the cast alone checks that the root is a LinearLayout.
    return new FragmentPswLoginBinding((LinearLayout) rootView);
  }
}
