/*
 * Robolectric tests of the audio preview screen, started with tag extras, cover art and a track
 * path that the shadow media player is told lasts 125 seconds. They check the shown tags, art and
 * times, and that play starts a position counter while a second click stops and resets it. They
 * also check that completion resets the screen and how the two players created are released.
 */
package zalverio.farhad.mediaeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AudioPreviewActivityTest {
    private static final String TRACK = "/sdcard/Music/song.mp3";

    /**
     * Shadows of every MediaPlayer created, in creation order, collected by the create listener
     * set in setUp.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private ActivityController<AudioPreviewActivity> controller;
    private AudioPreviewActivity activity;
    private ImageView button;

    @Before
    public void setUp() {
        // Registers a 125000 ms duration with no preparation delay for the track path, so the
        // screen shows 2:05 (125 s is 2 min 5 s).
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(TRACK), new ShadowMediaPlayer.MediaInfo(125000, 0));
        Intent intent = new Intent().putExtra("artist", "Ana").putExtra("track", "Song").putExtra("display_name", "song.mp3")
                .putExtra("composer", "Bo").putExtra("year", "2016").putExtra("genre", "Pop").putExtra("track_path", TRACK)
                .putExtra("img_data", Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888));
        // The listener must be set before the activity is built, so the players made while it
        // starts are recorded.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        controller = Robolectric.buildActivity(AudioPreviewActivity.class, intent).setup();
        activity = controller.get();
        button = (ImageView) activity.findViewById(R.id.start_stop_btn);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int icon() {
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTagsArtAndDuration() {
        assertEquals("Ana", text(R.id.artist_txt));
        assertEquals("Song", text(R.id.track_txt));
        assertEquals("Bo 2016", text(R.id.year_composer__txt));
        assertEquals("Pop", text(R.id.genre_txt));
        assertEquals("song.mp3", text(R.id.display_name_txt));
        assertEquals(30, ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.art_img)).getDrawable()).getBitmap().getWidth());
        assertEquals("2:05", text(R.id.durationTextView));
        assertEquals("0:00", text(R.id.currentPlayTextView));
        // Idling runs the main thread's posted work before the ad view's visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void clickPlaysAndCountsThenSecondClickStops() throws Exception {
        button.performClick();
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_action_stop, icon());
        // Polls up to 100 times, sleeping 50 ms and idling the main looper each time, until the
        // shown position leaves 0:00.
        for (int i = 0; i < 100 && text(R.id.currentPlayTextView).equals("0:00"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("0:01", text(R.id.currentPlayTextView));

        button.performClick();
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_action_play, icon());
        assertEquals("0:00", text(R.id.currentPlayTextView));
    }

    @Test
    public void completionResetsThePlayer() {
        button.performClick();
        // Advancing the looper past the 125 s length lets the player complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(126));
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_action_play, icon());
        assertEquals("0:00", text(R.id.currentPlayTextView));
        assertEquals(0, ((android.widget.SeekBar) activity.findViewById(R.id.seek_bar)).getProgress());
    }

    @Test
    public void durationReaderAtOnceAndPlayerOnLeavingAreReleased() {
        // Setup creates two players. The second, used only for the duration, is already released
        // (END); the first, the playback player, reaches END only after the screen is destroyed.
        assertEquals(2, players.size());
        assertEquals(ShadowMediaPlayer.State.END, players.get(1).getState());
        button.performClick();
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }
}
