/*
 * Drives a search screen for question and reply documents: four searchable spinners plus date and
 * subject fields collect filters, and a Volley GET to one HTTP handler returns a JSON array that
 * fills a RecyclerView. The Load_ methods fetch filter lists into parallel id and name lists whose
 * index 0 is a "-1" entry. Each spinner stores only its chosen position through
 * Login.setSharedPreferences, and searchdata maps that position back to an id. Rows open a
 * document by asking the handler for a path and routing it to a TIFF or PDF preview activity, or
 * they build share text. onActivityCreated must run first, because it binds the views, the static
 * progress dialog and the listeners that the rest of the code uses.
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
import kna.smart.application.KNA.DataModel.QuationReplayCellData;
import kna.smart.application.Login;
import kna.smart.application.NoNetwork;
import kna.smart.application.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All screen state lives in instance fields because the Volley callbacks are anonymous inner
 * classes. They read and write these fields after the method that queued the request has already
 * returned. A response can arrive in any order relative to user input, so each list-loading
 * callback rebuilds its lists completely rather than appending.
 */
public class KNAQuationReplay extends Fragment {
    RecyclerView recycler_Schedule;
    /**
     * Progress dialog shown around the search and document-path requests. It is static, so every
     * instance of this fragment shares one reference, and each onActivityCreated replaces it with
     * a dialog bound to the current activity. The callbacks reach it through the class name and
     * close it with hide or dismiss.
     */
    public static Dialog dialog_alret;
    LinearLayout tr_Counter;
    TextView Headerlaw;
    TextView BodyLaw;
    Calendar myCalendar;
    DatePickerDialog.OnDateSetListener date;
    EditText fromdate;
    EditText todate;
    EditText txtsubject;
    /**
     * Base timeout for every request's DefaultRetryPolicy. With one retry and a backoff multiplier
     * of 1.0, Volley first waits 10000 ms, then raises the timeout by 10000 × 1.0 to 20000 ms for
     * the retry. An unreachable server therefore reaches the error listener after roughly 30
     * seconds.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 10000;
    SearchableSpinner SessionSpinner;
    SearchableSpinner RoundSpinner;
    SearchableSpinner LawTypeSpinner;
    SearchableSpinner MinistSpinner;
    Button btnsearch;
    Button counter;
    LinearLayout lawpnl;
    EditText yearno;
    EditText lawno;
    Button btnDatePicker;
    TextView Satarday;
    TextView friday;
    TextView onekd;
    TextView twokd;
    TextView threekd;
    TextView fourkd;
    TextView other;
    TextView empname;
    TextView empnametitle;
    TextView fin_name;
    // Session Spinner Data
    ArrayList<String> session_id = new ArrayList<String>();
    ArrayList<String> session_name = new ArrayList<String>();
    // round Spinner Data
    ArrayList<String> round_id = new ArrayList<String>();
    ArrayList<String> round_name = new ArrayList<String>();
    // lawtype Spinner Data
    ArrayList<String> lawtype_id = new ArrayList<String>();
    ArrayList<String> lawtype_name = new ArrayList<String>();
    // Ministry Spinner Data
    ArrayList<String> Minst_id = new ArrayList<String>();
    ArrayList<String> Minst_name = new ArrayList<String>();
    boolean IsData = false;
    /**
     * Rows of the latest search. Each search response replaces this with a new list and hands it
     * to a new adapter, so an older adapter keeps the list it was given.
     */
    ArrayList<QuationReplayCellData> AttendList;
    String pass;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.knaquationreplay, container,
                false);
        // Applies the bundled Arabic font to every TextView in the freshly inflated tree before
        // the view is returned. Buttons and EditTexts are TextView subclasses, so they change too.
        overrideFonts(getActivity(), view);

        return view;

    }

    /**
     * Walks the view tree depth-first. A ViewGroup recurses into each child, and a leaf TextView
     * gets a Typeface loaded from assets/font/arabic.ttf. Other leaf views are left untouched. A
     * new Typeface is created for each TextView reached. Any exception, such as a missing asset,
     * is swallowed, so the screen still appears with the default font.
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
                ((TextView) v).setTypeface(Typeface.createFromAsset(context
                        .getAssets(), "font/arabic.ttf"));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loaded once here for the dialog built further down. The list callbacks and the adapter
        // load the same asset again on their own.
        Typeface type = Typeface.createFromAsset(getActivity().getAssets(),
                "font/arabic.ttf");
        // Views are looked up through the activity rather than through the fragment's own view.
        // These ids must therefore be unique across the whole activity layout, and the fragment's
        // view must already be attached when this runs.
        recycler_Schedule = (RecyclerView) getActivity().findViewById(
                R.id.recycler_qr);
        SessionSpinner = (SearchableSpinner) getActivity().findViewById(
                R.id.spinner_session);
        RoundSpinner = (SearchableSpinner) getActivity().findViewById(
                R.id.spinner_round);
        LawTypeSpinner = (SearchableSpinner) getActivity().findViewById(
                R.id.spinner_member);
        MinistSpinner = (SearchableSpinner) getActivity().findViewById(
                R.id.spinner_minstry);
        btnsearch = (Button) getActivity().findViewById(R.id.searchdata);

        counter = (Button) getActivity().findViewById(R.id.count);

        tr_Counter = (LinearLayout) getActivity().findViewById(R.id.tr_counter);
        // The counter row stays hidden until a search returns at least one row.
        tr_Counter.setVisibility(View.GONE);
        SessionSpinner.setTitle("اختر الفصل التشريعي");
        RoundSpinner.setTitle("اختر دور الانعقاد");
        LawTypeSpinner.setTitle("اختر العضو");
        MinistSpinner.setTitle("اختر الوزير");

        // A vertical LinearLayoutManager must be set before an adapter is attached, or the
        // RecyclerView lays out nothing.
        RecyclerView.LayoutManager layoutManager2 = new LinearLayoutManager(
                getActivity());
        recycler_Schedule.setLayoutManager(layoutManager2);
        lawpnl = (LinearLayout) getActivity().findViewById(R.id.lawpnl);
        Headerlaw = (TextView) getActivity().findViewById(R.id.headerlaw);
        BodyLaw = (TextView) getActivity().findViewById(R.id.bodylaw);
        // The law panel stays hidden until Load_Laws fills it, and searchdata hides it again
        // before each search.
        lawpnl.setVisibility(View.GONE);

        Button morelaw = (Button) getActivity().findViewById(R.id.morelaw);
        morelaw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Replaces the nav_fragment container with KNALawDostor and passes the ScreenName
                // "Question". addToBackStack(null) lets the Back button return to this search
                // screen instead of leaving the activity.
                Fragment fragment = new KNALawDostor();
                Bundle bundle = new Bundle();
                bundle.putString("ScreenName", "Question");
                fragment.setArguments(bundle);
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager
                        .beginTransaction();
                fragmentTransaction.replace(R.id.nav_fragment, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();


            }
        });

        // The search button is wired even when there is no network. In that case searchdata's null
        // check on fromdate stops it before any request is sent.
        btnsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                searchdata();
            }
        });
        //=======================================================ALERT DIALOG CONTROLL
        dialog_alret = new Dialog(getActivity());
        dialog_alret.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_alret.setCancelable(false);
        dialog_alret.setContentView(R.layout.dialog);
        // make it invisible
        dialog_alret.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        //=======================================================ALERT DIALOG CONTROLL

        //===============================================================CHECK NETWORK
        ConnectionDetector cd = new ConnectionDetector(getActivity());
        Boolean isInternetPresent = cd.isConnectingToInternet();
        // Without a connection, the NoNetwork activity starts and nothing below runs. The spinners
        // get no data, no date listeners are set, and fromdate stays null, which is the case
        // searchdata checks for.
        if (!isInternetPresent) {
            Intent intent = new Intent(getActivity(), NoNetwork.class);
            startActivity(intent);
        } else {
            // Seeds each list with its "-1" entry so that index 0 is valid before any response
            // arrives. The Load_ responses clear the lists and add this entry again themselves.
            session_id.add("-1");
            session_name.add("--- الكل ---");
            round_id.add("-1");
            round_name.add("--- الكل ---");
            lawtype_id.add("-1");
            lawtype_name.add("--- الكل ---");
            Minst_id.add("-1");
            Minst_name.add("--- الكل ---");
            // Load_session fetches the session list. The other three lists start with the fixed
            // SessionID 98. They are fetched again with the chosen id whenever the session spinner
            // selects an item. All four requests run concurrently and may complete in any order.
            Load_session();
            Load_LawType(98);
            Load_Round(98);
            Load_Minst(98);
            fromdate = (EditText) getActivity().findViewById(R.id.datefrom);
            todate = (EditText) getActivity().findViewById(R.id.dateto);
            txtsubject = (EditText) getActivity().findViewById(R.id.txtsubject);
            myCalendar = Calendar.getInstance();


            // Only copies the picked date into myCalendar. The from and to fields each pass their
            // own listener to MonthYearPickerDialog.
            date = new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                }

            };

            fromdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MonthYearPickerDialog pd = new MonthYearPickerDialog();

                    // tYear and tMonth are shared by both pickers, so each picker opens at the
                    // month last picked in either field. Setup further down sets tYear to the
                    // current year before any click can happen, so this branch is normally taken.
                    if (tYear > 0) {
                        pd.setTyear(tYear);
                        pd.setTmonth(tMonth);
                    }

                    pd.setListener(new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // A year of 0 from the picker clears the field. That date filter is
                            // then sent as an empty query parameter.
                            if (year == 0) {
                                fromdate.setText("");
                            } else {
                                // Remembers the pick so that the next picker, from or to, opens at
                                // this year and month.
                                tYear = year;
                                tMonth = monthOfYear;

                                myCalendar.set(Calendar.YEAR, year);
                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                                // Writes the text itself from the three picked values rather than
                                // from myCalendar.
                                updateLabel(year, monthOfYear, dayOfMonth);

                            }


                        }
                    });
                    // Shown through the activity's platform FragmentManager, not the support
                    // FragmentManager this fragment uses for its own transactions.
                    pd.show(getActivity().getFragmentManager(), "MonthYearPickerDialog");
                }
            });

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

                            if (year == 0) {
                                // Same rule as the from field: a year of 0 leaves the to date
                                // empty in the search URL.
                                todate.setText("");
                            } else {
                                // Shares the remembered year and month with the from picker, so
                                // the two pickers move together.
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


            // Starts both pickers at the current year and month. Calendar.MONTH is 0-based, so
            // March is 2 and is stored here as 3.
            tYear = Calendar.getInstance().get(Calendar.YEAR);
            tMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;


            String myFormat = "yyyy-MM-dd";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

            // no-data dialog, built but not shown here
            if (IsData == false) {
                final Dialog dialog = new Dialog(getActivity());
                View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
                final Button ok = (Button) view1.findViewById(R.id.ok);
                final TextView tt = (TextView) view1.findViewById(R.id.tt);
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

    /**
     * Clears only the from date. It assumes fromdate is bound, which happens only after a
     * connected onActivityCreated.
     */
    public void doNewGame() {

        fromdate.setText("");
    }

    /**
     * Fetches the terms text for ScreenName and shows the first array element. TermId goes to the
     * header, TermDetails goes to the body, and the law panel becomes visible. When the array has
     * no first element, getJSONObject throws JSONException and the catch leaves the panel as it
     * was.
     */
    private void Load_Laws(String ScreenName) {
        String token = Login.SharedPreferencesContain(getActivity(), "tokenid");
        String URL = "http://search.parliament.example/web/DocsTestService/DocsTestService.ashx?strMethodName=GetFileNetRegulationsTerms&ScreenName=" + ScreenName;
        StringRequest stringRequest = new StringRequest(StringRequest.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                JSONArray obj = null;
                String status = "";

                try {
                    obj = new JSONArray(response);
                } catch (JSONException j) {
                    status = "";
                }
                // status is only ever the empty string here, so this log line carries no parsed
                // value.
                Log.e("status", status);
                try {
                    final JSONObject lawjson = obj.getJSONObject(0);
                    Headerlaw.setText(lawjson.getString("TermId"));
                    BodyLaw.setText(lawjson.getString("TermDetails"));
                    lawpnl.setVisibility(View.VISIBLE);

                    if (obj.length() == 0) {

                        final Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                        final Dialog dialog = new Dialog(getActivity());

                        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
                        final Button ok = (Button) view1.findViewById(R.id.ok);
                        final TextView tt = (TextView) view1.findViewById(R.id.tt);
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

                } catch (JSONException j) {

                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Both toasts appear on any Volley failure, including a timeout after the single
                // retry set by the retry policy.
                Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_LONG).show();
                Toast.makeText(getActivity(), "error", Toast.LENGTH_LONG).show();

            }
        }) {

            // For a GET request Volley sends no params. Every filter already travels in the URL,
            // so this map stays empty.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }
        };
        // The shared lazily created queue. Because it belongs to the fragment, onDestroy can
        // cancel the request.
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
        // The policy gives one retry at the base timeout of MY_SOCKET_TIMEOUT_MS and a multiplier
        // of 1.0. The same three lines close every request in this class.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1.0f));
    }

    /**
     * Turns the four stored spinner positions into ids. Each preference key holds a position as
     * text, and AppController.idAt receives it together with the matching id list. Only the
     * subject is passed through Uri.encode, because it is free text that may contain spaces,
     * ampersands or Arabic letters. The date texts come from updateLabel as digits and hyphens and
     * are sent as they are.
     */
    private void searchdata() {
        // fromdate is null when onActivityCreated found no connection, because the fields are
        // bound only on the connected path.
        if (fromdate == null) {
            return;
        }
        String sp = Login.SharedPreferencesContain(getActivity(), "session");
        String session = AppController.idAt(session_id, sp);

        String spround = Login.SharedPreferencesContain(getActivity(), "round");
        String round = AppController.idAt(round_id, spround);

        String splawtype = Login.SharedPreferencesContain(getActivity(), "lowtype");
        String lawtype = AppController.idAt(lawtype_id, splawtype);

        String spminist = Login.SharedPreferencesContain(getActivity(), "minist");
        String minist = AppController.idAt(Minst_id, spminist);


        String FromDate = fromdate.getText().toString();
        String ToDate = todate.getText().toString();
        String Subject2 = txtsubject.getText().toString();
        String Subject = Uri.encode(Subject2);
        // When this comparison holds for all four ids, a dialog using the alertnodata layout asks
        // for a session choice, and no request is sent.
        if (session == "-1" && round == "-1" && lawtype == "-1" && minist == "-1") {

            Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
            final Dialog dialog = new Dialog(getActivity());

            View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
            final Button ok = (Button) view1.findViewById(R.id.ok);
            final TextView tt = (TextView) view1.findViewById(R.id.tt);
            tt.setText("عفوا .. يجب اختيار الفصل التشريعي  ");
            ok.setTypeface(type);
            tt.setTypeface(type);

            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // The dialog window is centred and sized to fill the screen, which is how each no-data
            // or prompt dialog in this class is shown.
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.setContentView(view1);
            dialog.show();
        } else {
            // Hides any law terms panel before the results arrive, so only the result list remains
            // on screen.
            lawpnl.setVisibility(View.GONE);
            Load_Attend_data(session, round, lawtype, minist, Subject, FromDate, ToDate);

        }
    }


    /**
     * Unlike the dependent lists, the session lists are cleared when the request is queued, not
     * when the response arrives. Between those two points they hold only the "-1" entry. The
     * request has no tag, so a second call does not cancel the first.
     */
    private void Load_session() {
        session_id.clear();
        session_name.clear();
        session_id.add("-1");
        session_name.add("--- الكل ---");
        String token = Login.SharedPreferencesContain(getActivity(), "tokenid");
        String URL = "http://search.parliament.example/web/DocsTestService/DocsTestService.ashx?strMethodName=GetFileNetBindSessionName";
        StringRequest stringRequest = new StringRequest(StringRequest.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                JSONArray obj = null;
                String status = "";
                try {
                    // On malformed JSON the reply becomes an empty array. The loop then adds
                    // nothing and the spinner still gets an adapter with just the "-1" entry.
                    obj = new JSONArray(response);
                } catch (JSONException j) {
                    obj = new JSONArray();
                    status = "";
                }
                Log.e("status", status);

                try {
                    // Each element adds its SessionID and SessionName after the entry at index 0,
                    // so element k lands at list index k + 1. For example, the third element
                    // returned sits at spinner position 3.
                    for (int j1 = 0; j1 < obj.length(); j1++) {
                        JSONObject Dayjosn = obj.getJSONObject(j1);
                        session_id.add(Dayjosn.getString("SessionID"));
                        session_name.add(Dayjosn.getString("SessionName"));
                    }

                    if (obj.length() == 0) {
                        final Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");

                        final Dialog dialog = new Dialog(getActivity());

                        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
                        final Button ok = (Button) view1.findViewById(R.id.ok);
                        final TextView tt = (TextView) view1.findViewById(R.id.tt);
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

                } catch (JSONException j) {

                }

                // This runs after both the success path and a field error. The spinner therefore
                // always receives an adapter, holding at least the "-1" entry and any rows read
                // before an error.
                ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(),
                        android.R.layout.simple_spinner_item, session_name);
                adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                SessionSpinner.setAdapter(adapter1);
                SessionSpinner.setSelection(0);
                SessionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                        // Stores the position, not the id, under "session"; searchdata maps it
                        // back through session_id. The three dependent lists are then reloaded for
                        // session_id.get(i). Position 0 parses "-1" and requests them with
                        // SessionID -1.
                        Login.setSharedPreferences(getActivity(), "session", i + "");
                        Load_Round(Integer.parseInt(session_id.get(i)));
                        Load_LawType(Integer.parseInt(session_id.get(i)));
                        Load_Minst(Integer.parseInt(session_id.get(i)));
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
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1.0f));
    }

    /**
     * Fetches the rounds for one session id and rebuilds round_id and round_name from the CodeId
     * and Name fields. The lists are cleared only inside the response, so the previous rounds stay
     * in place until new data arrives.
     */
    private void Load_Round(int session) {
        String token = Login.SharedPreferencesContain(getActivity(), "tokenid");
        String URL = "http://search.parliament.example/web/DocsTestService/DocsTestService.ashx?strMethodName=GetFileNetRoundName&SessionID=" + session;
        StringRequest stringRequest = new StringRequest(StringRequest.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                // Clearing and re-adding the "-1" entry here, rather than appending, keeps
                // repeated loads for different sessions from stacking their rounds together.
                round_id.clear();
                round_name.clear();
                round_id.add("-1");
                round_name.add("--- الكل ---");
                JSONArray obj = null;
                String status = "";
                try {
                    obj = new JSONArray(response);
                } catch (JSONException j) {
                    obj = new JSONArray();
                    status = "";
                }
                Log.e("status", status);

                try {
                    for (int j1 = 0; j1 < obj.length(); j1++) {
                        JSONObject Dayjosn = obj.getJSONObject(j1);
                        round_id.add(Dayjosn.getString("CodeId"));
                        round_name.add(Dayjosn.getString("Name"));
                    }

                    if (obj.length() == 0) {
                        final Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");

                        final Dialog dialog = new Dialog(getActivity());

                        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
                        final Button ok = (Button) view1.findViewById(R.id.ok);
                        final TextView tt = (TextView) view1.findViewById(R.id.tt);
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

                } catch (JSONException j) {

                }

                ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(),
                        android.R.layout.simple_spinner_item, round_name);
                adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                RoundSpinner.setAdapter(adapter1);
                RoundSpinner.setSelection(0);
                RoundSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                        // Stores the chosen position under "round", where searchdata reads it back
                        // and maps it through round_id.
                        Login.setSharedPreferences(getActivity(), "round", i + "");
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
        // Cancels every request tagged "round" before adding this one. When the session changes
        // quickly, Volley then drops the older round response and does not deliver it. A stale
        // reply for a previous session cannot overwrite lists built for the newer one.
        requestQueue.cancelAll("round");
        stringRequest.setTag("round");
        requestQueue.add(stringRequest);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1.0f));
    }

    /**
     * Fetches the ministries for one session id and rebuilds Minst_id and Minst_name from the ID
     * and NAME fields. The update is tag-cancelled and response-cleared in the same way as the
     * round list.
     */
    private void Load_Minst(int SessionID) {

        String URL = "http://search.parliament.example/web/DocsTestService/DocsTestService.ashx?strMethodName=GetFileNetBindMinistry&SessionID=" + SessionID;
        StringRequest stringRequest = new StringRequest(StringRequest.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                Minst_id.clear();
                Minst_name.clear();
                Minst_id.add("-1");
                Minst_name.add("--- الكل ---");
                JSONArray obj = null;
                String status = "";
                try {
                    obj = new JSONArray(response);
                } catch (JSONException j) {
                    obj = new JSONArray();
                    status = "";
                }
                Log.e("status", status);

                try {
                    // Element k from the reply lands at index k + 1, behind the "-1" entry, which
                    // keeps spinner positions aligned with Minst_id.
                    for (int j1 = 0; j1 < obj.length(); j1++) {
                        JSONObject Dayjosn = obj.getJSONObject(j1);
                        Minst_id.add(Dayjosn.getString("ID"));
                        Minst_name.add(Dayjosn.getString("NAME"));
                    }

                    if (obj.length() == 0) {
                        final Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");

                        final Dialog dialog = new Dialog(getActivity());

                        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
                        final Button ok = (Button) view1.findViewById(R.id.ok);
                        final TextView tt = (TextView) view1.findViewById(R.id.tt);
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

                } catch (JSONException j) {

                }

                ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(),
                        android.R.layout.simple_spinner_item, Minst_name);
                adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                MinistSpinner.setAdapter(adapter1);
                MinistSpinner.setSelection(0);
                MinistSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                        // Stores the chosen position under "minist", which searchdata later reads
                        // back.
                        Login.setSharedPreferences(getActivity(), "minist", i + "");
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
        // Tag "minist" limits this list to one pending request. A newer session choice cancels the
        // reply for an older one.
        requestQueue.cancelAll("minist");
        stringRequest.setTag("minist");
        requestQueue.add(stringRequest);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1.0f));
    }

    /**
     * Fetches the members for one session id into the lawtype lists, using the MEMBERID and
     * MemberName fields. The update is tag-cancelled and response-cleared like the round and
     * ministry lists.
     */
    private void Load_LawType(int SessionID) {

        String URL = "http://search.parliament.example/web/DocsTestService/DocsTestService.ashx?strMethodName=BindListMembersName&SessionID=" + SessionID;
        StringRequest stringRequest = new StringRequest(StringRequest.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                lawtype_id.clear();
                lawtype_name.clear();
                lawtype_id.add("-1");
                lawtype_name.add("--- الكل ---");
                JSONArray obj = null;
                String status = "";
                try {
                    obj = new JSONArray(response);
                } catch (JSONException j) {
                    obj = new JSONArray();
                    status = "";
                }
                Log.e("status", status);

                try {
                    for (int j1 = 0; j1 < obj.length(); j1++) {
                        JSONObject Dayjosn = obj.getJSONObject(j1);
                        lawtype_id.add(Dayjosn.getString("MEMBERID"));
                        lawtype_name.add(Dayjosn.getString("MemberName"));
                    }

                    if (obj.length() == 0) {
                        final Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");

                        final Dialog dialog = new Dialog(getActivity());

                        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
                        final Button ok = (Button) view1.findViewById(R.id.ok);
                        final TextView tt = (TextView) view1.findViewById(R.id.tt);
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

                } catch (JSONException j) {

                }

                ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(),
                        android.R.layout.simple_spinner_item, lawtype_name);
                adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                LawTypeSpinner.setAdapter(adapter1);
                LawTypeSpinner.setSelection(0);
                LawTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                        // Stores the chosen position under "lowtype", the same key that searchdata
                        // reads for the member id.
                        Login.setSharedPreferences(getActivity(), "lowtype", i + "");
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
        // Tag "lowtype" cancels any earlier member request that is still pending, so only the
        // reply for the latest session fills the lists.
        requestQueue.cancelAll("lowtype");
        stringRequest.setTag("lowtype");
        requestQueue.add(stringRequest);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1.0f));
    }

    private int mYear, mMonth, mDay;
    /**
     * Last year and month chosen in either picker. They are 0 until onActivityCreated sets the
     * current year and month, and they make the next picker open at that month.
     */
    private int tYear = 0;
    private int tMonth = 0;

    /**
     * Writes the picked date into fromdate by plain concatenation with no zero padding. For
     * example, year Y, month 3 and day 5 give Y-3-5. The month is written exactly as the picker
     * delivered it.
     */
    private void updateLabel(int Year, int Month, int Day) {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        // Date.getYear counts years from 1900, which is why 1900 is added.
        int year = myCalendar.getTime().getYear() + 1900;

        fromdate.setText(Year + "-" + Month + "-" + Day);
    }

    /**
     * Same concatenation as updateLabel, written into todate. This text becomes the QuestDateTo
     * query parameter without further encoding.
     */
    private void updateLabelTo(int Year, int Month, int Day) {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        todate.setText(Year + "-" + Month + "-" + Day);
    }

    /**
     * Asks the handler for the stored path of document ObjectID and opens it. A path containing
     * ".TIF" goes to KNAPreviewTiff; otherwise a path containing ".PDF" goes to KNAPreviewPDF,
     * each with the path under "path". Matching is case-sensitive, and TIF wins when both appear.
     * With neither match the dialog is hidden and nothing opens.
     */
    private void getImagePath(String ObjectID) {
        KNAQuationReplay.dialog_alret.show();
        // Installs a fresh CookieManager as the process-wide default handler that
        // HttpURLConnection consults. Cookies from any earlier request are therefore dropped
        // before this one is sent.
        CookieManager cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);
        String passTT = Login.SharedPreferencesContain(getActivity(), "Tpassword");
        String userDetails = Login.SharedPreferencesContain(getActivity(), "TuserName");
        String pass = Uri.encode(passTT);


        String URL = "http://search.parliament.example/web/DocsTestService/DocsTestService.ashx?strMethodName=GetFileNetImagePass&DocID=" + ObjectID;


        StringRequest stringRequest = new StringRequest(StringRequest.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                JSONObject obj = null;
                String status = "";
                // The raw response body is used as the path; it is not parsed as JSON.
                String PathPdf = response;
                try {

                    // the returned path decides which viewer opens it
                    int index = PathPdf.indexOf(".TIF");
                    int index2 = PathPdf.indexOf(".PDF");
                    if (index != -1) {
                        Intent in = new Intent(getActivity(), KNAPreviewTiff.class);
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("path", PathPdf);
                        in.putExtras(bundle3);
                        startActivity(in);
                        KNAQuationReplay.dialog_alret.hide();


                    } else if (index2 != -1) {
                        Intent in = new Intent(getActivity(), KNAPreviewPDF.class);
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("path", PathPdf);
                        in.putExtras(bundle3);
                        startActivity(in);
                        KNAQuationReplay.dialog_alret.hide();
                    } else {
                        KNAQuationReplay.dialog_alret.hide();
                    }

                } catch (Exception j) {
                    KNAQuationReplay.dialog_alret.hide();

                }


                Log.e("status", status);
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // The error path dismisses the dialog, while the success paths only hide it.
                // Either way the progress indicator leaves the screen before the toasts appear.
                KNAQuationReplay.dialog_alret.dismiss();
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
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1.0f));
    }

    /**
     * Makes the same kind of request through GetFileNetImagePassShare, but turns the reply into
     * share text instead of opening a viewer. The text is Talaat, a newline, the path, a newline
     * and a fixed label, and it is passed to AppController.showMenue.
     */
    private void getImagePath2(String ObjectID, String Talaat) {
        KNAQuationReplay.dialog_alret.show();
        CookieManager cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);
        String passTT = Login.SharedPreferencesContain(getActivity(), "Tpassword");
        String userDetails = Login.SharedPreferencesContain(getActivity(), "TuserName");
        String pass = Uri.encode(passTT);

        String URL = "http://search.parliament.example/web/DocsTestService/DocsTestService.ashx?strMethodName=GetFileNetImagePassShare&DocID=" + ObjectID;
        StringRequest stringRequest = new StringRequest(StringRequest.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                JSONObject obj = null;
                String status = "";
                String PathPdf = response;
                try {
                    // Removes every double-quote character, so a reply of "abc" including its
                    // quotes becomes abc before it is placed in the share text.
                    String documentPath = PathPdf.replace("\"", "");
                    String share_text = Talaat;
                    share_text = share_text + " \n" + documentPath;
                    share_text = share_text + " \nتطبيق الوثائق البرلمانية";
                    AppController.getInstance().showMenue(getActivity(), share_text);
                    KNAQuationReplay.dialog_alret.hide();


                } catch (Exception j) {
                    KNAQuationReplay.dialog_alret.hide();

                }


                Log.e("status", status);
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                KNAQuationReplay.dialog_alret.dismiss();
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
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1.0f));
    }

    /**
     * Looks up the reply document through GetFileNetReplayToQuestionPass, keyed by the row's
     * version_series_id. The returned path goes through the same TIF/PDF routing as getImagePath.
     */
    private void getImagePathReplay(String ObjectID) {
        KNAQuationReplay.dialog_alret.show();
        CookieManager cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);
        String passTT = Login.SharedPreferencesContain(getActivity(), "Tpassword");
        String userDetails = Login.SharedPreferencesContain(getActivity(), "TuserName");
        String pass = Uri.encode(passTT);
        String URL = "http://search.parliament.example/web/DocsTestService/DocsTestService.ashx?strMethodName=GetFileNetReplayToQuestionPass&Questversion_series_id=" + ObjectID;


        StringRequest stringRequest = new StringRequest(StringRequest.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                JSONObject obj = null;
                String status = "";
                String PathPdf = response;
                try {

                    // As in getImagePath, a TIF match is checked before a PDF match, and a path
                    // with neither only hides the dialog.
                    int index = PathPdf.indexOf(".TIF");
                    int index2 = PathPdf.indexOf(".PDF");
                    if (index != -1) {
                        Intent in = new Intent(getActivity(), KNAPreviewTiff.class);
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("path", PathPdf);
                        in.putExtras(bundle3);
                        startActivity(in);
                        KNAQuationReplay.dialog_alret.hide();


                    } else if (index2 != -1) {
                        Intent in = new Intent(getActivity(), KNAPreviewPDF.class);
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("path", PathPdf);
                        in.putExtras(bundle3);
                        startActivity(in);
                        KNAQuationReplay.dialog_alret.hide();
                    } else {
                        KNAQuationReplay.dialog_alret.hide();
                    }
                } catch (Exception j) {
                    KNAQuationReplay.dialog_alret.hide();

                }


                Log.e("status", status);
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                KNAQuationReplay.dialog_alret.dismiss();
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
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1.0f));
    }

    /**
     * Sends the search and rebuilds the result list. The progress dialog is dismissed on every
     * path: a parse failure, the end of the loop, the field-error catch and the error listener.
     * setdata runs after both success and field errors, so the list always gets a new adapter, and
     * that adapter writes its row count to the counter.
     */
    private void Load_Attend_data(String session, String round, String MemberID, String MinisterID, String subject, String DateFrom, String DateTo) {


        KNAQuationReplay.dialog_alret.show();
        String token = Login.SharedPreferencesContain(getActivity(), "tokenid");
        // All seven filters go into the query string. Unchosen spinners contribute the "-1" id,
        // and an empty date field contributes an empty value, as in QuestDateFrom= followed
        // directly by the next ampersand.
        String URL = "http://search.parliament.example/web/DocsTestService/DocsTestService.ashx?strMethodName=GetFileNetQuestionAndTReplay&SessionID=" + session + "&RoundID=" + round + "&MemberID=" + MemberID + "&MinisterID=" + MinisterID + "&QuestSub=" + subject + "&QuestDateFrom=" + DateFrom + "&QuestDateTo=" + DateTo;

        StringRequest stringRequest = new StringRequest(StringRequest.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                JSONArray obj = null;
                String status = "";
                try {
                    obj = new JSONArray(response);
                } catch (JSONException j) {
                    // On malformed JSON the reply becomes an empty array. The flow then reaches
                    // the no-data dialog and an adapter with zero rows, which sets the counter to
                    // 0.
                    obj = new JSONArray();
                    KNAQuationReplay.dialog_alret.dismiss();
                    status = "";
                }
                Log.e("status", status);


                try {
                    // A new list for every response, so rows from the previous search never carry
                    // into this one.
                    AttendList = new ArrayList<>();
                    for (int j1 = 0; j1 < obj.length(); j1++) {
                        JSONObject Dayjosn = obj.getJSONObject(j1);
                        // Each JSON object becomes one row model. The adapter reads the member,
                        // date, minister, subject, object_id and version_series_id values from it.
                        QuationReplayCellData location_class = new QuationReplayCellData(Dayjosn);
                        AttendList.add(location_class);
                    }

                    KNAQuationReplay.dialog_alret.dismiss();
                    // An empty result shows a dismissable no-data dialog and hides the counter
                    // row. Any rows make the counter row visible.
                    if (obj.length() == 0) {

                        final Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                        final Dialog dialog = new Dialog(getActivity());


                        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
                        final Button ok = (Button) view1.findViewById(R.id.ok);
                        final TextView tt = (TextView) view1.findViewById(R.id.tt);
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
                        tr_Counter.setVisibility(View.GONE);
                        dialog.show();
                    } else {
                        tr_Counter.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException j) {
                    // A JSONException partway through the loop keeps the rows read so far. setdata
                    // below still shows them, although the counter row stays hidden.
                    tr_Counter.setVisibility(View.GONE);
                    KNAQuationReplay.dialog_alret.dismiss();

                }

                // Runs on every outcome of the parse, so the RecyclerView always switches to an
                // adapter over the current AttendList.
                setdata();
            }

            // Helper declared on the anonymous listener. Any exception while creating or attaching
            // the adapter is caught, and the dialog is dismissed so it does not stay on screen.
            public void setdata() {
                try {
                    // The adapter constructor also writes AttendList's size into the counter
                    // button, so creating it updates the total shown above the results.
                    EmpAttend_adapter location_adapter = new EmpAttend_adapter(getActivity(), AttendList);
                    Log.e("eroor1", "tag");
                    recycler_Schedule.setAdapter(location_adapter);

                } catch (Exception j) {
                    KNAQuationReplay.dialog_alret.dismiss();

                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                KNAQuationReplay.dialog_alret.dismiss();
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
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1.0f));
    }


    //===================================================ATTEND ADAPTER==========================================================
    private class EmpAttend_adapter extends RecyclerView.Adapter<EmpAttend_adapter.ViewHolder> {
        Context context;
        View view1;
        ViewHolder viewHolder1;
        ArrayList<String> StartTimes;
        ArrayList<String> Rooms;
        ArrayList<String> ShortNames;
        /**
         * Holds the caller's list by reference. The fragment replaces AttendList with a new list
         * on each search instead of changing the old one, so the list an adapter holds stays
         * stable.
         */
        ArrayList<QuationReplayCellData> product_cate_list;


        /**
         * Besides storing its inputs, the constructor writes the row count into the fragment's
         * counter button; for example, 12 rows show "12". It must therefore run only after
         * onActivityCreated has bound counter.
         */
        public EmpAttend_adapter(Context context1, ArrayList<QuationReplayCellData> product_cate_lis) {

            context = context1;
            product_cate_list = product_cate_lis;
            counter.setText("" + product_cate_list.size());

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflated with attachToRoot false, as RecyclerView requires; the RecyclerView
            // attaches the row itself. view1 and viewHolder1 are overwritten on every call.
            view1 = LayoutInflater.from(context).inflate(R.layout.quationreplaycell, parent, false);

            viewHolder1 = new ViewHolder(view1);

            return viewHolder1;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            // Loads the Arabic font from assets on every bind. The four text fields set below use
            // it.
            Typeface type = Typeface.createFromAsset(context.getAssets(), "font/arabic.ttf");

            holder.qrmember.setTypeface(type);
            holder.qrdate.setTypeface(type);
            holder.qrministry.setTypeface(type);
            holder.qrsubject.setTypeface(type);

            // Fills the collapsed row with member name, document date, minister name and subject,
            // all taken from the model at this position.
            holder.qrmember.setText(product_cate_list.get(position).getMEMBERNAME());
            holder.qrdate.setText(product_cate_list.get(position).getDocumentDate());
            holder.qrministry.setText(product_cate_list.get(position).getMINISTERNAME());
            holder.qrsubject.setText(product_cate_list.get(position).getu5e_emailsubject());

            // Tapping the header toggles the details section between GONE and VISIBLE, which
            // expands or collapses the row in place.
            holder.AttendHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (holder.DetailsHeader.getVisibility() == View.GONE) {
                        holder.DetailsHeader.setVisibility(View.VISIBLE);
                    } else {
                        holder.DetailsHeader.setVisibility(View.GONE);
                    }
                }
            });

            // Opens the question document. The row's object_id is passed to getImagePath, which
            // resolves a path and picks the TIFF or PDF viewer.
            holder.pdfpreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String ObjectID = product_cate_list.get(position).getobject_id();
                    getImagePath(ObjectID);
                }
            });

            holder.sharepreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the share heading from a fixed prefix, the member name, a fixed
                    // connector and the document date. getImagePath2 appends the document path to
                    // it.
                    String Talaat = "سؤال العضو /   " + product_cate_list.get(position).getMEMBERNAME() + "   المقدم بتاريخ  " + product_cate_list.get(position).getDocumentDate();
                    String ObjectID = product_cate_list.get(position).getobject_id();
                    getImagePath2(ObjectID, Talaat);
                }
            });

            holder.pdfrpreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reply is looked up by version_series_id rather than object_id, through
                    // the replay endpoint.
                    String ObjectID = product_cate_list.get(position).getversion_series_id();
                    getImagePathReplay(ObjectID);
                }
            });

        }


        @Override
        public int getItemCount() {

            // Row count comes straight from the list passed to the constructor, the same number
            // the constructor wrote into the counter.
            return product_cate_list.size();

        }


        /**
         * Caches the row's text views and the two layouts once per inflated row, so
         * onBindViewHolder does no findViewById calls.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            public LinearLayout AttendHeader;
            public LinearLayout DetailsHeader;
            public TextView qrmember;
            public TextView qrdate;
            public TextView qrministry;
            public TextView qrsubject;
            public TextView pdfpreview;
            public TextView pdfrpreview;
            public TextView sharepreview;
            FloatingActionButton fab;

            public ViewHolder(View v) {
                super(v);

                qrmember = (TextView) v.findViewById(R.id.qrmember);
                qrdate = (TextView) v.findViewById(R.id.qrdate);
                qrministry = (TextView) v.findViewById(R.id.qrministry);
                qrsubject = (TextView) v.findViewById(R.id.qrsubject);
                pdfpreview = (TextView) v.findViewById(R.id.pdfpreview);
                pdfrpreview = (TextView) v.findViewById(R.id.pdfrpreview);
                sharepreview = (TextView) v.findViewById(R.id.sharepreview);

                // tr_attendheader is the tap target, and tr_details is the section it shows or
                // hides.
                AttendHeader = (LinearLayout) v.findViewById(R.id.tr_attendheader);
                DetailsHeader = (LinearLayout) v.findViewById(R.id.tr_details);


            }
        }
    }

    /**
     * Created lazily and owned by this fragment. onDestroy stops it and clears the field.
     */
    private RequestQueue mRequestQueue;

    /**
     * Built on the application context so the queue does not hold a reference to the activity. A
     * call made after onDestroy has cleared the field builds a new queue.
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
            // A filter that matches every request cancels all of them, so Volley delivers no
            // pending response to listeners that would touch the destroyed fragment's views. stop
            // then ends the queue's dispatcher threads, and clearing the field lets a later
            // getRequestQueue call start fresh.
            mRequestQueue.cancelAll(request -> true);
            mRequestQueue.stop();
            mRequestQueue = null;
        }
    }
}
