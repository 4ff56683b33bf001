/*
 * Tests the My Files screen against files placed in a VCF folder under the public Downloads
 * directory. Before each test both external storage roots point at one fixed folder, and the VCF
 * folder is emptied and removed. Each test therefore starts from nothing and creates only the
 * files it needs. The screen is then started, and its rows are checked for listing, opening,
 * sharing through a chooser and deleting through each row's popup menu.
 */
package com.torretor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyFilesTest {
    // One device-like external storage for the run: FileProvider keeps its roots across tests.
    static final Path STORAGE = Paths.get("target/external-storage").toAbsolutePath();
    File vcfDir;
    MyFiles activity;

    @Before
    public void deviceLikeStorage() {
        // Both roots are set to one path, so the public Downloads directory resolves inside the
        // same tree on every run.
        ShadowEnvironment.setExternalStorageDirectory(STORAGE);
        ShadowEnvironment.setExternalStoragePublicDirectory(STORAGE);
        vcfDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "VCF");
        // listFiles returns null when the folder doesn't exist, as on a first run. Files are
        // deleted first because delete fails on a folder that isn't empty.
        File[] old = vcfDir.listFiles();
        for (File file : old == null ? new File[0] : old) {
            file.delete();
        }
        vcfDir.delete();
    }

    private File vcf(String name) throws Exception {
        vcfDir.mkdirs();
        File file = new File(vcfDir, name);
        file.createNewFile();
        // A fixed modification time gives the row's date text a known value to compare against.
        file.setLastModified(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2026-03-04 10:30").getTime());
        return file;
    }

    private ListView open() {
        // setupActivity takes the screen through create, start and resume, so its list is filled
        // before the test reads it.
        activity = Robolectric.setupActivity(MyFiles.class);
        return activity.findViewById(R.id.list_item);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsVcfFilesWithTheirDates() throws Exception {
        vcf("a.vcf");
        vcf("b.vcf");
        vcf("notes.txt");
        ListView list = open();

        assertEquals("My Files", activity.getSupportActionBar().getTitle());
        List<String> names = new ArrayList<>();
        // Rows are built through the adapter, because the ListView may have no laid-out children
        // here.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            names.add(text(row, R.id.file_names));
            // Only 16 characters are compared, the length of the yyyy-MM-dd HH:mm pattern, so
            // anything the row shows after the minutes is ignored.
            assertEquals("2026-03-04 10:30", text(row, R.id.date_time).substring(0, 16));
        }
        // Listing order isn't fixed, so the names are sorted before comparing. notes.txt must be
        // absent because it is not a .vcf file.
        names.sort(null);
        assertEquals(Arrays.asList("a.vcf", "b.vcf"), names);
        assertEquals(View.GONE, activity.findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void missingFolderShowsNoData() {
        ListView list = open();

        // With no VCF folder at all, the adapter is empty and the no-data view is shown.
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data).getVisibility());
    }

    private Uri uriOf(File file) {
        // Builds the content URI expected for a file: the app's authority, the vcf path and the
        // file name.
        return Uri.parse("content://com.torretor.app/vcf/" + file.getName());
    }

    @Test
    public void rowClickOpensTheFile() throws Exception {
        File file = vcf("a.vcf");
        ListView list = open();

        list.getAdapter().getView(0, null, list).performClick();

        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/x-vcard", view.getType());
        assertEquals(uriOf(file), view.getData());
    }

    private void chooseFromMenu(ListView list, int item) {
        // Only row 0 is used. Its more icon opens a popup, and the popup's listener is called
        // directly with the chosen item instead of tapping it.
        list.getAdapter().getView(0, null, list).findViewById(R.id.more_icon).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    }

    @Test
    public void menuSharesTheFile() throws Exception {
        File file = vcf("a.vcf");
        ListView list = open();

        chooseFromMenu(list, R.id.Share);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The actual send intent travels inside the chooser as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("text/x-vcard", send.getType());
        assertEquals(Arrays.asList(uriOf(file)), send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void menuDeletesTheFileAndItsRow() throws Exception {
        vcf("a.vcf");
        vcf("b.vcf");
        ListView list = open();
        // The first row's name is read before deleting, because directory order decides which file
        // row 0 holds.
        String first = text(list.getAdapter().getView(0, null, list), R.id.file_names);

        chooseFromMenu(list, R.id.Delete);

        assertFalse(new File(vcfDir, first).exists());
        // The count drops to 1 on the same adapter, so the row leaves the list's data as well as
        // the file leaving the disk.
        assertEquals(1, list.getAdapter().getCount());
    }
}
