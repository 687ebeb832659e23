/*
 * Maps parallel arrays of file paths and names to a grid, one image cell per path, and uses the
 * name as the cell's content description. A cell is reused when the grid hands back an ImageView,
 * and each bind decodes the file again from disk.
 */
package photo.frames.helpers;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * The saved pictures grid: one cell a file, showing that picture decoded small.
 */
public class FolderAdapter extends BaseAdapter {

    /**
     * Decodes at a quarter of the width and height, so a 4000x3000 photo becomes 1000x750, about a
     * sixteenth of the memory.
     */
    private static final int SAMPLE_SIZE = 4;

    private final Context context;
    private final String[] filePaths;
    private final String[] fileNames;

    public FolderAdapter(Context context, String[] filePaths, String[] fileNames) {
        this.context = context;
        this.filePaths = filePaths;
        this.fileNames = fileNames;
    }

    @Override
    public int getCount() {
        // The path array sets the count, so fileNames must have at least as many entries.
        return filePaths.length;
    }

    @Override
    public Object getItem(int position) {
        return filePaths[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView cell = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // Every cell fills the column width and is 300 pixels tall; CENTER_CROP fills it without
        // distortion and cuts off whatever overflows.
        cell.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, 300));
        cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.setContentDescription(fileNames[position]);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = SAMPLE_SIZE;
        cell.setImageBitmap(BitmapFactory.decodeFile(filePaths[position], options));
        return cell;
    }
}
