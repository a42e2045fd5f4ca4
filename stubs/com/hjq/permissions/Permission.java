// Stand-in for XXPermissions' com.hjq.permissions.Permission (not served by the registries here): permission names.
package com.hjq.permissions;

public final class Permission {
    /** All-files access: a special permission granted in the system settings on Android 11+, not at runtime. */
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    private Permission() {
    }
}
