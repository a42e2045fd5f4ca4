/*
 * Gives typed access to the views of the file layout, such as a select-all checkbox, an add icon,
 * an edit bar, a RecyclerView and four text actions. inflate inflates R.layout.activity_file and
 * passes the root to bind. bind resolves eight IDs in order and throws on the first one missing,
 * so every public field is non-null once construction succeeds. The root must be a LinearLayout.
 */
package com.rallalio.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rallalio.security.R;

public final class ActivityFileBinding implements ViewBinding {
    /**
     * The layout root, exposed only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox cbSelectAll;

    @NonNull
    public final ImageView ivAdd;

    @NonNull
    public final LinearLayout llEdit;

    @NonNull
    public final RecyclerView rvFile;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvMove;

    @NonNull
    public final TextView tvNoData;

    @NonNull
    public final TextView tvRecover;

    /**
     * Only bind calls this, after every view has passed its null check.
     */
    private ActivityFileBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelectAll,
            @NonNull ImageView ivAdd, @NonNull LinearLayout llEdit, @NonNull RecyclerView rvFile,
            @NonNull TextView tvDelete, @NonNull TextView tvMove, @NonNull TextView tvNoData,
            @NonNull TextView tvRecover) {
        this.rootView = rootView;
        this.cbSelectAll = cbSelectAll;
        this.ivAdd = ivAdd;
        this.llEdit = llEdit;
        this.rvFile = rvFile;
        this.tvDelete = tvDelete;
        this.tvMove = tvMove;
        this.tvNoData = tvNoData;
        this.tvRecover = tvRecover;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFileBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater drops the root's layout_* attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always false here, so the call returns the layout root itself and not the
        // parent; attaching by hand afterwards keeps the same result.
        View root = inflater.inflate(R.layout.activity_file, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFileBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        // After any break, id holds the ID of the failed lookup. If tv_move is missing, the first
        // five lookups succeed, id becomes R.id.tv_move, and the message names tv_move.
        missingId: {
            id = R.id.cb_select_all;
            CheckBox cbSelectAll = rootView.findViewById(id);
            if (cbSelectAll == null) {
                break missingId;
            }

            id = R.id.iv_add;
            ImageView ivAdd = rootView.findViewById(id);
            if (ivAdd == null) {
                break missingId;
            }

            id = R.id.ll_edit;
            LinearLayout llEdit = rootView.findViewById(id);
            if (llEdit == null) {
                break missingId;
            }

            id = R.id.rv_file;
            // A view with this ID that is not a RecyclerView throws ClassCastException at this
            // assignment, not the missing-view exception.
            RecyclerView rvFile = rootView.findViewById(id);
            if (rvFile == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            TextView tvDelete = rootView.findViewById(id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_move;
            TextView tvMove = rootView.findViewById(id);
            if (tvMove == null) {
                break missingId;
            }

            id = R.id.tv_no_data;
            TextView tvNoData = rootView.findViewById(id);
            if (tvNoData == null) {
                break missingId;
            }

            id = R.id.tv_recover;
            TextView tvRecover = rootView.findViewById(id);
            if (tvRecover == null) {
                break missingId;
            }

            // The root cast fails with ClassCastException if the layout root is not a
            // LinearLayout.
            return new ActivityFileBinding((LinearLayout) rootView, cbSelectAll, ivAdd, llEdit,
                    rvFile, tvDelete, tvMove, tvNoData, tvRecover);
        }
        // Converts the numeric ID to its resource name for the message; an ID with no name throws
        // Resources.NotFoundException here instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
