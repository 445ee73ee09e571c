package kna.smart.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The start, sign-in against the stand-in, and NoNetwork's button. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.until(() -> true);
        return activity;
    }

    private void signIn(MainActivity activity, String user, String password) {
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.username)).setText(user);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.login_btn).performClick();
        Screens.until(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void startShowsSignInAndStoresDefaults() {
        MainActivity activity = start();
        assertNotNull(activity.findViewById(R.id.login_btn));
        assertEquals("general", Login.SharedPreferencesContain(activity, "user_type"));
        assertTrue(Login.SharedPreferencesContain(activity, "BaseLink").contains("prod"));

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        activity.setDrawerEnabled(false);
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.START));
        activity.setDrawerEnabled(true);
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(Gravity.START));
    }

    @Test
    public void signInStoresEachUserType() {
        String[][] users = {{"student1", "Student"}, {"teacher1", "Teacher"}, {"employee1", "Employee"}};
        for (String[] user : users) {
            // Sign-in hands students and teachers on, so each user signs in on a fresh start.
            MainActivity activity = start();
            signIn(activity, user[0], "pass123");
            assertEquals(user[1], Login.SharedPreferencesContain(activity, "user_type"));
            assertEquals(user[0], Login.SharedPreferencesContain(activity, "TuserName"));
            assertEquals("pass123", Login.SharedPreferencesContain(activity, "Tpassword"));
            assertEquals("0", Login.SharedPreferencesContain(activity, "expservice"));
            assertNotNull(Login.SharedPreferencesContain(activity, "tokenid"));
        }
    }

    @Test
    public void wrongPasswordIsRefusedAndNothingStored() {
        MainActivity activity = start();
        signIn(activity, "student1", "wrong");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("غير صحيحة"));
        assertEquals("general", Login.SharedPreferencesContain(activity, "user_type"));
        assertNull(Login.SharedPreferencesContain(activity, "tokenid"));
    }

    @Test
    public void emptyFieldIsRefusedWithoutAsking() {
        MainActivity activity = start();
        ((EditText) activity.findViewById(R.id.username)).setText("student1");
        activity.findViewById(R.id.login_btn).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("الرجاء ادخال"));
        assertNull(Login.SharedPreferencesContain(activity, "TuserName"));
    }

    @Test
    public void noNetworkButtonGoesOnOnlyWithAConnection() {
        NoNetwork screen = Robolectric.buildActivity(NoNetwork.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        screen.findViewById(R.id.sendnetwork).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());

        shadowOf(cm).setActiveNetworkInfo(connected);
        screen.findViewById(R.id.sendnetwork).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
