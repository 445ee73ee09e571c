/*
 * Lets the user search studies by subject text and a from/to month range, then lists the results
 * in a RecyclerView. onActivityCreated binds the views, builds the shared progress dialog, checks
 * connectivity and wires two MonthYearPickerDialog fields that write their labels through
 * updateLabel and updateLabelTo. The search button runs searchdata, which URL-encodes the subject
 * and passes the texts to Load_Attend_data; that method sends a Volley GET, turns each JSON array
 * element into a StuiesCellData and installs an EmpAttend_adapter, which also writes the result
 * count. Load_session, Load_Round and Load_LawType fill spinner id/name list pairs the same way.
 * Every request goes through one lazily created RequestQueue that onDestroy cancels and stops.
 */
package kna.smart.application.KNA.FragmentPage;

import android.annotation.SuppressLint;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import kna.smart.application.KNA.DataModel.StuiesCellData;
import kna.smart.application.Login;
import kna.smart.application.NoNetwork;
import kna.smart.application.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most view fields are bound in onActivityCreated through getActivity().findViewById, not through
 * the inflated fragment view. Any method that touches them must run after that setup.
 */
public class KNAStudies extends Fragment {
    TextView parlam;

    EditText txtsubject;
    RecyclerView recycler_Schedule;

    Button btnsearch;
    /**
     * Static, so every instance of this fragment shares one progress dialog. The Load_Attend_data
     * and getImagePath paths show it before a request and dismiss or hide it when the response is
     * handled.
     */
    public static Dialog dialog_alret;
    /**
     * Replaced with a new list on each successful parse in Load_Attend_data and handed to the
     * adapter by reference.
     */
    ArrayList<StuiesCellData> AttendList;
    EditText fromdate,todate;
    TextView personal_title;
    Spinner SessionSpinner, RoundSpinner, LawTypeSpinner;
    /**
     * The id and name lists run in parallel: index i of a name list, which is also the spinner
     * position, pairs with index i of its id list. Index 0 holds a -1 placeholder id.
     */
    ArrayList<String> session_id = new ArrayList<>();
    ArrayList<String> session_name = new ArrayList<>();
    ArrayList<String> round_id = new ArrayList<>();
    ArrayList<String> round_name = new ArrayList<>();
    ArrayList<String> lawtype_id = new ArrayList<>();
    ArrayList<String> lawtype_name = new ArrayList<>();

    TextView onekd, twokd, threekd, fourkd, other;
    TextView Satarday, friday;
    TextView empname, empnametitle, fin_name, page_title;
    EditText lawno, yearno;
    Button btnDatePicker;
    /**
     * The initial socket timeout in milliseconds, passed to DefaultRetryPolicy for every request
     * sent here.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 10000;

    String pass;

    DatePickerDialog.OnDateSetListener date;
    private int mYear, mMonth, mDay;

    Button counter;
    LinearLayout tr_Counter;
    LinearLayout  tr_header;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout and applies the font. Views are looked up later in
        // onActivityCreated, once the layout is attached to the activity.
        View view = inflater.inflate(R.layout.knastudies, container, false);

        overrideFonts(getActivity(), view);

        return view;
    }

    /**
     * Walks the view tree depth first. It recurses into each ViewGroup child and gives every
     * TextView leaf the arabic.ttf typeface; Button and EditText count here because they extend
     * TextView. Any exception, such as a missing asset, is swallowed and the remaining views keep
     * their default font.
     */
    private void overrideFonts(final Context context, final View v) {
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    overrideFonts(context, child);
                }
            } else if (v instanceof TextView ) {
                ((TextView) v).setTypeface(Typeface.createFromAsset(context.getAssets(), "font/arabic.ttf"));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loaded once here for the no-data dialog built below. The network callbacks load their
        // own copies.
        final Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");

        recycler_Schedule = (RecyclerView) getActivity().findViewById(R.id.recycler_studies);
        btnsearch = (Button) getActivity().findViewById(R.id.searchdata);
        counter = (Button) getActivity().findViewById(R.id.count);
        tr_Counter = (LinearLayout) getActivity().findViewById(R.id.tr_counter);
        tr_header = (LinearLayout) getActivity().findViewById(R.id.tr_header);
        // The counter row and the header row stay hidden until a search returns at least one row.
        tr_Counter.setVisibility(LinearLayout.GONE);
        tr_header.setVisibility(LinearLayout.GONE);

        // A vertical LinearLayoutManager must be set before an adapter is attached, or the
        // RecyclerView lays out nothing.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler_Schedule.setLayoutManager(layoutManager);


        btnsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchdata();
            }
        });

        // Non-cancelable, so back presses cannot dismiss it. Only dismiss or hide calls in the
        // request callbacks close it. The transparent window background lets the custom dialog
        // layout show without the default frame.
        dialog_alret = new Dialog(getActivity());
        dialog_alret.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_alret.setCancelable(false);
        dialog_alret.setContentView(R.layout.dialog);
        dialog_alret.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


        fromdate = (EditText) getActivity().findViewById(R.id.datefrom);
        todate = (EditText) getActivity().findViewById(R.id.dateto);
        txtsubject = (EditText) getActivity().findViewById(R.id.txtsubject);

        // Without a connection it opens NoNetwork and skips the rest of the setup, so the
        // placeholder entries and the date-field click listeners are never installed.
        ConnectionDetector cd = new ConnectionDetector(getActivity());
        Boolean isInternetPresent = cd.isConnectingToInternet();
        if (!isInternetPresent) {
            Intent intent = new Intent(getActivity(), NoNetwork.class);
            startActivity(intent);
        } else {
            // Seeds each id/name pair with a -1 id at index 0, so spinner position 0 maps to id -1
            // before any server entries are appended.
            session_id.add("-1");
            session_name.add("--- الكل ---");
            round_id.add("-1");
            round_name.add("--- الكل ---");
            lawtype_id.add("-1");
            lawtype_name.add("--- الكل ---");

            fromdate = (EditText) getActivity().findViewById(R.id.datefrom);
            todate = (EditText) getActivity().findViewById(R.id.dateto);

            personal_title = (TextView) getActivity().findViewById(R.id.personal_title);

            txtsubject = (EditText) getActivity().findViewById(R.id.txtsubject);


            // Shared by both date fields and by the listeners below. Each pick overwrites its
            // year, month and day fields.
            myCalendar = Calendar.getInstance();

            // A plain listener that copies the picked date into myCalendar and changes no field
            // text.
            date = new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(android.widget.DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                }

            };
            // Each click builds a new MonthYearPickerDialog. When tYear is above 0, the dialog is
            // preset to the last picked year and month.
            fromdate.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onClick(View v) {

                    final MonthYearPickerDialog pd = new MonthYearPickerDialog();

                    // tYear and tMonth are shared with the to-date picker, so picking a from-date
                    // month also presets the to-date dialog, and the reverse.
                    if(tYear >0) {
                        pd.setTyear(tYear);
                        pd.setTmonth(tMonth);
                    }
                    pd.setListener(new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(android.widget.DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                            // a year of 0 clears the field
                            if(year == 0){
                                fromdate.setText("");
                            }else {
                                // Stores the pick so the next dialog opens on it, then writes the
                                // label through updateLabel.
                                tYear=year;
                                tMonth=monthOfYear;
                                myCalendar.set(Calendar.YEAR, year);
                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                updateLabel(year, monthOfYear, dayOfMonth);
                            }
                        }
                    });

                    // Shown through the activity's framework FragmentManager, not the support one,
                    // because the dialog is passed to that manager.
                    pd.show(getActivity().getFragmentManager(), "MonthYearPickerDialog");

            }

            });
            // Mirrors the from-date listener: it reads and writes the same tYear, tMonth and
            // myCalendar, but writes into todate through updateLabelTo.
            todate.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onClick(View v) {
                    final MonthYearPickerDialog pd = new MonthYearPickerDialog();

                    if(tYear >0) {
                        pd.setTyear(tYear);
                        pd.setTmonth(tMonth);
                    }
                    pd.setListener(new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(android.widget.DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                            // A year of 0 from the picker clears this field as well.
                            if(year == 0){
                                todate.setText("");
                            }else {
                                tYear=year;
                                tMonth=monthOfYear;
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

            // Runs during setup, before any click. The first dialog opened is therefore preset to
            // the current year, since tYear is above 0.
            tYear = Calendar.getInstance().get(Calendar.YEAR);
            // Calendar.MONTH is 0-based, so adding 1 gives a 1-based month; for example, the
            // fourth month gives 3 + 1 = 4. Later picks overwrite it with the picker's own
            // monthOfYear.
            tMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;



            String myFormat = "yyyy-MM-dd";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

            // Builds a full-screen no-data dialog from the alertnodata layout. Its OK button
            // dismisses it.
            if (IsData == false) {

                final Dialog dialog = new Dialog(getActivity());
                LayoutInflater factory = LayoutInflater.from(getActivity());
                final View view = factory.inflate(R.layout.alertnodata, null);


                Button ok = (Button) view.findViewById(R.id.ok);
                TextView tt = (TextView) view.findViewById(R.id.tt);
                tt.setText("عفوا .. لا توجد بيانات في الوقت الحالي ");
                ok.setTypeface(type);
                tt.setTypeface(type);

                ok.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                Window window = dialog.getWindow();
                window.setGravity(Gravity.CENTER);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.setContentView(view);

            }



        }
    }

    /**
     * Zero means nothing has been picked yet. The pickers check tYear > 0 before presetting.
     */
    private int tYear = 0;
    private int tMonth = 0;


    Calendar myCalendar;




    /**
     * Clears only the from-date text. The to-date text and tYear/tMonth keep their values.
     */
    public void doNewGame() {
        fromdate.setText("");

    }


    /**
     * Reads the three inputs as typed or as written by the pickers. An empty field is sent as an
     * empty query value.
     */
    private void searchdata() {
        String FromDate = fromdate.getText().toString();
        String ToDate = todate.getText().toString();


        String Subject2 = txtsubject.getText().toString();
        // Only the subject is URL-encoded. Free text with spaces or Arabic letters must be encoded
        // before it is concatenated into the query string; the date texts are inserted as they
        // stand.
        String Subject = Uri.encode(Subject2);

        Load_Attend_data(Subject,FromDate,ToDate);

    }


    /**
     * Rebuilds the session pair from scratch. It clears both lists, then re-adds the -1
     * placeholder so index 0 still means no choice.
     */
    private void Load_session() {


        session_id.clear();
        session_name.clear();

        session_id.add("-1");
        session_name.add("--- اختر الفصل ---");

        String TokenID = Login.SharedPreferencesContain(getActivity(), "tokenid");
        String URL = "http://records.example/web/knaTestService/KNATestService.ashx?strMethodName=GetFileNetBindSessionName";


        // A GET that expects a JSON array of objects, each with SessionID and SessionName. The
        // inner map from getParams is empty, and GET requests carry no body.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            JSONArray obj;

            @Override
            public void onResponse(String response) {
                String status = "";
                try {
                    // A parse failure is swallowed, so obj keeps whatever value it already had.
                    obj = new JSONArray(response);


                } catch (JSONException e) {

                }

                Log.e("status", status);


                try {
                    // Server entries are appended after the placeholder. The nth element lands at
                    // index n + 1; for example, element 0 becomes spinner position 1.
                    for (int j = 0; j < obj.length(); j++) {
                        JSONObject Dayjosn = obj.getJSONObject(j);
                        session_id.add(Dayjosn.getString("SessionID"));
                        session_name.add(Dayjosn.getString("SessionName"));

                    }
                    // An empty array builds the alertnodata dialog for this request.
                    if (obj.length() == 0) {
                        final Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");

                        final Dialog dialog = new Dialog(getActivity());
                        LayoutInflater factory = LayoutInflater.from(getActivity());
                        final View view = factory.inflate(R.layout.alertnodata, null);


                        Button ok = (Button) view.findViewById(R.id.ok);
                        TextView tt = (TextView) view.findViewById(R.id.tt);
                        tt.setText("عغوا .. لا توجد بيانات في الوقت الحالي ");
                        ok.setTypeface(type);
                        tt.setTypeface(type);

                        ok.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                            }
                        });
                        Window window = dialog.getWindow();
                        window.setGravity(Gravity.CENTER);
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        dialog.setContentView(view);

                    }
                } catch (JSONException e) {
                }


                // Spinner Drop down elements
                ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(),
                        android.R.layout.simple_spinner_item, session_name);
                // Rebinds the adapter on every response and resets the spinner to position 0, the
                // placeholder.
                adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                SessionSpinner.setAdapter(adapter1);
                SessionSpinner.setSelection(0);
                SessionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(final AdapterView<?> adapterView, View view, final int i, long l) {

                        // Stores the spinner position, not the session id, under the "session"
                        // key.
                        Login.setSharedPreferences(getActivity(), "session", String.valueOf(i));
                        // Maps the position to its id through the parallel list and loads that
                        // session's rounds. Position 0 passes -1, the placeholder id.
                        Load_Round(Integer.parseInt(session_id.get(i)));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }



                });
            }
        }, new Response.ErrorListener() {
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

        // All requests share the fragment's single queue from getRequestQueue.
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
        // A 10000 ms initial timeout with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }


    /**
     * Clears and re-seeds the round pair on each call, so rounds from an earlier session never mix
     * with the new list.
     */
    private void Load_Round(int session) {


        round_id.clear();
        round_name.clear();

        round_id.add("-1");
        round_name.add("--- اختر دورالانعقاد ---");

        String TokenID = Login.SharedPreferencesContain(getActivity(), "tokenid");
        // The session id, which may be -1 from the placeholder, goes straight into the query
        // string.
        String URL = "http://records.example/web/knaTestService/KNATestService.ashx?strMethodName=GetFileNetRoundName&SessionID=" + session;


        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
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
                        // Round objects use the keys CodeId and Name, unlike the session objects.
                        round_id.add(Dayjosn.getString("CodeId"));
                        round_name.add(Dayjosn.getString("Name"));

                    }
                    if (obj.length() == 0) {
                        final Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");

                        final Dialog dialog = new Dialog(getActivity());
                        LayoutInflater factory = LayoutInflater.from(getActivity());
                        final View view = factory.inflate(R.layout.alertnodata, null);


                        Button ok = (Button) view.findViewById(R.id.ok);
                        TextView tt = (TextView) view.findViewById(R.id.tt);
                        tt.setText("عغوا .. لا توجد بيانات في الوقت الحالي ");
                        ok.setTypeface(type);
                        tt.setTypeface(type);

                        ok.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                            }
                        });
                        Window window = dialog.getWindow();
                        window.setGravity(Gravity.CENTER);
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        dialog.setContentView(view);

                    }
                } catch (JSONException e) {
                }


                // Spinner Drop down elements
                ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(),
                        android.R.layout.simple_spinner_item, round_name);
                adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                RoundSpinner.setAdapter(adapter1);
                RoundSpinner.setSelection(0);
                // As with sessions, the rebuilt adapter starts at position 0.
                RoundSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(final AdapterView<?> adapterView, View view, final int i, long l) {
                        // Saves the position index under "round". No further request is chained
                        // from here.
                        Login.setSharedPreferences(getActivity(), "round", String.valueOf(i));


                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }
        }, new Response.ErrorListener() {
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
        requestQueue.add(stringRequest);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * The lawtype lists are not cleared here. New entries are appended to them as they stand, and
     * the -1 entry seeded in onActivityCreated stays at index 0.
     */
    private void Load_LawType(int SessionID) {


        // Sends RoundID=-1 as a fixed value with the given SessionID.
        String URL = "http://records.example/web/knaTestService/KNATestService.ashx?strMethodName=GetFileNetBindCommittee&SessionID=" + SessionID + "&RoundID=-1";


        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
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
                        // Committee objects use the keys CommitteID and CommitteName.
                        lawtype_id.add(Dayjosn.getString("CommitteID"));
                        lawtype_name.add(Dayjosn.getString("CommitteName"));

                    }
                    if (obj.length() == 0) {
                        final Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");

                        final Dialog dialog = new Dialog(getActivity());
                        LayoutInflater factory = LayoutInflater.from(getActivity());
                        final View view = factory.inflate(R.layout.alertnodata, null);


                        Button ok = (Button) view.findViewById(R.id.ok);
                        TextView tt = (TextView) view.findViewById(R.id.tt);
                        tt.setText("عغوا .. لا توجد بيانات في الوقت الحالي ");
                        ok.setTypeface(type);
                        tt.setTypeface(type);

                        ok.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                            }
                        });
                        Window window = dialog.getWindow();
                        window.setGravity(Gravity.CENTER);
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        dialog.setContentView(view);

                    }
                } catch (JSONException e) {
                }

                // Spinner Drop down elements
                ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(),
                        android.R.layout.simple_spinner_item, lawtype_name);
                adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                LawTypeSpinner.setAdapter(adapter1);
                LawTypeSpinner.setSelection(0);
                LawTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(final AdapterView<?> adapterView, View view, final int i, long l) {
                        // Saves the position index under the "lowtype" key.
                        Login.setSharedPreferences(getActivity(), "lowtype", String.valueOf(i));


                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }
        }, new Response.ErrorListener() {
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
        requestQueue.add(stringRequest);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Builds the label by plain string joining, with no zero padding; year Y, month 3 and day 5
     * give "Y-3-5". The month is written exactly as the picker passed it.
     */
    private void updateLabel(int Year, int Month, int Day) {


        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        int Lastdate = myCalendar.getTime().getYear();
        fromdate.setText(Year + "-" + Month + "-" + Day);
    }
    /**
     * Same joining as updateLabel, written into the to-date field.
     */
    private void updateLabelTo(int Year, int Month, int Day) {


        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        todate.setText(Year + "-" + Month + "-" + Day);
    }
    /**
     * Asks the service for the stored file path of one document. It then opens KNAPreviewTiff or
     * KNAPreviewPDF with that path under the "path" extra.
     */
    private void getImagePath(String ObjectID) {
        dialog_alret.show();

        // Installs a new CookieManager as the JVM-wide default CookieHandler on each call. Any
        // earlier default handler and its cookies are replaced.
        CookieManager cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);
        String passTT = Login.SharedPreferencesContain(getActivity(), "Tpassword");
        String TuserName = Login.SharedPreferencesContain(getActivity(), "TuserName");

        String pass = Uri.encode(passTT);


        // ObjectID is concatenated unencoded, so it must already be a valid query value.
        String URL = "http://records.example/web/knaTestService/KNATestService.ashx?strMethodName=GetFileNetImagePass&DocID=" + ObjectID;


        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            JSONObject obj = null;

            @Override
            public void onResponse(String response) {
                String status = "";


                // The raw response body is used as the path itself, with no JSON parsing.
                String PathPdf = response;


                // the response is a file path; open the matching previewer by extension
                try {
                    // The match is case-sensitive, so only upper-case ".TIF" and ".PDF" are found.
                    // If both appear, the TIFF branch wins because it is tested first.
                    int index = PathPdf.indexOf(".TIF");
                    int index2 = PathPdf.indexOf(".PDF");

                    if (index != -1) {
                        Intent in = new Intent(getActivity(), KNAPreviewTiff.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("path", PathPdf);
                        in.putExtras(bundle);
                        startActivity(in);
                        dialog_alret.hide();

                    } else if (index2 != -1) {
                        // Reached only when no ".TIF" is present. If neither extension appears, no
                        // activity starts.
                        Intent in = new Intent(getActivity(), KNAPreviewPDF.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("path", PathPdf);
                        in.putExtras(bundle);
                        startActivity(in);
                        dialog_alret.hide();
                    }

                } catch (Exception e) {

                }
                Log.e("status", status);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // On a network error the progress dialog is dismissed, and two toasts show the
                // error text and a generic message.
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

        requestQueue.add(stringRequest);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Read once in onActivityCreated. Nothing in this class sets it to true.
     */
    boolean IsData = false;

    //Search Method
    private void Load_Attend_data(String StudyTitle,String StudyDateFrom ,String StudyDateTo) {
        // Shown before queueing. Every exit of the response handler below dismisses it, as does
        // the error listener.
        dialog_alret.show();


        // The subject arrives already encoded by searchdata. The dates are inserted as given, so
        // "Y-3-5" goes out as StudyDateFrom=Y-3-5.
        String URL = "http://records.example/web/knaTestService/KNATestService.ashx?strMethodName=GetFileNetStudies&StudyTitle="+StudyTitle+"&StudyDateFrom="+StudyDateFrom+"&StudyDateTo="+StudyDateTo;


        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            JSONArray obj;

            @Override
            public void onResponse(String response) {
                String status = "";

                try {
                    // A body that is not a JSON array dismisses the progress dialog and returns
                    // early, leaving the list and adapter unchanged.
                    obj = new JSONArray(response);

                } catch (JSONException e) {
                    dialog_alret.dismiss();
                    return;
                }

                Log.e("status", status);


                try {


                    // A fresh list is built before parsing, so the adapter never shows rows from a
                    // previous search.
                    AttendList = new ArrayList<StuiesCellData>();

                    for (int j = 0; j < obj.length(); j++) {
                        JSONObject Dayjosn = obj.getJSONObject(j);

                        // StuiesCellData reads its own fields from each JSON object.
                        StuiesCellData location_class = new StuiesCellData(Dayjosn);
                        AttendList.add(location_class);

                    }
                    // Dismissed before either branch, so the no-data dialog never stacks on the
                    // progress dialog.
                    dialog_alret.dismiss();
                    // Zero rows show the no-data dialog and hide the counter and header. One or
                    // more rows reveal them.
                    if (obj.length() == 0) {
                        final Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");

                        final Dialog dialog = new Dialog(getActivity());
                        LayoutInflater factory = LayoutInflater.from(getActivity());
                        final View view = factory.inflate(R.layout.alertnodata, null);


                        Button ok = (Button) view.findViewById(R.id.ok);
                        TextView tt = (TextView) view.findViewById(R.id.tt);
                        tt.setText("عفوا .. لا توجد بيانات في الوقت الحالي ");
                        ok.setTypeface(type);
                        tt.setTypeface(type);

                        ok.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        Window window = dialog.getWindow();
                        window.setGravity(Gravity.CENTER);
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        dialog.setContentView(view);
                        // Hides the rows that a previous non-empty search may have made visible.
                        tr_Counter.setVisibility(LinearLayout.GONE);
                        tr_header.setVisibility(LinearLayout.GONE);
                        dialog.show();

                    } else {
                        tr_Counter.setVisibility(LinearLayout.VISIBLE);
                        tr_header.setVisibility(LinearLayout.VISIBLE);

                    }
                } catch (JSONException e) {
                    // A bad element ends the loop early. AttendList then holds the elements parsed
                    // before it, and setdata still binds them.
                    tr_Counter.setVisibility(LinearLayout.GONE);
                    tr_header.setVisibility(LinearLayout.GONE);
                    dialog_alret.dismiss();
                }
                // Runs after both the success path and the element-error path. It replaces the
                // RecyclerView adapter with one over the current AttendList.
                setdata();
            }

            // Creating the adapter also writes the row count into the counter button. Any
            // exception here only dismisses the progress dialog.
            public void setdata() {
                try {
                    EmpAttend_adapter location_adapter = new EmpAttend_adapter(getActivity(), AttendList);
                    Log.e("eroor1","tag");
                    recycler_Schedule.setAdapter(location_adapter);


                } catch (Exception e) {
                    dialog_alret.dismiss();
                }
            }


        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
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
        // Creating RequestQueue.
        RequestQueue requestQueue = getRequestQueue();

        // Adding the StringRequest object into requestQueue.
        requestQueue.add(stringRequest);
        // Same 10000 ms timeout and default retry settings as the other requests.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }


    //Adapter

    private class EmpAttend_adapter extends RecyclerView.Adapter<EmpAttend_adapter.ViewHolder> {
        /**
         * The adapter that binds StuiesCellData rows. It holds the list by reference and reads the
         * title and document date for each row.
         */
        Context context;
        ArrayList<StuiesCellData> product_cate_list;
        ArrayList<String> ShortNames;
        ArrayList<String> StartTimes;
        ArrayList<String> Rooms;
        View view1;
        ViewHolder viewHolder1;


        public EmpAttend_adapter(Context context1, ArrayList<StuiesCellData> product_cate_lis) {

            context = context1;
            product_cate_list = product_cate_lis;
            // Writes the list size into the counter button as soon as the adapter is built; for
            // example, 12 rows show "12".
            counter.setText(""+product_cate_list.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, since the RecyclerView attaches the row itself.
            view1 = LayoutInflater.from(context).inflate(R.layout.studiescell, parent, false);
            viewHolder1 = new ViewHolder(view1);


            return viewHolder1;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // Loads the font from assets again for every bound row.
            Typeface type = Typeface.createFromAsset(context.getAssets(), "font/arabic.ttf");


            holder.studiestitle.setTypeface(type);
            holder.studiesdate.setTypeface(type);

            // Alternates row shading: odd positions get #cccccc and even ones white. Position 3
            // gives 3 % 2 = 1, which is above 0, so grey; position 4 gives 0, so white. Both
            // branches set a colour, so a recycled view never keeps its old shade.
            if ((position % 2) > 0) {
                holder.itemView.setBackgroundColor(Color.parseColor("#cccccc"));
            } else {
                holder.itemView.setBackgroundColor(Color.WHITE);
            }

            // Position is within the list, since getItemCount returns the same list's size.
            holder.studiestitle.setText(product_cate_list.get(position).getStudyTitle());
            holder.studiesdate.setText(product_cate_list.get(position).getDocumentDate());
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView studiestitle;
            public TextView studiesdate;

            FloatingActionButton fab;
            /**
             * Caches the two text views once per row view so that onBindViewHolder avoids repeated
             * lookups.
             */
            public ViewHolder(View v) {
                super(v);

                studiestitle = (TextView) v.findViewById(R.id.studiestitle);
                studiesdate = (TextView) v.findViewById(R.id.studiesdate);

            }
        }

        @Override
        public int getItemCount() {
            // Tracks the shared list's current size.
            return product_cate_list.size();
        }
    }

    /**
     * Null until first use and again after onDestroy.
     */
    private RequestQueue mRequestQueue;

    /**
     * Creates the queue lazily from the application context, not the activity, so the queue does
     * not hold the activity. Later calls reuse the same queue.
     */
    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        }
        return mRequestQueue;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRequestQueue != null) {
            // The filter matches every request, so all pending requests are cancelled and their
            // listeners are not called. Stopping the queue and nulling the field means a later
            // getRequestQueue call builds a new queue.
            mRequestQueue.cancelAll(request -> true);
            mRequestQueue.stop();
            mRequestQueue = null;
        }
    }
}
