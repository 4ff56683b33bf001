// Stand-in for the device's contacts database (authority "com.android.contacts"), which the host
// here lacks. It keeps what is inserted and answers queries with their selection applied:
// content://com.android.contacts/contacts holds display_name; data/emails, data/postals and
// data/phones hold contact_id and data1 and show the contact's display_name beside them.
// The host registers it (Robolectric.setupContentProvider); the app never names it.
package contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ContactsProviderStandIn extends ContentProvider {
  private SQLiteDatabase db;

  @Override
  public boolean onCreate() {
    db = SQLiteDatabase.create(null);
    db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT)");
    db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, contact_id INTEGER, kind TEXT,"
        + " data1 TEXT)");
    db.execSQL("CREATE VIEW data_view AS SELECT data._id AS _id, contact_id, kind, data1,"
        + " display_name FROM data JOIN contacts ON contacts._id = data.contact_id");
    return true;
  }

  private static boolean isContacts(Uri uri) {
    return "contacts".equals(uri.getPathSegments().get(0));
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
      String sortOrder) {
    if (isContacts(uri)) {
      return db.query("contacts", projection, selection, selectionArgs, null, null, sortOrder);
    }
    List<String> args = new ArrayList<>();
    args.add(uri.getLastPathSegment());
    if (selectionArgs != null) {
      args.addAll(Arrays.asList(selectionArgs));
    }
    String where = selection == null ? "kind = ?" : "kind = ? AND (" + selection + ")";
    return db.query("data_view", projection, where, args.toArray(new String[0]), null, null,
        sortOrder);
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    ContentValues row = new ContentValues(values);
    boolean contacts = isContacts(uri);
    if (!contacts) {
      row.put("kind", uri.getLastPathSegment());
    }
    return ContentUris.withAppendedId(uri, db.insert(contacts ? "contacts" : "data", null, row));
  }

  @Override
  public String getType(Uri uri) {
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
