// Stand-in for XXPermissions (not served): the result callback of a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {
    /** Some or all permissions are granted; isAll tells whether every asked one is. */
    void hasPermission(List<String> granted, boolean isAll);

    /** Some permissions were refused; quick is true when one was refused for good. */
    void noPermission(List<String> denied, boolean quick);
}
