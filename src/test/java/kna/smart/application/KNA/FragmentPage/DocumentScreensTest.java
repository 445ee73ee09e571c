/*
 * Robolectric tests for the document search screens reached from the documents home. Each test
 * opens a screen by its title, picks criteria in the spinners and runs a search. It then checks
 * the result count, row texts, the share text or preview activity a row button starts, and the
 * screen's terms text. open, pick, search, tap, shared, notice, terms, quiet and settle come from
 * the static import of DocumentsTest; count and month read the count button and drive the month
 * picker. Other cases cover searches without required criteria, a failing reply, leaving a screen
 * early and a search after an offline opening.
 */
package kna.smart.application.KNA.FragmentPage;

import static kna.smart.application.KNA.FragmentPage.DocumentsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.thefinestartist.finestwebview.FinestWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import kna.smart.application.MainActivity;
import kna.smart.application.R;
import kna.smart.application.Screens;

/** The documents screens of the first part, each opened from the documents home and searched against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DocumentScreensTest {

    /**
     * The result count is the text of a Button, returned as shown, e.g. "3".
     */
    private static String count(MainActivity a) {
        return ((Button) a.findViewById(R.id.count)).getText().toString();
    }

    /**
     * Opens the month picker on a date field, sets year and month, and presses the given
     * AlertDialog button. BUTTON_POSITIVE writes the first of the month unpadded, so 2021 and 11
     * give "2021-11-1"; BUTTON_NEUTRAL empties the field.
     */
    private static void month(MainActivity a, int field, int year, int month, int button) {
        a.findViewById(field).performClick();
        quiet();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.picker_year)).setValue(year);
        ((NumberPicker) picker.findViewById(R.id.picker_month)).setValue(month);
        picker.getButton(button).performClick();
        quiet();
    }

    @Test
    public void agendaSearchesByTermAndMonthsAndThePickerClears() {
        MainActivity a = open("جدول الأعمال");
        pick(a, R.id.spinner_session, "الفصل التشريعي السادس عشر");
        RecyclerView rows = search(a, R.id.recycler_agenda);
        assertEquals("3", count(a));
        // The share text of row 0 begins with the title and the session date 2021-01-12.
        assertTrue(shared(tap(a, rows, 0, R.id.sharepreview)).startsWith("جدول الأعمال جلسة تاريخ /  2021-01-12"));
        // Row 2's document button opens the TIFF preview.
        assertEquals(KNAPreviewTiff.class.getName(), tap(a, rows, 2, R.id.pdfbtn).getComponent().getClassName());

        month(a, R.id.datefrom, 2021, 11, AlertDialog.BUTTON_POSITIVE);
        assertEquals("2021-11-1", ((EditText) a.findViewById(R.id.datefrom)).getText().toString());
        search(a, R.id.recycler_agenda);
        // From November 2021 onward one agenda remains of the three.
        assertEquals("1", count(a));
        month(a, R.id.datefrom, 2021, 11, AlertDialog.BUTTON_NEUTRAL);
        assertEquals("", ((EditText) a.findViewById(R.id.datefrom)).getText().toString());
        month(a, R.id.dateto, 2020, 1, AlertDialog.BUTTON_POSITIVE);
        search(a, R.id.recycler_agenda);
        // With the from field cleared and the to date at January 2020, nothing matches and the
        // no-data notice shows.
        assertTrue(notice().contains("لا توجد بيانات"));
        assertTrue(terms(a).contains("يُعد مكتب المجلس جدول أعمال كل جلسة ويُبلّغ للأعضاء قبلها بيومين."));
    }

    @Test
    public void minutesListMeetingsOfARound() {
        MainActivity a = open("المضابط");
        // The minutes screen uses the agenda list id with its own parlam label.
        assertEquals("رقم الجلسة", ((TextView) a.findViewById(R.id.parlam)).getText().toString());
        pick(a, R.id.spinner_session, "الفصل التشريعي السادس عشر");
        pick(a, R.id.spinner_round, "دور الانعقاد العادي الأول");
        RecyclerView rows = search(a, R.id.recycler_agenda);
        assertEquals("2", count(a));
        assertTrue(Screens.texts(rows).contains("2021-01-26"));
        assertEquals(KNAPreviewTiff.class.getName(), tap(a, rows, 1, R.id.pdfbtn).getComponent().getClassName());
        assertTrue(terms(a).contains("تُتاح المضبطة للأعضاء قبل الجلسة التالية."));
    }

    @Test
    public void lawInitiationsSearchByCommitteeWithoutARoundList() {
        MainActivity a = open("المبادرات التشريعية");
        pick(a, R.id.spinner_session, "الفصل التشريعي السادس عشر");
        pick(a, R.id.spinner_comitte, "لجنة الشؤون التشريعية والقانونية");
        // Term and committee are enough on this screen; no round is picked.
        RecyclerView rows = search(a, R.id.recycler_lawinit);
        assertEquals("2", count(a));
        assertTrue(shared(tap(a, rows, 0, R.id.sharepreview)).startsWith("مشروع بقانون /  5"));
        ((EditText) a.findViewById(R.id.txtsubject)).setText("الشركات");
        // The subject text narrows the same search to no rows.
        search(a, R.id.recycler_lawinit);
        assertTrue(notice().contains("لا توجد بيانات"));
        assertTrue(terms(a).contains("لكل عضو حق اقتراح القوانين وفق اللائحة الداخلية."));
    }

    @Test
    public void questionsOpenQuestionAndReplyAndAMissingReplyFails() throws InterruptedException {
        MainActivity a = open("الأسئلة والردود");
        pick(a, R.id.spinner_session, "الفصل التشريعي السادس عشر");
        pick(a, R.id.spinner_member, "عبدالله سالم العتيبي");
        RecyclerView rows = search(a, R.id.recycler_qr);
        assertEquals("2", count(a));
        assertTrue(Screens.texts(rows).contains("وزير التربية"));
        assertEquals(KNAPreviewPDF.class.getName(), tap(a, rows, 0, R.id.pdfpreview).getComponent().getClassName());
        Intent reply = tap(a, rows, 0, R.id.pdfrpreview);
        // The Java literal stands for two backslashes, so the reply path must contain
        // Replies\\Reply-1.PDF.
        assertTrue(reply.getStringExtra("path").contains("Replies\\\\Reply-1.PDF"));

        // Changing the term rebuilds the member list; the loop checks that one name is absent from
        // it.
        pick(a, R.id.spinner_session, "الفصل التشريعي الخامس عشر");
        pick(a, R.id.spinner_member, "محمد ناصر الهاجري");
        android.widget.SpinnerAdapter members = ((android.widget.Spinner) a.findViewById(R.id.spinner_member)).getAdapter();
        for (int i = 0; i < members.getCount(); i++) {
            assertTrue(!"خالد فهد المطيري".equals(members.getItem(i)));
        }
        rows = search(a, R.id.recycler_qr);
        ShadowToast.reset();
        // Row 0 here fails on its reply button, giving only the "error" toast that settle waits
        // for.
        rows.getChildAt(0).findViewById(R.id.pdfrpreview).performClick();
        settle(() -> "error".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(terms(a).contains("لكل عضو أن يوجه إلى الوزراء أسئلة في الأمور الداخلة في اختصاصهم."));

        // Back before the pick lists' answers are handled: they arrive for a screen that is gone.
        MainActivity b = open("الأسئلة والردود");
        // The one-second sleep lets the pick-list requests go out before back is pressed; the test
        // passes if their late answers throw nothing and the documents home grid is back.
        Thread.sleep(1000);
        b.onBackPressed();
        quiet();
        assertTrue(b.findViewById(R.id.gridview_kna) != null);
    }

    @Test
    public void suggestionsAndLawProposalsSearchByMember() {
        MainActivity a = open("الاقتراحات برغبة");
        // The committees of the term shown ("all" on opening), each once.
        quiet();
        // Five committees with no term picked, each listed once, the last at position 4.
        Adapter committees = ((AdapterView<?>) a.findViewById(R.id.spinner_committe)).getAdapter();
        assertEquals(5, committees.getCount());
        assertEquals("لجنة الظواهر السلبية الدخيلة على المجتمع", committees.getItem(4));
        pick(a, R.id.spinner_session, "الفصل التشريعي السادس عشر");
        RecyclerView rows = search(a, R.id.recycler_suggest);
        assertEquals("3", count(a));
        assertTrue(shared(tap(a, rows, 1, R.id.sharepreview)).startsWith("اقتراح برغبة مقدم من العضو/  فيصل يوسف الشمري"));
        assertTrue(terms(a).contains("يُحال الاقتراح برغبة إلى الحكومة بعد موافقة المجلس."));

        a = open("الاقتراحات بقانون");
        assertEquals("اقتراح بقانون", ((TextView) a.findViewById(R.id.page_title)).getText().toString());
        quiet();
        // A search with no criteria picked gives the choose-criteria notice.
        a.findViewById(R.id.searchdata).performClick();
        assertTrue(notice().contains("يجب اختيار من معايير البحث"));
        pick(a, R.id.spinner_session, "الفصل التشريعي السادس عشر");
        pick(a, R.id.spinner_member, "خالد فهد المطيري");
        rows = search(a, R.id.recycler_suggest);
        assertEquals("1", count(a));
        assertEquals(KNAPreviewPDF.class.getName(), tap(a, rows, 0, R.id.pdfpreview).getComponent().getClassName());
        assertTrue(terms(a).contains("يُحال الاقتراح بقانون إلى اللجنة المختصة لدراسته وتقديم تقرير عنه."));
    }

    @Test
    public void committeeReportsListExtraordinaryRoundsAndOpenLowerCaseTiff() {
        MainActivity a = open("تقارير اللجان");
        pick(a, R.id.spinner_session, "الفصل التشريعي السادس عشر");
        RecyclerView rows = search(a, R.id.recycler_comitte);
        // Three reports in the term; the extraordinary round leaves one, whose lower-case tiff
        // file still opens the TIFF preview.
        assertEquals("3", count(a));
        pick(a, R.id.spinner_round, "دور الانعقاد غير العادي");
        rows = search(a, R.id.recycler_comitte);
        assertEquals("1", count(a));
        assertEquals(KNAPreviewTiff.class.getName(), tap(a, rows, 0, R.id.pdfpreview).getComponent().getClassName());
        assertTrue(terms(a).contains("تقدم اللجنة تقريرها إلى المجلس متضمناً رأيها وأسبابه."));
    }

    @Test
    public void committeesAskForTermAndRoundThenOpenTheCommitteePage() {
        MainActivity a = open("اللجان");
        a.findViewById(R.id.searchdata).performClick();
        assertTrue(notice().contains("اختر الفصل التشريعي"));
        // Tapping ok dismisses the term notice; the next search then asks for the round.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        pick(a, R.id.spinner_session, "الفصل التشريعي السادس عشر");
        a.findViewById(R.id.searchdata).performClick();
        assertTrue(notice().contains("اختر دور الاتعقاد"));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        pick(a, R.id.spinner_round, "دور الانعقاد العادي الأول");
        pick(a, R.id.drpcommittetype, "دائمة");
        // With term, round and committee type picked, the search opens a FinestWebViewActivity
        // instead of a list.
        a.findViewById(R.id.searchdata).performClick();
        Intent page = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(FinestWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The url carries ids 98 and 981 for the picked term and round, -1 for the member and
        // committee left unpicked, and CommitteeType=1 for the type picked.
        assertTrue(page.getStringExtra("url").endsWith("Committee.aspx?SessionId=98&RoundId=981&MemberId=-1&CommitteeId=-1&CommitteeType=1"));
        assertTrue(terms(a).contains("للمجلس أن يُشكّل لجاناً مؤقتة لبحث موضوع معين."));
    }

    @Test
    public void aSearchOnAScreenOpenedOfflineBreaksNothing() {
        // The network is removed before opening and restored afterwards, so the screen was opened
        // offline.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity a = open("الاقتراحات برغبة");
        // Back from the no-network screen and online again, the search is tapped on a form never set up.
        shadowOf(cm).setActiveNetworkInfo(online);
        // No assertion: the test passes as long as the search tap and the following quiet throw
        // nothing.
        a.findViewById(R.id.searchdata).performClick();
        quiet();
    }
}
