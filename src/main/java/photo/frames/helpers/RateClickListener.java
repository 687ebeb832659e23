package photo.frames.helpers;

import android.app.Dialog;
import android.view.View;

import com.lorrodex.holy786photoframes.MainActivity;

/**
 * The exit dialog's Rate me button: opens this app's own store listing.
 */
public class RateClickListener implements View.OnClickListener {

    private final MainActivity mainActivity;

    public RateClickListener(MainActivity mainActivity, Dialog dialog) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        // Leaves the dialog open; Cancel or Exit closes it.
        mainActivity.rateApp(view);
    }
}
