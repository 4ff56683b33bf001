/*
 * Builds the start screen: a list of the phone entries in the device's contacts, each row with a
 * checkbox, plus buttons for export, My Files and the privacy policy. onCreate wires the buttons,
 * then either loads the contacts at once or asks for READ_CONTACTS; in the second case
 * onRequestPermissionsResult loads them once the grant arrives. The list adapter reads rows from
 * contacts and records checked contact ids in checkedIds. The export dialog hands those ids to
 * VCFExporter, in the order they were checked, under the name the user types.
 */
package com.torretor.app;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.torretor.app.databinding.DialogInputLayoutBinding;
import com.torretor.app.databinding.ListItemContactBinding;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The start: lists the device's contacts with a checkbox each, exports the checked ones to a .vcf
 * file named in a dialog, and leads to My Files and the privacy policy.
 */
public class MainActivity extends BaseActivity {
    ListView contactList;
    /**
     * Each entry is {contact id, display name, number}, in the order the query returns them.
     */
    ArrayList<String[]> contacts = new ArrayList<>();
    /**
     * Holds contact ids, not row positions, so a checked state survives rows being rebuilt as the
     * list scrolls. A contact with two numbers has two rows, and those rows share one checked
     * state. Insertion order sets the order in which ids reach the exporter.
     */
    Set<String> checkedIds = new LinkedHashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        contactList = findViewById(R.id.contact_list);
        findViewById(R.id.export).setOnClickListener(v -> showExportDialog());
        findViewById(R.id.my_files).setOnClickListener(v -> startActivity(new Intent(this, MyFiles.class)));
        findViewById(R.id.privacy_policy).setOnClickListener(v -> startActivity(new Intent(this, Policy.class)));

        // Without the grant the list has no adapter until the user answers the request.
        if (checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because only one permission is asked for; a denial
        // leaves the list empty.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        }
    }

    /** One row per phone entry: its contact's id, name and number. */
    void loadContacts() {
        contacts.clear();
        // The Phone table yields one row per number, sorted by display name, so a contact with no
        // number never appears.
        try (Cursor cursor = getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)) {
            // The null check covers a provider that returns no cursor; try-with-resources skips
            // closing a null resource.
            while (cursor != null && cursor.moveToNext()) {
                contacts.add(new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2)});
            }
        }
        // A new adapter is set after each load rather than notifying an old one.
        contactList.setAdapter(new ContactsAdapter());
    }

    /** Asks for the file name; OK exports the checked contacts under it. */
    void showExportDialog() {
        DialogInputLayoutBinding binding = DialogInputLayoutBinding.inflate(getLayoutInflater());
        new AlertDialog.Builder(this)
                .setTitle(R.string.export)
                .setView(binding.getRoot())
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Trimming means a name made only of spaces counts as empty.
                    String name = String.valueOf(binding.textInputEditText.getText()).trim();
                    if (name.isEmpty()) {
                        // The dialog still closes, since AlertDialog dismisses on a button click,
                        // so the user must open it again.
                        Toast.makeText(this, "Enter a file name", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The set is copied to an array at click time, so boxes checked later don't
                    // change this export.
                    new VCFExporter().exportContactsToVCF(this, this, checkedIds.toArray(new String[0]), name);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private class ContactsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return contacts.size();
        }

        @Override
        public Object getItem(int i) {
            return contacts.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ListItemContactBinding row = ListItemContactBinding.inflate(getLayoutInflater(), parent, false);
            String[] contact = contacts.get(position);
            row.contactName.setText(contact[1]);
            row.contactNumber.setText(contact[2]);
            // The checked state is set before the listener is attached, so this call doesn't write
            // back into checkedIds.
            row.contactCheckbox.setChecked(checkedIds.contains(contact[0]));
            row.contactCheckbox.setOnCheckedChangeListener((button, checked) -> {
                if (checked) {
                    checkedIds.add(contact[0]);
                } else {
                    checkedIds.remove(contact[0]);
                }
            });
            return row.getRoot();
        }
    }
}
