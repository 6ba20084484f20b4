/*
 * Lists the device's phone contacts in a RecyclerView once READ_CONTACTS is granted. onCreateView
 * asks for the permission. On grant, getNumber queries the contacts provider for phone rows, a
 * Contact is appended to lstContact for each number not yet seen, and a RecyclerViewAdapter is
 * bound to that list. Tapping the add_contacts row asks for the permission again, but only while
 * it is not held. lstContact and lstNumbers are fields, so they keep their entries across repeated
 * getNumber calls on the same fragment instance.
 */
package alravex.freeinternationalphonecalls.app;

import agency.tango.android.avatarview.IImageLoader;
import agency.tango.android.avatarview.loader.PicassoLoader;
import agency.tango.android.avatarview.views.AvatarView;

import android.Manifest;
import android.content.ContentUris;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.accountkit.internal.AccountKitController;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentContact extends Fragment {
    FirebaseDatabase database;
    DatabaseReference myRef;
    View rootView;
    LinearLayout addcontact;
    private RecyclerView myrecyclerview;
    /**
     * The adapter is handed this same list object, not a copy, so the rows getNumber appends are
     * the rows it shows.
     */
    private List<Contact> lstContact = new ArrayList<Contact>();
    AvatarView avatarView;
    /**
     * Numbers already turned into a Contact. contains compares whole strings, so the same number
     * written with other spacing or another prefix counts as new.
     */
    private List<String> lstNumbers = new ArrayList<String>();
    /**
     * DisplayName and PhoneNumber hold the current cursor row while getNumber runs, and keep the
     * last row's values afterwards.
     */
    String DisplayName;
    String PhoneNumber;
    /**
     * Set to 1 only after a query that returned at least one row. It stays 0 when no rows match.
     */
    public int count = 0;
    IImageLoader imageLoader;
    public Drawable photo;
    Fragment fragment = new FragmentCall();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the view this method
        // returns.
        rootView = inflater.inflate(R.layout.contact_fragment, container, false);
        database = FirebaseDatabase.getInstance();
        myRef = database.getReference("users");
        // Writes 1.0 under the slider key every time this view is built.
        EarnCredit.setDefaults("slider", 1.0f, (rootView.getContext()));
        avatarView = rootView.findViewById(R.id.avatar);
        myrecyclerview = rootView.findViewById(R.id.contact_recyclerview);
        // The handler overrides only onGranted, so if the permission is refused, nothing is read
        // and the RecyclerView gets no adapter.
        Permissions.check(rootView.getContext()/*context*/, Manifest.permission.READ_CONTACTS,null /*rationale*/, new PermissionHandler() {
            @Override
            public void onGranted() {
                // The list is filled before the adapter and layout manager are set, so the adapter
                // has its rows when it first lays out.
                getNumber();
                RecyclerViewAdapter recyclerViewAdapter = new RecyclerViewAdapter(getContext(),lstContact, getActivity());
                myrecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
                myrecyclerview.setAdapter(recyclerViewAdapter);
            }
        });
        addcontact = rootView.findViewById(R.id.add_contacts);
        addcontact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does something only while READ_CONTACTS is missing. Once it is held, taps
                // on this row are ignored.
                if (!checkCallPermission()) {
                CallPermissions();

                }
            }
        });

        return rootView ;
    }

    /**
     * Same grant path as onCreateView: read the contacts, then bind a new adapter. Because
     * lstNumbers keeps its entries, a second run adds only numbers not seen before.
     */
    private void CallPermissions() {
        Permissions.check(rootView.getContext()/*context*/, Manifest.permission.READ_CONTACTS,null /*rationale*/, new PermissionHandler() {
            @Override
            public void onGranted() {
                getNumber();
                RecyclerViewAdapter recyclerViewAdapter = new RecyclerViewAdapter(getContext(),lstContact, getActivity());
                myrecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
                myrecyclerview.setAdapter(recyclerViewAdapter);
            }
        });



    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Checks the permission on the application context that AccountKitController returns, not on
     * this fragment's context. The result is true only for PERMISSION_GRANTED.
     */
    private boolean checkCallPermission() {
        return(AccountKitController.getApplicationContext().checkCallingOrSelfPermission( Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();



    }

    // Reads every contact phone number into lstContact, skipping numbers already added
    public void getNumber() {
        // The Data table has one row per data item, so a contact with two numbers yields two rows
        // and can appear twice in the list.
        Uri uri = ContactsContract.Data.CONTENT_URI;
        String[] projection = {ContactsContract.Data.CONTACT_ID,
                ContactsContract.Data.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Photo.PHOTO_ID,
                ContactsContract.CommonDataKinds.Phone.NUMBER
        };

        // Keeps only phone rows whose NUMBER is not empty. For example, a contact with one email
        // and two numbers gives two rows here.
        String selection = ContactsContract.CommonDataKinds.Phone.MIMETYPE + "='" +
                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE + "' AND " +
                ContactsContract.CommonDataKinds.Phone.NUMBER + "!=''";

        // No sort order is passed, so the list follows the provider's default row order.
        final Cursor cr = getActivity().getContentResolver().
                query(uri, projection, selection, null, null);

        // moveToFirst is false for an empty result. The loop is then skipped and count stays as it
        // was.
        if (cr.moveToFirst()) {

            do {

                // Each column index is looked up by its projection name. CONTACT_ID is needed to
                // open the contact's photo below.
                long contactId = cr.getLong(cr.getColumnIndex(projection[0]));

                DisplayName = cr.getString(cr.getColumnIndex(projection[1]));

                String PhotoId = cr.getString(cr.getColumnIndex(projection[2]));

                PhoneNumber = cr.getString(cr.getColumnIndex(projection[3]));

                // A decoded photo goes into the field photo, which each row overwrites. Contacts are
                // built with the shared avatarView, not with photo.
                InputStream in = ContactsContract.Contacts.openContactPhotoInputStream(
                        getActivity().getContentResolver(),
                        ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI,
                                contactId));

                // openContactPhotoInputStream returns null for a contact with no photo. In that
                // case photo keeps the value an earlier row set.
                if (in != null) {

                    Log.d("photo", "contact image is " + in);

                    Bitmap bit= BitmapFactory.decodeStream(in);
                    // The stream is closed straight after decoding, and a failure to close is
                    // ignored.
                    try { in.close(); } catch (IOException e) { }
                    photo = new BitmapDrawable(getResources(), bit );

                    Log.d("photo", "drawable photo is  " + photo);
                    Log.d("photo", "sample user " + bit.toString());


                }
                // A number already listed is skipped. Two contacts sharing one number therefore
                // give a single row, carrying the name read first.
                if (lstNumbers.contains(PhoneNumber)) {
                    Log.d("grade", "not working ..................");

                } else {


                    Log.d("grade", "working ..................");
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("phone", PhoneNumber);
                    hashMap.put("name", DisplayName);
                    lstContact.add(new Contact(DisplayName, PhoneNumber, avatarView));
                    // The number is recorded only when its Contact is added, so lstNumbers holds
                    // exactly one entry per Contact in lstContact.
                    lstNumbers.add(PhoneNumber);

                }

                if (PhoneNumber != null && PhoneNumber.trim().length() > 0 && !PhoneNumber.startsWith("0")) {


                    if (PhoneNumber.startsWith("+")) ;

                }
            }

            while (cr.moveToNext());

            count = 1;

        }
        // Reached for both empty and non-empty results, so the cursor is released either way.
        cr.close();

    }

    private IImageLoader imageLoader(String phone) {
        imageLoader = new PicassoLoader();
        imageLoader.loadImage(avatarView, "android.graphics.Bitmap@1bffea94", phone);
        return imageLoader;
    }
}
