/*
 * Checks the Contacts tab against DeviceContacts, a contacts provider registered fresh before each
 * test. The tests cover who is listed with and without the read permission, what tapping a row
 * records, and which dialog the call icon opens depending on the stored "active1" value. When
 * permission is refused, the test builds PermissionsActivity by hand and delivers the user's grant
 * to it directly.
 */
package alravex.freeinternationalphonecalls.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nabinbhandari.android.permissions.PermissionsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    @Before
    public void deviceHasContacts() {
        // Registers a new provider under the contacts authority for each test, so every test
        // starts from the same five rows and a fresh last cursor.
        Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
    }

    private static void grantContacts() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    private static RecyclerView list(Home home) {
        return home.findViewById(R.id.contact_recyclerview);
    }

    /**
     * Checks the row count, the order, and each row's name and non-null avatar drawable.
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, which would
     * fail here with a NullPointerException.
     */
    private static void assertListed(Home home, String... names) {
        RecyclerView list = list(home);
        assertEquals(names.length, list.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            assertEquals(names[i], ((TextView) row.itemView.findViewById(R.id.name_contact)).getText().toString());
            assertNotNull(((ImageView) row.itemView.findViewById(R.id.avatar)).getDrawable());
        }
    }

    @Test
    public void grantedListsEachPhoneNumberOnceByName() throws Exception {
        grantContacts();
        Home home = AppFlow.openHome();
        // Only Alice and Bob are expected. Carol repeats Alice's number "+1 555 0100", Dave has
        // only an email row, and Eve's number is empty, so the list must leave out all three.
        assertListed(home, "Alice", "Bob");
        // The last cursor the app opened must be closed once loading ends.
        assertTrue(DeviceContacts.last.isClosed());
    }

    @Test
    public void refusedLeavesListEmptyAndAddContactsAsksUntilGranted() throws Exception {
        Home home = AppFlow.openHome();
        // Without the permission the list never receives an adapter.
        assertNull(list(home).getAdapter());

        // Clears any activities started while Home opened, so the next intent read is the one the
        // add_contacts tap fires.
        shadowOf(home.getApplication()).clearNextStartedActivities();
        home.findViewById(R.id.add_contacts).performClick();
        Intent ask = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(PermissionsActivity.class.getName(), ask.getComponent().getClassName());

        PermissionsActivity dialog = Robolectric.buildActivity(PermissionsActivity.class, ask).setup().get();
        // Grants in the shadow before delivering the result, so later checkSelfPermission calls
        // agree with the answer.
        grantContacts();
        // PermissionsActivity ignores the request code. The grant runs the handler that
        // Permissions.check left pending, and that handler fills the list.
        dialog.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        assertListed(home, "Alice", "Bob");

        shadowOf(home.getApplication()).clearNextStartedActivities();
        home.findViewById(R.id.add_contacts).performClick();
        // Once the permission is held, the check passes at once, so a second tap starts no request
        // activity.
        assertNull(shadowOf(home.getApplication()).getNextStartedActivity());
    }

    @Test
    public void tappingRowRecordsItsNameAndNumber() throws Exception {
        grantContacts();
        Home home = AppFlow.openHome();

        list(home).findViewHolderForAdapterPosition(1).itemView.performClick();

        // The adapter records the tapped row in static fields, so the values are read here without
        // any view. Row 1 is Bob.
        assertEquals("Bob", RecyclerViewAdapter.name);
        assertEquals("0207 946 0000", RecyclerViewAdapter.phone);
    }

    @Test
    public void callIconWithPackActiveSaysNetworkIsBusy() throws Exception {
        grantContacts();
        // Stores 2 under "active1", the value a bought pack leaves (see CreditsTest). With it set,
        // the call icon reports a busy network instead of offering a pack.
        EarnCredit.setDefaults("active1", 2, RuntimeEnvironment.getApplication());
        Home home = AppFlow.openHome();

        Dialog dialog = clickCall(home);
        assertEquals("network is busy ,we are unable to complete your call at this time, please try again later",
                ((TextView) dialog.findViewById(R.id.dialogmessage)).getText().toString());
        ((TextView) dialog.findViewById(R.id.actionbtn)).performClick();
        assertFalse(dialog.isShowing());
        // Dismissing the dialog leaves the Contacts tab selected.
        assertEquals(0, AppFlow.tabs(home).getSelectedTabPosition());
    }

    @Test
    public void callIconWithoutPackOffersFreePackOnCreditsTab() throws Exception {
        grantContacts();
        // "active1" is never set here, so it reads 0, and the dialog offers the free pack.
        Home home = AppFlow.openHome();

        Dialog dialog = clickCall(home);
        TextView button = dialog.findViewById(R.id.actionbtn);
        assertEquals("active for free", button.getText().toString());
        button.performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(dialog.isShowing());
        // Accepting the offer moves Home to tab 2, Credits.
        assertEquals(2, AppFlow.tabs(home).getSelectedTabPosition());
    }

    /**
     * Taps the call icon of row 0 (Alice), checks that both cases share the "Ops!" title, and
     * returns the dialog.
     */
    private static Dialog clickCall(Home home) {
        list(home).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.contact_call).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(true, dialog.isShowing());
        assertEquals("Ops!", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        return dialog;
    }
}
