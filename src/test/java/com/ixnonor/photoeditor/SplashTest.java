/*
 * Starts the app the way a launcher would: the manifest's launch intent is resolved, and its
 * activity class is built with Robolectric. The tests check the splash's name text and font and
 * that stored preferences are cleared. They also check that nothing starts after one second of
 * main-looper time but the editor does after two, and that destroying the splash first starts
 * nothing.
 */
package com.ixnonor.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TabHost;
import android.widget.TextView;

import com.ixnonor.utility.Default;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import zalverio.farhad.mediaeditor.R;

/**
 * The start: the launcher of the manifest, as Android resolves it, shows the splash and then the
 * editor. The README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @SuppressWarnings("unchecked")
    private ActivityController<Activity> launch() throws Exception {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher's class name is loaded by reflection, so the test follows whichever
        // activity the manifest names rather than a fixed class.
        Class<Activity> type = (Class<Activity>) Class.forName(launcher.getComponent().getClassName());
        return Robolectric.buildActivity(type, launcher).setup();
    }

    @Test
    public void launcherShowsSplashThenOpensEditorWithBothTabs() throws Exception {
        // Seeds a preference so the later emptiness check shows that the splash cleared it.
        app.getSharedPreferences(Default.PREFERENCE_NAME, 0).edit().putString("old", "value").commit();

        Activity splash = launch().get();
        // The launcher activity is this package's MainActivity, a different class from the
        // editor's MainActivity in the mediaeditor package.
        assertTrue(splash instanceof MainActivity);
        TextView name = (TextView) splash.findViewById(R.id.appNameTextView);
        assertEquals("Media Editor", name.getText().toString());
        assertEquals("fonts/AnglicanText.ttf", shadowOf(name.getTypeface()).getFontDescription().getFamilyName());
        assertTrue(app.getSharedPreferences(Default.PREFERENCE_NAME, 0).getAll().isEmpty());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent editorIntent = shadowOf(splash).getNextStartedActivity();
        assertEquals(zalverio.farhad.mediaeditor.MainActivity.class.getName(), editorIntent.getComponent().getClassName());

        zalverio.farhad.mediaeditor.MainActivity editor = Robolectric.buildActivity(zalverio.farhad.mediaeditor.MainActivity.class, editorIntent).setup().get();
        TabHost host = editor.getTabHost();
        // Each tab's content intent is read from its spec, looked up by tag.
        assertEquals(zalverio.farhad.mediaeditor.PhotoTabActivity.class.getName(), shadowOf(shadowOf(host).getSpecByTag("photo")).getContentAsIntent().getComponent().getClassName());
        assertEquals(zalverio.farhad.mediaeditor.VedioTabActivity.class.getName(), shadowOf(shadowOf(host).getSpecByTag("video")).getContentAsIntent().getComponent().getClassName());
        assertEquals("Photo", shadowOf(shadowOf(host).getSpecByTag("photo")).getIndicatorLabel());
    }

    @Test
    public void splashDestroyedBeforeItsTimerStartsNothing() throws Exception {
        ActivityController<Activity> controller = launch();
        // The splash is torn down before any delayed work runs; three seconds later, nothing may
        // have started.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
