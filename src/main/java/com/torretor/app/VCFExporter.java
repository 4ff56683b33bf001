/*
 * Exports the chosen contacts to one vCard file in the background while a blocking progress dialog
 * is shown. exportContactsToVCF shows the dialog and starts ExportTask. doInBackground looks up
 * each contact id in the contacts provider, builds vCard 3.0 text in memory and writes it to
 * Download/VCF/<filename>.vcf, the folder MyFiles lists. onPostExecute runs on the main thread: it
 * dismisses the dialog if the activity still exists, then either opens Successactivity and
 * finishes the calling activity or shows a failure toast.
 */
package com.torretor.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.ContactsContract;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class VCFExporter {

    /**
     * context reads the contacts and starts the next screen, while activity is the one finished on
     * success; filename comes without an extension, and .vcf is added when the file is written.
     */
    public void exportContactsToVCF(Activity activity, Context context, String[] contactIds, String filename) {
        // Show progress dialog
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Exporting contacts, please wait...");
        // Not cancelable, so only onPostExecute takes it down.
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Execute the export task in the background
        new ExportTask(activity, context, contactIds, filename, progressDialog).execute();
    }

    private static class ExportTask extends AsyncTask<Void, Void, Boolean> {
        private final Activity activity;
        private final Context context;
        private final String[] contactIds;
        private final String filename;
        private final ProgressDialog progressDialog;
        private String filePath;

        public ExportTask(Activity activity, Context context, String[] contactIds, String filename, ProgressDialog progressDialog) {
            this.activity = activity;
            this.context = context;
            this.contactIds = contactIds;
            this.filename = filename;
            this.progressDialog = progressDialog;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            StringBuilder vcfBuilder = new StringBuilder();
            ContentResolver contentResolver = context.getContentResolver();

            // An id with no matching contact adds no card; the file is still written, and if no id
            // matches it is empty.
            for (String contactId : contactIds) {
                try (Cursor cursor = contentResolver.query(
                        ContactsContract.Contacts.CONTENT_URI,
                        null,
                        ContactsContract.Contacts._ID + " = ?",
                        new String[]{contactId},
                        null)) {

                    if (cursor != null && cursor.moveToFirst()) {
                        String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        vcfBuilder.append("BEGIN:VCARD\n");
                        vcfBuilder.append("VERSION:3.0\n");
                        vcfBuilder.append("FN:").append(name).append("\n");

                        // Fetch emails
                        try (Cursor emails = contentResolver.query(
                                ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                                new String[]{contactId},
                                null)) {

                            // The cursor is never advanced, so a contact with three emails gets
                            // one EMAIL line; the address query below likewise uses only its first
                            // row.
                            if (emails != null && emails.moveToFirst()) {
                                String emailAddress = emails.getString(emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                                vcfBuilder.append("EMAIL:").append(emailAddress).append("\n");
                            }
                        }
                        // Fetch address
                        try (Cursor addresses = contentResolver.query(
                                ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID + " = ?",
                                new String[]{contactId},
                                null)) {

                            if (addresses != null && addresses.moveToFirst()) {
                                String address = addresses.getString(addresses.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS));
                                // A vCard line holds no raw line break: each one is written as \n.
                                vcfBuilder.append("ADR:").append(address.replaceAll("\r?\n", "\\\\n")).append("\n");
                            }
                        }


                        vcfBuilder.append("END:VCARD\n");
                    }
                }
            }

            // Save the VCF file
            File vcfDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "VCF");
            if (!vcfDir.exists()) {
                vcfDir.mkdirs();
            }

            // An existing file with this name is truncated and overwritten; if the folder could
            // not be made, the stream constructor throws IOException and the task reports failure.
            File vcfFile = new File(vcfDir, filename + ".vcf");
            try (FileOutputStream fos = new FileOutputStream(vcfFile)) {
                // getBytes encodes with the platform default charset.
                fos.write(vcfBuilder.toString().getBytes());
                filePath = vcfFile.getAbsolutePath();  // Store the file path
                return true;
            } catch (IOException e) {
                Log.e("VCFExporter", "Error writing VCF file", e);
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // Once the activity is destroyed (a rotation, or Back), its dialog went with its window
            // and dismissing it would throw.
            if (!activity.isDestroyed()) {
                progressDialog.dismiss();
            }
            // The success screen starts before this activity finishes, so Back from it does not
            // lead back to the export screen.
            if (success) {
   // If the VCF file is successfully created, open the success screen
    Intent intent = new Intent(context, Successactivity.class);
    context.startActivity(intent);
    activity.finish();


            } else {
                // On failure the calling activity stays open and only a toast is shown.
                Toast.makeText(context, "Failed to create VCF file", Toast.LENGTH_SHORT).show();
            }
        }

    }
}
