/*
 * Shows a full-screen map with one marker for each location fetched from a JSON endpoint. onCreate
 * builds a dialog and asks the map fragment for its map. When the map is ready, it is stored and
 * Load_location sends a Volley GET. The response is parsed into Location_data objects, and
 * addMarkers places a red marker for each entry with usable coordinates, then centres the camera.
 * The request queue is created on first use and stopped in onDestroy. The marker-drag callbacks
 * keep start and end positions in static fields and report them in a toast.
 */
package kna.smart.application;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Map_full_list extends FragmentActivity implements GoogleMap.OnMarkerClickListener,
        GoogleMap.OnMarkerDragListener {

    /**
     * Three of these constants hold the same point; TIMES_SQUARE differs only in longitude.
     * BROOKLYN_BRIDGE is the centre used after markers are placed.
     */
    private static final LatLng LOWER_MANHATTAN = new LatLng(29.33252134, 47.98173666);
    private static final LatLng BROOKLYN_BRIDGE = new LatLng(29.33252134, 47.98173666);
    private static final LatLng WALL_STREET = new LatLng(29.33252134, 47.98173666);
    private static final LatLng TIMES_SQUARE = new LatLng(29.33267077, 47.91605473);

    /**
     * Static, so the positions are shared by all instances and outlive the activity.
     */
    private static LatLng fromPosition = null;
    private static LatLng toPosition = null;
    private static final int MY_SOCKET_TIMEOUT_MS = 10000;
    public static Dialog dialog_alret;

    private GoogleMap googleMap;
    ArrayList<Location_data> location;
    RequestQueue requestQueue;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue and clearing the field means a later Load_location call would build a
        // new queue.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_map);
        // The dialog has no title, cannot be cancelled, and gets a transparent window background
        // so only the dialog layout's own drawing shows. It is dismissed on every response path in
        // Load_location.
        dialog_alret = new Dialog(getApplicationContext());
        dialog_alret.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_alret.setCancelable(false);
        dialog_alret.setContentView(R.layout.dialog);
        dialog_alret.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        location = new ArrayList<Location_data>();

        // The fetch starts only from the map-ready callback, so addMarkers always runs once
        // googleMap is set.
        addGoogleMap2();
    }

    private void Load_location() {

        String URL = "https://pay.institute.example/mobile/api/locations";

        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    // Held by the listener. If the first response fails to parse, obj stays null
                    // and the loop below adds nothing, so addMarkers gets an empty list and only
                    // moves the camera.
                    JSONArray obj;

                    @Override
                    public void onResponse(String response) {
                        String status = "";
                        try {
                            obj = new JSONArray(response);


                            dialog_alret.dismiss();
                        } catch (JSONException e) {
                            dialog_alret.dismiss();

                        }
                        Log.e("status", status);
                        try {
                            // A fresh list is built for each response. If one element is not a
                            // JSON object or fails to load, the loop stops there and the entries
                            // before it are kept.
                            location = new ArrayList<Location_data>();
                            for (int i = 0; obj != null && i < obj.length(); i++) {
                                JSONObject itemcategoryjosn = obj.getJSONObject(i);
                                Location_data location_class = new Location_data(itemcategoryjosn);

                                location.add(location_class);

                            }
                        } catch (JSONException e) {
                            dialog_alret.dismiss();

                        }
                        // Called whatever the parsing outcome, so a partial or empty list still
                        // leads to the camera move.
                        addMarkers(location);
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // show error msg.
                        dialog_alret.dismiss();
                        // Shows the Volley error text and then a generic "error" toast, one after
                        // the other.
                        Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
                        Toast.makeText(getApplicationContext(), "error", Toast.LENGTH_LONG).show();
                    }


                }) {


            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();


                return params;
            }
        };

        // One request queue is kept for this screen and stopped when it is destroyed.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(stringRequest);
        // Each attempt waits up to 10000 ms, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    private void addGoogleMap2() {
        // Uses the framework fragment manager because the map is a framework MapFragment declared
        // in the full_map layout.
        MapFragment mapFragment = (MapFragment) getFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(new OnMapReadyCallback() {

            @Override
            public void onMapReady(GoogleMap googleMap) {
                Map_full_list.this.googleMap = googleMap;
                Load_location();
            }
        });
    }

    /**
     * Does nothing until the map exists, so markers are never added to a map that has not loaded.
     */
    private void addMarkers(ArrayList<Location_data> location) {
        if (googleMap != null) {

            // Latitude and longitude must be numeric strings. An entry whose value fails
            // parseDouble is skipped.
            for (int i = 0; i <= location.size() - 1; i++) {
                String one = location.get(i).getLatitude();
                String two = location.get(i).getLongitude();
                String address = location.get(i).getJsonTagAdress();
                String title = location.get(i).getJsonTagTitle();

                Double s1;
                Double s2;
                try {
                    s1 = Double.parseDouble(one);
                    s2 = Double.parseDouble(two);
                } catch (NumberFormatException e) {
                    continue;
                }
                LatLng lat = new LatLng(s1, s2);


                googleMap.addMarker(new MarkerOptions()
                        .position(lat)
                        .title(title)
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
            }

            // The camera moves to the fixed point at zoom 10 whatever markers were added, even
            // when there are none.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(BROOKLYN_BRIDGE, 10));
        }
    }

    private void addLines() {
        if (googleMap != null) {
            // Draws a closed blue geodesic line of width 5 through four points, ending where it
            // starts, and zooms to 13.
            googleMap.addPolyline((new PolylineOptions())
                    .add(TIMES_SQUARE, BROOKLYN_BRIDGE, LOWER_MANHATTAN, TIMES_SQUARE)
                    .width(5).color(Color.BLUE).geodesic(true));
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LOWER_MANHATTAN, 13));
        }
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {
        Log.i("GoogleMapActivity", "onMarkerClick");

        // Returning false lets the map run its default marker behaviour, which shows the info
        // window and centres on the marker.
        return false;
    }

    @Override
    public void onMarkerDrag(Marker marker) {

    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        // fromPosition is whatever onMarkerDragStart last stored, so the toast shows null if no
        // drag start was recorded.
        toPosition = marker.getPosition();
        Toast.makeText(getApplicationContext(), "Marker " + marker.getTitle() + " dragged from "
                + fromPosition + " to " + toPosition, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onMarkerDragStart(Marker marker) {
        fromPosition = marker.getPosition();
        Log.d(getClass().getSimpleName(), "Drag start at: " + fromPosition);
    }
}
