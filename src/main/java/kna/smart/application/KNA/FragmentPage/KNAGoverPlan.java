/*
 * Builds a search screen for government plan documents: session and round spinners, two month-year
 * date fields and a subject box feed one GET query whose JSON array fills a RecyclerView of result
 * cards. onActivityCreated wires the widgets, checks connectivity and starts the session load;
 * choosing a real session starts the round load. Each spinner stores its selected position under a
 * preference key, and searchdata later turns that position back into an id through parallel
 * id/name lists. Each card can open its document in a TIFF or PDF viewer or share a link, each
 * through a further request. All requests share one lazily created Volley queue that onDestroy
 * cancels and discards.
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
import android.support.v4.view.ViewPager;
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
import kna.smart.application.KNA.DataModel.GoverPlanCellData;
import kna.smart.application.Login;
import kna.smart.application.NoNetwork;
import kna.smart.application.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps widget references, index-aligned id/name lists for each spinner, the last picked year and
 * month, and the shared request queue; the search result list is replaced wholesale on every
 * search response.
 */
public class KNAGoverPlan extends Fragment {
    TextView page_title;
    RecyclerView recycler_Schedule;
    SearchableSpinner SessionSpinner ,RoundSpinner;
    EditText fromdate, todate, txtsubject, lawno, yearno;
    Spinner LawTypeSpinner;
    Button btnsearch;
    Button btnDatePicker, counter;
    ArrayList<GoverPlanCellData> AttendList;
    /**
     * session_id and session_name stay index-aligned: spinner position p maps to
     * session_id.get(p), and index 0 is a placeholder whose id "-1" is what gets sent when no real
     * session is chosen.
     */
    ArrayList<String> session_id = new ArrayList<>();
    ArrayList<String> session_name = new ArrayList<>();
    /**
     * Same pairing for rounds; Load_Round rebuilds both lists whenever a real session is picked,
     * so a stored round position only has meaning against the rounds of the current session.
     */
    ArrayList<String> round_id = new ArrayList<>();
    ArrayList<String> round_name = new ArrayList<>();
    /**
     * Committee lists filled by Load_LawType, again with a "-1" placeholder at index 0 added in
     * onActivityCreated.
     */
    ArrayList<String> lawtype_id = new ArrayList<>();
    ArrayList<String> lawtype_name = new ArrayList<>();
    /**
     * Static, so one progress dialog is shared by every instance of this fragment and replaced on
     * each onActivityCreated; search and document requests show it before sending and close it in
     * their callbacks.
     */
    public static Dialog dialog_alret;
    boolean IsData = false;
    private int mYear;
    private int mMonth;
    private int mDay;

    /**
     * Last year and month picked in either date field, shared by both pickers so whichever was set
     * last seeds the next dialog; 0 means nothing picked, though onActivityCreated overwrites both
     * with the current date.
     */
    private int tYear = 0;
    private int tMonth = 0;
    Calendar myCalendar;
    LinearLayout tr_Counter;
    TextView empnametitle, empname, other, onekd, twokd, threekd, fourkd, friday, Satarday, fin_name;
    String pass;

    /**
     * Socket timeout of 10000 ms, that is 10 seconds, handed to the retry policy of every request
     * below.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 10000;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.knagoverplan, container, false);
        overrideFonts(getActivity(), view);//pass your activity reference as a contex here
        return view;
    }

    /**
     * Walks the view tree depth first: a ViewGroup recurses into each child, and a leaf TextView,
     * which includes Button and EditText subclasses, gets the bundled Arabic font, loaded fresh
     * for each view. Each recursive call has its own try, so an exception such as a missing font
     * asset is caught for that one view and its siblings are still visited with their current
     * typeface kept.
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
        // Loaded once here for the buttons and text of the no-data dialog built further down.
        Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
        // Views are found through the activity rather than the fragment view, which works here
        // because the fragment's view is already attached when onActivityCreated runs.
        recycler_Schedule = (RecyclerView) getActivity().findViewById(R.id.recycler_gov);
        SessionSpinner = (SearchableSpinner)  getActivity().findViewById(R.id.spinner_session);
        RoundSpinner = (SearchableSpinner)  getActivity().findViewById(R.id.spinner_round);
        btnsearch = (Button) getActivity().findViewById(R.id.searchdata);
        counter = (Button) getActivity().findViewById(R.id.count);
        tr_Counter=(LinearLayout)getActivity().findViewById(R.id.tr_counter);
        // The counter row stays hidden until a search returns at least one row.
        tr_Counter.setVisibility(View.GONE);
        SessionSpinner.setTitle("اختر الفصل التشريعي");
        RoundSpinner.setTitle("اختر دور الانعقاد");
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler_Schedule.setLayoutManager(layoutManager);
        // The listener is attached before the connectivity check, so the button works even
        // offline; searchdata then returns early because fromdate is only assigned on the online
        // path.
        btnsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                searchdata();
            }
        });

        // Non-cancelable progress dialog so it cannot be dismissed while a request is in flight;
        // the transparent window background leaves the look entirely to the dialog layout.
        dialog_alret = new Dialog(getActivity());
        dialog_alret.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_alret.setCancelable(false);
        dialog_alret.setContentView(R.layout.dialog);
        dialog_alret.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        ConnectionDetector cd = new ConnectionDetector(getActivity());
        Boolean isInternetPresent = cd.isConnectingToInternet();
        // With no connection the NoNetwork activity is opened and nothing else is set up, leaving
        // the id lists empty and fromdate null.
        if (isInternetPresent == false) {
            Intent intent = new Intent(getActivity(), NoNetwork.class);
            startActivity(intent);
        } else {
            // Placeholders at index 0 keep each spinner non-empty; Load_session clears the session
            // lists and re-adds its own placeholder, so only the round and committee placeholders
            // set here last.
            session_id.add("-1");
            session_name.add("--- اختر الفصل ---");
            round_id.add("-1");
            round_name.add("--- الكل ---");
            lawtype_id.add("-1");
            lawtype_name.add("--- الكل ---");
            // Load_session is asynchronous, so the session adapter appears only when its response
            // arrives, while the round adapter is bound right away over round_name holding just
            // the placeholder.
            Load_session();
            ArrayAdapter<String> adapter21 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, round_name);
            adapter21.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
            RoundSpinner.setAdapter(adapter21);
            RoundSpinner.setSelection(0);
            // Resets both stored positions to "0" so a search before any selection resolves to the
            // placeholder ids; an immediate search therefore sends SessionID=-1 and RoundID=-1.
            Login.setSharedPreferences(getActivity(), "round", "0");
            Login.setSharedPreferences(getActivity(), "session", "0");

            fromdate = (EditText) getActivity().findViewById(R.id.datefrom);
            todate = (EditText) getActivity().findViewById(R.id.dateto);
            txtsubject = (EditText) getActivity().findViewById(R.id.txtsubject);

            myCalendar = Calendar.getInstance();
            // Writes a picked date into myCalendar; the two field handlers below register their
            // own listeners instead.
            date = new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                }
            };
            // Opens the month-year picker, passing tYear and tMonth only when a year is known so
            // the dialog starts on the last chosen month.
            fromdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MonthYearPickerDialog pd = new MonthYearPickerDialog();
                    if (tYear > 0) {
                        pd.setTyear(tYear);
                        pd.setTmonth(tMonth);
                    }
                    pd.setListener(new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear,
                                              int dayOfMonth) {
                            // a year of 0 clears the field
                            if (year == 0) {
                                fromdate.setText("");
                            } else {
                                // A real year is remembered in tYear and tMonth, so the to-date
                                // picker then opens on the same month before updateLabel writes
                                // the field.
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
            // Mirrors the from-date handler but writes todate through updateLabelTo; it shares
            // tYear and tMonth, so the two fields seed each other.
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
                        public void onDateSet(DatePicker view, int year, int monthOfYear,
                                              int dayOfMonth) {
                            // As with the from-date field, a year of 0 empties the text instead of
                            // writing a date.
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
            // Seeds both pickers with the current date; Calendar.MONTH is zero-based, so adding 1
            // turns March, reported as 2, into 3.
            tYear = Calendar.getInstance().get(Calendar.YEAR);
            tMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
            String myFormat = "yyyy-MM-dd";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
            if (IsData == false) {
                final Dialog dialog = new Dialog(getActivity());
                View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
                Button ok = (Button) view1.findViewById(R.id.ok);
                TextView tt = (TextView) view1.findViewById(R.id.tt);
                tt.setText("عفوا .. لا توجد بيانات في الوقت الحالي ");
                ok.setTypeface(type);
                tt.setTypeface(type);
                // The OK button only closes this dialog; it has no other effect on the screen.
                ok.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                    }
                });
                Window window = dialog.getWindow();
                window.setGravity(Gravity.CENTER);
                window.setLayout(ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
                dialog.setContentView(view1);
            }
        }
    }

    /**
     * Clears the from-date text; fromdate is assigned only on the online path of
     * onActivityCreated, so this must not run before that or when offline.
     */
    public void doNewGame() {
        fromdate.setText("");
    }

    /**
     * Turns the stored spinner positions back into ids and starts the search: a stored session of
     * "2" resolves to session_id.get(2), the second session from the server, while "0" yields the
     * placeholder "-1".
     */
    private void searchdata() {
        // fromdate is null when onActivityCreated took the offline path, and the lists then lack
        // the entries the lookups below need, so the search does nothing.
        if (fromdate == null) {
            return;
        }
        String sp = Login.SharedPreferencesContain(getActivity(), "session");
        // The stored value is parsed as an int and used as a list index, so it must hold a
        // position within the current session list; onActivityCreated and the session listener are
        // the places that write it.
        String session = session_id.get(Integer.parseInt(sp));
        String spround = Login.SharedPreferencesContain(getActivity(), "round");
        // Load_Round resets this position to "0" each time the round list is rebuilt, keeping the
        // index within the new list.
        String round = round_id.get(Integer.parseInt(spround));

        String FromDate = fromdate.getText().toString();
        String ToDate = todate.getText().toString();
        String Subject2 = txtsubject.getText().toString();
        // Only the subject is Uri-encoded because it is free text that may contain spaces or
        // Arabic; the date fields hold hyphen-joined numbers from updateLabel and are passed as
        // typed.
        String Subject = Uri.encode(Subject2);

        Load_Attend_data(session, round, Subject, FromDate, ToDate);
    }

    /**
     * Rebuilds the session list from the service: clears both lists, re-adds the placeholder,
     * fetches the JSON array and binds the result to SessionSpinner together with its selection
     * listener.
     */
    private void Load_session() {
        session_id.clear();
        session_name.clear();
        session_id.add("-1");
        session_name.add("--- الكل ---");
        String frist = Login.SharedPreferencesContain(getActivity(), "tokenid");
        String URL = "http://docsearch.example/web/DocService/DocService.ashx?strMethodName=GetFileNetBindSessionNameSpecial&DocumentType=2";
        // Volley delivers both callbacks on the main thread, so the spinner and dialog work inside
        // them touches views directly.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    JSONArray obj;

                    @Override
                    public void onResponse(String response) {
                        String status = "";
                        try {
                            // A body that is not a JSON array becomes an empty array, so the loop
                            // is skipped and the empty-result branch runs.
                            obj = new JSONArray(response);
                        } catch (JSONException e) {
                            obj = new JSONArray();
                        }
                        Log.e("status", status);
                        try {
                            for (int j = 0; j < obj.length(); j++) {

                                JSONObject Dayjosn = obj.getJSONObject(j);

                                // Each element appends its SessionID and SessionName after the
                                // placeholder; a missing key throws into the catch below, which
                                // ends the loop, and the adapter is still built from whatever was
                                // added.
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

                                    @Override
                                    public void onClick(View arg0) {
                                    }
                                });
                                Window window = dialog.getWindow();
                                window.setGravity(Gravity.CENTER);
                                window.setLayout(ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
                                dialog.setContentView(view1);
                            }
                        } catch (JSONException e) {
                        }
                        // Built after parsing on every success path, even after a JSONException,
                        // and selection 0 shows the placeholder first.
                        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>
                                (getActivity(), android.R.layout.simple_spinner_item, session_name);
                        adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                        SessionSpinner.setAdapter(adapter1);
                        SessionSpinner.setSelection(0);
                        //Attach event
                        SessionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            public void onItemSelected(AdapterView<?> parent,
                                                       View view, int position, long id) {
                                Login.setSharedPreferences(getActivity(), "session", position + "");
                                if (position != 0) {
                                    // The server id is parsed as an int before being sent, so a
                                    // non-numeric SessionID would throw NumberFormatException
                                    // here.
                                    Load_Round(Integer.parseInt(session_id.get(position)));
                                }
                            }

                            // If no one item is selected
                            public void onNothingSelected(AdapterView<?> arg0) {
                            }
                        });
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // On a failed request no adapter is attached, so the session spinner keeps what it
                // had, and the user sees the error text followed by a generic toast.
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
        // Uses the queue shared with every other request of this fragment, so onDestroy can cancel
        // them all at once.
        RequestQueue requestQueue = getRequestQueue();


        requestQueue.add(stringRequest);
        // 10 second socket timeout with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Reloads the rounds of one session: clears the round lists, re-adds the placeholder, fetches
     * the JSON array and binds a fresh adapter and listener to RoundSpinner.
     */
    private void Load_Round(final int session) {
        round_id.clear();
        round_name.clear();
        round_id.add("-1");
        round_name.add("--- الكل ---");
        // Resets the stored round position because the list is about to change, so a search during
        // the reload sends the placeholder "-1" rather than an index from the previous session's
        // rounds.
        Login.setSharedPreferences(getActivity(), "round", "0");
        String frist = Login.SharedPreferencesContain(getActivity(), "tokenid");

        // The numeric session id goes straight into the query string.
        String URL = "http://docsearch.example/web/DocService/DocService.ashx?strMethodName=GetFileNetRoundName&SessionID=" + session;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    JSONArray obj;

                    @Override
                    public void onResponse(String response) {
                        String status = "";
                        try {
                            // As in Load_session, a body that does not parse becomes an empty
                            // array and the empty-result branch runs.
                            obj = new JSONArray(response);
                        } catch (JSONException e) {
                            obj = new JSONArray();
                        }
                        Log.e("status", status);
                        try {
                            for (int j = 0; j < obj.length(); j++) {

                                JSONObject Dayjosn = obj.getJSONObject(j);

                                // Round ids come from CodeId and names from Name, appended after
                                // the placeholder so positions stay aligned with the spinner.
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

                                    @Override
                                    public void onClick(View arg0) {
                                    }
                                });
                                Window window = dialog.getWindow();
                                window.setGravity(Gravity.CENTER);
                                window.setLayout(ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
                                dialog.setContentView(view1);
                            }
                        } catch (JSONException e) {
                        }
                        // This new adapter replaces the one bound in onActivityCreated or by an
                        // earlier call, and selection 0 shows the placeholder first.
                        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>
                                (getActivity(), android.R.layout.simple_spinner_item, round_name );
                        adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                        RoundSpinner.setAdapter(adapter1);
                        RoundSpinner.setSelection(0);
                        //Attach event
                        RoundSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            public void onItemSelected(AdapterView<?> parent,
                                                       View view, int position, long id) {
                                // Only the position is stored; searchdata maps it through round_id
                                // when the search runs.
                                Login.setSharedPreferences(getActivity(), "round", position + "");
                            }

                            // If no one item is selected
                            public void onNothingSelected(AdapterView<?> arg0) {
                            }
                        });
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A failed request leaves the round spinner's adapter in place while the lists
                // themselves have already been reset to the placeholder.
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
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Fetches committees for a session with the round fixed at -1 and appends each CommitteID and
     * CommitteName pair to the committee lists before binding them to LawTypeSpinner.
     */
    private void Load_LawType(int SessionID) {

        String URL = "http://docsearch.example/web/DocService/DocService.ashx?strMethodName=GetFileNetBindCommittee&SessionID=" + SessionID + "&RoundID=-1"
                ;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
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

                                // Entries are added after whatever the lists already hold,
                                // starting after the placeholder added in onActivityCreated.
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

                                    @Override
                                    public void onClick(View arg0) {
                                    }
                                });
                                Window window = dialog.getWindow();
                                window.setGravity(Gravity.CENTER);
                                window.setLayout(ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
                                dialog.setContentView(view1);
                            }
                        } catch (JSONException e) {
                        }
                        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>
                                (getActivity(), android.R.layout.simple_spinner_item, lawtype_name);
                        adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                        // Selection 0 shows the placeholder first, and the listener attached next
                        // records each later choice.
                        LawTypeSpinner.setAdapter(adapter1);
                        LawTypeSpinner.setSelection(0);
                        //Attach event
                        LawTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            public void onItemSelected(AdapterView<?> parent,
                                                       View view, int position, long id) {
                                // The selected committee position is stored under the key
                                // "lowtype" exactly as spelled here.
                                Login.setSharedPreferences(getActivity(), "lowtype", position + "");
                            }

                            // If no one item is selected
                            public void onNothingSelected(AdapterView<?> arg0) {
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
        // Same 10 second timeout and default retries as the other requests.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Assigned in onActivityCreated; holds the listener that copies a picked date into myCalendar.
     */
    DatePickerDialog.OnDateSetListener date;

    /**
     * Writes the from-date field by plain string concatenation of year, month and day with hyphens
     * and no zero padding, so a month of 4 and day of 9 appear as "-4-9" rather than "-04-09"; the
     * numbers are shown exactly as the picker delivered them.
     */
    private void updateLabel(int Year, int Month, int Day) {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        int Yr = myCalendar.getTime().getYear();
        fromdate.setText(Year + "-" + Month + "-" + Day);
    }

    /**
     * Same formatting as updateLabel, written to the to-date field.
     */
    private void updateLabelTo(int Year, int Month, int Day) {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        todate.setText(Year + "-" + Month + "-" + Day);
    }

    /**
     * Binds each GoverPlanCellData to a result card and wires its preview and share buttons; a new
     * instance is built for every search response.
     */
    private class EmpAttend_adapter extends RecyclerView.Adapter<EmpAttend_adapter.ViewHolder> {

        ViewHolder viewHolder1;
        Context context;
        ArrayList<String> Rooms, StartTimes, ShortNames;
        View view1;
        ArrayList<GoverPlanCellData> product_cate_list;

        public EmpAttend_adapter(Context context1, ArrayList<GoverPlanCellData> product_cate_lis) {
            this.context = context1;
            this.product_cate_list = product_cate_lis;
            // Creating the adapter is what refreshes the result count shown on the counter button,
            // so counter must already have been found in onActivityCreated.
            counter.setText(product_cate_list.size() + "");

        }

        @Override

        public EmpAttend_adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent so the card gets the RecyclerView's layout params, but
            // not attached, since RecyclerView adds it itself.
            view1 = LayoutInflater.from(context).inflate(R.layout.govplancell, parent, false);
            viewHolder1 = new ViewHolder(view1);

            return viewHolder1;
        }

        /**
         * Sets the font and fills the date, session, round and subject fields from the row at this
         * position; the Typeface is loaded again on every bind.
         */
        @Override
        public void onBindViewHolder(final EmpAttend_adapter.ViewHolder holder, final int position) {
            Typeface type = Typeface.createFromAsset(context.getAssets(), "font/arabic.ttf");
            holder.titledate.setTypeface(type);
            holder.session.setTypeface(type);
            holder.round.setTypeface(type);
            holder.subject.setTypeface(type);
            holder.titledate.setText(product_cate_list.get(position).getDocumentDate());
            holder.session.setText(product_cate_list.get(position).getSESSIONNAME());
            holder.round.setText(product_cate_list.get(position).getRoundName());
            holder.subject.setText(product_cate_list.get(position).getu5e_emailsubject());
            // The header row takes clicks without doing anything.
            holder.AttendHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // Share builds a caption containing the document date and asks getImagePath2 for the
            // link to append.
            holder.sharepreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String Talaat="برنامج عمل الحكومة المقدم بتاريخ /  "+product_cate_list.get(position).getDocumentDate()+"  ";
                    String ObjectID = product_cate_list.get(position).getobject_id();
                    getImagePath2(ObjectID,Talaat);
                }
            });
            // Preview hands the row's object id to getImagePath, which picks a viewer from the
            // returned path.
            holder.pdfpreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String ObjectID = product_cate_list.get(position).getobject_id();
                    getImagePath(ObjectID);
                }
            });
        }

        @Override
        public int getItemCount() {
            return product_cate_list.size();
        }

        /**
         * Looks up each card's child views once per inflation so binding does not search the tree
         * again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView titledate;
            public TextView session;
            public TextView round;
            public TextView subject;
            public LinearLayout AttendHeader, DetailsHeader;
            public TextView pdfpreview, sharepreview;
            FloatingActionButton fab;


            public ViewHolder(View v) {
                super(v);
                titledate = (TextView) v.findViewById(R.id.titledate);
                session = (TextView) v.findViewById(R.id.session);
                round = (TextView) v.findViewById(R.id.round);
                subject = (TextView) v.findViewById(R.id.subject);
                pdfpreview = (TextView) v.findViewById(R.id.pdfpreview);
                sharepreview = (TextView) v.findViewById(R.id.sharepreview);
                AttendHeader = (LinearLayout) v.findViewById(R.id.tr_attendheader);
                DetailsHeader = (LinearLayout) v.findViewById(R.id.tr_details);

            }

        }
    }

    /**
     * Asks the service for a document's path by object id, then opens the TIFF or PDF viewer
     * according to the extension found in the response; the progress dialog covers the request.
     */
    private void getImagePath(String ObjectID) {
        dialog_alret.show();
        // Replaces java.net's process-wide default CookieHandler with a fresh, empty CookieManager
        // on every call, so cookies from earlier calls are not kept in it.
        CookieManager cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);
        String passTT = Login.SharedPreferencesContain(getActivity(), "Tpassword");
        String userNameTT = Login.SharedPreferencesContain(getActivity(), "TuserName");
        Uri.encode(passTT);
        // The object id is appended to the query string unencoded.
        String URL = "http://docsearch.example/web/DocService/DocService.ashx?strMethodName=GetFileNetImagePass&DocID=" +ObjectID;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {


                    @Override
                    public void onResponse(String response) {
                        String status = "";
                        JSONObject obj = null;
                        String PathPdf = response;
                        try {
                            // open the document in the viewer matching its file type
                            int index=PathPdf.indexOf(".TIF");
                            int index2 =PathPdf.indexOf(".PDF");
                            // Matching is case-sensitive on the uppercase extensions and ".TIF" is
                            // tested first, so a response containing both opens the TIFF viewer,
                            // and one with neither falls through to the last branch.
                            if (index != -1) {
                                Intent in = new Intent(getActivity(), KNAPreviewTiff.class);

                                Bundle bundle = new Bundle();
                                // The raw response text is passed as the "path" extra, unlike
                                // getImagePath2, which strips quotes first.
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
                                // When no known extension is found, only the progress dialog is
                                // closed and no viewer opens.
                                dialog_alret.dismiss();
                            }

                        } catch (Exception e) {

                        }
                        Log.e("status", status);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A failed request closes the progress dialog before showing the error toasts.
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
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Runs the search: shows the progress dialog, sends the filters as query parameters, rebuilds
     * AttendList from the JSON array, toggles the counter row and binds a new adapter.
     */
    private void Load_Attend_data(String session,String RoundID,String subject,String DateFrom,String DateTo) {
        dialog_alret.show();
        // Values are concatenated as given; only the subject arrives encoded, from searchdata.
        String URL = "http://docsearch.example/web/DocService/DocService.ashx?strMethodName=FileNetGovernmentPlan&SessionID=" + session+"&RoundID=" + RoundID+"&PlanSubject=" + subject
                +"&PlanDateFrom=" + DateFrom+"&PlanDateTo=" + DateTo;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    JSONArray obj;


                    @Override
                    public void onResponse(String response) {
                        String status = "";

                        try {
                            // A body that does not parse becomes an empty array after closing the
                            // progress dialog, so the no-data branch below still runs.
                            obj = new JSONArray(response);
                        } catch (JSONException e) {
                            obj = new JSONArray();
                            dialog_alret.dismiss();
                        }
                        Log.e("status", status);
                        try {
                            // A fresh list on every response, so earlier results are replaced
                            // rather than appended to.
                            AttendList=new ArrayList<GoverPlanCellData>();
                            for (int j = 0; j < obj.length(); j++) {

                                JSONObject Dayjosn = obj.getJSONObject(j);
                                // Each JSON object is handed whole to GoverPlanCellData, which
                                // supplies the getters the adapter reads.
                                GoverPlanCellData location_class = new GoverPlanCellData(Dayjosn);
                                AttendList.add(location_class);

                            }
                            // The progress dialog closes once every row is parsed, before the
                            // empty check.
                            dialog_alret.dismiss();
                            // An empty result shows the full-screen no-data dialog and hides the
                            // counter row; any rows from an earlier search are still cleared,
                            // because setdata then binds the empty list.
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

                                    @Override
                                    public void onClick(View arg0) {
                                        dialog.dismiss();
                                    }
                                });
                                Window window = dialog.getWindow();
                                window.setGravity(Gravity.CENTER);
                                window.setLayout(ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
                                dialog.setContentView(view1);
                                tr_Counter.setVisibility(View.GONE);

                                dialog.show();

                            } else {

                                // At least one row makes the counter row visible; its number is
                                // written by the adapter constructor.
                                tr_Counter.setVisibility(View.VISIBLE);


                            }

                        } catch (JSONException e) {
                            // A JSONException mid-loop hides the counter row, but rows parsed
                            // before the failure remain in AttendList and are still shown by
                            // setdata.
                            tr_Counter.setVisibility(View.GONE);
                            dialog_alret.dismiss();
                        }
                        // Runs on every success path, so the list is rebound even when empty or
                        // only partly parsed.
                        setdata();
                    }

                    // Binds a new adapter over AttendList; any exception while building or binding
                    // it only closes the progress dialog.
                    public void setdata() {
                        try {
                            EmpAttend_adapter location_adapter = new EmpAttend_adapter(getActivity(), AttendList);
                            Log.e("eroor1", "tag");
                            recycler_Schedule.setAdapter(location_adapter);

                        } catch (Exception e) {
                            dialog_alret.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // On a network or server failure the progress dialog closes and the previous
                // results stay on screen, since no adapter is bound.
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
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
    /**
     * Fetches a shareable link for a document and hands a caption, the link and an app tagline,
     * joined by newlines, to AppController.showMenue.
     */
    private void getImagePath2(String ObjectID,String Talaat) {
        dialog_alret.show();
        CookieManager cookieManager = new CookieManager();
        // As in getImagePath, a fresh empty CookieManager becomes the process-wide default on each
        // call.
        CookieHandler.setDefault(cookieManager);
        String passTT = Login.SharedPreferencesContain(getActivity(), "Tpassword");
        String userNameTT = Login.SharedPreferencesContain(getActivity(), "TuserName");
        Uri.encode(passTT);
        String URL = "http://docsearch.example/web/DocService/DocService.ashx?strMethodName=GetFileNetImagePassShare&DocID=" +ObjectID;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {


                    @Override
                    public void onResponse(String response) {
                        String status = "";
                        JSONObject obj = null;
                        String PathPdf = response;
                        try {
                              // Removes every double quote from the response, such as the quotes
                              // around a JSON string body, leaving only the link text.
                              String documentPath=  PathPdf.replace("\"","");
                        String  share_text = Talaat;
                            // Share text layout: the caption from the adapter, a newline, the
                            // link, a newline, then the app tagline.
                            share_text+=" \n" +documentPath ;
                            share_text+=" \nتطبيق الوثائق البرلمانية";
                            AppController.getInstance().showMenue(getActivity(),share_text);

                            // The progress dialog is hidden only after the share menu has been
                            // requested.
                            dialog_alret.hide();
                        } catch (Exception e) {

                        }
                        Log.e("status", status);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A failed request closes the progress dialog and shows the error toasts.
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
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Shared by all five request methods; null until first use and again after onDestroy.
     */
    private RequestQueue mRequestQueue;

    /**
     * Created lazily on first request from the application context, so the queue does not hold a
     * reference to the activity; later calls return the same queue.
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
            // The predicate matches every request, so every pending request is cancelled and
            // Volley delivers no callbacks for them; stopping and nulling the queue means any
            // later getRequestQueue call builds a new one.
            mRequestQueue.cancelAll(request -> true);
            mRequestQueue.stop();
            mRequestQueue = null;
        }
    }
}
