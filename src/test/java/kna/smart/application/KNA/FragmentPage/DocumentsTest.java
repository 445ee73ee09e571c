package kna.smart.application.KNA.FragmentPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kna.smart.application.MainActivity;
import kna.smart.application.R;
import kna.smart.application.Screens;

/** The documents home, its free-text search, a result's preview and share. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {

    /** Starts the program and opens the documents home from the drawer. */
    static MainActivity home() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        activity.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_kna));
        Screens.until(() -> activity.findViewById(R.id.gridview_kna) != null);
        return activity;
    }

    /** Waits for the count button of a result list to show a number and returns the list. */
    static RecyclerView results(MainActivity activity, int list) {
        Screens.until(() -> ((Button) activity.findViewById(R.id.count)).getText().length() > 0);
        RecyclerView recycler = activity.findViewById(list);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 720, 20000);
        return recycler;
    }

    /** Clicks a view of a result row and waits for the activity it starts. */
    static Intent tap(MainActivity activity, RecyclerView recycler, int row, int view) {
        recycler.getChildAt(row).findViewById(view).performClick();
        Screens.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeSearchListsMatchesOpensAndSharesThem() {
        MainActivity activity = home();
        ((EditText) activity.findViewById(R.id.txt_generalsearch)).setText("اقتراح بقانون");
        activity.findViewById(R.id.btn_generalsearch).performClick();
        RecyclerView recycler = results(activity, R.id.recycler_search);
        assertEquals("5", ((Button) activity.findViewById(R.id.count)).getText().toString());
        assertTrue(Screens.texts(recycler).contains("اقتراح بقانون في شأن مكافحة الفساد"));

        Intent preview = tap(activity, recycler, 0, R.id.pdfpreview);
        assertEquals(KNAPreviewPDF.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getStringExtra("path").contains(".PDF"));

        Intent share = tap(activity, recycler, 0, R.id.sharepreview);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        String text = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("docs.google.com/gview?embedded=false&url=http://search.kna.kw/web/Documents"));
    }
}
