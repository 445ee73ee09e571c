/*
 * Opens the full map of locations as soon as this screen is created and offers a button to open it
 * again. The drawer is unlocked first. A connectivity check then sends the user to NoNetwork
 * instead of the map when the device is offline.
 */
package kna.smart.application;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

/**
 * The institute's locations: opens the full map of them (Map_full_list) at once, and again from
 * its button.
 */
public class Paaet_location extends Fragment {

    /**
     * Bound in onActivityCreated; a tap opens Map_full_list again.
     */
    Button open_map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paaet_location, container, false);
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
        ((DrawerLocker) getActivity()).setDrawerEnabled(true);
        // The map activity opens on top right away, so this screen sits behind it and is what the
        // user returns to.
        ConnectionDetector cd = new ConnectionDetector(getActivity());
        if (!cd.isConnectingToInternet()) {
            startActivity(new Intent(getActivity(), NoNetwork.class));
        } else {
            startActivity(new Intent(getActivity(), Map_full_list.class));
        }
        open_map = (Button) getActivity().findViewById(R.id.open_map);
        // The button opens the map without checking the network again, unlike the automatic launch
        // above.
        open_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), Map_full_list.class));
            }
        });
    }
}
