/*
 * Checks Home's tab bar: three tabs titled Contacts, Calls and Credits, backed by the matching
 * fragments in that order. It also checks that the Calls page's new_sms_icon switches back to
 * Contacts.
 */
package alravex.freeinternationalphonecalls.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void tabsHoldContactsCallsCreditsInOrder() throws Exception {
        Home home = AppFlow.openHome();
        TabLayout tabs = AppFlow.tabs(home);
        // Calls getItem on the adapter directly. Home's adapter returns its fixed array entries,
        // so these are the instances the pager shows.
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) ((ViewPager) home.findViewById(R.id.viewpager_id)).getAdapter();

        assertEquals(3, tabs.getTabCount());
        assertEquals("Contacts", tabs.getTabAt(0).getText().toString());
        assertEquals("Calls", tabs.getTabAt(1).getText().toString());
        assertEquals("Credits", tabs.getTabAt(2).getText().toString());
        assertTrue(adapter.getItem(0) instanceof FragmentContact);
        // Page 1 is FragmentTest, not FragmentCall.
        assertTrue(adapter.getItem(1) instanceof FragmentTest);
        assertTrue(adapter.getItem(2) instanceof FragmentCredit);
    }

    @Test
    public void newSmsIconOnCallsTabSelectsContacts() throws Exception {
        Home home = AppFlow.openHome();
        AppFlow.selectTab(home, 1);

        home.findViewById(R.id.new_sms_icon).performClick();
        // Idles so any posted tab change has run before the tab position and the pager index are
        // read. The two must agree.
        ShadowLooper.idleMainLooper();

        assertEquals(0, AppFlow.tabs(home).getSelectedTabPosition());
        assertEquals(0, ((ViewPager) home.findViewById(R.id.viewpager_id)).getCurrentItem());
    }
}
