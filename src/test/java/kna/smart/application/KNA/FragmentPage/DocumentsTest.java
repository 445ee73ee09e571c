package kna.smart.application.KNA.FragmentPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import kna.smart.application.MainActivity;
import kna.smart.application.R;
import kna.smart.application.Screens;

/** The documents home, its free-text search, a result's preview and share; the helpers the screens' tests share. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {

    /** Waits with the main looper's clock running, so that views lay out and spinners report their selection. */
    static void settle(BooleanSupplier condition) {
        Screens.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** Starts the program and opens the documents home from the drawer. */
    static MainActivity home() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        activity.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_kna));
        settle(() -> activity.findViewById(R.id.gridview_kna) != null);
        return activity;
    }

    /** Opens a screen from the documents home by its cell's name. */
    static MainActivity open(String cell) {
        MainActivity activity = home();
        GridView grid = activity.findViewById(R.id.gridview_kna);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (cell.equals(((TextView) grid.getAdapter().getView(i, null, grid)
                    .findViewById(R.id.txt_Name_GridItem)).getText().toString())) {
                grid.performItemClick(null, i, i);
            }
        }
        settle(() -> activity.findViewById(R.id.searchdata) != null);
        return activity;
    }

    /** Lets pending answers arrive (half a second). */
    static void quiet() {
        long end = System.currentTimeMillis() + 500;
        settle(() -> System.currentTimeMillis() > end);
    }

    /** Waits for a pick list to hold the name, then picks it and lets its listener run. */
    static void pick(MainActivity activity, int spinner, String name) {
        AdapterView<?> list = activity.findViewById(spinner);
        quiet();
        settle(() -> index(list, name) >= 0);
        list.setSelection(index(list, name));
        quiet();
    }

    private static int index(AdapterView<?> list, String name) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    /** Clicks search and returns the result list once the count is shown. */
    static RecyclerView search(MainActivity activity, int list) {
        Button count = activity.findViewById(R.id.count);
        count.setText("");
        activity.findViewById(R.id.searchdata).performClick();
        return results(activity, list);
    }

    static RecyclerView results(MainActivity activity, int list) {
        settle(() -> ((Button) activity.findViewById(R.id.count)).getText().length() > 0);
        RecyclerView recycler = activity.findViewById(list);
        // Tall enough for every row to be laid out.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 720, 20000);
        return recycler;
    }

    /** The text of the shown "no data" (or other) notice. */
    static String notice() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tt) != null
                ? ((TextView) dialog.findViewById(R.id.tt)).getText().toString() : "";
    }

    /** Clicks a view of a result row and waits for the activity it starts. */
    static Intent tap(MainActivity activity, RecyclerView recycler, int row, int view) {
        recycler.getChildAt(row).findViewById(view).performClick();
        settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The text a share chooser offers. */
    static String shared(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Clicks the screen's "more" link and returns the terms it lists. */
    static java.util.List<String> terms(MainActivity activity) {
        activity.findViewById(R.id.morelaw).performClick();
        settle(() -> activity.findViewById(R.id.recycler_search) != null);
        return Screens.texts(results(activity, R.id.recycler_search));
    }

    @Test
    public void homeSearchListsMatchesOpensAndSharesThem() {
        MainActivity activity = home();
        ((EditText) activity.findViewById(R.id.txt_generalsearch)).setText("اقتراح بقانون");
        activity.findViewById(R.id.btn_generalsearch).performClick();
        RecyclerView recycler = results(activity, R.id.recycler_search);
        assertEquals("5", ((Button) activity.findViewById(R.id.count)).getText().toString());
        assertTrue(Screens.texts(recycler).contains("اقتراح بقانون في شأن مكافحة الفساد"));

        recycler.getChildAt(0).findViewById(R.id.tr_attendheader).performClick();
        assertEquals(View.VISIBLE, recycler.getChildAt(0).findViewById(R.id.tr_details).getVisibility());
        Intent preview = tap(activity, recycler, 0, R.id.pdfpreview);
        assertEquals(KNAPreviewPDF.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getStringExtra("path").contains(".PDF"));
        assertTrue(shared(tap(activity, recycler, 0, R.id.sharepreview))
                .contains("docs.google.com/gview?embedded=false&url=http://search.kna.kw/web/Documents"));
    }
}
