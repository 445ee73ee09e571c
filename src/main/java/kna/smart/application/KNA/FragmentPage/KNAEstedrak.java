/*
 * Builds a search screen that sends law number, year number, journal number, subject and a from/to
 * date range to a remote service, then lists the matching records. onActivityCreated wires the
 * views, the month-year pickers and the search button. Search then flows through searchdata into
 * Load_Attend_data, a Volley GET whose JSON array becomes EstedrakCellData rows in
 * EmpAttend_adapter. Each row's buttons call getImagePath, which opens a TIFF or PDF preview
 * activity, or getImagePath2, which passes share text to AppController. Every request shares one
 * lazily created RequestQueue, torn down in onDestroy, and the static dialog_alret overlay is
 * shown before a request and closed in its callbacks. Load_session, Load_Round and Load_LawType
 * fill spinners from parallel id/name lists, where a spinner position indexes both lists.
 */
package kna.smart.application.KNA.FragmentPage;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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
import android.widget.AdapterView.OnItemSelectedListener;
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

import kna.smart.application.AppController;
import kna.smart.application.ConnectionDetector;
import kna.smart.application.DataModel.MonthYearPickerDialog;
import kna.smart.application.KNA.DataModel.EstedrakCellData;
import kna.smart.application.Login;
import kna.smart.application.NoNetwork;
import kna.smart.application.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * View lookups go through getActivity().findViewById rather than the inflated view, so they run in
 * onActivityCreated, after the fragment's layout is attached to the activity.
 */
public class KNAEstedrak extends Fragment {
    /**
     * Initial socket timeout in milliseconds, used by the retry policy of all six requests
     * together with Volley's default retry count and backoff multiplier.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 10000;
    /**
     * The pickers fill these fields through updateLabel and updateLabelTo, and a picker result
     * with year 0 clears them. Their text is sent as DocumentDateFrom and DocumentDateTo.
     */
    EditText fromdate, todate;

    EditText yearno;
    DatePickerDialog.OnDateSetListener date;
    Calendar myCalendar;
    RecyclerView recycler_Schedule;
    LinearLayout tr_Counter;
    /**
     * Each parsed search response replaces this with a new list, which then goes to a new adapter.
     * Earlier results are dropped, not merged.
     */
    ArrayList<EstedrakCellData> AttendList;

    Button counter;
    /**
     * Static, so one progress overlay is shared by every instance of the fragment, and each
     * onActivityCreated replaces it. Network methods show it before queueing a request and hide or
     * dismiss it in their callbacks.
     */
    public static Dialog dialog_alret;
    EditText txtno;
    Spinner LawTypeSpinner;
    Spinner SessionSpinner;
    Spinner RoundSpinner;
    EditText txtsubject;
    EditText lawno;
    /**
     * Parallel lists: a spinner position i reads session_name.get(i) for display and
     * session_id.get(i) for the id, so the two must always grow together. Index 0 is a placeholder
     * whose id is "-1". The round and lawtype pairs below follow the same rule.
     */
    ArrayList<String> session_id = new ArrayList<String>();
    ArrayList<String> session_name = new ArrayList<String>();
    ArrayList<String> round_id = new ArrayList<String>();
    ArrayList<String> round_name = new ArrayList<String>();
    ArrayList<String> lawtype_id = new ArrayList<String>();
    ArrayList<String> lawtype_name = new ArrayList<String>();
    TextView fin_name;
    TextView empname, page_title;
    TextView empnametitle;
    Button btnDatePicker;
    private int mDay;

    TextView threekd;
    TextView fourkd;
    Button btnsearch;
    TextView friday;
    TextView Satarday;
    TextView twokd;
    TextView onekd;
    TextView other;
    private int mYear;
    private int mMonth;

    /**
     * Defaults to false. While false, onActivityCreated builds the full-screen no-data dialog.
     */
    boolean IsData = false;
    String pass;

    /**
     * Only inflates and restyles the layout. Finding views and attaching listeners wait until
     * onActivityCreated, because those lookups go through the activity.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.knaestedrak, container, false);
        // Restyles the tree before it is returned, so every TextView-derived view in the layout
        // uses the Arabic asset font from the start.
        overrideFonts(getActivity(), view);
        return view;
    }

    /**
     * Walks the tree depth first. A ViewGroup recurses into each child, a TextView leaf gets the
     * asset font, and any other view is left unchanged. Button and EditText extend TextView, so
     * they are restyled too. Each recursive call has its own try, so an exception for one child,
     * such as a missing font asset, is swallowed at that level and the loop still visits its
     * siblings.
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

        // One typeface instance, later applied to the no-data dialog's label and button in this
        // method.
        Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
        recycler_Schedule= (RecyclerView) getActivity().findViewById(R.id.recycler_estedrak);
        btnsearch = (Button) getActivity().findViewById(R.id.searchdata);
        counter = (Button) getActivity().findViewById(R.id.count);
        tr_Counter = (LinearLayout) getActivity().findViewById(R.id.tr_counter);
        // The counter row stays hidden until a search response holds at least one record.
        tr_Counter.setVisibility(View.GONE);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler_Schedule.setLayoutManager(layoutManager);
        // The search button is wired before the connectivity check, so it responds even offline.
        // In that case searchdata returns at once, because the form fields were never looked up.
        btnsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchdata();
            }
        });

        // The overlay has no title, cannot be cancelled, and uses a transparent window so only the
        // dialog layout's own content shows. Because it cannot be cancelled, it stays up until a
        // network callback hides or dismisses it.
        dialog_alret = new Dialog(getActivity());
        dialog_alret.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_alret.setCancelable(false);
        dialog_alret.setContentView(R.layout.dialog);
        Drawable transparent = new ColorDrawable(Color.TRANSPARENT);
        dialog_alret.getWindow().setBackgroundDrawable(transparent);



        ConnectionDetector cd = new ConnectionDetector(getActivity());

        // Check if Internet present
        Boolean isInternetPresent = cd.isConnectingToInternet();
        // Offline, NoNetwork is started and the whole else branch is skipped: the form fields,
        // pickers, tYear/tMonth seeding and spinner placeholders all stay unset.
        if (!isInternetPresent) {
            // Internet Connection is not present

            Intent intent = new Intent(getActivity(), NoNetwork.class);
            startActivity(intent);
        } else {
            // Index 0 of each id list holds "-1" beside its placeholder label, which keeps spinner
            // positions aligned with ids.
            session_id.add("-1");
            session_name.add("--- الكل ---");

            round_id.add("-1");
            round_name.add("--- الكل ---");

            lawtype_id.add("-1");
            lawtype_name.add("--- الكل ---");

            fromdate = (EditText) getActivity().findViewById(R.id.datefrom);
            todate = (EditText) getActivity().findViewById(R.id.dateto);
            lawno = (EditText) getActivity().findViewById(R.id.lawno);
            yearno = (EditText) getActivity().findViewById(R.id.yearno);
            txtno = (EditText) getActivity().findViewById(R.id.txtno);
            txtsubject = (EditText) getActivity().findViewById(R.id.txtsubject);

            TextView date_title = (TextView) getActivity().findViewById(R.id.date_title);

            date_title.setText("تاريخ النشر");
            myCalendar = Calendar.getInstance();

            // This listener only copies the picked year, month and day into myCalendar. It writes
            // no field text.
            date = new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                }

            };

            fromdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker is seeded from tYear/tMonth, which both date fields share. A pick
                    // in either field therefore becomes the opening month and year of the next
                    // picker in both.
                    MonthYearPickerDialog pd = new MonthYearPickerDialog();
                    if (tYear > 0) {
                        pd.setTyear(tYear);
                        pd.setTmonth(tMonth);
                    }
                    pd.setListener(new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear,
                                              int dayOfMonth) {
                            // A year of 0 means the picker was cleared
                            if (year == 0) {
                                fromdate.setText("");

                            } else {
                                // Remembers the pick for seeding the next picker, mirrors it into
                                // myCalendar, then writes the from-date label with the values
                                // exactly as delivered.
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
             /// ToDate
            todate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same flow as the from-date handler, but the result is written through
                    // updateLabelTo into the to-date field.
                    MonthYearPickerDialog pd = new MonthYearPickerDialog();
                    if (tYear > 0) {
                        pd.setTyear(tYear);
                        pd.setTmonth(tMonth);
                    }
                    pd.setListener(new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear,
                                              int dayOfMonth) {
                            // Year 0 clears only the to-date text. tYear and tMonth keep their
                            // last values, so the next picker still opens at the previous choice.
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
            // Seeds both pickers with the current year and month before any click. Calendar.MONTH
            // counts from 0, so adding 1 stores months as 1 to 12: in the fifth month Calendar
            // reports 4 and tMonth becomes 5.
            tYear = Calendar.getInstance().get(Calendar.YEAR);
            tMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;


            String myFormat = "yyyy-MM-dd";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

            // When no data is flagged, this builds a full-screen, centred no-data dialog using the
            // layout's ok button and tt label, both in the Arabic font. Pressing ok dismisses it.
            if (IsData) {
            } else {
                View viewtt;
                final Dialog d = new Dialog(getActivity());
                LayoutInflater li = LayoutInflater.from(getActivity());
                viewtt = li.inflate(R.layout.alertnodata, null);
                Button ok = (Button) viewtt.findViewById(R.id.ok);
                TextView tt = (TextView) viewtt.findViewById(R.id.tt);
                tt.setText("عفوا .. لا توجد بيانات في الوقت الحالي ");
                ok.setTypeface(type);
                tt.setTypeface(type);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        d.dismiss();
                    }
                });
                Window window = d.getWindow();
                window.setGravity(Gravity.CENTER);
                window.setLayout(WindowManager.LayoutParams.FILL_PARENT,
                        WindowManager.LayoutParams.FILL_PARENT);
                d.setContentView(viewtt);
            }
        }
    }
    /**
     * Clears only the from-date text. tYear, tMonth and myCalendar keep their values.
     */
    public void doNewGame() {
        fromdate.setText("");
    }

    /**
     * Reads the six form fields, percent-encodes the four free-text ones and starts the search.
     * For example, a subject of "a b" is sent as "a%20b", and Arabic text is sent as
     * percent-escaped UTF-8 bytes.
     */
    private void searchdata() {
        String FromDate, ToDate, LawNo2, YearNo2, LawNo, YearNo, JournalNo, JournalNo2, Subject, Subject2;
        // lawno stays null when the offline branch skipped the lookups, so returning here keeps
        // the other fields from being read.
        if (lawno == null) {
            return;
        }
        LawNo2 = lawno.getText().toString();
        YearNo2 = yearno.getText().toString();
        JournalNo2 = txtno.getText().toString();
        FromDate = fromdate.getText().toString();
        ToDate = todate.getText().toString();
        Subject2 = txtsubject.getText().toString();


        // Uri.encode keeps letters, digits and the characters _-!.~'()* and escapes everything
        // else. An '&' or '=' typed into a field therefore cannot split the query string.
        Subject = Uri.encode(Subject2);
        LawNo = Uri.encode(LawNo2);
        YearNo = Uri.encode(YearNo2);
        JournalNo = Uri.encode(JournalNo2);

        // The two date strings are passed as shown in the fields, without encoding.
        Load_Attend_data(LawNo, YearNo, JournalNo, Subject, FromDate, ToDate);
    }

    /**
     * Resets the session lists to the placeholder alone, fetches the sessions and binds them to
     * SessionSpinner. Picking a session then starts the round and law-type loads for that
     * session's id.
     */
    private void Load_session() {
        session_id.clear();
        session_name.clear();
        session_id.add("-1");
        session_name.add("--- اختر الفصل ---");

        Login.SharedPreferencesContain(getActivity(), "tokenid");


        // Plain GET whose method name is in the query string. No further parameters are sent.
        String URL = "http://search.example/web/knaTestService/KNATestService.ashx?strMethodName=GetFileNetBindSessionName";


        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        JSONArray obj = null;

                        try {
                            obj = new JSONArray(response);
                        } catch (JSONException e1) {

                        }
                        String status = "";
                        Log.e("status", status);
                        try {
                            // Each element must be an object with SessionID and SessionName. A
                            // missing key makes getString throw JSONException, which is caught
                            // below; entries appended before the failure stay in the lists.
                            for (int j = 0; j < obj.length(); j++) {

                                JSONObject Dayjosn = obj.getJSONObject(j);

                                session_id.add(Dayjosn.getString("SessionID"));
                                session_name.add(Dayjosn.getString("SessionName"));

                            }
                            // An empty array builds the no-data dialog, and the placeholder
                            // remains the only spinner entry.
                            if (obj.length() == 0) {


                                Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                                View viewtt;
                                final Dialog d = new Dialog(getActivity());
                                LayoutInflater li = LayoutInflater.from(getActivity());
                                viewtt = li.inflate(R.layout.alertnodata, null);
                                Button ok = (Button) viewtt.findViewById(R.id.ok);
                                TextView tt = (TextView) viewtt.findViewById(R.id.tt);
                                tt.setText("عغوا .. لا توجد بيانات في الوقت الحالي ");
                                ok.setTypeface(type);
                                tt.setTypeface(type);

                                ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                                Window window = d.getWindow();
                                window.setGravity(Gravity.CENTER);
                                window.setLayout(WindowManager.LayoutParams.FILL_PARENT,
                                        WindowManager.LayoutParams.FILL_PARENT);
                                d.setContentView(viewtt);

                            }
                        } catch (JSONException e) {
                        }


                        // The adapter wraps session_name itself, so the spinner shows the list in
                        // its current order, with the placeholder first.
                        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(
                                getActivity(),
                                android.R.layout.simple_spinner_item,
                                session_name);
                        adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                        SessionSpinner.setAdapter(adapter1);
                        SessionSpinner.setSelection(0);
                        SessionSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view,
                                                       int i, long l) {

                                // Stores the selected position, not the id, as a string under
                                // "session". Picking the third entry saves "2".
                                Login.setSharedPreferences(getActivity(), "session", i + "");


                                // The position is mapped to its id before loading. The placeholder
                                // at position 0 maps to -1, so Load_Round(-1) requests
                                // SessionID=-1.
                                Load_Round(Integer.parseInt(session_id.get(i)));
                                Load_LawType(Integer.parseInt(session_id.get(i)));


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

                        Toast.makeText(getActivity(),
                                error.toString(), Toast.LENGTH_LONG).show();
                        Toast.makeText(getActivity(),
                                "error", Toast.LENGTH_LONG).show();
                    }
                }) {
            // Volley reads getParams only to build POST and PUT bodies. This empty map has no
            // effect on a GET, so every input must travel in the URL.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }

        };

        // The request goes to the one shared queue from getRequestQueue, so it is cancelled along
        // with all others in onDestroy.
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
        // The first attempt waits 10000 ms. Later attempts use Volley's default retry count and
        // multiply the timeout by the default backoff factor.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

    }


    /**
     * Clears the round lists, reseeds the "-1" placeholder, fetches the rounds for the given
     * session and rebinds RoundSpinner.
     */
    private void Load_Round(int session) {
        round_id.clear();
        round_name.clear();
        round_id.add("-1");
        round_name.add("--- اختر دورالانعقاد ---");

        Login.SharedPreferencesContain(getActivity(), "tokenid");


        // The session id is appended as a decimal int: session 3 gives SessionID=3.
        String URL = "http://search.example/web/knaTestService/KNATestService.ashx?strMethodName=GetFileNetRoundName&SessionID=" + session;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        JSONArray obj = null;

                        try {
                            obj = new JSONArray(response);
                        } catch (JSONException e1) {

                        }
                        String status = "";
                        Log.e("status", status);
                        try {
                            for (int j = 0; j < obj.length(); j++) {

                                JSONObject Dayjosn = obj.getJSONObject(j);

                                // Each element supplies a CodeId and Name pair, added at the same
                                // index in both lists.
                                round_id.add(Dayjosn.getString("CodeId"));
                                round_name.add(Dayjosn.getString("Name"));

                            }
                            if (obj.length() == 0) {


                                Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                                View viewtt;
                                final Dialog d = new Dialog(getActivity());
                                LayoutInflater li = LayoutInflater.from(getActivity());
                                viewtt = li.inflate(R.layout.alertnodata, null);
                                Button ok = (Button) viewtt.findViewById(R.id.ok);
                                TextView tt = (TextView) viewtt.findViewById(R.id.tt);
                                tt.setText("عغوا .. لا توجد بيانات في الوقت الحالي ");
                                ok.setTypeface(type);
                                tt.setTypeface(type);

                                ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                                Window window = d.getWindow();
                                window.setGravity(Gravity.CENTER);
                                window.setLayout(WindowManager.LayoutParams.FILL_PARENT,
                                        WindowManager.LayoutParams.FILL_PARENT);
                                d.setContentView(viewtt);


                            }
                        } catch (JSONException e) {
                        }


                        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(
                                getActivity(),
                                android.R.layout.simple_spinner_item,
                                round_name);
                        adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                        // Selection is reset to the placeholder each time new rounds arrive.
                        RoundSpinner.setAdapter(adapter1);
                        RoundSpinner.setSelection(0);
                        RoundSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view,
                                                       int i, long l) {

                                // Stores the round position, not its CodeId, as a string under
                                // "round".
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

                        Toast.makeText(getActivity(),
                                error.toString(), Toast.LENGTH_LONG).show();
                        Toast.makeText(getActivity(),
                                "error", Toast.LENGTH_LONG).show();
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
     * Fetches the member list for a session and appends each MEMBERID and MemberName pair to the
     * lawtype lists after their existing entries. It then rebinds LawTypeSpinner at position 0.
     */
    private void Load_LawType(int SessionID) {
        // The session id is appended as a decimal int. The placeholder selection sends
        // SessionID=-1.
        String URL = "http://search.example/web/knaTestService/KNATestService.ashx?strMethodName=BindListMembersName&SessionID=" + SessionID;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        JSONArray obj = null;

                        try {
                            obj = new JSONArray(response);
                        } catch (JSONException e1) {

                        }
                        String status = "";
                        Log.e("status", status);
                        try {
                            for (int j = 0; j < obj.length(); j++) {

                                JSONObject Dayjosn = obj.getJSONObject(j);

                                lawtype_id.add(Dayjosn.getString("MEMBERID"));
                                lawtype_name.add(Dayjosn.getString("MemberName"));

                            }
                            if (obj.length() == 0) {


                                Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                                View viewtt;
                                final Dialog d = new Dialog(getActivity());
                                LayoutInflater li = LayoutInflater.from(getActivity());
                                viewtt = li.inflate(R.layout.alertnodata, null);
                                Button ok = (Button) viewtt.findViewById(R.id.ok);
                                TextView tt = (TextView) viewtt.findViewById(R.id.tt);
                                tt.setText("عغوا .. لا توجد بيانات في الوقت الحالي ");
                                ok.setTypeface(type);
                                tt.setTypeface(type);

                                ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                                Window window = d.getWindow();
                                window.setGravity(Gravity.CENTER);
                                window.setLayout(WindowManager.LayoutParams.FILL_PARENT,
                                        WindowManager.LayoutParams.FILL_PARENT);
                                d.setContentView(viewtt);


                            }
                        } catch (JSONException e) {
                        }


                        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(
                                getActivity(),
                                android.R.layout.simple_spinner_item,
                                lawtype_name);
                        adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                        LawTypeSpinner.setAdapter(adapter1);
                        LawTypeSpinner.setSelection(0);
                        LawTypeSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view,
                                                       int i, long l) {

                                // Stores the selected position as a string under the key
                                // "lowtype".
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

                        Toast.makeText(getActivity(),
                                error.toString(), Toast.LENGTH_LONG).show();
                        Toast.makeText(getActivity(),
                                "error", Toast.LENGTH_LONG).show();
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
     * Joins Year, Month and Day with hyphens and no zero padding, using the values as given. Month
     * 3 and day 5 produce a label ending in "-3-5" after the four-digit year.
     */
    private void updateLabel(int Year, int Month, int Day) {

        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        int y = myCalendar.getTime().getYear();
        fromdate.setText(Year + "-" + Month + "-" + Day);
    }

    /**
     * Zero until the online branch of onActivityCreated sets the current year and month. After
     * that they hold the last pick made in either date field.
     */
    private int tYear = 0, tMonth = 0;


    /**
     * Same unpadded Year-Month-Day format as updateLabel, written to the to-date field.
     */
    private void updateLabelTo(int Year, int Month, int Day) {

        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        todate.setText(Year + "-" + Month + "-" + Day);
    }

    /**
     * Shows the overlay, installs a new default CookieManager for the whole process, since
     * CookieHandler.setDefault is JVM-wide, then requests the stored document path for ObjectID.
     * The response picks which preview activity to start.
     */
    private void getImagePath(String ObjectID) {
        dialog_alret.show();
        CookieManager cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);
        String passTT = Login.SharedPreferencesContain(getActivity(), "Tpassword");
        String userTT = Login.SharedPreferencesContain(getActivity(), "TuserName");

        String EncPass = Uri.encode(passTT);


        // The object id is appended to the query as given, without encoding.
        String URL = "http://search.example/web/knaTestService/KNATestService.ashx?strMethodName=GetFileNetImagePass&DocID=" + ObjectID;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        JSONObject obj = null;

                        String status = "";
                        Log.e("status", status);
                        String PathPdf = "";
                        String passwo = response;
                        try {

                            // The response is the document path; its extension picks the viewer
                            PathPdf = passwo;
                            // The match is case-sensitive, and only upper-case ".TIF" and ".PDF"
                            // are recognised. TIF is checked first, so a path containing both
                            // opens the TIFF viewer. If neither is found, no viewer starts and the
                            // progress dialog is closed.
                            int index = PathPdf.indexOf(".TIF");
                            int index2 = PathPdf.indexOf(".PDF");
                            if (index != -1) {
                                // The preview activity receives the raw response under the "path"
                                // key of its extras.
                                Intent in = new Intent(getActivity(), KNAPreviewTiff.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("path", PathPdf);

                                in.putExtras(bundle);
                                startActivity(in);
                                // hide, unlike dismiss, keeps the overlay instance in place for
                                // the next request.
                                dialog_alret.hide();
                            } else if (index2 != -1) {

                                Intent in = new Intent(getActivity(), KNAPreviewPDF.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("path", PathPdf);

                                in.putExtras(bundle);

                                startActivity(in);
                                dialog_alret.hide();

                            } else {
                                dialog_alret.dismiss();
                            }
                        } catch (Exception e) {
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // On a network or HTTP failure the overlay is closed, then two long toasts
                        // show the Volley error text followed by a generic "error".
                        dialog_alret.dismiss();
                        Toast.makeText(getActivity(),
                                error.toString(), Toast.LENGTH_LONG).show();
                        Toast.makeText(getActivity(),
                                "error", Toast.LENGTH_LONG).show();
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
     * Fetches a shareable document path for ObjectID through the share variant of the service
     * method. Instead of opening a viewer, it hands a caption plus that path to AppController's
     * share menu.
     */
    private void getImagePath2(String ObjectID, final String Talaat) {
        dialog_alret.show();
        CookieManager cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);
        String passTT = Login.SharedPreferencesContain(getActivity(), "Tpassword");
        String userTT = Login.SharedPreferencesContain(getActivity(), "TuserName");

        String EncPass = Uri.encode(passTT);


        String URL = "http://search.example/web/knaTestService/KNATestService.ashx?strMethodName=GetFileNetImagePassShare&DocID=" + ObjectID;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        JSONObject obj = null;

                        String status = "";
                        Log.e("status", status);
                        String PathPdf = "";
                        String passwo = response;
                        try {

                            PathPdf = passwo;
                            // Removes every double-quote character. A JSON-quoted body such as
                            // "\"abc.PDF\"" becomes abc.PDF.
                            String documentPath = PathPdf.replace("\"", "");

                            String share_text = Talaat;
                            // The share text has three parts, each separated by a space and
                            // newline: the row's caption, the document path, and a fixed Arabic
                            // app-name line.
                            share_text = share_text + " \n" + documentPath;

                            share_text = share_text + " \n" + "تطبيق الوثائق البرلمانية";

                            // AppController receives the host activity and the assembled text.
                            AppController.getInstance().showMenue(getActivity(), share_text);

                            dialog_alret.hide();
                        } catch (Exception e) {
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        dialog_alret.dismiss();
                        Toast.makeText(getActivity(),
                                error.toString(), Toast.LENGTH_LONG).show();
                        Toast.makeText(getActivity(),
                                "error", Toast.LENGTH_LONG).show();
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
     * Shows the overlay and GETs the records matching the six filters. It then parses the JSON
     * array into EstedrakCellData, toggles the counter row and binds a new adapter through
     * setdata. All UI work happens in the response callback on the main thread.
     */
    private void Load_Attend_data(String LawNo, String YearNo, String JournalNo, String subject, String DateFrom, String DateTo) {
        dialog_alret.show();


        // Parameters are joined in a fixed order. An empty field still sends its key with an empty
        // value, for example "&LawNo=&YearNo=".
        String URL = "http://search.example/web/knaTestService/KNATestService.ashx?strMethodName=GetFileNetEstdrak&LawNo=" + LawNo + "&YearNo=" + YearNo + "&JournalNo=" + JournalNo + "&LawSubject=" + subject + "&DocumentDateFrom=" + DateFrom + "&DocumentDateTo=" + DateTo;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        JSONArray obj = null;

                        try {
                            // If the body is not a JSON array, the progress dialog is closed
                            // and the response is read as an empty list.
                            obj = new JSONArray(response);
                        } catch (JSONException e1) {
                            dialog_alret.dismiss();
                            obj = new JSONArray();
                        }

                        String status = "";
                        Log.e("status", status);
                        try {
                            // A new list is created on each response, so rows from an earlier
                            // search never mix with new ones.
                            AttendList = new ArrayList<EstedrakCellData>();
                            for (int j = 0; j < obj.length(); j++) {

                                JSONObject Dayjosn = obj.getJSONObject(j);
                                EstedrakCellData location_class;
                                // Each array element is converted by the EstedrakCellData
                                // constructor. A JSONException from getJSONObject ends the loop
                                // and is caught below.
                                location_class = new EstedrakCellData(Dayjosn);
                                AttendList.add(location_class);

                            }
                            // The overlay is dismissed after parsing, whether or not any records
                            // were found.
                            dialog_alret.dismiss();
                            // An empty array shows the no-data dialog, and its ok button dismisses
                            // it.
                            if (obj.length() == 0) {
                                Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                                View viewtt;
                                final Dialog d = new Dialog(getActivity());
                                LayoutInflater li = LayoutInflater.from(getActivity());
                                viewtt = li.inflate(R.layout.alertnodata, null);
                                Button ok = (Button) viewtt.findViewById(R.id.ok);
                                TextView tt = (TextView) viewtt.findViewById(R.id.tt);
                                tt.setText("عفوا .. لا توجد بيانات في الوقت الحالي ");
                                ok.setTypeface(type);
                                tt.setTypeface(type);

                                ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        d.dismiss();

                                    }
                                });
                                Window window = d.getWindow();
                                window.setGravity(Gravity.CENTER);
                                window.setLayout(WindowManager.LayoutParams.FILL_PARENT,
                                        WindowManager.LayoutParams.FILL_PARENT);
                                d.setContentView(viewtt);

                                tr_Counter.setVisibility(View.GONE);
                                d.show();
                            } else {
                                // At least one record makes the counter row visible. Its button
                                // text is set when setdata builds the adapter.
                                tr_Counter.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            // A parse failure mid-array hides the counter row and closes the
                            // overlay, but setdata still binds the records read before the failing
                            // element. If the third of five elements fails, two rows appear.
                            tr_Counter.setVisibility(View.GONE);
                            dialog_alret.dismiss();
                        }


                        // Runs on every path in this callback, including empty results, so a
                        // zero-row adapter replaces any previous list on screen.
                        setdata();
                    }

                    // Builds a new adapter over AttendList and swaps it into the RecyclerView. Any
                    // exception while doing so only closes the overlay.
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
            // Closes the overlay and shows the Volley error text, then a generic "error" toast.
            @Override
            public void onErrorResponse(VolleyError error) {

                dialog_alret.dismiss();
                Toast.makeText(getActivity(),
                        error.toString(), Toast.LENGTH_LONG).show();
                Toast.makeText(getActivity(),
                        "error", Toast.LENGTH_LONG).show();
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
     * Binds EstedrakCellData records to estedrakcell rows. Each row's share and preview views
     * start the two document-path requests of the enclosing fragment.
     */
    private class EmpAttend_adapter extends RecyclerView.Adapter<EmpAttend_adapter.ViewHolder> {
        Context context;

        ArrayList<String> ShortNames;
        ArrayList<String> StartTimes;
        ArrayList<String> Rooms;
        ArrayList<EstedrakCellData> product_cate_list;

        public EmpAttend_adapter(Context context, ArrayList<EstedrakCellData> Product_cate_list) {
            this.context = context;

            this.product_cate_list = Product_cate_list;
            // Writes the list size into the fragment's counter button when the adapter is built:
            // seven records display "7". Later changes to the list do not update it.
            counter.setText(product_cate_list.size() + "");

        }

        @Override
        public EmpAttend_adapter.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

            // view1 and viewHolder1 are overwritten on every call, so they only ever hold the most
            // recently created row.
            view1 = LayoutInflater.from(context).inflate(R.layout.estedrakcell, parent, false);
            viewHolder1 = new ViewHolder(view1);
            return viewHolder1;
        }

        View view1;
        ViewHolder viewHolder1;

        @Override

        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // The font asset is loaded again on every bind and applied to the four text views
            // before their values are set.
            Typeface type = Typeface.createFromAsset(context.getAssets(), "font/arabic.ttf");
            holder.estedrakno.setTypeface(type);
            holder.estedrakyear.setTypeface(type);
            holder.estedrakdate.setTypeface(type);
            holder.subject.setTypeface(type);
            // Row text comes straight from the record's getters: date, number, year number and
            // subject.
            holder.estedrakdate.setText(product_cate_list.get(position).getDocumentDate());
            holder.estedrakno.setText(product_cate_list.get(position).getu67_parliamentnumber());
            holder.estedrakyear.setText(product_cate_list.get(position).getu70_yearno());
            holder.subject.setText(product_cate_list.get(position).getu5e_emailsubject());

            holder.AttendHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            holder.sharepreview.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View v) {
                    // Builds the share caption from fixed Arabic words around the record's number
                    // and year number. Number 12 and year number 30 give a caption reading "... 12
                    // ... 30", with the spacing kept as written.
                    String Talaat = "استدراك للقانون  " + product_cate_list.get(position).getu67_parliamentnumber()+ "   لسنة  " + product_cate_list.get(position).getu70_yearno();
                    // The record's object id becomes the DocID sent by getImagePath2.
                    String ObjectID = product_cate_list.get(position).getobject_id();

                    getImagePath2(ObjectID, Talaat);
                }
            });

            holder.pdfpreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String ObjectID = product_cate_list.get(position).getobject_id();

                    // Requests the document path for this row's object id; the response opens the
                    // TIFF or PDF preview.
                    getImagePath(ObjectID);

                }
            });

        }

        @Override
        public int getItemCount() {
            return product_cate_list.size();
        }

        /**
         * Holds the row's views, looked up once when the row is created, so binding only sets
         * text, fonts and listeners.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView estedrakdate;
            public TextView estedrakno;
            public TextView estedrakyear;
            public TextView subject;
            public TextView pdfpreview;
            public TextView sharepreview;
            FloatingActionButton fab;
            public LinearLayout DetailsHeader;
            public LinearLayout AttendHeader;

            public ViewHolder(View v) {
                super(v);
                estedrakno = (TextView) v.findViewById(R.id.estedrakno);
                estedrakyear = (TextView) v.findViewById(R.id.estedrakyear);
                estedrakdate = (TextView) v.findViewById(R.id.estedrakdate);
                subject = (TextView) v.findViewById(R.id.subject);


                pdfpreview = (TextView) v.findViewById(R.id.pdfpreview);
                sharepreview = (TextView) v.findViewById(R.id.sharepreview);
                AttendHeader = (LinearLayout) v.findViewById(R.id.tr_attendheader);
                DetailsHeader = (LinearLayout) v.findViewById(R.id.tr_details);

            }
        }


    }

    private RequestQueue mRequestQueue;

    /**
     * Creates the queue on first use with the application context, so the queue holds no reference
     * to the activity. Every later request reuses it until onDestroy clears the field.
     */
    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        }
        return mRequestQueue;
    }

    /**
     * cancelAll with a filter that accepts every request cancels all pending work, so Volley
     * delivers no further callbacks that would touch this fragment's views. stop ends the queue's
     * dispatcher threads, and clearing the field lets getRequestQueue build a fresh queue if it is
     * called again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(request -> true);
            mRequestQueue.stop();
            mRequestQueue = null;
        }
    }

}
