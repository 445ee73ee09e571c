/*
 * Drives the documents screens of MainActivity under Robolectric, one test per screen, each
 * reaching its screen through the drawer and the documents grid. The open helper stores the new
 * activity in a field, and every other helper reads that field, so each test must call open first.
 * A typical test picks spinner entries, types into fields or sets months, then taps search and
 * waits for a new adapter. It then binds rows by hand to read their text, and checks the preview
 * intent, share chooser and terms screen a row or link starts. Filters are never cleared between
 * searches, so each later search narrows the one before.
 */
package kna.smart.application.KNA.FragmentPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Calendar;

import kna.smart.application.MainActivity;
import kna.smart.application.R;
import kna.smart.application.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Documents part 2: each screen opened from the documents home, searched against the stand-in, its rows opened and shared. */
@RunWith(RobolectricTestRunner.class)
public class Documents2Test {

    /**
     * Replaced by every open call; the helpers below all read it, so none of them works before
     * open has run in the test.
     */
    private MainActivity activity;

    /** Starts the program, opens the documents home from the drawer and taps the cell named. */
    private void open(String cell) {
        // A fresh activity each time, so no state from an earlier test carries over.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home, shown first, asks for the location permissions: not what these tests look for.
        shadowOf(activity).clearNextStartedActivities();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_kna, 0);
        // The drawer action brings the grid in later, so its adapter is read only once the grid
        // view exists.
        Screens.until(() -> activity.findViewById(R.id.gridview_kna) != null);
        GridView grid = activity.findViewById(R.id.gridview_kna);
        // Each cell's view is built from the adapter only to read its label. There is no break, so
        // every cell whose label matches is clicked; with no match nothing is clicked and the wait
        // below never ends.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View v = grid.getAdapter().getView(i, null, grid);
            if (cell.equals(((TextView) v.findViewById(R.id.txt_Name_GridItem)).getText().toString())) {
                grid.performItemClick(v, i, i);
            }
        }
        // Search screens are recognised by their search button, the members screen by its list,
        // which loads without a search.
        Screens.until(() -> activity.findViewById(R.id.searchdata) != null || activity.findViewById(R.id.recycler_naaeb) != null);
    }

    /** Picks an entry, again if a list loaded later replaces it, until it has held for half a second. */
    private void pick(int spinnerId, String name) {
        Spinner spinner = activity.findViewById(spinnerId);
        // One-element array so the lambda can change it; 0 means the selection has not yet been
        // seen to hold.
        long[] since = {0};
        Screens.until(() -> {
            // The adapter's items must be the plain name strings for this equals to succeed.
            if (!name.equals(spinner.getSelectedItem())) {
                // Any mismatch restarts the half-second hold; an entry not yet in the adapter
                // gives -1 and is simply waited for.
                since[0] = 0;
                int i = position(spinner.getAdapter(), name);
                if (i >= 0) {
                    spinner.setSelection(i);
                }
                return false;
            }
            // Example: the name is first seen selected at 1000 ms, so since becomes 1000 and the
            // wait ends only after 1500 ms; a reload at 1300 ms that changes the selection resets
            // it to 0.
            since[0] = since[0] == 0 ? System.currentTimeMillis() : since[0];
            return System.currentTimeMillis() - since[0] > 500;
        });
    }

    /**
     * Returns the first matching index, or -1 for a null adapter or an absent name.
     */
    private static int position(Adapter adapter, String name) {
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (name.equals(adapter.getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Sets the text directly, so no key events or IME actions are sent.
     */
    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Picks a month in a date field's month picker. */
    private void month(int id, int year, int month) {
        // The click must open an AlertDialog holding the two number pickers; the wait also
        // requires it to be showing.
        activity.findViewById(id).performClick();
        Screens.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.picker_year)).setValue(year);
        ((NumberPicker) picker.findViewById(R.id.picker_month)).setValue(month);
        // Picker values are written straight in, with months counted from 1, so month(id, 2021, 1)
        // makes the field read "2021-1-1".
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.until(() -> true);
    }

    /** Taps search and waits for the new list; returns its rows. */
    private RecyclerView search(int recyclerId) {
        // The adapter is captured before the click, so the screen must install a new adapter on
        // each search. If it only refreshed the old one, this wait would never end.
        RecyclerView list = activity.findViewById(recyclerId);
        RecyclerView.Adapter before = list.getAdapter();
        activity.findViewById(R.id.searchdata).performClick();
        Screens.until(() -> list.getAdapter() != before);
        return list;
    }

    /**
     * The counter text is compared as a string, for example "2".
     */
    private String count() {
        return ((TextView) activity.findViewById(R.id.count)).getText().toString();
    }

    private void assertNothingFound(int recyclerId) {
        // Runs the search itself. Besides an empty list it requires the latest dialog to show the
        // no-data phrase and the counter row to be gone.
        assertEquals(0, search(recyclerId).getAdapter().getItemCount());
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertTrue(((TextView) alert.findViewById(R.id.tt)).getText().toString().contains("لا توجد بيانات"));
        assertEquals(View.GONE, activity.findViewById(R.id.tr_counter).getVisibility());
    }

    /** A row's view as the list binds it. */
    private View row(RecyclerView list, int position) {
        // Creates and binds a holder outside the layout, so any position can be read. Click
        // listeners set during binding still work on the returned view.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so two calls in a row give two
     * successive activities.
     */
    private Intent started() {
        Intent[] next = new Intent[1];
        Screens.until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The row's document opens in the preview its path names, and its share sends the caption and link. */
    private void assertOpensAndShares(View row, int openId, Class<?> preview, String folder, String caption) {
        // The Java literal "\\\\" is two backslashes, so for folder "Journal" the path must
        // contain the folder name between double backslashes.
        row.findViewById(openId).performClick();
        Intent shown = started();
        assertEquals(preview.getName(), shown.getComponent().getClassName());
        assertTrue(shown.getStringExtra("path").contains("\\\\" + folder + "\\\\"));
        // The share must come wrapped in a chooser; its inner intent's text must begin with the
        // caption and name the documents web address, the folder and a slash.
        row.findViewById(R.id.sharepreview).performClick();
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith(caption) && text.contains("http://search.kna.kw/web/Documents/" + folder + "/"));
    }

    private void assertMoreOpensTerms(String screenName) {
        // The link must bring in KNALawDostor, whose ScreenName argument tells which screen's
        // terms to list, for example "Decree".
        activity.findViewById(R.id.morelaw).performClick();
        Screens.until(() -> current() instanceof KNALawDostor);
        assertEquals(screenName, current().getArguments().getString("ScreenName"));
    }

    /**
     * The fragment now shown in the drawer's content container.
     */
    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_fragment);
    }

    @Test
    public void amiriDecrees() {
        open("المراسيم الأميرية");
        // The header text differs from the grid cell's label, so the two are checked separately;
        // lamarii is hidden here but shown on the corrections screen.
        assertEquals("المراسيم الاميرية", ((TextView) activity.findViewById(R.id.header_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.lamarii).getVisibility());
        type(R.id.txtsubject, "مرسوم بقانون");
        RecyclerView list = search(R.id.recycler_estedrak);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("2", count());
        View first = row(list, 0);
        assertEquals("45", text(first, R.id.estedrakno));
        assertOpensAndShares(first, R.id.pdfpreview, KNAPreviewPDF.class, "AmiriDecree", "مرسوم اميري /  45   لسنة  2017");

        // The start month keeps the subject filter, narrowing two rows to one; the law number then
        // added leaves none.
        month(R.id.datefrom, 2021, 1);
        assertEquals("2021-1-1", ((EditText) activity.findViewById(R.id.datefrom)).getText().toString());
        assertEquals(1, search(R.id.recycler_estedrak).getAdapter().getItemCount());
        type(R.id.lawno, "999");
        assertNothingFound(R.id.recycler_estedrak);
        assertMoreOpensTerms("Decree");
    }

    @Test
    public void lawCorrections() {
        open("الاستدراكات");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lamarii).getVisibility());
        type(R.id.txtsubject, "استدراك");
        // A start month is set before the first search, so the counter's 3 already reflects it.
        month(R.id.datefrom, 2018, 1);
        RecyclerView list = search(R.id.recycler_estedrak);
        assertEquals("3", count());
        assertOpensAndShares(row(list, 0), R.id.pdfpreview, KNAPreviewPDF.class, "Estedrak", "استدراك للقانون  17   لسنة  2017");
        // The number filter narrows to one row; adding a year that does not match it empties the
        // list.
        type(R.id.txtno, "1540");
        assertEquals(1, search(R.id.recycler_estedrak).getAdapter().getItemCount());
        type(R.id.yearno, "2016");
        assertNothingFound(R.id.recycler_estedrak);
    }

    @Test
    public void governmentPlan() {
        open("برنامج عمل الحكومة");
        // The term is picked before the round, and pick waits out any reload of the round list
        // that the term choice may cause.
        pick(R.id.spinner_session, "الفصل التشريعي السادس عشر");
        pick(R.id.spinner_round, "دور الانعقاد العادي الأول");
        RecyclerView list = search(R.id.recycler_gov);
        assertEquals("2", count());
        // The second row's round field must show the round chosen above.
        assertEquals("دور الانعقاد العادي الأول", text(row(list, 1), R.id.round));
        assertOpensAndShares(row(list, 0), R.id.pdfpreview, KNAPreviewPDF.class, "GovernmentPlan", "برنامج عمل الحكومة المقدم بتاريخ /  2021-03-16");
        // A subject matching none of the plan rows gives the empty result.
        type(R.id.txtsubject, "ميزانية");
        assertNothingFound(R.id.recycler_gov);
    }

    @Test
    public void immunityRequests() {
        open("رفع الحصانة");
        // With every term chosen, search is refused with a notice asking for a term. The plain
        // click is used because no new adapter comes, and search would wait forever.
        pick(R.id.spinner_session, "--- الكل ---");
        activity.findViewById(R.id.searchdata).performClick();
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) alert.findViewById(R.id.tt)).getText().toString().contains("اختر الفصل التشريعي"));
        // The notice's own button must close it.
        alert.findViewById(R.id.ok).performClick();
        assertFalse(alert.isShowing());

        pick(R.id.spinner_session, "الفصل التشريعي السادس عشر");
        // One member gives one row; returning the member to every entry gives three.
        pick(R.id.spinner_member, "عبدالله سالم العتيبي");
        RecyclerView list = search(R.id.recycler_comitte);
        assertEquals("1", count());
        assertEquals("عبدالله سالم العتيبي", text(row(list, 0), R.id.membername));
        pick(R.id.spinner_member, "--- الكل ---");
        assertEquals(3, search(R.id.recycler_comitte).getAdapter().getItemCount());
        // The round and the end month are added to the term, leaving none.
        pick(R.id.spinner_round, "دور الانعقاد العادي الثاني");
        month(R.id.dateto, 2021, 12);
        assertNothingFound(R.id.recycler_comitte);
        assertMoreOpensTerms("ImmunityDelete");
    }

    @Test
    public void inquests() {
        open("الاستجوابات");
        pick(R.id.spinner_session, "الفصل التشريعي السادس عشر");
        pick(R.id.spinner_member, "عبدالله سالم العتيبي");
        RecyclerView list = search(R.id.recycler_inquest);
        assertEquals("2", count());
        View first = row(list, 0);
        assertEquals("وزير المالية", text(first, R.id.ministryname));
        assertOpensAndShares(first, R.id.pdfpreview, KNAPreviewPDF.class, "Inquest",
                "الاستجواب المقدم من العضو /  عبدالله سالم العتيبي   الى الوزير /  وزير المالية");
        // The ministry spinner is named spinner_minstry in the layout; a ministry that none of the
        // member's inquests name empties the list.
        pick(R.id.spinner_minstry, "وزارة الصحة");
        assertNothingFound(R.id.recycler_inquest);
        assertMoreOpensTerms("inquest");
    }

    @Test
    public void journals() {
        open("مضابط الجريدة الرسمية");
        pick(R.id.spinner_session, "الفصل التشريعي السادس عشر");
        // The period label is filled from the term as soon as it is picked, before any search.
        assertEquals("2020 - 2022", ((TextView) activity.findViewById(R.id.journal_period)).getText().toString());
        RecyclerView list = search(R.id.recycler_journal);
        assertEquals("3", count());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tr_header).getVisibility());
        // The first two rows open different previews, PDF and then TIFF, both under the Journal
        // folder.
        assertOpensAndShares(row(list, 0), R.id.pdfbtn, KNAPreviewPDF.class, "Journal", "المضبطة 1  بتاريخ   2020-12-15");
        assertOpensAndShares(row(list, 1), R.id.pdfbtn, KNAPreviewTiff.class, "Journal", "المضبطة 7  بتاريخ   2021-03-02");
        // A journal number absent from the term's results empties the list.
        type(R.id.txtjournalno, "3");
        assertNothingFound(R.id.recycler_journal);
        assertMoreOpensTerms("Journal");
    }

    @Test
    public void journalMonthPickerOpensOnThisMonth() {
        open("مضابط الجريدة الرسمية");
        activity.findViewById(R.id.datefrom).performClick();
        Screens.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        NumberPicker month = ShadowDialog.getLatestDialog().findViewById(R.id.picker_month);
        // Calendar.MONTH counts from 0 and the picker from 1, so in March the picker must open on
        // 3.
        assertEquals(Calendar.getInstance().get(Calendar.MONTH) + 1, month.getValue());
    }

    @Test
    public void membersOfATermAndOfAll() {
        open("أعضاء المجلس");
        RecyclerView list = activity.findViewById(R.id.recycler_naaeb);
        // The members list fills on opening with six rows and no search; the counter must agree.
        Screens.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6);
        assertEquals("6", count());
        // Choosing a term reloads the list on its own, to two rows; going back to every term
        // restores all six.
        pick(R.id.spinner_session, "الفصل التشريعي الرابع عشر");
        Screens.until(() -> list.getAdapter().getItemCount() == 2);
        View first = row(list, 0);
        assertEquals("عبدالله سالم العتيبي", text(first, R.id.naaebname));
        assertEquals("عضو", text(first, R.id.naaebnotes));
        assertEquals("رئيس المجلس", text(row(list, 1), R.id.naaebnotes));
        pick(R.id.spinner_session, "--- الكل ---");
        Screens.until(() -> list.getAdapter().getItemCount() == 6);

        // Back from another screen: each term is listed once again.
        Adapter before = ((Spinner) activity.findViewById(R.id.spinner_session)).getAdapter();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_kna, 0);
        // Going to the grid and back must build a new spinner adapter, found by identity against
        // the old one. Four entries mean the terms were not appended a second time.
        Screens.until(() -> activity.findViewById(R.id.gridview_kna) != null);
        activity.onBackPressed();
        Screens.until(() -> activity.findViewById(R.id.spinner_session) != null
                && ((Spinner) activity.findViewById(R.id.spinner_session)).getAdapter() != before
                && ((Spinner) activity.findViewById(R.id.spinner_session)).getAdapter() != null);
        assertEquals(4, ((Spinner) activity.findViewById(R.id.spinner_session)).getAdapter().getCount());
    }

    @Test
    public void statisticsShowOnOpeningAndNarrow() {
        open("الإحصائيات");
        RecyclerView list = activity.findViewById(R.id.recycler_statistic);
        TextView header = activity.findViewById(R.id.statistic_header);
        // The statistics list fills on opening, before any search; its full size is kept to
        // compare with the narrowed one.
        Screens.until(() -> list.getAdapter() != null);
        int all = list.getAdapter().getItemCount();
        assertTrue(all > 1);
        assertEquals("إحصائية الوثائق البرلمانية", header.getText().toString());

        pick(R.id.spinner_session, "الفصل التشريعي السادس عشر");
        pick(R.id.spinner_round, "دور الانعقاد العادي الثاني");
        // Term, round and start month together must give more than one row but fewer than the full
        // list, and the header must end with the term's name.
        month(R.id.datefrom, 2022, 1);
        search(R.id.recycler_statistic);
        assertTrue(header.getText().toString().endsWith("الفصل التشريعي السادس عشر"));
        assertTrue(list.getAdapter().getItemCount() > 1 && list.getAdapter().getItemCount() < all);
        View first = row(list, 0);
        assertFalse(text(first, R.id.statistictitle).isEmpty());
        // The counter must equal the row count.
        assertEquals(count(), "" + list.getAdapter().getItemCount());
        // A start month later than any row leaves an empty list; no notice is checked here.
        month(R.id.datefrom, 2025, 1);
        assertEquals(0, search(R.id.recycler_statistic).getAdapter().getItemCount());
    }

    @Test
    public void studies() {
        open("الدراسات");
        // The subject alone finds two studies.
        type(R.id.txtsubject, "التركيبة السكانية");
        RecyclerView list = search(R.id.recycler_studies);
        assertEquals("2", count());
        assertEquals("دراسة حول التركيبة السكانية", text(row(list, 0), R.id.studiestitle));
        // An end month narrows to one row; a start month added after it leaves none.
        month(R.id.dateto, 2020, 12);
        assertEquals(1, search(R.id.recycler_studies).getAdapter().getItemCount());
        month(R.id.datefrom, 2018, 1);
        assertNothingFound(R.id.recycler_studies);
    }
}
