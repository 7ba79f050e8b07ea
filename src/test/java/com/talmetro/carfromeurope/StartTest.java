/*
 * Starts the activity the way its launcher does and checks the first screen: the home step in the
 * content frame under the app's title, the drawer open, and an interstitial ad already loaded.
 */
package com.talmetro.carfromeurope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.talmetro.carfromeurope.fragments.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its launcher does: the home step in the drawer's frame, the drawer open and
 * the ads set up.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsHomeWithDrawerOpenAndAdsLoaded() {
        // setup() drives create, start and resume, so the activity's startup has run before the
        // assertions.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Авто з Європи", toolbar.getTitle().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof HomeFragment);
        assertTrue(((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        assertTrue(activity.interstitialAd.isLoaded());
    }
}
