/*
 * Binds the views of the file-selection layout: a toolbar holding a back image, a title and a
 * confirm text, along with a RecyclerView, an empty-state text, a loading container and one
 * untyped view. inflate inflates R.layout.activity_file_select and passes the root to bind. bind
 * finds eight IDs in sequence and throws on the first one absent, so each field is non-null after
 * construction. The root must be a ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rallalio.security.R;

public final class ActivityFileSelectBinding implements ViewBinding {
    /**
     * Root of the layout; the toolbar field is a separate ConstraintLayout nested inside it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView empty;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final LinearLayout loadLayout;

    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final TextView sureButton;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ConstraintLayout toolbar;

    /**
     * Typed only as View, so any widget carrying this ID satisfies bind without a cast.
     */
    @NonNull
    public final View view;

    /**
     * Reached only from bind, once all eight lookups have returned non-null.
     */
    private ActivityFileSelectBinding(@NonNull ConstraintLayout rootView, @NonNull TextView empty,
            @NonNull ImageView imgBack, @NonNull LinearLayout loadLayout,
            @NonNull RecyclerView recycleView, @NonNull TextView sureButton,
            @NonNull TextView titleView, @NonNull ConstraintLayout toolbar, @NonNull View view) {
        this.rootView = rootView;
        this.empty = empty;
        this.imgBack = imgBack;
        this.loadLayout = loadLayout;
        this.recycleView = recycleView;
        this.sureButton = sureButton;
        this.titleView = titleView;
        this.toolbar = toolbar;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFileSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent, so the root's layout_* attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFileSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachment off so that the returned view is the layout root; when
        // requested, it is added to the parent afterwards.
        View root = inflater.inflate(R.layout.activity_file_select, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFileSelectBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        // id tracks the lookup in progress. If recycleView is missing, id is R.id.recycleView at
        // the break, and the exception names that ID.
        missingId: {
            id = R.id.empty;
            TextView empty = rootView.findViewById(id);
            if (empty == null) {
                break missingId;
            }

            id = R.id.imgBack;
            ImageView imgBack = rootView.findViewById(id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.loadLayout;
            LinearLayout loadLayout = rootView.findViewById(id);
            if (loadLayout == null) {
                break missingId;
            }

            id = R.id.recycleView;
            RecyclerView recycleView = rootView.findViewById(id);
            if (recycleView == null) {
                break missingId;
            }

            id = R.id.sureButton;
            TextView sureButton = rootView.findViewById(id);
            if (sureButton == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            ConstraintLayout toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.view;
            // No type check applies here, so this lookup fails only when the ID is entirely
            // absent.
            View view = rootView.findViewById(id);
            if (view == null) {
                break missingId;
            }

            // Throws ClassCastException when the layout root is not a ConstraintLayout, even if
            // all eight children exist.
            return new ActivityFileSelectBinding((ConstraintLayout) rootView, empty, imgBack,
                    loadLayout, recycleView, sureButton, titleView, toolbar, view);
        }
        // The resource name, not the raw integer, goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
