/*
 * Fetches a teacher's lecture schedule for one day from an HTTP JSON service and shows it as a
 * list under seven day tabs. onCreateView inflates the layout and applies an asset font to every
 * TextView in it. onActivityCreated then finds the tabs and the RecyclerView, gives each tab a day
 * index from "1" to "7", and loads index "1" at once. Load_Schedule_data sends a GET request with
 * the stored token, flattens each group's "Lectures" into ScheduleDayData objects and gives that
 * list to a new Schedule_adapter on the RecyclerView. Both loaders create the single requestQueue
 * field lazily, and onDestroy stops it and clears it.
 */
package kna.smart.application;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kna.smart.application.DataModel.ScheduleDayData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * onActivityCreated finds the tabs and the RecyclerView through getActivity().findViewById, so the
 * layout inflated in onCreateView must already be attached to the activity when that callback
 * runs.
 */
public class SunSechedule extends Fragment {
    /**
     * Assigned in onActivityCreated and read in setdata when a response arrives; each handled
     * response replaces its adapter.
     */
    RecyclerView recycler_Schedule;

    /**
     * Replaced by a new list on each response rather than cleared, so lectures from a previously
     * shown day never mix with the new day's.
     */
    ArrayList<ScheduleDayData> ScheuleList;
    /**
     * Tab to day index: onekd "1", twokd "2", threekd "3", fourkd "4", other "5", friday "6",
     * Satarday "7". After any tap, exactly one tab has corner_red with white text and the other
     * six have raduis_corner with black text.
     */
    TextView onekd,twokd,threekd,fourkd,other,friday,Satarday;
    String pass;
    TextView fin_name;
    /**
     * Starts false; onActivityCreated reads it to choose the value stored under "noSchedule", "1"
     * when false and "0" when true.
     */
    boolean IsData=false;
    /**
     * Whichever loader runs first creates this queue; every later request reuses it until
     * onDestroy sets it back to null.
     */
    RequestQueue requestQueue;

    @Override
    public void onDestroy() {
        // Stopping the queue halts dispatch of pending requests; setting it to null makes a later
        // load build a fresh queue instead of adding to a stopped one.
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    /**
     * attachToRoot is false because the fragment manager attaches the returned view itself; fonts
     * are applied before returning, so the tabs already carry the asset font.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.scheduletable,container,false);
        overrideFonts(getActivity(), view);
        return view;
    }
    /**
     * Depth-first walk: a ViewGroup is descended into, and a leaf TextView (Button included, as it
     * extends TextView) gets the typeface. Each recursive call has its own catch, so a failure on
     * one view leaves only that view unstyled while the parent's loop goes on to its siblings.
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
        // Loaded once here for the no-data dialog's button and text.
        Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
        recycler_Schedule=(RecyclerView)getActivity().findViewById(R.id.recycler_schedule);
        // A LinearLayoutManager lays the rows out as a single vertical list.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler_Schedule.setLayoutManager(layoutManager);
        onekd=(TextView)getActivity().findViewById(R.id.onekd);
        twokd=(TextView)getActivity().findViewById(R.id.twokd);
        threekd=(TextView)getActivity().findViewById(R.id.threekd);
        fourkd=(TextView)getActivity().findViewById(R.id.fourkd);
        other=(TextView)getActivity().findViewById(R.id.other);
        friday=(TextView)getActivity().findViewById(R.id.friday);
        Satarday=(TextView)getActivity().findViewById(R.id.satarday);
        // Connectivity is checked before any listener is set. When the check fails, the NoNetwork
        // activity starts, the tabs get no listeners and no request is sent.
        ConnectionDetector cd = new ConnectionDetector(getActivity());
        Boolean  isInternetPresent = cd.isConnectingToInternet();
        if(isInternetPresent == false){

            Intent intent = new Intent(getActivity(), NoNetwork.class);
            startActivity(intent);

        }

        else{

            onekd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The load is asynchronous, so the restyling below happens at once and the new
                    // tab is highlighted while the list still shows the previous day until the
                    // response arrives.
                    Load_Schedule_data("1");
                    v.setBackgroundResource(R.drawable.corner_red);
                    threekd.setBackgroundResource(R.drawable.raduis_corner);
                    twokd.setBackgroundResource(R.drawable.raduis_corner);
                    fourkd.setBackgroundResource(R.drawable.raduis_corner);
                    other.setBackgroundResource(R.drawable.raduis_corner);
                    friday.setBackgroundResource(R.drawable.raduis_corner);
                    Satarday.setBackgroundResource(R.drawable.raduis_corner);
                    onekd.setTextColor(Color.parseColor("#FFFFFF"));
                    twokd.setTextColor(Color.parseColor("#000000"));
                    threekd.setTextColor(Color.parseColor("#000000"));
                    other.setTextColor(Color.parseColor("#000000"));
                    fourkd.setTextColor(Color.parseColor("#000000"));
                    friday.setTextColor(Color.parseColor("#000000"));
                    Satarday.setTextColor(Color.parseColor("#000000"));
                }
            });
            twokd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    Load_Schedule_data("2");
                    v.setBackgroundResource(R.drawable.corner_red);
                    onekd.setBackgroundResource(R.drawable.raduis_corner);
                    threekd.setBackgroundResource(R.drawable.raduis_corner);
                    fourkd.setBackgroundResource(R.drawable.raduis_corner);
                    other.setBackgroundResource(R.drawable.raduis_corner);
                    friday.setBackgroundResource(R.drawable.raduis_corner);
                    Satarday.setBackgroundResource(R.drawable.raduis_corner);
                    twokd.setTextColor(Color.parseColor("#FFFFFF"));
                    onekd.setTextColor(Color.parseColor("#000000"));
                    threekd.setTextColor(Color.parseColor("#000000"));
                    other.setTextColor(Color.parseColor("#000000"));
                    fourkd.setTextColor(Color.parseColor("#000000"));
                    friday.setTextColor(Color.parseColor("#000000"));
                    Satarday.setTextColor(Color.parseColor("#000000"));
                }
            });
            threekd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    Load_Schedule_data("3");
                    v.setBackgroundResource(R.drawable.corner_red);
                    onekd.setBackgroundResource(R.drawable.raduis_corner);
                    twokd.setBackgroundResource(R.drawable.raduis_corner);
                    fourkd.setBackgroundResource(R.drawable.raduis_corner);
                    other.setBackgroundResource(R.drawable.raduis_corner);
                    friday.setBackgroundResource(R.drawable.raduis_corner);
                    Satarday.setBackgroundResource(R.drawable.raduis_corner);
                    threekd.setTextColor(Color.parseColor("#FFFFFF"));
                    onekd.setTextColor(Color.parseColor("#000000"));
                    twokd.setTextColor(Color.parseColor("#000000"));
                    other.setTextColor(Color.parseColor("#000000"));
                    fourkd.setTextColor(Color.parseColor("#000000"));
                    friday.setTextColor(Color.parseColor("#000000"));
                    Satarday.setTextColor(Color.parseColor("#000000"));
                }
            });
            // Colours are set before backgrounds here, unlike the other tabs; the two properties
            // are independent, so the order makes no difference.
            fourkd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    Load_Schedule_data("4");
                    v.setBackgroundResource(R.drawable.corner_red);
                    fourkd.setTextColor(Color.parseColor("#FFFFFF"));
                    onekd.setTextColor(Color.parseColor("#000000"));
                    twokd.setTextColor(Color.parseColor("#000000"));
                    threekd.setTextColor(Color.parseColor("#000000"));
                    other.setTextColor(Color.parseColor("#000000"));
                    friday.setTextColor(Color.parseColor("#000000"));
                    Satarday.setTextColor(Color.parseColor("#000000"));

                    onekd.setBackgroundResource(R.drawable.raduis_corner);
                    twokd.setBackgroundResource(R.drawable.raduis_corner);
                    threekd.setBackgroundResource(R.drawable.raduis_corner);
                    other.setBackgroundResource(R.drawable.raduis_corner);
                    friday.setBackgroundResource(R.drawable.raduis_corner);
                    Satarday.setBackgroundResource(R.drawable.raduis_corner);
                }
            });
            other.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    Load_Schedule_data("5");
                    v.setBackgroundResource(R.drawable.corner_red);
                    onekd.setBackgroundResource(R.drawable.raduis_corner);
                    twokd.setBackgroundResource(R.drawable.raduis_corner);
                    fourkd.setBackgroundResource(R.drawable.raduis_corner);
                    threekd.setBackgroundResource(R.drawable.raduis_corner);
                    friday.setBackgroundResource(R.drawable.raduis_corner);
                    Satarday.setBackgroundResource(R.drawable.raduis_corner);
                    other.setTextColor(Color.parseColor("#FFFFFF"));
                    onekd.setTextColor(Color.parseColor("#000000"));
                    twokd.setTextColor(Color.parseColor("#000000"));
                    threekd.setTextColor(Color.parseColor("#000000"));
                    fourkd.setTextColor(Color.parseColor("#000000"));
                    friday.setTextColor(Color.parseColor("#000000"));
                    Satarday.setTextColor(Color.parseColor("#000000"));

                }

            });
            friday.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    Load_Schedule_data("6");
                    v.setBackgroundResource(R.drawable.corner_red);
                    onekd.setBackgroundResource(R.drawable.raduis_corner);
                    twokd.setBackgroundResource(R.drawable.raduis_corner);
                    fourkd.setBackgroundResource(R.drawable.raduis_corner);
                    threekd.setBackgroundResource(R.drawable.raduis_corner);
                    other.setBackgroundResource(R.drawable.raduis_corner);
                    Satarday.setBackgroundResource(R.drawable.raduis_corner);
                    friday.setTextColor(Color.parseColor("#FFFFFF"));
                    onekd.setTextColor(Color.parseColor("#000000"));
                    twokd.setTextColor(Color.parseColor("#000000"));
                    threekd.setTextColor(Color.parseColor("#000000"));
                    fourkd.setTextColor(Color.parseColor("#000000"));
                    other.setTextColor(Color.parseColor("#000000"));
                    Satarday.setTextColor(Color.parseColor("#000000"));
                }
            });
            Satarday.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    Load_Schedule_data("7");
                    v.setBackgroundResource(R.drawable.corner_red);
                    onekd.setBackgroundResource(R.drawable.raduis_corner);
                    twokd.setBackgroundResource(R.drawable.raduis_corner);
                    fourkd.setBackgroundResource(R.drawable.raduis_corner);
                    threekd.setBackgroundResource(R.drawable.raduis_corner);
                    other.setBackgroundResource(R.drawable.raduis_corner);
                    friday.setBackgroundResource(R.drawable.raduis_corner);
                    Satarday.setTextColor(Color.parseColor("#FFFFFF"));
                    onekd.setTextColor(Color.parseColor("#000000"));
                    twokd.setTextColor(Color.parseColor("#000000"));
                    threekd.setTextColor(Color.parseColor("#000000"));
                    fourkd.setTextColor(Color.parseColor("#000000"));
                    other.setTextColor(Color.parseColor("#000000"));
                    friday.setTextColor(Color.parseColor("#000000"));
                }
            });

            // The first load and the styling below reproduce exactly the state a tap on onekd
            // would produce.
            Load_Schedule_data("1");

            onekd.setBackgroundResource(R.drawable.corner_red);
            threekd.setBackgroundResource(R.drawable.raduis_corner);
            twokd.setBackgroundResource(R.drawable.raduis_corner);
            fourkd.setBackgroundResource(R.drawable.raduis_corner);
            other.setBackgroundResource(R.drawable.raduis_corner);
            friday.setBackgroundResource(R.drawable.raduis_corner);
            Satarday.setBackgroundResource(R.drawable.raduis_corner);
            onekd.setTextColor(Color.parseColor("#FFFFFF"));
            twokd.setTextColor(Color.parseColor("#000000"));
            threekd.setTextColor(Color.parseColor("#000000"));
            other.setTextColor(Color.parseColor("#000000"));
            fourkd.setTextColor(Color.parseColor("#000000"));
            friday.setTextColor(Color.parseColor("#000000"));
            Satarday.setTextColor(Color.parseColor("#000000"));
            // No response callback can have run by this point, because Volley posts results to the
            // main thread this method is running on.
            if(!IsData) {
                Login.setSharedPreferences(getActivity(), "noSchedule", Integer.toString(1));
                // The dialog content comes from the alertnodata layout; its ok button only
                // dismisses it.
                final Dialog dialog = new Dialog(getActivity());
                View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
                Button ok=view1.findViewById(R.id.ok);
                TextView tt=view1.findViewById(R.id.tt);
                // Sets a fixed message in the dialog's tt view, in the same asset font as the
                // button.
                tt.setText("عغوا .. لا توجد بيانات في الوقت الحالي ");
                ok.setTypeface(type);
                tt.setTypeface(type);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                // MATCH_PARENT in both directions sizes the dialog window to the full screen,
                // centred.
                Window window = dialog.getWindow();
                window.setGravity(Gravity.CENTER);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                dialog.setContentView(view1);
            }
            else
            {
                // "0" is stored under the same key that the branch above sets to "1".
                Login.setSharedPreferences(getActivity(), "noSchedule", Integer.toString(0));
            }
        }
    }
    /**
     * Requests day index 1 as a top-level JSON array and walks its elements; on failure it shows
     * an alert dialog instead of toasts.
     */
    private void Load_talaat() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        // The token is read again from the "tokenid" preference on every call and inserted as is
        // into the query string.
        String passT=Login.SharedPreferencesContain(getActivity(),"tokenid");

        String URL="https://schedule.example/MainWCFService/WcfMobileApplication.WcfMobileApplication.svc/json/GetTeacherSchedulerInformationByDay?format=1&tokenId="+passT+"&weekDayIndex=1";

        // JsonArrayRequest expects a top-level JSON array; when the body cannot be parsed as one,
        // Volley reports a ParseError to the error listener below instead of calling onResponse.
        JsonArrayRequest request = new JsonArrayRequest(URL, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray jsonArray) {
                try {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // After the fragment is detached getContext returns null, and building the dialog
                // would then fail.
                if (getContext() == null) {
                    return;
                }
                AlertDialog alertDialoggeneral = new AlertDialog.Builder(SunSechedule.this.getContext()).create();
                alertDialoggeneral.setTitle("رسالة خطأ");
                alertDialoggeneral.setMessage("حدث خطأ غير متوقع");
                // The click handler is empty; AlertDialog closes itself after any of its buttons
                // is pressed.
                alertDialoggeneral.setButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                alertDialoggeneral.show();
            }
        });
        requestQueue.add(request);
    }

    /**
     * indexday is one of "1" to "7" and goes straight into weekDayIndex. The expected body is a
     * JSON object whose "Groups" array holds objects that each carry a "Lectures" array. For
     * example, two groups with 3 and 1 lectures give 4 rows: group order first, then lecture order
     * within each group.
     */
    private void Load_Schedule_data(String indexday)
    {
        String passT=Login.SharedPreferencesContain(getActivity(),"tokenid");
        final String URL="https://schedule.example/MainWCFService/WcfMobileApplication.WcfMobileApplication.svc/json/GetTeacherSchedulerInformationByDay?format=1&tokenId="+passT+"&weekDayIndex="+indexday;
        // The body is fetched as plain text and parsed by hand below, so a non-JSON body reaches
        // onResponse rather than the error listener.
        StringRequest stringRequest =new StringRequest(Request.Method.GET,URL , new Response.Listener<String>() {
                    // Lives in this anonymous listener, so each request has its own; it stays null
                    // when parsing fails or "Groups" is absent.
                    JSONArray obj;

                    @Override
                    public void onResponse(String response) {
                        try {
                            // Invalid JSON or a missing "Groups" key throws here. The catch is
                            // empty, so obj stays null and the loop below runs zero times.
                            JSONObject jsonObjectlogin=new JSONObject(response);
                            JSONArray jArrayTalaat = jsonObjectlogin.getJSONArray("Groups");
                            obj = jArrayTalaat;

                        } catch (JSONException e) {
                        }
                        String status = "";
                        Log.e("status", status);
                        try {
                            // A fresh list on every response. When there are no groups it stays
                            // empty, and the adapter built from it clears the RecyclerView.
                            ScheuleList = new ArrayList<ScheduleDayData>();

                            // obj stays null when the response has no "Groups" array
                            for (int i = 0; obj != null && i < obj.length(); i++) {
                                JSONObject Grops = obj.getJSONObject(i);
                                // getJSONArray throws when a group lacks "Lectures", and the catch
                                // sits outside both loops, so parsing stops there. For example, if
                                // group 0 holds 2 lectures and group 1 has no "Lectures" key, the
                                // list keeps those 2 entries and later groups are skipped.
                                JSONArray ArryLisctur=Grops.getJSONArray("Lectures");
                                for (int j=0;j<ArryLisctur.length();j++) {
                                    JSONObject Dayjosn = ArryLisctur.getJSONObject(j);
                                    ScheduleDayData location_class = new ScheduleDayData(Dayjosn);
                                    ScheuleList.add(location_class);
                                }
                            }

                        } catch (JSONException e) {
                        }
                        // Runs even after a parse failure, so every response replaces what the
                        // list shows, with an empty list at worst.
                        setdata();
                    }
                    // Builds a new adapter for each response instead of updating the old one; any
                    // exception while creating or setting it is swallowed.
                    public void setdata() {
                        try {
                            Schedule_adapter location_adapter = new Schedule_adapter(getActivity(), ScheuleList);
                            Log.e("eroor1","tag");
                            recycler_Schedule.setAdapter(location_adapter);
                        } catch (Exception e) {
                        }
                    }
                }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Guards the toasts against a response that arrives after the fragment has been
                // detached.
                if (getActivity() == null) {
                    return;
                }
                // Shows the VolleyError text first, then a second fixed toast.
                Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_LONG).show();
                Toast.makeText(getActivity(),"error",Toast.LENGTH_LONG).show();

            }
        }) {

            // Volley sends getParams only as the body of POST or PUT requests; this is a GET, so
            // all inputs travel in the URL query.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();


                return params;
            }
        };
        // One queue is kept for this fragment. Rapid tab taps can still run several requests
        // at once, and whichever response arrives last decides which day the list shows.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(stringRequest);


        // Each attempt waits MY_SOCKET_TIMEOUT_MS, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
    /**
     * Shows one row per ScheduleDayData in the list passed to its constructor; it keeps that
     * reference and does not copy it.
     */
    private class Schedule_adapter extends RecyclerView.Adapter<Schedule_adapter.ViewHolder> {

        Context context;
        ArrayList<ScheduleDayData> product_cate_list;
        ArrayList<String> ShortNames,StartTimes,Builds,Rooms;
        ViewHolder viewHolder1;
        View view1;

        public Schedule_adapter(Context context1,ArrayList<ScheduleDayData> product_cate_lis){
            this.context=context1;
            this.product_cate_list=product_cate_lis;
        }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The parent is passed for layout params while attachToRoot stays false, since
            // RecyclerView attaches rows itself.
            view1=LayoutInflater.from(context).inflate(R.layout.item_schedule_table,parent,false);
            viewHolder1 = new ViewHolder(view1);
            return viewHolder1;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The typeface is loaded from assets again on every bind, for all four text views.
            Typeface type = Typeface.createFromAsset(context.getAssets(), "font/arabic.ttf");
            holder. Coursename.setTypeface(type);
            holder.Time.setTypeface(type);
            holder. building.setTypeface(type);
            holder. rooms.setTypeface(type);
            holder. Coursename.setText(product_cate_list.get(position).getName());
            // Start and end are joined with a hyphen; for example "08:00" and "09:30" display as
            // "08:00-09:30".
            holder. Time.setText(product_cate_list.get(position).getStartDate()+"-"+product_cate_list.get(position).getEndDate());
            holder.building.setText(product_cate_list.get(position).getBuilding());
            holder.rooms.setText(product_cate_list.get(position).getRoom());
        }
        @Override
        public int getItemCount() {
            // ScheuleList is created before parsing starts, so the list given to this adapter is
            // non-null even when the response held no lectures, and the count is then 0.
            return product_cate_list.size();
        }
        /**
         * Looks up the four text views once per inflated row, so each bind only sets their font
         * and text.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView category_image;
            FloatingActionButton fab;
            public TextView Coursename,Time,building,rooms;
            public ViewHolder(final View v) {
                super(v);
                Coursename=(TextView)v.findViewById(R.id.tcoursename);
                Time=(TextView)v.findViewById(R.id.ttime);
                building=(TextView)v.findViewById(R.id.tbuilding);
                rooms=(TextView)v.findViewById(R.id.troom);
            }
        }
    }
    /**
     * 10000 ms, ten seconds, is the initial socket timeout per attempt given to DefaultRetryPolicy
     * in Load_Schedule_data.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 10000;
}
