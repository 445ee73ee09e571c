/*
 * Shows archive statistics from a remote web service as a list, filtered by session, round and a
 * from/to month range. onActivityCreated binds the views, checks connectivity, fills the session
 * spinner (whose selection loads the rounds) and requests unfiltered statistics. The search button
 * reads the saved spinner positions and the date fields and requests the statistics again. Volley
 * delivers each response on the main thread, where the JSON arrays become parallel id/name lists
 * for the spinners or StatisticCellData rows for the inner adapter. The static loading dialog, the
 * picker's shared year and month, and one lazily created request queue that onDestroy cancels are
 * shared by all of these steps.
 */
package kna.smart.application.KNA.FragmentPage;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kna.smart.application.ConnectionDetector;
import kna.smart.application.DataModel.MonthYearPickerDialog;
import kna.smart.application.KNA.DataModel.StatisticCellData;
import kna.smart.application.AppController;
import kna.smart.application.Login;
import kna.smart.application.NoNetwork;
import kna.smart.application.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KNAStatistic extends Fragment {
    TextView onekd;
    TextView twokd;
    TextView other;
    TextView threekd;
    TextView friday;
    TextView Satarday;
    TextView fin_name;
    TextView parlam;
    TextView fourkd;
    TextView page_title;
    TextView personal_title;
    TextView statistic_header;
    String pass;
    EditText fromdate, todate;
    /**
     * Set by every date pick, but the field labels are built from the picker's arguments, not read
     * back from this calendar.
     */
    Calendar myCalendar;
    DatePickerDialog.OnDateSetListener date;
    Button btnsearch, counter;
    RecyclerView recycler_Schedule;
    ArrayList<StatisticCellData> AttendList;
    Spinner SessionSpinner, RoundSpinner, LawTypeSpinner;
    /**
     * Each id list runs parallel to its name list, so position i in a spinner's names maps to
     * position i in the ids; index 0 holds the "-1" placeholder that stands for no filter.
     */
    ArrayList<String> session_id = new ArrayList<>();
    ArrayList<String> session_name = new ArrayList<>();
    ArrayList<String> round_id = new ArrayList<>();
    ArrayList<String> round_name = new ArrayList<>();
    ArrayList<String> lawtype_id = new ArrayList<>();
    ArrayList<String> lawtype_name = new ArrayList<>();
    /**
     * Timeout per attempt in milliseconds: 10 * 1000 = 10000, that is 10 seconds, passed to every
     * request's DefaultRetryPolicy.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 10 * 1000;
    /**
     * Loading dialog shown when a request starts and closed from its callbacks; because it is
     * static, each onActivityCreated replaces the one any earlier instance built.
     */
    public static Dialog dialog_alret;
    TextView empname, empnametitle;
    EditText txtsubject, lawno, yearno;

    boolean IsData = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.knastatistics, container, false);
        // Runs before the view is returned, so every text view in the layout shows the asset font
        // from its first draw.
        overrideFonts(getActivity(), view);
        return view;
    }
    /**
     * Walks the view tree depth-first and gives each leaf TextView the Arabic asset font, loading
     * a new Typeface for each one.
     */
    private void overrideFonts(final Context context, final View v) {
        try {
            // Groups are only recursed into, never restyled; only leaf views reach the TextView
            // branch.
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
     * Views are found through getActivity().findViewById, which works here because the layout from
     * onCreateView is already attached to the activity by this callback.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loaded once here and applied to the no-data dialog built near the end of this method.
        Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
        recycler_Schedule = (RecyclerView)getActivity().findViewById(R.id.recycler_statistic);
        SessionSpinner = (Spinner)getActivity().findViewById(R.id.spinner_session);
        RoundSpinner = (Spinner)getActivity().findViewById(R.id.spinner_round);
        btnsearch = (Button)getActivity().findViewById(R.id.searchdata);
        counter = (Button)getActivity().findViewById(R.id.count);
        // A vertical LinearLayoutManager must be set before the adapter that setdata attaches can
        // lay out any rows.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler_Schedule.setLayoutManager(layoutManager);
        btnsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchdata();
            }
        });
        // Built before Load_Attend_data runs below, because that method calls dialog_alret.show()
        // first, and a dialog not yet built there would throw.
        dialog_alret = new Dialog(getActivity());

        dialog_alret.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the user cannot close it by hand while a request runs; the response
        // and error callbacks close it.
        dialog_alret.setCancelable(false);
        dialog_alret.setContentView(R.layout.dialog);
        dialog_alret.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        ConnectionDetector cd = new ConnectionDetector(getActivity());
        Boolean isInternetPresent = cd.isConnectingToInternet();
        // With no connection the NoNetwork screen opens and everything below is skipped, so
        // fromdate stays null and no request is sent; searchdata checks for that null.
        if (!isInternetPresent){
            Intent intent = new Intent(getActivity(), NoNetwork.class);
            startActivity(intent);
        }
        else
        {
            // Seeds each id/name pair with the "-1" placeholder so the lists stay aligned before
            // any server data arrives.
            session_id.add("-1");
            session_name.add("--- الكل ---");
            round_id.add("-1");
            round_name.add("--- الكل ---");
            lawtype_id.add("-1");
            lawtype_name.add("--- الكل ---");
            fromdate = (EditText) getActivity().findViewById(R.id.datefrom);
            todate = (EditText) getActivity().findViewById(R.id.dateto);
            personal_title = (TextView)getActivity().findViewById(R.id.personal_title);
            statistic_header = (TextView)getActivity().findViewById(R.id.statistic_header);
            myCalendar = Calendar.getInstance();
            // Only copies the picked date into myCalendar; it writes no text field.
            date = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                }
            };
            // Opens MonthYearPickerDialog for the start of the range and writes the result into
            // fromdate.
            fromdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    MonthYearPickerDialog pd = new MonthYearPickerDialog();
                    // Starts the picker at the last year and month chosen in either picker; tYear
                    // is set to the current year at the end of this block, so this holds from the
                    // first tap on.
                    if(tYear > 0) {
                        pd.setTyear(tYear);
                        pd.setTmonth(tMonth);
                    }

                    pd.setListener(new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // The picker reports year 0 to mean the value was cleared, and the
                            // field is emptied so searchdata sends an empty DateFrom.
                            if(year == 0){
                                fromdate.setText("");
                            } else {
                                // Kept for both pickers, so choosing the start month also makes
                                // the end picker open at that month.
                                tYear = year;
                                tMonth = monthOfYear;

                                myCalendar.set(Calendar.YEAR, year);
                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                updateLabel(year, monthOfYear, dayOfMonth);
                            }
                        }
                    });
                    pd.show(getActivity().getFragmentManager(), "MonthYearPickerDialog");
                }
            });
            // Same flow as the from-date picker, but the result goes into todate through
            // updateLabelTo.
            todate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    MonthYearPickerDialog pd = new MonthYearPickerDialog();
                    if(tYear > 0) {
                        pd.setTyear(tYear);
                        pd.setTmonth(tMonth);
                    }
                    pd.setListener(new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            if(year == 0){
                                todate.setText("");
                            } else {
                                tYear = year;
                                tMonth = monthOfYear;

                                myCalendar.set(Calendar.YEAR, year);
                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                updateLabelTo(year, monthOfYear, dayOfMonth);
                            }
                        }
                    });
                    pd.show(getActivity().getFragmentManager(), "MonthYearPickerDialog");
                }
            });
            // Calendar.MONTH counts from 0, so the +1 turns January's 0 into 1 as the picker's
            // default month.
            tYear = Calendar.getInstance().get(Calendar.YEAR);
            tMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;

            String myFormat = "yyyy-MM-dd";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
            // Both requests run asynchronously and their callbacks may come back in either order;
            // the statistics call passes "-1", "-1" and two empty dates, which means all sessions,
            // all rounds and no date range.
            Load_session();
            Load_Attend_data("-1", "-1", "", "");

            if (IsData == false) {
                final Dialog dialog = new Dialog(getActivity());
                View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
                Button ok = (Button) view1.findViewById(R.id.ok);
                TextView tt = (TextView) view1.findViewById(R.id.tt);
                tt.setText("عفوا .. لا توجد بيانات في الوقت الحالي ");
                ok.setTypeface(type);
                tt.setTypeface(type);
                ok.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        dialog.dismiss();

                    }
                });
                Window window = dialog.getWindow();
                window.setGravity(Gravity.CENTER);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                dialog.setContentView(view1);
            }
        }
    }
    /**
     * Clears the start-date field; it relies on fromdate having been bound, which happens only
     * when a connection was present in onActivityCreated.
     */
    public void doNewGame() {
        fromdate.setText("");
    }
    /**
     * Requests the statistics again using the current spinner choices and date fields.
     */
    private void searchdata()
    {
        // Null when onActivityCreated took the no-network path, in which case none of the filter
        // views were bound.
        if (fromdate == null) {
            return;
        }
        // The session listener stores the selected position under "session"; that value and
        // session_id go through AppController.idAt to give the session filter, and "round" with
        // round_id gives the round filter in the same way.
        String sp = Login.SharedPreferencesContain(getActivity(),"session");
        String s = AppController.idAt(session_id, sp);

        String spround = Login.SharedPreferencesContain(getActivity(),"round");
        String s1 = AppController.idAt(round_id, spround);

        // The date text is sent exactly as shown, for example "Y-3-7" from updateLabel, and an
        // empty field sends an empty parameter.
        String _datefrom = fromdate.getText().toString();

        String _dateto = todate.getText().toString();
        Load_Attend_data(s, s1, _datefrom, _dateto);
    }
    /**
     * Fetches the sessions, rebuilds the session spinner, and links its selection to loading the
     * rounds.
     */
    private void Load_session(){

        // Clearing before re-adding the placeholder keeps a repeated call from leaving duplicate
        // entries, and keeps index 0 as "-1".
        session_id.clear();
        session_name.clear();
        session_id.add("-1");
        session_name.add("--- اختر الفصل ---");
        Login.SharedPreferencesContain(getActivity(), "tokenid");
        // GET request with no filters; it returns a JSON array of objects holding SessionID and
        // SessionName.
        String URL = "http://records.example/web/archiveService/ArchiveService.ashx?strMethodName=GetFileNetBindSessionName";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>(){
                    JSONArray obj;
                    @Override
                    public void onResponse(String response) {
                        String status = "";
                        try {
                            // Any body that is not a JSON array counts as empty, so the spinner
                            // shows only the placeholder.
                            obj = new JSONArray(response);

                        } catch (JSONException e) {
                            obj = new JSONArray();
                        }
                        Log.e("status", status);
                        try {

                            // Each row adds to both lists at once so their indices stay paired; a
                            // row missing a key throws, which skips the rest, but the spinner is
                            // still built below from the rows added so far.
                            for (int j = 0; j < obj.length(); j++) {
                                JSONObject Dayjosn = obj.getJSONObject(j);

                                session_id.add(Dayjosn.getString("SessionID"));
                                session_name.add(Dayjosn.getString("SessionName"));

                            }
                            if (obj.length() == 0) {

                                Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                                final Dialog dialog = new Dialog(getActivity());
                                View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
                                Button ok = (Button) view1.findViewById(R.id.ok);
                                TextView tt = (TextView) view1.findViewById(R.id.tt);
                                tt.setText("عغوا .. لا توجد بيانات في الوقت الحالي ");
                                ok.setTypeface(type);
                                tt.setTypeface(type);
                                ok.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View view) {

                                    }
                                });
                                Window window = dialog.getWindow();
                                window.setGravity(Gravity.CENTER);
                                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                                dialog.setContentView(view1);
                            }
                        } catch (JSONException e1) {
                        }
                        // Built outside the parsing try, so the spinner gets an adapter even after
                        // a parse failure; the adapter is backed by session_name itself.
                        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(
                                getActivity(), android.R.layout.simple_spinner_item, session_name);
                        adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                        SessionSpinner.setAdapter(adapter1);
                        // Selects position 0, the placeholder whose id is "-1".
                        SessionSpinner.setSelection(0);
                        SessionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // The stored position is what searchdata later maps back to an id;
                                // Load_Round gets the parsed id, so each session id must be an
                                // integer string or parseInt throws.
                                Login.setSharedPreferences(getActivity(), "session", "" + i);
                                Load_Round( Integer.parseInt(session_id.get(i)));
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or server error the spinner gets no new adapter, and the
                        // error text is shown in a long toast.
                        Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_LONG).show();
                        Toast.makeText(getActivity(), "error", Toast.LENGTH_LONG).show();
                    }
                }) {
            // Volley uses getParams only for requests with a body, so for these GET requests the
            // empty map adds nothing; all inputs go in the URL query.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }
        };

        // All requests share the single queue from getRequestQueue, so onDestroy can cancel every
        // one of them together.
        RequestQueue requestQueue = getRequestQueue();
        //Adding request to the queue
        requestQueue.add(stringRequest);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
    /**
     * Reloads the round list for one session id, including -1 for the placeholder session.
     */
    private void Load_Round(int session){

        // Reset to the placeholder first so rounds from the last selected session don't remain in
        // the list.
        round_id.clear();
        round_name.clear();
        round_id.add("-1");
        round_name.add("--- اختر دورالانعقاد ---");
        Login.SharedPreferencesContain(getActivity(), "tokenid");
        // The session id is appended as a query parameter; the response is an array of objects
        // with CodeId and Name.
        String URL = "http://records.example/web/archiveService/ArchiveService.ashx?strMethodName=GetFileNetRoundName&SessionID="+session;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>(){
                    JSONArray obj;
                    @Override
                    public void onResponse(String response) {
                        String status = "";
                        try {
                            obj = new JSONArray(response);

                        } catch (JSONException e) {
                            obj = new JSONArray();
                        }
                        Log.e("status", status);
                        try {

                            for (int j = 0; j < obj.length(); j++) {
                                JSONObject Dayjosn = obj.getJSONObject(j);

                                // CodeId and Name fill round_id and round_name at the same index,
                                // after the placeholder at index 0.
                                round_id.add(Dayjosn.getString("CodeId"));
                                round_name.add(Dayjosn.getString("Name"));

                            }
                            if (obj.length() == 0) {

                                Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                                final Dialog dialog = new Dialog(getActivity());
                                View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
                                Button ok = (Button) view1.findViewById(R.id.ok);
                                TextView tt = (TextView) view1.findViewById(R.id.tt);
                                tt.setText("عغوا .. لا توجد بيانات في الوقت الحالي ");
                                ok.setTypeface(type);
                                tt.setTypeface(type);
                                ok.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View view) {

                                    }
                                });
                                Window window = dialog.getWindow();
                                window.setGravity(Gravity.CENTER);
                                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                                dialog.setContentView(view1);
                            }
                        } catch (JSONException e1) {
                        }
                        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(
                                getActivity(), android.R.layout.simple_spinner_item, round_name);
                        adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                        RoundSpinner.setAdapter(adapter1);
                        RoundSpinner.setSelection(0);
                        RoundSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // Stores only the position under "round"; searchdata turns it back
                                // into an id with round_id.
                                Login.setSharedPreferences(getActivity(), "round", "" + i);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_LONG).show();
                        Toast.makeText(getActivity(), "error", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }
        };

        RequestQueue requestQueue = getRequestQueue();
        //Adding request to the queue
        requestQueue.add(stringRequest);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
    /**
     * Requests the committee list for a session with the round fixed at -1 and appends each
     * CommitteID/CommitteName pair to the law-type lists.
     */
    private void Load_LawType(int SessionID){

        String URL = "http://records.example/web/archiveService/ArchiveService.ashx?strMethodName=GetFileNetBindCommittee&SessionID="+SessionID+"&RoundID=-1";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>(){
                    JSONArray obj;
                    @Override
                    public void onResponse(String response) {
                        String status = "";
                        try {
                            obj = new JSONArray(response);

                        } catch (JSONException e) {
                        }
                        Log.e("status", status);
                        try {

                            for (int j = 0; j < obj.length(); j++) {
                                JSONObject Dayjosn = obj.getJSONObject(j);

                                // No clear happens first, so these rows follow the "-1"
                                // placeholder added in onActivityCreated and any rows from earlier
                                // calls.
                                lawtype_id.add(Dayjosn.getString("CommitteID"));
                                lawtype_name.add(Dayjosn.getString("CommitteName"));

                            }
                            if (obj.length() == 0) {

                                Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                                final Dialog dialog = new Dialog(getActivity());
                                View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
                                Button ok = (Button) view1.findViewById(R.id.ok);
                                TextView tt = (TextView) view1.findViewById(R.id.tt);
                                tt.setText("عغوا .. لا توجد بيانات في الوقت الحالي ");
                                ok.setTypeface(type);
                                tt.setTypeface(type);
                                ok.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View view) {

                                    }
                                });
                                Window window = dialog.getWindow();
                                window.setGravity(Gravity.CENTER);
                                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                                dialog.setContentView(view1);
                            }
                        } catch (JSONException e1) {
                        }
                        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(
                                getActivity(), android.R.layout.simple_spinner_item, lawtype_name);
                        adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                        LawTypeSpinner.setAdapter(adapter1);
                        LawTypeSpinner.setSelection(0);
                        LawTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // The selected position is stored under the key "lowtype", spelled
                                // as the code has it.
                                Login.setSharedPreferences(getActivity(), "lowtype", "" + i);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_LONG).show();
                        Toast.makeText(getActivity(), "error", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }
        };

        RequestQueue requestQueue = getRequestQueue();
        //Adding request to the queue
        requestQueue.add(stringRequest);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Year and month shared by both month pickers; 0 means none chosen yet, and the picker is
     * preset only when tYear is above 0.
     */
    private int tYear = 0;
    private int tMonth = 0;
    private int mYear, mMonth, mDay;

    /**
     * Writes the picked parts into fromdate as year-month-day joined by dashes.
     */
    private void updateLabel(int Year, int Month, int Day) {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        int intYear = myCalendar.getTime().getYear();
        // Plain concatenation with no zero padding: year Y, month 3, day 7 becomes "Y-3-7", not
        // "Y-03-07".
        fromdate.setText(Year+"-"+Month+"-"+Day);
    }
    /**
     * Same format as updateLabel, written into todate.
     */
    private void updateLabelTo(int Year, int Month, int Day) {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        todate.setText(Year+"-"+Month+"-"+Day);
    }
    /**
     * Asks the service for a document's file path by its id and opens a TIFF or PDF viewer
     * depending on that path.
     */
    private void getImagePath(String ObjectID) {
        dialog_alret.show();
        // Sets a new CookieManager as the process-wide default handler, so connections opened
        // after this, including Volley's, keep cookies in a fresh store.
        CookieManager cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);
        String passTT = Login.SharedPreferencesContain(getActivity(), "Tpassword");
        String userName = Login.SharedPreferencesContain(getActivity(), "TuserName");
        String encodedPassword = Uri.encode(passTT);
        // The document id is the only value the URL carries.
        String URL = "http://records.example/web/archiveService/ArchiveService.ashx?strMethodName=GetFileNetImagePass&DocID="+ObjectID;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>(){
                    JSONObject obj=null;
                    @Override
                    public void onResponse(String response) {
                        String status="";
                        // The whole response body is used as the path handed to the viewer.
                        String PathPdf = response;
                        try
                        {
                            // The check is case-sensitive and ".TIF" wins when both appear; a path
                            // such as "a.TIF" opens KNAPreviewTiff and "a.PDF" opens
                            // KNAPreviewPDF.
                            int index = PathPdf.indexOf(".TIF");
                            int index2 = PathPdf.indexOf(".PDF");
                            if (index!= -1) {
                                Intent in = new Intent(getActivity(), KNAPreviewTiff.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("path", PathPdf);
                                in.putExtras(bundle);
                                startActivity(in);
                                // The loading dialog is hidden only after the viewer activity has
                                // been started.
                                dialog_alret.hide();


                            }
                            else if(index2!= -1)
                            {
                                Intent in = new Intent(getActivity(), KNAPreviewPDF.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("path", PathPdf);
                                in.putExtras(bundle);
                                startActivity(in);
                                dialog_alret.hide();
                            }

                        }
                        catch (Exception e)
                        {

                        }
                        Log.e("status", status);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On error the loading dialog is dismissed first so the toasts are not
                        // hidden behind it.
                        dialog_alret.dismiss();
                        Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_LONG).show();
                        Toast.makeText(getActivity(), "error", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }
        };

        RequestQueue requestQueue = getRequestQueue();
        //Adding request to the queue
        requestQueue.add(stringRequest);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Fetches the statistics for the given filters and replaces the list's adapter with the new
     * rows.
     */
    private void Load_Attend_data(String SessionID, String RoundID, String DateFrom, String DateTo){
        // Closed by every path of the response handler and by the error listener.
        dialog_alret.show();
        // The four filters are joined into the query as given, so "-1" and empty strings are sent
        // literally and mean no filter.
        String URL = "http://records.example/web/archiveService/ArchiveService.ashx?strMethodName=GetFileNetStatistics&SessionID=" + SessionID + "&RoundID=" + RoundID + "&DateFrom=" + DateFrom + "&DateTo=" + DateTo;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>(){
                    JSONArray obj;
                    @Override
                    public void onResponse(String response) {
                        String status = "";
                        try {
                            obj = new JSONArray(response);

                        } catch (JSONException e) {
                            // A body that is not a JSON array counts as no rows, and the loading
                            // dialog is closed at once.
                            obj = new JSONArray();
                            dialog_alret.dismiss();
                        }
                        Log.e("status", status);
                        try {
                            // A new list on each response, so rows from a previous search never
                            // carry over.
                            AttendList = new ArrayList<StatisticCellData>();
                            // The header comes from the first row, if there is one
                            if (obj.length() > 0) {
                                // The header text comes from column3 of the first row; with no
                                // rows the header keeps whatever it showed before.
                                JSONObject Dayjosn1 = obj.getJSONObject(0);
                                StatisticCellData location_class1 = new StatisticCellData(Dayjosn1);

                                statistic_header.setText(location_class1.getcolumn3());
                            }

                            // Each JSON object becomes one row; if a row fails to parse, the list
                            // keeps the rows built before it.
                            for (int j = 0; j < obj.length(); j++) {
                                JSONObject Dayjosn = obj.getJSONObject(j);
                                StatisticCellData location_class = new StatisticCellData(Dayjosn);
                                AttendList.add(location_class);
                            }
                            dialog_alret.dismiss();
                            // With no rows a full-screen dialog tells the user there is no data,
                            // and its OK button closes it.
                            if (obj.length() == 0) {

                                Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                                final Dialog dialog = new Dialog(getActivity());
                                View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
                                Button ok = (Button) view1.findViewById(R.id.ok);
                                TextView tt = (TextView) view1.findViewById(R.id.tt);
                                tt.setText("عفوا .. لا توجد بيانات في الوقت الحالي ");
                                ok.setTypeface(type);
                                tt.setTypeface(type);
                                ok.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View view) {

                                        dialog.dismiss();

                                    }
                                });
                                Window window = dialog.getWindow();
                                window.setGravity(Gravity.CENTER);
                                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                                dialog.setContentView(view1);
                                dialog.show();
                            }
                        } catch (JSONException e1) {
                             dialog_alret.dismiss();
                        }
                        // Runs after both success and parse failure, so the list and counter
                        // always show the current result, including 0 rows.
                        setdata();
                    }
                    // Wraps AttendList in a new adapter and sets it on the list; any exception
                    // here only closes the loading dialog.
                    public void setdata(){
                        try {
                            EmpAttend_adapter location_adapter = new EmpAttend_adapter(getActivity(), AttendList);
                            Log.e("eroor1", "tag");
                            recycler_Schedule.setAdapter(location_adapter);

                        } catch (Exception e) {
                             dialog_alret.dismiss();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The list keeps its previous adapter when the request fails.
                        dialog_alret.dismiss();
                        Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_LONG).show();
                        Toast.makeText(getActivity(), "error", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }
        };

        RequestQueue requestQueue = getRequestQueue();
        //Adding request to the queue
        requestQueue.add(stringRequest);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
    /**
     * Binds StatisticCellData rows to the statisticcell layout and shows the row count on the
     * counter button.
     */
    private class EmpAttend_adapter extends RecyclerView.Adapter<EmpAttend_adapter.ViewHolder> {
        Context context;
        ArrayList<String> Rooms, StartTimes, ShortNames;
        ArrayList<StatisticCellData> product_cate_list;
        View view1;
        ViewHolder viewHolder1;
        public EmpAttend_adapter(Context context1, ArrayList<StatisticCellData> product_cate_lis) {

            context = context1;
            product_cate_list = product_cate_lis;
            // Because the counter is set when the adapter is built, each new search result updates
            // it, for example to "0" for an empty result.
            counter.setText(""+product_cate_list.size());
        }

        @Override
        public EmpAttend_adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // view1 and viewHolder1 keep only the most recently created row.
            view1 = LayoutInflater.from(context).inflate(R.layout.statisticcell, parent, false); // Inflating the layout
            viewHolder1 = new ViewHolder(view1);
            return viewHolder1;
        }

        @Override
        public void onBindViewHolder(EmpAttend_adapter.ViewHolder holder, int position) {

            Typeface type = Typeface.createFromAsset(context.getAssets(), "font/arabic.ttf");
            holder.statisticno.setTypeface(type);
            holder.statistictitle.setTypeface(type);
            // Odd positions are grey and even ones white, so position 3 gives 3 % 2 = 1 and is
            // grey; both branches set a color because a recycled holder keeps its old background.
            if(position%2 >0){
                holder.itemView.setBackgroundColor(Color.parseColor("#cccccc"));
            }else{
                holder.itemView.setBackgroundColor(Color.WHITE);
            }
            // column2 goes into the number view and column1 into the title view.
            holder.statisticno.setText(product_cate_list.get(position).getcolumn2());
            holder.statistictitle.setText(product_cate_list.get(position).getcolumn1());
        }

        @Override
        public int getItemCount() {
            return product_cate_list.size();
        }

        /**
         * Looks up the two text views once per inflated row so binding does not search the tree
         * again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView statisticno, statistictitle;
            FloatingActionButton fab;
            public ViewHolder(View v) {
                super(v);

                statisticno = (TextView) v.findViewById(R.id.statisticno);
                statistictitle = (TextView) v.findViewById(R.id.statistictitle);

            }

        }
    }

    /**
     * Created on first use and set back to null in onDestroy, so a later getRequestQueue call
     * builds a new one.
     */
    private RequestQueue mRequestQueue;

    /**
     * Built from the application context so the queue does not hold on to the activity.
     */
    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        }
        return mRequestQueue;
    }

    /**
     * Cancels everything still queued or running; Volley delivers no callback for a cancelled
     * request, so no listener touches this fragment's views after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRequestQueue != null) {
            // Cancel, then stop the dispatcher threads, then drop the reference; the null check
            // skips all of this if no request was ever made.
            mRequestQueue.cancelAll(request -> true);
            mRequestQueue.stop();
            mRequestQueue = null;
        }
    }
}
