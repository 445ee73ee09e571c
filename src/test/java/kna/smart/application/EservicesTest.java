/*
 * Robolectric tests that sign in as a student or teacher and drive the e-services screens through
 * their views. They check the data each page shows, the preference flags it writes, and the
 * notices and toasts it raises. home signs in and waits for the grid; open taps a grid cell; text,
 * rows and row read the screen; notice searches shown dialogs; pref reads preferences; send drives
 * the message editor. Every test begins with home on a new MainActivity. Preferences set mid-test
 * (tokenid, expservice, PdfSett) change what later calls return.
 */
package kna.smart.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Student and teacher e-services: sign-in, HomeFrag's grid, Tabpage's pages against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EservicesTest {

    /**
     * Sets user_type to general before tapping the home button so the flow reaches the sign-in
     * form. It then signs in with the given user and a fixed password and waits until the grid has
     * at least one cell, meaning that role's home is built.
     */
    private MainActivity home(String user) {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The start shows the home: its e-services button leads to sign-in (once signed out).
        Login.setSharedPreferences(a, "user_type", "general");
        a.findViewById(R.id.whether_home).performClick();
        Screens.until(() -> a.findViewById(R.id.username) != null);
        ((EditText) a.findViewById(R.id.username)).setText(user);
        ((EditText) a.findViewById(R.id.password)).setText("pass123");
        a.findViewById(R.id.login_btn).performClick();
        Screens.until(() -> grid(a) != null && grid(a).getChildCount() > 0);
        return a;
    }

    /**
     * Null until the signed-in home is shown, which is why home checks for null before counting.
     */
    private static RecyclerView grid(MainActivity a) {
        return (RecyclerView) a.findViewById(R.id.home_grid);
    }

    /**
     * Taps the cell at adapter position cell; that holder must already be laid out, or
     * findViewHolderForAdapterPosition gives null.
     */
    private void open(MainActivity a, int cell) {
        grid(a).findViewHolderForAdapterPosition(cell).itemView.performClick();
        Screens.until(() -> true);
    }

    private static TextView text(MainActivity a, int id) {
        return (TextView) a.findViewById(id);
    }

    /** Whether a shown dialog carries this notice. */
    private static boolean notice(String words) {
        // Only dialogs still showing count, so notices dismissed earlier never match; words are
        // matched as a substring of the tt view's text.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView tt = d.findViewById(R.id.tt);
            if (d.isShowing() && tt != null && tt.getText().toString().contains(words)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns -1 when the list or its adapter is not there yet, as against 0 for an empty list;
     * the grades list reads -1 before a semester is chosen.
     */
    private static int rows(MainActivity a, int id) {
        RecyclerView list = (RecyclerView) a.findViewById(id);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * Reads a TextView inside the row at position; like open, it needs that row laid out.
     */
    private static String row(MainActivity a, int list, int position, int id) {
        RecyclerView r = (RecyclerView) a.findViewById(list);
        return ((TextView) r.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static String pref(String key) {
        return Login.SharedPreferencesContain(RuntimeEnvironment.getApplication(), key);
    }

    /** Types a message into the shown editor sheet and sends it; answers the toast. */
    private static String send(String message) {
        // Relies on the editor being the most recent dialog. The wait ends as soon as any toast
        // text exists, so callers reset ShadowToast before a later send to avoid reading the
        // previous toast.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.msg)).setText(message);
        sheet.findViewById(R.id.send).performClick();
        Screens.until(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void studentSeesPersonalDetails() {
        MainActivity a = home("student1");
        // A student's home has 7 cells, against 5 for a teacher.
        assertEquals(7, grid(a).getAdapter().getItemCount());
        open(a, 0);
        Screens.until(() -> text(a, R.id.txt_persnl_fullname).length() > 0);
        assertEquals("أحمد محمد العنزي", text(a, R.id.txt_persnl_fullname).getText().toString());
        assertEquals("299010112345", text(a, R.id.txt_persnl_civilid).getText().toString());
        // nopersonal is the student's flag; "0" marks a successful load.
        assertEquals("0", pref("nopersonal"));
    }

    @Test
    public void studentSeesGradesOfAChosenSemester() {
        MainActivity a = home("student1");
        open(a, 5);
        NoDefaultSpinner semesters = (NoDefaultSpinner) a.findViewById(R.id.spinner11);
        // NoDefaultSpinner starts with no selection (-1), and the grade list stays absent until a
        // semester is picked.
        Screens.until(() -> semesters.getCount() == 2);
        assertEquals(-1, semesters.getSelectedItemPosition());
        assertEquals(-1, rows(a, R.id.re_grade));
        semesters.setSelection(1);
        Screens.until(() -> rows(a, R.id.re_grade) == 2);
        assertEquals("الفصل الدراسي الثاني 2024/2025", text(a, R.id.sem_desc).getText().toString());
        assertEquals("أحمد محمد العنزي", text(a, R.id.student_name).getText().toString());
        assertEquals("مقدمة في الحاسوب", row(a, R.id.re_grade, 0, R.id.cour_name));
        assertEquals("B+", row(a, R.id.re_grade, 0, R.id.desc_item));
    }

    @Test
    public void studentSeesFinancialAidPayments() {
        MainActivity a = home("student1");
        open(a, 6);
        // Position 2 is the last of the three payments.
        Screens.until(() -> rows(a, R.id.recycler_financial) == 3);
        assertEquals("أحمد محمد العنزي", text(a, R.id.fin_name).getText().toString());
        assertEquals("125.000", row(a, R.id.recycler_financial, 2, R.id.amount));
        assertEquals("0", pref("nofinancial"));
    }

    @Test
    public void studentSeesScheduleByWeekday() {
        MainActivity a = home("student1");
        open(a, 3);
        Screens.until(() -> rows(a, R.id.recycler_schedulest) == 2);
        // The first weekday shown has two classes; tapping twokd leaves one row.
        a.findViewById(R.id.twokd).performClick();
        Screens.until(() -> rows(a, R.id.recycler_schedulest) == 1);
        assertEquals("الرياضيات العامة", row(a, R.id.recycler_schedulest, 0, R.id.tcoursename));
        assertEquals("09:00-10:50", row(a, R.id.recycler_schedulest, 0, R.id.ttime));
    }

    @Test
    public void teacherSeesPersonalDetails() {
        MainActivity a = home("teacher1");
        assertEquals(5, grid(a).getAdapter().getItemCount());
        open(a, 0);
        Screens.until(() -> text(a, R.id.txt_teacher_fullname).length() > 0);
        assertEquals("د. فاطمة علي الرشيدي", text(a, R.id.txt_teacher_fullname).getText().toString());
        assertEquals("قسم علوم الحاسوب", text(a, R.id.txt_teacher_department).getText().toString());
        assertEquals("0", pref("notpersonal"));
    }

    @Test
    public void teacherSeesLecturesByWeekday() {
        MainActivity a = home("teacher1");
        open(a, 1);
        Screens.until(() -> rows(a, R.id.recycler_schedule) == 1);
        assertEquals("برمجة 1", row(a, R.id.recycler_schedule, 0, R.id.tcoursename));
        a.findViewById(R.id.twokd).performClick();
        // The wait compares text rather than the count because both weekdays have one lecture.
        Screens.until(() -> "هياكل 2".equals(row(a, R.id.recycler_schedule, 0, R.id.tcoursename)));
        assertEquals("21", row(a, R.id.recycler_schedule, 0, R.id.troom));
    }

    @Test
    public void teacherListsAGroupAndMessagesAStudentTheGroupAndAll() {
        MainActivity a = home("teacher1");
        open(a, 2);
        Spinner groups = (Spinner) a.findViewById(R.id.spinner_students);
        // Three students before a group is chosen; group 1 narrows the list to two, matching the
        // count label.
        Screens.until(() -> rows(a, R.id.st_list) == 3);
        groups.setSelection(1);
        Screens.until(() -> rows(a, R.id.st_list) == 2);
        assertEquals("2", text(a, R.id.count).getText().toString());
        assertEquals("نورة سعد العجمي", row(a, R.id.st_list, 0, R.id.st_name));

        RecyclerView list = (RecyclerView) a.findViewById(R.id.st_list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A tap on a student opens the editor sheet; an empty message gets the empty-field toast.
        assertEquals("حقل النص لا يمكن أن يكون فارغا", send(""));
        // Cleared so the next wait sees only the toast from this send.
        ShadowToast.reset();
        assertEquals("تم إرسال الرسالة بنجاح", send("موعد الاختبار يوم الأحد"));

        // The files tab beside it keeps its own pick: filtering files leaves the chosen group.
        Spinner types = (Spinner) a.findViewById(R.id.spinner_types);
        Screens.until(() -> types.getCount() == 4);
        // File type 3 is stored under spinner_pdf, while spinner keeps the group chosen above (1).
        types.setSelection(3);
        Screens.until(() -> "3".equals(pref("spinner_pdf")));
        assertEquals("1", pref("spinner"));

        // The group_msg dialog offers two targets; each is tapped in turn and must give the same
        // success toast.
        for (int choice : new int[]{R.id.group_students, R.id.all_students}) {
            a.findViewById(R.id.group_msg).performClick();
            ShadowDialog.getLatestDialog().findViewById(choice).performClick();
            ShadowToast.reset();
            assertEquals("تم إرسال الرسالة بنجاح", send("تأجيل المحاضرة"));
        }
    }

    @Test
    public void aMessageTheServiceRefusesIsNotReportedAsSent() {
        MainActivity a = home("teacher1");
        open(a, 2);
        Screens.until(() -> rows(a, R.id.st_list) == 3);
        ((RecyclerView) a.findViewById(R.id.st_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Changing tokenid after the editor is open makes this send use the expired token, so the
        // toast is "No Response" instead of the success text.
        Login.setSharedPreferences(a, "tokenid", "expired-token");
        ShadowToast.reset();
        assertEquals("No Response", send("موعد الاختبار يوم الأحد"));
    }

    @Test
    public void teacherFiltersFilesAndOpensOne() {
        MainActivity a = home("teacher1");
        open(a, 3);
        Spinner types = (Spinner) a.findViewById(R.id.spinner_types);
        Screens.until(() -> rows(a, R.id.pdf_list) == 3);
        // Position 0 is the all-types entry; type 2 leaves a single file.
        assertEquals("--- الكل ---", types.getItemAtPosition(0));
        types.setSelection(2);
        Screens.until(() -> rows(a, R.id.pdf_list) == 1);
        assertEquals("اجازة دورية", row(a, R.id.pdf_list, 0, R.id.st_name));
        ((RecyclerView) a.findViewById(R.id.pdf_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(PDFPreview.class.getName(), preview.getComponent().getClassName());
        // The preview shows one page image per page of the file (this one has two).
        PDFPreview shown = Robolectric.buildActivity(PDFPreview.class, preview).setup().get();
        assertEquals(2, ((LinearLayout) shown.findViewById(R.id.pdf_pages)).getChildCount());
    }

    @Test
    public void teacherSeesComplaintsWithStatus() {
        MainActivity a = home("teacher1");
        open(a, 4);
        Screens.until(() -> rows(a, R.id.comp_list) == 3);
        assertEquals("صيانة", row(a, R.id.comp_list, 0, R.id.comp_type));
        assertEquals("قيد الإجراء", row(a, R.id.comp_list, 0, R.id.comp_status));
    }

    @Test
    public void pagesAndIconsFollowUserTypeAndPdfSetting() {
        MainActivity s = home("student1");
        open(s, 6);
        TabLayout tabs = (TabLayout) s.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        // The financial cell opens the tab page with the financial tab selected, and every one of
        // the four tabs carries an icon.
        assertEquals("المكافئة الإجتماعية", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        for (int i = 0; i < 4; i++) {
            assertNotNull(tabs.getTabAt(i).getIcon());
        }

        // With PdfSett "0" the teacher grid has one cell fewer (4), and complaints opens from cell
        // 3 instead of 4, still as the fourth tab.
        Login.setSharedPreferences(RuntimeEnvironment.getApplication(), "PdfSett", "0");
        MainActivity t = home("teacher1");
        assertEquals(4, grid(t).getAdapter().getItemCount());
        open(t, 3);
        TabLayout teacherTabs = (TabLayout) t.findViewById(R.id.tabs);
        assertEquals(4, teacherTabs.getTabCount());
        assertEquals("  الشكاوي  ", teacherTabs.getTabAt(3).getText().toString());
        Screens.until(() -> rows(t, R.id.comp_list) == 3);
    }

    @Test
    public void cellsWithoutAPageAndClosedServicesGiveTheirNotices() {
        // Cells 1, 2 and 4 of the student grid open no tab page, only the no-data notice.
        MainActivity a = home("student1");
        for (int cell : new int[]{1, 2, 4}) {
            open(a, cell);
            assertTrue(notice("لا توجد بيانات في الوقت الحالي"));
            assertNull(a.findViewById(R.id.tabs));
        }
        // With expservice "1", even cell 0 gives the closed-services notice and no tabs.
        Login.setSharedPreferences(a, "expservice", "1");
        open(a, 0);
        assertTrue(notice("الخدمات الالكترونية غير متاحة"));
        assertNull(a.findViewById(R.id.tabs));
    }

    @Test
    public void userWithoutDataGetsTheNoDataNotice() {
        // student2 has no financial data: the flag becomes "1", and the list has an adapter with 0
        // rows rather than -1.
        MainActivity a = home("student2");
        open(a, 6);
        Screens.until(() -> "1".equals(pref("nofinancial")));
        assertTrue(notice("لا توجد بيانات في الوقت الحالي"));
        assertEquals(0, rows(a, R.id.recycler_financial));
        // Coming back to the tab, Tabpage shows the notice from the flag.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Every notice is dismissed first, so the final check can only pass on a dialog shown
            // again.
            d.dismiss();
        }
        TabLayout tabs = (TabLayout) a.findViewById(R.id.tabs);
        tabs.getTabAt(2).select();
        Screens.until(() -> true);
        tabs.getTabAt(3).select();
        Screens.until(() -> true);
        assertTrue(notice("لا توجد بيانات في الوقت الحالي"));
    }

    @Test
    public void soapFaultOnTheFirstTabGivesTheNoDataNotice() {
        MainActivity a = home("student1");
        // Set after sign-in, so only the personal-details call uses the expired token; the fault
        // makes nopersonal "1".
        Login.setSharedPreferences(a, "tokenid", "expired-token");
        open(a, 0);
        Screens.until(() -> "1".equals(pref("nopersonal")));
        assertTrue(notice("لا توجد بيانات في الوقت الحالي"));
    }
}
