package photo.frames.helpers;

import android.content.Context;

import b.b.b.a.a.b;
import com.lorrodex.holy786photoframes.FrameActivity;

/**
 * FrameActivity's interstitial listener: shows the ad once it loads, unless the activity has
 * dropped it (it does in onPause, onDestroy and on back).
 */
public class FrameAdListener extends b {

    private final FrameActivity frameActivity;

    public FrameAdListener(Context context, FrameActivity frameActivity) {
        this.frameActivity = frameActivity;
    }

    @Override
    public void onAdLoaded() {
        // A null field means the activity dropped the ad, so a late load shows nothing.
        if (frameActivity.interstitialAd != null) {
            frameActivity.interstitialAd.b();
        }
    }
}
