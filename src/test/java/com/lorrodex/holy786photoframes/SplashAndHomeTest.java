/*
 * Tests Flash's two start paths and the home screen's banner and rate button. On a first launch
 * the consent layout is visible, and tapping Lets go stores the appprivacy flag in preferences
 * named after the package, then opens MainActivity. Once that flag is set, the layout is hidden
 * and SplashTimer opens MainActivity after its wait.
 */
package com.lorrodex.holy786photoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1-3: consent and splash, the home screen, more apps. */
@RunWith(RobolectricTestRunner.class)
public class SplashAndHomeTest {

    @Test
    public void firstLaunchShowsConsentAndLetsGoStoresItAndOpensHome() {
        Flash flash = Robolectric.buildActivity(Flash.class).setup().get();
        assertEquals(View.VISIBLE, flash.mainLayout.getVisibility());
        assertTrue(flash.sampleTextView.getText().toString().contains("Privacy Policy"));

        flash.letsGoView.performClick();

        assertTrue(flash.getSharedPreferences(flash.getPackageName(), 0).getBoolean("appprivacy", false));
        assertEquals(MainActivity.class.getName(), shadowOf(flash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(flash.isFinishing());
    }

    @Test
    public void laterLaunchHidesConsentAndSplashTimerOpensHome() throws InterruptedException {
        // This first activity is created only as a context for writing the flag before the launch
        // under test.
        Flash flash = Robolectric.buildActivity(Flash.class).create().get();
        flash.getSharedPreferences(flash.getPackageName(), 0).edit().putBoolean("appprivacy", true).commit();
        // The second Flash finds the flag already set, so the consent layout stays hidden.
        flash = Robolectric.buildActivity(Flash.class).setup().get();
        assertEquals(View.GONE, flash.mainLayout.getVisibility());

        Intent started = null;
        // Polls up to 100 times, 100 ms apart, about 10 s in all. The timer sleeps on a real
        // thread, and idling the main looper runs the start it posts.
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(flash).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(flash.isFinishing());
    }

    @Test
    public void homeShowsBannerAndRateOpensPublisherSearch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The banner view sits directly under the root view group.
        assertEquals(main.findViewById(R.id.rootViewGroup), main.adView.getParent());

        // The home rate button opens a publisher search, unlike the exit dialog's Rate me, which
        // opens this app's listing.
        main.rateButton.performClick();

        assertEquals("market://search?q=pub:Sample+Studio", shadowOf(main).getNextStartedActivity().getDataString());
    }
}
