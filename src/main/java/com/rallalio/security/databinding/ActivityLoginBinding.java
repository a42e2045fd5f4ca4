/*
 * Binds the login layout, whose only required child is a FragmentContainerView that hosts
 * fragments. inflate inflates R.layout.activity_login and passes the root to bind, which throws if
 * garden_nav_fragment is absent and casts the root to ConstraintLayout.
 */
package com.rallalio.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.rallalio.security.R;

public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The container that fragments are placed into; this binding only holds the reference.
     */
    @NonNull
    public final FragmentContainerView gardenNavFragment;

    private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
            @NonNull FragmentContainerView gardenNavFragment) {
        this.rootView = rootView;
        this.gardenNavFragment = gardenNavFragment;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_* attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always false so that bind sees the layout root; attaching happens
        // afterwards if requested.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        // There is a single lookup, so a failure always names garden_nav_fragment.
        missingId: {
            id = R.id.garden_nav_fragment;
            FragmentContainerView gardenNavFragment = rootView.findViewById(id);
            if (gardenNavFragment == null) {
                break missingId;
            }

            // A root other than a ConstraintLayout throws ClassCastException here.
            return new ActivityLoginBinding((ConstraintLayout) rootView, gardenNavFragment);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
