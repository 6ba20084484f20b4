package alravex.freeinternationalphonecalls.app;

import static org.robolectric.Shadows.shadowOf;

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

    static MainSlider startApp() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(MainSlider.class, launch).setup().get();
    }

    static Home openHome() {
        MainSlider intro = startApp();
        ((ViewPager) intro.findViewById(R.id.slideviewpager)).setCurrentItem(2);
        intro.findViewById(R.id.startbtn).performClick();
        Home home = Robolectric.buildActivity(Home.class, shadowOf(intro).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return home;
    }

    static void selectTab(Home home, int position) {
        tabs(home).getTabAt(position).select();
        ShadowLooper.idleMainLooper();
    }

    static TabLayout tabs(Home home) {
        return home.findViewById(R.id.tabalayout_id);
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
