/*
 * Reads one vCard file, whose path comes in the intent extra selected_files, and lists each
 * contact in it as a text row. onCreate checks that the path is non-empty and the file exists, and
 * lets parseVCFFile append one entry per card to contactList. Only then does it attach an
 * ArrayAdapter over that list, so the rows appear in one pass. A missing file shows a toast and
 * leaves the list empty.
 */
package com.torretor.app;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ezvcard.VCard;
import ezvcard.io.text.VCardReader;
import ezvcard.property.Address;
import ezvcard.property.Email;
import ezvcard.property.Telephone;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

public class VCFDisplayerActivity extends AppCompatActivity {
    /**
     * Replaced by the extra; if that key is absent, getString returns null, which the check below
     * treats like an empty path.
     */
    String selected_files  = "";
    ArrayAdapter<String> adapter;
    ListView listView;
    List<String> contactList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vcfdisplayer);

        // Get the data from intent
         selected_files = getIntent().getExtras().getString("selected_files");


        // Initialize listView and contactList
        listView = findViewById(R.id.contact_list_view);
         // Created before parsing because parseVCFFile appends to it, and created even when
         // nothing is parsed so the adapter always gets a list.
         contactList = new ArrayList<>();

// Check if selected_files is not null and not empty before proceeding
        if (selected_files != null && !selected_files.isEmpty()) {
            // Check if the VCF file exists
            File vcfFile = new File(selected_files);
            if (vcfFile.exists()) {
                // Parse the VCF file
                parseVCFFile(vcfFile);
            } else {
                Toast.makeText(this, "VCF file not found!", Toast.LENGTH_SHORT).show();
            }
        }


        // Set adapter to the list view
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, contactList);
        listView.setAdapter(adapter);
    }

    /**
     * Reads cards one at a time until readNext returns null, turning each into one string in
     * contactList. An exception ends the loop with a toast, but cards already added stay listed,
     * and the reader is closed in finally in both cases.
     */
    private void parseVCFFile(File vcfFile) {
        VCardReader reader = null;
        try {
            reader = new VCardReader(new FileReader(vcfFile));
            VCard vcard;

            // Loop through all vCards in the file
            while ((vcard = reader.readNext()) != null) {
                // Extract full name
                String fullName = vcard.getFormattedName() != null
                        ? vcard.getFormattedName().getValue()
                        : "Unknown Name";

                // Extract phone numbers
                List<String> phoneNumbers = new ArrayList<>();
                for (Telephone phone : vcard.getTelephoneNumbers()) {
                    phoneNumbers.add(phone.getText());
                }

                // Extract email addresses
                List<String> emailAddresses = new ArrayList<>();
                for (Email email : vcard.getEmails()) {
                    emailAddresses.add(email.getValue());
                }

                // Extract addresses
                List<String> addresses = new ArrayList<>();
                for (Address address : vcard.getAddresses()) {
                    // Each present part but the country is followed by a comma and a space: street
                    // 1 Main St and locality Springfield alone give "1 Main St, Springfield, ",
                    // which trim turns into "1 Main St, Springfield,".
                    String addr = "";
                    if (address.getStreetAddress() != null) {
                        addr += address.getStreetAddress() + ", ";
                    }
                    if (address.getLocality() != null) {
                        addr += address.getLocality() + ", ";
                    }
                    if (address.getRegion() != null) {
                        addr += address.getRegion() + ", ";
                    }
                    if (address.getPostalCode() != null) {
                        addr += address.getPostalCode() + ", ";
                    }
                    if (address.getCountry() != null) {
                        addr += address.getCountry();
                    }
                    addresses.add(addr.trim());
                }

                // Extract fax numbers
                List<String> faxNumbers = new ArrayList<>();
                vcard.getTelephoneNumbers().stream()
                        .filter(phone -> phone.getTypes().contains("fax"))
                        .forEach(phone -> faxNumbers.add(phone.getText()));

                // Prepare contact details
                StringBuilder contactDetails = new StringBuilder();
                // Example: a card named Ann with numbers 111 and 222 becomes "Name: Ann" and
                // "Phone: 111, 222" on two lines; the Phone line is left out when there are no
                // numbers.
                contactDetails.append("Name: ").append(fullName).append("\n");

                if (!phoneNumbers.isEmpty()) {
                    contactDetails.append("Phone: ").append(String.join(", ", phoneNumbers)).append("\n");
                }

               

                // Add the detailed contact to the list
                contactList.add(contactDetails.toString().trim());
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Error reading VCF file!", Toast.LENGTH_SHORT).show();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


}
