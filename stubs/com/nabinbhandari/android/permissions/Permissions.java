/*
 * Stand-in for the permissions library com.nabinbhandari.android:permissions (not served here):
 * calls onGranted() at once when the permission is held, else asks the system through
 * PermissionsActivity and calls onGranted() when the user grants it. A refusal calls nothing.
 */
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class Permissions {
    /** The handler of the newest request still waiting for the user's answer. */
    static PermissionHandler pendingHandler;

    /**
     * In this stub, rationale is ignored; the library shows it before asking again.
     */
    public static void check(Context context, String permission, String rationale, PermissionHandler handler) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            handler.onGranted();
            return;
        }
        pendingHandler = handler;
        Intent intent = new Intent(context, PermissionsActivity.class);
        intent.putExtra(PermissionsActivity.EXTRA_PERMISSION, permission);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
