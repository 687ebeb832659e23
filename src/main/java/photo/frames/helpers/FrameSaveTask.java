package photo.frames.helpers;

import com.lorrodex.holy786photoframes.FrameActivity;

/**
 * Runs on its own thread while FrameActivity saves; after a short wait it dismisses the
 * activity's progress dialog.
 */
public class FrameSaveTask implements Runnable {

    /**
     * The dialog is dismissed after this fixed wait, or sooner if the thread is interrupted.
     */
    private static final long WAIT_MILLIS = 1000;

    private final FrameActivity frameActivity;

    public FrameSaveTask(FrameActivity frameActivity) {
        this.frameActivity = frameActivity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(WAIT_MILLIS);
        } catch (InterruptedException e) {
            // dismiss at once
        }
        frameActivity.progressDialog.dismiss();
    }
}
