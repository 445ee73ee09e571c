/*
 * Inflates R.layout.homefrag and restyles its text views. Once the activity exists, it lays out
 * the grid three cells per row with a Data_list adapter.
 */
package kna.smart.application;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The e-services home of students and teachers: the Data_list grid, whose cells open Tabpage.
 */
public class HomeFrag extends Fragment {

    RecyclerView grid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.homefrag, container, false);
        overrideFonts(getActivity(), view);
        return view;
    }

    /**
     * Goes depth-first over the view tree, setting the font/arabic.ttf typeface on every TextView.
     * Each recursive call catches its own exceptions, so one failing view does not stop its
     * siblings.
     */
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
        grid = (RecyclerView) getActivity().findViewById(R.id.home_grid);
        // Three columns, so for example seven cells fill rows of 3, 3 and 1.
        grid.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        grid.setAdapter(new Data_list(getActivity()));
    }
}
