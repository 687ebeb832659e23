package photo.frames.helpers;

import android.app.Dialog;
import android.view.View;

import com.lorrodex.holy786photoframes.MainActivity;

/**
 * The exit dialog's Cancel button: closes the dialog and stays on the home screen.
 */
public class CancelClickListener implements View.OnClickListener {

    private final Dialog dialog;

    public CancelClickListener(MainActivity mainActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // This only dismisses the dialog. The home screen keeps running, and back can show the
        // dialog again.
        dialog.dismiss();
    }
}
