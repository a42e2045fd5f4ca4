// Stand-in for XXPermissions' com.hjq.permissions.OnPermissionCallback (not served by the registries here).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** Called with the requested permissions that are granted; all is true when none is missing. */
    void onGranted(List<String> permissions, boolean all);
}
