/*
 * Robolectric tests that sign in as employee1 from the home, open one of four service lists and
 * check its rows. open builds a fresh MainActivity into the shared field, signs in, sets Tpassword
 * and taps the list's button. list waits for the adapter, pick drives the MonthYearPickerDialog,
 * and rowsAfter waits for a different adapter with the expected count before reading texts.
 * assertNoData instead waits for a new dialog that carries NO_DATA. Every helper reads activity,
 * so open must run first.
 */
package kna.smart.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The employee's services after sign-in: the four lists against the stand-in's attendance service. */
@RunWith(RobolectricTestRunner.class)
public class EmployeeTest {

    /**
     * Expected in the empname view once a picked period's rows have loaded.
     */
    private static final String NAME = "يوسف عبدالله الكندري";
    /**
     * Text looked for in the dialog that a period without records brings up.
     */
    private static final String NO_DATA = "لا توجد بيانات";
    private MainActivity activity;

    /** Signs in as the employee from the home's e-services button and opens one list from the services screen. */
    private void open(int button, String password) {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The start shows the home: its e-services button leads to sign-in.
        activity.findViewById(R.id.whether_home).performClick();
        // Sign-in replaces the home after the click, so the fields are awaited before typing.
        Screens.until(() -> activity.findViewById(R.id.username) != null);
        ((EditText) activity.findViewById(R.id.username)).setText("employee1");
        ((EditText) activity.findViewById(R.id.password)).setText("pass123");
        activity.findViewById(R.id.login_btn).performClick();
        // The list button belongs to the services screen, which appears only after the sign-in
        // answer.
        Screens.until(() -> activity.findViewById(button) != null);
        // Written after sign-in and just before the tap, so the list is asked for with this
        // password; aRefusedSignIn passes "changed" to be refused.
        Login.setSharedPreferences(activity, "Tpassword", password);
        // Clears earlier toasts so the refused test's toast checks see only those raised after
        // this tap.
        ShadowToast.reset();
        activity.findViewById(button).performClick();
    }

    private RecyclerView list(int id) {
        Screens.until(() -> activity.findViewById(id) != null && ((RecyclerView) activity.findViewById(id)).getAdapter() != null);
        return activity.findViewById(id);
    }

    /** Taps the period field, sets the picker's month (if it has one) and year, and confirms. */
    private void pick(int field, int year, int month) {
        activity.findViewById(field).performClick();
        Screens.until(() -> activity.getFragmentManager().findFragmentByTag("MonthYearPickerDialog") != null);
        Dialog dialog = ((DialogFragment) activity.getFragmentManager().findFragmentByTag("MonthYearPickerDialog")).getDialog();
        // Searches the whole dialog tree for pickers rather than looking them up by id.
        setPickers(dialog.getWindow().getDecorView(), year, month);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private void setPickers(View v, int year, int month) {
        if (v instanceof NumberPicker) {
            NumberPicker p = (NumberPicker) v;
            // A picker whose maximum is 12 takes the month and any other takes the year: pick(...,
            // 2025, 3) sets 3 and 2025, while the year-only calls pass 0, which reaches no picker
            // if the dialog has no 12-maximum picker.
            p.setValue(p.getMaxValue() == 12 ? month : year);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                setPickers(((ViewGroup) v).getChildAt(i), year, month);
            }
        }
    }

    /** Waits for the rows of the picked period (the list's adapter is replaced when they come). */
    private List<String> rowsAfter(RecyclerView.Adapter before, int id, int count) {
        // Requiring an adapter other than the one from before the pick keeps the first period's
        // rows from satisfying the wait; the count then pins the period's row total.
        Screens.until(() -> list(id).getAdapter() != before && list(id).getAdapter().getItemCount() == count);
        RecyclerView rv = list(id);
        // A RecyclerView creates row views only during layout, so it is measured and laid out at a
        // fixed 1080 by 5000 size before texts reads its rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return Screens.texts(rv);
    }

    private void assertNoData(int field, int year, int month) {
        // Remembered so the wait passes only on a dialog opened after this pick, not on an earlier
        // one.
        Dialog before = ShadowDialog.getLatestDialog();
        pick(field, year, month);
        Screens.until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains(NO_DATA));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens a list, waits for its first period, picks another and answers that period's rows. */
    private List<String> openAndPick(int button, int listId, int field, int year, int month, int count) {
        open(button, "pass123");
        RecyclerView.Adapter first = list(listId).getAdapter();
        pick(field, year, month);
        List<String> rows = rowsAfter(first, listId, count);
        assertEquals(NAME, text(R.id.empname));
        return rows;
    }

    @Test
    public void allowancesOfAChosenMonth() {
        List<String> rows = openAndPick(R.id.emp_allow, R.id.vac_list, R.id.vacdate, 2025, 3, 3);
        assertEquals("03/2025", text(R.id.vacdate));
        assertEquals("مهماتي", text(R.id.vac_header));
        assertTrue(rows.contains("اعفاء بصمة - دورة تدريبية") && rows.contains("24/03/2025") && rows.contains("وصف الاعفاء"));
        // January 2025 has no allowance records.
        assertNoData(R.id.vacdate, 2025, 1);

        // Back returns to the services screen, recognised by its emp_deduct button.
        activity.findViewById(R.id.back).performClick();
        Screens.until(() -> activity.findViewById(R.id.emp_deduct) != null);
    }

    @Test
    public void lateAndDeductionsOfAChosenYear() {
        // Year-only list: the field is expected to show only the year, 2025.
        List<String> rows = openAndPick(R.id.emp_deduct, R.id.deduct_list, R.id.deductdate, 2025, 0, 4);
        assertEquals("2025", text(R.id.deductdate));
        assertTrue(rows.contains("06:30") && rows.contains("خصم يوم واحد") && rows.contains("9"));
        assertNoData(R.id.deductdate, 2019, 0);
    }

    @Test
    public void sickLeavesOfAYear() {
        // Sick leaves share vac_list and vacdate with allowances; only vac_header tells them apart
        // here.
        List<String> rows = openAndPick(R.id.emp_sick, R.id.vac_list, R.id.vacdate, 2025, 0, 3);
        assertEquals("2025", text(R.id.vacdate));
        assertEquals("مرضياتي", text(R.id.vac_header));
        assertTrue(rows.contains("مرضية بتقرير طبي") && rows.contains("07/06/2025") && rows.contains("نوع المرضية"));
        assertNoData(R.id.vacdate, 2019, 0);
    }

    @Test
    public void leavesOfAYear() {
        List<String> rows = openAndPick(R.id.emp_vac, R.id.vac_list, R.id.vacdate, 2025, 0, 3);
        assertEquals("2025", text(R.id.vacdate));
        assertTrue(rows.contains("اجازة دورية") && rows.contains("30") && rows.contains("نوع الاجازة"));
        assertNoData(R.id.vacdate, 2019, 0);
    }

    @Test
    public void aRefusedSignInShowsTheErrorAndAsksNoRecords() {
        // A password other than the signed-in one is stored before the tap.
        open(R.id.emp_sick, "changed");
        Screens.until(() -> ShadowToast.showedToast("error"));
        // With the request refused, the name stays empty and the list never gets an adapter.
        assertEquals("", text(R.id.empname));
        assertNull(((RecyclerView) activity.findViewById(R.id.vac_list)).getAdapter());
        // The toast carries the Volley error's class name.
        assertTrue(ShadowToast.showedToast("com.android.volley.AuthFailureError"));
    }
}
