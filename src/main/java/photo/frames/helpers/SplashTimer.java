/*
 * Waits two seconds on its own thread, then moves to Flash's UI thread to start the home screen
 * and close the splash.
 */
package photo.frames.helpers;

import android.content.Intent;

import com.lorrodex.holy786photoframes.Flash;
import com.lorrodex.holy786photoframes.MainActivity;

/**
 * Shows the splash for a moment, then starts MainActivity and finishes Flash.
 */
public class SplashTimer extends Thread {

    private static final long SPLASH_MILLIS = 2000;

    private final Flash flash;

    public SplashTimer(Flash flash) {
        this.flash = flash;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(SPLASH_MILLIS);
        } catch (InterruptedException e) {
            // An interrupted wait opens nothing, so the splash stays on screen.
            return;
        }
        // runOnUiThread moves the start and the finish off this worker thread onto Flash's UI
        // thread.
        flash.runOnUiThread(new Runnable() {
            public void run() {
                flash.startActivity(new Intent(flash, MainActivity.class));
                flash.finish();
            }
        });
    }
}
