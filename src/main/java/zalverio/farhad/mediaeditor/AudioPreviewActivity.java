/*
 * Previews one audio track described by the launching intent. Tag strings and an album bitmap come
 * from extras, a banner ad is loaded, and the file at the "track_path" extra plays through a
 * start/stop toggle. A throwaway MediaPlayer reads the length in whole seconds, which becomes the
 * seek bar's maximum. While playing, a background thread posts a one-second tick to the
 * main-thread handler until the bar reaches that length or the enable flag is cleared. The flag,
 * the seek bar and mediaPlayer are shared by the click handler, the completion listener, the
 * ticking thread and onDestroy. The static helpers decode sampled bitmaps using the screen
 * orientation recorded in onCreate.
 */
package zalverio.farhad.mediaeditor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class AudioPreviewActivity extends ActionBarActivity {

    private TextView artist_txt;
    private TextView track_txt;
    private TextView year_composer_txt;
    private TextView genre_txt;
    private TextView display_name_txt;
    private TextView currentPlayTextView;
    private TextView durationTextView;
    private ImageView art_img;
    private SeekBar seek_bar;
    private ImageView start_stop_btn;
    private AdView adView ;
    /**
     * Static so that calculateSampleInSize can read it. onCreate sets it to 1 when the screen is
     * taller than wide and to 2 otherwise. Until an instance has been created it stays 0, and the
     * helper then uses width.
     */
    static int maxPixelType;
    /**
     * Track length in whole seconds. If reading it fails, it stays 0, and the ticking loop exits
     * at once because progress 0 is not below 0.
     */
    int duration;
    MediaPlayer mediaPlayer;
    int screenMaxPixel;
    Bitmap mBitmap = null;
    /**
     * Created during construction on the main thread, so it is bound to the main looper and its
     * posted runnables may touch views.
     */
    private Handler handler = new Handler();
    /**
     * True while playback should be running. The ticking thread checks it once per pass, so
     * clearing it ends the loop after the current one-second sleep. That pass can still post one
     * tick before the final reset.
     */
    boolean enable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_preview);
        DisplayMetrics metrics = new DisplayMetrics() ;
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenHeightPixel = metrics.heightPixels;
        int screenWidthPixel = metrics.widthPixels;

        // Ties go to width: a square screen gives type 2.
        if (screenHeightPixel > screenWidthPixel) {
            screenMaxPixel = screenHeightPixel;
            maxPixelType = 1;
        } else {
            screenMaxPixel = screenWidthPixel;
            maxPixelType = 2;
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        art_img = (ImageView) findViewById(R.id.art_img);
        start_stop_btn = (ImageView) findViewById(R.id.start_stop_btn);
        artist_txt = (TextView) findViewById(R.id.artist_txt);
        track_txt = (TextView) findViewById(R.id.track_txt);
        year_composer_txt = (TextView) findViewById(R.id.year_composer__txt);
        genre_txt = (TextView) findViewById(R.id.genre_txt);
        display_name_txt = (TextView) findViewById(R.id.display_name_txt);
        seek_bar = (SeekBar) findViewById(R.id.seek_bar);
        // the seek bar only shows progress; user touches are swallowed
        seek_bar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        currentPlayTextView = (TextView) findViewById(R.id.currentPlayTextView);
        durationTextView = (TextView) findViewById(R.id.durationTextView);
        final Intent i = getIntent();
        artist_txt.setText(i.getStringExtra("artist"));
        track_txt.setText(i.getStringExtra("track"));
        display_name_txt.setText(i.getStringExtra("display_name"));
        // Java string concatenation turns a missing extra into the literal text "null" here.
        year_composer_txt.setText(i.getStringExtra("composer") + " " + i.getStringExtra("year"));
        genre_txt.setText(i.getStringExtra("genre"));
        currentPlayTextView.setText(convertTime(0));
        // If no bitmap was passed this is null, and the image view shows nothing.
        mBitmap = i.getParcelableExtra("img_data");
        art_img.setImageBitmap(mBitmap);


        adView = (AdView)findViewById(R.id.adView) ;
        // Requests from the emulator and from the device whose ID is in the test_device_id
        // resource receive test ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice(getResources().getString(R.string.test_device_id)).build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The banner becomes visible only after an ad loads, and failure hides it, so it
                // takes no space without content.
                adView.setVisibility(View.GONE);

            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });


        mediaPlayer = new MediaPlayer();
        // separate player used only to read the track duration; released once read or failed
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(i.getStringExtra("track_path"));
            player.prepare();
            // Truncating division, e.g. 185700 ms becomes 185 seconds, which convertTime shows as
            // 3:05.
            duration = player.getDuration() / 1000;
            seek_bar.setMax(duration);
            durationTextView.setText(convertTime(duration));

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
        player.release();
        // On natural end, reset returns the player to idle so the next click can set the data
        // source again. Clearing enable lets the ticking thread finish and post its reset.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                start_stop_btn.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_play));
                try {
                    mediaPlayer.reset();
                    seek_bar.setProgress(0);
                    currentPlayTextView.setText(convertTime(seek_bar.getProgress()));
                    enable = false;
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        });
        start_stop_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every start calls setDataSource and prepare, which need the idle state that
                // reset leaves behind. Playback therefore always begins from the top rather than
                // resuming.
                if (!mediaPlayer.isPlaying()) {
                    try {
                        mediaPlayer.setDataSource(i.getStringExtra("track_path"));
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                        seek_bar.setProgress(0);
                        currentPlayTextView.setText(convertTime(seek_bar.getProgress()));
                        enable = true;
                        runThread();
                        start_stop_btn.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_stop));
                    } catch (IllegalArgumentException e) {
                        Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    } catch (SecurityException e) {
                        Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    } catch (IllegalStateException e) {
                        try {
                            mediaPlayer.start();
                        } catch (IllegalStateException notStartable) {
                            // A player left in the error state, as a failed prepare leaves it,
                            // can't start either: reset returns it to idle for the next click.
                            mediaPlayer.reset();
                            Toast.makeText(getApplicationContext(), notStartable.getMessage(), Toast.LENGTH_LONG).show();
                            return;
                        }
                        seek_bar.setProgress(0);
                        currentPlayTextView.setText(convertTime(seek_bar.getProgress()));
                        enable = true;
                        runThread();
                        start_stop_btn.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_stop));
                        // Even when the fallback start succeeds, the original exception message is
                        // still shown.
                        Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    } catch (IOException e) {
                        Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                } else {
                    start_stop_btn.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_play));
                    try {
                        mediaPlayer.reset();
                        seek_bar.setProgress(0);
                        currentPlayTextView.setText(convertTime(seek_bar.getProgress()));
                        enable = false;
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Starts a new thread on each start click. Each pass sleeps one second and then posts an
     * increment of the seek bar to the main thread. Once progress reaches duration or enable is
     * false, it posts a reset to 0. Progress counts elapsed ticks, not the player's reported
     * position, and only the main thread writes it.
     */
    public void runThread() {
        new Thread(new Runnable() {
            public void run() {
                // Progress is read on this worker thread while increments land later on the main
                // thread. With duration 3, the loop keeps ticking until the posted increments have
                // raised progress to 3.
                while (seek_bar.getProgress() < duration && enable) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            seek_bar.setProgress(seek_bar.getProgress() + 1);
                            currentPlayTextView.setText(convertTime(seek_bar.getProgress()));
                        }
                    });
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        seek_bar.setProgress(0);
                        currentPlayTextView.setText(convertTime(seek_bar.getProgress()));
                    }
                });
            }
        }).start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen and reports the item as handled. Any other item goes to
        // the superclass.
        boolean callSuper = true ;
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                callSuper = true;
                break;
            default:
                callSuper = super.onOptionsItemSelected(item);
        }
        return callSuper;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stop is called only while playing, but release always frees the player. After that,
        // mediaPlayer must not be used again.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();
        try {
            seek_bar.setProgress(0);
            currentPlayTextView.setText(convertTime(seek_bar.getProgress()));
            // Clearing the flag is what lets a running tick loop leave its while condition.
            enable = false;
            java.lang.Thread.interrupted();
        } catch (Exception e) {

        }
    }

    /**
     * Decodes an image file in two passes: first only its size, then its pixels, subsampled by
     * calculateSampleInSize so the larger side lands near reqMaxPixel.
     */
    public static Bitmap decodeSampleBitmapFromFile(String img_path, int reqMaxPixel) {
        final BitmapFactory.Options options = new BitmapFactory.Options();//allow us to decode bitmap without having to load it into memory
        options.inJustDecodeBounds = true; //true means we only decode the bound of the bitmap
        BitmapFactory.decodeFile(img_path, options);//Decode file, but only the bounds of the bitmap and loads width and height
        options.inSampleSize = calculateSampleInSize(options, reqMaxPixel);
        options.inJustDecodeBounds = false;
        // BitmapFactory returns null if the file can't be decoded.
        return BitmapFactory.decodeFile(img_path, options);
    }

    /**
     * Returns 1 when neither side exceeds reqMaxPixel. Otherwise it divides the side chosen by
     * maxPixelType (height for 1, width otherwise) by reqMaxPixel, rounds, and adds 2. Example:
     * height 4000, reqMaxPixel 1000, type 1 gives round(4.0) + 2 = 6.
     */
    public static int calculateSampleInSize(BitmapFactory.Options options, int reqMaxPixel) {
        final int width = options.outWidth;
        final int height = options.outHeight;
        int insampleSize = 1;
        if (height > reqMaxPixel || width > reqMaxPixel) {
            if (maxPixelType == 1)
                insampleSize = Math.round(height / (float) reqMaxPixel) + 2;
            else
                insampleSize = Math.round(width / (float) reqMaxPixel) + 2;
        }
        return insampleSize;
    }

    /**
     * Formats seconds as minutes:seconds with two-digit seconds, e.g. 125 gives 2 minutes and 125
     * - 120 = 5, printed "2:05". Minutes are not capped, so 3700 gives "61:40".
     */
    private String convertTime(long time) {
        return String.format("%d:%02d", TimeUnit.SECONDS.toMinutes(time),
                time - TimeUnit.MINUTES.toSeconds(TimeUnit
                        .SECONDS.toMinutes(time)));
    }
}
