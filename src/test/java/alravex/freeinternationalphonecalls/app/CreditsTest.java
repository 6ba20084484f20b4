/*
 * Checks the Credits tab and EarnCredit through the shared preferences store: the balance shown,
 * the pack purchase dialog, and the controls that start other activities. Each test seeds "key1"
 * before Home opens and then reads the store directly to see what the UI wrote.
 */
package alravex.freeinternationalphonecalls.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CreditsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Seeding must come before openHome, because the Credits tab reads "key1" when it builds its
     * view.
     */
    private Home creditsTab(float balance) throws Exception {
        EarnCredit.setDefaults("key1", balance, app);
        Home home = AppFlow.openHome();
        AppFlow.selectTab(home, 2);
        return home;
    }

    private static Dialog tapBuy(Home home) {
        // The control with id india opens a dialog on every tap. The dialog either confirms the
        // purchase or reports too few credits.
        home.findViewById(R.id.india).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Checks that the next started activity is the given class and that Home called finish.
     */
    private static void assertStarted(Home home, Class<?> activity) {
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(activity.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void balanceBelowOneIsSetToFiveAndReadAgainWhenTabShows() throws Exception {
        // A stored 0.5 is below one, so the tab replaces it with 5 and writes 5 back. It shows as
        // "5" because the format drops a zero fraction.
        Home home = creditsTab(0.5f);
        assertEquals("5", AppFlow.text(home, R.id.bal));
        assertEquals(5f, EarnCredit.getDefaults("key1", app), 0);

        // Leaving the tab and coming back rebuilds its view, so the 3.456 written in between shows
        // rounded to two places as "3.46".
        AppFlow.selectTab(home, 1);
        EarnCredit.setDefaults("key1", 3.456f, app);
        AppFlow.selectTab(home, 2);
        assertEquals("3.46", AppFlow.text(home, R.id.bal));
    }

    @Test
    public void yesBuysPackFor91Credits() throws Exception {
        // Buying from 100 at a price of 91 leaves exactly 9f, so the assertions use a delta of 0.
        // "active1" becomes 2.
        Home home = creditsTab(100);
        Dialog dialog = tapBuy(home);
        assertEquals("Checking", ((TextView) dialog.findViewById(R.id.title)).getText().toString());

        dialog.findViewById(R.id.actionbtn).performClick();

        assertFalse(dialog.isShowing());
        assertEquals(9f, EarnCredit.getDefaults("key1", app), 0);
        assertEquals("9", AppFlow.text(home, R.id.bal));
        assertEquals(2f, EarnCredit.getDefaults("active1", app), 0);
    }

    @Test
    public void noKeepsCreditsAndTooFewCreditsLeadToEarnCredit() throws Exception {
        // 91 equals the price, so the first dialog is the "Checking" confirm, and declining it
        // leaves both stored values unchanged.
        Home home = creditsTab(91);
        Dialog dialog = tapBuy(home);
        dialog.findViewById(R.id.nobutton).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(91f, EarnCredit.getDefaults("key1", app), 0);
        assertEquals(0f, EarnCredit.getDefaults("active1", app), 0);

        // 90.99 is just under 91, so the same tap now opens the "Ops!" dialog, whose button opens
        // EarnCredit.
        EarnCredit.setDefaults("key1", 90.99f, app);
        dialog = tapBuy(home);
        assertEquals("Ops!", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        TextView button = dialog.findViewById(R.id.actionbtn);
        assertEquals("get free credits", button.getText().toString());
        button.performClick();
        assertFalse(dialog.isShowing());
        assertStarted(home, EarnCredit.class);
    }

    @Test
    public void openAdsOpensEarnCredit() throws Exception {
        Home home = creditsTab(5);
        home.findViewById(R.id.OpenAds).performClick();
        assertStarted(home, EarnCredit.class);
    }

    @Test
    public void privacyOpensItsPage() throws Exception {
        Home home = creditsTab(5);
        home.findViewById(R.id.privacy).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // The privacy control must fire a VIEW intent that carries the page address as its data.
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://app-privacy.example/", next.getDataString());
    }

    @Test
    public void watchedAdAddsTenCreditsThatCreditsTabShows() throws Exception {
        // A seeded 0 becomes 5 on the Credits tab, so EarnCredit opens showing "5". One watched ad
        // adds AD_REWARD: 5 + 10 = 15.
        Home home = creditsTab(0);
        home.findViewById(R.id.OpenAds).performClick();
        EarnCredit earn = Robolectric.buildActivity(EarnCredit.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("5", AppFlow.text(earn, R.id.earn_balance));

        earn.findViewById(R.id.watch_ad).performClick();
        assertEquals("15", AppFlow.text(earn, R.id.earn_balance));

        // A second Home reads the same preferences, so the credits earned in EarnCredit show there
        // too.
        Home again = AppFlow.openHome();
        AppFlow.selectTab(again, 2);
        assertEquals("15", AppFlow.text(again, R.id.bal));
    }
}
