/*
 * Robolectric tests of the settings list. They cover its five rows in order, the dialogs opened by
 * About and Acknowledgement, the store search with a web fallback, the feedback mail chooser, and
 * the home button finishing the screen.
 */
package com.ixnonor.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import zalverio.farhad.mediaeditor.R;
import zalverio.farhad.mediaeditor.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private SettingsActivity activity;
    private ListView list;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        list = (ListView) activity.findViewById(R.id.settingsListView);
    }

    /**
     * Checks the newest alert dialog's title exactly, but only the start of its message.
     */
    private void assertDialog(String title, String message) {
        assertEquals(title, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith(message));
    }

    @Test
    public void rowsInOrderAndAboutAndAcknowledgementDialogs() {
        String[] rows = {"About", "More Apps", "Feedback", "Acknowledgement", "Media Editor v3.0"};
        assertEquals(rows.length, list.getAdapter().getCount());
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i], list.getAdapter().getItem(i));
        }
        list.performItemClick(null, 0, 0);
        assertDialog("About", "Media Editor v3.0\nResize");
        list.performItemClick(null, 3, 0);
        assertDialog("Acknowledgement", "Thanks");
    }

    @Test
    public void moreOpensTheStoreSearchOrElseTheWebPage() {
        list.performItemClick(null, 1, 0);
        // The first click is expected to start the store-scheme search uri.
        assertEquals("market://search?q=pub:ExampleStudio", shadowOf(activity).getNextStartedActivity().getDataString());

        String page = "http://play.google.com/store/search?q=pub:ExampleStudio";
        // After TestSupport.onlyBrowserFor(page), the same click is expected to open the web page
        // instead, the fallback the test name describes.
        TestSupport.onlyBrowserFor(page);
        list.performItemClick(null, 1, 0);
        assertEquals(page, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void feedbackStartsAMailChooserAndUpFinishes() {
        list.performItemClick(null, 2, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent itself travels inside the chooser's EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Media Editor v3.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // Home in the action bar is expected to finish the screen.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
