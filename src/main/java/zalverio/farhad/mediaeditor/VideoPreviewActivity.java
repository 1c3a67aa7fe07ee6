package zalverio.farhad.mediaeditor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

/**
 * Plays the video at "absolute_path", with the image at "thumb_path" shown as the layout
 * background, decoded at reduced size.
 */
public class VideoPreviewActivity extends ActionBarActivity {

    private VideoView video_view; // video view object for show preview

    String path;
    private MediaController mc;
    int screenMaxPixel; //  which pixel maximum in screen (height or width)

    private BitmapDrawable bd;
    /**
     * Static because the static calculateSampleInSize reads it. onCreate must set it before
     * decoding.
     */
    static int maxPixelType; // 1 => maximum pixel is screen height, 2 => maximum pixel is screen width

    @Override
    protected void onCreate(Bundle saveinstance) {
        super.onCreate(saveinstance);
        setContentView(R.layout.activity_vedio_preview);

        DisplayMetrics dm = new DisplayMetrics(); //temporary object to store intermidate values
        getWindowManager().getDefaultDisplay().getMetrics(dm); //puts resolution values in dm
        int screenHeightPixel = dm.heightPixels; //max possible height of display
        int screenWidthPixel = dm.widthPixels;// max possible width of display

        // A square screen counts as width (type 2).
        if (screenHeightPixel > screenWidthPixel) {
            screenMaxPixel = screenHeightPixel;
            maxPixelType = 1; //max pixel type is height
        } else {
            screenMaxPixel = screenWidthPixel;
            maxPixelType = 2; //max pixel type is width
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // init
        video_view = (VideoView) findViewById(R.id.video_view); // find video view widget from layout
        mc = new MediaController(this); // create default media controller
        path = getIntent().getStringExtra("absolute_path"); // get preview video path
        video_view.setMediaController(mc);//sets mediacontroller for video view
        View v = findViewById(R.id.main_layout);

        //thumb path set to background
        bd = new BitmapDrawable(decodeSampleBitmapFromFile(getIntent().getStringExtra("thumb_path"), screenMaxPixel));//load Bitmap image to bd with specified sample size
        if (bd != null) {
            v.setBackgroundDrawable(bd);
        }
        //perform the video view operations

        try {
            video_view.requestFocus();
            video_view.setVideoPath(path);

            // The controller is shown before playback starts, so the controls are visible at once.
            mc.show();
            video_view.start();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();//generate alert with message for error
        }
    }

    // get the supportable Bitmap according to user's mobile resolution
    public static Bitmap decodeSampleBitmapFromFile(String img_path, int reqMaxPixel) {

        final BitmapFactory.Options options = new BitmapFactory.Options(); // temperorary object
        // The first pass fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true; // decode only the image size first
        BitmapFactory.decodeFile(img_path, options);

        options.inSampleSize = calculateSampleInSize(options, reqMaxPixel); //set sample size for the screen

        options.inJustDecodeBounds = false; //actual bitmap createing

        //create actual bitmap and returning
        return BitmapFactory.decodeFile(img_path, options); //disk access to get data from storage

    }

    // calculate inSampleSize according to image size
    public static int calculateSampleInSize(BitmapFactory.Options options, int reqMaxPixel)
    {

        //access options height and width
        final int width = options.outWidth; //set width from argument
        final int height = options.outHeight;//set height from argument
        int insampleSize = 1; //default sample=1

        // Only the side matching the screen's longer axis sets the factor. With height 4000, a
        // 1920 screen and type 1: round(2.08)+1 = 3. The decoder rounds that down to a power of
        // two, 2. An image within the limit keeps 1.
        if (height > reqMaxPixel || width > reqMaxPixel) {
            if (maxPixelType == 1) {
                insampleSize = Math.round(height / (float) reqMaxPixel) + 1;
            } else {
                insampleSize = Math.round(width / (float) reqMaxPixel) + 1;
            }
        }

        return insampleSize; //return actual size
    }

    // handle actionbar back arrow
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:

                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }

    }
}
