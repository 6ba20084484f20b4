/*
 * Serves an in-memory SQLite table shaped like the contacts data table, so the app's own
 * projection, selection and sort run against five known rows. onCreate builds and fills the table
 * once per provider. query answers only URIs whose first path segment is "data", and it keeps the
 * cursor in last so tests can check it was closed.
 */
package alravex.freeinternationalphonecalls.app;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;

/**
 * The device's contacts for the tests: a data table like the system's, queried with the app's own
 * selection. Other contacts URIs (such as photos) hold nothing.
 */
public class DeviceContacts extends ContentProvider {
    /** The last cursor handed out for the data table. */
    static Cursor last;
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, so no rows outlive the provider.
        db = SQLiteDatabase.create(null);
        // photo_id is never filled, so it is null in every row.
        db.execSQL("CREATE TABLE data (contact_id INTEGER, display_name TEXT, photo_id TEXT, mimetype TEXT, data1 TEXT)");
        // Each row after Bob tests one rule: Carol repeats Alice's number, Dave has only an email
        // mimetype, and Eve has an empty number. Only Alice and Bob should be listed.
        row(1, "Alice", Phone.CONTENT_ITEM_TYPE, "+1 555 0100");
        row(2, "Bob", Phone.CONTENT_ITEM_TYPE, "0207 946 0000");
        row(3, "Carol", Phone.CONTENT_ITEM_TYPE, "+1 555 0100");
        row(4, "Dave", Email.CONTENT_ITEM_TYPE, "dave@mail.test");
        row(5, "Eve", Phone.CONTENT_ITEM_TYPE, "");
        return true;
    }

    private void row(long id, String name, String mimetype, String data1) {
        ContentValues values = new ContentValues();
        values.put("contact_id", id);
        values.put("display_name", name);
        values.put("mimetype", mimetype);
        values.put("data1", data1);
        db.insert("data", null, values);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Phone.CONTENT_URI and Data.CONTENT_URI both start with the "data" segment. Any other
        // contacts URI, such as a photo URI, gets null.
        if (!"data".equals(uri.getPathSegments().get(0))) {
            return null;
        }
        // Passes the app's arguments to SQLite unchanged, so a wrong column name fails here as it
        // would in SQLite. Each query overwrites last, so only the newest cursor is tracked.
        return last = db.query("data", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        // Writes are refused silently: getType and insert return null, and delete and update
        // report 0 rows.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
