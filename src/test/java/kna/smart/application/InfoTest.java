package kna.smart.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The institute's information from the drawer: the directory with its search, and the events. */
@RunWith(RobolectricTestRunner.class)
public class InfoTest {

    static MainActivity openFromDrawer(int entry) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        activity.onNavigationItemSelected(nav.getMenu().findItem(entry));
        Screens.until(() -> true);
        return activity;
    }

    @Test
    public void directoryListsEveryoneAndFiltersByName() {
        MainActivity activity = openFromDrawer(R.id.nav_directory);
        RecyclerView list = activity.findViewById(R.id.recycler_dir);
        assertEquals(3, list.getAdapter().getItemCount());

        ((EditText) activity.findViewById(R.id.search)).setText("نورة");
        Screens.until(() -> list.getChildCount() == 1);
        assertTrue(Screens.texts(list).contains("د. نورة سالم الشمري"));
        assertTrue(Screens.texts(list).contains("22310002"));
    }

    @Test
    public void eventsShowTitleDatesAndSummary() {
        MainActivity activity = openFromDrawer(R.id.nav_events);
        RecyclerView list = activity.findViewById(R.id.recycler_events);
        Screens.until(() -> list.getChildCount() == 2);
        assertTrue(Screens.texts(list).containsAll(java.util.Arrays.asList(
                "معرض الكتاب السنوي", "From : 2026-12-15", "To : 2026-12-20", "بطولة كرة القدم بين الكليات")));
    }
}
