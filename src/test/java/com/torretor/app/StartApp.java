package com.torretor.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import contacts.ContactsProviderStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app here, where Robolectric is the host: it does the host's part (the contacts
 * database, two contacts, the READ_CONTACTS grant), starts MainActivity and prints its rows.
 * Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** The host's part: registers the contacts stand-in and grants READ_CONTACTS. */
    static void setUpHost() {
        Robolectric.setupContentProvider(ContactsProviderStandIn.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    /** Inserts a contact with one phone, email and postal address; returns its id. */
    static String addContact(String name, String phone, String email, String address) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues contact = new ContentValues();
        contact.put(ContactsContract.Contacts.DISPLAY_NAME, name);
        String id = resolver.insert(ContactsContract.Contacts.CONTENT_URI, contact).getLastPathSegment();
        addData(resolver, CommonDataKinds.Phone.CONTENT_URI, id, phone);
        addData(resolver, CommonDataKinds.Email.CONTENT_URI, id, email);
        addData(resolver, CommonDataKinds.StructuredPostal.CONTENT_URI, id, address);
        return id;
    }

    private static void addData(ContentResolver resolver, Uri uri, String id, String value) {
        ContentValues data = new ContentValues();
        data.put(ContactsContract.Data.CONTACT_ID, id);
        data.put(ContactsContract.Data.DATA1, value);
        resolver.insert(uri, data);
    }

    @Test
    public void start() {
        setUpHost();
        addContact("Ann Lee", "555-0101", "ann@example.com", "1 Main St");
        addContact("Bob Ray", "555-0202", "bob@example.com", "2 Oak Ave");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ListView list = activity.findViewById(R.id.contact_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            System.out.println(((TextView) row.findViewById(R.id.contact_name)).getText() + "  "
                    + ((TextView) row.findViewById(R.id.contact_number)).getText());
        }
    }
}
