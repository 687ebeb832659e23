package photo.frames.helpers;

import android.view.View;
import android.widget.AdapterView;

import com.lorrodex.holy786photoframes.MainActivity;

/**
 * Opens the store listing of the app tapped in the exit dialog's grid.
 */
public class ThemeItemClickListener implements AdapterView.OnItemClickListener {

    private final MainActivity mainActivity;

    public ThemeItemClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid position indexes packageNames, which must line up with the names ThemeAdapter
        // shows.
        mainActivity.openStoreListing(mainActivity.packageNames[position]);
    }
}
