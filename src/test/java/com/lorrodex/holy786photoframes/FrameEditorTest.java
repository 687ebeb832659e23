/*
 * Tests FrameActivity on a 200x150 blue JPEG written to external storage and passed in as imgpath.
 * Frames are chosen from the style buttons strip: the frame button shows it, and tapping an item
 * sets the overlay's background and hides the strip again. Saving writes one JPEG into the Photo
 * Frames folder, refuses when no frame is chosen, and reports a failure when the folder's path is
 * a plain file. The touch test checks Rotation_Draging_Zooming's matrix arithmetic through
 * dispatched MotionEvents.
 */
package com.lorrodex.holy786photoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Jobs 6-7: choosing a frame, moving the photo, saving the framed photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameEditorTest {

    private FrameActivity editor;
    private File savedFolder;

    @Before
    public void openEditorOnAPhoto() throws IOException {
        File photo = new File(Environment.getExternalStorageDirectory(), "photo.jpg");
        // A single-colour bitmap is enough to decode; its pixels are never checked.
        Bitmap bitmap = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent().putExtra("imgpath", photo.getAbsolutePath());
        // setup runs the full cycle from create to resume, so the photo is loaded and the style
        // buttons are built.
        editor = Robolectric.buildActivity(FrameActivity.class, intent).setup().get();
        savedFolder = new File(Environment.getExternalStorageDirectory(), "Photo Frames");
    }

    @Test
    public void aChosenFrameIsSavedAsOneJpeg() {
        assertNotNull(editor.mainImageView.getDrawable());
        // Ten frame choices in the strip.
        assertEquals(10, editor.styleButtons.getChildCount());

        editor.frameButton.performClick();
        assertEquals(View.VISIBLE, editor.styleButtons.getVisibility());
        // The click goes to the item's icon view, not to the item itself.
        editor.styleButtons.getChildAt(2).findViewById(R.id.ItemIcon).performClick();
        assertNotNull(editor.frameOverlayView.getBackground());
        assertEquals(View.GONE, editor.styleButtons.getVisibility());

        editor.saveButton.performClick();

        // Exactly one file in the folder shows the save wrote one image.
        File[] saved = savedFolder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        assertNotNull(BitmapFactory.decodeFile(saved[0].getAbsolutePath()));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Image Saved"));
    }

    @Test
    public void aSaveThatCannotWriteSaysSo() throws IOException {
        // A plain file at the folder's path blocks making the folder, so the write fails and the
        // failure toast shows.
        assertTrue(savedFolder.createNewFile());
        // A frame is chosen first, so the save gets past the no-frame check.
        editor.styleButtons.getChildAt(0).findViewById(R.id.ItemIcon).performClick();
        editor.saveButton.performClick();

        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWithoutAFrameWritesNothing() {
        editor.saveButton.performClick();

        assertEquals("Please Select Frame", ShadowToast.getTextOfLatestToast());
        // Without a frame, the folder is not even created.
        assertFalse(savedFolder.exists());
    }

    @Test
    public void oneFingerDragsAndTwoFingersZoomThePhoto() {
        ImageView photo = editor.mainImageView;
        // The matrix after layout and before any touch; the drag is measured against it.
        float[] fitted = matrixOf(photo);
        long now = SystemClock.uptimeMillis();
        // Down at (10,10), then a move to (60,40): the listener adds the offset of 50, 30 to its
        // saved copy of the fitted matrix.
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 60, 40, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 60, 40, 0));
        float[] dragged = matrixOf(photo);
        assertEquals(fitted[Matrix.MTRANS_X] + 50, dragged[Matrix.MTRANS_X], 0.01f);
        assertEquals(fitted[Matrix.MTRANS_Y] + 30, dragged[Matrix.MTRANS_Y], 0.01f);

        MotionEvent.PointerProperties[] pointers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // The second pointer needs its own id; the first keeps the default 0.
        pointers[1].id = 1;
        // A new down starts a new gesture from the dragged matrix.
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // POINTER_DOWN with pointer index 1 packed into the action's index bits; the fingers sit
        // at x=100 and x=150, 50 apart.
        photo.dispatchTouchEvent(twoFingers(now, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), pointers, 150));
        // The second finger moves to x=200, 100 apart, so the scale is 100/50 = 2 about the
        // midpoint (125,100); the angle stays the same because both fingers stay on y=100.
        photo.dispatchTouchEvent(twoFingers(now, MotionEvent.ACTION_MOVE, pointers, 200));
        // With no rotation, a post-scale of 2 doubles the scale entry relative to the dragged
        // matrix.
        assertEquals(2 * dragged[Matrix.MSCALE_X], matrixOf(photo)[Matrix.MSCALE_X], 0.01f);
    }

    private static float[] matrixOf(ImageView photo) {
        // The nine entries of the 3x3 matrix, indexed by the Matrix constants.
        float[] values = new float[9];
        photo.getImageMatrix().getValues(values);
        return values;
    }

    /** Fingers at (100, 100) and (x, 100). */
    private static MotionEvent twoFingers(long now, int action, MotionEvent.PointerProperties[] pointers, float x) {
        MotionEvent.PointerCoords first = new MotionEvent.PointerCoords();
        first.x = 100;
        first.y = 100;
        MotionEvent.PointerCoords second = new MotionEvent.PointerCoords();
        second.x = x;
        second.y = 100;
        // Two pointers, no meta or button state, x and y precision 1, device 0, no edge flags, and
        // source and flags 0.
        return MotionEvent.obtain(now, now, action, 2, pointers, new MotionEvent.PointerCoords[] {first, second},
                0, 0, 1, 1, 0, 0, 0, 0);
    }
}
