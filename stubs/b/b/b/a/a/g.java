// Stand-in for the ad SDK: the banner view. It shows no ads.
package b.b.b.a.a;

import android.content.Context;
import android.view.View;

/** A banner view that draws nothing; it loads as the interstitial stand-in j does. */
public class g extends View {

    private final j ad;

    public g(Context context) {
        super(context);
        ad = new j(context);
    }

    public void setAdUnitId(String adUnitId) {
        ad.a(adUnitId);
    }

    public void setAdSize(e size) {
    }

    public void setAdListener(b adListener) {
        ad.a(adListener);
    }

    /** Loads the banner for the request. */
    public void a(d request) {
        ad.a(request);
    }
}
