// Stand-in for RxPermissions' com.tbruyelle.rxpermissions2.Permission (no registry serves the library).
// The platform's answer for one requested permission.
package com.tbruyelle.rxpermissions2;

public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;
    /** The same value as shouldShowRequestPermissionRationale, under the name one caller reads. */
    public final boolean shouldShowRationale;

    Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
        this.shouldShowRationale = shouldShowRequestPermissionRationale;
    }
}
