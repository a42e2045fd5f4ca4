/*
 * Holds typed references to every view the calculator layout requires, each looked up once by ID
 * so callers need no further lookups. A caller gets an instance from inflate, which inflates
 * R.layout.activity_calculator and passes the root to bind, or calls bind directly on a root that
 * is already inflated. bind checks twenty-five IDs in a fixed order and throws on the first one
 * that is absent, so a returned binding never holds a null view. The root must be a
 * RelativeLayout, because bind casts it.
 */
package com.rallalio.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallalio.security.R;
import com.rallalio.security.widget.CustomHorizontalScrollview;

public final class ActivityCalculatorBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and reached only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout actMain;

    @NonNull
    public final TextView copy;

    @NonNull
    public final ImageButton delete;

    @NonNull
    public final TextView division;

    @NonNull
    public final TextView dot;

    @NonNull
    public final RelativeLayout edEdittext;

    @NonNull
    public final TextView equ;

    @NonNull
    public final CustomHorizontalScrollview hScrollView;

    @NonNull
    public final ListView mainLv;

    @NonNull
    public final TextView minus;

    @NonNull
    public final TextView multiply;

    @NonNull
    public final TextView num0;

    /**
     * Unlike the other digit keys, this is an ImageView, so TextView calls such as setText are not
     * available on it.
     */
    @NonNull
    public final ImageView num00;

    @NonNull
    public final TextView num1;

    @NonNull
    public final TextView num2;

    @NonNull
    public final TextView num3;

    @NonNull
    public final TextView num4;

    @NonNull
    public final TextView num5;

    @NonNull
    public final TextView num6;

    @NonNull
    public final TextView num7;

    @NonNull
    public final TextView num8;

    @NonNull
    public final TextView num9;

    @NonNull
    public final TextView plus;

    @NonNull
    public final TextView tonone;

    /**
     * The only editable view in this binding; the other keys are TextViews and image views.
     */
    @NonNull
    public final EditText tvContent;

    /**
     * Private, so instances come only from bind, which has already checked every argument against
     * null; the constructor only stores the references.
     */
    private ActivityCalculatorBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout actMain,
            @NonNull TextView copy, @NonNull ImageButton delete, @NonNull TextView division,
            @NonNull TextView dot, @NonNull RelativeLayout edEdittext, @NonNull TextView equ,
            @NonNull CustomHorizontalScrollview hScrollView, @NonNull ListView mainLv,
            @NonNull TextView minus, @NonNull TextView multiply, @NonNull TextView num0,
            @NonNull ImageView num00, @NonNull TextView num1, @NonNull TextView num2,
            @NonNull TextView num3, @NonNull TextView num4, @NonNull TextView num5,
            @NonNull TextView num6, @NonNull TextView num7, @NonNull TextView num8,
            @NonNull TextView num9, @NonNull TextView plus, @NonNull TextView tonone,
            @NonNull EditText tvContent) {
        this.rootView = rootView;
        this.actMain = actMain;
        this.copy = copy;
        this.delete = delete;
        this.division = division;
        this.dot = dot;
        this.edEdittext = edEdittext;
        this.equ = equ;
        this.hScrollView = hScrollView;
        this.mainLv = mainLv;
        this.minus = minus;
        this.multiply = multiply;
        this.num0 = num0;
        this.num00 = num00;
        this.num1 = num1;
        this.num2 = num2;
        this.num3 = num3;
        this.num4 = num4;
        this.num5 = num5;
        this.num6 = num6;
        this.num7 = num7;
        this.num8 = num8;
        this.num9 = num9;
        this.plus = plus;
        this.tonone = tonone;
        this.tvContent = tvContent;
    }

    /**
     * Returns the same object that was passed to bind, narrowed to RelativeLayout through a
     * covariant override of ViewBinding.getRoot.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, LayoutInflater ignores the root's layout_* attributes; use the
     * three-argument form when a container is known.
     */
    @NonNull
    public static ActivityCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCalculatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root gets matching layout params, but attachment is always
        // false here, because with true LayoutInflater would return the parent rather than the
        // layout root that bind needs.
        View root = inflater.inflate(R.layout.activity_calculator, parent, false);
        if (attachToParent) {
            // Attaches only after inflation; attachToParent true with a null parent throws a
            // NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also works on a root inflated elsewhere; findViewById searches the root and all its
     * descendants, so the views may be nested at any depth.
     */
    @NonNull
    public static ActivityCalculatorBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        // id is reassigned before each lookup, so after a break it still holds the ID that failed.
        // For example, if copy is absent, actMain is found, id becomes R.id.copy, that lookup
        // returns null, and the message names copy.
        missingId: {
            id = R.id.act_main;
            // The assignment casts the found view, so a view with this ID but of another type
            // throws ClassCastException instead of taking the missing-ID path.
            LinearLayout actMain = rootView.findViewById(id);
            if (actMain == null) {
                break missingId;
            }

            id = R.id.copy;
            TextView copy = rootView.findViewById(id);
            if (copy == null) {
                break missingId;
            }

            id = R.id.delete;
            ImageButton delete = rootView.findViewById(id);
            if (delete == null) {
                break missingId;
            }

            id = R.id.division;
            TextView division = rootView.findViewById(id);
            if (division == null) {
                break missingId;
            }

            id = R.id.dot;
            TextView dot = rootView.findViewById(id);
            if (dot == null) {
                break missingId;
            }

            id = R.id.ed_edittext;
            RelativeLayout edEdittext = rootView.findViewById(id);
            if (edEdittext == null) {
                break missingId;
            }

            id = R.id.equ;
            TextView equ = rootView.findViewById(id);
            if (equ == null) {
                break missingId;
            }

            id = R.id.h_scrollView;
            CustomHorizontalScrollview hScrollView = rootView.findViewById(id);
            if (hScrollView == null) {
                break missingId;
            }

            id = R.id.main_lv;
            ListView mainLv = rootView.findViewById(id);
            if (mainLv == null) {
                break missingId;
            }

            id = R.id.minus;
            TextView minus = rootView.findViewById(id);
            if (minus == null) {
                break missingId;
            }

            id = R.id.multiply;
            TextView multiply = rootView.findViewById(id);
            if (multiply == null) {
                break missingId;
            }

            id = R.id.num0;
            TextView num0 = rootView.findViewById(id);
            if (num0 == null) {
                break missingId;
            }

            id = R.id.num00;
            ImageView num00 = rootView.findViewById(id);
            if (num00 == null) {
                break missingId;
            }

            id = R.id.num1;
            TextView num1 = rootView.findViewById(id);
            if (num1 == null) {
                break missingId;
            }

            id = R.id.num2;
            TextView num2 = rootView.findViewById(id);
            if (num2 == null) {
                break missingId;
            }

            id = R.id.num3;
            TextView num3 = rootView.findViewById(id);
            if (num3 == null) {
                break missingId;
            }

            id = R.id.num4;
            TextView num4 = rootView.findViewById(id);
            if (num4 == null) {
                break missingId;
            }

            id = R.id.num5;
            TextView num5 = rootView.findViewById(id);
            if (num5 == null) {
                break missingId;
            }

            id = R.id.num6;
            TextView num6 = rootView.findViewById(id);
            if (num6 == null) {
                break missingId;
            }

            id = R.id.num7;
            TextView num7 = rootView.findViewById(id);
            if (num7 == null) {
                break missingId;
            }

            id = R.id.num8;
            TextView num8 = rootView.findViewById(id);
            if (num8 == null) {
                break missingId;
            }

            id = R.id.num9;
            TextView num9 = rootView.findViewById(id);
            if (num9 == null) {
                break missingId;
            }

            id = R.id.plus;
            TextView plus = rootView.findViewById(id);
            if (plus == null) {
                break missingId;
            }

            id = R.id.tonone;
            TextView tonone = rootView.findViewById(id);
            if (tonone == null) {
                break missingId;
            }

            id = R.id.tv_content;
            EditText tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            // Reached only when all twenty-five lookups succeed; the cast throws
            // ClassCastException if the layout root is not a RelativeLayout, even when every child
            // was found.
            return new ActivityCalculatorBinding((RelativeLayout) rootView, actMain, copy, delete,
                    division, dot, edEdittext, equ, hScrollView, mainLv, minus, multiply, num0,
                    num00, num1, num2, num3, num4, num5, num6, num7, num8, num9, plus, tonone,
                    tvContent);
        }
        // getResourceName turns the numeric ID into its package:type/entry name so the message is
        // readable; it throws Resources.NotFoundException if the ID has no name.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so callers of inflate and bind need no throws clause or try
        // block.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
