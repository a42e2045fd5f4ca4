/*
 * Wraps the view_guide_calculator layout, whose root is a LinearLayout with no child views looked
 * up, so the binding exposes only that root.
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

public final class ViewGuideCalculatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewGuideCalculatorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuideCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuideCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_guide_calculator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuideCalculatorBinding bind(@NonNull View rootView) {
    // The explicit check reports a null argument as a NullPointerException named rootView before
    // it reaches the cast. With no child ids to look up, this is the only check bind performs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewGuideCalculatorBinding((LinearLayout) rootView);
  }
}
