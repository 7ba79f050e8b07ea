/*
 * Hosts the app's single screen: a navigation drawer whose menu swaps content fragments into one
 * container, an options menu, link buttons that open pages or store listings, and a customs-cost
 * calculator. Drawer selections go through onNavigationItemSelected, which either shows the chosen
 * fragment directly or first shows a loaded interstitial ad; the ad's close listener then calls
 * showFragment with the stored selectedItemId and selectedTitle. The calculator reads three input
 * fields and the fuel choice kept in fuelType, fetches an exchange rate over the network with a
 * bounded wait, and writes results into views of the current fragment. Startup needs a network
 * connection; without one the app warns and exits.
 */
package com.talmetro.carfromeurope;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;
import com.talmetro.carfromeurope.fragments.ChooseFragment;
import com.talmetro.carfromeurope.fragments.RegistrationFragment;
import com.talmetro.carfromeurope.fragments.VideoFragment;
import com.talmetro.carfromeurope.fragments.GasolineFragment;
import com.talmetro.carfromeurope.fragments.PreparingFragment;
import com.talmetro.carfromeurope.fragments.DocumentsFragment;
import com.talmetro.carfromeurope.fragments.TripFragment;
import com.talmetro.carfromeurope.fragments.CheckingFragment;
import com.talmetro.carfromeurope.fragments.PaperworkFragment;
import com.talmetro.carfromeurope.fragments.GoHomeFragment;
import com.talmetro.carfromeurope.fragments.CustomsFragment;
import com.talmetro.carfromeurope.fragments.ClearanceFragment;
import com.talmetro.carfromeurope.fragments.HomeFragment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Counts drawer selections that were shown without an ad, excluding the feedback item; it
     * decides when an ad is due.
     */
    private int navigationCount;

    /**
     * Kept in fields rather than passed along because the ad close listener reads them later to
     * show the fragment that was chosen before the ad.
     */
    int selectedItemId;
    String selectedTitle;

    /**
     * Persists between calls, so an id that matches no fragment, such as the feedback item,
     * re-creates whatever class was set last.
     */
    private Class fragmentClass = null;
    private Fragment currentFragment;
    private FragmentManager fragmentManager;

    /**
     * Zero until a fuel radio button is checked: 50 for gasoline, 75 for diesel. The value is both
     * the excise multiplier and the gasoline/diesel selector in calculatePrice.
     */
    private int fuelType;
    /**
     * True during the two seconds after a first back press; a second press in that window exits.
     */
    private boolean exitPending = false;
    private DrawerLayout drawerLayout;

    /**
     * Stays null until the ad SDK finishes initializing in loadInterstitialAd, so readers must
     * check for null.
     */
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Pans the window instead of resizing it, so the focused input field stays visible when
        // the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        drawerLayout = findViewById(R.id.drawer_layout);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        drawerLayout = findViewById(R.id.drawer_layout);
        // Must be assigned before showHomeFragment, which uses it to start the first transaction.
        fragmentManager = getSupportFragmentManager();
        // Also sets fragmentClass to the home fragment, so it is never null once a menu item can
        // be selected.
        showHomeFragment();
        drawerLayout.openDrawer(GravityCompat.START);

        // Runs last, after the layout exists, because the ad loading it may start looks up the
        // banner view.
        checkConnectionOrExit();
    }

    private void checkConnectionOrExit() {
        if(isNetworkAvailable()) {
            loadInterstitialAd();
        } else {
            // The wait runs on a background thread so the toast stays on screen and the UI is not
            // blocked during the three seconds before the process ends.
            new Thread() {
                @Override
                public void run() {
                    try {
                        runOnUiThread(() -> Toast.makeText(getApplicationContext(),
                                "Перевірте інтернет з'єднання. Програма закривається", Toast.LENGTH_SHORT).show());

                        Thread.sleep(3000);
                        System.exit(0);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }.start();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        selectedItemId = item.getItemId();
        selectedTitle = (String) item.getTitle();
        // Trace: the first two selections show fragments and raise the count to 2. From then on
        // every selection shows an ad while one is loaded, and the count is not raised. If no ad
        // is loaded the count moves to 3 (odd, no ad check), then at 4 ads are shown again when
        // loaded. The feedback item never triggers an ad and never counts.
        if (navigationCount > 1 && navigationCount % 2 == 0 && item.getItemId() != R.id.nav_send && interstitialAd != null && interstitialAd.isLoaded()) {
            showAdThenFragment();
        } else {
            if(item.getItemId() != R.id.nav_send) navigationCount++;
            showFragment(selectedItemId, selectedTitle);
        }
        // Closes the drawer in every case, including when the ad is shown over it.
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * When the ad is shown, the fragment appears only later, through the ad close listener; if no
     * ad is ready, the fragment is shown at once.
     */
    void showAdThenFragment() {
        try {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                showFragment(selectedItemId, selectedTitle);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        drawerLayout = findViewById(R.id.drawer_layout);
        // A back press closes an open drawer but still goes on to the exit logic below, so it also
        // counts toward the double press.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) drawerLayout.closeDrawer(GravityCompat.START);
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawer(GravityCompat.START);

        if (exitPending) {
            super.onBackPressed();
            System.exit(0);
        } else {
            exitPending = true;
            Toast.makeText(this, "Натисніть ще раз для виходу", Toast.LENGTH_SHORT).show();
            // The Handler posts to the main thread, so exitPending is cleared on the same thread
            // that reads it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        }
    }

    /**
     * Dispatches by view id: link buttons open a page or store listing, the calculate button runs
     * the calculation, and any other id is ignored.
     */
    public void onButtonPressed(View view) {
        switch (view.getId()) {
            case R.id.ukrseproButton:
                openUrl("http://sum.hsc.gov.ua/wp-content/uploads/2016/05/Perelik-OS.doc");
                break;
            case R.id.alexButton:
                openUrl("https://www.youtube.com/channel/UClvkxPMi47miUk-Fu4j96IA");
                break;
            case R.id.drive500Button:
                openUrl("https://www.youtube.com/channel/UCGz7orBTmuhJd5Yw1XTVGug");
                break;
            case R.id.realchinaButton:
                openUrl("https://www.youtube.com/channel/UCT4S9TeclFL-GgD5puYl-uA/featured");
                break;
            case R.id.vinDecoderButton:
                openUrl("https://play.google.com/store/apps/details?id=com.example.vindecoder");
                break;
            case R.id.euButton:
                openUrl("http://ec.europa.eu/taxation_customs/dds2/ecs/ecs_home.jsp");
                break;
            case R.id.autohusdeButton:
                openUrl("https://play.google.com/store/apps/details?id=de.neusta.ms.autohus.kundenapp");
                break;
            case R.id.rome2rioFromGPlay:
                openUrl("https://play.google.com/store/apps/details?id=com.rome2rio.www.rome2rio");
                break;
            case R.id.marktplaatsButton:
                openUrl("https://play.google.com/store/apps/details?id=nl.marktplaats.android");
                break;
            case R.id.otomotoButton:
                openUrl("https://play.google.com/store/apps/details?id=pl.otomoto");
                break;
            case R.id.bingoooButton:
                openUrl("https://play.google.com/store/apps/details?id=com.bingooo.bingoooag.bingoooreader");
                break;
            case R.id.buttonloaduber:
                openUrl("https://play.google.com/store/apps/details?id=com.ubercab");
                break;
            case R.id.buttonloadbooking:
                openUrl("https://play.google.com/store/apps/details?id=com.booking");
                break;
            case R.id.buttonloadwizzair:
                openUrl("https://play.google.com/store/apps/details?id=com.wizzair.WizzAirApp");
                break;
            case R.id.buttonloadebaykleinanzeigen:
                openUrl("https://play.google.com/store/apps/details?id=com.ebay.kleinanzeigen");
                break;
            case R.id.buttonloadmobilede:
                openUrl("https://play.google.com/store/apps/details?id=de.mobile.android.app");
                break;
            case R.id.buttonloadautoscout:
                openUrl("https://play.google.com/store/apps/details?id=com.autoscout24");
                break;
            case R.id.buttonloadflixbus:
                openUrl("https://play.google.com/store/apps/details?id=de.flixbus.app");
                break;
            case R.id.buttonloadbordercams:
                openUrl("https://play.google.com/store/apps/details?id=com.example.ukraineborderscameras");
                break;
            case R.id.buttonloadmapse:
                openUrl("https://play.google.com/store/apps/details?id=com.mapswithme.maps.pro");
                break;
            case R.id.buttonloadgoeuro:
                openUrl("https://play.google.com/store/apps/details?id=com.goeuro.rosie");
                break;
            case R.id.culc:
                calculatePrice();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.settings, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_about) {
            // The about item reuses the home fragment instead of a separate screen.
            showHomeFragment();
            return true;
        }

        if (id == R.id.action_close) {
            // Ends the process immediately; the return below is never reached for this item.
            System.exit(0);
        }

        return super.onOptionsItemSelected(item);
    }

    public void onRadioButtonClicked(View view) {
        // Only a checked button updates fuelType, so unchecking leaves the previous value.
        boolean checked = ((RadioButton) view).isChecked();
        switch(view.getId()) {
            case R.id.fuel_gasoline:
                if (checked) fuelType = 50;
                break;
            case R.id.fuel_diesel:
                if (checked) fuelType = 75;
                break;
            default: break;
        }
    }

    private void showHomeFragment() {
        // Storing the class here means a later id without its own fragment, such as the feedback
        // item, shows the home fragment again.
        fragmentClass = HomeFragment.class;
        try {
            currentFragment = (Fragment) fragmentClass.newInstance();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.content_main, currentFragment);
        ft.commit();
        setTitle("Авто з Європи");
    }

    // For ids without a fragment of their own the previously chosen fragment class is shown again
    void showFragment(int id, String title) {
        if(id == R.id.zero_choose) {
            fragmentClass = ChooseFragment.class;
        } else if(id == R.id.one_choose) {
            fragmentClass = GasolineFragment.class;
        } else if(id == R.id.two_preparing) {
            fragmentClass = PreparingFragment.class;
        } else if(id == R.id.three_documents) {
            fragmentClass = DocumentsFragment.class;
        } else if(id == R.id.four_trip) {
            fragmentClass = TripFragment.class;
        } else if(id == R.id.five_checking) {
            fragmentClass = CheckingFragment.class;
        } else if(id == R.id.six_paperwork) {
            fragmentClass = PaperworkFragment.class;
        } else if(id == R.id.seven_gohome) {
            fragmentClass = GoHomeFragment.class;
        } else if(id == R.id.eight_customs) {
            fragmentClass = CustomsFragment.class;
        } else if(id == R.id.nine_clearance) {
            fragmentClass = ClearanceFragment.class;
        } else if(id == R.id.ten_registration) {
            fragmentClass = RegistrationFragment.class;
        } else if(id == R.id.eleven_video) {
            fragmentClass = VideoFragment.class;
        } else if(id == R.id.nav_send) {
            // The feedback item opens an email chooser, then falls through and re-creates the
            // fragment of fragmentClass, so the content area keeps the previous screen.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                    Uri.fromParts("mailto","feedback@app.example", null));

            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "програма Авто з Європи");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "");

            startActivity(Intent.createChooser(emailIntent, "Надіслати листа..."));
        }

        try {
            currentFragment = (Fragment) fragmentClass.newInstance();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(R.id.content_main, currentFragment);
            ft.commit();
            // Wrapping the title in small tags renders it in a smaller font, leaving room for long
            // menu titles.
            setTitle(Html.fromHtml("<small>" + title + "</small>"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // With no focused view, a fresh view stands in so there is a non-null view to take the
        // window token from.
        if (view == null) view = new View(activity);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void openUrl(String url) {
        // ACTION_VIEW lets the system pick a browser or the store app for the link.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    private void calculatePrice() {

        // All five views are looked up in the activity, so this only works while the calculator
        // fragment is shown.
        final TextView resultTextView = findViewById(R.id.result);
        final TextView resultAllTextView = findViewById(R.id.resultAll);
        final EditText priceEditText = findViewById(R.id.price);
        final EditText yearEditText = findViewById(R.id.year);
        final EditText engineCapacityEditText = findViewById(R.id.engineCapacity);

        // These listeners make the cursor visible again on touch, undoing the hiding done after a
        // successful result; returning false lets the normal touch handling go on.
        priceEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                priceEditText.setCursorVisible(true);
                return false;
            }
        });
        yearEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                yearEditText.setCursorVisible(true);
                return false;
            }
        });
        engineCapacityEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                engineCapacityEditText.setCursorVisible(true);
                return false;
            }
        });

        String priceStr = priceEditText.getText().toString();
        String yearStr = yearEditText.getText().toString();
        String engineCapacityStr = engineCapacityEditText.getText().toString();

        // An empty field stops the calculation before parsing; the earlier result text stays until
        // overwritten.
        if (priceStr.isEmpty() || yearStr.isEmpty() || engineCapacityStr.isEmpty()) {
            resultTextView.setText("Заповніть всі поля!");
            return;
        }

        int price = Integer.parseInt(priceStr);
        int year = Integer.parseInt(yearStr);
        float engineCapacity = Integer.parseInt(engineCapacityStr);

        // Zero or negative values in any field reject the input with a message instead of
        // producing a result.
        if (price > 0 && year > 0 && engineCapacity > 0)
        {

            if (fuelType > 0) {

                String result = "Ціна розмитнення в €: ";

                Calendar calendar = Calendar.getInstance();
                int currentYear = calendar.get(Calendar.YEAR);

                int age;

                // Age counts from the year after the one entered. Example: a car from six years
                // before the current year becomes five years old; one from the current or previous
                // year gets age 1.
                year++;
                if (year >= currentYear) age = 1;
                else age = currentYear - year;

                // The age used for the excise never exceeds 15.
                if (age > 15) age = 15;

                // engine capacity factor per litre (or per 100 for values below 1000)
                float engineRate;
                // Example: 1600 gives a factor of 1.6, while 900, being below 1000, gives 9.0.
                if (engineCapacity >= 1000) engineRate = engineCapacity / 1000.0f;
                else engineRate = engineCapacity / 100.0f;

                // Example: diesel (75), 1600 cc, age 5 gives 75 × 1.6 × 5 = 600.
                float excise = Math.round(fuelType * engineRate * age);

                // rate depends on fuel type and engine capacity
                int importTax = 1;
                // The branches cover every positive capacity for both fuels, so the initial 1 is
                // always overwritten. Gasoline pays 6.3% up to 1000, 7.3% up to 1500, 5% above;
                // diesel pays 7.3% up to 2500 and 6.3% above. Example: diesel, 1600 cc, price
                // 10000 gives 730.
                if(fuelType == 50) {
                    if (engineCapacity <= 1000) importTax = (int) (0.063f * price);
                    else if (engineCapacity > 1000 && engineCapacity <= 1500) importTax = (int) (0.073f * price);
                    else if (engineCapacity > 1500) importTax = (int) (0.05f * price);
                } else {
                    if (engineCapacity <= 1500) importTax = (int) (0.073f * price);
                    else if (engineCapacity > 1500 && engineCapacity <= 2500) importTax = (int) (0.073f * price);
                    else if (engineCapacity > 2500) importTax = (int) (0.063f * price);
                }

                // Twenty percent of price plus excise plus import tax, truncated. Example: (10000
                // + 600 + 730) × 0.2 = 2266.
                int adVal = (int) ((price + excise + importTax) * 0.2f);

                // Blocks this thread for up to 2.5 seconds while the rate is fetched.
                String rateStr = getExchangeRate();
                // Used whenever the fetch returns an empty string, for example with no response or
                // an unexpected format.
                double rate = 31.7;
                if (rateStr != null && !rateStr.isEmpty()) rate = Double.valueOf(rateStr);
                double priceInHryvnia = price * rate;

                float pensionTax;
                // The thresholds are compared in hryvnia, but the percentage is taken from the
                // euro price. Example: 10000 × 31.7 = 317000 falls in the middle band, giving 4%,
                // or 400.
                if (priceInHryvnia < 290730) {
                    pensionTax = 0.03f * price;
                } else if (priceInHryvnia >= 290730 && priceInHryvnia <= 510980) {
                    pensionTax = 0.04f * price;
                } else {
                    pensionTax = 0.05f * price;
                }

                // Each part is truncated to whole euros before summing. Example: 600 + 2266 + 730
                // + 400 = 3996, so the total price shown is 13996.
                int resultAmount = (int)excise + adVal + importTax + (int)pensionTax;
                result += String.valueOf(resultAmount);

                resultAllTextView.setText("Загальна ціна авто в €: " + String.valueOf(price + resultAmount));
                resultAllTextView.setVisibility(View.VISIBLE);

                // Scrolls so the newly shown total is in view.
                scrollToBottom();
                hideKeyboard(this);

                priceEditText.setCursorVisible(false);
                yearEditText.setCursorVisible(false);
                engineCapacityEditText.setCursorVisible(false);

                resultTextView.setText(result);
            } else {
                // With no fuel chosen, the keyboard is still hidden so the message is not covered.
                hideKeyboard(this);
                resultTextView.setText("Виберіть тип топлива!");
            }

        }
        else  resultTextView.setText("Дані не можуть містити нуль!");

    }

    // Extracts the EUR sale rate (first five characters) from the exchange response
    private String getExchangeRate() {
        String rateStr = "";
        try {
            String exchangeData = fetchExchangeData();
            // The fetched text always starts with "1". Without the marker, eurParts[1] throws and
            // the empty result leads the caller to its default rate.
            String[] eurParts = exchangeData.split("\"ccy\":\"EUR\",\"base_ccy\":\"UAH\",\"buy\":");
            // Splits the text after the marker on double quotes and takes the sixth piece.
            String[] rateFields = eurParts[1].split("\"");
            rateStr = rateFields[5];
            // If that piece is shorter than five characters, substring throws after rateStr
            // already holds the whole piece, so the whole piece is returned.
            rateStr = rateStr.substring(0,5);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return rateStr;
    }

    private void loadInterstitialAd() {
        try {
            // The banner and interstitial are created only in the completion callback, after the
            // SDK is initialized; inside the lambda, this is the activity.
            MobileAds.initialize(MainActivity.this, initializationStatus -> {
                AdView adView = findViewById(R.id.adView);
                adView.loadAd(new AdRequest.Builder().build());

                interstitialAd = new InterstitialAd(getApplicationContext());
                interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
                // The listener reloads the interstitial each time it is closed, so one ad is
                // normally ready for the next due selection.
                interstitialAd.setAdListener(new AdClosedListener(this));
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A connection that is still being set up also counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    // Reads the response on a background thread and waits for it at most 2.5 seconds
    private String fetchExchangeData() throws MalformedURLException {
        final URL url = new URL("https://api.privatbank.ua/p24api/pubinfo?json&exchange&coursid=5");
        // A one-element array lets the anonymous thread append to a holder the method can still
        // read after join. A StringBuffer, as after a timeout the thread may still be appending.
        final StringBuffer[] sb = {new StringBuffer()};
        // The leading character gives the result a fixed prefix, so the returned text is never
        // empty even with no response.
        sb[0].append("1");

        Thread t = new Thread() {
            public void run() {
                // The reader is closed by try-with-resources when the stream ends or fails; errors
                // only stop the appending.
                try (BufferedReader br = new BufferedReader(new InputStreamReader(url.openStream()))) {
                    String line;
                    while ((line = br.readLine()) != null) {
                        sb[0].append(line);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        t.start();
        try {
            // Waits at most 2500 ms; after a timeout the method returns whatever part of the
            // response has arrived, and the thread may keep running.
            t.join(2500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return sb[0].toString();
    }

    private void scrollToBottom() {
        final ScrollView mainView = findViewById(R.id.mainView);
        // Posting runs the scroll after the pending layout pass, so the newly shown result views
        // are already measured.
        mainView.post(new Runnable() {
            @Override
            public void run() {
                mainView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }
}
