/*
 * Robolectric tests for the home screen's camera and gallery buttons. Each button requests its
 * permissions, and only a granted result starts the capture or pick intent. The tests feed
 * permission results and activity results back into MainActivity by hand and read the intents it
 * starts from the shadow activity. A small content provider registered under the authority
 * "picked" answers the gallery uri, both for a picked image with a file path and for one without.
 */
package com.lorrodex.holy786photoframes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;

/** Jobs 4-5: a photo from the camera or the gallery opens the frame editor. */
@RunWith(RobolectricTestRunner.class)
public class CameraGalleryTest {

    /** Answers a picked uri with the DATA column, as the media provider does; image 8 has no path. */
    public static class PickedImages extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * Returns one row with one value, so the caller must ask for a single column. The last
         * path segment "8" gives a null path so the copy branch runs; any other segment gives a
         * fixed path.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {uri.getLastPathSegment().equals("8") ? null : "/sdcard/DCIM/picked.jpg"});
            return cursor;
        }
        /**
         * Serves the bytes of shared.jpg in the cache directory for any uri; the no-path test
         * writes that file first.
         */
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), "shared.jpg"), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        public String getType(Uri uri) { return "image/jpeg"; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private MainActivity main;
    private ShadowActivity shadowMain;

    @Before
    public void openHome() {
        // On a device the public Pictures folder lies under external storage; Robolectric keeps
        // the two apart unless told.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // setup runs create, start and resume, so the buttons are wired before each test clicks
        // them.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowMain = shadowOf(main);
    }

    @Test
    public void cameraAsksForPermissionsAndADenialToasts() {
        main.previewButton.performClick();

        ShadowActivity.PermissionsRequest request = shadowMain.getLastRequestedPermission();
        // Camera uses request code 2 and asks for camera and storage, in that order.
        assertEquals(2, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // Drops any intent started earlier, so the null check below sees only what the denial
        // started.
        shadowMain.clearNextStartedActivities();
        // A single denied entry is enough to show the toast and start nothing.
        main.onRequestPermissionsResult(2, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
        assertNull(shadowMain.getNextStartedActivity());
    }

    @Test
    public void grantedCameraCapturesIntoTheProviderAndOpensTheEditor() {
        main.previewButton.performClick();
        shadowMain.clearNextStartedActivities();
        // The shadow application also records the grant, alongside the granted result array passed
        // next.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.onRequestPermissionsResult(2, shadowMain.getLastRequestedPermission().requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        Intent capture = shadowMain.getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera writes into a content uri from the app's own FileProvider.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertEquals("com.lorrodex.holy786photoframes.provider", output.getAuthority());

        // receiveResult sends the result back to the activity for that capture intent. A cancel
        // starts nothing, and an OK opens FrameActivity on the temp file.
        shadowMain.receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertNull(shadowMain.getNextStartedActivity());
        shadowMain.receiveResult(capture, Activity.RESULT_OK, null);
        Intent editor = shadowMain.getNextStartedActivity();
        assertEquals(FrameActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(main.getTempImageFile().getAbsolutePath(), editor.getStringExtra("imgpath"));
        // imgpath carries the temp file's absolute path, under Pictures/Photo Frames with the name
        // image.tmp.
        assertTrue(editor.getStringExtra("imgpath").endsWith("/Pictures/Photo Frames/image.tmp"));
    }

    @Test
    public void galleryAsksForStorageThenAPickOpensTheEditorAndACancelNothing() {
        main.editButton.performClick();
        ShadowActivity.PermissionsRequest request = shadowMain.getLastRequestedPermission();
        // Gallery uses request code 1.
        assertEquals(1, request.requestCode);
        shadowMain.clearNextStartedActivities();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(1, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});

        Intent pick = shadowMain.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick browses external media images.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

        shadowMain.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowMain.getNextStartedActivity());

        // Registers PickedImages under the authority "picked" so the returned uri resolves through
        // it.
        Robolectric.setupContentProvider(PickedImages.class, "picked");
        shadowMain.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picked/images/7")));
        Intent editor = shadowMain.getNextStartedActivity();
        assertEquals(FrameActivity.class.getName(), editor.getComponent().getClassName());
        // When the row has a path, the editor gets that path unchanged.
        assertEquals("/sdcard/DCIM/picked.jpg", editor.getStringExtra("imgpath"));
    }

    @Test
    public void aPickWithNoFilePathOpensTheEditorOnACopy() throws IOException {
        // Known bytes, so the copy can be compared afterwards.
        Files.write(new File(main.getCacheDir(), "shared.jpg").toPath(), new byte[] {1, 2, 3});
        Robolectric.setupContentProvider(PickedImages.class, "picked");
        // Calls onActivityResult directly with request code 1 and skips the permission flow; image
        // 8 has no path, so the activity has to copy the stream.
        main.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picked/images/8")));
        String path = shadowMain.getNextStartedActivity().getStringExtra("imgpath");
        // The editor's path points at a file holding the same three bytes, so the content was
        // copied through openFile.
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(path).toPath()));
    }
}
