/*
 * Tests the saved pictures screen. The home screen's button opens FolderActivity, which lists only
 * .jpg files from the Photo Frames folder under external storage and creates the folder when it is
 * missing. Picking a cell opens ShareActivity with that cell's position, and its share button
 * wraps an ACTION_SEND in a chooser carrying a FileProvider uri for the file. Native graphics mode
 * lets the test write and decode real JPEGs.
 */
package com.lorrodex.holy786photoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Jobs 8-9: the saved pictures grid and sharing one of them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FolderShareTest {

    private MainActivity main;
    private File folder;

    @Before
    public void openHome() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The folder the app saves into and FolderActivity reads.
        folder = new File(Environment.getExternalStorageDirectory(), "Photo Frames");
    }

    /**
     * Follows the real path from the home button, then builds FolderActivity from the intent that
     * was started, so its extras match.
     */
    private FolderActivity openSavedPictures() {
        main.moreFunButton.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FolderActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(FolderActivity.class, intent).setup().get();
    }

    @Test
    public void theGridListsThePicturesAndOneIsSharedFromItsScreen() throws IOException {
        folder.mkdirs();
        for (String name : new String[] {"1.jpg", "2.jpg"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                // Real JPEG bytes, 40 by 30, so the share screen's decode returns a bitmap.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
        }
        // A non-JPEG file the grid must leave out, so the count stays at 2.
        new File(folder, "notes.txt").createNewFile();

        FolderActivity grid = openSavedPictures();
        assertEquals(2, grid.gridView.getAdapter().getCount());
        for (String path : grid.filePaths) {
            assertTrue(path.endsWith(".jpg"));
        }

        // Position 1 is the second cell; the intent carries that index for ShareActivity to pick
        // from its arrays.
        grid.gridView.performItemClick(null, 1, 1);
        Intent opened = shadowOf(grid).getNextStartedActivity();
        assertEquals(1, opened.getIntExtra("position", -1));
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, opened).setup().get();
        assertEquals(grid.filePaths[1], share.file.getAbsolutePath());
        // A non-null bitmap shows the file was decoded.
        assertNotNull(((BitmapDrawable) share.imageView.getDrawable()).getBitmap());

        share.shareButton.performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.lorrodex.holy786photoframes.provider", stream.getAuthority());
        // The uri path ends with the folder and the shared file's name.
        assertTrue(stream.getPath().endsWith("/Photo Frames/" + share.file.getName()));
    }

    @Test
    public void withNoFolderYetTheScreenMakesIt() {
        // The folder starts absent, so opening the screen is what creates it.
        assertFalse(folder.exists());
        openSavedPictures();
        assertTrue(folder.isDirectory());
    }
}
