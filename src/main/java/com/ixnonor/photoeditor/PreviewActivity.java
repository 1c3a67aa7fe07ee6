/*
 * Full-screen preview that sets the title in the bundled script typeface. It then loads the image
 * file named by the "img_data" intent extra from app-private storage into a TouchImageView. An
 * IOException while opening or closing the file is only printed, and the view is left without an
 * image.
 */
package com.ixnonor.photoeditor;

import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.ixnonor.ImageProcessing.TouchImageView;

import zalverio.farhad.mediaeditor.R;

import java.io.FileInputStream;
import java.io.IOException;

public class PreviewActivity extends AppCompatActivity {
    private TouchImageView previewImageView;
    private TextView previewTitleTextView;

    private Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);

        previewTitleTextView = (TextView) findViewById(R.id.previewTitleTextView);

        typeface = Typeface.createFromAsset(getAssets(), "fonts/AnglicanText.ttf");
        previewTitleTextView.setTypeface(typeface);

        previewImageView = (TouchImageView) findViewById(R.id.previewImageView);

        String filename = getIntent().getStringExtra("img_data");
        FileInputStream inputStream = null;
        try {
            inputStream = openFileInput(filename);
            previewImageView.setImageBitmap(BitmapFactory.decodeStream(inputStream));
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the clicked View, the form a click handler needs; the override runs right after finish
     * so that the exit uses the slide animations.
     */
    public void closePressed(View v) {
        finish();
        overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
    }
}
