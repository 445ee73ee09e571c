/*
 * Lets the user filter a parliamentary agenda by session, round and a from/to month, fetch the
 * matching entries over HTTP with Volley, and list them in a RecyclerView. Session and round
 * choices come from two chained lookups: the session list loads first, and picking a session
 * reloads the round list for it. Each spinner stores the chosen position in shared preferences,
 * and the search reads those positions back and turns them into ids. Each row can open the
 * document in a TIFF or PDF viewer, or share a link to it. All requests go through one lazily
 * created queue that the fragment cancels in onDestroy.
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
import android.view.WindowManager;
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
import kna.smart.application.KNA.DataModel.AgendaCellData;
import kna.smart.application.Login;
import kna.smart.application.NoNetwork;
import kna.smart.application.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KNAAgenda extends Fragment {

    Spinner LawTypeSpinner;
    SearchableSpinner RoundSpinner;
    SearchableSpinner SessionSpinner;

    /**
     * Parallel lists: session_name.get(i) is shown at spinner position i and session_id.get(i) is
     * the id sent for it. Position 0 is always the placeholder with id "-1", re-added whenever the
     * lists are reset.
     */
    ArrayList<String> session_id = new ArrayList<>();
    ArrayList<String> session_name = new ArrayList<>();

    /**
     * Same pairing as the session lists. Load_Round rebuilds them for each chosen session, again
     * with the "-1" placeholder at position 0.
     */
    ArrayList<String> round_id = new ArrayList<>();
    ArrayList<String> round_name = new ArrayList<>();

    ArrayList<String> lawtype_id = new ArrayList<>();
    ArrayList<String> lawtype_name = new ArrayList<>();

    /**
     * fromdate and todate are only looked up when a network connection is present, so they stay
     * null if onActivityCreated went to the NoNetwork screen instead. searchdata relies on that
     * null to do nothing.
     */
    EditText fromdate,todate, lawno, txtsubject, yearno;
    private int mYear, mMonth, mDay;
    /**
     * Socket timeout in milliseconds passed to every request's DefaultRetryPolicy, so each attempt
     * waits up to 10 seconds.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 10000;
    DatePickerDialog.OnDateSetListener date;
    boolean IsData = false;
    /**
     * Shared, non-cancelable loading dialog. It is shown when a data or document request starts
     * and must be hidden or dismissed on every outcome, because the user cannot close it.
     */
    public static Dialog dialog_alret;
    RecyclerView recycler_Schedule;
    Button btnDatePicker;
    Button btnsearch;
    Button counter;
    /**
     * Rebuilt from scratch on each agenda response and handed to a new EmpAttend_adapter, so the
     * list always shows the latest search only.
     */
    ArrayList<AgendaCellData> AttendList;
    TextView empname,empnametitle,fin_name,page_title,other;
    TextView Satarday,friday,twokd,threekd,fourkd,onekd;
    LinearLayout tr_header;
    LinearLayout tr_Counter;
    TextView Headerlaw, BodyLaw;
    LinearLayout lawpnl;
    /**
     * Holds the last picked year, month and day from either date field. The text fields themselves
     * are filled by updateLabel and updateLabelTo, not by formatting this calendar.
     */
    Calendar myCalendar;
    String pass;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout gets the Arabic font applied to every text view in it before it is
        // returned, so the view is already styled when it is attached.
        View view = inflater.inflate(R.layout.knaagenda, container, false);
        overrideFonts(getActivity(), view);
        return view;
    }

    /**
     * Walks the view tree depth-first. Containers recurse into each child, and any TextView leaf
     * (which includes Button and EditText) gets the asset font. Any exception, such as a missing
     * font asset, is swallowed and leaves the default font on the remaining views.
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

        // Loaded once here for the no-data dialog built further down. Each network callback loads
        // its own copy.
        Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
        // Views are found through the activity because by this callback the fragment's layout is
        // attached to it. An id missing from the layout would give null and fail on first use.
        recycler_Schedule=(RecyclerView)getActivity().findViewById(R.id.recycler_agenda);
        SessionSpinner=(SearchableSpinner)getActivity().findViewById(R.id.spinner_session);
        RoundSpinner=(SearchableSpinner)getActivity().findViewById(R.id.spinner_round);

        btnsearch=(Button)getActivity().findViewById(R.id.searchdata);
        counter=(Button)getActivity().findViewById(R.id.count);


        tr_Counter=(LinearLayout)getActivity().findViewById(R.id.tr_counter);
        tr_header=(LinearLayout)getActivity().findViewById(R.id.tr_header);
        // The counter row and column header stay hidden until an agenda search returns at least
        // one entry.
        tr_Counter.setVisibility(View.GONE);
        tr_header.setVisibility(View.GONE);


        SessionSpinner.setTitle("اختر الفصل التشريعي");
        RoundSpinner.setTitle("اختر دور الانعقاد");

        // A vertical linear layout manager must be set before an adapter is attached, or the
        // RecyclerView would not lay out any rows.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler_Schedule.setLayoutManager(layoutManager);

        lawpnl=(LinearLayout)getActivity().findViewById(R.id.lawpnl);
        Headerlaw=(TextView)getActivity().findViewById(R.id.headerlaw);
        BodyLaw=(TextView)getActivity().findViewById(R.id.bodylaw);
        // The law panel starts hidden and is hidden again on every search.
        lawpnl.setVisibility(View.GONE);

        Button morelaw=(Button)getActivity().findViewById(R.id.morelaw);

        morelaw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the law screen, passing "Agenda" as ScreenName so that screen knows which
                // caller it serves.
                Fragment fragment = new KNALawDostor();
                Bundle bundle1 = new Bundle();
                bundle1.putString("ScreenName", "Agenda");
                fragment.setArguments(bundle1);
                FragmentManager manager = getFragmentManager();
                FragmentTransaction fragmentTransaction = manager.beginTransaction();
                // Replacing the content of nav_fragment and adding the transaction to the back
                // stack lets Back return to this agenda screen.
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

        // Builds the shared loading dialog: feature 1 is Window.FEATURE_NO_TITLE, and a
        // ColorDrawable of 0 is fully transparent, so only the dialog layout shows.
        dialog_alret = new Dialog(getActivity());
        dialog_alret.requestWindowFeature(1);
        dialog_alret.setCancelable(false);
        dialog_alret.setContentView(R.layout.dialog);
        dialog_alret.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // Without a connection the user is sent to the NoNetwork activity and none of the
        // spinners, date fields or pickers below are set up.
        ConnectionDetector cd = new ConnectionDetector(getActivity());
        Boolean isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent == false) {
            Intent intent = new Intent(getActivity(), NoNetwork.class);
            startActivity(intent);
        } else {
            // Position 0 of each list is the placeholder with id "-1", so the spinners have one
            // item to show before any lookup returns.
            session_id.add("-1");
            session_name.add("--- الكل ---");

            round_id.add("-1");
            round_name.add("--- الكل ---");

            lawtype_id.add("-1");
            lawtype_name.add("--- الكل ---");

            // Starts the asynchronous session lookup. Its response installs the session adapter
            // and listener, and a session selection then triggers Load_Round.
            Load_session();
            // Until a session is chosen, the round spinner shows only the placeholder. The adapter
            // is backed by round_name itself, so Load_Round's changes to that list reach this
            // adapter until it is replaced.
            ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_spinner_item, round_name);
            adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
            RoundSpinner.setAdapter(adapter1);
            RoundSpinner.setSelection(0);

            // Resets the stored round position to 0 (the "-1" placeholder), so a search run before
            // any round is picked does not reuse a position stored in an earlier visit.
            Login.setSharedPreferences(getActivity(), "round", "0");

            fromdate = (EditText)getActivity().findViewById(R.id.datefrom);
            todate = (EditText)getActivity().findViewById(R.id.dateto);
            myCalendar = Calendar.getInstance();
            date = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                }

            };

            fromdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final MonthYearPickerDialog pd = new MonthYearPickerDialog();
                    // tYear and tMonth are shared by both date fields, so whichever month was
                    // picked last, in either field, opens the next picker.
                    if(tYear > 0) {
                        pd.setTyear(tYear);
                        pd.setTmonth(tMonth);
                    }

                    pd.setListener(new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear,

                                              int dayOfMonth) {
                            // A year of 0 from the picker clears the field, and the search then
                            // sends an empty AgendaDateFrom.
                            if (year == 0) {
                                fromdate.setText("");
                            } else {
                                // Stores the pick so the next picker for either field opens on
                                // this year and month.
                                tYear = year;
                                tMonth = monthOfYear;
                                myCalendar.set(Calendar.YEAR, year);
                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                // Writes the picked values into the from-date field as unpadded
                                // numbers. For example, 2023, 3 and 1 become "2023-3-1".
                                updateLabel(year, monthOfYear, dayOfMonth);
                            }
                        }
                    });
                    pd.show(getActivity().getFragmentManager(), "MonthYearPickerDialog");
                }
            });

            todate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final MonthYearPickerDialog pd = new MonthYearPickerDialog();
                    if(tYear > 0) {
                        pd.setTyear(tYear);
                        pd.setTmonth(tMonth);
                    }
                    pd.setListener(new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear,

                                              int dayOfMonth) {
                            // Same rule as the from-date field: a year of 0 clears the to-date
                            // text and leaves tYear and tMonth unchanged.
                            if (year == 0) {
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

            // These defaults are set while setting up, before any picker can open, so the first
            // picker opens on the current month. Calendar.MONTH is zero-based, so in March it
            // gives 2 and tMonth becomes 3.
            tYear = Calendar.getInstance().get(Calendar.YEAR);
            tMonth = Calendar.getInstance().get(Calendar.MONTH)+1;

            String myFormat = "yyyy-MM-dd";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

            if (IsData == false) {
                final Dialog dialog = new Dialog(getActivity());
                View view=  LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
                Button ok =(Button)view.findViewById(R.id.ok);
                TextView tt =(TextView)view.findViewById(R.id.tt);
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
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                dialog.setContentView(view);
            }
        }

    }
    /**
     * Clears only the from-date text. A search after this sends an empty AgendaDateFrom while
     * keeping the to-date.
     */
    public void doNewGame() {

        fromdate.setText("");

    }
    private void Load_Laws(String ScreenName) {
        String TokenID = Login.SharedPreferencesContain(getActivity(), "tokenid");

        String URL = "http://docs.assembly.example/web/TestService/TestService.ashx?strMethodName=GetFileNetRegulationsTerms&ScreenName="+ScreenName;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String status = "";
                JSONArray obj = null;
                try {
                    obj = new JSONArray(response);
                } catch (JSONException e) {
                }

                Log.e("status", status);

                try {

                    JSONObject lawjson= obj.getJSONObject(0);
                    Headerlaw.setText(lawjson.getString("TermId"));
                    BodyLaw.setText(lawjson.getString("TermDetails"));
                    lawpnl.setVisibility(View.VISIBLE);

                    if (obj.length() == 0) {
                        Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                        final Dialog dialog = new Dialog(getActivity());
                        View view=  LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
                        Button ok =(Button)view.findViewById(R.id.ok);
                        TextView tt =(TextView)view.findViewById(R.id.tt);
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
                        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                        dialog.setContentView(view);
                    }

                } catch (JSONException e) {

                }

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
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Collects the current filters and starts the agenda request. The session and round
     * preferences hold spinner positions, not ids, so each is resolved against its id list through
     * AppController.idAt before being sent.
     */
    private void searchdata() {
        // A null field means setup stopped at the no-network branch, and there is nothing to read.
        if (fromdate == null) {
            return;
        }
        String sp = Login.SharedPreferencesContain(getActivity(), "session");
        String session = AppController.idAt(session_id, sp);
        String spround = Login.SharedPreferencesContain(getActivity(), "round");
        String round = AppController.idAt(round_id, spround);
        // The field text goes into the query exactly as shown, for example "2023-3-1", or an empty
        // string when nothing was picked.
        String FromDate =fromdate.getText().toString();
        String ToDate =todate.getText().toString();

        // The law panel is hidden before each new result set is requested.
        lawpnl.setVisibility(View.GONE);
        Load_Attend_data(session,round,FromDate,ToDate);
    }

    /**
     * Resets the session lists to the placeholder alone, then fetches the sessions and appends one
     * pair per JSON object. Because the reset runs first, repeated calls never duplicate entries.
     */
    private void Load_session() {

        session_id.clear();
        session_name.clear();
        session_id.add("-1");
        session_name.add("--- الكل ---");

        String TokenID = Login.SharedPreferencesContain(getActivity(), "tokenid");

        String URL = "http://docs.assembly.example/web/TestService/TestService.ashx?strMethodName=GetFileNetBindSessionNameSpecial&DocumentType=1";

        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String status = "";
                JSONArray obj = null;
                try {
                    // A body that is not a JSON array is treated as an empty array, so the loop is
                    // skipped and only the placeholder remains.
                    obj = new JSONArray(response);
                } catch (JSONException e) {
                    obj = new JSONArray();
                }
                Log.e("status", status);

                try {
                    // Each element must have SessionID and SessionName. A JSONException on any
                    // element stops the loop, keeps the pairs added so far, and falls through to
                    // the adapter setup below.
                    for (int j = 0; j < obj.length(); j++) {

                        JSONObject Dayjosn = obj.getJSONObject(j);
                        session_id.add(Dayjosn.getString("SessionID"));
                        session_name.add(Dayjosn.getString("SessionName"));
                    }

                    if (obj.length() == 0) {
                        Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                        final Dialog dialog = new Dialog(getActivity());
                        View view=  LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
                        Button ok =(Button)view.findViewById(R.id.ok);
                        TextView tt =(TextView)view.findViewById(R.id.tt);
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
                        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                        dialog.setContentView(view);
                    }

                } catch (JSONException e) {

                }
                // The adapter is rebuilt after each response and the selection is set to position
                // 0 (the placeholder) before the listener is attached.
                ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(),
                        android.R.layout.simple_spinner_item, session_name);
                adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                SessionSpinner.setAdapter(adapter1);
                SessionSpinner.setSelection(0);

                SessionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                        // Stores the position, not the id, as a string. searchdata later maps it
                        // back through session_id.
                        Login.setSharedPreferences(getActivity(), "session", ""+i);
                        // The round list depends on the chosen session. Position 0 sends -1, and a
                        // new session replaces whatever rounds the previous one loaded.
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

        // Requests share the fragment's single queue, so onDestroy can cancel every one still
        // pending.
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
        // A 10-second socket timeout with Volley's default retry count and backoff multiplier, the
        // same policy used by every request in this class.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Loads the rounds for one session id into round_id and round_name, starting again from the
     * placeholder, then rebuilds the round spinner.
     */
    private void Load_Round(int session) {

        // Cleared before the request is sent, so rounds from a previous session are not merged
        // with the new ones.
        round_id.clear();
        round_name.clear();
        round_id.add("-1");
        round_name.add("--- الكل ---");

        String TokenID = Login.SharedPreferencesContain(getActivity(), "tokenid");
        String URL = "http://docs.assembly.example/web/TestService/TestService.ashx?strMethodName=GetFileNetRoundName&SessionID="+session;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String status = "";
                JSONArray obj = null;
                try {
                    obj = new JSONArray(response);
                } catch (JSONException e) {
                    obj = new JSONArray();
                }
                Log.e("status", status);

                try {
                    // Each element contributes CodeId as the id and Name as the label, kept at the
                    // same index in both lists.
                    for (int j = 0; j < obj.length(); j++) {
                        JSONObject Dayjosn = obj.getJSONObject(j);

                        round_id.add(Dayjosn.getString("CodeId"));
                        round_name.add(Dayjosn.getString("Name"));
                    }
                    if (obj.length() == 0) {
                        Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                        final Dialog dialog = new Dialog(getActivity());
                        View view=  LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
                        Button ok =(Button)view.findViewById(R.id.ok);
                        TextView tt =(TextView)view.findViewById(R.id.tt);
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
                        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                        dialog.setContentView(view);
                    }

                } catch (JSONException e) {

                }

                // A new adapter replaces the one from setup. Selection returns to position 0, so
                // the round filter falls back to the placeholder whenever the session changes.
                ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(),
                        android.R.layout.simple_spinner_item, round_name);
                adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                RoundSpinner.setAdapter(adapter1);
                RoundSpinner.setSelection(0);


                RoundSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                        // Like the session spinner, this stores the position. For example, picking
                        // the second real round stores "2", which searchdata resolves against
                        // round_id.
                        Login.setSharedPreferences(getActivity(), "round", ""+i);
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
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    private void Load_LawType(int SessionID) {
        String URL ="http://docs.assembly.example/web/TestService/TestService.ashx?strMethodName=GetFileNetBindCommittee&SessionID="+SessionID+"&RoundID=-1";

        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String status = "";
                JSONArray obj = null;
                try {
                    obj = new JSONArray(response);
                } catch (JSONException e) {
                }
                Log.e("status", status);

                try {
                    for (int j = 0; j < obj.length(); j++) {
                        JSONObject Dayjosn = obj.getJSONObject(j);

                        lawtype_id.add(Dayjosn.getString("CommitteID"));
                        lawtype_name.add(Dayjosn.getString("CommitteName"));
                    }
                    if (obj.length() == 0) {
                        Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                        final Dialog dialog = new Dialog(getActivity());
                        View view=  LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
                        Button ok =(Button)view.findViewById(R.id.ok);
                        TextView tt =(TextView)view.findViewById(R.id.tt);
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
                        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                        dialog.setContentView(view);
                    }

                } catch (JSONException e) {

                }

                ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(),
                        android.R.layout.simple_spinner_item, lawtype_name);
                adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                LawTypeSpinner.setAdapter(adapter1);
                LawTypeSpinner.setSelection(0);

                LawTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        Login.setSharedPreferences(getActivity(), "lowtype", ""+i);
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
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

/**
 * Year and month of the last picked date, shared by both date fields to seed the picker. They are
 * set to the current month during setup.
 */
private int tYear    = 0;
    private int tMonth   = 0;
    /**
     * Builds the text by plain concatenation, so single-digit months and days are not zero-padded.
     * For example, 2024, 11 and 5 become "2024-11-5".
     */
    private void updateLabel(int Year,int Month,int Day) {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        myCalendar.getTime().getYear();
        fromdate.setText(Year+"-"+Month+"-"+Day);
    }

    /**
     * Same unpadded concatenation as updateLabel, but it writes to the to-date field.
     */
    private void updateLabelTo(int Year,int Month,int Day) {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        todate.setText(Year+"-"+Month+"-"+Day);
    }
    /**
     * Asks the service for a document's path by object id and opens a viewer chosen by the file
     * extension in the response. The loading dialog stays up until one of the response branches or
     * the error listener closes it.
     */
    private void getImagePath(final String ObjectID) {

        dialog_alret.show();
        // Installs a new, empty CookieManager as the process-wide default cookie handler on each
        // call, replacing whatever handler was set before.
        CookieManager cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);

        String passTT = Login.SharedPreferencesContain(getActivity(), "Tpassword");
        String userNameTT = Login.SharedPreferencesContain(getActivity(), "TuserName");
        String pd = Uri.encode(passTT);

        String URL="http://docs.assembly.example/web/TestService/TestService.ashx?strMethodName=GetFileNetImagePass&DocID="+ObjectID;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String status = "";
                JSONObject obj = null;
                String PathPdf = response;

                // The response is the document path; its extension picks the viewer
                try {
                    // Matching is case-sensitive on uppercase extensions, and the TIF check wins.
                    // A response containing ".TIF" always opens the TIFF viewer, even if ".PDF"
                    // also appears.
                    int  index = PathPdf.indexOf(".TIF");
                    int  index2 = PathPdf.indexOf(".PDF");
                    if(index != -1){
                        // The whole response string is passed on as "path", so the viewer receives
                        // exactly what the service returned.
                        Intent in =new Intent(getActivity(),KNAPreviewTiff.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("path", PathPdf);
                        in.putExtras(bundle);
                        startActivity(in);
                        dialog_alret.hide();

                    }else if(index2 !=-1){
                        Intent in =new Intent(getActivity(),KNAPreviewPDF.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("path", PathPdf);
                        in.putExtras(bundle);
                        startActivity(in);
                        dialog_alret.hide();
                    }else{
                        dialog_alret.hide();
                        Toast.makeText(getActivity(), "error", Toast.LENGTH_LONG).show();
                    }
                }catch (Exception e){
                    dialog_alret.hide();
                    Toast.makeText(getActivity(), "error", Toast.LENGTH_LONG).show();
                }
                Log.e("status", status);


            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server failure the dialog is dismissed, and the Volley error
                // text is shown, followed by a generic toast.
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
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
    /**
     * Requests the agenda entries for the given filters, builds AgendaCellData objects from the
     * JSON array, and then always calls setdata to attach a new adapter, including when the result
     * is empty or parsing failed part way.
     */
    private void Load_Attend_data(String session, String RoundID, String DateFrom, String DateTo) {
        // Shown before the request. Each path of the response and error listeners below closes it
        // again.
        dialog_alret.show();

        // Values are concatenated without URL encoding. For example, session "-1", round "-1",
        // from "2023-3-1" and an empty to-date give AgendaDateFrom=2023-3-1&AgendaDateTo=.
        String URL = "http://docs.assembly.example/web/TestService/TestService.ashx?strMethodName=GetFileAgenda&SessionID="+session+"&RoundID="+RoundID+"&AgendaDateFrom="+DateFrom+"&AgendaDateTo="+DateTo;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String status = "";
                JSONArray obj = null;
                try {
                    obj = new JSONArray(response);
                } catch (JSONException e) {
                    // An unparseable body closes the loading dialog early and then takes the same
                    // path as an empty result, so the no-data dialog is shown.
                    dialog_alret.dismiss();
                    obj = new JSONArray();
                }
                Log.e("status", status);

                try {
                    AttendList = new ArrayList<AgendaCellData>();

                    // Each element is handed to the AgendaCellData constructor. If any
                    // getJSONObject call throws, the catch below hides the header rows, while the
                    // items added so far still reach setdata.
                    for (int j = 0; j < obj.length(); j++) {

                        JSONObject Dayjosn = obj.getJSONObject(j);
                        AgendaCellData location_class = new AgendaCellData(Dayjosn);

                        AttendList.add(location_class);

                    }
                    dialog_alret.dismiss();

                    // For an empty result a full-screen no-data dialog is built and shown, and its
                    // OK button dismisses it.
                    if (obj.length() == 0) {
                        Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                        final Dialog dialog = new Dialog(getActivity());
                        View view=  LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
                        Button ok =(Button)view.findViewById(R.id.ok);
                        TextView tt =(TextView)view.findViewById(R.id.tt);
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
                        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                        dialog.setContentView(view);

                        // The header and counter stay hidden for an empty result, so an empty list
                        // does not show a column header with a count of 0.
                        tr_Counter.setVisibility(View.GONE);
                        tr_header.setVisibility(View.GONE);
                        dialog.show();
                    }else {

                        // For example, three entries make both rows visible, and the adapter
                        // constructor sets the counter to "3".
                        tr_Counter.setVisibility(View.VISIBLE);
                        tr_header.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    tr_Counter.setVisibility(View.GONE);
                    tr_header.setVisibility(View.GONE);
                    dialog_alret.dismiss();

                }
                // Runs after both success and parse failure, so the RecyclerView is always
                // replaced and no rows from an earlier search remain.
                setdata();
            }

            // Wraps AttendList in a new adapter. Creating the adapter also updates the counter
            // button. Any exception here, for example from a detached fragment, only closes the
            // loading dialog.
            public void setdata(){
                try {
                    EmpAttend_adapter location_adapter=new EmpAttend_adapter(getActivity(),AttendList);
                    Log.e("eroor1","tag");
                    recycler_Schedule.setAdapter(location_adapter);
                }catch (Exception e){
                    dialog_alret.dismiss();
                }

            }


        }, new Response.ErrorListener() {
            // Connection or server errors close the loading dialog and leave the previously shown
            // list in place.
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

        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Binds agenda entries to rows with the session name, round name and document date. Each row
     * has a preview action and a share action, both keyed by the entry's object id.
     */
    private class EmpAttend_adapter extends RecyclerView.Adapter<EmpAttend_adapter.ViewHolder>{
        ArrayList<AgendaCellData> product_cate_list;

        ArrayList<String> ShortNames;
        ArrayList<String> StartTimes;
        ArrayList<String> Rooms;
        Context context;
        ViewHolder viewHolder1;
        View view1;


        /**
         * The constructor writes the list size into the fragment's counter button, so each new
         * search updates the count as soon as its adapter exists.
         */
        public EmpAttend_adapter(Context context1,  ArrayList<AgendaCellData> product_cate_lis){
            this.context = context1;
            this.product_cate_list = product_cate_lis;
            counter.setText(""+product_cate_list.size());



        }



        @Override
        public EmpAttend_adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false so the RecyclerView can attach the row itself. The
            // last created view and holder are also kept in fields.
            view1 = LayoutInflater.from(context).inflate(R.layout.agendacell,parent,false);
            viewHolder1=new ViewHolder(view1);

            return viewHolder1;
        }

        @Override
        public void onBindViewHolder(EmpAttend_adapter.ViewHolder viewHolder, final int position){


            // Loads the Arabic font from assets on every bind and applies it to the three text
            // fields.
            Typeface type = Typeface.createFromAsset(context.getAssets(), "font/arabic.ttf");



            viewHolder.agendasession.setTypeface(type);
            viewHolder.agendaround.setTypeface(type);
            viewHolder.agendadate.setTypeface(type);


            // Each text comes from the entry at this position through AgendaCellData getters.
            viewHolder.agendasession.setText(product_cate_list.get(position).getSESSIONNAME());
            viewHolder.agendaround.setText(product_cate_list.get(position).getRoundName());
            viewHolder.agendadate.setText(product_cate_list.get(position).getDocumentDate());

            // Click listeners are set again on every bind and capture this bind's position, so a
            // recycled row always acts on the entry it currently shows.
            viewHolder.sharepreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share title is a fixed Arabic phrase followed by the entry's document
                    // date, and getImagePath2 puts it ahead of the link.
                    String Talaat = "جدول الأعمال جلسة تاريخ /  " + product_cate_list.get(position).getDocumentDate() + "  ";
                    String ObjectID = product_cate_list.get(position).getobject_id();
                    getImagePath2(ObjectID, Talaat);
                }
            });

            // Preview fetches the document path and opens the TIFF or PDF viewer that getImagePath
            // picks.
            viewHolder.pdfpreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String ObjectID = product_cate_list.get(position).getobject_id();
                    getImagePath(ObjectID);
                }
            });
        }








        @Override
        public int getItemCount() {
            // The row count always equals the list size given at construction. A new search
            // supplies a new adapter rather than changing this list.
            return product_cate_list.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder{

            public TextView agendasession;
            public TextView agendaround;
            public TextView agendadate;
            public TextView pdfpreview;
            public TextView sharepreview;


            FloatingActionButton fab;
            public LinearLayout DetailsHeader;
            public LinearLayout AttendHeader;



            /**
             * Looks up the five row views once per holder, so binding does not search the row
             * layout again.
             */
            public ViewHolder(View v) {


                super(v);

                agendasession=(TextView)v.findViewById(R.id.agendasession);
                agendaround=(TextView)v.findViewById(R.id.agendaround);
                agendadate=(TextView)v.findViewById(R.id.agendadate);
                pdfpreview=(TextView)v.findViewById(R.id.pdfbtn);
                sharepreview=(TextView)v.findViewById(R.id.sharepreview);



            }






        }
    }

    /**
     * Fetches a shareable path for a document and opens the share menu with that link and a title.
     * The request, cookie and loading-dialog steps match getImagePath.
     */
    private void getImagePath2(String ObjectID, final String Talaat) {
        dialog_alret.show();
        // As in getImagePath, a new empty CookieManager becomes the process-wide default cookie
        // handler on each call.
        CookieManager cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);

        String passTT = Login.SharedPreferencesContain(getActivity(), "Tpassword");
        String userNameTT = Login.SharedPreferencesContain(getActivity(), "TuserName");
        String pd = Uri.encode(passTT);
        String URL = "http://docs.assembly.example/web/TestService/TestService.ashx?strMethodName=GetFileNetImagePassShare&DocID=" + ObjectID;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String status = "";
                JSONObject obj = null;
                String PathPdf = response;
                try {
                    // Share text: title, unquoted document link, app name
                    String documentPath = PathPdf.replace("\"", "");
                    // The title and the link are separated by " \n", and a fixed app-name line is
                    // added at the end. For example, a response of "\"doc.PDF\"" shares the title,
                    // then doc.PDF, then the app name.
                    String share_text = Talaat;
                    share_text += " \n";
                    share_text += documentPath;
                    share_text += " \n" + "تطبيق الوثائق البرلمانية";
                    // AppController's showMenue receives the activity and the text. The loading
                    // dialog is hidden only after that call returns.
                    AppController.getInstance().showMenue(getActivity(), share_text);
                    dialog_alret.hide();
                } catch (Exception e) {
                }
                Log.e("status", status);
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures close the loading dialog and show the Volley error text, followed by a
                // generic toast.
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
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Created on first use and set back to null in onDestroy, so at most one queue belongs to a
     * fragment instance at a time.
     */
    private RequestQueue mRequestQueue;

    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // Built from the application context, so the queue does not hold a reference to the
            // activity.
            mRequestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        }
        return mRequestQueue;
    }

    /**
     * Stops networking when the fragment is destroyed, so no pending response runs its callback
     * against views that no longer exist.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRequestQueue != null) {
            // A filter that matches every request cancels all pending requests, whatever their
            // tag.
            mRequestQueue.cancelAll(request -> true);
            mRequestQueue.stop();
            // Cleared so that any later getRequestQueue call builds a new queue instead of using a
            // stopped one.
            mRequestQueue = null;
        }
    }
}
