/*
 * Robolectric tests of MainActivity's home screen. start grants location permissions, sets whether
 * location is on, optionally feeds a position, and only then builds the activity, so the home sees
 * these settings from its first setup. shown answers the fragment in nav_fragment, which is how
 * later steps tell which screen is up. Each test starts its own activity and waits on views the
 * home fills as its requests answer.
 */
package kna.smart.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;

import com.daimajia.slider.library.SliderLayout;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.thefinestartist.finestwebview.FinestWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** The home (MainActivity's first screen): its loads, weather, news, buttons and the e-services choice. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Starts the program with location on (or off) and the device in Kuwait City. */
    static MainActivity start(boolean locationOn) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(29.37);
        here.setLongitude(47.98);
        return start(locationOn, here);
    }

    static MainActivity start(boolean locationOn, Location here) {
        // Permissions are granted first so the activity finds them already in place during setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(locationOn);
        // Passing null leaves no position at all, the case
        // withNoKnownPositionTheWeatherButtonShowsTheTime covers.
        if (here != null) {
            shadowOf(lm).simulateLocation(here);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.until(() -> true);
        return activity;
    }

    static Fragment shown(MainActivity activity) {
        // The fragment in nav_fragment is the screen currently shown; tests compare its class.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_fragment);
    }

    @Test
    public void startShowsNewsAnnouncementsBannersAdsAndWeather() {
        MainActivity activity = start(true);
        RecyclerView news = activity.findViewById(R.id.recy_home_news);
        RecyclerView press = activity.findViewById(R.id.recy_home_press);
        SliderLayout banners = activity.findViewById(R.id.slider);
        SliderLayout ads = activity.findViewById(R.id.slider_ads);
        Button weather = activity.findViewById(R.id.btn_whether);
        // Press items and the weather come from separate answers, so both are awaited; news and
        // the sliders are then read without further waiting.
        Screens.until(() -> press.getAdapter() != null && weather.getText().toString().contains("Sunny"));
        assertEquals(3, news.getAdapter().getItemCount());
        assertTrue(Screens.texts(news).contains("افتتاح مبنى المكتبة المركزية الجديد"));
        assertEquals(2, press.getAdapter().getItemCount());
        assertTrue(Screens.texts(press).contains("اعلان عن مواعيد الاختبارات النهائية"));
        // One slide per banner and per ad.
        assertEquals(3, banners.getPagerIndicator().getChildCount());
        assertEquals(2, ads.getPagerIndicator().getChildCount());
        assertTrue(weather.getText().toString().contains("24ºC"));
    }

    @Test
    public void tappingANewsItemOpensIt() {
        MainActivity activity = start(true);
        RecyclerView news = activity.findViewById(R.id.recy_home_news);
        // More than one child is needed so that index 1 exists to tap.
        Screens.until(() -> news.getChildCount() > 1);
        news.getChildAt(1).performClick();
        Screens.until(() -> shown(activity) instanceof NewsDetails);
        assertTrue(Screens.texts(shown(activity).getView()).contains("بدء التسجيل للفصل الدراسي الثاني"));
        assertTrue(Screens.texts(shown(activity).getView()).toString().contains("تعلن عمادة القبول والتسجيل"));
    }

    @Test
    public void locationOffPromptsForTheSettingsAndTheWeatherWaits() {
        MainActivity activity = start(false);
        AlertDialog prompt = null;
        // Several dialogs may have been shown at start, so the prompt is found by its title among
        // all of them.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && "اعدادات الموقع".equals(shadowOf((AlertDialog) d).getTitle().toString())) {
                prompt = (AlertDialog) d;
            }
        }
        assertNotNull(prompt);
        // Confirming the prompt should start the location settings screen.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.until(() -> true);
        Intent next;
        // Other activities may have been started first, so started intents are drained until the
        // location settings one turns up or none are left, in which case next is null.
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && !Settings.ACTION_LOCATION_SOURCE_SETTINGS.equals(next.getAction()));
        assertNotNull(next);
        // With location off, the weather button keeps its default label.
        assertEquals(activity.getString(R.string.home_weather), ((Button) activity.findViewById(R.id.btn_whether)).getText().toString());
    }

    @Test
    public void calendarOpensTheLinkTheServiceGives() {
        MainActivity activity = start(true);
        activity.findViewById(R.id.cal_home).performClick();
        // The calendar button starts the web view directly, with the link and title as extras.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinestWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.institute.example/smartapp/calendar.html", web.getStringExtra("url"));
        assertEquals("تقويم الهيئة", web.getStringExtra("titleDefault"));
    }

    @Test
    public void locationsShowOneMarkerEach() {
        MainActivity activity = start(true);
        activity.findViewById(R.id.loc_home).performClick();
        Screens.until(() -> shown(activity) instanceof Paaet_location);
        // The locations screen starts Map_full_list; the test builds that activity itself from the
        // same intent.
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(Map_full_list.class.getName(), map.getComponent().getClassName());

        Map_full_list screen = Robolectric.buildActivity(Map_full_list.class, map).setup().get();
        // A one-element array lets the map callback hand the map out of the lambda.
        GoogleMap[] shownMap = new GoogleMap[1];
        ((MapFragment) screen.getFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> shownMap[0] = m);
        // Waits for all four location markers; the second is then checked by title and latitude.
        Screens.until(() -> shownMap[0] != null && shownMap[0].getMarkers().size() == 4);
        assertEquals("كلية التربية الأساسية", shownMap[0].getMarkers().get(1).getTitle());
        assertEquals(29.326, shownMap[0].getMarkers().get(1).getPosition().latitude, 1e-9);
    }

    @Test
    public void directoryFiltersByNameEvenBeforeItLoads() {
        MainActivity activity = start(true);
        activity.findViewById(R.id.dir_home).performClick();
        // On this turn of the main thread, so the list's answer cannot have been delivered yet.
        activity.getSupportFragmentManager().executePendingTransactions();
        EditText search = activity.findViewById(R.id.search);
        RecyclerView list = activity.findViewById(R.id.recycler_news);
        // Typed before the list has arrived: nothing matches yet, and nothing breaks.
        search.setText("خ");
        // The arrived list counts all four entries even though the search box already holds text.
        Screens.until(() -> list.getAdapter() instanceof Contactlistadapter);
        assertEquals(4, list.getAdapter().getItemCount());
        // Setting the same text again fires the text listeners, this time against the loaded list,
        // which leaves the two matching names.
        search.setText("خ");
        Screens.until(() -> list.getChildCount() == 2);
        assertTrue(Screens.texts(list).containsAll(java.util.Arrays.asList("خالد سعد الحربي", "خلود ناصر العجمي")));
    }

    @Test
    public void eServicesLeadEachKindOfUserToItsScreen() {
        // Each pair is a user_type value and the class name of the fragment its e-services tap
        // should show.
        String[][] kinds = {{"general", Login.class.getName()}, {"Student", "kna.smart.application.HomeFrag"},
                {"Teacher", "kna.smart.application.HomeFrag"}, {"Employee", EmpService.class.getName()}};
        for (String[] kind : kinds) {
            // A fresh activity for each kind; user_type is written after start and before the tap,
            // so the tap reads it.
            MainActivity activity = start(true);
            Login.setSharedPreferences(activity, "user_type", kind[0]);
            activity.findViewById(R.id.whether_home).performClick();
            Screens.until(() -> shown(activity).getClass().getName().equals(kind[1]));
        }
    }

    @Test
    public void theStartRegistersTheDevice() {
        // A fixed ANDROID_ID lets the stored unique_id be compared with a known value.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "f00dfeed00000001");
        MainActivity activity = start(true);
        assertEquals("f00dfeed00000001", Login.SharedPreferencesContain(activity, "unique_id"));
        // The service keeps settings only for a registered device.
        InfoTest.select(activity, R.id.nav_notification_setting);
        ((Switch) activity.findViewById(R.id.TwitterSetting)).setChecked(true);
        activity.findViewById(R.id.sendsetting).performClick();
        // TwitterSett is stored after sending, which the test takes as the service having kept the
        // setting.
        assertNotNull(Login.SharedPreferencesContain(activity, "TwitterSett"));
    }

    @Test
    public void withNoKnownPositionTheWeatherButtonShowsTheTime() {
        // Location is on but no position is simulated.
        MainActivity activity = start(true, null);
        Button weather = activity.findViewById(R.id.btn_whether);
        Screens.until(() -> !weather.getText().toString().equals(activity.getString(R.string.home_weather)));
        // The label changes to a time of day, with hours, minutes and seconds in two digits each.
        assertTrue(weather.getText().toString().matches(".*\\d\\d:\\d\\d:\\d\\d.*"));
    }

    @Test
    public void offlineTheHomeSaysSoAndAsksNothing() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network is set before the activity starts.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity activity = start(true);
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        // The news list never gets an adapter while offline.
        assertNull(((RecyclerView) activity.findViewById(R.id.recy_home_news)).getAdapter());
    }
}
