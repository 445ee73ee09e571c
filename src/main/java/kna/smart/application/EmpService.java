/*
 * Shows the employee services menu and turns each of its four buttons into a navigation step.
 * onCreateView inflates R.layout.empservice and restyles its text, onActivityCreated finds the
 * buttons, and every click goes through open with a freshly built list fragment.
 */
package kna.smart.application;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import kna.smart.application.EmployeeService.EmpAllowList;
import kna.smart.application.EmployeeService.EmpDeductList;
import kna.smart.application.EmployeeService.EmpSickList;
import kna.smart.application.EmployeeService.EmpVacList;

/**
 * The employee's services: each button swaps one of the employee lists into R.id.nav_fragment on
 * the back stack, so the list's back link returns here.
 */
public class EmpService extends Fragment {

    Button emp_allow, emp_deduct, emp_sick, emp_vac;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.empservice, container, false);
        overrideFonts(getActivity(), view);
        return view;
    }

    /**
     * Recurses through every child of a ViewGroup and sets the font at font/arabic.ttf on each
     * TextView, buttons included. The try in each call keeps one view's failure from stopping its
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
        // Looked up through the activity, which works because the fragment's view is attached by
        // now. The first view in the activity with each id is the one found.
        emp_allow = (Button) getActivity().findViewById(R.id.emp_allow);
        emp_deduct = (Button) getActivity().findViewById(R.id.emp_deduct);
        emp_sick = (Button) getActivity().findViewById(R.id.emp_sick);
        emp_vac = (Button) getActivity().findViewById(R.id.emp_vac);

        emp_allow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new instance on each click, so no list fragment is reused between visits.
                open(new EmpAllowList());
            }
        });
        emp_deduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(new EmpDeductList());
            }
        });
        emp_sick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(new EmpSickList());
            }
        });
        emp_vac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(new EmpVacList());
            }
        });
    }

    /**
     * The cast assumes the host is an AppCompatActivity whose layout has R.id.nav_fragment. The
     * class name labels the back-stack entry. Replace takes this menu out of the container, and
     * popping the entry brings it back.
     */
    private void open(Fragment fragment) {
        FragmentManager fragmentManager = ((AppCompatActivity) getActivity()).getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction().addToBackStack(fragment.getClass().getName());
        fragmentTransaction.replace(R.id.nav_fragment, fragment);
        fragmentTransaction.commit();
    }
}
