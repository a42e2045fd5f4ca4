/*
 * View binding for activity_audio, whose root is a LinearLayout, with a select-all checkbox, add
 * icon, edit bar, file list and four text views. inflate always inflates without attaching, adds
 * the root to the parent only when attachToParent is true, then calls bind. bind checks the eight
 * children in a fixed order and builds the binding only when all are found. Otherwise it throws
 * NullPointerException naming the first missing id.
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

public final class ActivityAudioBinding implements ViewBinding {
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

    private ActivityAudioBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelectAll,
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
    public static ActivityAudioBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root keeps no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to build layout params. With attachToParent true, parent must
        // be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_audio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAudioBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is reassigned before each lookup, so the exception reports exactly the view that was
        // missing. If tv_move is absent, cb_select_all through tv_delete were found and tv_no_data
        // and tv_recover are never searched.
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

            // Assumes the layout's root is a LinearLayout; binding a view of another type fails
            // with ClassCastException.
            return new ActivityAudioBinding((LinearLayout) rootView, cbSelectAll, ivAdd, llEdit,
                    rvFile, tvDelete, tvMove, tvNoData, tvRecover);
        }
        // Runs only after a break, when id still holds the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
