/*
 * Robolectric tests of the icon home, reached from the drawer through InfoTest.openFromDrawer or
 * InfoTest.select. open taps a button and waits until shown reports a fragment of the given class,
 * which is how each test moves between screens. The complaint test first signs in as teacher1 from
 * the home, then sends a complaint and reads it back from that teacher's list.
 */
package kna.smart.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.thefinestartist.finestwebview.FinestWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import kna.smart.application.Complaint.ComplaintAdd;

/** The icon home from the drawer: photos, videos, the calendar page, and the complaint form with who sees it. */
@RunWith(RobolectricTestRunner.class)
public class IconHomeTest {

    /**
     * Same lookup as HomeTest.shown: the fragment in nav_fragment.
     */
    static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_fragment);
    }

    static void open(MainActivity activity, int button, Class<?> screen) {
        activity.findViewById(button).performClick();
        // isInstance also accepts subclasses of the given screen class.
        Screens.until(() -> screen.isInstance(shown(activity)));
    }

    @Test
    public void photosShowAGridWithCaptions() {
        MainActivity activity = InfoTest.openFromDrawer(R.id.nav_icon_home);
        open(activity, R.id.photostabicon, Paaet_photos.class);
        RecyclerView grid = activity.findViewById(R.id.recycler_photos);
        // Three photo cells, each with its caption.
        Screens.until(() -> grid.getChildCount() == 3);
        assertTrue(Screens.texts(grid).containsAll(Arrays.asList("حفل التخرج", "المكتبة المركزية", "اليوم الرياضي")));
    }

    @Test
    public void videosListTitlesAndATapPlaysTheVideo() {
        MainActivity activity = InfoTest.openFromDrawer(R.id.nav_icon_home);
        open(activity, R.id.videostabicon, Paaet_videos.class);
        RecyclerView list = activity.findViewById(R.id.recycler_videos);
        Screens.until(() -> list.getChildCount() == 2);
        // The titles must appear in exactly this order.
        assertEquals(Arrays.asList("جولة في الحرم الجامعي", "كلمة المدير العام"), Screens.texts(list));
        list.getChildAt(1).performClick();
        // The tap hands the video's URL to an ACTION_VIEW intent rather than opening a screen of
        // its own.
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("http://www.institute.example/videos/speech.mp4", play.getDataString());
    }

    @Test
    public void calendarOpensTheInstitutesPage() {
        MainActivity activity = InfoTest.openFromDrawer(R.id.nav_icon_home);
        activity.findViewById(R.id.cal_home).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinestWebViewActivity.class.getName(), web.getComponent().getClassName());
        // Unlike the home's calendar button, this one opens a different page on the same site.
        assertEquals("http://www.institute.example/smartapp/smartapp.html", web.getStringExtra("url"));
    }

    @Test
    public void complaintButtonShowsOnlyToEmployeesAndTeachers() {
        // Expected visibility of the complaint button for each user_type value; the employee value
        // here is lower case.
        String[][] kinds = {{"general", "gone"}, {"Student", "gone"}, {"Teacher", "shown"}, {"employee", "shown"}};
        for (String[] kind : kinds) {
            MainActivity activity = HomeTest.start(true);
            // Written before the icon home is selected, so the screen built by select reads it.
            Login.setSharedPreferences(activity, "user_type", kind[0]);
            InfoTest.select(activity, R.id.nav_icon_home);
            int visibility = activity.findViewById(R.id.comp_home).getVisibility();
            // The user_type value is the assertion message, naming the kind that failed.
            assertEquals(kind[0], kind[1].equals("shown") ? View.VISIBLE : View.GONE, visibility);
        }
    }

    @Test
    public void aTeachersComplaintIsRefusedWhenEmptyAndThenListedWithTheirComplaints() {
        MainActivity activity = HomeTest.start(true);
        // Signs in as teacher1 through e-services, which lead to the login screen while nobody is
        // signed in.
        activity.findViewById(R.id.whether_home).performClick();
        Screens.until(() -> activity.findViewById(R.id.username) != null);
        ((EditText) activity.findViewById(R.id.username)).setText("teacher1");
        ((EditText) activity.findViewById(R.id.password)).setText("pass123");
        activity.findViewById(R.id.login_btn).performClick();
        Screens.until(() -> shown(activity) instanceof HomeFrag);

        InfoTest.select(activity, R.id.nav_icon_home);
        open(activity, R.id.comp_home, ComplaintAdd.class);
        Spinner type = activity.findViewById(R.id.comp_type_spinner);
        EditText details = activity.findViewById(R.id.comp_details_text);
        // A type is chosen but the details are empty, so sending is refused with a toast asking
        // for them.
        type.setSelection(2);
        activity.findViewById(R.id.comp_send).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("الرجاء"));
        details.setText("المكيف في القاعة 5 معطل");
        activity.findViewById(R.id.comp_send).performClick();
        // Success is awaited by its toast, after which the details field is emptied.
        Screens.until(() -> ShadowToast.getTextOfLatestToast().contains("بنجاح"));
        assertEquals("", details.getText().toString());

        // The teacher's complaints: e-services, then the complaints cell of the grid.
        InfoTest.select(activity, R.id.nav_icon_home);
        // Signed in now, e-services lead to the HomeFrag grid instead of the login screen.
        open(activity, R.id.whether_home, HomeFrag.class);
        RecyclerView grid = activity.findViewById(R.id.home_grid);
        // More than four cells must be bound so that position 4, the complaints cell, can be
        // tapped.
        Screens.until(() -> grid.getChildCount() > 4);
        grid.findViewHolderForAdapterPosition(4).itemView.performClick();
        Screens.until(() -> activity.findViewById(R.id.comp_list) != null
                && ((RecyclerView) activity.findViewById(R.id.comp_list)).getAdapter() != null);
        RecyclerView complaints = activity.findViewById(R.id.comp_list);
        // Four complaints, with the one just sent last; position 3 is scrolled into view so its
        // holder is bound before reading.
        assertEquals(4, complaints.getAdapter().getItemCount());
        complaints.scrollToPosition(3);
        Screens.until(() -> complaints.findViewHolderForAdapterPosition(3) != null);
        List<String> row = Screens.texts(complaints.findViewHolderForAdapterPosition(3).itemView);
        assertTrue(row.containsAll(Arrays.asList("شكوى اكاديمية", "المكيف في القاعة 5 معطل")));
    }
}
