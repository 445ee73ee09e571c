/*
 * Shows a student's lecture schedule one weekday at a time in a list, fetched over HTTP with a
 * session token. onActivityCreated does all the wiring: when offline it opens NoNetwork and stops
 * there; otherwise it attaches listeners to seven day tabs, a month picker button and a text
 * field, then loads day 1. Each tab calls Load_Schedule_data with its index "1" to "7", which
 * queues a Volley request; the response is parsed into ScheuleList and wrapped in a new
 * Schedule_adapter set on recycler_Schedule. The request queue is created lazily, shared by every
 * load and stopped in onDestroy, while myCalendar and edittext are shared by the picker listeners
 * and updateLabel.
 */
package kna.smart.application;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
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
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kna.smart.application.DataModel.MonthYearPickerDialog;
import kna.smart.application.DataModel.STDScheduleDayData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SunStdSechedule extends Fragment {

    Button btnDatePicker;

    /**
     * The seven day tabs map to weekday indexes in order: onekd 1, twokd 2, threekd 3, fourkd 4,
     * other 5, friday 6, Satarday 7. After any tab click only the clicked tab has the corner_red
     * background and white text; the other six get raduis_corner and black text.
     */
    TextView onekd, twokd, threekd, fourkd, other, friday, Satarday;
    /**
     * Filled by updateLabel with the picked month as "MM/yy"; clicking it opens the dialog built
     * by createDialogWithoutDateField.
     */
    EditText edittext;
    /**
     * Copies a picked date into myCalendar and refreshes the label; it is held here once
     * onActivityCreated has run the connected path.
     */
    DatePickerDialog.OnDateSetListener date;
    /**
     * Created only on the connected path of onActivityCreated; the picker listeners write into it
     * and updateLabel reads it, so none of them may run before that.
     */
    Calendar myCalendar;
    RecyclerView recycler_Schedule;
    /**
     * Today's date, read again on each picker button click and used to seed the DatePickerDialog
     * built there.
     */
    private int mYear, mMonth, mDay;
    TextView fin_name;

    String pass;
    /**
     * Replaced by a new list on each response rather than cleared, so an adapter built from an
     * earlier response keeps its own reference.
     */
    ArrayList<STDScheduleDayData> ScheuleList;
    /**
     * Read once in onActivityCreated to choose the "noSchedule" value and whether the no-data
     * dialog is built; it starts false.
     */
    boolean IsData=false;
    /**
     * Built on first use by either loader and shared by every request of this fragment; onDestroy
     * stops it and clears the field so the lazy checks would build a fresh queue.
     */
    RequestQueue requestQueue;

    @Override
    public void onDestroy() {
        // Stopping halts the queue's dispatch threads so requests still waiting are not sent once
        // the fragment is gone.
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    /**
     * Socket timeout for each attempt of a schedule request, used by the retry policy in
     * Load_Schedule_data.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 10000; // 10 seconds

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the fragment manager attaches the returned
        // view; fonts are applied before returning so each text view in the layout starts with the
        // asset font.
        View view = inflater.inflate(R.layout.schedulesttable, container, false);
        overrideFonts(getActivity(), view);

        return view;
    }

    /**
     * Walks the view tree depth first: a ViewGroup recurses into each child, and any other
     * TextView, including Button and EditText which extend it, gets the asset font. Groups are
     * tested first, so a container never gets a typeface itself. Each call has its own try, so a
     * failure on one view, such as a missing asset, is swallowed there and the walk goes on with
     * that view's siblings. A new Typeface is created for each text view.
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


    /**
     * Opens on year 2014, month index 1 (Calendar months are zero-based, so February), day 24, and
     * passes no OnDateSetListener, so confirming a date in it does not reach updateLabel.
     */
    private DatePickerDialog createDialogWithoutDateField() {
        DatePickerDialog dpd = new DatePickerDialog(getContext(), null, 2014, 1, 24);
        return dpd;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Views are looked up through the activity, not the fragment's own view; by this callback
        // the inflated layout is attached to the activity, and each lookup returns the first view
        // with that id anywhere in the activity.
        super.onActivityCreated(savedInstanceState);
        // Loaded here only for the no-data dialog; the fragment's own views already got the font
        // in onCreateView.
        Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");

        recycler_Schedule = (RecyclerView) getActivity().findViewById(R.id.recycler_schedulest);
        // Vertical linear list; the adapter is set later, once per response, in setdata.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler_Schedule.setLayoutManager(layoutManager);


        onekd = (TextView) getActivity().findViewById(R.id.onekd);
        twokd = (TextView) getActivity().findViewById(R.id.twokd);
        threekd = (TextView) getActivity().findViewById(R.id.threekd);
        fourkd = (TextView) getActivity().findViewById(R.id.fourkd);
        other = (TextView) getActivity().findViewById(R.id.other);
        friday = (TextView) getActivity().findViewById(R.id.friday);
        Satarday = (TextView) getActivity().findViewById(R.id.satarday);


        // Connectivity is checked once per activity creation. When offline, NoNetwork is started,
        // none of the listeners below are attached and no request is queued, so the tabs and
        // pickers do nothing on this screen.
        ConnectionDetector cd = new ConnectionDetector(getActivity());
        Boolean isInternetPresent = cd.isConnectingToInternet();

        if (!isInternetPresent) {
            Intent intent = new Intent(getActivity(), NoNetwork.class);
            startActivity(intent);

        } else {
            myCalendar = Calendar.getInstance();

            btnDatePicker = (Button) getActivity().findViewById(R.id.setpicker);


            // Each click reads today's date, builds a DatePickerDialog seeded with it, and shows a
            // MonthYearPickerDialog whose choice is written into myCalendar.
            btnDatePicker.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    final Calendar c = Calendar.getInstance();
                    mYear = c.get(Calendar.YEAR);
                    mMonth = c.get(Calendar.MONTH);
                    mDay = c.get(Calendar.DAY_OF_MONTH);


                    // Formats a picked date as day-month-year with the month made one-based: day
                    // 5, month index 2 and year Y give "5-3-Y". The string stays local to the
                    // callback.
                    DatePickerDialog dpd = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            String SelectCurrentDate = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;

                        }
                    }, mYear, mMonth, mDay);

                    MonthYearPickerDialog pd = new MonthYearPickerDialog();

                    // Sets day as well as month and year, though only month and year reach the
                    // label; updateLabel then shows month index 2 of 2031 as "03/31".
                    pd.setListener(new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                            myCalendar.set(Calendar.YEAR, year);
                            myCalendar.set(Calendar.MONTH, monthOfYear);
                            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                            updateLabel();
                        }


                    });
                    // Shown through the activity's fragment manager, not this fragment's child
                    // manager, under the tag "MonthYearPickerDialog".
                    pd.show(getActivity().getFragmentManager(), "MonthYearPickerDialog");

                }
            });

            edittext = (EditText) getActivity().findViewById(R.id.Birthday);
            // Same writes as the month-year listener above, kept in date for use with a
            // DatePickerDialog.
            date = new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                    updateLabel();
                }

            };

            // Each tap builds and shows a fresh dialog from createDialogWithoutDateField.
            edittext.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    createDialogWithoutDateField().show();


                }
            });

            // Every tab handler follows one pattern: queue that day's request, then restyle all
            // seven tabs. The request is asynchronous, so the highlight changes at once and the
            // list changes only when the response arrives.
            onekd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The index string goes unchanged into the weekDayIndex query parameter.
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
                public void onClick(View v) {

                    // Index 2; the styling that follows resets every tab except twokd.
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
                public void onClick(View v) {

                    // Index 3; threekd becomes the only highlighted tab.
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


            fourkd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Load_Schedule_data("4");
                    v.setBackgroundResource(R.drawable.corner_red);
                    // Colors are set before backgrounds in this handler, the reverse of the
                    // others; the final state is the same.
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
                public void onClick(View v) {

                    // Index 5, continuing the tab order after fourkd.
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
                public void onClick(View v) {

                    // friday and Satarday send 6 and 7, closing the sequence of seven tabs.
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
                public void onClick(View v) {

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


            // Loads day 1 on entry, and the styling below marks onekd as selected so the first
            // highlight matches the data being fetched.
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

            // Evaluated right after the day 1 request is queued, before its response can arrive,
            // so it sees IsData as it stands at that moment, not the day 1 result.
            if(IsData==false)
            {
                // Passes "1" for the key "noSchedule" to Login when no data is flagged; the else
                // branch passes "0".
                Login.setSharedPreferences(getActivity(),"noSchedule",Integer.toString(1));



                // Dialog content comes from the alertnodata layout, with its message and OK button
                // in the asset font; OK dismisses the dialog.
                final Dialog dialog = new Dialog(getActivity());
                LayoutInflater inflater1 = LayoutInflater.from(getActivity());
                View view1 = inflater1.inflate(R.layout.alertnodata, null);

                Button ok = (Button) view1.findViewById(R.id.ok);
                TextView tt = (TextView) view1.findViewById(R.id.tt);

                tt.setText("عغوا .. لا توجد بيانات في الوقت الحالي ");

                ok.setTypeface(type);
                tt.setTypeface(type);

                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        dialog.dismiss();


                    }
                });


                // The window is centered and sized to fill the screen in both directions, and then
                // the inflated view becomes its content.
                Window window = dialog.getWindow();
                window.setGravity(Gravity.CENTER);
                window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                dialog.setContentView(view1);
            }
            else {

                Login.setSharedPreferences(getActivity(),"noSchedule",Integer.toString(0));

            }

        }

    }

    /**
     * Formats all of myCalendar with the "MM/yy" pattern in Locale.US, so digits stay ASCII on any
     * device locale; the day set by the listeners is dropped. Month index 11 of 2030 becomes
     * "12/30". Needs edittext and myCalendar from the connected path of onActivityCreated.
     */
    private void updateLabel() {

        String myFormat = "MM/yy";

        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        edittext.setText(sdf.format(myCalendar.getTime()));


    }


    /**
     * Queues a request for weekday index 1 with the stored token and expects a top-level JSON
     * array. It shares requestQueue with Load_Schedule_data, creating it if needed, and keeps
     * Volley's default retry policy.
     */
    private void Load_talaat() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        // Token read under the key "tokenid", the same key Load_Schedule_data uses.
        final String passT = Login.SharedPreferencesContain(getActivity(), "tokenid");

        String URL = "https://pay.college.example/MainWCFService/WcfMobileApplication.WcfMobileApplication.svc/json/GetStudentScheduleInformationByDay?format=1&tokenId=" + passT + "&weekDayIndex=" + 1;
        JsonArrayRequest request = new JsonArrayRequest(URL,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray s) {

                        try {
                            // Reads each element of the array; a malformed element throws, is
                            // printed, and ends the loop.
                            for (int i = 0; i < s.length(); i++) {
                                JSONObject jsonObject = s.getJSONObject(i);


                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Returns when the fragment is no longer attached, because the dialog needs a
                // context.
                if (getContext() == null) {
                    return;
                }
                AlertDialog alertDialoggeneral = new AlertDialog.Builder(
                        getContext()).create();

                // Setting Dialog Title
                alertDialoggeneral.setTitle("رسالة خطأ");
                // Setting Dialog Message
                alertDialoggeneral.setMessage("حدث خطأ غير متوقع");


                // The handler is empty; an AlertDialog closes itself when one of its buttons is
                // pressed, so this button just dismisses.
                alertDialoggeneral.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                alertDialoggeneral.show();
            }
        });


        requestQueue.add(request);
    }


    /**
     * Fetches one weekday's lectures and replaces the list. The expected body is a JSON object
     * whose "Lecture" array holds one object per lecture, each turned into an STDScheduleDayData.
     * Every response, even one that fails to parse, ends in setdata, so a bad or empty body shows
     * an empty list instead of keeping the old one. Each call builds its own listener, so obj is
     * never shared between requests.
     */
    private void Load_Schedule_data(final String indexday) {
        // Token read under "tokenid"; it and the day index are concatenated into the query string.
        final String passT = Login.SharedPreferencesContain(getActivity(), "tokenid");

        String URL = "https://pay.college.example/MainWCFService/WcfMobileApplication.WcfMobileApplication.svc/json/GetStudentScheduleInformationByDay?format=1&tokenId=" + passT + "&weekDayIndex=" + indexday;


        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {

                    JSONArray obj;

                    @Override
                    public void onResponse(String response) {

                        String status = "";
                        try {
                            // A body that is not a JSON object, or has no "Lecture" array, throws
                            // here; the exception is swallowed and obj keeps its initial null.
                            JSONObject json = new JSONObject(response);
                            JSONArray jArrayTalaat = json.getJSONArray("Lecture");
                           obj =jArrayTalaat;
                        } catch (JSONException e) {
                        }

                        Log.e("status", status);
                        try {
                            // A new list is started before reading; if reading an element throws
                            // JSONException, the entries added so far are kept and still shown.
                            ScheuleList = new ArrayList<STDScheduleDayData>();

                            // obj stays null when the response could not be parsed
                            for (int j = 0; obj != null && j < obj.length(); j++) {

                                JSONObject Dayjosn = obj.getJSONObject(j);

                                 // Each element is passed whole to STDScheduleDayData.
                                 STDScheduleDayData location_class = new STDScheduleDayData(Dayjosn);
                                ScheuleList.add(location_class);

                            }

                        } catch (JSONException e1) {
                        }
                        // Sits outside both try blocks, so the adapter is rebuilt whatever the
                        // parsing outcome.
                        setdata();
                    }

                    // Wraps the current ScheuleList in a new adapter and swaps it into the
                    // RecyclerView; any exception here is swallowed and the previous adapter
                    // stays.
                    public void setdata() {

                        try {


                            Schedule_adapter location_adapter = new Schedule_adapter(getActivity(), ScheuleList);
                            Log.e("eroor1", "tag");
                            recycler_Schedule.setAdapter(location_adapter);

                        } catch (Exception e) {
                        }

                    }


                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Returns when the fragment has detached, since a toast needs a context.
                        if (getActivity() == null) {
                            return;
                        }
                        // Two toasts in turn: the error's description, then a fixed "error" text.
                        Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_LONG).show();
                        Toast.makeText(getActivity(), "error", Toast.LENGTH_LONG).show();


                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();

                return map;

            }
        };
        // One queue is kept for this fragment. Quick tab switches can still have several requests
        // in flight, and whichever response arrives last decides what the list shows.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(stringRequest);
        // Each attempt times out after MY_SOCKET_TIMEOUT_MS. With Volley's defaults of one retry
        // and a backoff multiplier of 1, a stalled request waits 10 000 ms, retries with a 20 000
        // ms timeout, and only then reaches the error listener.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }


    /**
     * Binds each STDScheduleDayData to a row showing course name, time range and room. It keeps
     * the caller's list reference, so the row count follows that list; the fragment swaps in a new
     * adapter rather than changing a list already in use.
     */
    private class Schedule_adapter extends RecyclerView.Adapter<Schedule_adapter.ViewHolder> {
        Context context;
        /**
         * view1 and viewHolder1 hold only the most recently created row and holder.
         */
        View view1;
        ViewHolder viewHolder1;
        ArrayList<STDScheduleDayData> product_cate_list;
        ArrayList<String> ShortNames;
        ArrayList<String> StartTimes;
        ArrayList<String> Rooms;

        public Schedule_adapter(Context context1, ArrayList<STDScheduleDayData> product_cate_lis) {

            context = context1;
            product_cate_list = product_cate_lis;

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflated with the parent for layout params but not attached, as RecyclerView
            // requires.
            view1 = LayoutInflater.from(context).inflate(R.layout.item_schedulestd_table, parent, false);
            viewHolder1 = new ViewHolder(view1);
            return viewHolder1;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {


            // The font is loaded from assets again on every bind.
            Typeface type = Typeface.createFromAsset(context.getAssets(), "font/arabic.ttf");

            holder.Coursename.setTypeface(type);
            holder.Time.setTypeface(type);
            holder.rooms.setTypeface(type);
            holder.Coursename.setText(product_cate_list.get(position).getName());
            // Start and end are joined by a hyphen: "08:00" and "09:30" show as "08:00-09:30".
            holder.Time.setText(product_cate_list.get(position).getStartDate() + "-" + product_cate_list.get(position).getEndDate());
            holder.rooms.setText(product_cate_list.get(position).getRoom());


        }

        @Override
        public int getItemCount() {
            // setdata passes the list created just before it in onResponse, so the size here is
            // the number of lectures parsed.
            return product_cate_list.size();
        }

        /**
         * Caches the three row views that onBindViewHolder fills, looked up by id once when the
         * row is created.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            FloatingActionButton fab;

            public TextView Coursename;
            public TextView Time;
            public TextView rooms;

            public TextView building;
            public ImageView category_image;


            public ViewHolder(View v) {
                super(v);


                Coursename = (TextView) v.findViewById(R.id.tcoursename);
                Time = (TextView) v.findViewById(R.id.ttime);
                rooms = (TextView) v.findViewById(R.id.troom);
            }


        }


    }


}
