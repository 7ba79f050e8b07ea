/*
 * Drives the clearance calculator through its screen. Before each test a local HTTPS exchange-rate
 * server is started, then the activity, and the clearance step is opened from the drawer. Each
 * test types the price, year and engine capacity, picks a fuel, presses calculate and reads the
 * result lines.
 */
package com.talmetro.carfromeurope;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import exchange.RateServer;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The customs clearance calculator on the "Розмитнення" step, with the EUR rate served by the
 * rate-server stand-in from stubs/ (EUR sale 25, which puts 10000 € in the 3% pension bracket).
 */
@RunWith(RobolectricTestRunner.class)
public class ClearanceCalculatorTest {

    /**
     * Taken from the current year, so the car is five years old whenever the tests run.
     */
    private static final String FIVE_YEARS_AGO = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 5);

    private final RateServer rateServer = new RateServer().rate("USD", 23.5, 24).rate("EUR", 24.5, 25);
    /**
     * Set only after start returns. Teardown reads it, so a failed start (server still null) or a
     * test that stopped the server itself gets no second stop.
     */
    private boolean serving;
    private MainActivity activity;

    @Before
    public void openClearanceStep() throws Exception {
        // The trust store file named in the system properties is also the server's PKCS12
        // keystore, so the certificate it presents is one the app's HTTPS client trusts.
        rateServer.start("127.0.0.1", 443, System.getProperty("javax.net.ssl.trustStore"),
                System.getProperty("javax.net.ssl.trustStorePassword"));
        serving = true;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        navigationView.getMenu().performIdentifierAction(R.id.nine_clearance, 0);
        // Idling the main looper commits the fragment, so the calculator's views can be found.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopRateServer() {
        if (serving) rateServer.stop();
    }

    private void calculate(String price, String year, String engineCapacity, int fuel) {
        ((EditText) activity.findViewById(R.id.price)).setText(price);
        ((EditText) activity.findViewById(R.id.year)).setText(year);
        ((EditText) activity.findViewById(R.id.engineCapacity)).setText(engineCapacity);
        // Zero is no view id, so it leaves the fuel unchosen; a fuel chosen in an earlier call
        // stays chosen.
        if (fuel != 0) activity.findViewById(fuel).performClick();
        activity.findViewById(R.id.culc).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void gasolineUsesTheServedRate() {
        calculate("10000", FIVE_YEARS_AGO, "1600", R.id.fuel_gasoline);
        assertEquals("Ціна розмитнення в €: 3284", text(R.id.result));
        assertEquals("Загальна ціна авто в €: 13284", text(R.id.resultAll));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.resultAll).getVisibility());
    }

    @Test
    public void dieselTakesTheDieselExciseAndImportRate() {
        calculate("10000", FIVE_YEARS_AGO, "2000", R.id.fuel_diesel);
        assertEquals("Ціна розмитнення в €: 3896", text(R.id.result));
        assertEquals("Загальна ціна авто в €: 13896", text(R.id.resultAll));
    }

    @Test
    public void invalidInputGivesAMessageAndNoTotal() {
        // The three calls share one screen, so order matters: the first has no fuel chosen, the
        // second chooses gasoline but empties the year, and the third keeps both and sets the
        // price to zero.
        calculate("10000", FIVE_YEARS_AGO, "1600", 0);
        assertEquals("Виберіть тип топлива!", text(R.id.result));
        calculate("10000", "", "1600", R.id.fuel_gasoline);
        assertEquals("Заповніть всі поля!", text(R.id.result));
        calculate("0", FIVE_YEARS_AGO, "1600", R.id.fuel_gasoline);
        assertEquals("Дані не можуть містити нуль!", text(R.id.result));
        assertEquals(View.GONE, activity.findViewById(R.id.resultAll).getVisibility());
    }

    @Test
    public void withoutTheRateServerTheFallbackRateIsUsed() {
        // With the server stopped the rate request fails, and the same inputs as the gasoline test
        // give 3384 instead of 3284.
        rateServer.stop();
        serving = false;
        calculate("10000", FIVE_YEARS_AGO, "1600", R.id.fuel_gasoline);
        assertEquals("Ціна розмитнення в €: 3384", text(R.id.result));
    }
}
