/*
 * Runs a search screen for records: three searchable dropdowns (sessions, rounds of the chosen
 * session, members), two month-year date fields and a search button, with results shown in a
 * RecyclerView plus a row count. Each dropdown is backed by a pair of parallel id and name lists
 * whose index 0 is a placeholder with id "-1"; the chosen position is saved in shared preferences
 * and turned back into an id when searching. onActivityCreated wires the views and starts loading
 * sessions and members; choosing a session reloads rounds and members; searching reads the saved
 * positions and dates and requests the result list. Every request goes through one lazily created
 * Volley queue that onDestroy cancels and stops; other helpers fill a text panel, open a document
 * viewer and navigate to a related fragment.
 */
package kna.smart.application.KNA.FragmentPage;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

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
import kna.smart.application.KNA.DataModel.ImmunityCellData;
import kna.smart.application.Login;
import kna.smart.application.NoNetwork;
import kna.smart.application.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every view is looked up through getActivity().findViewById rather than on the inflated view, so
 * each id used here must be unique within the host activity's whole view tree.
 */
public class KNAImmunity extends Fragment {

    String pass;
    TextView Headerlaw,BodyLaw;
    LinearLayout lawpnl;
    EditText fromdate,todate,txtsubject;
    /**
     * Holds the last date chosen in either date field; both pickers write into this one instance.
     */
    Calendar myCalendar ;
    /**
     * Row that holds the result count; it stays hidden until a search returns at least one row.
     */
    LinearLayout tr_Counter;
    Button btnDatePicker;
    /**
     * Non-cancelable wait dialog shown during the result and document requests. Being static, one
     * instance is shared by every KNAImmunity, and each onActivityCreated replaces it.
     */
    public static Dialog dialog_alret;
    /**
     * Listener that copies a picked year, month and day into myCalendar without touching any text
     * field.
     */
    DatePickerDialog.OnDateSetListener date;
    /**
     * Initial socket timeout of 10000 ms (10 seconds) for each attempt, passed to every
     * DefaultRetryPolicy below.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 10000;
    TextView empname, empnametitle, fin_name;
    RecyclerView recycler_Schedule;
    /**
     * Shows the number of result rows; the adapter constructor writes it each time a new result
     * list is bound.
     */
    Button counter;
    /**
     * LawTypeSpinner is filled from the lawtype lists, which Load_LawType loads from member rows
     * (MEMBERID and MemberName).
     */
    SearchableSpinner SessionSpinner, RoundSpinner, LawTypeSpinner;
    /**
     * session_id and session_name are parallel: index i of one matches index i of the other and
     * position i of SessionSpinner. Index 0 is always the placeholder whose id is "-1".
     */
    ArrayList<String> session_id = new ArrayList<>();
    ArrayList<String> session_name = new ArrayList<>();

    /**
     * Same parallel layout as the session lists, for RoundSpinner; rebuilt by Load_Round whenever
     * a real session is chosen.
     */
    ArrayList<String> round_id = new ArrayList<>();
    ArrayList<String> round_name = new ArrayList<>();
    /**
     * Same parallel layout for LawTypeSpinner; rebuilt inside Load_LawType's response handler.
     */
    ArrayList<String> lawtype_id = new ArrayList<>();
    ArrayList<String> lawtype_name = new ArrayList<>();
    Button btnsearch;
    // Headers:
    TextView onekd,twokd,threekd,fourkd,Satarday,friday,other,page_title;
    /**
     * Rows from the latest search response; replaced by a new list on every response and handed to
     * a new adapter.
     */
    ArrayList<ImmunityCellData> AttendList;
    /**
     * Read once in onActivityCreated; while false, the no-data dialog is built there.
     */
    boolean IsData=false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.knaimmunity, container, false);
        // Applies the custom font to every text view present when the fragment is created. Rows
        // added to the list later get the font in onBindViewHolder instead.
        overrideFonts(getActivity(), view);
        return view;
    }
    /**
     * Walks the view tree depth-first and sets the font on each TextView leaf. Button and EditText
     * are TextView subclasses, so they get the font too.
     */
    private void overrideFonts(final Context context, final View v) {
        try {
            // Containers are checked first so their children are reached; a ViewGroup is never
            // itself a TextView, so the branches cannot overlap.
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
        // Runs after onCreateView, so the inflated layout is already part of the activity and the
        // activity-level findViewById calls below can find it.
        super.onActivityCreated(savedInstanceState);
        // Loaded once here for the no-data dialog built near the end of this method.
        Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
        recycler_Schedule = (RecyclerView) getActivity().findViewById(R.id.recycler_comitte);
        SessionSpinner = (SearchableSpinner) getActivity().findViewById(R.id.spinner_session);
        RoundSpinner = (SearchableSpinner) getActivity().findViewById(R.id.spinner_round);
        LawTypeSpinner = (SearchableSpinner) getActivity().findViewById(R.id.spinner_member);
        btnsearch = (Button) getActivity().findViewById(R.id.searchdata);
        counter = (Button) getActivity().findViewById(R.id.count);
        tr_Counter = (LinearLayout) getActivity().findViewById(R.id.tr_counter);
        // Hidden until Load_Attend_data receives a non-empty result.
        tr_Counter.setVisibility(View.GONE);

        // Titles shown at the top of each spinner's search popup.
        SessionSpinner.setTitle("اختر الفصل التشريعي");
        RoundSpinner.setTitle("اختر دور الانعقاد");
        LawTypeSpinner.setTitle("اختر العضو");
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Lays result rows out in a single vertical list.
        recycler_Schedule.setLayoutManager(layoutManager);
        lawpnl = (LinearLayout) getActivity().findViewById(R.id.lawpnl);
        Headerlaw = (TextView) getActivity().findViewById(R.id.headerlaw);
        BodyLaw = (TextView) getActivity().findViewById(R.id.bodylaw);
        // The panel is hidden at start and again before each search; only Load_Laws makes it
        // visible.
        lawpnl.setVisibility(View.GONE);
        Button morelaw = (Button) getActivity().findViewById(R.id.morelaw);
        // Opens KNALawDostor in place of this fragment.
        morelaw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment = new KNALawDostor();
                Bundle bundle = new Bundle();
                // Tells KNALawDostor which screen opened it, as the string "ImmunityDelete".
                bundle.putString("ScreenName", "ImmunityDelete");
                fragment.setArguments(bundle);
                FragmentManager manager = KNAImmunity.this.getFragmentManager();
                FragmentTransaction fragmentTransaction = manager.beginTransaction();
                // Swaps the container's content for the new fragment.
                fragmentTransaction.replace(R.id.nav_fragment, fragment);
                // Back-stack entry so the Back key returns to this fragment with its view rebuilt.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });

        btnsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the stored selections and dates and starts the result request; see
                // searchdata.
                searchdata();
            }
        });

        // Dialog
        dialog_alret = new Dialog(getActivity());
        // No title bar, so the dialog shows only its own layout.
        dialog_alret.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the user cannot close it with Back; only the request callbacks
        // dismiss or hide it.
        dialog_alret.setCancelable(false);
        dialog_alret.setContentView(R.layout.dialog);
        // Transparent window background, so only the content of the dialog layout is visible.
        dialog_alret.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // The network check gates all the remaining setup.
        ConnectionDetector cd = new ConnectionDetector(getActivity());
        Boolean isInternetPresent = cd.isConnectingToInternet();
        if (!isInternetPresent) {
            // Offline path: opens NoNetwork and skips everything below, so the lists stay empty
            // and fromdate stays null; searchdata returns early on that null.
            Intent intent = new Intent(getActivity(), NoNetwork.class);
            startActivity(intent);
        } else {
            // Placeholders go in first so each spinner has position 0 before any response arrives.
            // Load_session clears and re-adds its own placeholder, but the round list is bound to
            // an adapter a few lines below with just this entry.
            session_id.add("-1");
            session_name.add("--- الكل ---");
            round_id.add("-1");
            round_name.add("--- الكل ---");
            lawtype_id.add("-1");
            lawtype_name.add("--- الكل ---");
            // Asynchronous; SessionSpinner gets its adapter and listener only when the response
            // arrives.
            Load_session();
            // Loads the member list for the fixed session id 98 before any session is chosen;
            // picking a session in SessionSpinner reloads it for that session.
            Load_LawType(98);

            // Binds RoundSpinner to round_name, which holds only the placeholder until Load_Round
            // runs for a chosen session.
            ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, round_name);
            adapter2.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
            RoundSpinner.setAdapter(adapter2);
            RoundSpinner.setSelection(0);
            // Resets the stored round and member positions to 0. A position saved on an earlier
            // visit could otherwise point past the end of the freshly rebuilt lists when
            // searchdata indexes them.
            Login.setSharedPreferences(getActivity(), "round", "0");
            Login.setSharedPreferences(getActivity(), "lowtype", "0");

            fromdate = (EditText) getActivity().findViewById(R.id.datefrom);
            todate = (EditText) getActivity().findViewById(R.id.dateto);
            txtsubject = (EditText) getActivity().findViewById(R.id.txtsubject);
            //Set From DataPicker
            myCalendar = Calendar.getInstance();

            // Plain day picker listener: it only updates myCalendar.
            date = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                }
            };

            // Opens a month-year picker for the start field.
            fromdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MonthYearPickerDialog pd = new MonthYearPickerDialog();
                    // Seeds the picker with the last chosen year and month. tYear is set to the
                    // current year at the end of this method, before any click can happen, so
                    // after setup this branch always runs.
                    if (tYear > 0) {
                        pd.setTyear(tYear);
                        pd.setTmonth(tMonth);
                    }
                    pd.setListener(new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                            // A year of 0 from the picker means clear: the start field is emptied
                            // and tYear/tMonth keep their previous values.
                            if (year == 0){
                                fromdate.setText("");

                            } else {
                                // tYear and tMonth are shared with the end-date picker, so picking
                                // a start month also seeds the next end-date dialog.
                                tYear = year;
                                tMonth = monthOfYear;
                                myCalendar.set(Calendar.YEAR, year);
                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                                // Writes the label from the picker's values, not from myCalendar.
                                updateLabel(year, monthOfYear, dayOfMonth);
                            }
                        }
                    });
                    // Shown through the activity's framework fragment manager, not the support
                    // manager used for navigation.
                    pd.show(getActivity().getFragmentManager(), "MonthYearPickerDialog");


                }
            });


            // Mirror of the start-field handler for the end field, sharing tYear, tMonth and
            // myCalendar.
            todate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MonthYearPickerDialog pd = new MonthYearPickerDialog();
                    if (tYear > 0) {
                        pd.setTyear(tYear);
                        pd.setTmonth(tMonth);
                    }
                    pd.setListener(new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                            // A year of 0 clears the end field and leaves the shared seed values
                            // untouched.
                            if (year == 0){
                                todate.setText("");

                            } else {
                                tYear = year;
                                tMonth = monthOfYear;
                                myCalendar.set(Calendar.YEAR, year);
                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                                // Writes the end label straight from the picker's values.
                                updateLabelTo(year, monthOfYear, dayOfMonth);
                            }
                        }
                    });
                    pd.show(getActivity().getFragmentManager(), "MonthYearPickerDialog");
                }
            });
            // Seeds the pickers with today's year and month. Calendar.MONTH counts from 0, so
            // adding 1 makes it count from 1: in March, get(Calendar.MONTH) is 2 and tMonth
            // becomes 3.
            tYear = Calendar.getInstance().get(Calendar.YEAR);
            tMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
            String myFormat = "yyyy-MM-dd";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
            // Builds the no-data dialog: same alert layout and font as the other no-data dialogs,
            // a full-screen centered window, and an ok button that dismisses it.
            if (!IsData){
                final Dialog dialog = new Dialog(getActivity());

                LayoutInflater inflater = LayoutInflater.from(getActivity());
                View view = inflater.inflate(R.layout.alertnodata, null);
                Button ok = (Button) view.findViewById(R.id.ok);
                TextView tt = (TextView) view.findViewById(R.id.tt);
                tt.setText("عفوا .. لا توجد بيانات في الوقت الحالي ");
                ok.setTypeface(type);
                tt.setTypeface(type);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                Window window = dialog.getWindow();
                window.setGravity(Gravity.CENTER);
                // The window fills the screen; the layout's own content sets what is visible
                // inside it.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.setContentView(view);
            }


        }
    }

    /**
     * Clears only the start field; the end field, tYear and tMonth keep their values.
     */
    public void doNewGame() {
        fromdate.setText("");
    }


    /**
     * Fetches the text entries for the given screen name and shows the first one in the panel:
     * TermId in the header and TermDetails in the body, then makes the panel visible.
     */
    private void Load_Laws(final String ScreenName)
    {
        Login.SharedPreferencesContain(getActivity(),"tokenid");
        // ScreenName is appended as a query parameter of a GET request.
        String URL = "http://search.assembly.example/web/TestService/TestService.ashx?strMethodName=GetFileNetRegulationsTerms&ScreenName=" + ScreenName;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    JSONArray obj;
                    JSONObject lawjson;

                    @Override
                    public void onResponse(String response) {
                        String status = "";
                        try {
                            // If parsing fails, obj keeps whatever it held before: null on the
                            // first response.
                            obj = new JSONArray(response);
                        } catch (JSONException e) {
                        }
                        Log.e("status", status);

                        try {

                            // Reads element 0. On an empty array getJSONObject throws
                            // JSONException, which the catch below absorbs, so the panel stays as
                            // it was.
                            lawjson = obj.getJSONObject(0);
                            Headerlaw.setText(lawjson.getString("TermId"));
                            BodyLaw.setText(lawjson.getString("TermDetails"));
                            lawpnl.setVisibility(View.VISIBLE);
                            if (obj.length() == 0) {
                                final Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                                final Dialog dialog = new Dialog(getActivity());

                                LayoutInflater inflater = LayoutInflater.from(getActivity());
                                View view = inflater.inflate(R.layout.alertnodata, null);
                                Button ok = (Button) view.findViewById(R.id.ok);
                                TextView tt = (TextView) view.findViewById(R.id.tt);
                                tt.setText("عغوا .. لا توجد بيانات في الوقت الحالي ");
                                ok.setTypeface(type);
                                tt.setTypeface(type);
                                ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {


                                    }
                                });
                                Window window = dialog.getWindow();
                                window.setGravity(Gravity.CENTER);
                                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                dialog.setContentView(view);

                            }
                        } catch (JSONException e1) {

                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Two long toasts: the Volley error text, then a generic message.
                        Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_LONG).show();
                        Toast.makeText(getActivity(), "error", Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            // No body parameters; everything the service needs travels in the query string.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };


        // Shared queue, created on first use and torn down in onDestroy.
        RequestQueue requestQueue = getRequestQueue();

        requestQueue.add(stringRequest);

        // Timeout per attempt of 10 s, with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));



    }

    /**
     * Turns the stored spinner positions back into ids and starts the result request, unless no
     * session is chosen.
     */
    private void searchdata(){
        // fromdate is assigned only on the online path of onActivityCreated; when it is null,
        // setup never ran and the id lists hold only what was added before.
        if (fromdate == null) {
            return;
        }
        // Session
        String sp = Login.SharedPreferencesContain(getActivity(), "session");
        // The stored value is a position, so it indexes session_id directly: a stored "2" selects
        // session_id.get(2), which is the second row the service returned, since index 0 is the
        // placeholder.
        String session=session_id.get(Integer.parseInt(sp));
        // Position 0 is the placeholder, so a session is required: the user sees a prompt dialog
        // and no request is sent.
        if (Integer.parseInt(sp) == 0 ){

            final Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
            final Dialog dialog = new Dialog(getActivity());

            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View view = inflater.inflate(R.layout.alertnodata, null);
            Button ok = (Button) view.findViewById(R.id.ok);
            TextView tt = (TextView) view.findViewById(R.id.tt);
            tt.setText("عغوا ..من فضلك اختر الفصل التشريعي ");
            ok.setTypeface(type);
            tt.setTypeface(type);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.setContentView(view);
            // Unlike the no-data dialogs built in the load methods, this one is shown straight
            // away.
            dialog.show();

        }else {

            // Round and member may stay at position 0; the placeholder id "-1" is then sent as the
            // filter value.
            String spround = Login.SharedPreferencesContain(getActivity(), "round");
            String round = round_id.get(Integer.parseInt(spround));

            String splawtype = Login.SharedPreferencesContain(getActivity(), "lowtype");

            String lawtype = lawtype_id.get(Integer.parseInt(splawtype));

            // Dates are sent as they appear in the fields: the unpadded year-month-day label from
            // updateLabel, or an empty string after clearing.
            String FromDate=fromdate.getText().toString();
            String ToDate=todate.getText().toString();
            // Hides the text panel so only the new results are shown.
            lawpnl.setVisibility(View.GONE);
            // Member id goes into the CommitteID parameter, the round id into RoundID.
            Load_Attend_data(session, lawtype, round,FromDate,ToDate);

        }
    }

    /**
     * Rebuilds the session lists with the placeholder at index 0, then asynchronously appends rows
     * from the service and rebinds SessionSpinner.
     */
    private void Load_session()
    {
        session_id.clear();
        session_name.clear();
        session_id.add("-1");
        session_name.add("--- الكل ---");
        // Resets the stored session position so a stale index cannot outlive the rebuilt list.
        Login.setSharedPreferences(getActivity(), "session", "0");
        Login.SharedPreferencesContain(getActivity(),"tokenid");
        String URL = "http://search.assembly.example/web/TestService/TestService.ashx?strMethodName=GetFileNetBindSessionNameSpecial&DocumentType=1" ;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    JSONArray obj;

                    @Override
                    public void onResponse(String response) {
                        String status = "";
                        try {
                            // A malformed body becomes an empty array, so the loop is skipped and
                            // the spinner is still bound with just the placeholder.
                            obj = new JSONArray(response);
                        } catch (JSONException e) {
                            obj = new JSONArray();
                        }
                        Log.e("status", status);

                        try {
                            JSONObject DirectoryJosn;
                            // Rows are appended after the placeholder, so service row i ends up at
                            // list index i + 1, matching spinner position i + 1.
                            for (int i = 0; i < obj.length(); i++) {
                                DirectoryJosn = obj.getJSONObject(i);
                                // Each row must have SessionID and SessionName; a missing key
                                // throws and stops the loop, keeping the rows added so far.
                                session_id.add(DirectoryJosn.getString("SessionID"));
                                session_name.add(DirectoryJosn.getString("SessionName"));
                            }
                            // An empty array builds the no-data dialog with the alert layout and
                            // font.
                            if (obj.length() == 0) {
                                final Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                                final Dialog dialog = new Dialog(getActivity());

                                LayoutInflater inflater = LayoutInflater.from(getActivity());
                                View view = inflater.inflate(R.layout.alertnodata, null);
                                Button ok = (Button) view.findViewById(R.id.ok);
                                TextView tt = (TextView) view.findViewById(R.id.tt);
                                tt.setText("عغوا .. لا توجد بيانات في الوقت الحالي ");
                                ok.setTypeface(type);
                                tt.setTypeface(type);
                                ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {


                                    }
                                });
                                Window window = dialog.getWindow();
                                window.setGravity(Gravity.CENTER);
                                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                dialog.setContentView(view);

                            }
                        } catch (JSONException e1) {

                        }

                        // The adapter is built only after all rows are in, so the spinner shows
                        // the full list at once.
                        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, session_name);
                        adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                        SessionSpinner.setAdapter(adapter1);
                        // Starts on the placeholder; the user must pick a real session before
                        // searchdata will search.
                        SessionSpinner.setSelection(0);

                        SessionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(AdapterView<?> container, View view, int position, long id) {
                                // Stores the position as a string; searchdata parses it and
                                // indexes session_id with it.
                                Login.setSharedPreferences(getActivity(), "session", "" + position);
                                // Rounds are reloaded only for a real session. At position 0,
                                // RoundSpinner keeps the list it had.
                                if (position != 0)
                                    Load_Round(Integer.parseInt(session_id.get(position)));
                                // Members are reloaded for every selection. At position 0 the id
                                // is "-1", so Load_LawType receives -1.
                                Load_LawType(Integer.parseInt(session_id.get(position)));
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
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
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };


        RequestQueue requestQueue = getRequestQueue();

        requestQueue.add(stringRequest);

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));



    }//////Load Session
    /**
     * Clears the round lists and resets the stored round position at once, before the request, so
     * RoundSpinner's existing adapter loses its old entries straight away.
     */
    private void Load_Round(int session)
    {
        round_id.clear();
        round_name.clear();
        round_id.add("-1");
        round_name.add("--- الكل ---");
        Login.setSharedPreferences(getActivity(), "round", "0");
        Login.SharedPreferencesContain(getActivity(),"tokenid");
        // The session id is sent as the SessionID query parameter.
        String URL = "http://search.assembly.example/web/TestService/TestService.ashx?strMethodName=GetFileNetRoundName&SessionID=" + session;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    JSONArray obj;

                    @Override
                    public void onResponse(String response) {
                        String status = "";
                        try {
                            // A malformed body falls back to an empty array, leaving only the
                            // placeholder.
                            obj = new JSONArray(response);
                        } catch (JSONException e) {
                            obj = new JSONArray();
                        }
                        Log.e("status", status);

                        try {
                            JSONObject DirectoryJosn;
                            for (int i = 0; i < obj.length(); i++) {
                                DirectoryJosn = obj.getJSONObject(i);
                                // Row keys are CodeId for the id and Name for the label; index i +
                                // 1 holds service row i.
                                round_id.add(DirectoryJosn.getString("CodeId"));
                                round_name.add(DirectoryJosn.getString("Name"));

                            }
                            if (obj.length() == 0) {
                                final Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                                final Dialog dialog = new Dialog(getActivity());

                                LayoutInflater inflater = LayoutInflater.from(getActivity());
                                View view = inflater.inflate(R.layout.alertnodata, null);
                                Button ok = (Button) view.findViewById(R.id.ok);
                                TextView tt = (TextView) view.findViewById(R.id.tt);
                                tt.setText("عغوا .. لا توجد بيانات في الوقت الحالي ");
                                ok.setTypeface(type);
                                tt.setTypeface(type);
                                ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {


                                    }
                                });
                                Window window = dialog.getWindow();
                                window.setGravity(Gravity.CENTER);
                                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                dialog.setContentView(view);

                            }
                        } catch (JSONException e1) {

                        }
                        // A new adapter replaces the one set in onActivityCreated or by an earlier
                        // call.
                        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, round_name);
                        adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                        RoundSpinner.setAdapter(adapter1);
                        RoundSpinner.setSelection(0);

                        RoundSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(AdapterView<?> container, View view, int position, long id) {

                                // Stored under "round" and read back by searchdata.
                                Login.setSharedPreferences(getActivity(), "round", "" + position);

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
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
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };


        RequestQueue requestQueue = getRequestQueue();

        requestQueue.add(stringRequest);

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));



    } ////Load Round


    /**
     * Loads the member list for a session id, which may be -1 when the session placeholder is
     * chosen or 98 from the first call in onActivityCreated.
     */
    private void Load_LawType(int SessionID)
    {
        // The session id goes into the SessionID query parameter.
        String URL = "http://search.assembly.example/web/TestService/TestService.ashx?strMethodName=BindListMembersName&SessionID=" + SessionID;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    JSONArray obj;

                    @Override
                    public void onResponse(String response) {
                        // Unlike Load_Round, the lists are cleared only when the response arrives,
                        // so the spinner keeps its old entries until then.
                        lawtype_id.clear();
                        lawtype_name.clear();
                        lawtype_id.add("-1");
                        lawtype_name.add("--- الكل ---");
                        String status = "";
                        try {
                            obj = new JSONArray(response);
                        } catch (JSONException e) {
                            // A malformed body leaves just the placeholder.
                            obj = new JSONArray();
                        }
                        Log.e("status", status);

                        try {
                            JSONObject DirectoryJosn;
                            for (int i = 0; i < obj.length(); i++) {
                                DirectoryJosn = obj.getJSONObject(i);
                                // Row keys are MEMBERID and MemberName; index i + 1 holds service
                                // row i.
                                lawtype_id.add(DirectoryJosn.getString("MEMBERID"));
                                lawtype_name.add(DirectoryJosn.getString("MemberName"));

                            }
                            if (obj.length() == 0) {
                                final Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                                final Dialog dialog = new Dialog(getActivity());

                                LayoutInflater inflater = LayoutInflater.from(getActivity());
                                View view = inflater.inflate(R.layout.alertnodata, null);
                                Button ok = (Button) view.findViewById(R.id.ok);
                                TextView tt = (TextView) view.findViewById(R.id.tt);
                                tt.setText("عغوا .. لا توجد بيانات في الوقت الحالي ");
                                ok.setTypeface(type);
                                tt.setTypeface(type);
                                ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {


                                    }
                                });
                                Window window = dialog.getWindow();
                                window.setGravity(Gravity.CENTER);
                                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                dialog.setContentView(view);

                            }
                        } catch (JSONException e1) {

                        }
                        // Rebinds the spinner to the rebuilt list on every response, empty results
                        // included.
                        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, lawtype_name);
                        adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                        LawTypeSpinner.setAdapter(adapter1);
                        LawTypeSpinner.setSelection(0);

                        LawTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(AdapterView<?> container, View view, int position, long id) {

                                // Stored under "lowtype"; searchdata reads the same key to pick
                                // the member id.
                                Login.setSharedPreferences(getActivity(), "lowtype", "" + position);

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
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
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };


        RequestQueue requestQueue = getRequestQueue();

        requestQueue.add(stringRequest);

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));



    } ////Load Lawtype

    /**
     * Last year and month chosen in either picker, used to seed the next picker. Both are 0 until
     * onActivityCreated sets today's values.
     */
    private int tYear = 0;
    private int tMonth = 0;
    private int mYear, mMonth, mDay;

    /**
     * Writes year, month and day joined by hyphens with no zero padding: the values 2019, 3, 1
     * give "2019-3-1". The month is written exactly as the picker passed it.
     */
    private void updateLabel(int Year, int Month, int Day) {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        int yr = myCalendar.getTime().getYear();

        // This text is sent as DateFrom by searchdata.
        fromdate.setText(Year + "-" + Month + "-" + Day);
    }

    /**
     * Same unpadded format for the end field; sent as DateTo.
     */
    private void updateLabelTo(int Year, int Month, int Day) {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        todate.setText(Year + "-" + Month + "-" + Day);
    }

    /**
     * Asks the service for a document's file path and opens a TIFF or PDF viewer activity
     * depending on the path.
     */
    private void getImagePath(final String ObjectID)
    {
        // The wait dialog stays up until a viewer starts or the request fails.
        dialog_alret.show();
        // Installs a new process-wide default cookie handler on each call, which drops any cookies
        // the previous default held.
        CookieManager cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);
        final String passTT = Login.SharedPreferencesContain(getActivity(),"Tpassword");
        Login.SharedPreferencesContain(getActivity(),"TuserName");
        Uri.encode(passTT);
        // The object id is sent as the DocID query parameter.
        String URL = "http://search.assembly.example/web/TestService/TestService.ashx?strMethodName=GetFileNetImagePass&DocID=" + ObjectID;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    JSONObject obj2=null;
                    @Override
                    public void onResponse(String response) {
                        String status = "";
                        String PathPdf="";
                        // The whole response body is treated as the path string; it is not parsed
                        // as JSON.
                        PathPdf = response;
                        try
                        {
                            // Both checks are case-sensitive and TIFF is checked first: "A.TIF"
                            // opens the TIFF viewer, "A.PDF" the PDF viewer, and a path containing
                            // both opens the TIFF viewer.
                            int index = PathPdf.indexOf(".TIF");
                            int index2 = PathPdf.indexOf(".PDF");
                            if (index !=-1){
                                Intent in = new Intent(getActivity(), KNAPreviewTiff.class);
                                Bundle bundle= new Bundle();
                                // The viewer receives the path under the extra key "path".
                                bundle.putString("path",PathPdf);
                                in.putExtras(bundle);
                                startActivity(in);
                                // Hides the wait dialog after the viewer activity is started.
                                dialog_alret.hide();
                            }
                            else if (index2 !=-1)
                            {
                                Intent in = new Intent(getActivity(), KNAPreviewPDF.class);
                                Bundle bundle= new Bundle();
                                bundle.putString("path",PathPdf);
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
                        // On failure the wait dialog is dismissed and the error text is shown.
                        dialog_alret.dismiss();
                        Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_LONG).show();
                        Toast.makeText(getActivity(), "error", Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }//////////////End Preview Document
    /**
     * Binds ImmunityCellData rows to immunitycell views, with a date, member name and subject in
     * each row.
     */
    private class EmpAttend_adapter extends RecyclerView.Adapter<EmpAttend_adapter.ViewHolder> {
        Context context;
        View view1;
        ViewHolder viewHolder1;
        ArrayList<ImmunityCellData> product_cate_list;
        ArrayList<String> Rooms, StartTimes, ShortNames;

        public EmpAttend_adapter(Context context1, ArrayList<ImmunityCellData> product_cate_lis) {
            this.context = context1;
            this.product_cate_list = product_cate_lis;
            // Writes the row count to the counter button as soon as the adapter is built, so the
            // count tracks each new result list.
            counter.setText("" + product_cate_list.size());

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflated against the parent for correct layout params but not attached; RecyclerView
            // attaches it itself.
            view1 = LayoutInflater.from(context).inflate(R.layout.immunitycell, parent, false);


            viewHolder1 = new ViewHolder(view1);

            return viewHolder1;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            // Settings Font
            Typeface type = Typeface.createFromAsset(context.getAssets(),"font/arabic.ttf");
            // The font is loaded and applied on every bind, because rows are not covered by the
            // overrideFonts walk done at creation.
            holder.titledate.setTypeface(type);
            holder.membername.setTypeface(type);
            holder.subject.setTypeface(type);

            // Each text comes from the row object's getter: document date, members and subject.
            holder.titledate.setText(product_cate_list.get(position).getDocumentDate());
            holder.membername.setText(product_cate_list.get(position).getMembers());
            holder.subject.setText(product_cate_list.get(position).getu5e_emailsubject());

            holder.AttendHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }


        @Override
        public int getItemCount() {
            // Equals the size of the list given to the constructor; the list is replaced, not
            // changed, between searches.
            return product_cate_list.size();
        }

        /**
         * Caches the row's child views once per inflated row so binding does not look them up
         * again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView titledate;
            public TextView membername;
            public TextView subject;

            FloatingActionButton fab;
            public LinearLayout AttendHeader;
            public LinearLayout DetailsHeader;

            public ViewHolder(View v) {
                super(v);
                titledate = (TextView) v.findViewById(R.id.titledate);
                membername = (TextView) v.findViewById(R.id.membername);
                subject = (TextView) v.findViewById(R.id.subject);
                AttendHeader = (LinearLayout) v.findViewById(R.id.tr_attendheader);
                DetailsHeader = (LinearLayout) v.findViewById(R.id.tr_details);


            }
        }


    }

    /**
     * Requests results for the given filters, fills AttendList and binds a new adapter; the count
     * row is shown only when rows come back.
     */
    private void Load_Attend_data(final String session, String CommitteID, String RoundID,String DateFrom,String DateTo)
    {
        // The wait dialog covers the request; every response and error path below dismisses it.
        dialog_alret.show();
        // Query parameters: SessionID, RoundID, MemberID (from CommitteID), DateFrom and DateTo.
        // Example: session "7" with both spinners left on their placeholders and dates cleared
        // sends RoundID=-1, MemberID=-1 and empty DateFrom and DateTo.
        String URL = "http://search.assembly.example/web/TestService/TestService.ashx?strMethodName=GetFileNetImmunityDelete&SessionID="+session+"&RoundID="+RoundID+"&MemberID="+CommitteID+"&DateFrom="+DateFrom+"&DateTo="+DateTo;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    JSONArray obj;

                    @Override
                    public void onResponse(String response) {
                        String status = "";
                        try {
                            obj = new JSONArray(response);
                        } catch (JSONException e) {
                            // A malformed body becomes an empty array and is then handled like an
                            // empty result.
                            obj = new JSONArray();
                            dialog_alret.dismiss();
                        }
                        Log.e("status", status);
                        try {
                            // A new list each time; the adapter on screen keeps the old list until
                            // setdata replaces it.
                            AttendList = new ArrayList<ImmunityCellData>();
                            ImmunityCellData location_class;
                            for (int i = 0; i < obj.length(); i++) {
                                JSONObject Dayjosn = obj.getJSONObject(i);
                                // Each JSON row is handed whole to the ImmunityCellData
                                // constructor.
                                location_class = new ImmunityCellData(Dayjosn);
                                AttendList.add(location_class);

                            }
                            // Dismissed before branching, so the no-data dialog does not appear
                            // over the wait dialog.
                            dialog_alret.dismiss();
                            // An empty result hides the count row and shows the no-data dialog,
                            // whose ok button dismisses it.
                            if (obj.length() == 0) {

                                final Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                                final Dialog dialog = new Dialog(getActivity());

                                LayoutInflater inflater = LayoutInflater.from(getActivity());
                                View view = inflater.inflate(R.layout.alertnodata, null);
                                Button ok = (Button) view.findViewById(R.id.ok);
                                TextView tt = (TextView) view.findViewById(R.id.tt);
                                tt.setText("عفوا .. لا توجد بيانات في الوقت الحالي ");
                                ok.setTypeface(type);
                                tt.setTypeface(type);
                                ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                Window window = dialog.getWindow();
                                window.setGravity(Gravity.CENTER);
                                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                dialog.setContentView(view);
                                tr_Counter.setVisibility(View.GONE);
                                dialog.show();

                            } else {
                                // At least one row: the count row becomes visible; setdata then
                                // fills in the number.
                                tr_Counter.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e1)
                        {

                            // A bad row hides the count row; rows parsed before it remain in
                            // AttendList.
                            tr_Counter.setVisibility(View.GONE);
                            dialog_alret.dismiss();

                        }
                        // setdata runs on every response path, so the list shows whatever
                        // AttendList holds, empty included.
                        setdata();
                    }

                    // Replaces the RecyclerView's adapter with one built on the current
                    // AttendList; any failure just dismisses the wait dialog.
                    public void setdata()
                    {
                        try {
                            // The constructor updates the counter button, so the count changes
                            // together with the list.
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
                        // Network or server failure: dismisses the wait dialog, shows the error
                        // text and leaves the previous results on screen.
                        dialog_alret.dismiss();
                        Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_LONG).show();
                        Toast.makeText(getActivity(), "error", Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };

        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

    }

    /**
     * Created on first use by getRequestQueue and cleared in onDestroy so that a later call builds
     * a fresh one.
     */
    private RequestQueue mRequestQueue;

    /**
     * Lazily builds the queue from the application context, so the queue does not hold a reference
     * to the activity.
     */
    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        }
        return mRequestQueue;
    }

    /**
     * Response handlers use getActivity() and this fragment's views, so pending requests are
     * cancelled before the fragment goes away.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRequestQueue != null) {
            // The filter accepts every request, so all queued and in-flight requests are cancelled
            // and their listeners are not called.
            mRequestQueue.cancelAll(request -> true);
            // Stops the queue's dispatcher threads; setting the field to null makes a later
            // getRequestQueue call start a new queue.
            mRequestQueue.stop();
            mRequestQueue = null;
        }
    }


}
