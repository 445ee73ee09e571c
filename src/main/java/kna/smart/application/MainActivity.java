package kna.smart.application;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import kna.smart.application.KNA.FragmentPage.KNAHome;

/**
 * The launcher: a toolbar, the drawer that opens the top-level screens, and the content container
 * R.id.nav_fragment that every screen replaces.
 */
public class MainActivity extends AppCompatActivity implements DrawerLocker, NavigationView.OnNavigationItemSelectedListener {

    DrawerLayout drawer;
    ActionBarDrawerToggle toggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Every screen reads these two unchecked.
        if (Login.SharedPreferencesContain(this, "user_type") == null) {
            Login.setSharedPreferences(this, "user_type", "general");
        }
        if (Login.SharedPreferencesContain(this, "BaseLink") == null) {
            Login.setSharedPreferences(this, "BaseLink", getString(R.string.base_link));
        }
        // The device token, one per install: the home registers it, the notification screens send it.
        if (Login.SharedPreferencesContain(this, "TalaatToken") == null) {
            Login.setSharedPreferences(this, "TalaatToken", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.nav_fragment, new Login()).commit();
        }
    }

    @Override
    public void setDrawerEnabled(boolean enabled) {
        drawer.setDrawerLockMode(enabled ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        toggle.setDrawerIndicatorEnabled(enabled);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Fragment fragment = null;
        // R's ids are not constants (aapt --non-constant-id), so the entries are told apart by if, not switch.
        int id = item.getItemId();
        if (id == R.id.nav_kna) {
            fragment = new KNAHome();
        } else if (id == R.id.nav_schedule) {
            // Each week view reads what its own loader leaves in Set_shedule: shown once that has run.
            String type = Login.SharedPreferencesContain(this, "user_type");
            if (type.equalsIgnoreCase("Student")) {
                new LongOperation_shedule_student(this) {
                    @Override
                    protected void onPostExecute(Void result) {
                        super.onPostExecute(result);
                        getSupportFragmentManager().beginTransaction().addToBackStack(null)
                                .replace(R.id.nav_fragment, new Schedule_test_student()).commit();
                    }
                }.execute();
            } else if (type.equalsIgnoreCase("Teacher")) {
                new LongOperation_shedule_teacher(this) {
                    @Override
                    protected void onPostExecute(Void result) {
                        super.onPostExecute(result);
                        getSupportFragmentManager().beginTransaction().addToBackStack(null)
                                .replace(R.id.nav_fragment, new Schedule_test_teacher()).commit();
                    }
                }.execute();
            }
        } else if (id == R.id.nav_notification) {
            startActivity(new Intent(this, Notification.class));
        } else if (id == R.id.nav_notification_setting) {
            fragment = new NotificationSetting();
        } else if (id == R.id.nav_my_account) {
            fragment = new My_account();
        } else if (id == R.id.nav_my_device) {
            fragment = new My_device();
        }
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().addToBackStack(fragment.getClass().getName())
                    .replace(R.id.nav_fragment, fragment).commit();
        }
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
