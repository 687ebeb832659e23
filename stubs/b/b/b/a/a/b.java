// Stand-in for the ad SDK: the ad listener type. It shows no ads.
package b.b.b.a.a;

/** The listener that banners and interstitials report to; the app's listeners extend it. */
public abstract class b {

    /** Called on the main thread once an ad has loaded. */
    public void onAdLoaded() {
    }
}
