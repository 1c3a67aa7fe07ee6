/*
 * Robolectric tests for the preview and overlay editor screens. Each screen is started with an
 * intent naming a file in the app's files folder that either holds a 64 by 48 image or does not
 * exist. The tests check that the image is shown or left empty, that the overlay drags within the
 * editor and pinch-scales, and that without the file the overlay gets neither a touch handler nor
 * a border.
 */
package com.ixnonor.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import zalverio.farhad.mediaeditor.R;
import zalverio.farhad.mediaeditor.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class ImageScreensTest {

    /**
     * Records the view that the screen's touch-down callback receives, so the test can see that
     * the touch handler passes the touched overlay on.
     */
    public static class RecordingImageActivity extends ImageActivity {
        View touched;

        @Override
        public void onTouchDown(View view) {
            touched = view;
        }
    }

    private static Intent savedImage() throws Exception {
        TestSupport.writeImage(new File(RuntimeEnvironment.getApplication().getFilesDir(), "saved.png"), 64, 48);
        return new Intent().putExtra("img_data", "saved.png");
    }

    /**
     * Names a file that is never written, for the no-image cases.
     */
    private static final Intent MISSING = new Intent().putExtra("img_data", "missing.png");

    private static Bitmap bitmapOf(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void previewShowsTheSavedImageOrNothingAndCloses() throws Exception {
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, savedImage()).setup().get();
        assertEquals(64, bitmapOf((ImageView) preview.findViewById(R.id.previewImageView)).getWidth());
        preview.closePressed(null);
        assertTrue(preview.isFinishing());

        preview = Robolectric.buildActivity(PreviewActivity.class, MISSING).setup().get();
        assertNull(((ImageView) preview.findViewById(R.id.previewImageView)).getDrawable());
    }

    private static MotionEvent touch(int action, float x, float y) {
        // A freshly obtained single-finger event has no location offset, so its raw and local
        // coordinates agree, which the drag handler relies on.
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    private static MotionEvent pinch(int action, float spread) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        // Pointer 0 stays at the origin and pointer 1 sits spread pixels along x, so their spacing
        // is exactly spread.
        at[1].x = spread;
        return MotionEvent.obtain(0, 0, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void overlayIsDraggedWithinTheEditorAndPinchScaled() throws Exception {
        RecordingImageActivity activity = Robolectric.buildActivity(RecordingImageActivity.class, savedImage()).setup().get();
        assertEquals(64, bitmapOf((ImageView) activity.findViewById(R.id.backgroundView)).getWidth());
        RelativeLayout editor = (RelativeLayout) activity.findViewById(R.id.editorView);
        ImageView overlay = (ImageView) activity.findViewById(R.id.imageView);
        assertTrue(overlay.getBackground() instanceof GradientDrawable);

        float x = overlay.getX(), y = overlay.getY();
        overlay.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        assertSame(overlay, activity.touched);
        overlay.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 30, 40));
        // A move from (10,10) to (30,40) shifts the overlay by the raw delta of 20 and 30.
        assertEquals(x + 20, overlay.getX(), 0.01);
        assertEquals(y + 30, overlay.getY(), 0.01);
        // A huge move is clamped: x to the editor width minus the overlay width, and y to 0.
        overlay.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 5000, -5000));
        assertEquals(editor.getWidth() - overlay.getWidth(), overlay.getX(), 0.01);
        assertEquals(0, overlay.getY(), 0.01);

        // A second finger down, with pointer index 1 encoded in the action, starts the pinch at
        // spacing 40; moving to 80 doubles the scale from 1 to 2.
        overlay.dispatchTouchEvent(pinch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 40));
        overlay.dispatchTouchEvent(pinch(MotionEvent.ACTION_MOVE, 80));
        assertEquals(2, overlay.getScaleX(), 0.01);

        activity.closePressed(null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutTheFileTheOverlayGetsNoTouchHandler() {
        ImageActivity activity = Robolectric.buildActivity(ImageActivity.class, MISSING).setup().get();
        ImageView overlay = (ImageView) activity.findViewById(R.id.imageView);
        assertNull(shadowOf(overlay).getOnTouchListener());
        assertNull(overlay.getBackground());
    }
}
