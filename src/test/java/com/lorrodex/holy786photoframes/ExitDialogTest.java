/*
 * Drives the home screen's exit dialog in one pass: back opens it, and the grid item, Rate me,
 * Cancel and Exit are each checked by the intent they start or by whether the dialog and activity
 * are still up. Cancel must leave the activity running, so a second back is needed before Exit.
 */
package com.lorrodex.holy786photoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 10: the exit dialog that back opens on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {

    /**
     * Back is sent as a key down only. The dialog checked is the latest one Robolectric recorded,
     * and it must be showing.
     */
    private Dialog pressBack(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void backShowsTheAppsAndEachButtonDoesItsPart() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = pressBack(main);

        GridView grid = dialog.findViewById(R.id.grid);
        // Nine apps in the grid; position 2's name and store target are checked next.
        assertEquals(9, grid.getAdapter().getCount());
        assertEquals("Garden Photo Frames", ((TextView) grid.getAdapter().getView(2, null, grid)).getText().toString());
        // The click goes through ThemeItemClickListener, which looks up packageNames at the same
        // position.
        grid.performItemClick(null, 2, 2);
        assertEquals("market://details?id=com.lorrodex.garden.frames", shadowOf(main).getNextStartedActivity().getDataString());

        dialog.findViewById(R.id.rateme).performClick();
        // Rate me opens this app's own listing.
        assertEquals("market://details?id=com.lorrodex.holy786photoframes", shadowOf(main).getNextStartedActivity().getDataString());

        dialog.findViewById(R.id.cancelBtn).performClick();
        assertFalse(dialog.isShowing());
        // Cancel closes only the dialog.
        assertFalse(main.isFinishing());

        // Back opens a fresh dialog, which Exit then closes together with the activity.
        dialog = pressBack(main);
        dialog.findViewById(R.id.exitBtn).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
    }
}
