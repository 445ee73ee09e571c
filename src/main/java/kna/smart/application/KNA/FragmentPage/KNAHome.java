/*
 * Builds the document categories into two parallel lists: CatName holds the labels and CatScreen
 * the fragments they open. The labels go to a CategoryAdapter for the grid. A tap uses its
 * position to pick the fragment at the same index, and the search button builds a KNAGeneralSearch
 * with the typed text; both go through open. onActivityCreated rebuilds both lists from scratch.
 */
package kna.smart.application.KNA.FragmentPage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import kna.smart.application.KNA.KNAAdapter.CategoryAdapter;
import kna.smart.application.R;

/**
 * The parliamentary documents' home: a grid with one cell per documents screen, each opening its
 * screen in R.id.nav_fragment on the back stack, and a free-text search handed to KNAGeneralSearch.
 */
public class KNAHome extends Fragment {

    GridView gridView;
    EditText txtsearch;
    Button btnsearch;
    /**
     * Parallel to CatScreen: entry i labels the cell whose tap opens CatScreen's entry i. So the
     * two lists may only grow together, through cell.
     */
    ArrayList<String> CatName = new ArrayList<String>();
    ArrayList<Fragment> CatScreen = new ArrayList<Fragment>();

    /** The cells, one line each: its name and the screen it opens. */
    private void cells() {
        // The call order is the grid order: this first call is position 0, and the nineteenth call
        // is position 18.
        cell("القوانين", new kNALAW());
        cell("المبادرات التشريعية", new KNALawinit());
        cell("المضابط", new KNAMeetingMinut());
        cell("جدول الأعمال", new KNAAgenda());
        cell("الأسئلة والردود", new KNAQuationReplay());
        cell("الاقتراحات برغبة", new KNASuggest());
        cell("الاقتراحات بقانون", new KNALAWSuggest());
        cell("تقارير اللجان", new KNACommitteReport());
        cell("اللجان", new KNACommitte());
        cell("المراسيم الأميرية", new KNAAmirri());
        cell("الاستدراكات", new KNAEstedrak());
        cell("برنامج عمل الحكومة", new KNAGoverPlan());
        cell("رفع الحصانة", new KNAImmunity());
        cell("الاستجوابات", new KNAInquest());
        cell("مضابط الجريدة الرسمية", new KNAJournal());
        cell("أعضاء المجلس", new KNANaaeb());
        cell("الإحصائيات", new KNAStatistic());
        cell("الدراسات", new KNAStudies());
        cell("اصدارات القطاع", new KNASectorPublish());
    }

    private void cell(String name, Fragment screen) {
        CatName.add(name);
        CatScreen.add(screen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.knahome, container, false);
        overrideFonts(getActivity(), view);
        return view;
    }

    private void overrideFonts(final Context context, final View v) {
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    overrideFonts(context, child);
                }
            } else if (v instanceof TextView) {
                ((TextView) v).setTypeface(Typeface.createFromAsset(context.getAssets(), "font/arabic.ttf"));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        gridView = (GridView) getActivity().findViewById(R.id.gridview_kna);
        txtsearch = (EditText) getActivity().findViewById(R.id.txt_generalsearch);
        btnsearch = (Button) getActivity().findViewById(R.id.btn_generalsearch);

        // onActivityCreated runs again when this fragment comes back from the back stack, and the
        // fields survive. Without clearing, the 19 cells would be added a second time, giving 38.
        CatName.clear();
        CatScreen.clear();
        cells();
        // Sized from the lists after they are filled, so every cell gets the same kna_document
        // image whatever the count. The bitmap list passed in is empty.
        int[] CatImage = new int[CatName.size()];
        Arrays.fill(CatImage, R.drawable.kna_document);
        gridView.setAdapter(new CategoryAdapter(getActivity(), CatName, CatImage, new ArrayList<Bitmap>()));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The screen instances are made once per onActivityCreated. Tapping the same cell
                // twice before the view is recreated therefore opens the same fragment object
                // again.
                open(CatScreen.get(position));
            }
        });

        btnsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment = new KNAGeneralSearch();
                Bundle bundle = new Bundle();
                // Trimmed but not checked, so an empty box still opens the search, with an empty
                // "searchdata" string.
                bundle.putString("searchdata", txtsearch.getText().toString().trim());
                fragment.setArguments(bundle);
                open(fragment);
            }
        });
    }

    /**
     * The same steps as EmpService.open: the host must be an AppCompatActivity with
     * R.id.nav_fragment, and the class name labels the back-stack entry.
     */
    private void open(Fragment fragment) {
        FragmentManager fragmentManager = ((AppCompatActivity) getActivity()).getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction().addToBackStack(fragment.getClass().getName());
        fragmentTransaction.replace(R.id.nav_fragment, fragment);
        fragmentTransaction.commit();
    }
}
