/*
 * Stand-in for AccountKit's AccountKitController, part of a sign-in SDK that is not served here
 * and not rebuilt: it only returns the running application's context.
 */
package com.facebook.accountkit.internal;

import android.content.Context;

public final class AccountKitController {

    public static Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
