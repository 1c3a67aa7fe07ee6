/*
 * Hosts the photo screen: the user picks an image from the camera or the gallery, sees it scaled
 * down to fit the display, resizes it to a preset or custom pixel size, and saves the result as a
 * JPEG on external storage. The camera and gallery choices come back through onActivityResult,
 * which decodes a screen-sized copy into mBitmap. Resizing always starts from mBitmap and writes
 * bm and img_prefix, and saving writes only bm. So a photo must be picked, then a size chosen,
 * then saved. Camera and storage actions first pass checkPermission, and
 * onRequestPermissionsResult reruns the same handler once access is granted.
 */
package zalverio.farhad.mediaeditor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBarActivity;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.baoyz.actionsheet.ActionSheet;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixnonor.photoeditor.SettingsActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Also listens to the back-button action sheet, so its button clicks and dismissal arrive in
 * onOtherButtonClick and onDismiss.
 */
public class PhotoTabActivity extends ActionBarActivity implements ActionSheet.ActionSheetListener {

    private ActionSheet actionSheet;
    /**
     * True from the moment onBackPressed shows the sheet until onDismiss reports it closed, so a
     * second back press closes the sheet instead of opening another.
     */
    private Boolean isActionSheetShowing;
    private RelativeLayout adLayout;
    private Boolean isAdRequested;

    //Welcome View UI Variables
    private RelativeLayout welcomeView;
    private TextView welcomeTextView;
    private Button welcomeBrowseButton;

    //Editor View UI Variables
    private RelativeLayout editorView;
    private TextView photo_location_txt;
    private ImageView photo_image_view;

    /**
     * Length in pixels of the display's longer side; it caps the decoded size of each picked
     * photo.
     */
    int screenMaxPixel;
    /**
     * 1 when the display is taller than wide, 2 otherwise, square included; static because the
     * static calculateSampleInSize reads it, so onCreate must run before any decode.
     */
    static int maxPixelType;
    /**
     * Set just before the camera starts and read again when its result returns, since the camera
     * writes to this uri rather than handing the image back.
     */
    private Uri photoFileUri;
    /**
     * The decoded, screen-sized source image; each resize reads from it, so choosing several sizes
     * in a row never scales an already-scaled copy.
     */
    Bitmap mBitmap;
    /**
     * The resized image that saving writes; it stays null until a size is chosen, which is what
     * makes saving ask for a resize first.
     */
    Bitmap bm;
    /**
     * Start of the saved file name; each preset replaces it with its own label, and custom sizes
     * set it back to this default.
     */
    String img_prefix = "MediaEditor";

    Spinner resize_spinner;

    @SuppressLint("SimpleDateFormat")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_tab);

        //-------------------------------------Initialization---------------------------------------------------------
        //User Interface Primary Reference

        //For ActionSheet Value
        isActionSheetShowing = false;

        // The camera may outlast this screen: the uri it writes to comes back with the saved state.
        if (savedInstanceState != null) {
            photoFileUri = savedInstanceState.getParcelable("photoFileUri");
        }

        //---UI Reference Of Welcome View---//
        welcomeView = (RelativeLayout) findViewById(R.id.welcomeView);
        editorView = (RelativeLayout) findViewById(R.id.editorView);
        adLayout = (RelativeLayout) findViewById(R.id.adLayout);
        welcomeTextView = (TextView) findViewById(R.id.welcomeTextView);
        welcomeBrowseButton = (Button) findViewById(R.id.welcomeBrowseButton);

        //---UI Reference Of Editor View---//
        DisplayMetrics displaymetrics = new DisplayMetrics();
        // A portrait screen of 1080 by 1920 gives screenMaxPixel 1920 and maxPixelType 1.
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int h = displaymetrics.heightPixels;
        int w = displaymetrics.widthPixels;
        if (h > w)
        {
            screenMaxPixel = h;
            maxPixelType = 1;
        }
        else
        {
            screenMaxPixel = w;
            maxPixelType = 2;
        }

        photo_location_txt          	= (TextView)   findViewById(R.id.photo_location_txt);
        photo_image_view                = (ImageView)  findViewById(R.id.photo_image_view);

        //Spinner Reference
        resize_spinner 					=           (Spinner) findViewById(R.id.resize_spinner);

        //Adjust Width Of Welcome View Button
        updateWelcomeViewBrowseButton();

        //Set Welcome View UI
        updateView(false);

        /* Add AdMob API Specification */
        AdView adView = (AdView) this.findViewById(R.id.adView);
        // The emulator and the device named in resources are registered as test devices, so those
        // two get test ads.
        AdRequest adRequest =  new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice(getResources().getString(R.string.test_device_id))
                .build();
        adView.loadAd(adRequest);
        // The ad area shows only after an ad has loaded and is hidden when loading fails, so a
        // failed request leaves no empty space.
        adView.setAdListener(new AdListener()
        {
            @Override
            public void onAdFailedToLoad(int errorCode)
            {
                adLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
                adLayout.setVisibility(View.VISIBLE);
            }
        });

        // Entry 0 is a neutral heading that resizes nothing; the labels must stay the same as the
        // strings compared in the selection listener below, or a choice falls through and does
        // nothing.
        String[] array_resize = new String[] {"Photo Resize","Facebook Profile Picture","Facebook Cover Photo",
                "Twitter Profile Photo","Twitter Header Photo","Linkedin Profile Photo","Linkedin Homepage Image",
                "GooglePlus Profile Photo","GooglePlus Cover Photo","Myspace Profile Image","Myspace Cover Image",
                "Custom Size"};
        SpinnerAdapter adapter_resize = new SpinnerAdapter(
                this,
                R.layout.each_spinner_item, array_resize
        );

        // attaching data adapter to spinner
        resize_spinner.setAdapter(adapter_resize);

        // The spinner also reports its first selection, position 0, when it is first laid out, and
        // again after each setSelection(0) below; both cases must do nothing.
        resize_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View v, int pos,
                                       long id) {
                // With a photo loaded, each preset stretches mBitmap to fixed dimensions without
                // keeping its aspect ratio, shows the result and sets the file prefix; position 0
                // matches no branch and leaves bm unchanged.
                if(mBitmap != null)
                {
                    if (parent.getItemAtPosition(pos).toString().matches("Facebook Profile Picture"))
                    {
                        bm = Bitmap.createScaledBitmap(mBitmap, 180, 180, false);
                        photo_image_view.setImageBitmap(bm);
                        img_prefix = "FacebookProfilePicture";
                    }
                    else if (parent.getItemAtPosition(pos).toString().matches("Facebook Cover Photo"))
                    {
                        bm = Bitmap.createScaledBitmap(mBitmap, 851, 315, false);
                        photo_image_view.setImageBitmap(bm);
                        img_prefix = "FacebookCoverPhoto";
                    }
                    else if (parent.getItemAtPosition(pos).toString().matches("Twitter Profile Photo"))
                    {
                        bm = Bitmap.createScaledBitmap(mBitmap, 400, 400, false);
                        photo_image_view.setImageBitmap(bm);
                        img_prefix = "TwitterProfilePhoto";
                    }
                    else if (parent.getItemAtPosition(pos).toString().matches("Twitter Header Photo"))
                    {
                        bm = Bitmap.createScaledBitmap(mBitmap, 1500, 500, false);
                        photo_image_view.setImageBitmap(bm);
                        img_prefix = "TwitterHeaderPhoto";
                    }
                    else if (parent.getItemAtPosition(pos).toString().matches("Linkedin Profile Photo"))
                    {
                        bm = Bitmap.createScaledBitmap(mBitmap, 200, 200, false);
                        photo_image_view.setImageBitmap(bm);
                        img_prefix = "LinkedinProfilePhoto";
                    }
                    else if (parent.getItemAtPosition(pos).toString().matches("Linkedin Homepage Image"))
                    {
                        bm = Bitmap.createScaledBitmap(mBitmap, 646, 220, false);
                        photo_image_view.setImageBitmap(bm);
                        img_prefix = "LinkedinHomepageImage";
                    }
                    else if (parent.getItemAtPosition(pos).toString().matches("GooglePlus Profile Photo"))
                    {
                        bm = Bitmap.createScaledBitmap(mBitmap, 250, 250, false);
                        photo_image_view.setImageBitmap(bm);
                        img_prefix = "GooglePlusProfilePhoto";
                    }
                    else if (parent.getItemAtPosition(pos).toString().matches("GooglePlus Cover Photo"))
                    {
                        bm = Bitmap.createScaledBitmap(mBitmap, 1080, 608, false);
                        photo_image_view.setImageBitmap(bm);
                        img_prefix = "GooglePlusCoverPhoto";
                    }
                    else if (parent.getItemAtPosition(pos).toString().matches("Myspace Profile Image"))
                    {
                        bm = Bitmap.createScaledBitmap(mBitmap, 140, 140, false);
                        photo_image_view.setImageBitmap(bm);
                        img_prefix = "MyspaceProfileImage";
                    }
                    else if (parent.getItemAtPosition(pos).toString().matches("Myspace Cover Image"))
                    {
                        bm = Bitmap.createScaledBitmap(mBitmap, 800, 600, false);
                        photo_image_view.setImageBitmap(bm);
                        img_prefix = "MyspaceCoverImage";
                    }
                    else if (parent.getItemAtPosition(pos).toString().matches("Custom Size"))
                    {
                        // The custom size dialog sets bm itself, and the spinner is put back on
                        // the heading so that picking Custom Size again fires a new selection.
                        showDialogBox();
                        resize_spinner.setSelection(0);
                    }
                }
                else
                {
                    // Without a photo, any real choice only warns and snaps back to 0; the reset
                    // selection then lands here with pos 0 and raises no second warning.
                    if(pos != 0)
                    {
                        showAlertDialog("Browse Photo For Editing..");
                        resize_spinner.setSelection(0);
                    }
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera's target uri across the activity being recreated while the camera is in
        // front; onCreate reads it back.
        outState.putParcelable("photoFileUri", photoFileUri);
    }

    @Override
    public void onBackPressed() {
        // Back never leaves this screen directly; it toggles the action sheet, and leaving is done
        // through the sheet's exit button.
        if (isActionSheetShowing) {
            actionSheet.dismiss();
        } else {
            actionSheet = ActionSheet.createBuilder(this, getSupportFragmentManager())
                    .setCancelButtonTitle(getResources().getString(R.string.menu_cancel))
                    .setOtherButtonTitles(getResources().getString(R.string.menu_exit), getResources().getString(R.string.menu_rate), getResources().getString(R.string.menu_settings))
                    .setCancelableOnTouchOutside(true).setListener(this).show();
            isActionSheetShowing = true;
        }
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // The indexes follow the order of the titles passed to setOtherButtonTitles: exit, rate,
        // settings.
        switch (index) {
            case 0: //Exit
                finish();
                System.exit(0);
                break;
            case 1: //Rate this app
                // Opens the app's own store listing by package name; when no app handles the
                // market scheme, the catch opens the same listing as a web page instead.
                Uri uri = Uri.parse("market://details?id=" + this.getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + this.getApplicationContext().getPackageName())));
                }
                break;
            case 2: //Settings
                Intent settingsIntent = new Intent(this, SettingsActivity.class);
                startActivity(settingsIntent);
                break;
        }
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancle) {
        isActionSheetShowing = false;
    }

    @Override
    protected void onActivityResult(int request_code, int result_code, Intent intent)
    {
        //Checking result is Ok or not? If Ok then code will proceed
        if ((request_code == 31 || request_code == 32) && result_code == Activity.RESULT_OK)
        {
            // The previous photo, resized copy and path are wiped before the new one loads, so a
            // stale bm cannot be saved for the new photo.
            clearPhotoInfo();
            updateView(true);

            String path = null;
            if(request_code == 31)
            {
                try
                {
                    path = VedioTabActivity.getPathFromUri(photoFileUri, this);
                }
                catch(Exception e)
                {
                    path = photoFileUri.getPath();	//as uri.getPath() returns path if it begin with file:///
                }
            }
            else if(request_code == 32)
            {
                try
                {
                    path = VedioTabActivity.getPathFromUri(intent.getData(), this);
                }
                catch(Exception e)
                {
                    path = MainActivity.getPathFromUriNew(intent.getData(), this);
                }
            }

            photo_location_txt.setText(path);
            // Decoded with a sample size so that the longer side stays near the screen size rather
            // than the full camera resolution.
            mBitmap = decodeSampleBitmapFromFile(path, screenMaxPixel);
            photo_image_view.setImageBitmap(mBitmap);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Each granted code reruns the action that asked for it; both handlers ignore their
            // View argument, so passing null is harmless, and a denial simply drops the action.
            case Default.WRITE_PERMISSION_REQUEST_CODE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onSaveButtonClicked(null);
                }
                break;
            }
            case Default.CAMERA_PERMISSION_REQUEST_CODE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onBrowseButtonClicked(null);
                }
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * When the camera permission is missing, checkPermission asks for it and this returns; the
     * dialog opens on the retry from onRequestPermissionsResult.
     */
    public void onBrowseButtonClicked(View v) {
        if (checkPermission(Manifest.permission.CAMERA, Default.CAMERA_PERMISSION_REQUEST_CODE)) {
            String[] items = { getResources().getString(R.string.image_source_dialog_camera_option),
                    getResources().getString(R.string.image_source_dialog_gallery_option)
            };

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, items);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle(getResources().getString(R.string.image_source_dialog_title));
            builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int item)
                {
                    if (item == 0)
                    {	//For Camera Capture
                        // Request code 31 marks a camera capture; the full image goes to
                        // photoFileUri, which is why the result is read from that field rather
                        // than from the returned intent.
                        Intent i = new Intent("android.media.action.IMAGE_CAPTURE");

                        photoFileUri = MainActivity.getOutputMediaFileUri();
                        //Set The Uri
                        i.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, photoFileUri);
                        i.putExtra("return-data", true);

                        startActivityForResult(i, 31);
                    }
                    else
                    {	//For Gallery Image
                        // Request code 32 marks a gallery pick; the chosen image's uri comes back
                        // as the result intent's data.
                        Intent intent = new Intent();
                        intent.setType("image/*"); 							//Allow Only Image To Browse
                        intent.setAction(Intent.ACTION_GET_CONTENT); 		//Real Action
                        startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.image_picture_title)), 32);
                    }
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Writes bm, not mBitmap, so a photo that was only browsed and never resized is refused with a
     * message.
     */
    public void onSaveButtonClicked(View v)
    {
        if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Default.WRITE_PERMISSION_REQUEST_CODE)) {
            if (bm != null) {
                // Files go into a MediaEditor folder at the root of external storage, created on
                // first save.
                String sd_dir = Environment.getExternalStorageDirectory().toString();

                File dir_folder = new File(sd_dir + "/MediaEditor");
                if (!dir_folder.exists()) {
                    dir_folder.mkdir();
                }

                // The name is the prefix followed straight by the local time as
                // yyyy_MM_dd_HH_mm_ss and ".jpg", so two saves within the same second get the same
                // name.
                String img_name = img_prefix + new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date()) + ".jpg";
                File img_file = new File(dir_folder.getAbsolutePath(), img_name);

                try {
                    FileOutputStream out = new FileOutputStream(img_file);
                    // JPEG at quality 100; any write error is caught below and shown to the user
                    // as an alert.
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.close();

                    showPathDialogBox(img_file.getAbsolutePath());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    showAlertDialog(e.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    showAlertDialog(e.getMessage());
                }
            } else {
                showAlertDialog("Please Resize Photo, Then Save");
            }
        }
    }

    /**
     * Returns true only when the permission is already granted; otherwise it starts a request and
     * returns false, and the answer arrives later in onRequestPermissionsResult under the same
     * requestCode.
     */
    private Boolean checkPermission(final String permission, final int requestCode) {
        //Checking Runtime Permission
        int hasPermission = ContextCompat.checkSelfPermission(this, permission);
        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
            // After an earlier denial the user first sees an explanation, and the request is sent
            // only if they press OK; the text is the camera message unless the permission is
            // storage write.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                String msg = getResources().getString(R.string.camera_permission_text);
                if(permission.matches(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    msg = getResources().getString(R.string.storage_permission_text);
                }
                showMessageOKCancel(msg, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(PhotoTabActivity.this, new String[]{permission}, requestCode);
                    }
                });
            } else {
                ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            }
            return false;
        }
        return true;
    }

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(getResources().getString(R.string.alert_ok_text), okListener)
                .setNegativeButton(getResources().getString(R.string.alert_cancel_text), null)
                .create()
                .show();
    }

    /**
     * Only reached from the spinner while mBitmap is set, so the scale call always has a source
     * image.
     */
    public void showDialogBox(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Specify Width & Height (Pixel)");

        final EditText width_ed = new EditText(this);
        width_ed.setHint("Width (Pixel)");
        width_ed.setInputType(InputType.TYPE_CLASS_NUMBER);

        final EditText height_ed = new EditText(this);
        height_ed.setHint("Height (Pixel)");
        height_ed.setInputType(InputType.TYPE_CLASS_NUMBER);

        LinearLayout ll=new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);

        ll.addView(width_ed);
        ll.addView(height_ed);

        builder.setView(ll);

        builder.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int arg1) {
                        // When either field is empty nothing happens on Yes; bm and img_prefix
                        // keep their earlier values.
                        if(width_ed.getText().length()>0 && height_ed.getText().length()>0)
                        {
                            try {
                                bm = Bitmap.createScaledBitmap(mBitmap, Integer.parseInt(width_ed.getText().toString()),
                                        Integer.parseInt(height_ed.getText().toString()), false);
                            } catch (IllegalArgumentException e) {
                                // Zero, or a number too long for an int, leaves bm as empty fields do.
                                return;
                            }
                            photo_image_view.setImageBitmap(bm);
                            // Custom sizes have no label of their own, so the file name falls back
                            // to the default prefix.
                            img_prefix = "MediaEditor";

                            dialog.dismiss();
                        }
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    //---------------------------Image Size Problem Solving Codes---------------------------

    public static Bitmap decodeSampleBitmapFromFile(String img_path, int reqMaxPixel) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image's width and height into options without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        // If the file cannot be read, outWidth and outHeight stay at -1, the sample size stays 1,
        // and the second decode returns null.
        BitmapFactory.decodeFile(img_path, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateSampleInSize(options, reqMaxPixel);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // The second pass decodes the real pixels at the chosen sample size.
        return BitmapFactory.decodeFile(img_path, options);
    }

    /**
     * Picks an integer downscale factor from the image dimension that lies along the screen's
     * longer side, as given by maxPixelType.
     */
    public static int calculateSampleInSize(BitmapFactory.Options options, int reqMaxPixel)
    {
        // Raw height and width of image
        final int width = options.outWidth;
        final int height = options.outHeight;
        int insampleSize = 1;

        // An image that fits inside reqMaxPixel on both sides decodes at full size with a factor
        // of 1.
        if (height > reqMaxPixel || width > reqMaxPixel) {
            // Scale by the dimension matching the screen's longer side
            if(maxPixelType == 1)
            {
                // With a portrait screen of 1920 and an image height of 4000: 4000 / 1920 rounds
                // to 2, plus 1 gives 3, so the image is decoded at roughly a third of its size.
                insampleSize = Math.round(height / (float) reqMaxPixel) + 1;
            }
            else
            {
                insampleSize = Math.round(width / (float) reqMaxPixel) + 1;
            }
        }

        return insampleSize;
    }

    public void showPathDialogBox(String saved_path){

        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);

        builder.setTitle("Saved Successfully");
        builder.setMessage("Saved file location:" + saved_path);

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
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

    //---UI Method Of Welcome View---//
    private void updateWelcomeViewBrowseButton() {
        // The text view has no width until the first layout pass, so the button is sized from
        // inside a layout listener instead of in onCreate.
        welcomeTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the button width is set only once and not
                // on every later layout.
                welcomeTextView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) welcomeBrowseButton.getLayoutParams();
                lp.width = welcomeTextView.getWidth();
                welcomeBrowseButton.setLayoutParams(lp);
            }
        });
    }

    private void updateView(Boolean isEditorView) {
        // INVISIBLE rather than GONE keeps both views taking up layout space, so switching between
        // them does not move the other views.
        welcomeView.setVisibility(isEditorView ? View.INVISIBLE : View.VISIBLE);
        editorView.setVisibility(isEditorView ? View.VISIBLE : View.INVISIBLE);
    }

    //Clear existing information . Path, ImageView, bitmaps
    private void clearPhotoInfo()
    {
        // Clearing bm here is what makes a save before choosing a new size show the resize
        // message.
        mBitmap = null;
        bm = null;
        photo_location_txt.setText("");
        photo_image_view.setImageDrawable(null);
    }

    public void showAlertDialog(String message){

        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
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
        // Back and taps outside cannot close this alert; the user has to press OK.
        alert.setCancelable(false);
        alert.show();
    }
}
