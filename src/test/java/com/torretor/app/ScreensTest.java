/*
 * Covers three smaller screens: the success screen, the privacy policy web view and the vCard
 * displayer. The displayer is started with a file path in its selected_files extra. Its files are
 * written to a fresh temporary folder for each test.
 */
package com.torretor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import ads.InterstitialAd;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void successHidesActionBarAndBackFinishesWithInterstitial() {
        Successactivity activity = Robolectric.setupActivity(Successactivity.class);
        assertFalse(activity.getSupportActionBar().isShowing());
        // shown is a process-wide static counter, so the test compares against its value before
        // the click rather than against zero.
        int shown = InterstitialAd.shown;

        activity.findViewById(R.id.back).performClick();

        assertTrue(activity.isFinishing());
        // The back click is expected to request exactly one interstitial as well as finish the
        // screen.
        assertEquals(shown + 1, InterstitialAd.shown);
    }

    @Test
    public void policyLoadsPageWithJavaScript() {
        Policy activity = Robolectric.setupActivity(Policy.class);
        WebView web = activity.findViewById(R.id.webs);

        assertEquals("Privacy Policy", activity.getSupportActionBar().getTitle());
        // The page is checked through the URL the WebView last loaded, and the title through the
        // action bar.
        assertEquals("https://policy.example/home", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }

    private ListView display(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VCFDisplayerActivity.class)
                .putExtra("selected_files", path);
        return Robolectric.buildActivity(VCFDisplayerActivity.class, intent).setup().get()
                .findViewById(R.id.contact_list_view);
    }

    @Test
    public void displayerListsEachCardOrSaysTheFileIsMissing() throws Exception {
        File vcf = folder.newFile("two.vcf");
        Files.write(vcf.toPath(), ("BEGIN:VCARD\nVERSION:3.0\nFN:Ann Lee\nTEL:555-0101\nEND:VCARD\n"
                + "BEGIN:VCARD\nVERSION:3.0\nFN:Bob Ray\nTEL:555-0202\nEND:VCARD\n").getBytes());

        ListView list = display(vcf.getPath());
        assertEquals(2, list.getAdapter().getCount());
        // Each card becomes one item joining its FN and TEL values under Name and Phone labels, in
        // file order.
        assertEquals("Name: Ann Lee\nPhone: 555-0101", list.getAdapter().getItem(0));
        assertEquals("Name: Bob Ray\nPhone: 555-0202", list.getAdapter().getItem(1));

        // A path that doesn't exist gives an empty list and a toast instead of an exception.
        assertEquals(0, display(new File(folder.getRoot(), "none.vcf").getPath()).getAdapter().getCount());
        assertEquals("VCF file not found!", ShadowToast.getTextOfLatestToast());
    }
}
