/*
 * Edits the tags of one video in the device media library. The browse button opens a file chooser;
 * its result path is looked up in MediaStore, and the editor fields and the thumbnail preview are
 * filled from that row. Save writes the edited title, display name, artist and description back to
 * the same row, and writes any new album art over the thumbnail file found at load. New art comes
 * from the camera or the gallery followed by a crop step; before those apps start, the current
 * paths go to shared preferences, and every image result reads them back. Each action first passes
 * a runtime permission check, and a granted write or camera permission restarts the browse or art
 * flow.
 */
package zalverio.farhad.mediaeditor;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.actionsheet.ActionSheet;
import com.ixnonor.photoeditor.SettingsActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class VedioTabActivity extends AppCompatActivity implements ActionSheet.ActionSheetListener {

    /**
     * path is the video file path from the chooser and is the match value when saving;
     * thumb_img_path and real_img_path are both set to the thumbnail file found for the video, and
     * real_img_path is the file that save overwrites. Only thumb_img_path starts as ""; the other
     * two stay null until a video loads or clearVideoTagInfo runs.
     */
    private String path, real_img_path, thumb_img_path = "";
    private RelativeLayout welcomeView, editorView, albumArtView; // albumArtView is album art frame layout
    private TextView welcomeTextView, videoLocationTextView;
    private Button welcomeBrowseButton;
    private EditText videoTitleEditText, videoDescriptionEditText;
    private EditText videoDisplayEditText, videoArtistEditText;
    private ImageView albumArtImageView;

    /**
     * Kept so that a second back press can dismiss the sheet; the flag is set when it is shown and
     * cleared in onDismiss.
     */
    private ActionSheet actionSheet;
    private Boolean isActionSheetShowing;

    /**
     * Set only from a crop result and cleared when a new video loads; when it is non-null, save
     * writes it to real_img_path.
     */
    private Bitmap mBitmap;  // album art image
    /**
     * Output target given to the camera, then handed to the crop step; it is kept in the instance
     * state across recreation.
     */
    private Uri vPhotoFileUri;  // uri for captured image


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vedio_tab);

        welcomeView = (RelativeLayout) findViewById(R.id.welcomeView);
        editorView = (RelativeLayout) findViewById(R.id.editorView);
        albumArtView = (RelativeLayout) findViewById(R.id.albumArtView);
        welcomeTextView = (TextView) findViewById(R.id.welcomeTextView);
        welcomeBrowseButton = (Button) findViewById(R.id.welcomeBrowseButton);
        albumArtImageView = (ImageView) findViewById(R.id.albumArtImageView);
        videoLocationTextView = (TextView) findViewById(R.id.videoLocationTextView);

        videoTitleEditText = (EditText) findViewById(R.id.videoTitleEditText);
        videoDescriptionEditText = (EditText) findViewById(R.id.videoDescriptionEditText);
        videoDisplayEditText = (EditText) findViewById(R.id.videoDisplayEditText);
        videoArtistEditText = (EditText) findViewById(R.id.videoArtistEditText);


        // Has to be set here because onBackPressed unboxes it, and unboxing a null Boolean throws.
        isActionSheetShowing = false;

        // The camera may outlast this screen: the uri it writes to comes back with the saved state.
        if (savedInstanceState != null) {
            vPhotoFileUri = savedInstanceState.getParcelable("vPhotoFileUri");
        }

        // Button width can only be matched to the text width after the first layout pass, so this
        // registers a one-shot listener.
        updateWelcomeViewBrowseButton();
        // Starts on the welcome screen with the editor hidden until a video is chosen.
        updateView(false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key has to match the one read back in onCreate.
        outState.putParcelable("vPhotoFileUri", vPhotoFileUri);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Code 4 is the FileChooser launch from the browse button and the retry dialog; the
        // chooser returns the chosen file in the "absolute_path" extra.
        if (requestCode == 4 && resultCode == RESULT_OK) {
            //Fill Textfields
            String filterVideo = MediaStore.Video.Media.DATA + " LIKE ?";
            String[] selectionArgsVideo = {intent.getStringExtra("absolute_path")};
            // Order matters: the reads below use index 1 title, 2 artist, 3 display name, 4 _ID
            // and 5 description.
            String[] projection = {
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.TITLE,
                    MediaStore.Video.Media.ARTIST,
                    MediaStore.Video.Media.DISPLAY_NAME,
                    MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.DESCRIPTION

            };
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            final Cursor cr = getContentResolver().query(uri, projection, filterVideo, selectionArgsVideo, null);
            // No row means MediaStore has no video entry at that path, so the retry dialog is
            // offered instead of the editor.
            if (cr.getCount() > 0 && cr.moveToFirst()) {

                // Clearing first drops the art bitmap and thumbnail paths of the previous video,
                // so a later save cannot write old art over the new video's thumbnail.
                clearVideoTagInfo(); //clear all editable data

                updateView(true);

                path = intent.getStringExtra("absolute_path");

                videoLocationTextView.setText(path);

                videoTitleEditText.setText(cr.getString(1));
                videoArtistEditText.setText(cr.getString(2));
                videoDisplayEditText.setText(cr.getString(3));
                videoDescriptionEditText.setText(cr.getString(5));
                // The row _ID is the key used to look up the matching thumbnail row.
                String vedio_id = cr.getString(4);

                String[] ProjectionPhotos = {MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Thumbnails.VIDEO_ID};
                Uri uriPhotos = MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI;
                String[] selectionArgsPhotos = {vedio_id};
                String mSelectionClausePhotos;

                mSelectionClausePhotos = MediaStore.Video.Thumbnails.VIDEO_ID + "=?";
                Cursor cur = getContentResolver().query(uriPhotos, ProjectionPhotos, mSelectionClausePhotos, selectionArgsPhotos, null);

                // With no thumbnail row, the art frame is hidden and both image paths stay "" from
                // the clear above.
                if (cur != null && cur.moveToFirst()) {

                    thumb_img_path = cur.getString(0);

                    // The same thumbnail file is both shown here and overwritten on save.
                    real_img_path = thumb_img_path;

                    // createFromPath gives null for an unreadable file, which leaves the image
                    // view empty.
                    Drawable img = Drawable.createFromPath(real_img_path);

                    albumArtImageView.setImageDrawable(img);
                    albumArtView.setVisibility(View.VISIBLE);
                } else {
                    albumArtView.setVisibility(View.INVISIBLE);
                }
                if (cur != null) {
                    cur.close();
                }
            } else {

                showInvalidFileDialog();
            }
            // Closed after either branch; the thumbnail cursor is closed separately above.
            cr.close();
        }  // Handling the image capture, browse and crop results
        // All four image request codes enter here whatever the result code, so the editor is shown
        // and the paths reloaded even when the user cancels.
        if (requestCode == Default.CAMERA_IMAGE_REQUEST_CODE || requestCode == Default.CAMERA_IMAGE_CROP_CODE || requestCode == Default.GALLERY_IMAGE_REQUEST_CODE || requestCode == Default.GALLERY_IMAGE_CROP_CODE) {
            updateView(true);

            // Mode 0 is a private preferences file; these keys are written just before the camera
            // or gallery app starts.
            SharedPreferences video_settings = getSharedPreferences(getString(R.string.vedio_setting), 0);
            path = video_settings.getString(getString(R.string.vedio_path), "");

            videoLocationTextView.setText(path);

            thumb_img_path = video_settings.getString(getString(R.string.vedio_img_path), "");
            real_img_path = video_settings.getString(getString(R.string.vedio_realimg_path), "");

            // A successful capture goes on to the crop step, using the uri saved before launch,
            // which survives recreation through the instance state.
            if (requestCode == Default.CAMERA_IMAGE_REQUEST_CODE && resultCode == RESULT_OK) {

                Intent iCameraCrop = new Intent("com.android.camera.action.CROP");
                iCameraCrop.setDataAndType(vPhotoFileUri, "image/*");

                startActivityForResult(getCropIntent(iCameraCrop), Default.CAMERA_IMAGE_CROP_CODE);
            } else if (requestCode == Default.GALLERY_IMAGE_REQUEST_CODE && resultCode == RESULT_OK) {
                Intent iGalleryCrop = new Intent("com.android.camera.action.CROP");
                try {
                    // First tries a file uri built from the resolved path; getPathFromUri throws
                    // for ids without a ':' part and may return null, which the File constructor
                    // rejects, so the catch passes the original content uri to the crop app.
                    iGalleryCrop.setDataAndType(Uri.fromFile(new File(getPathFromUri(intent.getData(), this))), "image/*");
                } catch (Exception exe) {
                    iGalleryCrop.setDataAndType(intent.getData(), "image/*");
                }
                startActivityForResult(getCropIntent(iGalleryCrop), Default.GALLERY_IMAGE_CROP_CODE);
            } else if ((requestCode == Default.GALLERY_IMAGE_CROP_CODE || requestCode == Default.CAMERA_IMAGE_CROP_CODE) && resultCode == RESULT_OK) {
                // The cropped art is only held in memory and shown; nothing is written until save.
                // A null result empties the image view.
                mBitmap = getBitmapFromData(intent);
                albumArtImageView.setImageBitmap(mBitmap);
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Each grant re-runs the original handler with a null view, which the handlers never read.
        switch (requestCode) {
            case Default.WRITE_PERMISSION_REQUEST_CODE:
                // grantResults can be empty if the request was interrupted, hence the length
                // check.
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    /*
                        Start the action again, now that the permission has been granted
                    */
                    onBrowseButtonClicked(null);
                }
                break;
            case Default.CAMERA_PERMISSION_REQUEST_CODE:
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    /*
                        Start the action again, now that the permission has been granted
                    */
                    onAlbumArtImageClicked(null);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }


    /*action sheet callback*/
    @Override
    public void onBackPressed() {
        // A back press while the sheet is open closes it rather than stacking a second one.
        if (isActionSheetShowing) {
            actionSheet.dismiss();
        } else {
            actionSheet = ActionSheet.createBuilder(this, getSupportFragmentManager())
                    .setCancelButtonTitle(getResources().getString(R.string.menu_cancel))
                    .setOtherButtonTitles(getResources().getString(R.string.menu_exit), getResources().getString(R.string.menu_rate), getResources().getString(R.string.menu_settings))
                    .setCancelableOnTouchOutside(true)
                    .setListener(this).show();
            // Cleared again in onDismiss, which also runs when the sheet is closed from a button
            // or an outside touch.
            isActionSheetShowing = true;
        }
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancle) {
        isActionSheetShowing = false;
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Indexes follow the order passed to setOtherButtonTitles: 0 exit, 1 rate, 2 settings.
        switch (index) {
            case 0:
                finish(); //other button 0==exit
                // finish() alone would only close this screen; System.exit also ends the process.
                System.exit(0);
                break;

            case 1:
                // The market scheme opens the store app; if no app handles it, the catch opens the
                // same listing as a web page instead.
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // Opens the listing as a separate task that is not kept in history, so returning
                // does not land back on it.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }
                break;

            case 2:
                /* Launch Setting page*/

                Intent settingsIntent = new Intent(this, SettingsActivity.class);
                startActivity(settingsIntent);
                break;
        }
    }

    /*action sheet done*/

    public void onBrowseButtonClicked(View view)
    {
        // checkPermission returns false while it asks for the permission; the grant comes back
        // through WRITE_PERMISSION_REQUEST_CODE and calls this method again.
        if(checkPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, Default.WRITE_PERMISSION_REQUEST_CODE)) {
            Intent i = new Intent(this, FileChooser.class);
            i.putExtra(Default.IS_VIDEO_KEY, true);        //Flag for selecting Video Tab in AudioFragment, set false for other instances
            // The result is handled by the code-4 branch at the top of onActivityResult.
            startActivityForResult(i, 4);
        }


    }

    public void onPreviewButtonClicked(View view)
    {
        // Code 233 has no case in onRequestPermissionsResult, so after a grant the user taps
        // preview again. path is null until a video has been loaded.
        if(checkPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, 233)) {
            Intent in = new Intent(this,VideoPreviewActivity.class);
            in.putExtra("absolute_path",path);
            in.putExtra("thumb_path",thumb_img_path);
            startActivity(in);
        }
    }

    // save tag button
    public void onSaveButtonClicked(View view)
    {
        // Code 334 likewise has no case, so a grant does not repeat the save by itself.
        if(checkPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, 334)) {

            // The location text holds the video path once one is loaded and is emptied by
            // clearVideoTagInfo, so empty text means there is nothing to save.
            if(videoLocationTextView.getText().length() > 0)
            {
                ContentValues values = new ContentValues();

                values.put(MediaStore.Video.Media.TITLE,videoTitleEditText.getText().toString());
                values.put(MediaStore.Video.Media.DISPLAY_NAME,videoDisplayEditText.getText().toString());
                values.put(MediaStore.Video.Media.ARTIST,videoArtistEditText.getText().toString());
                values.put(MediaStore.Video.Media.DESCRIPTION,videoDescriptionEditText.getText().toString());

                // Uses the same path match as the load query, so the row read at load is the row
                // updated here.
                String selection = MediaStore.Video.Media.DATA + " LIKE ?";
                String[] selectionArgs = {
                        path
                };

                // update returns how many rows it changed; with the exact path match this is
                // normally 0 or 1.
                int editedRow = getContentResolver().update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values, selection, selectionArgs);
                // if value of editedRow is 0, that means no video found for editing, so we should show dialog at that point
                if(editedRow == 0)
                {
                    showTagEditorResultDialog(getResources().getString(R.string.audio_not_update_text));
                }
                else
                {
                    String msgText = getResources().getString(R.string.video_update_text);

                    if (mBitmap != null) {

                        try {

                            // Art is stretched to a fixed 512 by 384 without filtering, whatever
                            // the crop shape.
                            mBitmap = Bitmap.createScaledBitmap(mBitmap, 512, 384, false);

                            // With real_img_path null this throws NullPointerException, and with
                            // "" the stream fails to open with an IOException; either way the tags
                            // are already saved and only the thumbnail error note is added to the
                            // message.
                            FileOutputStream out = new FileOutputStream(real_img_path);
                            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            out.close();

                        } catch (IOException fe) {

                            msgText += getResources().getString(R.string.audio_update_error_keyword) + " " + getResources().getString(R.string.album_thumbnails_text);
                            fe.printStackTrace();

                        } catch (NullPointerException ne) {

                            msgText += getResources().getString(R.string.audio_update_error_keyword) + " " + getResources().getString(R.string.album_thumbnails_text);
                        }
                    }
                    // Shows the success text, plus the thumbnail error suffix if writing the art
                    // failed.
                    showTagEditorResultDialog(msgText);
                }
            }

            else
            {
                // Reached when no video is loaded, for example right after a cleared or failed
                // load.
                showTagEditorResultDialog(getResources().getString(R.string.video_not_select_text));
            }
        }
    }

    /* albumArtImageView onclick respond from alert dialog of search by camera or gallery.*/
    public void onAlbumArtImageClicked(View view) {
        // Camera permission is required before either option is offered, including the gallery; a
        // grant calls this method again.
        if(checkPermission(android.Manifest.permission.CAMERA, Default.CAMERA_PERMISSION_REQUEST_CODE)) {

            String items[];

            // Index 0 is the camera and index 1 the gallery, matching the item check in the click
            // handler.
            items = new String[]{getResources().getString(R.string.image_source_dialog_camera_option), getResources().getString(R.string.image_source_dialog_gallery_option)};

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, items);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle(getResources().getString(R.string.image_source_dialog_title));

            builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int item) {

                    // Editor state goes to preferences before another app is launched. The result
                    // branch for these request codes reads it back instead of trusting the fields.
                    SharedPreferences video_settings = getSharedPreferences(getString(R.string.vedio_setting), 0);
                    SharedPreferences.Editor editor = video_settings.edit();
                    editor.putString(getString(R.string.vedio_path), path);
                    editor.putString(getString(R.string.vedio_img_path), thumb_img_path);
                    editor.putString(getString(R.string.vedio_realimg_path), real_img_path);
                    // commit writes synchronously, so the values are stored before the other app
                    // starts and this activity may be destroyed.
                    editor.commit();

                    if (item == 0) { //pick from camera

                        Intent i = new Intent("android.media.action.IMAGE_CAPTURE");

                        // Kept in the field and then in the instance state so the crop step can
                        // open the captured file.
                        vPhotoFileUri = MainActivity.getOutputMediaFileUri();

                        i.putExtra(MediaStore.EXTRA_OUTPUT, vPhotoFileUri);
                        // Also asks the camera for an inline bitmap in the result extras.
                        i.putExtra("return-data", true);
                        startActivityForResult(i, Default.CAMERA_IMAGE_REQUEST_CODE);
                    } else { //pick from file

                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        // Wrapped in a chooser so the user picks which app supplies the image.
                        startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.image_picture_title)), Default.GALLERY_IMAGE_REQUEST_CODE);
                    }

                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    private void updateView(Boolean isEditorView) {
        // The two views are exclusive; INVISIBLE hides them but keeps their layout space.
        welcomeView.setVisibility(isEditorView ? View.INVISIBLE : View.VISIBLE);
        editorView.setVisibility(isEditorView ? View.VISIBLE : View.INVISIBLE);
    }

    private void updateWelcomeViewBrowseButton() {
        // Widths are zero before layout; the listener removes itself on the first callback, so the
        // button is resized once to the text's measured width.
        welcomeTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                welcomeTextView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) welcomeBrowseButton.getLayoutParams();
                lp.width = welcomeTextView.getWidth();
                welcomeBrowseButton.setLayoutParams(lp);
            }
        });
    }

    /**
     * Sets the extras for a square crop at ALBUM_ART_SIZE on both sides; with return-data the
     * cropped bitmap comes back in the "data" extra, which getBitmapFromData reads.
     */
    private Intent getCropIntent(Intent intent) {
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", Default.ALBUM_ART_SIZE);
        intent.putExtra("outputY", Default.ALBUM_ART_SIZE);
        intent.putExtra("return-data", true);

        return intent;
    }

    // Retrieve file path from mediastore.
    public static String getPathFromUri(final Uri uri, final Context context) {
        // Returns null for a null uri, the resolved file path otherwise, or "" when the document
        // id matches no image row on KitKat and up.
        String path = null;

        if (uri == null) {
            return null;
        }

        // below KitKat the uri can be queried directly; on KitKat and higher, document ids are resolved
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            final String[] projection = {MediaStore.Images.Media.DATA};
            // loadInBackground runs the query on the calling thread here, so the result is ready
            // on the next line.
            final CursorLoader loader = new CursorLoader(context, uri, projection, null, null, null);
            final Cursor cursor = loader.loadInBackground();
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                path = cursor.getString(column_index);
            } else {
                // When the uri cannot be queried, its own path part is used, which is the file
                // path for a file uri.
                path = uri.getPath();
            }
            if (cursor != null) {
                cursor.close();
            }
        } else {

            // From KitKat on, the uri must be a document uri whose id looks like "type:number".
            // Otherwise getDocumentId or idParts[1] throws, and the callers catch it.
            String id = DocumentsContract.getDocumentId(uri);
            String idParts[] = id.split(":");
            // For an id such as "image:42", idParts[1] is "42", which is then matched against the
            // images _ID column.
            String imageId = idParts[1];

            String[] column = {MediaStore.Images.Media.DATA};

            String sel = MediaStore.Images.Media._ID + "=?";

            // Only the images collection is searched, so a document id from another collection
            // finds no row or the wrong one.
            Cursor cursor = context.getContentResolver().
                    query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            column, sel, new String[]{ imageId }, null);

            String filePath = "";
            int columnIndex = cursor.getColumnIndex(column[0]);
            if (cursor.moveToFirst()) {
                filePath = cursor.getString(columnIndex);
            }
            cursor.close();
            path = filePath;
        }
        return path;
    }

    // Get bitmap from intent data
    public static Bitmap getBitmapFromData(Intent data) {
        Bitmap photo = null;

        // decodeFile reads the uri's path as a file path; for a content uri this usually decodes
        // nothing, and the inline "data" bitmap is used instead.
        Uri photoUri = data.getData();
        if (photoUri != null) {
            photo = BitmapFactory.decodeFile(photoUri.getPath());
        }

        if (photo == null) {
            Bundle extra = data.getExtras();
            if (extra != null && extra.get("data") != null) {
                // The "data" extra is the bitmap from return-data, set both for the camera launch
                // and in getCropIntent.
                photo = (Bitmap) extra.get("data");
            }
        }

        return photo;
    }

    // clear data from editor fields
    public void clearVideoTagInfo()
    {
        videoLocationTextView.setText("");
        videoTitleEditText.setText("");
        videoArtistEditText.setText("");
        videoDisplayEditText.setText("");
        videoDescriptionEditText.setText("");
        albumArtImageView.setImageDrawable(null);
        // The chained assignment sets all three paths to "", so later code sees empty strings
        // rather than null.
        path = real_img_path = thumb_img_path = "";
        // Dropping the bitmap keeps save from writing art chosen for a previous video.
        mBitmap = null;
    }

    // Helper function to display video update result
    public  void showTagEditorResultDialog(String message)
    {
        // Used for all save outcomes; the single OK button only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this,AlertDialog.THEME_DEVICE_DEFAULT_DARK);

        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setMessage(message);

        builder.setPositiveButton(R.string.alert_ok_text, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }

        });

        AlertDialog alert = builder.create();
        alert.show();
    }



    /**
     * Returns true only when the permission is already held; otherwise it starts an asynchronous
     * request and returns false, and the answer arrives in onRequestPermissionsResult under the
     * given request code.
     */
    private Boolean checkPermission(String permission, int requestCode)
    {
        int permissionGranted = ContextCompat.checkSelfPermission(this, permission);

        /*
            Check if we already have the requested permission
        */
        if (permissionGranted != PackageManager.PERMISSION_GRANTED) {

            /*
                If this is true the user has denied the permission before, so explain why it is needed
                before asking again
            */
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                // The camera text is the default; only the storage permission swaps in the storage
                // text.
                String message = getResources().getString(R.string.camera_permission_text);
                if(permission.matches(android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
                {
                    message = getResources().getString(R.string.storage_permission_text);
                }
                showMessageOKCancel(message, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Runs only if the user accepts the explanation; Cancel makes no request
                        // at all.
                        ActivityCompat.requestPermissions(VedioTabActivity.this,
                                new String[]{permission},
                                requestCode);
                    }
                });
            } else {

                ActivityCompat.requestPermissions(this,
                        new String[]{permission},
                        requestCode);
            }

            // The caller stops here; whether it resumes depends on requestCode having a case in
            // onRequestPermissionsResult.
            return false;

        } else {
            return true;
        }

    }

    /*
        Show a message with an alert dialog box which asks for the permission when the permission are not granted
    */

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        // The negative button has no listener, so it just closes the dialog without asking for the
        // permission.
        new AlertDialog.Builder(VedioTabActivity.this)
                .setMessage(message)
                .setPositiveButton(getResources().getString(R.string.alert_ok_text), okListener)
                .setNegativeButton(getResources().getString(R.string.alert_cancel_text), null)
                .create()
                .show();
    }

    /**
     * Shown when the chosen file has no video row in MediaStore; Yes opens the chooser again.
     */
    public void showInvalidFileDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(VedioTabActivity.this,AlertDialog.THEME_DEVICE_DEFAULT_DARK);

        builder.setIcon(R.drawable.ic_action_warning);
        builder.setTitle(getResources().getString(R.string.invalid_file_alert_title_text));
        builder.setMessage(getResources().getString(R.string.invalid_file_alert_message_text));

        builder.setPositiveButton(R.string.alert_yes_text, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {

                /*
                 * On Clicking Retry Show Filechooser Intent
                 */
                Intent i_again = new Intent(VedioTabActivity.this, FileChooser.class);
                i_again.putExtra(Default.IS_VIDEO_KEY, true);        //Flag for selecting Video Tab in AudioFragment, set false for other instances
                // Uses the same code 4 as the browse button, so the new choice goes through the
                // same lookup branch.
                startActivityForResult(i_again, 4);

            }

        });

        builder.setNegativeButton(R.string.alert_cancel_text, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }

        });

        AlertDialog alert = builder.create();
        alert.show();
    }

}
