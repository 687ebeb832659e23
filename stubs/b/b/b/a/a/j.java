// Stand-in for the ad SDK: the interstitial ad. It shows no ads.
package b.b.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * An interstitial that shows nothing. A load reports success later, on the main thread, to the
 * listener set by then.
 */
public class j {

    private b listener;

    public j(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
    }

    /** Sets the listener. */
    public void a(b adListener) {
        listener = adListener;
    }

    /** Loads the ad for the request. */
    public void a(d request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    /** Shows the loaded ad: the stand-in has none to show. */
    public void b() {
    }
}
