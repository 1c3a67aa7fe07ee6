/*
 * Robolectric tests of the photo tab, with MediaStoreProvider registered under the media
 * authority. The tests load a photo from the camera or the gallery, resize it by presets or by a
 * custom size dialog, and save it as a JPEG. They also drive the camera permission request and the
 * sheet that the back button toggles. Camera shots go through a real file in the pictures folder,
 * which the test fills before delivering the result.
 */
package zalverio.farhad.mediaeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixnonor.photoeditor.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PhotoTabActivityTest {
    private ActivityController<PhotoTabActivity> controller;
    private PhotoTabActivity activity;
    private MediaStoreProvider media;

    @Before
    public void setUp() {
        // Registers MediaStoreProvider for the "media" authority, so media store queries and
        // inserts in these tests reach it.
        media = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        controller = Robolectric.buildActivity(PhotoTabActivity.class).setup();
        activity = controller.get();
    }

    private void grant(String permission) {
        // The grant goes through the application shadow, so the activity's permission checks pass
        // from then on.
        shadowOf(activity.getApplication()).grantPermissions(permission);
    }

    private AlertDialog latestAlert() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private Bitmap shownBitmap() {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.photo_image_view)).getDrawable()).getBitmap();
    }

    private void select(int position) {
        ((Spinner) activity.findViewById(R.id.resize_spinner)).setSelection(position);
        // Idles the main looper so the work that follows the selection runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void clickOk() {
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Camera shot through the browse dialog: the photo is written where the camera was told to.
    private File loadCameraPhoto(boolean recreated) throws Exception {
        grant(Manifest.permission.CAMERA);
        activity.onBrowseButtonClicked(null);
        // Item 0 of the browse dialog is Camera.
        shadowOf(latestAlert()).clickOnItem(0);
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // Exactly one file is expected in the pictures MediaEditor folder; the test writes a 400
        // by 300 image into it, as the camera would.
        File[] shots = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MediaEditor").listFiles();
        assertEquals(1, shots.length);
        File photo = TestSupport.writeImage(shots[0], 400, 300);
        if (recreated) {
            // The camera can outlast this screen, which then comes back from its saved state.
            activity = controller.recreate().get();
        }
        // The result carries no data, so the photo's path has to come from the tab itself,
        // restored from saved state in the recreated case.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        return photo;
    }

    @Test
    public void browseAsksForCameraThenOffersCameraAndGallery() {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.adLayout).getVisibility());

        activity.findViewById(R.id.welcomeBrowseButton).performClick();
        // Without the camera permission, the browse click only requests it, with code 102, and
        // shows no dialog.
        assertEquals(102, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertNull(latestAlert());

        grant(Manifest.permission.CAMERA);
        // The grant result is delivered by hand; only then does the Camera and Gallery list
        // appear.
        activity.onRequestPermissionsResult(102, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Camera", latestAlert().getListView().getAdapter().getItem(0));
        assertEquals("Gallery", latestAlert().getListView().getAdapter().getItem(1));
    }

    @Test
    public void cameraAndGalleryResultsLoadThePhoto() throws Exception {
        File photo = loadCameraPhoto(true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.editorView).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.welcomeView).getVisibility());
        assertEquals(photo.getPath(), ((TextView) activity.findViewById(R.id.photo_location_txt)).getText().toString());
        assertEquals(400, shownBitmap().getWidth());

        // Writes a gallery image and inserts its path into the media provider, and the returned
        // row id is then used to build a documents-provider uri.
        File picked = TestSupport.writeImage(new File(Environment.getExternalStorageDirectory(), "DCIM/picked.jpg"), 300, 200);
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, picked.getPath());
        long id = ContentUris.parseId(media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row));
        activity.onBrowseButtonClicked(null);
        shadowOf(latestAlert()).clickOnItem(1);
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri document = Uri.parse("content://com.android.providers.media.documents/document/image%3A" + id);
        // The document uri must resolve through its id to the inserted row's DATA path.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(document));
        assertEquals(picked.getPath(), ((TextView) activity.findViewById(R.id.photo_location_txt)).getText().toString());
        assertEquals(300, shownBitmap().getWidth());

        // A uri that is not a document uri is looked up as it is, else gives its own path.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(photo.getPath(), ((TextView) activity.findViewById(R.id.photo_location_txt)).getText().toString());
        // Here the lookup finds the inserted row, so the DATA path wins over the uri's own path.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)));
        assertEquals(picked.getPath(), ((TextView) activity.findViewById(R.id.photo_location_txt)).getText().toString());
    }

    @Test
    public void resizeWithoutPhotoAlertsAndGoesBackToPlaceholder() {
        select(3);
        assertEquals("Browse Photo For Editing..", shadowOf(latestAlert()).getMessage().toString());
        // Position 3 without a loaded photo alerts and puts the spinner back on placeholder 0.
        assertEquals(0, ((Spinner) activity.findViewById(R.id.resize_spinner)).getSelectedItemPosition());
    }

    @Test
    public void presetsAndCustomSizeResizeThePhoto() throws Exception {
        loadCameraPhoto(false);
        select(2);
        // Preset 2 turns the 400 by 300 photo into 851 by 315, so a preset sets both sides
        // regardless of the aspect ratio.
        assertEquals(851, shownBitmap().getWidth());
        assertEquals(315, shownBitmap().getHeight());

        // Position 11 opens the custom-size dialog; OK with empty fields leaves the photo at 851
        // wide and returns the spinner to 0.
        select(11);
        clickOk();
        assertEquals(851, shownBitmap().getWidth());
        assertEquals(0, ((Spinner) activity.findViewById(R.id.resize_spinner)).getSelectedItemPosition());

        select(11);
        // The dialog's view holds the width and height fields as children 0 and 1.
        ViewGroup fields = (ViewGroup) shadowOf(latestAlert()).getView();
        ((EditText) fields.getChildAt(0)).setText("120");
        ((EditText) fields.getChildAt(1)).setText("90");
        clickOk();
        assertEquals(120, shownBitmap().getWidth());
        assertEquals(90, shownBitmap().getHeight());

        // Zero is no size: the photo stays as it was.
        select(11);
        fields = (ViewGroup) shadowOf(latestAlert()).getView();
        ((EditText) fields.getChildAt(0)).setText("0");
        ((EditText) fields.getChildAt(1)).setText("90");
        clickOk();
        assertEquals(120, shownBitmap().getWidth());
    }

    @Test
    public void saveNeedsAResizeThenWritesTheJpeg() throws Exception {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        loadCameraPhoto(false);
        activity.onSaveButtonClicked(null);
        // Saving before any resize only alerts.
        assertEquals("Please Resize Photo, Then Save", shadowOf(latestAlert()).getMessage().toString());

        // Preset 1 and then save: one file is expected in MediaEditor at the storage root, named
        // after the preset and followed by digit groups.
        select(1);
        activity.onSaveButtonClicked(null);
        File[] saved = new File(Environment.getExternalStorageDirectory(), "MediaEditor").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("FacebookProfilePicture\\d{4}(_\\d\\d){5}\\.jpg"));
        assertEquals("Saved file location:" + saved[0].getAbsolutePath(), shadowOf(latestAlert()).getMessage().toString());
        // Decoding the file back shows that the resized bitmap, 180 wide, was written rather than
        // the 400-wide original.
        assertEquals(180, android.graphics.BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
    }

    private void clickSheet(int index) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet's content holds one group of entry views; index picks the entry within it.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0);
        buttons.getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backTogglesTheSheetWhoseEntriesStartSettingsAndRating() {
        // Back opens the sheet when it is hidden and closes it when it is shown.
        activity.onBackPressed();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!sheet.isShowing());

        activity.onBackPressed();
        // Entry 2 starts settings and closes the sheet.
        clickSheet(2);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        String page = "http://play.google.com/store/apps/details?id=zalverio.farhad.mediaeditor";
        TestSupport.onlyBrowserFor(page);
        activity.onBackPressed();
        // After TestSupport.onlyBrowserFor(page), entry 1 is expected to open the app's web store
        // page.
        clickSheet(1);
        assertEquals(page, shadowOf(activity).getNextStartedActivity().getDataString());

        // Cancel closes the sheet, so the next back opens a new one.
        activity.onBackPressed();
        clickSheet(3);
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
