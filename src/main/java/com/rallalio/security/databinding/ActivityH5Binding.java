/*
 * Binds the layout used for web content: a FrameLayout container, a back image and a title text.
 * inflate inflates R.layout.activity_h5 and passes the root to bind, which resolves three IDs in
 * order and throws on the first one missing. The root must be a LinearLayout.
 */
package com.rallalio.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallalio.security.R;

public final class ActivityH5Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * FrameLayout container that a caller can fill with content at runtime.
     */
    @NonNull
    public final FrameLayout appH5FlRoot;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, after the null checks.
     */
    private ActivityH5Binding(@NonNull LinearLayout rootView, @NonNull FrameLayout appH5FlRoot,
            @NonNull ImageView ivBack, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.appH5FlRoot = appH5FlRoot;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_* attributes are ignored.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always false so the layout root reaches bind; the parent, if any, is still
        // used for layout params.
        View root = inflater.inflate(R.layout.activity_h5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityH5Binding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        // If iv_back is missing, id is R.id.iv_back when the break runs, so the message names
        // iv_back even though app_h5_fl_root was found.
        missingId: {
            id = R.id.app_h5_fl_root;
            FrameLayout appH5FlRoot = rootView.findViewById(id);
            if (appH5FlRoot == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // ClassCastException results if the root is not a LinearLayout.
            return new ActivityH5Binding((LinearLayout) rootView, appH5FlRoot, ivBack, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
