/*
 * Robolectric tests of the drawer entries for institute information. openFromDrawer builds a fresh
 * MainActivity and hands off to select, which calls onNavigationItemSelected with the menu item
 * directly instead of opening the drawer; IconHomeTest and HomeTest reuse both helpers. Each test
 * then waits on the list or grid that its entry fills.
 */
package kna.smart.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.GridView;

import com.thefinestartist.finestwebview.FinestWebViewActivity;

import kna.smart.application.KNA.FragmentPage.KNAPreviewPDF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The institute's information from the drawer: the directory with its search, events, school news, sector publications. */
@RunWith(RobolectricTestRunner.class)
public class InfoTest {

    static MainActivity openFromDrawer(int entry) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        select(activity, entry);
        return activity;
    }

    static void select(MainActivity activity, int entry) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        activity.onNavigationItemSelected(nav.getMenu().findItem(entry));
        Screens.until(() -> true);
    }

    @Test
    public void directoryListsEveryoneAndFiltersByName() {
        MainActivity activity = openFromDrawer(R.id.nav_directory);
        RecyclerView list = activity.findViewById(R.id.recycler_dir);
        // Read without waiting, so the three entries must already be in place when select returns.
        assertEquals(3, list.getAdapter().getItemCount());

        ((EditText) activity.findViewById(R.id.search)).setText("نورة");
        // The name filter leaves a single row, checked for the full name and a second expected
        // text.
        Screens.until(() -> list.getChildCount() == 1);
        assertTrue(Screens.texts(list).contains("د. نورة سالم الشمري"));
        assertTrue(Screens.texts(list).contains("22310002"));
    }

    @Test
    public void directoryOpenedOfflineLoadsOnceBackOnline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the connection can be given back after the offline start.
        NetworkInfo online = cm.getActiveNetworkInfo();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // The network goes offline only after setup, so it is the directory, not the home, that
        // opens without a connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        select(screen.get(), R.id.nav_directory);

        shadowOf(cm).setActiveNetworkInfo(online);
        // The list then fills after the pause and resume, without the entry being selected again.
        screen.pause().resume();
        RecyclerView list = screen.get().findViewById(R.id.recycler_dir);
        Screens.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void eventsShowTitleDatesAndSummary() {
        MainActivity activity = openFromDrawer(R.id.nav_events);
        RecyclerView list = activity.findViewById(R.id.recycler_events);
        // Two events, each row showing its dates with From and To prefixes.
        Screens.until(() -> list.getChildCount() == 2);
        assertTrue(Screens.texts(list).containsAll(java.util.Arrays.asList(
                "معرض الكتاب السنوي", "From : 2026-12-15", "To : 2026-12-20", "بطولة كرة القدم بين الكليات")));
    }

    @Test
    public void schoolNewsListActiveItemsAndATapOpensTheArticle() {
        MainActivity activity = openFromDrawer(R.id.nav_school_news);
        RecyclerView list = activity.findViewById(R.id.recy_home_news);
        Screens.until(() -> list.getChildCount() == 2);
        assertTrue(Screens.texts(list).contains("يوم مفتوح في كلية التربية الأساسية"));
        list.getChildAt(0).performClick();
        // A tap starts the web view with the article text in the data extra rather than a link.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinestWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("data").contains("تنظم كلية التربية الأساسية يوما مفتوحا"));
    }

    @Test
    public void sectorPublicationsOpenTheirFile() {
        MainActivity activity = openFromDrawer(R.id.nav_kna);
        GridView cells = activity.findViewById(R.id.gridview_kna);
        Screens.until(() -> cells.getChildCount() > 0);
        // Scans every adapter position, keeping the last cell whose view holds the label.
        int cell = -1;
        for (int i = 0; i < cells.getAdapter().getCount(); i++) {
            // getView with no view to reuse builds each cell fresh, so positions not on screen can
            // be read too.
            if (cells.getAdapter().getView(i, null, cells) != null
                    && Screens.texts(cells.getAdapter().getView(i, null, cells)).contains("اصدارات القطاع")) {
                cell = i;
            }
        }
        // The click goes through the grid's item listener with no view, using the position as the
        // id as well.
        cells.performItemClick(null, cell, cell);
        Screens.until(() -> activity.findViewById(R.id.GrdVw_Categories_Category) != null);
        GridView grid = activity.findViewById(R.id.GrdVw_Categories_Category);
        // Three publications load into the category grid.
        Screens.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        // The second publication opens the PDF preview with its file path as an extra.
        grid.performItemClick(null, 1, 1);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(KNAPreviewPDF.class.getName(), open.getComponent().getClassName());
        assertEquals("http://service.example/pub/files/guide.pdf", open.getStringExtra("path"));
    }
}
