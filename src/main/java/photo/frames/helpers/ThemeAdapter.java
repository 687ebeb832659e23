/*
 * Maps a names array and a parallel array of drawable ids to TextView cells, with the drawable
 * drawn above centred text. Positions line up with MainActivity's packageNames, which
 * ThemeItemClickListener reads at the same index.
 */
package photo.frames.helpers;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrodex.holy786photoframes.MainActivity;

/**
 * The exit dialog's grid of other apps: one cell an app, its thumbnail above its name.
 */
public class ThemeAdapter extends BaseAdapter {

    private final MainActivity mainActivity;
    private final String[] names;
    private final int[] thumbnailIds;

    public ThemeAdapter(MainActivity mainActivity, String[] names, int[] thumbnailIds) {
        this.mainActivity = mainActivity;
        this.names = names;
        this.thumbnailIds = thumbnailIds;
    }

    @Override
    public int getCount() {
        // names sets the count, so thumbnailIds must have at least as many entries.
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is rebound in full, so no text or thumbnail is left over from its
        // earlier position.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(mainActivity);
        cell.setGravity(Gravity.CENTER);
        cell.setText(names[position]);
        // Only the top drawable slot is set; the zeros leave left, right and bottom empty, and
        // intrinsic bounds keep the thumbnail at its own size.
        cell.setCompoundDrawablesWithIntrinsicBounds(0, thumbnailIds[position], 0, 0);
        return cell;
    }
}
