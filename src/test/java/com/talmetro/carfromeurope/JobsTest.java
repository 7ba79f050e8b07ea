/*
 * Runs the main activity's user actions under Robolectric and checks what each one shows, starts
 * or ends. A security manager installed around each test turns System.exit into a flag plus an
 * exception, so exits can be asserted while the JVM keeps running. Helpers start the activity,
 * pick drawer items, then advance the paused main looper and read the shown fragment, toolbar
 * title and drawer state.
 */
package com.talmetro.carfromeurope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.talmetro.carfromeurope.fragments.ChooseFragment;
import com.talmetro.carfromeurope.fragments.GasolineFragment;
import com.talmetro.carfromeurope.fragments.HomeFragment;
import com.talmetro.carfromeurope.fragments.TripFragment;

import java.security.Permission;
import java.time.Duration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The drawer, ads, feedback, options menu, back press, start without network and link buttons,
 * each through the running MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /** Makes System.exit throw, so that a test sees the exit and the JVM goes on. */
    static class ExitTrap extends SecurityManager {
        /**
         * Volatile because in the no-network test the exit arrives on another thread while the
         * test thread polls it. It is never reset; JUnit makes a new test instance, and so a new
         * trap, for each test.
         */
        volatile boolean exited;

        /**
         * Empty overrides allow every other permission, so installing the manager blocks nothing
         * but exit.
         */
        @Override
        public void checkPermission(Permission permission) {
        }

        @Override
        public void checkPermission(Permission permission, Object context) {
        }

        /**
         * Runtime.exit calls this before halting; throwing here aborts the exit.
         */
        @Override
        public void checkExit(int status) {
            exited = true;
            throw new SecurityException("System.exit(" + status + ")");
        }
    }

    private final ExitTrap exitTrap = new ExitTrap();
    private MainActivity activity;

    @Before
    public void trapExit() {
        System.setSecurityManager(exitTrap);
    }

    @After
    public void releaseExit() {
        System.setSecurityManager(null);
    }

    /** Runs the action and tells whether it called System.exit. */
    private boolean exits(Runnable action) {
        // The trap's exception is swallowed here. The flag is read instead and stays true once
        // set, so a later call also reports true.
        try {
            action.run();
        } catch (SecurityException trapped) {
        }
        return exitTrap.exited;
    }

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void select(int itemId) {
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        navigationView.getMenu().performIdentifierAction(itemId, 0);
        // Advances the looper clock by one second, running every task the selection posted within
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private Fragment shownStep() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_main);
    }

    private String title() {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString();
    }

    private boolean drawerOpen() {
        // Robolectric draws no frames; one drawn frame lets the drawer's slide end.
        View decor = activity.getWindow().getDecorView();
        // The bitmap is sized to the decor view, so the whole tree is drawn once.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
        return ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START);
    }

    @Test
    public void drawerStepShowsItsScreenAndTitleAndClosesTheDrawer() {
        start();
        select(R.id.four_trip);
        assertTrue(shownStep() instanceof TripFragment);
        assertEquals("Поїздка", title());
        assertFalse(drawerOpen());
    }

    /**
     * Feedback is picked first. Up to the third pick the ad's show method has written no log and
     * the step appears directly; the fourth pick logs exactly one show.
     */
    @Test
    public void fromTheThirdCountedSelectionALoadedInterstitialComesFirst() {
        start();
        select(R.id.nav_send);
        select(R.id.zero_choose);
        select(R.id.one_choose);
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
        assertTrue(shownStep() instanceof GasolineFragment);

        select(R.id.four_trip);
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        assertTrue(shownStep() instanceof TripFragment);
        assertEquals("Поїздка", title());
        // Show clears the loaded flag and only loadAd sets it, so true here means a new load
        // followed the show.
        assertTrue(activity.interstitialAd.isLoaded());
    }

    @Test
    public void feedbackOpensAMailChooserAndShowsTheCurrentStepAgain() {
        start();
        select(R.id.zero_choose);
        Fragment before = shownStep();
        select(R.id.nav_send);

        // Reading the next started activity consumes it, so this is the intent the feedback pick
        // started.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Надіслати листа...", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getScheme());
        assertEquals("feedback@app.example", mail.getData().getSchemeSpecificPart());
        assertEquals("програма Авто з Європи", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(shownStep() instanceof ChooseFragment);
        // The same step is shown again as a new fragment instance, not the one shown before
        // feedback.
        assertTrue(shownStep() != before);
    }

    @Test
    public void optionsMenuShowsAboutAndCloses() {
        start();
        select(R.id.zero_choose);
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        menu.performIdentifierAction(R.id.action_about, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownStep() instanceof HomeFragment);
        assertEquals("Авто з Європи", title());

        // Close is expected to reach System.exit.
        assertTrue(exits(() -> menu.performIdentifierAction(R.id.action_close, 0)));
    }

    @Test
    public void backPressClosesTheDrawerAndASecondWithinTwoSecondsExits() {
        start();
        activity.onBackPressed();
        // Two seconds of looper time pass after the first press. The drawer, open at start, is
        // then closed and the exit prompt is the latest toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(drawerOpen());
        assertEquals("Натисніть ще раз для виходу", ShadowToast.getTextOfLatestToast());

        // No looper time passes between these two presses. The first does not exit, the second
        // does; because the flag is sticky, these asserts only work in this order.
        assertFalse(exits(activity::onBackPressed));
        assertTrue(exits(activity::onBackPressed));
    }

    @Test
    public void withoutNetworkNoAdsAreSetUpAndTheAppExits() throws InterruptedException {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app start as if it were offline.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        start();
        assertNull(activity.interstitialAd);
        // Real sleeps, not looper time: the exit comes from another thread without the looper
        // being idled, later than 2.5 s and within about 5 s after that.
        Thread.sleep(2500);
        assertFalse(exitTrap.exited);
        for (int i = 0; i < 50 && !exitTrap.exited; i++) Thread.sleep(100);
        assertTrue(exitTrap.exited);
        // The toast is posted to the main looper, so it appears only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Перевірте інтернет з'єднання. Програма закривається", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachLinkButtonOpensItsPage() {
        // Each row is a drawer item, then the link buttons on that step: 21 buttons in all.
        int[][] steps = {
                {R.id.zero_choose, R.id.buttonloadmobilede, R.id.buttonloadautoscout, R.id.buttonloadebaykleinanzeigen,
                        R.id.marktplaatsButton, R.id.otomotoButton, R.id.autohusdeButton},
                {R.id.four_trip, R.id.buttonloadwizzair, R.id.buttonloadflixbus, R.id.buttonloadgoeuro,
                        R.id.rome2rioFromGPlay, R.id.buttonloadbooking, R.id.buttonloaduber},
                {R.id.five_checking, R.id.vinDecoderButton, R.id.bingoooButton},
                {R.id.seven_gohome, R.id.buttonloadmapse, R.id.buttonloadbordercams},
                {R.id.eight_customs, R.id.euButton},
                {R.id.ten_registration, R.id.ukrseproButton},
                {R.id.eleven_video, R.id.alexButton, R.id.drive500Button, R.id.realchinaButton}};
        start();
        Map<Integer, String> urls = new HashMap<>();
        for (int[] step : steps) {
            select(step[0]);
            for (int i = 1; i < step.length; i++) {
                activity.findViewById(step[i]).performClick();
                Intent intent = shadowOf(activity).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, intent.getAction());
                // Keyed by button id. The size check below needs all 21 addresses to differ.
                urls.put(step[i], intent.getDataString());
            }
        }
        assertEquals(21, new HashSet<>(urls.values()).size());
        assertEquals("http://ec.europa.eu/taxation_customs/dds2/ecs/ecs_home.jsp", urls.get(R.id.euButton));
        assertEquals("https://play.google.com/store/apps/details?id=com.booking", urls.get(R.id.buttonloadbooking));
    }
}
