/*
 * Splash screen that shows the app name in a bundled script typeface and hands the preference name
 * from Default to the utility helper. It then starts a countdown of Default.SPLASH_SHOWING_TIME
 * milliseconds, and when that ends it launches the MainActivity of the mediaeditor package. The
 * timer is kept in a field so it can be cancelled before a new one starts and when the activity is
 * destroyed.
 */
package com.ixnonor.photoeditor;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.ixnonor.utility.Default;
import com.ixnonor.utility.UtilityHelper;

import zalverio.farhad.mediaeditor.R;

public class MainActivity extends AppCompatActivity {
    private CountDownTimer loadingTimer;
    private TextView appNameTextView;

    private Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        appNameTextView = (TextView) findViewById(R.id.appNameTextView);

        typeface = Typeface.createFromAsset(getAssets(), "fonts/AnglicanText.ttf");

        appNameTextView.setTypeface(typeface);

        UtilityHelper.clearAllShareData(this, Default.PREFERENCE_NAME);

        // Cancels any timer still held, so a second run of onCreate does not leave two countdowns
        // that would each launch the next screen.
        clearTimer();
        loadingTimer = new CountDownTimer(Default.SPLASH_SHOWING_TIME, Default.SPLASH_UPDATE_TIME) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                Intent editorIntent = new Intent(MainActivity.this, zalverio.farhad.mediaeditor.MainActivity.class);
                startActivity(editorIntent);
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this cancel the timer's onFinish could still start the next activity after this
        // one is gone.
        clearTimer();
    }

    private void clearTimer() {
        if (loadingTimer != null) {
            loadingTimer.cancel();
            loadingTimer = null;
        }
    }
}
