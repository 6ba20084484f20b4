/*
 * Walks the launcher's three-page intro. The test checks the first heading, one highlighted dot
 * per page, and a start control shown only on the last page. It then checks that the start button
 * opens Home and finishes the intro.
 */
package alravex.freeinternationalphonecalls.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    @Test
    public void pagesDotsAndStartControlFollowThePage() throws Exception {
        MainSlider intro = AppFlow.startApp();
        ViewPager pager = intro.findViewById(R.id.slideviewpager);
        View start = intro.findViewById(R.id.startlayout);

        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("International call", ((TextView) pager.getChildAt(0).findViewById(R.id.slide_heading)).getText().toString());
        assertDots(intro, 0);
        assertEquals(View.INVISIBLE, start.getVisibility());

        pager.setCurrentItem(1);
        // Idling lets the page-change callback run before the dots and the start control are
        // checked.
        ShadowLooper.idleMainLooper();
        assertDots(intro, 1);
        assertEquals(View.INVISIBLE, start.getVisibility());

        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        assertDots(intro, 2);
        assertEquals(View.VISIBLE, start.getVisibility());

        // No idle runs here, yet the control is already hidden, so leaving the last page hides it
        // without waiting for posted work.
        pager.setCurrentItem(0);
        assertEquals(View.INVISIBLE, start.getVisibility());

        pager.setCurrentItem(2);
        intro.findViewById(R.id.startbtn).performClick();
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    /**
     * The current page's dot must use colordots and every other dot colorTransparentWhite. Both
     * colours are read from resources, so the test still holds if their values change.
     */
    private static void assertDots(MainSlider intro, int current) {
        LinearLayout dots = intro.findViewById(R.id.dotslayout);
        assertEquals(3, dots.getChildCount());
        for (int i = 0; i < 3; i++) {
            int color = intro.getResources().getColor(i == current ? R.color.colordots : R.color.colorTransparentWhite);
            assertEquals(color, ((TextView) dots.getChildAt(i)).getCurrentTextColor());
        }
    }
}
