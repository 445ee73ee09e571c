/*
 * Builds a law search screen: the user filters by legislative session, round, law type, law
 * number, year, subject and a from/to date, and the matches come from a document web service
 * through Volley and appear in a RecyclerView. Session, round and law-type dropdowns are filled
 * from the same service into parallel id/name lists, and Load_Round reloads the rounds each time a
 * session is picked. Each dropdown saves only its position in shared preferences, and searchdata
 * maps those positions back to ids when it builds the query. Each result row can expand its
 * details, open the document in a TIFF or PDF preview activity, or share a link to it. One static
 * loading dialog covers the search and the document requests.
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
import kna.smart.application.KNA.DataModel.LawCellData;
import kna.smart.application.Login;
import kna.smart.application.NoNetwork;
import kna.smart.application.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment whose view is inflated in onCreateView, but whose widgets are all looked up through the
 * activity in onActivityCreated. The layout therefore has to be attached before any lookup runs.
 */
public class kNALAW  extends Fragment {
    /**
     * session_id and session_name are parallel lists: the name at index i is the one shown in the
     * dropdown, and the id at the same index is what gets sent. Index 0 is always the placeholder
     * entry with id "-1".
     */
    ArrayList<String> session_id = new ArrayList<String>();
    ArrayList<String> session_name = new ArrayList<String>();
    /**
     * Parallel id/name lists for the round dropdown, kept in step the same way. Load_Round
     * rebuilds both inside its response handler, starting with the "-1" placeholder at index 0.
     */
    ArrayList<String> round_id = new ArrayList<String>();
    ArrayList<String> round_name = new ArrayList<String>();
    /**
     * Parallel id/name lists for the law-type dropdown. Load_LawType appends to them without
     * clearing first, so they only start with a single placeholder because onActivityCreated
     * clears them before the load.
     */
    ArrayList<String> lawtype_id = new ArrayList<String>();
    ArrayList<String> lawtype_name = new ArrayList<String>();
    SearchableSpinner SessionSpinner, RoundSpinner;
    Spinner LawTypeSpinner;
    Button btnsearch;
    LinearLayout tr_Counter;

    EditText lawno, yearno, fromdate, todate, txtsubject;
    Button btnDatePicker;
    Calendar myCalendar;
    /**
     * Rows from the latest search. Load_Attend_data replaces this list with a new one on every
     * response, so any adapter built earlier keeps its own older list.
     */
    ArrayList<LawCellData> AttendList;
    DatePickerDialog.OnDateSetListener date;
    Button counter;
    TextView empname, empnametitle, fin_name;
    TextView twokd, threekd, fourkd, onekd, other, Satarday, friday;
    boolean IsData = false;
    /**
     * Static loading dialog shared by every request method here. onActivityCreated replaces it
     * each time it runs, so the most recent instance is the one shown and hidden.
     */
    public static Dialog dialog_alret;
    String pass;
    /**
     * Panel holding Headerlaw and BodyLaw; Load_Laws fills and shows it, and every new search
     * hides it.
     */
    LinearLayout lawpnl;
    TextView Headerlaw,BodyLaw;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the screen and applies the Arabic asset font to every text widget in it before
        // returning the view.
        View view = inflater.inflate(R.layout.filenetlaw, container, false);
        overrideFonts(getActivity(), view);
        return view;
    }

    /**
     * Walks the view tree depth-first. Containers recurse into each child, and leaf TextViews get
     * the font asset; Button and EditText extend TextView, so they are covered too. Any exception,
     * for example a missing font asset, is swallowed, which leaves the default typeface in place.
     */
    private void overrideFonts(final Context context, final View v) {
        try {
            // The ViewGroup check runs first, so a container is never treated as a text leaf; only
            // its descendants receive the typeface.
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
        // One typeface is loaded here and reused for the no-data dialog built at the end of this
        // method.
        super.onActivityCreated(savedInstanceState);
        final Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");

        // Every widget is found through the activity rather than through the inflated view, which
        // works only because this callback runs after the fragment view is attached.
        recycler_Schedule = (RecyclerView) getActivity().findViewById(R.id.recycler_law);
        SessionSpinner = (SearchableSpinner) getActivity().findViewById(R.id.spinner_session);
        RoundSpinner = (SearchableSpinner) getActivity().findViewById(R.id.spinner_round);
        LawTypeSpinner = (Spinner) getActivity().findViewById(R.id.spinner_lawtype);
        tr_Counter = (LinearLayout) getActivity().findViewById(R.id.tr_counter);

        // Titles shown at the top of the searchable pick lists for session and round.
        SessionSpinner.setTitle("اختر الفصل التشريعي");
        RoundSpinner.setTitle("اختر دور الانعقاد");

        btnsearch = (Button) getActivity().findViewById(R.id.searchdata);
        counter = (Button) getActivity().findViewById(R.id.count);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler_Schedule.setLayoutManager(layoutManager);
        lawpnl=(LinearLayout) getActivity().findViewById(R.id.lawpnl);
        Headerlaw =(TextView) getActivity().findViewById(R.id.headerlaw);
        BodyLaw =(TextView) getActivity().findViewById(R.id.bodylaw);
        // The law panel and the result counter stay hidden until a terms load or a search that
        // returns rows makes them visible.
        lawpnl.setVisibility(View.GONE);
        tr_Counter.setVisibility(View.GONE);

        Button morelaw = (Button) getActivity().findViewById(R.id.morelaw);
        morelaw.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Opens KNALawDostor with ScreenName "Laws" in its arguments, replacing whatever
                // is in the nav_fragment container.
                Fragment fragment = new KNALawDostor();
                Bundle bundle = new Bundle();
                String ScreenName = "Laws";
                bundle.putString("ScreenName",ScreenName);
                fragment.setArguments(bundle);
                FragmentManager manager = getFragmentManager();
                FragmentTransaction fragmentTransaction = manager.beginTransaction();
                fragmentTransaction.replace(R.id.nav_fragment, fragment);
                // Adding the transaction to the back stack lets the back button return to this
                // search screen instead of leaving it.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });

        btnsearch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                searchdata();
            }
        });
        // Non-cancelable, so back presses and outside touches cannot close it while a request is
        // running. The transparent window background lets the content of R.layout.dialog stand on
        // its own.
        dialog_alret = new Dialog(getActivity());
        dialog_alret.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_alret.setCancelable(false);
        dialog_alret.setContentView(R.layout.dialog);
        dialog_alret.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //Check If Connect To Internet
        ConnectionDetector cd = new ConnectionDetector(getActivity());
        // With no connection the NoNetwork screen opens and the whole else branch is skipped. No
        // lists are loaded and the date and text fields are never looked up, so fromdate stays
        // null and searchdata returns at its first check.
        Boolean isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent == false) {
            Intent intent = new Intent(getActivity(), NoNetwork.class);
            startActivity(intent);
        } else {
            // Puts the placeholder at index 0 of each list, so position 0 in every dropdown maps
            // to id "-1".
            session_id.add("-1");
            session_name.add("--- الكل ---");

            round_id.add("-1");
            round_name.add("--- الكل ---");

            // The law-type lists are cleared before the placeholder goes in because Load_LawType
            // only appends. Without this clear a second run would stack duplicate entries.
            lawtype_id.clear();
            lawtype_name.clear();
            lawtype_id.add("-1");
            lawtype_name.add("--- الكل ---");

            // The three loads run in parallel, and each fills its own spinner when its response
            // arrives. Load_Round starts with a fixed session id and is called again whenever the
            // session dropdown reports a selection.
            Load_session();
            Load_LawType();
            Load_Round(98);

            fromdate = (EditText) getActivity().findViewById(R.id.datefrom);
            todate = (EditText) getActivity().findViewById(R.id.dateto);
            lawno = (EditText) getActivity().findViewById(R.id.lawno);
            yearno = (EditText) getActivity().findViewById(R.id.yearno);
            txtsubject = (EditText) getActivity().findViewById(R.id.txtsubject);

            myCalendar = Calendar.getInstance();
            date = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                }

            };
            // Opens a month/year picker for the start date. If a year was chosen before, the
            // picker is preset to the last chosen year and month, which are shared with the
            // end-date picker.
            fromdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final MonthYearPickerDialog pd = new MonthYearPickerDialog();

                    // tYear is set to the current year at the end of onActivityCreated, so after
                    // setup this check holds and the picker always opens preset.
                    if (tYear > 0) {
                        pd.setTyear(tYear);
                        pd.setTmonth(tMonth);
                    }

                    pd.setListener(new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                            // A year of 0 in the callback clears the field, which leaves the start
                            // date empty in the next search.
                            if (year == 0) {
                                fromdate.setText("");
                            } else {
                                // The chosen year and month are remembered in the shared fields,
                                // so the next picker opened, whether start or end, starts from
                                // this choice.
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
            // Same flow as the start-date picker, but it writes to the end-date field through
            // updateLabelTo. It also updates the same tYear and tMonth.
            todate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final MonthYearPickerDialog pd = new MonthYearPickerDialog();

                    if (tYear > 0) {
                        pd.setTyear(tYear);
                        pd.setTmonth(tMonth);
                    }

                    pd.setListener(new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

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
            // Seeds the shared picker state with the current year and a 1-based month
            // (Calendar.MONTH plus 1), so the first picker opened starts at today's month.
            tYear = Calendar.getInstance().get(Calendar.YEAR);
            tMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;


            String myFormat = "yyyy-MM-dd";
            new SimpleDateFormat(myFormat, Locale.US);

            // IsData is only ever assigned false in this class, so this branch runs on every
            // successful setup. It builds the full-screen no-data dialog with the Arabic font, and
            // its OK button dismisses it.
            if (IsData == false) {
                final Dialog dialog = new Dialog(getActivity());

                LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
                final View view1 = layoutInflater.inflate(R.layout.alertnodata, null);

                final Button ok = (Button) view1.findViewById(R.id.ok);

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
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.setContentView(view1);

            }

        }

    }

    /**
     * Picker state shared by both date fields: a tYear of 0 means no year has been set yet. tMonth
     * holds the month in whatever numbering the picker callback delivers.
     */
    private int tMonth=0,tYear=0,mYear,mMonth,mDay;

    /**
     * Clears the start-date field. It needs fromdate, which is only set once onActivityCreated has
     * run with a network connection.
     */
    public void doNewGame() {

        fromdate.setText("");


        }
    /**
     * Requests the terms for a screen name and shows the first entry's TermId and TermDetails in
     * the law panel, which it then makes visible.
     */
    private void Load_Laws(final String ScreenName) {

        Login.SharedPreferencesContain(getActivity(), "tokenid");

        String URL = "http://docs.example/web/DocService/DocService.ashx?strMethodName=GetFileNetRegulationsTerms&ScreenName="+ScreenName;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            JSONArray obj = null;
            @Override
            public void onResponse(String response) {
                String status = "";
                try {
                    // If the body does not parse, obj keeps its previous value, which is null on
                    // the first response.
                    obj = new JSONArray(response);

                } catch (JSONException e) {

                }
                Log.e("status", status);


                try {
                    // Parsing json
                    final   JSONObject lawjson = obj.getJSONObject(0);
                            // Reads the first element before the length check below, so an empty
                            // array throws JSONException here. The catch at the end of the method
                            // swallows it, and the panel stays hidden.
                            Headerlaw.setText(lawjson.getString("TermId"));
                            BodyLaw.setText(lawjson.getString("TermDetails"));
                            lawpnl.setVisibility(View.VISIBLE);
                    if (obj.length() == 0) {
                             final Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                             final Dialog dialog = new Dialog(getActivity());

                             LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
                             final View view1 = layoutInflater.inflate(R.layout.alertnodata, null);

                             final Button ok = (Button) view1.findViewById(R.id.ok);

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
                            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            dialog.setContentView(view1);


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
        // Timeout of MY_SOCKET_TIMEOUT_MS (10,000 ms) with Volley's default retry count. With a
        // backoff multiplier of 1, each retry adds the current timeout to itself, so one retry
        // waits 20,000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
    }

    /**
     * Collects every filter value and starts the search. The early return covers the no-network
     * path, where the fields were never looked up.
     */
    private void searchdata() {
        if (fromdate == null) {
            return;
        }

        // Shared preferences hold the spinner position as a string, such as "2", written by the
        // session listener, not the id itself. AppController.idAt receives that position with the
        // id list and produces the session id for the query.
        String sp = Login.SharedPreferencesContain(getActivity(), "session");
        String session = AppController.idAt(session_id, sp);

        String spround = Login.SharedPreferencesContain(getActivity(), "round");
        String round = AppController.idAt(round_id, spround);


        // The key "lowtype" must match the key the law-type listener writes; a different spelling
        // would read nothing back.
        String splawtype = Login.SharedPreferencesContain(getActivity(), "lowtype");
        String lawtype = AppController.idAt(lawtype_id, splawtype);


        // Number, year and subject are URL-encoded because they are typed freely and get
        // concatenated into the query string.
        String LawNo2 = lawno.getText().toString();
        String LawNo = Uri.encode(LawNo2);

        String YearNo2 = yearno.getText().toString();
        String YearNo = Uri.encode(YearNo2);

        // The dates go into the query without encoding, in the text form that updateLabel and
        // updateLabelTo wrote or as the user typed it.
        String FromDate = fromdate.getText().toString();
        String ToDate = todate.getText().toString();

        String Subject2 = txtsubject.getText().toString();
        String Subject = Uri.encode(Subject2);

        // Hides the terms panel so only the new search results are on screen.
        lawpnl.setVisibility(View.GONE);



            Load_Attend_data(session, round, lawtype, LawNo, YearNo, Subject, FromDate, ToDate);


    }


    /**
     * Rebuilds the session lists from the service. The placeholder is re-added first so position 0
     * stays the "-1" entry even on repeated calls.
     */
    private void Load_session() {

        session_id.clear();
        session_name.clear();
        session_id.add("-1");
        session_name.add("--- االكل ---");

        Login.SharedPreferencesContain(getActivity(), "tokenid");

        String URL = "http://docs.example/web/DocService/DocService.ashx?strMethodName=GetFileNetBindSessionName";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            JSONArray obj = null;

            @Override
            public void onResponse(String response) {
                String status = "";
                try {
                    obj = new JSONArray(response);

                } catch (JSONException e) {
                    // An unparseable body becomes an empty array, so the loop below adds nothing
                    // and the spinner still gets an adapter holding only the placeholder.
                    obj = new JSONArray();
                }
                Log.e("status", status);


                try {
                    // Parsing json
                    for (int i = 0; i < obj.length(); i++) {
                        // Each element contributes its SessionID and SessionName at the same
                        // index, which keeps the two lists aligned with the spinner positions.
                        JSONObject Dayjosn = obj.getJSONObject(i);

                        session_id.add(Dayjosn.getString("SessionID"));
                        session_name.add(Dayjosn.getString("SessionName"));

                    }


                    if (obj.length() == 0) {
                        final Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                        final Dialog dialog = new Dialog(getActivity());

                        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
                        final View view1 = layoutInflater.inflate(R.layout.alertnodata, null);

                        final Button ok = (Button) view1.findViewById(R.id.ok);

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
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        dialog.setContentView(view1);


                    }
                } catch (JSONException e) {

                }
                // The adapter shows session_name itself, and the listener reads session_id at the
                // same position, which only works while the two lists stay the same length.
                ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, session_name);
                adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                SessionSpinner.setAdapter(adapter1);
                SessionSpinner.setSelection(0);
                SessionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Stores the selected position, for example "2", which searchdata later
                        // turns back into an id.
                        Login.setSharedPreferences(getActivity(), "session", "" + i);
                        // Reloads rounds for the chosen session: position 2 holding id "5" calls
                        // Load_Round(5). The placeholder gives Load_Round(-1). Each id must be a
                        // numeric string, because Integer.parseInt throws on anything else.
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
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
    }

    /**
     * Fetches the rounds of one session into the round lists and rebinds the round spinner.
     */
    private void Load_Round(int session) {


        Login.SharedPreferencesContain(getActivity(), "tokenid");

        String URL = "http://docs.example/web/DocService/DocService.ashx?strMethodName=GetFileNetRoundName&SessionID=" + session;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            JSONArray obj = null;

            @Override
            public void onResponse(String response) {
                // The lists are reset inside the response handler, not before the request. Until
                // the answer arrives, the spinner keeps showing the previous session's rounds.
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
                    // Parsing json
                    for (int i = 0; i < obj.length(); i++) {
                        JSONObject Dayjosn = obj.getJSONObject(i);

                        // Round entries come from CodeId and Name and are appended after the
                        // placeholder, so the first real round sits at position 1.
                        round_id.add(Dayjosn.getString("CodeId"));
                        round_name.add(Dayjosn.getString("Name"));

                    }

                    if (obj.length() == 0) {
                        final Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                        final Dialog dialog = new Dialog(getActivity());

                        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
                        final View view1 = layoutInflater.inflate(R.layout.alertnodata, null);

                        final Button ok = (Button) view1.findViewById(R.id.ok);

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
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        dialog.setContentView(view1);


                    }
                } catch (JSONException e) {

                }

                // A new adapter and listener are bound on every load, and the selection goes back
                // to the placeholder. Any earlier round choice is therefore lost when the session
                // changes.
                ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, round_name);
                adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                RoundSpinner.setAdapter(adapter1);
                RoundSpinner.setSelection(0);
                RoundSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Saves the round position under "round" for searchdata to map back to an
                        // id.
                        Login.setSharedPreferences(getActivity(), "round", "" + i);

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
        // Any round request still pending under the tag "round" is cancelled before the new one is
        // tagged and queued. Volley does not deliver responses for cancelled requests, so a fast
        // session change cannot let an older round list overwrite the newer one.
        requestQueue.cancelAll("round");
        stringRequest.setTag("round");
        requestQueue.add(stringRequest);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
    }

    /**
     * Loads the law types for a fixed TypeId and appends them after the placeholder that
     * onActivityCreated put in.
     */
    private void Load_LawType() {

        Login.SharedPreferencesContain(getActivity(), "tokenid");

        String URL = "http://docs.example/web/DocService/DocService.ashx?strMethodName=GetFileNetLawType&TypeId=46";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            JSONArray obj = null;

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
                    // Parsing json
                    for (int i = 0; i < obj.length(); i++) {
                        JSONObject Dayjosn = obj.getJSONObject(i);

                        // Law-type entries use the same CodeId and Name fields as rounds.
                        lawtype_id.add(Dayjosn.getString("CodeId"));
                        lawtype_name.add(Dayjosn.getString("Name"));

                    }

                    if (obj.length() == 0) {
                        final Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                        final Dialog dialog = new Dialog(getActivity());

                        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
                        final View view1 = layoutInflater.inflate(R.layout.alertnodata, null);

                        final Button ok = (Button) view1.findViewById(R.id.ok);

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
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        dialog.setContentView(view1);


                    }
                } catch (JSONException e) {

                }
                // The spinner is reset to the placeholder after binding, so the default search
                // covers every law type.
                ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, lawtype_name);
                adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                LawTypeSpinner.setAdapter(adapter1);
                LawTypeSpinner.setSelection(0);
                LawTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Stores the law-type position under "lowtype", the key searchdata reads.
                        Login.setSharedPreferences(getActivity(), "lowtype", "" + i);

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
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
    }


    /**
     * Writes the start date as year-month-day joined by dashes, without zero padding, so
     * single-digit months and days stay one digit.
     */
    private void updateLabel(int Year, int Month, int Day) {
        String myFormat = "yyyy-MM-dd";
        new SimpleDateFormat(myFormat, Locale.US);

        myCalendar.getTime().getYear();
        fromdate.setText(Year + "-" + Month + "-" + Day);
    }
    /**
     * End-date counterpart of updateLabel, writing the same unpadded year-month-day text into the
     * to-date field.
     */
    private void updateLabelTo(int Year, int Month, int Day) {
        String myFormat = "yyyy-MM-dd";
        new SimpleDateFormat(myFormat, Locale.US);

        todate.setText(Year + "-" + Month + "-" + Day);
    }

    /**
     * Asks the service for the document path of one object id and opens the matching preview
     * activity. The loading dialog stays up until the answer or an error arrives.
     */
    private void getImagePath(String ObjectID) {
        dialog_alret.show();
        // Installs a fresh CookieManager as the process-wide default cookie handler. From here on,
        // HttpURLConnection-based requests in the app use a new, empty cookie store.
        final CookieManager cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);

        final String passTT = Login.SharedPreferencesContain(getActivity(), "Tpassword");
        Login.SharedPreferencesContain(getActivity(), "TuserName");

        Uri.encode(passTT);

        String URL = "http://docs.example/web/DocService/DocService.ashx?strMethodName=GetFileNetImagePass&DocID=" + ObjectID;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            JSONObject obj = null;


            @Override
            public void onResponse(String response) {
                String status = "";

                // The raw response body is used as the document path, with no JSON parsing.
                String PathPdf = response;

                try {

                    // Both checks are case-sensitive and look only for upper-case extensions. When
                    // both appear in the path, the TIFF preview wins because it is tested first.
                    int index = PathPdf.indexOf(".TIF");
                    int index2 = PathPdf.indexOf(".PDF");

                    // The path goes to the preview activity under the key "path". A response
                    // containing neither extension opens nothing and just hides the dialog.
                    if (index != -1) {

                        Intent in = new Intent(getActivity(), KNAPreviewTiff.class);
                        Bundle bundle = new Bundle();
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
                    }
                } catch (Exception ex) {

                }
                // hide is used instead of dismiss so the same dialog can be shown again for the
                // next request. The error path dismisses it instead.
                dialog_alret.hide();

                Log.e("status", status);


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
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
    }
    /**
     * Like getImagePath, but requests a share link for the document and opens a share menu with
     * the given caption, Talaat, followed by that link.
     */
    private void getImagePath2(String ObjectID,final String Talaat) {
        dialog_alret.show();
        final CookieManager cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);

        final String passTT = Login.SharedPreferencesContain(getActivity(), "Tpassword");
        Login.SharedPreferencesContain(getActivity(), "TuserName");

        Uri.encode(passTT);

        String URL = "http://docs.example/web/DocService/DocService.ashx?strMethodName=GetFileNetImagePassShare&DocID=" + ObjectID;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            JSONObject obj = null;


            @Override
            public void onResponse(String response) {
                String status = "";

                String PathPdf = response;

                try {
                            // Removes every double quote from the body, for example when the
                            // service returns the path as a quoted JSON string.
                            String documentPath =PathPdf.replace("\"","");

                                // The share text is the caption, a newline, the document link,
                                // then a newline and a fixed app label.
                                String share_text = Talaat;
                                share_text += " \n"+ documentPath;
                                share_text += " \nتطبيق الوثائق البرلمانية";
                                // AppController.showMenue receives the finished text; the dialog
                                // is hidden only after that call returns without an exception.
                                AppController.getInstance().showMenue(getActivity(), share_text);
                                dialog_alret.hide();

                } catch (Exception ex) {

                }

                Log.e("status", status);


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
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
    }

    /**
     * Binds each LawCellData to a lawnetcell row and routes that row's preview and share taps back
     * to the fragment's request methods.
     */
    private class EmpAttend_adapter extends RecyclerView.Adapter<EmpAttend_adapter.ViewHolder> {

        Context context;
        View view1;
        ArrayList<LawCellData> product_cate_list;
        /**
         * Keeps the list reference it is given. Because Load_Attend_data swaps in a new list per
         * search instead of changing this one, the size and the positions captured in the
         * listeners stay valid.
         */
        public EmpAttend_adapter(Context context, ArrayList<LawCellData> product_cate_list) {
            this.context = context;
            this.product_cate_list=product_cate_list;

            // The result counter is set once, when the adapter is created, so it shows the row
            // count of this search, or "0" for an empty list.
            counter.setText(""+product_cate_list.size());
        }
        ArrayList<String> Rooms;
        ArrayList<String> ShortNames;
        ArrayList<String> StartTimes;
        ViewHolder viewHolder1;

        @Override
        public EmpAttend_adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflates with the parent but without attaching, which RecyclerView requires so it
            // can attach the row itself.
            view1 = LayoutInflater.from(context).inflate(R.layout.lawnetcell, parent, false);

            viewHolder1 = new ViewHolder(view1);

            return viewHolder1;
        }

        /**
         * Fills one row and attaches its three click handlers; the handlers capture position and
         * read the same list entry when tapped.
         */
        @Override
        public void onBindViewHolder(final EmpAttend_adapter.ViewHolder holder, final int position) {
            final Typeface type = Typeface.createFromAsset(context.getAssets(), "font/arabic.ttf");

            holder.lawno.setTypeface(type);
            holder.lawyear.setTypeface(type);
            holder.daydate.setTypeface(type);
            holder.date_commite.setTypeface(type);
            holder.sessionno.setTypeface(type);
            holder.lawtype.setTypeface(type);
            holder.subject.setTypeface(type);

            // Field mapping for the row: parliament number, year, document date, publish date,
            // session name, law type and subject.
            holder.lawno.setText(product_cate_list.get(position).getu67_parliamentnumber());
            holder.lawyear.setText(product_cate_list.get(position).getu70_yearno());
            holder.daydate.setText(product_cate_list.get(position).getDocumentDate());
            holder.date_commite.setText(product_cate_list.get(position).getPublishDate());
            holder.sessionno.setText(product_cate_list.get(position).getSESSIONNAME());
            holder.lawtype.setText(product_cate_list.get(position).getLawType());
            holder.subject.setText(product_cate_list.get(position).getu5e_emailsubject());



            // Tapping the row header toggles the details block between GONE and VISIBLE. The state
            // lives in the recycled view, not in the data.
            holder.AttendHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.DetailsHeader.getVisibility()==View.GONE) {
                        holder.DetailsHeader.setVisibility(View.VISIBLE);
                    }else
                    {   holder.DetailsHeader.setVisibility(View.GONE);}
                }
            });
            holder.sharepreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the share caption from fixed labels plus the law's parliament number
                    // and year, then requests the share link for its object id.
                    String Talaat = "رقم القانون "+product_cate_list.get(position).getu67_parliamentnumber()+"السنة "+product_cate_list.get(position).getu70_yearno();
                    String ObjectID =product_cate_list.get(position).getobject_id();
                    getImagePath2(ObjectID,Talaat);

                }
            });
            // Requests the document path for this row's object id, which leads to the TIFF or PDF
            // preview.
            holder.pdfpreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String ObjectID =product_cate_list.get(position).getobject_id();

                    getImagePath(ObjectID);

                }
            });

        }
        @Override
        public int getItemCount() {
            // Row count is simply the size of the list fixed at construction.
            return product_cate_list.size();
        }

        /**
         * Caches the row's widgets once per inflated view, so binding does not repeat the
         * findViewById lookups.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView lawno;
            public TextView lawyear;
            public TextView daydate;
            public TextView date_commite;
            public TextView sessionno;
            public TextView lawtype;
            public TextView subject;
            public TextView pdfpreview;
            public TextView sharepreview;
            public LinearLayout AttendHeader;


            public LinearLayout DetailsHeader;

             FloatingActionButton fab;

            public ViewHolder(View v) {
                super(v);
                lawno = (TextView) v.findViewById(R.id.lawno);
                lawyear = (TextView) v.findViewById(R.id.lawyear);
                daydate = (TextView) v.findViewById(R.id.daydate);
                date_commite = (TextView) v.findViewById(R.id.date_commite);
                sessionno = (TextView) v.findViewById(R.id.sessionno);
                lawtype = (TextView) v.findViewById(R.id.lawtype);
                subject = (TextView) v.findViewById(R.id.subject);

                pdfpreview = (TextView) v.findViewById(R.id.pdfpreview);
                sharepreview = (TextView) v.findViewById(R.id.sharepreview);

                AttendHeader = (LinearLayout) v.findViewById(R.id.tr_attendheader);

                DetailsHeader = (LinearLayout) v.findViewById(R.id.tr_details);

            }
        }
    }


    /**
     * Target of every search result adapter; the layout manager is set in onActivityCreated before
     * any adapter is attached.
     */
    RecyclerView recycler_Schedule;
    /**
     * Base timeout for every request in this class; see the retry policy note in Load_Laws for how
     * retries grow it.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 10000;
    // GetAttendData
    private void Load_Attend_data( String session,String round, String LawType,String lawno , String yearNo , String subject ,
            String DateFrom,String DateTo) {
        // The loading dialog covers the search. Every exit path below dismisses it: parse failure,
        // the normal end of parsing, a JSON error, an adapter error and a network error.
        dialog_alret.show();
        Login.SharedPreferencesContain(getActivity(), "tokenid");
        // Ids come from the spinner lists, number, year and subject arrive already encoded, and
        // the dates are passed as given. Each filter becomes one query parameter of the
        // GetFileNetLaws call.
        String URL = "http://docs.example/web/DocService/DocService.ashx?strMethodName=GetFileNetLaws&SessionID="+session+"&RoundID="+round+
                "&LawType="+LawType+"&LawNo="+lawno+"&YearNo="+yearNo+"&LawSubject="+subject+"&LawDateFrom="+DateFrom+"&LawDateTo="+DateTo;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            JSONArray obj = null;

            @Override
            public void onResponse(String response) {
                String status = "";
                try {
                    // An unparseable body is treated as an empty result, which leads to the
                    // no-data dialog below.
                    obj = new JSONArray(response);

                } catch (JSONException e) {
                    obj = new JSONArray();
                    dialog_alret.dismiss();
                }
                Log.e("status", status);


                try {
                    // Parsing json
                    AttendList = new ArrayList<LawCellData>();
                    // Each array element becomes one LawCellData. If an element fails to parse,
                    // the loop stops, and AttendList keeps only the rows parsed before it.
                    for (int i = 0; i < obj.length(); i++) {
                        JSONObject Dayjosn = obj.getJSONObject(i);

                 LawCellData location_class = new LawCellData(Dayjosn);

                        AttendList.add(location_class);
                    }
                    dialog_alret.dismiss();


                    // No rows: the no-data dialog is shown and the counter row hidden. Otherwise
                    // the counter row is made visible to show the count the adapter sets.
                    if (obj.length() == 0) {
                        final Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                        final Dialog dialog = new Dialog(getActivity());

                        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
                        final View view1 = layoutInflater.inflate(R.layout.alertnodata, null);

                        final Button ok = (Button) view1.findViewById(R.id.ok);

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
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        dialog.setContentView(view1);
                        tr_Counter.setVisibility(View.GONE);
                        dialog.show();

                    } else {
                        tr_Counter.setVisibility(LinearLayout.VISIBLE);
                    }

                } catch (JSONException e) {

                    // On a JSON error the counter is hidden, but setdata still runs with whatever
                    // rows were collected.
                    tr_Counter.setVisibility(View.GONE);
                    dialog_alret.dismiss();

                }
                // Always rebinds the list, so an empty search clears the previous results instead
                // of leaving them on screen.
                setdata();

            }

            // Creates a new adapter for AttendList, which also updates the counter text. Any
            // exception only dismisses the loading dialog.
            public void setdata() {
                try {
                    EmpAttend_adapter location_adapter = new EmpAttend_adapter(getActivity(), AttendList);
                    Log.e("eroor1", "tag");
                    recycler_Schedule.setAdapter(location_adapter);
                } catch (Exception ex) {
                    dialog_alret.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            // A network failure shows the Volley error text and a generic message in two toasts,
            // and leaves the previous results in place.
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
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
    }

    /**
     * One queue per fragment instance, created on first use and released in onDestroy.
     */
    private RequestQueue mRequestQueue;

    /**
     * Built from the application context so the queue does not hold a reference to the activity.
     * After onDestroy nulls the field, the next call creates a fresh queue.
     */
    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        }
        return mRequestQueue;
    }

    /**
     * Tears down the queue so no response callback runs after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRequestQueue != null) {
            // The filter that always returns true cancels every pending request, tagged or not.
            // stop then halts the queue's dispatcher threads.
            mRequestQueue.cancelAll(request -> true);
            mRequestQueue.stop();
            mRequestQueue = null;
        }
    }
}
