package photo.frames.helpers;

import android.app.Dialog;
import android.view.View;

import com.lorrodex.holy786photoframes.MainActivity;

/**
 * The exit dialog's Exit button: closes the dialog and the home screen.
 */
public class ExitClickListener implements View.OnClickListener {

    private final MainActivity mainActivity;
    private final Dialog dialog;

    public ExitClickListener(MainActivity mainActivity, Dialog dialog) {
        this.mainActivity = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before finishing, so it is not left attached to a finished
        // activity's window.
        dialog.dismiss();
        mainActivity.finish();
    }
}
