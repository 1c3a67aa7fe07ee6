/*
 * Screen that shows a stored image as the background and makes a second image view respond to
 * touch. On creation it reads the file named by the "img_data" intent extra from the app's private
 * storage and decodes it into the background view. It then attaches a MultiTouchImage, built
 * around the editor layout, as the touch listener of the foreground view. The activity registers
 * itself with that handler as its touch-down callback.
 */
package com.ixnonor.photoeditor;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixnonor.ImageProcessing.MultiTouchImage;
import com.ixnonor.ImageProcessing.TouchDownListener;
import com.ixnonor.utility.UtilityHelper;

import zalverio.farhad.mediaeditor.R;

import java.io.FileInputStream;
import java.io.IOException;

public class ImageActivity extends AppCompatActivity implements TouchDownListener {
    ImageView backgroundView, imageView;
    RelativeLayout editorView;
    MultiTouchImage multiTouchImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);

        editorView = (RelativeLayout) findViewById(R.id.editorView);
        backgroundView = (ImageView) findViewById(R.id.backgroundView);
        imageView = (ImageView) findViewById(R.id.imageView);

        // The handler is built on the container layout and given this activity as its
        // down-listener before any view is wired to it.
        multiTouchImage = new MultiTouchImage(editorView);
        multiTouchImage.setOnDownListener(this);

        String filename = getIntent().getStringExtra("img_data");
        FileInputStream inputStream = null;
        try {
            inputStream = openFileInput(filename);
            backgroundView.setImageBitmap(BitmapFactory.decodeStream(inputStream));
            inputStream.close();

            // Reached only after the file was opened, decoded and closed; an IOException skips the
            // touch wiring and the border, so the foreground view gets neither.
            imageView.setOnTouchListener(multiTouchImage);
            UtilityHelper.addDotttedBorder(ImageActivity.this, imageView, false);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void closePressed(View v) {
        finish();
        overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
    }

    @Override
    public void onTouchDown(View view) {

    }
}
