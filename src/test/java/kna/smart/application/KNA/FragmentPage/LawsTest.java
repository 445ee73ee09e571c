/*
 * Runs one end-to-end pass of the laws screen using the shared static helpers of DocumentsTest. It
 * searches a term, opens two rows' previews and shares one. It then narrows the search by round
 * and subject, searches with nothing found and opens the terms list, then returns.
 */
package kna.smart.application.KNA.FragmentPage;

import static kna.smart.application.KNA.FragmentPage.DocumentsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kna.smart.application.MainActivity;
import kna.smart.application.R;
import kna.smart.application.Screens;

/** The laws screen (kNALAW). */
@RunWith(RobolectricTestRunner.class)
public class LawsTest {

    @Test
    public void lawsSearchOpensSharesAndFindsNothing() {
        MainActivity a = open("القوانين");
        pick(a, R.id.spinner_session, "الفصل التشريعي السادس عشر");
        RecyclerView rows = search(a, R.id.recycler_law);
        assertEquals("3", ((Button) a.findViewById(R.id.count)).getText().toString());
        // Row 2 opens the TIFF preview and row 0 the PDF one; tap takes each started activity in
        // turn.
        assertEquals(KNAPreviewTiff.class.getName(), tap(a, rows, 2, R.id.pdfpreview).getComponent().getClassName());
        assertEquals(KNAPreviewPDF.class.getName(), tap(a, rows, 0, R.id.pdfpreview).getComponent().getClassName());
        assertTrue(shared(tap(a, rows, 0, R.id.sharepreview)).contains("http://search.kna.kw/web/Documents/Laws/"));

        // Round and subject are added to the term, leaving a single row.
        pick(a, R.id.spinner_round, "دور الانعقاد العادي الأول");
        ((EditText) a.findViewById(R.id.txtsubject)).setText("قانون في شأن");
        rows = search(a, R.id.recycler_law);
        assertEquals("1", ((Button) a.findViewById(R.id.count)).getText().toString());
        assertTrue(Screens.texts(rows).contains("قانون في شأن حماية البيئة البحرية"));

        ((EditText) a.findViewById(R.id.txtsubject)).setText("لا يوجد");
        search(a, R.id.recycler_law);
        // A subject with no match must bring up the no-data notice.
        assertTrue(notice().contains("لا توجد بيانات"));
        assertTrue(terms(a).contains("يُنشر القانون في الجريدة الرسمية خلال أسبوعين من إصداره."));

        // Back from the terms list must show the laws screen again with four entries in its
        // law-type spinner.
        a.onBackPressed();
        quiet();
        assertEquals(4, ((Spinner) a.findViewById(R.id.spinner_lawtype)).getAdapter().getCount());
    }
}
