/*
 * Drives MainActivity end to end over two inserted contacts: checking rows, exporting through the
 * name dialog and reading the vCard file that is written. The @Before step registers the contacts
 * provider, grants READ_CONTACTS and adds the contacts before setup, so onCreate loads them at
 * once. AsyncTask work normally runs inline. One test instead holds that work back until the
 * activity has been destroyed.
 */
package com.torretor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.view.WindowManagerGlobal;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    ActivityController<MainActivity> controller;
    MainActivity activity;
    ListView list;

    @Before
    public void start() {
        StartApp.setUpHost();
        StartApp.addContact("Ann Lee", "555-0101", "ann@example.com", "1 Main St\nSpringfield");
        StartApp.addContact("Bob Ray", "555-0202", "bob@example.com", "2 Oak Ave");
        // Queued AsyncTask work runs on the calling thread, so the file exists as soon as exportAs
        // returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.contact_list);
    }

    private void exportAs(String name) {
        activity.findViewById(R.id.export).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.text_input_edit_text)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the export posted back, such as starting the next
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private File exported(String name) {
        // Gives the path the export is expected to write to: a VCF folder under the public
        // Downloads directory, with .vcf added to the typed name.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "VCF/" + name + ".vcf");
    }

    @Test
    public void listsContactsAndExportsTheCheckedOne() throws Exception {
        assertEquals(2, list.getAdapter().getCount());
        TextView bob = list.getAdapter().getView(1, null, list).findViewById(R.id.contact_name);
        assertEquals("Bob Ray", bob.getText().toString());
        // Row 0 is Ann because the query sorts by display name.
        CheckBox annBox = list.getAdapter().getView(0, null, list).findViewById(R.id.contact_checkbox);
        annBox.performClick();

        exportAs("friends");

        // The expected card holds the name, email and address but no TEL line, and the address's
        // line break is written as a literal backslash-n.
        assertEquals("BEGIN:VCARD\nVERSION:3.0\nFN:Ann Lee\nEMAIL:ann@example.com\nADR:1 Main St\\nSpringfield\nEND:VCARD\n",
                new String(Files.readAllBytes(exported("friends").toPath())));
        assertEquals(Successactivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exportEndingAfterTheScreenIsGoneStillShowsSuccess() {
        List<Runnable> running = new ArrayList<>();
        // Queued tasks are collected instead of run, so the export's background step is still
        // pending when the screen is destroyed.
        ShadowPausedAsyncTask.overrideExecutor(running::add);
        exportAs("later");
        controller.pause().stop().destroy();
        // What the device does at destroy: the activity's windows, its dialogs among them, go.
        WindowManagerGlobal.getInstance().closeAll(activity.getActivityToken(), "MainActivity", "Activity");

        // The background work runs only now, after destroy, and its posted result follows when the
        // looper idles.
        running.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(exported("later").exists());
        assertEquals(Successactivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyNameExportsNothing() {
        exportAs("");

        // An empty name would map to VCF/.vcf, so that file's absence shows nothing was written.
        assertFalse(exported("").exists());
        assertEquals("Enter a file name", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
