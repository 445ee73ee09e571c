/*
 * Builds a search screen that filters records by four searchable spinners (session, round, member,
 * committee), a month/year "from" and "to" pair and a subject box, sends them as a GET query to a
 * remote handler, and lists the matching rows in a RecyclerView with preview and share actions.
 * onActivityCreated wires the views, seeds each id/name list pair with a "-1" placeholder and
 * starts loading the spinner lists; picking a session reloads the round, member and committee
 * lists for that session. Each spinner stores only its selected index in shared preferences, and
 * searchdata reads those indexes back and maps them to ids through the matching id list. All HTTP
 * work goes through one lazily created Volley queue, which onDestroy cancels and stops.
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
import android.text.TextUtils;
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

import kna.smart.application.AppController;
import kna.smart.application.ConnectionDetector;
import kna.smart.application.DataModel.MonthYearPickerDialog;
import kna.smart.application.KNA.DataModel.SuggestCellData;
import kna.smart.application.Login;
import kna.smart.application.NoNetwork;
import kna.smart.application.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lists that back the spinners, the last picked month/year and the request queue are instance
 * fields, so every Volley callback and click listener below reads and writes the same state.
 */
public class KNASuggest extends Fragment {
    RecyclerView recycler_Schedule;
    private int mYear, mMonth, mDay;
    EditText fromdate, todate, txtsubject;
    EditText lawno, yearno;
    SearchableSpinner SessionSpinner, RoundSpinner, LawTypeSpinner, spinner_committe;
    /**
     * session_id and session_name are parallel lists: index i in one matches index i in the other.
     * Index 0 is the "-1" placeholder, so a stored spinner index maps straight back to an id.
     */
    ArrayList<String> session_id = new ArrayList<>();
    ArrayList<String> session_name = new ArrayList<>();
    /**
     * Same parallel layout as the session lists: round ids at the same index as their display
     * names, placeholder "-1" at index 0, rebuilt by Load_Round on every reply.
     */
    ArrayList<String> round_id = new ArrayList<>();
    ArrayList<String> round_name = new ArrayList<>();
    /**
     * Despite the name, these lists hold member ids and names (MEMBERID / MemberName) loaded by
     * Load_LawType; index 0 is the "-1" placeholder.
     */
    ArrayList<String> lawtype_id = new ArrayList<>();
    ArrayList<String> lawtype_name = new ArrayList<>();
    /**
     * Committee ids and names in parallel, rebuilt by Load_Committe; the spinner's stored index
     * resolves against Committe_id.
     */
    ArrayList<String> Committe_id = new ArrayList<>();
    ArrayList<String> Committe_name = new ArrayList<>();
    Button btnsearch;
    Button counter;
    /**
     * Replaced with a new list on every successful search reply, and handed to a new adapter each
     * time, so rows never accumulate across searches.
     */
    ArrayList<SuggestCellData> AttendList;
    boolean IsData = false;
    /**
     * Initial timeout for every request this screen sends, 10 000 ms per attempt; Volley's default
     * retry count and backoff multiplier apply on top of it.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 10000;
    /**
     * Last year and month picked in either date field; both pickers read these to preselect their
     * wheels, so choosing "from" also moves where "to" opens.
     */
    private int tYear=0;
    private int tMonth=0;
    String pass;
    TextView onekd, twokd, threekd, fourkd, other, friday, Satarday;

    Calendar myCalendar;
    DatePickerDialog.OnDateSetListener date;
    Button btnDatePicker;
    TextView fin_name, empname, empnametitle;

    /**
     * Static, so it is shared by every instance: it holds the wait dialog created by the most
     * recent onActivityCreated, and each network method shows or dismisses that one dialog.
     */
    public static Dialog dialog_alret;
    TextView Headerlaw, BodyLaw;
    /**
     * tr_couter is the row that holds the result counter; it is shown only when a search returns
     * at least one row.
     */
    LinearLayout lawpnl, tr_couter;

    /**
     * Reuses the fragment's existing root view when there is one, otherwise inflates knasuggest
     * without attaching it (the fragment manager attaches it), then applies the Arabic font to
     * every text view in the tree.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        getView();
        if (getView() != null) {
            view = getView();
        } else {
            view = inflater.inflate(R.layout.knasuggest, container, false);
        }
        overrideFonts(getActivity(), view);
        return view;
    }

    /**
     * Walks the view tree depth first: a ViewGroup recurses into each child, a TextView (which
     * also covers Button and EditText) gets the font from the assets. Any exception, such as a
     * missing font asset, is swallowed and leaves the remaining views with their current font.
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
     * Runs after the fragment's view is attached to the activity, which is why every view below is
     * found through getActivity().findViewById. Sets up the static widgets first, then, only when
     * a network connection is present, seeds the placeholder entries, starts the list loads and
     * installs the date pickers.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // One typeface instance created here is reused for the dialog widgets in this method;
        // other methods create their own from the same asset.
        final Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");

        // These lookups search the whole activity hierarchy, so the ids must be unique there; a
        // null here would make the following setTitle and setLayoutManager calls throw.
        recycler_Schedule = (RecyclerView) getActivity().findViewById(R.id.recycler_suggest);
        SessionSpinner = (SearchableSpinner) getActivity().findViewById(R.id.spinner_session);
        RoundSpinner = (SearchableSpinner) getActivity().findViewById(R.id.spinner_round);
        LawTypeSpinner = (SearchableSpinner) getActivity().findViewById(R.id.spinner_member);
        spinner_committe = (SearchableSpinner) getActivity().findViewById(R.id.spinner_committe);
        btnsearch = (Button) getActivity().findViewById(R.id.searchdata);
        counter = (Button) getActivity().findViewById(R.id.count);

        tr_couter = (LinearLayout) getActivity().findViewById(R.id.tr_counter);
        // The counter row stays hidden until Load_Attend_data gets a non-empty result.
        tr_couter.setVisibility(View.GONE);

        SessionSpinner.setTitle("اختر الفصل التشريعي");
        RoundSpinner.setTitle("اختر دور الانعقاد");
        LawTypeSpinner.setTitle("اختر العضو");
        spinner_committe.setTitle("اختر اللجنة");
        // A vertical LinearLayoutManager must be set before an adapter is attached, otherwise the
        // RecyclerView lays out no rows.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler_Schedule.setLayoutManager(layoutManager);


        lawpnl = (LinearLayout) getActivity().findViewById(R.id.lawpnl);
        Headerlaw = (TextView) getActivity().findViewById(R.id.headerlaw);
        BodyLaw = (TextView) getActivity().findViewById(R.id.bodylaw);
        // The law panel starts hidden and searchdata hides it again before each search.
        lawpnl.setVisibility(View.GONE);

        Button morelaw = (Button) getActivity().findViewById(R.id.morelaw);
        // Opens KNALawDostor in place of this screen inside nav_fragment, passing ScreenName
        // "Suggession" as an argument; adding the transaction to the back stack lets Back return
        // to this search screen with its state.
        morelaw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment = new KNALawDostor();
                Bundle bundle = new Bundle();
                bundle.putString("ScreenName", "Suggession");
                fragment.setArguments(bundle);

                FragmentManager manager = getFragmentManager();
                FragmentTransaction fragmentTransaction = manager.beginTransaction();
                fragmentTransaction.replace(R.id.nav_fragment, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });

        btnsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchdata();
            }
        });

        // Full-screen wait dialog with no title bar and a transparent window background;
        // setCancelable(false) keeps the user from dismissing it with Back, so only the network
        // callbacks close it.
        dialog_alret = new Dialog(getActivity());
        dialog_alret.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_alret.setCancelable(false);
        dialog_alret.setContentView(R.layout.dialog);
        dialog_alret.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // When there is no connection the NoNetwork activity is started and none of the lists,
        // date fields or listeners below are set up; searchdata checks fromdate for null to cope
        // with that case.
        ConnectionDetector cd = new ConnectionDetector(getActivity());
        Boolean isInternetPresent = cd.isConnectingToInternet();
        if (!isInternetPresent) {
            Intent intent = new Intent(getActivity(), NoNetwork.class);
            startActivity(intent);
        } else {
            // Each id/name pair gets its "-1" placeholder before any request goes out, so the
            // lists hold index 0 while the replies are pending; each Load_* method clears and
            // re-adds it on its own reply.
            session_id.add("-1");
            session_name.add("--- الكل ---");

            round_id.add("-1");
            round_name.add("--- الكل ---");

            lawtype_id.add("-1");
            lawtype_name.add("--- الكل ---");

            Committe_id.add("-1");
            Committe_name.add("--- الكل ---");


            // The session list loads with no filter, while members, rounds and committees are
            // first loaded for session id 98; they are reloaded for whatever session the user
            // later picks.
            Load_session();
            Load_LawType(98);
            Load_Round(98);
            Load_Committe(98);



            fromdate = (EditText) getActivity().findViewById(R.id.datefrom);
            todate = (EditText) getActivity().findViewById(R.id.dateto);
            txtsubject = (EditText) getActivity().findViewById(R.id.txtsubject);

            // Shared by both pickers' callbacks, which write the last chosen year, month and day
            // into it.
            myCalendar = Calendar.getInstance();
            date = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                }
            };

            // Each tap creates a new MonthYearPickerDialog; when a date was picked before (tYear >
            // 0) the dialog opens at that year and month.
            fromdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MonthYearPickerDialog pd = new MonthYearPickerDialog();
                    if(tYear>0)
                    {
                        pd.setTyear(tYear);
                        pd.setTmonth(tMonth);
                    }
                    pd.setListener(new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                            // A year of 0 from the picker clears the field, which drops the "from"
                            // date from the search because empty text is sent as an empty
                            // parameter.
                            if(year==0)
                            {
                                fromdate.setText("");
                            }else {
                                // Remembering the pick in tYear and tMonth makes the next picker,
                                // for either field, open at this month.
                                tYear = year;
                                tMonth = monthOfYear;
                                myCalendar.set(Calendar.YEAR, year);
                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                updateLabel(year,monthOfYear,dayOfMonth);
                            }
                        }
                    });
                    pd.show(getActivity().getFragmentManager(), "MonthYearPickerDialog");
                }
            });

            // Same flow as the "from" field, but a cleared or picked value goes to todate through
            // updateLabelTo; both fields share tYear, tMonth and myCalendar.
            todate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MonthYearPickerDialog pd = new MonthYearPickerDialog();
                    if(tYear>0)
                    {
                        pd.setTyear(tYear);
                        pd.setTmonth(tMonth);
                    }
                    pd.setListener(new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            if(year==0)
                            {
                                todate.setText("");
                            }else {
                                tYear = year;
                                tMonth = monthOfYear;
                                myCalendar.set(Calendar.YEAR, year);
                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                updateLabelTo(year,monthOfYear,dayOfMonth);
                            }
                        }
                    });
                    pd.show(getActivity().getFragmentManager(), "MonthYearPickerDialog");
                }
            });
            // Runs once during setup, so the first picker opens at today's year and month;
            // Calendar.MONTH is zero-based, so in March it gives 2 and tMonth becomes 3.
            tYear=Calendar.getInstance().get(Calendar.YEAR);
            tMonth=Calendar.getInstance().get(Calendar.MONTH)+1;

            String myFormat = "yyyy-MM-dd";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

            if(!IsData) {
                final Dialog dialog = new Dialog(getActivity());
                LayoutInflater factory = LayoutInflater.from(getActivity());
                final View view1 = factory.inflate(R.layout.alertnodata, null);
                Button ok = (Button) view1.findViewById(R.id.ok);
                TextView tt = (TextView) view1.findViewById(R.id.tt);
                tt.setText("عفوا .. لا توجد بيانات في الوقت الحالي ");
                ok.setTypeface(type);
                tt.setTypeface(type);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                Window window = dialog.getWindow();
                window.setGravity(Gravity.CENTER);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.setContentView(view1);
            }
        }
    }

    public void doNewGame() {
        fromdate.setText("");
    }

    private void Load_Laws(String ScreenName) {
        final String userlogin = Login.SharedPreferencesContain(getActivity(), "tokenid");
        String URL = "http://search.kna.kw/web/knaTestService/KNATestService.ashx?strMethodName=GetFileNetRegulationsTerms&ScreenName=" + ScreenName;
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
                            JSONObject lawjson = obj.getJSONObject(0);
                            Headerlaw.setText(lawjson.getString("TermId"));
                            BodyLaw.setText(lawjson.getString("TermDetails"));

                            lawpnl.setVisibility(View.VISIBLE);

                            if (obj.length() == 0) {
                                final Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                                final Dialog dialog = new Dialog(getActivity());
                                LayoutInflater factory = LayoutInflater.from(getActivity());
                                final View view1 = factory.inflate(R.layout.alertnodata, null);
                                Button ok = (Button) view1.findViewById(R.id.ok);
                                TextView tt = (TextView) view1.findViewById(R.id.tt);
                                tt.setText("عغوا .. لا توجد بيانات في الوقت الحالي ");
                                ok.setTypeface(type);
                                tt.setTypeface(type);
                                ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                                Window window = dialog.getWindow();
                                window.setGravity(Gravity.CENTER);
                                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                dialog.setContentView(view1);
                            }
                        } catch (JSONException e) {
                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_LONG).show();
                        Toast.makeText(getActivity(), "error", Toast.LENGTH_LONG).show();
                    }
                }) {

            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                return map;
            }
        };
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

    }

    /**
     * Reads the four stored spinner indexes and the three text fields, then either shows the
     * "choose a criterion" dialog or clears the law panel and starts Load_Attend_data with the
     * collected values.
     */
    private void searchdata() {
        // fromdate is only assigned when a connection was present during onActivityCreated;
        // without it the text fields were never looked up, so the search stops here.
        if (fromdate == null) {
            return;
        }
        // Each spinner listener saved its selected index as a string under these keys ("session",
        // "round", "lowtype", "committeid"); the stored index and the matching id list go to
        // AppController.idAt to get the id sent to the server.
        String sp = Login.SharedPreferencesContain(getActivity(), "session");
        String session = AppController.idAt(session_id, sp);

        String spround = Login.SharedPreferencesContain(getActivity(), "round");
        String round = AppController.idAt(round_id, spround);

        String splawtype = Login.SharedPreferencesContain(getActivity(), "lowtype");
        String lawtype = AppController.idAt(lawtype_id, splawtype);

        String commitee_id = Login.SharedPreferencesContain(getActivity(), "committeid");
        String commiteeid = AppController.idAt(Committe_id, commitee_id);


        // Dates are sent exactly as the labels show them, e.g. "2019-3-1", with no reformatting;
        // an empty field sends an empty parameter.
        String FromDate = fromdate.getText().toString();
        String ToDate = todate.getText().toString();

        // The subject is Uri-encoded because it is pasted into the query string and may contain
        // Arabic letters, spaces or '&'; the raw text is kept for the emptiness check.
        String Subject2 = txtsubject.getText().toString();
        String Subject = Uri.encode(Subject2);


        if(session == "-1" && round == "-1" && lawtype == "-1" && commiteeid == "-1" && TextUtils.isEmpty(Subject2) && TextUtils.isEmpty(ToDate) && TextUtils.isEmpty(FromDate) ){
            // Builds a full-screen alertnodata dialog asking the user to pick at least one search
            // criterion; its OK button only dismisses this dialog.
            final Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
            final Dialog dialog = new Dialog(getActivity());
            LayoutInflater factory = LayoutInflater.from(getActivity());
            final View view1 = factory.inflate(R.layout.alertnodata, null);
            Button ok = (Button) view1.findViewById(R.id.ok);
            TextView tt = (TextView) view1.findViewById(R.id.tt);
            tt.setText("عفوا .. يجب اختيار من معايير البحث   ");
            ok.setTypeface(type);
            tt.setTypeface(type);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.setContentView(view1);
            dialog.show();




        }
        else {
            // Hides the law panel so only the new result list is visible while the search runs.
            lawpnl.setVisibility(View.GONE);
            Load_Attend_data(session, round, lawtype, commiteeid, Subject, FromDate, ToDate);
        }
    }


    /**
     * Loads every session into the session spinner; its selection listener drives the other three
     * lists, so this is the head of the cascade.
     */
    private void Load_session() {
        // Cleared and re-seeded before the request is sent, so a repeated call never duplicates
        // entries, and index 0 stays the "-1" placeholder.
        session_id.clear();
        session_name.clear();
        session_id.add("-1");
        session_name.add("--- الكل ---");

        final String userlogin = Login.SharedPreferencesContain(getActivity(), "tokenid");
        String URL = "http://search.kna.kw/web/knaTestService/KNATestService.ashx?strMethodName=GetFileNetBindSessionName";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
                    JSONArray obj;

                    @Override
                    public void onResponse(String response) {
                        String status = "";
                        try {
                            // A reply that is not a JSON array falls back to an empty array, so
                            // the spinner still gets an adapter holding only the placeholder.
                            obj = new JSONArray(response);
                        } catch (JSONException e) {
                            obj = new JSONArray();
                        }
                        Log.e("status", status);
                        try {
                            // Each element must carry SessionID and SessionName; a missing key
                            // throws JSONException, which stops the loop and keeps the entries
                            // added so far.
                            for (int j = 0; j < obj.length(); j++) {
                                JSONObject Dayjosn = obj.getJSONObject(j);
                                session_id.add(Dayjosn.getString("SessionID"));
                                session_name.add(Dayjosn.getString("SessionName"));
                            }
                            if (obj.length() == 0) {
                                final Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                                final Dialog dialog = new Dialog(getActivity());
                                LayoutInflater factory = LayoutInflater.from(getActivity());
                                final View view1 = factory.inflate(R.layout.alertnodata, null);
                                Button ok = (Button) view1.findViewById(R.id.ok);
                                TextView tt = (TextView) view1.findViewById(R.id.tt);
                                tt.setText("عغوا .. لا توجد بيانات في الوقت الحالي ");
                                ok.setTypeface(type);
                                tt.setTypeface(type);
                                ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                                Window window = dialog.getWindow();
                                window.setGravity(Gravity.CENTER);
                                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                dialog.setContentView(view1);
                            }
                        } catch (JSONException e) {
                        }
                        // The adapter wraps session_name itself, so spinner positions line up one
                        // to one with session_id.
                        ArrayAdapter adapter1 = new ArrayAdapter(getActivity()
                                , android.R.layout.simple_spinner_item, session_name);
                        adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);


                        SessionSpinner.setAdapter(adapter1);
                        SessionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                Login.setSharedPreferences(getActivity(), "session", i + "");
                                Load_Round(Integer.parseInt(session_id.get(i)));
                                Load_LawType(Integer.parseInt(session_id.get(i)));
                                Load_Committe(Integer.parseInt(session_id.get(i)));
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


            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                return map;
            }
        };
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

    }

    /**
     * Loads the rounds of one session into RoundSpinner; a session of -1 passes SessionID=-1 to
     * the server.
     */
    private void Load_Round(final int session) {

        final String userlogin = Login.SharedPreferencesContain(getActivity(), "tokenid");
        String URL = "http://search.kna.kw/web/knaTestService/KNATestService.ashx?strMethodName=GetFileNetRoundName&SessionID=" + session;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
                    JSONArray obj;

                    @Override
                    public void onResponse(String response) {
                        // The lists are cleared inside the reply rather than before sending, so
                        // the previous rounds stay selectable until the new ones arrive.
                        round_id.clear();
                        round_name.clear();
                        round_id.add("-1");
                        round_name.add("--- الكل ---");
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
                                // Round entries use the keys CodeId and Name; the id is kept as a
                                // string and only resolved again through the stored index in
                                // searchdata.
                                round_id.add(Dayjosn.getString("CodeId"));
                                round_name.add(Dayjosn.getString("Name"));
                            }
                            if (obj.length() == 0) {
                                final Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                                final Dialog dialog = new Dialog(getActivity());
                                LayoutInflater factory = LayoutInflater.from(getActivity());
                                final View view1 = factory.inflate(R.layout.alertnodata, null);
                                Button ok = (Button) view1.findViewById(R.id.ok);
                                TextView tt = (TextView) view1.findViewById(R.id.tt);
                                tt.setText("عغوا .. لا توجد بيانات في الوقت الحالي ");
                                ok.setTypeface(type);
                                tt.setTypeface(type);
                                ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                                Window window = dialog.getWindow();
                                window.setGravity(Gravity.CENTER);
                                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                dialog.setContentView(view1);
                            }
                        } catch (JSONException e) {
                        }
                        ArrayAdapter adapter1 = new ArrayAdapter(getActivity()
                                , android.R.layout.simple_spinner_item, round_name);
                        adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);

                        RoundSpinner.setAdapter(adapter1);
                        // Resets the selection to the placeholder after every reload, so a round
                        // from an earlier session is not carried over.
                        RoundSpinner.setSelection(0);
                        RoundSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // Only the index is stored; it is meaningful only against the
                                // round_id list from this same reply.
                                Login.setSharedPreferences(getActivity(), "round", i + "");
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


            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                return map;
            }
        };
        RequestQueue requestQueue = getRequestQueue();
        // Cancelling earlier requests tagged "round" before adding this one means that when
        // sessions are changed quickly, only the latest session's rounds reach the spinner.
        requestQueue.cancelAll("round");
        stringRequest.setTag("round");
        requestQueue.add(stringRequest);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

    }

    /**
     * Loads committees for a session into spinner_committe; RoundID is always sent as -1, so the
     * committee list depends only on the session.
     */
    private void Load_Committe(final int SessionID) {

        String URL = "http://search.kna.kw/web/knaTestService/KNATestService.ashx?strMethodName=GetFileNetBindCommittee&SessionID=" + SessionID + "&RoundID=-1";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
                    JSONArray obj;

                    @Override
                    public void onResponse(String response) {
                        Committe_id.clear();
                        Committe_name.clear();
                        Committe_id.add("-1");
                        Committe_name.add("--- الكل ---");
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
                                // Committee entries use CommitteID and CommitteName; a missing key
                                // ends the loop early through the JSONException catch.
                                Committe_id.add(Dayjosn.getString("CommitteID"));
                                Committe_name.add(Dayjosn.getString("CommitteName"));
                            }
                            if (obj.length() == 0) {
                                final Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                                final Dialog dialog = new Dialog(getActivity());
                                LayoutInflater factory = LayoutInflater.from(getActivity());
                                final View view1 = factory.inflate(R.layout.alertnodata, null);
                                Button ok = (Button) view1.findViewById(R.id.ok);
                                TextView tt = (TextView) view1.findViewById(R.id.tt);
                                tt.setText("عغوا .. لا توجد بيانات في الوقت الحالي ");
                                ok.setTypeface(type);
                                tt.setTypeface(type);
                                ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                                Window window = dialog.getWindow();
                                window.setGravity(Gravity.CENTER);
                                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                dialog.setContentView(view1);
                            }
                        } catch (JSONException e) {
                        }
                        ArrayAdapter adapter1 = new ArrayAdapter(getActivity()
                                , android.R.layout.simple_spinner_item, Committe_name);
                        adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);

                        spinner_committe.setAdapter(adapter1);
                        // Resets to the placeholder so a committee picked for a previous session
                        // does not stay selected.
                        spinner_committe.setSelection(0);
                        spinner_committe.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // Stored under "committeid", the same key searchdata reads; the
                                // two must stay in step.
                                Login.setSharedPreferences(getActivity(), "committeid", i + "");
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
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                return map;
            }
        };
        RequestQueue requestQueue = getRequestQueue();
        // Same stale-reply guard as the round list, using the "committe" tag.
        requestQueue.cancelAll("committe");
        stringRequest.setTag("committe");
        requestQueue.add(stringRequest);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

    }

    /**
     * Loads the members of a session into the member spinner, parsing MEMBERID and MemberName from
     * each element.
     */
    private void Load_LawType(int SessionID) {

        String URL = "http://search.kna.kw/web/knaTestService/KNATestService.ashx?strMethodName=BindListMembersName&SessionID=" + SessionID;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
                    JSONArray obj;

                    @Override
                    public void onResponse(String response) {
                        lawtype_id.clear();
                        lawtype_name.clear();
                        lawtype_id.add("-1");
                        lawtype_name.add("--- الكل ---");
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
                                lawtype_id.add(Dayjosn.getString("MEMBERID"));
                                lawtype_name.add(Dayjosn.getString("MemberName"));
                            }
                            if (obj.length() == 0) {
                                final Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                                final Dialog dialog = new Dialog(getActivity());
                                LayoutInflater factory = LayoutInflater.from(getActivity());
                                final View view1 = factory.inflate(R.layout.alertnodata, null);
                                Button ok = (Button) view1.findViewById(R.id.ok);
                                TextView tt = (TextView) view1.findViewById(R.id.tt);
                                tt.setText("عغوا .. لا توجد بيانات في الوقت الحالي ");
                                ok.setTypeface(type);
                                tt.setTypeface(type);
                                ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                                Window window = dialog.getWindow();
                                window.setGravity(Gravity.CENTER);
                                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                dialog.setContentView(view1);
                            }
                        } catch (JSONException e) {
                        }


                        ArrayAdapter adapter1 = new ArrayAdapter(getActivity()
                                , android.R.layout.simple_spinner_item, lawtype_name);
                        adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);


                        LawTypeSpinner.setAdapter(adapter1);
                        // Resets to the placeholder, which resolves to "-1" in searchdata until
                        // the user picks a member.
                        LawTypeSpinner.setSelection(0);
                        LawTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // Stored under "lowtype", the key searchdata reads for the member
                                // filter; renaming one without the other would break the lookup.
                                Login.setSharedPreferences(getActivity(), "lowtype", i + "");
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


            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                return map;
            }
        };
        RequestQueue requestQueue = getRequestQueue();
        // The "lowtype" tag lets each new session choice cancel a member request still in flight.
        requestQueue.cancelAll("lowtype");
        stringRequest.setTag("lowtype");
        requestQueue.add(stringRequest);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

    }

    /**
     * Writes the picked values joined by dashes without zero padding: year 2019, month 3, day 1
     * gives "2019-3-1". The month appears exactly as the picker passes it, and this text is what
     * searchdata sends.
     */
    private void updateLabel(int Year , int Month ,int Day) {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        int m =myCalendar.getTime().getYear();
        fromdate.setText(Year+"-"+Month+"-"+Day);
    }
    /**
     * Same formatting as updateLabel for the "to" field, e.g. 2020, 12, 5 gives "2020-12-5".
     */
    private void updateLabelTo(int Year , int Month ,int Day) {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        todate.setText(Year+"-"+Month+"-"+Day);
    }

    /**
     * Asks the server for the document path of an object id and opens a TIFF or PDF preview
     * activity depending on the path, keeping the wait dialog up until the reply arrives.
     */
    private void getImagePath(final String ObjectID) {
        dialog_alret.show();
        // Installing a new CookieManager as the default handler replaces the process-wide handler
        // on each call, so cookies from earlier calls are not carried over.
        CookieManager cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);
        String passTT = Login.SharedPreferencesContain(getActivity(), "Tpassword");
        String userlogin = Login.SharedPreferencesContain(getActivity(), "TuserName");
        passTT = Uri.encode(passTT);
        String URL = "http://search.kna.kw/web/knaTestService/KNATestService.ashx?strMethodName=GetFileNetImagePass&DocID=" + ObjectID;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
                    JSONObject obj = null;

                    @Override
                    public void onResponse(String response) {
                        String status = "";
                        String PathPdf = response;
                        try {

                            // The reply is treated as a plain path string; matching is
                            // case-sensitive and ".TIF" is checked first, so a path containing
                            // both picks the TIFF viewer. For example ".../doc.PDF" gives index -1
                            // and index2 >= 0, which opens KNAPreviewPDF.
                            int index = PathPdf.indexOf(".TIF");
                            int index2 = PathPdf.indexOf(".PDF");

                            if (index != -1) {

                                Intent in = new Intent(getActivity(), KNAPreviewTiff.class);
                                Bundle bundle = new Bundle();
                                // The viewer receives the raw reply under the "path" extra,
                                // including any quotes the server wraps around it.
                                bundle.putString("path", PathPdf);
                                in.putExtras(bundle);
                                startActivity(in);
                                dialog_alret.hide();

                            } else if (index2 != -1) {
                                Intent in = new Intent(getActivity(), KNAPreviewPDF.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("path", PathPdf);
                                in.putExtras(bundle);
                                startActivity(in);
                                dialog_alret.hide();
                            } else {
                                // A path with neither extension just closes the wait dialog
                                // without opening anything.
                                dialog_alret.hide();
                            }

                        } catch (Exception e) {

                        }

                        Log.e("status", status);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or HTTP error the wait dialog is dismissed and the error
                        // text is shown in a toast.
                        dialog_alret.dismiss();
                        Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_LONG).show();
                        Toast.makeText(getActivity(), "error", Toast.LENGTH_LONG).show();
                    }
                }) {

            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                return map;
            }
        };
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
    /**
     * Fetches a shareable link for an object id and hands a composed message (the given heading,
     * the link and a trailing app-name line) to AppController's share menu.
     */
    private void getImagePath2(final String ObjectID, final String Talaat) {
        dialog_alret.show();
        CookieManager cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);
        String passTT = Login.SharedPreferencesContain(getActivity(), "Tpassword");
        String userlogin = Login.SharedPreferencesContain(getActivity(), "TuserName");
        passTT = Uri.encode(passTT);
        String URL = "http://search.kna.kw/web/knaTestService/KNATestService.ashx?strMethodName=GetFileNetImagePassShare&DocID=" + ObjectID;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
                    JSONObject obj = null;

                    @Override
                    public void onResponse(String response) {
                        String status = "";
                        String PathPdf = response;
                        try {

                            String documentPath = PathPdf.replace("\"","");
                            String share_text = Talaat;
                            // The message has three lines: the heading from the caller, the link,
                            // then the app-name line, each separated by " \n".
                            share_text+=" \n"+documentPath;
                            share_text+=" \nتطبيق الوثائق البرلمانية";

                            AppController.getInstance().showMenue(getActivity(),share_text);
                            dialog_alret.hide();

                        } catch (Exception e) {

                        }

                        Log.e("status", status);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog_alret.dismiss();
                        Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_LONG).show();
                        Toast.makeText(getActivity(), "error", Toast.LENGTH_LONG).show();
                    }
                }) {

            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                return map;
            }
        };
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
    /**
     * Runs the actual search: builds the query from the resolved ids, encoded subject and date
     * texts, parses each array element into a SuggestCellData, and binds the list to the
     * RecyclerView through a new adapter.
     */
    private void Load_Attend_data(String session, String round, String LawType, String CommitteID, String subject, String DateFrom, String DateTo) {
        dialog_alret.show();
        // Ids are the "-1" placeholder when no choice was made, e.g.
        // SessionID=-1&RoundID=-1&MemberID=-1&CommitteID=12&SugSub=&SugDateFrom=2019-3-1&SugDateTo=
        // for a committee and start month only.
        String URL = "http://search.kna.kw/web/knaTestService/KNATestService.ashx?strMethodName=GetFileNetSuggession&SessionID=" + session + "&RoundID=" + round + "&MemberID=" + LawType + "&CommitteID=" + CommitteID + "&SugSub=" + subject + "&SugDateFrom=" + DateFrom + "&SugDateTo=" + DateTo;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
                    JSONArray obj;

                    @Override
                    public void onResponse(String response) {
                        String status = "";
                        try {
                            // A reply that is not a JSON array becomes an empty array and closes
                            // the wait dialog here, so the flow reaches the "no data" branch
                            // below.
                            obj = new JSONArray(response);
                        } catch (JSONException e) {
                            obj = new JSONArray();
                            dialog_alret.dismiss();
                        }
                        Log.e("status", status);
                        try {
                            // Built fresh before parsing so a failed or empty search leaves an
                            // empty list rather than the previous results.
                            AttendList = new ArrayList<SuggestCellData>();
                            for (int j = 0; j < obj.length(); j++) {
                                JSONObject Dayjosn = obj.getJSONObject(j);
                                SuggestCellData location_class = new SuggestCellData(Dayjosn);
                                AttendList.add(location_class);
                            }
                            // Dismissed after parsing on the success path; the error and catch
                            // paths dismiss it on their own.
                            dialog_alret.dismiss();

                            // An empty result shows the dismissible "no data" dialog and hides the
                            // counter row; any result shows the counter, whose text the adapter
                            // sets.
                            if (obj.length() == 0) {
                                final Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                                final Dialog dialog = new Dialog(getActivity());
                                LayoutInflater factory = LayoutInflater.from(getActivity());
                                final View view1 = factory.inflate(R.layout.alertnodata, null);
                                Button ok = (Button) view1.findViewById(R.id.ok);
                                TextView tt = (TextView) view1.findViewById(R.id.tt);
                                tt.setText("عفوا .. لا توجد بيانات في الوقت الحالي ");
                                ok.setTypeface(type);
                                tt.setTypeface(type);
                                ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                Window window = dialog.getWindow();
                                window.setGravity(Gravity.CENTER);
                                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                dialog.setContentView(view1);
                                tr_couter.setVisibility(View.GONE);
                                dialog.show();
                            }else {
                                tr_couter.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            // A malformed element ends parsing; the counter row is hidden, but the
                            // rows parsed before the failure are still bound by setdata.
                            tr_couter.setVisibility(View.GONE);
                            dialog_alret.dismiss();
                        }
                        // Called on every reply, including empty ones, so an empty search replaces
                        // the old rows with an empty list and resets the counter to 0.
                        setdata();
                    }

                    // Creating the adapter sets the counter text, so this must run after
                    // AttendList is complete; any exception while binding only closes the wait
                    // dialog.
                    public void setdata() {
                        try {
                        EmpAttend_adapter location_adapter;
                        location_adapter = new EmpAttend_adapter(getActivity(), AttendList);
                        Log.e("eroor1", "tag");
                        recycler_Schedule.setAdapter(location_adapter);}catch (Exception E){
                            dialog_alret.dismiss();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog_alret.dismiss();
                        Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_LONG).show();
                        Toast.makeText(getActivity(), "error", Toast.LENGTH_LONG).show();
                    }
                }) {

            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                return map;
            }
        };
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Binds SuggestCellData rows to suggestcell views: document date, member names and subject
     * text, plus a preview action (getImagePath) and a share action (getImagePath2) per row.
     */
    private class EmpAttend_adapter extends RecyclerView.Adapter<EmpAttend_adapter.ViewHolder> {

        Context context;
        ArrayList<String> StartTimes;
        ArrayList<String> ShortNames;
        ArrayList<String> Rooms;
        ArrayList<SuggestCellData> product_cate_list;

        EmpAttend_adapter.ViewHolder viewHolder1;
        View view1;

        /**
         * The counter button shows the list size as soon as the adapter is built, e.g. 14 rows
         * gives "14".
         */
        public EmpAttend_adapter(Context context1, ArrayList<SuggestCellData> product_cate_lis) {
            context = context1;
            product_cate_list = product_cate_lis;
            counter.setText(""+product_cate_list.size());

        }

        @Override
        public EmpAttend_adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflates against the parent without attaching, so the RecyclerView can apply its own
            // layout params.
            view1 = LayoutInflater.from(context).inflate(R.layout.suggestcell, parent, false);

            viewHolder1 = new EmpAttend_adapter.ViewHolder(view1);

            return viewHolder1;
        }

        @Override
        public void onBindViewHolder(final EmpAttend_adapter.ViewHolder holder, final int position) {
            // The font is loaded from assets on every bind, so each scroll that binds a row reads
            // the asset again.
            final Typeface type = Typeface.createFromAsset(context.getAssets(), "font/arabic.ttf");
            holder.suggestdate.setTypeface(type);
            holder.membername.setTypeface(type);
            holder.subject.setTypeface(type);

            // Date, member and subject come from the item at this position, in that order, into
            // the three text views.
            holder.suggestdate.setText(product_cate_list.get(position).getDocumentDate());
            holder.membername.setText(product_cate_list.get(position).getMembers());
            holder.subject.setText(product_cate_list.get(position).getu5e_emailsubject());

            holder.AttendHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            // Share builds a heading from a fixed phrase plus the member names of this row and
            // asks for a share link for the row's object id.
            holder.sharepreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The member names are framed by fixed text and trailing spaces; getImagePath2
                    // appends the link and app-name lines below it.
                    String Talaat = "اقتراح برغبة مقدم من العضو/  "+ product_cate_list.get(position).getMembers()+"    ";
                    final String ObjectID = product_cate_list.get(position).getobject_id();
                    getImagePath2(ObjectID, Talaat);
                }
            });

            // Preview opens the TIFF or PDF viewer for this row's object id through getImagePath.
            holder.pdfpreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final String ObjectID = product_cate_list.get(position).getobject_id();
                    getImagePath(ObjectID);
                }
            });

        }

        @Override
        public int getItemCount() {
            // Follows the list given to the constructor; a new search builds a new adapter instead
            // of changing this list.
            return product_cate_list.size();
        }

        /**
         * Caches the row's views once per inflated row so binding does not repeat findViewById;
         * fab and DetailsHeader are looked up or declared but not bound here.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            FloatingActionButton fab;
            public TextView suggestdate,membername,subject,pdfpreview,sharepreview ;
            public LinearLayout AttendHeader, DetailsHeader;

            public ViewHolder(View v) {
                super(v);
                suggestdate = (TextView) v.findViewById(R.id.suggestdate);
                membername = (TextView) v.findViewById(R.id.membername);
                subject = (TextView) v.findViewById(R.id.subject);
                pdfpreview = (TextView) v.findViewById(R.id.pdfpreview);
                sharepreview = (TextView) v.findViewById(R.id.sharepreview);

                AttendHeader = (LinearLayout) v.findViewById(R.id.tr_attendheader);
                DetailsHeader = (LinearLayout) v.findViewById(R.id.tr_details);

            }
        }
    }

    /**
     * Created on first use by getRequestQueue and released in onDestroy; every request this screen
     * sends goes through it, which is what makes the tag-based cancels work.
     */
    private RequestQueue mRequestQueue;

    /**
     * Lazily creates one queue per fragment instance from the application context, so the queue
     * does not keep the activity alive; later calls return the same queue.
     */
    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        }
        return mRequestQueue;
    }

    /**
     * Releases the queue when the fragment is destroyed so no pending reply runs against views
     * that are gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRequestQueue != null) {
            // The filter matches every request, so all pending and in-flight requests are
            // cancelled and none of their listeners are delivered.
            mRequestQueue.cancelAll(request -> true);
            // Stopping ends the queue's dispatcher threads; clearing the field then makes any
            // later getRequestQueue call build a fresh queue instead of reusing a stopped one.
            mRequestQueue.stop();
            mRequestQueue = null;
        }
    }
}
