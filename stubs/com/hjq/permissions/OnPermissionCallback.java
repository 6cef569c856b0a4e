// Stand-in for XXPermissions' com.hjq.permissions.OnPermissionCallback.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /**
     * @param permissions the granted permissions of the request
     * @param all         whether every requested permission was granted
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * @param permissions the denied permissions of the request
     * @param never       whether at least one of them was denied for good ("don't ask again")
     */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
