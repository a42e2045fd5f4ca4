/*
 * View binding for activity_album, holding its root ConstraintLayout, back image, picture list and
 * toolbar container. The inflate overloads inflate the layout without attaching it, add it to the
 * parent only on request, then hand the root to bind. bind looks up each child by id and fails
 * fast with the first missing id.
 */
package com.rallalio.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rallalio.security.R;

public final class ActivityAlbumBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final RecyclerView rvPicture;

    @NonNull
    public final ConstraintLayout toolbar;

    private ActivityAlbumBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack,
            @NonNull RecyclerView rvPicture, @NonNull ConstraintLayout toolbar) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.rvPicture = rvPicture;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        // The no-parent form never attaches the view, so the null parent is not used.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false here; the parent only supplies layout params, and the explicit
        // addView below attaches the view. attachToParent true with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAlbumBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup stores its id before searching, so after a break, id holds the id that
        // failed. If rv_picture is missing, the message names rv_picture, and the toolbar is never
        // looked up.
        missingId: {
            id = R.id.imgBack;
            ImageView imgBack = rootView.findViewById(id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.rv_picture;
            RecyclerView rvPicture = rootView.findViewById(id);
            if (rvPicture == null) {
                break missingId;
            }

            id = R.id.toolbar;
            ConstraintLayout toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new ActivityAlbumBinding((ConstraintLayout) rootView, imgBack, rvPicture,
                    toolbar);
        }
        // getResourceName yields the full package:type/entry name, which makes the error message
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
