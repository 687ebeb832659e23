/*
 * Finds which activity this package declares as its launcher, brings it up to a visible, laid-out
 * state, then draws its window's decor view into a bitmap and saves the result as a PNG file.
 * Drawing must wait until setup finishes, because the bitmap's size comes from the view's layout.
 */
package com.lorrodex.holy786photoframes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: launches the app in Robolectric from the manifest's launcher activity and writes a
 * screenshot of its first screen to target/start.png. Run by `mvn test -Dtest=Start` only.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // setPackage limits resolution to this app's own activities.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo resolved = context.getPackageManager().resolveActivity(launcher, 0);
        Class<? extends Activity> activityClass = Class.forName(resolved.activityInfo.name).asSubclass(Activity.class);
        // setup drives the activity through its lifecycle to resumed, so the window is attached
        // and measured before drawing.
        Activity activity = Robolectric.buildActivity(activityClass, launcher).setup().visible().get();

        View screen = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, which would happen if the view had not
        // been laid out.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + activityClass.getSimpleName() + "; screenshot: " + png);
    }
}
