/*
 * Binds the main layout: a DrawerLayout root plus an included left-menu layout, which gets its own
 * nested MainLeftMenuBinding. inflate inflates R.layout.activity_main and passes the root to bind.
 * bind casts the root, finds the leftMenu view, and delegates to MainLeftMenuBinding.bind, so any
 * exception from that call propagates unchanged out of this one.
 */
package com.rallalio.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.rallalio.security.R;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;

    /**
     * The same object as rootView, exposed publicly under its own name.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    /**
     * A nested binding, so callers reach the menu's views as leftMenu.<field> rather than through
     * a flat field list.
     */
    @NonNull
    public final MainLeftMenuBinding leftMenu;

    /**
     * Called only from bind, which passes the root twice, as rootView and as drawerLayout.
     */
    private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
            @NonNull MainLeftMenuBinding leftMenu) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.leftMenu = leftMenu;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_* attributes are ignored.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is off so the layout root, not the parent, is returned and bound.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Holds the last ID looked up, which names the missing view in the message below.
        int id;
        missingId: {
            // The root itself is the drawer layout; the left menu is an included layout.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;
            // The cast on the line above runs first, so a root that is not a DrawerLayout throws
            // ClassCastException before this ID is ever checked.
            id = R.id.leftMenu;
            View leftMenu = rootView.findViewById(id);
            if (leftMenu == null) {
                break missingId;
            }
            // Binding happens only after the null check, so MainLeftMenuBinding.bind never
            // receives null from this method.
            MainLeftMenuBinding binding_leftMenu = MainLeftMenuBinding.bind(leftMenu);

            return new ActivityMainBinding((DrawerLayout) rootView, drawerLayout, binding_leftMenu
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
