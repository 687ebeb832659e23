package photo.frames.helpers;

import android.view.View;

import b.b.b.a.a.b;
import com.lorrodex.holy786photoframes.MainActivity;

/**
 * The home screen banner's listener: shows the banner once it has loaded.
 */
public class BannerAdListener extends b {

    private final MainActivity mainActivity;

    public BannerAdListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onAdLoaded() {
        // Only a successful load makes the banner visible.
        mainActivity.adView.setVisibility(View.VISIBLE);
    }
}
