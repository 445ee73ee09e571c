/*
 * Checks that the schedule entry in the drawer shows each user's lectures for the week. openWeek
 * signs a user in through the home screen and opens the drawer's schedule entry. It checks which
 * screen class appears, then asks the week view's month-change listener for this month's events.
 * seen turns each event into a "weekday start-end title" string and asserts that it falls within
 * the seven days from today. Each test compares that set with the fixed expectation for the user,
 * including an empty week for a user with no lectures and a run under an Arabic default locale.
 */
package kna.smart.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.alamkanak.weekview.WeekView;
import com.alamkanak.weekview.WeekViewEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/** The week view opened from the drawer: each user's lectures from the stand-in, today first. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

    // The stand-in's lectures (stubs/server/data/eservices_*.json), the same the by-day tabs show (EservicesTest):
    // weekday (Sunday = 1), start-end, title.
    private static final Set<String> STUDENT1 = new HashSet<>(Arrays.asList(
            "1 08:00-09:50 مبادئ البرمجة", "1 10:00-10:50 اللغة الانجليزية 1", "2 09:00-10:50 الرياضيات العامة",
            "3 08:00-09:50 مبادئ البرمجة", "5 11:00-12:50 الرياضيات العامة"));
    /**
     * DAY_OF_WEEK counts from Sunday as 1, so "2 12:00-13:50" is a Monday lecture.
     */
    private static final Set<String> TEACHER1 = new HashSet<>(Arrays.asList(
            "1 08:00-09:50 مبادئ البرمجة", "2 12:00-13:50 هياكل البيانات", "3 08:00-09:50 مبادئ البرمجة"));

    /** Signs in, opens the drawer's schedule entry and returns the week view's events for this month. */
    private List<? extends WeekViewEvent> openWeek(String user, Class<? extends BaseActivity> screen) {
        // Sets Set_shedule's lists to a new empty list before each sign-in; the Arabic test calls
        // openWeek twice in one test.
        Set_shedule.setLists(new ArrayList<ArrayList>());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The start shows the home: its e-services button leads to sign-in (once signed out).
        Login.setSharedPreferences(activity, "user_type", "general");
        // The sign-in screen only appears from this button while user_type is "general", which is
        // why it is set just above.
        activity.findViewById(R.id.whether_home).performClick();
        Screens.until(() -> activity.findViewById(R.id.username) != null);
        // Clears earlier toasts so the wait below ends only on the answer to this sign-in.
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.username)).setText(user);
        ((EditText) activity.findViewById(R.id.password)).setText("pass123");
        activity.findViewById(R.id.login_btn).performClick();
        // Both a successful and a refused sign-in answer with a toast, so this waits for the reply
        // without checking its content.
        Screens.until(() -> ShadowToast.getTextOfLatestToast() != null);

        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Runs the drawer's schedule item as if it had been tapped.
        nav.getMenu().performIdentifierAction(R.id.nav_schedule, 0);
        Screens.until(() -> activity.getSupportFragmentManager().findFragmentById(R.id.nav_fragment) instanceof BaseActivity);
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.nav_fragment);
        // The signed-in user's type decides the class: student1 must get Schedule_test_student,
        // and teacher1 must get Schedule_test_teacher.
        assertEquals(screen, shown.getClass());

        WeekView week = activity.findViewById(R.id.weekView);
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0 while the listener takes months from 1, so in March the
        // call is onMonthChange(year, 3).
        return week.getMonthChangeListener().onMonthChange(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
    }

    /** Each event as "weekday start-end title", checking it falls in the seven days from today. */
    private static Set<String> seen(List<? extends WeekViewEvent> events) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        Calendar weekEnd = (Calendar) today.clone();
        // Together with today this covers today plus six more days; a Tuesday run accepts events
        // through the following Monday.
        weekEnd.add(Calendar.DAY_OF_MONTH, 7);
        Set<String> out = new HashSet<>();
        for (WeekViewEvent e : events) {
            assertTrue(!e.getStartTime().before(today) && e.getEndTime().before(weekEnd));
            // %tR prints 24-hour "HH:MM". The fixed English locale keeps the digits matching the
            // expected sets whatever the default locale is.
            out.add(String.format(Locale.ENGLISH, "%d %tR-%tR %s",
                    e.getStartTime().get(Calendar.DAY_OF_WEEK), e.getStartTime(), e.getEndTime(), e.getName()));
        }
        // Two events that produce the same string would collapse in the set, so this assertion
        // fails on duplicates.
        assertEquals(events.size(), out.size());
        return out;
    }

    @Test
    public void studentSeesTheWeeksLecturesOnTheirDays() {
        assertEquals(STUDENT1, seen(openWeek("student1", Schedule_test_student.class)));
    }

    @Test
    public void teacherSeesTheWeeksLecturesOnTheirDays() {
        assertEquals(TEACHER1, seen(openWeek("teacher1", Schedule_test_teacher.class)));
    }

    @Test
    public void emptyScheduleShowsAnEmptyWeek() {
        // student2 has no lectures, so the listener must return an empty list rather than fail.
        assertTrue(openWeek("student2", Schedule_test_student.class).isEmpty());
    }

    @Test
    public void arabicLocaleStillFindsTodayAndReadsTheTimes() {
        Locale before = Locale.getDefault();
        // The app now formats and parses under an Arabic default, and it must still place lectures
        // on the right days and times.
        Locale.setDefault(new Locale("ar"));
        try {
            assertEquals(STUDENT1, seen(openWeek("student1", Schedule_test_student.class)));
            assertEquals(TEACHER1, seen(openWeek("teacher1", Schedule_test_teacher.class)));
        } finally {
            // The default locale applies to the whole JVM, so it is restored for the tests that
            // run later.
            Locale.setDefault(before);
        }
    }
}
