/*
 * Drives the video tab screen under Robolectric against an in-memory media store seeded with one
 * video row and a thumbnail row linked to it by the video's id. Each test triggers the screen's
 * handlers, reads the activities it starts off the shadow activity, and answers them with
 * receiveResult, so the order of start, consume and reply matters. Results are checked in the
 * screen's fields, its latest dialog, the provider's rows and the thumbnail file on disk. The
 * preview screen and the file chooser are also built, from the tab's own intent or from plain
 * intents.
 */
package zalverio.farhad.mediaeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VedioTabActivityTest {
    /**
     * Path stored in the seeded row; handing back this exact string finds its tags, while the
     * unseeded path in videoWithoutRowOffersRetry gets an invalid-file dialog.
     */
    private static final String VIDEO = "/sdcard/Movies/trip.mp4";

    private ActivityController<VedioTabActivity> controller;
    private VedioTabActivity activity;
    private MediaStoreProvider media;
    private File thumbnail;

    @Before
    public void setUp() throws Exception {
        // Registers the stub provider under the authority "media", which the MediaStore uris use,
        // so the test and the screen's resolver reach the same tables.
        media = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        ContentValues video = new ContentValues();
        video.put(MediaStore.Video.Media.DATA, VIDEO);
        video.put(MediaStore.Video.Media.TITLE, "Trip");
        video.put(MediaStore.Video.Media.ARTIST, "Ana");
        video.put(MediaStore.Video.Media.DISPLAY_NAME, "trip.mp4");
        video.put(MediaStore.Video.Media.DESCRIPTION, "Summer");
        long id = ContentUris.parseId(media.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video));
        // writeImage creates the thumbs folder here, which is why the file chooser test sees
        // thumbs/ at the root.
        thumbnail = TestSupport.writeImage(new File(Environment.getExternalStorageDirectory(), "thumbs/trip.jpg"), 96, 72);
        ContentValues thumb = new ContentValues();
        thumb.put(MediaStore.Video.Thumbnails.DATA, thumbnail.getPath());
        thumb.put(MediaStore.Video.Thumbnails.VIDEO_ID, id);
        media.insert(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, thumb);

        // setup() runs create, start and resume before the grants on the next line, so the
        // permissions cover only the clicks made later in each test.
        controller = Robolectric.buildActivity(VedioTabActivity.class).setup();
        activity = controller.get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void assertChooserStarted() {
        // Takes and removes the oldest started-for-result entry, so a later call sees only
        // launches made after it.
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(4, chooser.requestCode);
        assertEquals(FileChooser.class.getName(), chooser.intent.getComponent().getClassName());
        assertTrue(chooser.intent.getBooleanExtra(Default.IS_VIDEO_KEY, false));
    }

    private void pick(String path) {
        activity.onBrowseButtonClicked(null);
        // Peeked first without removing it, because receiveResult below needs the started intent
        // while assertChooserStarted removes the entry.
        ShadowActivity.IntentForResult chooser = shadowOf(activity).peekNextStartedActivityForResult();
        assertChooserStarted();
        // The reply carries the chosen path in the absolute_path extra, the key the FileChooser
        // test reads from its result.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putExtra("absolute_path", path));
    }

    @Test
    public void pickedVideoFillsItsTagsAndThumbnail() {
        pick(VIDEO);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.editorView).getVisibility());
        assertEquals(VIDEO, text(R.id.videoLocationTextView));
        assertEquals("Trip", text(R.id.videoTitleEditText));
        assertEquals("Ana", text(R.id.videoArtistEditText));
        assertEquals("trip.mp4", text(R.id.videoDisplayEditText));
        assertEquals("Summer", text(R.id.videoDescriptionEditText));
        // Width 96 matches the image written in setUp, so the art shown is the seeded thumbnail
        // file.
        assertEquals(96, ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.albumArtImageView)).getDrawable()).getBitmap().getWidth());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.albumArtView).getVisibility());
    }

    @Test
    public void videoWithoutRowOffersRetry() {
        pick("/sdcard/Movies/unknown.mp4");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Invalid File", shadowOf(dialog).getTitle().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.editorView).getVisibility());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The alert dialog delivers its button click through a message on the main looper, so the
        // looper is idled before the relaunch is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertChooserStarted();
    }

    @Test
    public void saveUpdatesTheRowAndWritesTheCroppedArtOverTheThumbnail() throws Exception {
        pick(VIDEO);
        activity.onAlbumArtImageClicked(null);
        // Item 1 of the latest dialog leads to request code 1003; item 0 in the camera test leads
        // to 1002.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1003, gallery.requestCode);
        // A 40 by 40 image stands in for the gallery pick; its file uri must come back unchanged
        // as the crop's data.
        File art = TestSupport.writeImage(new File(Environment.getExternalStorageDirectory(), "art.jpg"), 40, 40);
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(art)));

        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1005, crop.requestCode);
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(Uri.fromFile(art), crop.intent.getData());
        // Both replies below are sent against this same crop intent, so each reaches the screen
        // with request code 1005.
        assertEquals(300, crop.intent.getIntExtra("outputX", 0));
        // A cropper that hands back extras but no bitmap leaves the art unset.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("cropped-rect", new Rect(0, 0, 300, 300)));
        assertEquals(null, ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.albumArtImageView)).getDrawable()).getBitmap());
        Bitmap cropped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // Only the data extra carries a bitmap; the screen shows it and the location field stays
        // on the picked video.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        assertEquals(VIDEO, text(R.id.videoLocationTextView));
        assertEquals(cropped, ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.albumArtImageView)).getDrawable()).getBitmap());

        ((EditText) activity.findViewById(R.id.videoTitleEditText)).setText("Trip 2");
        activity.onSaveButtonClicked(null);
        assertEquals("Video tags updated.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // No selection reads the only video row, the one seeded in setUp.
        Cursor row = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Video.Media.TITLE}, null, null, null);
        row.moveToFirst();
        assertEquals("Trip 2", row.getString(0));
        Bitmap written = BitmapFactory.decodeFile(thumbnail.getPath());
        // 512 by 384 is neither the 300 by 300 crop nor the seeded 96 by 72, so the save writes a
        // new image over the thumbnail path.
        assertEquals(512, written.getWidth());
        assertEquals(384, written.getHeight());
    }

    @Test
    public void cameraShotIsCroppedEvenWhenTheScreenIsRecreatedMeanwhile() {
        activity.onAlbumArtImageClicked(null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1002, capture.requestCode);
        // Recreating the activity before the camera replies checks that the new instance still
        // opens the crop on the shot; the reply has no data intent.
        activity = controller.recreate().get();
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1004, crop.requestCode);
        // The first file in Pictures/MediaEditor is taken as the shot the crop must open.
        File[] shots = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MediaEditor").listFiles();
        assertEquals(Uri.fromFile(shots[0]), crop.intent.getData());
    }

    @Test
    public void saveReportsWhenThereIsNothingToUpdate() {
        activity.onSaveButtonClicked(null);
        assertEquals("Please select a video first.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        pick(VIDEO);
        // A null selection removes every video row in the stub provider, so the picked path has no
        // row left when saving.
        activity.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null);
        activity.onSaveButtonClicked(null);
        assertEquals("No file was found to update.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void previewPlaysThePickedVideo() {
        pick(VIDEO);
        activity.onPreviewButtonClicked(null);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The thumb_path extra carries the seeded thumbnail row's path.
        assertEquals(thumbnail.getPath(), preview.getStringExtra("thumb_path"));

        VideoPreviewActivity player = Robolectric.buildActivity(VideoPreviewActivity.class, preview).setup().get();
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.video_view));
        assertEquals(VIDEO, video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    private String[] listed(FileChooser chooser) {
        ListView list = chooser.getListView();
        String[] names = new String[list.getAdapter().getCount()];
        for (int i = 0; i < names.length; i++) {
            // Folders appear with a trailing slash and the parent entry as "..".
            names[i] = (String) list.getAdapter().getItem(i);
        }
        return names;
    }

    @Test
    public void fileChooserListsMatchingFilesAndFoldersAndReturnsThePick() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        new File(root, "Movies").mkdirs();
        // The upper-case extension shows that trip.MKV is still listed as a video; notes.txt below
        // appears in neither mode.
        new File(root, "Movies/trip.MKV").createNewFile();
        new File(root, "clip.mp4").createNewFile();
        new File(root, "song.mp3").createNewFile();
        new File(root, "notes.txt").createNewFile();

        FileChooser audio = Robolectric.buildActivity(FileChooser.class).setup().get();
        // Without the video flag the chooser lists song.mp3 and not clip.mp4.
        assertEquals("[Movies/, song.mp3, thumbs/]", java.util.Arrays.toString(listed(audio)));

        FileChooser chooser = Robolectric.buildActivity(FileChooser.class, new Intent().putExtra(Default.IS_VIDEO_KEY, true)).setup().get();
        assertEquals("[Movies/, clip.mp4, thumbs/]", java.util.Arrays.toString(listed(chooser)));
        chooser.getListView().performItemClick(null, 0, 0);
        // Position 0 entered Movies/; inside it the list starts with "..", which the next click at
        // position 0 uses to go back to the root.
        assertEquals("[.., trip.MKV]", java.util.Arrays.toString(listed(chooser)));
        chooser.getListView().performItemClick(null, 0, 0);
        assertEquals("[Movies/, clip.mp4, thumbs/]", java.util.Arrays.toString(listed(chooser)));
        chooser.getListView().performItemClick(null, 0, 0);
        // Enters Movies/ again and picks trip.MKV, which finishes the chooser with RESULT_OK and
        // the file's absolute path.
        chooser.getListView().performItemClick(null, 1, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals(new File(root, "Movies/trip.MKV").getAbsolutePath(), shadowOf(chooser).getResultIntent().getStringExtra("absolute_path"));
        assertTrue(chooser.isFinishing());
    }
}
