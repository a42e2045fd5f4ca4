/*
 * View binding for activity_base, whose root is a LinearLayout, holding the nine views that
 * BaseActivity also looks up with findViewById: the header and title images, centre container,
 * left and right images, right text, title bar, toolbar and toolbar title. inflate inflates
 * detached, optionally adds the root to a parent, and delegates to bind. Unlike those findViewById
 * calls, which store null for an absent view, bind throws NullPointerException naming the first
 * missing id.
 */
package com.rallalio.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.rallalio.security.R;

public final class ActivityBaseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgHead;

    @NonNull
    public final ImageView imgTitle;

    @NonNull
    public final LinearLayout layoutCenter;

    @NonNull
    public final ImageView leftImg;

    @NonNull
    public final ImageView rightImg;

    @NonNull
    public final TextView rightText;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    private ActivityBaseBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgHead,
            @NonNull ImageView imgTitle, @NonNull LinearLayout layoutCenter,
            @NonNull ImageView leftImg, @NonNull ImageView rightImg, @NonNull TextView rightText,
            @NonNull RelativeLayout rlTitle, @NonNull Toolbar toolbar,
            @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.imgHead = imgHead;
        this.imgTitle = imgTitle;
        this.layoutCenter = layoutCenter;
        this.leftImg = leftImg;
        this.rightImg = rightImg;
        this.rightText = rightText;
        this.rlTitle = rlTitle;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so the inflater never adds the view itself. The addView call below does
        // that, and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBaseBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in the order written, and each sets id first. If rl_title were missing, the
        // six views before it would be found, id would equal R.id.rl_title, and toolbar and
        // toolbar_title would not be looked up.
        missingId: {
            id = R.id.img_head;
            ImageView imgHead = rootView.findViewById(id);
            if (imgHead == null) {
                break missingId;
            }

            id = R.id.img_title;
            ImageView imgTitle = rootView.findViewById(id);
            if (imgTitle == null) {
                break missingId;
            }

            id = R.id.layout_center;
            LinearLayout layoutCenter = rootView.findViewById(id);
            if (layoutCenter == null) {
                break missingId;
            }

            id = R.id.leftImg;
            ImageView leftImg = rootView.findViewById(id);
            if (leftImg == null) {
                break missingId;
            }

            id = R.id.rightImg;
            ImageView rightImg = rootView.findViewById(id);
            if (rightImg == null) {
                break missingId;
            }

            id = R.id.rightText;
            TextView rightText = rootView.findViewById(id);
            if (rightText == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = rootView.findViewById(id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TextView toolbarTitle = rootView.findViewById(id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed; any other type throws
            // ClassCastException.
            return new ActivityBaseBinding((LinearLayout) rootView, imgHead, imgTitle, layoutCenter,
                    leftImg, rightImg, rightText, rlTitle, toolbar, toolbarTitle);
        }
        // Turns the failing numeric id into its resource name so the exception says which view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
