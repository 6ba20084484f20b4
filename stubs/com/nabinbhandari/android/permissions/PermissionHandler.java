/*
 * Stand-in for the permissions library com.nabinbhandari.android:permissions (not served here):
 * the callback that Permissions.check calls once the permission is held.
 */
package com.nabinbhandari.android.permissions;

public abstract class PermissionHandler {
    public abstract void onGranted();
}
