/*
 * Robolectric test that the about screen's mail icon starts a chooser wrapping a mail to the
 * developer with a version subject, and that its credit line opens a web page through a view
 * intent.
 */
package zalverio.farhad.mediaeditor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void mailIconAndCreditLineStartTheirIntents() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();

        activity.findViewById(R.id.send_email).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent is carried in the chooser's EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("developer@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Media Editor v1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        activity.findViewById(R.id.powered_by).performClick();
        // getNextStartedActivity pops the queue, so this reads the second start.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://publisher.example", page.getDataString());
    }
}
