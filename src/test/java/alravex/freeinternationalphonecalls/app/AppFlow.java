/*
 * Test helpers that drive the app through its real entry. startApp resolves and builds the
 * launcher activity. openHome moves the intro to its last page, presses start, and builds Home
 * from the intent that press fired. After each change the helpers idle the main looper, so posted
 * tab and pager work has run before a test asserts.
 */
package alravex.freeinternationalphonecalls.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs the app from its own start, as a user would: the launcher's intro, then Home.
 */
final class AppFlow {

    /** Starts the manifest's launcher activity, as Android would. */
    static MainSlider startApp() throws ClassNotFoundException {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Turns the launcher's class name into a class Robolectric can build. A launcher that is
        // not an Activity throws ClassCastException here; one that is not MainSlider throws on the
        // cast below.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return (MainSlider) Robolectric.buildActivity(launcher, launch).setup().get();
    }

    static Home openHome() throws ClassNotFoundException {
        MainSlider intro = startApp();
        ((ViewPager) intro.findViewById(R.id.slideviewpager)).setCurrentItem(2);
        intro.findViewById(R.id.startbtn).performClick();
        // Takes the intent the start click fired and builds Home from it, so Home receives exactly
        // what the intro sent.
        Home home = Robolectric.buildActivity(Home.class, shadowOf(intro).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return home;
    }

    static void selectTab(Home home, int position) {
        // getTabAt returns null for a position outside 0 to 2, which fails here with a
        // NullPointerException.
        tabs(home).getTabAt(position).select();
        ShadowLooper.idleMainLooper();
    }

    static TabLayout tabs(Home home) {
        return home.findViewById(R.id.tabalayout_id);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
