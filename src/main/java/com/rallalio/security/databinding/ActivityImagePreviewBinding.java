/*
 * Binds an image preview layout whose only required child is the app's PhotoView widget. inflate
 * inflates R.layout.activity_image_preview and passes the root to bind, which throws if iv_pic is
 * missing and casts the root to LinearLayout.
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
import com.rallalio.security.widget.PhotoView;

public final class ActivityImagePreviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Shares the iv_pic ID with the other preview binding; lookups are limited to the root given
     * to bind, so the two do not clash.
     */
    @NonNull
    public final PhotoView ivPic;

    private ActivityImagePreviewBinding(@NonNull LinearLayout rootView, @NonNull PhotoView ivPic) {
        this.rootView = rootView;
        this.ivPic = ivPic;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_* attributes are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment stays false so the call returns the layout root itself; it is attached by
        // hand below when requested.
        View root = inflater.inflate(R.layout.activity_image_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImagePreviewBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.iv_pic;
            // If the view with this ID is not a PhotoView, the assignment throws
            // ClassCastException rather than reaching the missing-ID message.
            PhotoView ivPic = rootView.findViewById(id);
            if (ivPic == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws.
            return new ActivityImagePreviewBinding((LinearLayout) rootView, ivPic);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
