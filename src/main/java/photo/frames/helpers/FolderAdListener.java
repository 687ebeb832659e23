package photo.frames.helpers;

import android.content.Context;

import b.b.b.a.a.b;
import com.lorrodex.holy786photoframes.FolderActivity;

/**
 * FolderActivity's interstitial listener: shows the ad once it loads, unless the activity has
 * dropped it (it does in onPause, onDestroy and on back).
 */
public class FolderAdListener extends b {

    private final FolderActivity folderActivity;

    public FolderAdListener(Context context, FolderActivity folderActivity) {
        this.folderActivity = folderActivity;
    }

    @Override
    public void onAdLoaded() {
        // The field is null once the activity has dropped the ad, so a load that arrives late does
        // nothing.
        if (folderActivity.interstitialAd != null) {
            folderActivity.interstitialAd.b();
        }
    }
}
