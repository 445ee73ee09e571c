/*
 * Provides a search screen for journal records: the user narrows results by session, round,
 * journal number and a from/to month, and the matches are fetched from a remote service with
 * Volley and listed in a RecyclerView. onActivityCreated wires the views, checks connectivity,
 * seeds the id/name lists with a "-1" entry at index 0 and starts the session and round loads.
 * Spinner listeners store the chosen position in shared preferences. searchdata later maps those
 * positions back to ids and calls Load_Attend_data, which builds EmpAttend_adapter. Each row can
 * open a document preview or share a link, and the static dialog_alret loading dialog is shown and
 * hidden around those requests.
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
import kna.smart.application.KNA.DataModel.JournalCellData;
import kna.smart.application.Login;
import kna.smart.application.NoNetwork;
import kna.smart.application.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KNAJournal extends Fragment {
    /**
     * Initial socket timeout, in milliseconds, given to DefaultRetryPolicy on every request in
     * this class together with Volley's default retry count and backoff multiplier.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 10000;
    TextView onekd, twokd, threekd, fourkd, other;
    TextView friday, Satarday;
    /**
     * Rebuilt as a new list on each journal response; the adapter created in setdata keeps a
     * reference to it rather than a copy.
     */
    ArrayList<JournalCellData> AttendList;
    /**
     * session_id and session_name are parallel lists: the id at index i belongs to the label at
     * index i, and index 0 holds the "-1" entry. A spinner position therefore indexes both lists
     * directly.
     */
    ArrayList<String> session_id = new ArrayList<String>();
    ArrayList<String> session_name = new ArrayList<String>();
    /**
     * Holds one entry per server session with no index-0 entry, so it is offset by one from
     * session_name. Load_session's listener reads it at position - 1 for that reason.
     */
    ArrayList<String> session_Period = new ArrayList<String>();
    /**
     * Round ids and labels follow the same pairing as the session lists, with "-1" at index 0;
     * they are cleared and refilled on each round response.
     */
    ArrayList<String> round_id = new ArrayList<String>();
    ArrayList<String> round_name = new ArrayList<String>();
    /**
     * Law type ids and labels, paired by index like the other lists; only Load_LawType appends to
     * them.
     */
    ArrayList<String> lawtype_id = new ArrayList<String>();
    ArrayList<String> lawtype_name = new ArrayList<String>();
    /**
     * Checked in onActivityCreated to decide whether the no-data dialog is built there.
     */
    boolean IsData = false;
    String pass;
    Button btnDatePicker, btnsearch,counter;
    EditText fromdate, lawno, yearno;
    EditText todate, txtsubject;
    DatePickerDialog.OnDateSetListener date;
    /**
     * Shared by both month pickers and the date listener; it always holds the last date written by
     * any of them.
     */
    Calendar myCalendar;
    /**
     * Searchable spinners whose adapters are only set once the session and round responses arrive.
     */
    SearchableSpinner SessionSpinner, RoundSpinner;
    RecyclerView recycler_Schedule;
    TextView empname, empnametitle, SessionPeriod;
    TextView fin_name;
    Spinner LawTypeSpinner;
    LinearLayout lawpnl,tr_counter,tr_header;
    TextView Headerlaw, BodyLaw;
    private int mYear, mMonth, mDay;
    /**
     * Static loading dialog, so every instance of this fragment shares it and the newest
     * onActivityCreated replaces it. It is shown before the journal, preview and share requests.
     * Because it is built non-cancellable, each of those requests must hide or dismiss it in its
     * callbacks.
     */
    public static Dialog dialog_alret;
    /**
     * Last year and month picked, used to preset the next picker when tYear > 0. onActivityCreated
     * seeds tMonth one-based (Calendar.MONTH + 1), while the picker callbacks store monthOfYear
     * exactly as the dialog passes it.
     */
    private int tYear = 0, tMonth = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching (false); the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.knajournal, container, false);
        // Applies the bundled Arabic font to every text view in the freshly inflated tree before
        // it is shown.
        overrideFonts(getActivity(), view);
        return view;
    }

    /**
     * Walks the view tree depth-first. ViewGroups recurse into their children, and leaf TextViews
     * get the font; Buttons and EditTexts are included because they extend TextView. Each
     * recursive call has its own catch, so a failure on one view (for example a missing asset)
     * leaves that view on its default font while its siblings are still processed. The typeface is
     * loaded again for every view.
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
        // Loaded once here and reused for the no-data dialog built later in this method.
        final Typeface type = Typeface.createFromAsset(getActivity().getAssets(),"font/arabic.ttf");
        // Views are found through the activity, which relies on this fragment's view already being
        // part of the activity's hierarchy by the time onActivityCreated runs.
        recycler_Schedule = (RecyclerView) getActivity().findViewById(R.id.recycler_journal);
        SessionSpinner = (SearchableSpinner) getActivity().findViewById(R.id.spinner_session);
        RoundSpinner = (SearchableSpinner) getActivity().findViewById(R.id.spinner_round);
        // Titles shown at the top of the search dialogs that the searchable spinners open.
        SessionSpinner.setTitle("اختر الفصل التشريعي");
        RoundSpinner.setTitle("اختر دور الانعقاد");
        btnsearch = (Button) getActivity().findViewById(R.id.searchdata);
        counter = (Button) getActivity().findViewById(R.id.count);

        // A vertical linear list for the journal rows; the adapter is only attached after the
        // first search response.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler_Schedule.setLayoutManager(layoutManager);
        lawpnl = (LinearLayout) getActivity().findViewById(R.id.lawpnl);
        Headerlaw = (TextView) getActivity().findViewById(R.id.headerlaw);
        SessionPeriod = (TextView) getActivity().findViewById(R.id.journal_period);

        BodyLaw = (TextView) getActivity().findViewById(R.id.bodylaw);
        tr_counter = (LinearLayout) getActivity().findViewById(R.id.tr_counter);
        tr_header = (LinearLayout) getActivity().findViewById(R.id.tr_header);
        // The law panel, the counter row and the header row start hidden. Load_Attend_data shows
        // or hides the counter and header depending on whether rows came back, and searchdata
        // hides the law panel again.
        lawpnl.setVisibility(View.GONE);
        tr_counter.setVisibility(View.GONE);
        tr_header.setVisibility(View.GONE);

        final Button morelaw = (Button) getActivity().findViewById(R.id.morelaw);

        // Opens KNALawDostor in place of this screen, passing ScreenName "Journal" as an argument.
        morelaw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Fragment fragment =     new KNALawDostor();

                Bundle bundle = new Bundle();
                bundle.putString("ScreenName", "Journal");
                fragment.setArguments(bundle);

                    // Inserting Fragment
                FragmentManager manager = getFragmentManager();
                FragmentTransaction fragmentTransaction = manager.beginTransaction();
                // Replaces whatever is in nav_fragment. addToBackStack lets the back button return
                // to this journal screen with its state.
                fragmentTransaction.replace(R.id.nav_fragment, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }


        });
        // The search button reads all filters at click time, so filters chosen after the lists
        // load are honoured.
        btnsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                searchdata();
            }
        });
        // Builds the shared loading dialog with no title bar and a transparent window background,
        // so only the custom layout is visible. setCancelable(false) blocks the back button while
        // a request runs.
        dialog_alret = new Dialog(getActivity());
        dialog_alret.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_alret.setCancelable(false);
        dialog_alret.setContentView(R.layout.dialog);
        dialog_alret.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // When there is no connection, the NoNetwork activity is started and the rest of the setup
        // is skipped. fromdate, todate and txtsubject then stay null, which is why searchdata
        // returns early when fromdate is null.
        ConnectionDetector cd;
        cd = new ConnectionDetector(getActivity());
        Boolean isInternetPresent = cd.isConnectingToInternet();
        if (!isInternetPresent) {
            Intent intent = new Intent(getActivity(), NoNetwork.class);
            startActivity(intent);
        } else {
            // Seeds index 0 of each list with the "-1" id and its label. Load_session clears and
            // re-adds the session entry, and the round response replaces the round entries.
            session_id.add("-1");
            session_name.add("--- الكل ---");
            round_id.add("-1");
            round_name.add("--- الكل ---");
            lawtype_id.add("-1");
            lawtype_name.add("--- الكل ---");
            // Both loads run asynchronously and their responses may arrive in either order. When
            // the session spinner reports its selection, its listener calls Load_Round again with
            // the id at that position, so whichever round response arrives last fills the round
            // spinner.
            Load_session();
            final int id=98;
            // The first round list is requested for the fixed session id 98, before any session
            // has been selected.
            Load_Round(id);
            fromdate = (EditText) getActivity().findViewById(R.id.datefrom);
            todate = (EditText) getActivity().findViewById(R.id.dateto);
            txtsubject = (EditText) getActivity().findViewById(R.id.txtjournalno);

            myCalendar = Calendar.getInstance();
            // Writes a picked date into myCalendar only; it does not change any text field.
            date = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                }

            };

            // Opens the month-year picker for the start of the range, preset to the last picked
            // year and month when tYear is above zero.
            fromdate.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View v) {
                                           MonthYearPickerDialog pd = new MonthYearPickerDialog();
                                           if (tYear > 0) {
                                               pd.setTyear(tYear);
                                               pd.setTmonth(tMonth);
                                           }
                                           pd.setListener(new DatePickerDialog.OnDateSetListener() {
                                               public void onDateSet(DatePicker view ,int year,
                                                                     int monthOfYear, int dayOfMonth) {
                                                   // tYear and tMonth are updated before the zero
                                                   // check. Clearing this field therefore sets tYear to
                                                   // 0, and the next picker opens without a preset.
                                                   tYear = year;
                                                   tMonth = monthOfYear;

                                                   // A year of 0 from the dialog empties the field, so
                                                   // the search sends an empty JournalDateFrom.
                                                   if (year == 0) {
                                                       fromdate.setText("");
                                                   } else {
                                                       myCalendar.set(Calendar.YEAR, year);
                                                       myCalendar.set(Calendar.MONTH, monthOfYear);
                                                       myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                                       // The label is built from the raw ints without
                                                       // padding. For example, year 2019, monthOfYear 3 and
                                                       // day 5 give "2019-3-5", and that text is sent to
                                                       // the service unchanged.
                                                       updateLabel(year, monthOfYear, dayOfMonth);
                                                   }
                                               }

                                           });
                                           // Shown through the activity's framework
                                           // FragmentManager, not the support manager returned by
                                           // this fragment's getFragmentManager().
                                           pd.show(getActivity().getFragmentManager(), "MonthYearPickerDialog");

                                       }
                                   }

            );


            // Same picker flow for the end of the range. Here tYear and tMonth change only when a
            // real year is picked, so clearing this field keeps the current preset.
            todate.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              MonthYearPickerDialog pd = new MonthYearPickerDialog();
                                              if (tYear > 0) {
                                                  pd.setTyear(tYear);
                                                  pd.setTmonth(tMonth);
                                              }

                                              pd.setListener(new DatePickerDialog.OnDateSetListener() {
                                                  public void onDateSet(DatePicker view ,int year,
                                                                        int monthOfYear, int dayOfMonth) {
                                                      if (year == 0) {
                                                          todate.setText("");
                                                      } else {
                                                          tYear = year;
                                                          tMonth = monthOfYear;
                                                          myCalendar.set(Calendar.YEAR, year);
                                                          myCalendar.set(Calendar.MONTH, monthOfYear);
                                                          myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                                          // Writes the same unpadded year-month-day text into
                                                          // todate, e.g. 2020, 11, 1 becomes "2020-11-1".
                                                          updateLabelTo(year, monthOfYear, dayOfMonth);
                                                      }
                                                 }
                                              });
                                              pd.show(getActivity().getFragmentManager(), "MonthYearPickerDialog");
                                          }
                                      }

            );


            // Overrides the preset after the listeners are registered but before any click, so the
            // first picker opens on the current year and a one-based month. In March,
            // Calendar.MONTH is 2, so tMonth becomes 3.
            tYear = Calendar.getInstance().get(Calendar.YEAR);
            tMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;

            String myFormat = "yyyy-MM-dd";
            new SimpleDateFormat(myFormat, Locale.US);
            // Builds a no-data dialog that fills the window and is centred, with the Arabic font
            // on its text and button. Its OK button dismisses it.
            if (IsData == false) {
                final Dialog dialog = new Dialog(getActivity());
                LayoutInflater li = LayoutInflater.from(getActivity());
                View view = li.inflate(R.layout.alertnodata, null);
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
                window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                dialog.setContentView(view);
            }

        }
    }

    /**
     * Empties the from-date field. It needs fromdate to be set, which only happens when
     * onActivityCreated took the connected branch.
     */
    public void doNewGame() {
        fromdate.setText("");
    }



    /**
     * Requests the terms for ScreenName, puts the first element's TermId in the header and its
     * TermDetails in the body, and reveals the law panel. An empty array makes getJSONObject(0)
     * throw, and the catch swallows it, so the panel keeps its previous state.
     */
    private void Load_Laws(String ScreenName) {
        Login.SharedPreferencesContain(getActivity(), "tokenid");
        // ScreenName is appended to the query string as is, without URL encoding.
        String URL = "http://docs.example/web/knaTestService/KNATestService.ashx?" + "strMethodName=GetFileNetRegulationsTerms&ScreenName=" + ScreenName;
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                URL
                , new Response.Listener<String>() {
            JSONArray obj;

            @Override
            public void onResponse(String response) {
                String status="";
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
                        Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                        final Dialog dialog = new Dialog(getActivity());
                        LayoutInflater li = LayoutInflater.from(getActivity());
                        View view = li.inflate(R.layout.alertnodata, null);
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
                        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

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
            // Volley only sends getParams as a body for POST or PUT, so for these GET requests
            // every filter travels in the query string and this empty map has no effect.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }

        };
        // Uses the single lazily created queue, which onDestroy cancels.
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
        stringRequest.setRetryPolicy(
                new DefaultRetryPolicy(
                        MY_SOCKET_TIMEOUT_MS,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                )
        );
    }

    /**
     * Builds the journal query from the current filters and starts Load_Attend_data. The spinner
     * choices are read back from shared preferences as stored positions, and AppController.idAt
     * resolves each one against the matching id list. The stored value is a position, not an id,
     * so it only matches while the lists keep the same order.
     */
    private void searchdata() {
        if (fromdate == null) {
            return;
        }
        String sp = Login.SharedPreferencesContain(getActivity(), "session");
        String session = AppController.idAt(session_id, sp);
        String spround = Login.SharedPreferencesContain(getActivity(), "round");
        String round = AppController.idAt(round_id, spround);
        // Both dates are sent exactly as shown in the fields (e.g. "2019-3-5"), or empty when
        // cleared.
        String FromDate = fromdate.getText().toString();
        String ToDate = todate.getText().toString();

        String Subject2 = txtsubject.getText().toString();
        // Only the journal number is encoded, so spaces or other reserved characters in it survive
        // the query string.
        String Subject = Uri.encode(Subject2);
        // Hides the law panel before the new results arrive.
        lawpnl.setVisibility(View.GONE);

        Load_Attend_data(session, round, Subject, FromDate, ToDate);


    }


    /**
     * Appends sessions from this response to the existing lists without clearing them, so each
     * call adds to whatever is already there. Here the period list receives SessionName rather
     * than a description. The listener installed by this method stores the position and reloads
     * rounds but leaves the period text unchanged.
     */
    private void Load_session_Period(int sessionID) {
        String URL = "http://docs.example/web/knaTestService/KNATestService.ashx?" + "strMethodName=BindListMembersName&SessionID=" + sessionID;
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                URL
                , new Response.Listener<String>() {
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
                        session_id.add(Dayjosn.getString("SessionID"));
                        session_name.add(Dayjosn.getString("SessionName"));
                        session_Period.add(Dayjosn.getString("SessionName"));
                    }
                    if (obj.length() == 0) {
                        Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                        final Dialog dialog = new Dialog(getActivity());
                        LayoutInflater li = LayoutInflater.from(getActivity());
                        View view = li.inflate(R.layout.alertnodata, null);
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
                        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                        dialog.setContentView(view);
                    }
                } catch (JSONException e) {
                }
                // The adapter wraps the live session_name list and selection starts at the index-0
                // entry.
                ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, session_name);
                adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                SessionSpinner.setAdapter(adapter1);
                SessionSpinner.setSelection(0);
                SessionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {

                        // Stores the position as a string under "session" for searchdata to map
                        // back to an id.
                        Login.setSharedPreferences(getActivity(), "session", "" + position);


                        Load_Round(Integer.parseInt(session_id.get(position)));


                    }

                    public void onNothingSelected(AdapterView<?> parent) {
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
        stringRequest.setRetryPolicy(
                new DefaultRetryPolicy(
                        MY_SOCKET_TIMEOUT_MS,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                )
        );
    }

    /**
     * Clears all three session lists and re-adds only the index-0 id and label. This keeps
     * session_Period exactly one entry shorter than session_name, which the selection listener
     * relies on. Clearing happens before the request, so the lists are empty apart from that entry
     * until the response arrives.
     */
    private void Load_session() {
        session_id.clear();
        session_name.clear();
        session_Period.clear();
        session_id.add("-1");
        session_name.add("--- الكل ---");
        Login.SharedPreferencesContain(getActivity(), "tokenid");
        String URL = "http://docs.example/web/knaTestService/KNATestService.ashx?" + "strMethodName=GetFileNetBindSessionName" ;
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                URL
                , new Response.Listener<String>() {
            JSONArray obj;

            @Override
            public void onResponse(String response) {
                String status="";
                try {
                    obj = new JSONArray(response);
                } catch (JSONException e) {
                    // An unparsable response becomes an empty array. The spinner then shows only
                    // the index-0 entry and the no-data dialog branch runs.
                    obj = new JSONArray();
                }
                Log.e("status", status);
                try {
                    for (int j = 0; j < obj.length(); j++) {

                        JSONObject Dayjosn = obj.getJSONObject(j);
                        session_id.add(Dayjosn.getString("SessionID"));
                        session_name.add(Dayjosn.getString("SessionName"));
                        // Desc fills the period list, so the period for the label at spinner
                        // position p sits at index p - 1.
                        session_Period.add(Dayjosn.getString("Desc"));
                    }
                    if(obj.length()==0){
                        Typeface type= Typeface.createFromAsset(getActivity().getAssets(),"font/arabic.ttf");
                        final Dialog dialog=new Dialog(getActivity());
                        LayoutInflater li = LayoutInflater.from(getActivity());
                        View view = li.inflate(R.layout.alertnodata, null);
                        Button ok=(Button)view.findViewById(R.id.ok);
                        TextView tt=(TextView)view.findViewById(R.id.tt);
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
                        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                        dialog.setContentView(view);}
                } catch (JSONException e) {
                }
                // Rebinding resets the spinner to index 0 whenever the session list is reloaded.
                ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, session_name);
                adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                SessionSpinner.setAdapter(adapter1);
                SessionSpinner.setSelection(0);
                SessionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        Login.setSharedPreferences(getActivity(), "session", "" + position);
                        // position 0 is the "all" entry, which has no period
                        if(position!=0){
                        // For example, choosing position 2 shows session_Period.get(1), the Desc
                        // of the second session returned by the server. Choosing position 0 leaves
                        // the previous period text in place.
                        SessionPeriod.setText(session_Period.get(position-1).toString());}

                        // Reloads rounds for the chosen session; position 0 sends SessionID -1. A
                        // SessionID that is not numeric would make parseInt throw here.
                        Load_Round(Integer.parseInt(session_id.get(position)));


                    }

                    public void onNothingSelected(AdapterView<?> parent) {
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
        stringRequest.setRetryPolicy(
                new DefaultRetryPolicy(
                        MY_SOCKET_TIMEOUT_MS,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                )
        );
    }

    /**
     * Requests the rounds for one session id. The lists are cleared in the response callback, not
     * before the request, so the spinner keeps showing the old rounds until new ones arrive.
     */
    private void Load_Round(int session) {
        Login.SharedPreferencesContain(getActivity(), "tokenid");
        String URL = "http://docs.example/web/knaTestService/KNATestService.ashx?" + "strMethodName=GetFileNetRoundName&SessionID=" + session;
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                URL
                , new Response.Listener<String>() {
            JSONArray obj;

            @Override
            public void onResponse(String response) {
                round_id.clear();
                round_name.clear();
                round_id.add("-1");
                round_name.add("--- الكل ---");
                String status = "";
                try {
                    obj = new JSONArray(response);


                } catch (JSONException e) {
                    // A parse failure leaves only the index-0 round, and the no-data dialog branch
                    // runs.
                    obj = new JSONArray();
                }
                Log.e("status", status);
                try {
                    for (int j = 0; j < obj.length(); j++) {

                        JSONObject Dayjosn = obj.getJSONObject(j);
                        // CodeId and Name go into the id and label lists at the same index, after
                        // the index-0 entry.
                        round_id.add(Dayjosn.getString("CodeId"));
                        round_name.add(Dayjosn.getString("Name"));
                    }
                    if(obj.length()==0){
                        Typeface type= Typeface.createFromAsset(getActivity().getAssets(),"font/arabic.ttf");
                        final Dialog dialog=new Dialog(getActivity());
                        LayoutInflater li = LayoutInflater.from(getActivity());
                        View view = li.inflate(R.layout.alertnodata, null);
                        Button ok=(Button)view.findViewById(R.id.ok);
                        TextView tt=(TextView)view.findViewById(R.id.tt);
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
                        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                        dialog.setContentView(view);}
                } catch (JSONException e) {
                }
                ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, round_name);
                adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                // Rebinding resets the round selection to index 0 for the new session.
                RoundSpinner.setAdapter(adapter1);
                RoundSpinner.setSelection(0);
                RoundSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        // Stores the position under "round" for searchdata to map back through
                        // round_id.
                        Login.setSharedPreferences(getActivity(), "round", "" + position);

                    }

                    public void onNothingSelected(AdapterView<?> parent) {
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
        stringRequest.setRetryPolicy(
                new DefaultRetryPolicy(
                        MY_SOCKET_TIMEOUT_MS,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                )
        );
    }

    /**
     * Requests law types for the fixed TypeId 46 and appends them after whatever the lists already
     * hold, without clearing. The choice is stored as a position under the key "lowtype", spelled
     * as written.
     */
    private void Load_LawType() {
        Login.SharedPreferencesContain(getActivity(), "tokenid");
        String URL = "http://docs.example/web/knaTestService/KNATestService.ashx?" + "strMethodName=GetFileNetLawType&TypeId=46";
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                URL
                , new Response.Listener<String>() {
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
                        lawtype_id.add(Dayjosn.getString("CodeId"));
                        lawtype_name.add(Dayjosn.getString("Name"));
                    }
                    if (obj.length() == 0) {
                        Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                        final Dialog dialog = new Dialog(getActivity());
                        LayoutInflater li = LayoutInflater.from(getActivity());
                        View view = li.inflate(R.layout.alertnodata, null);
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
                        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                        dialog.setContentView(view);
                    }
                } catch (JSONException e) {
                }
                ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, lawtype_name);

                adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);

                // Binds the live lawtype_name list to LawTypeSpinner with the first entry
                // selected.
                LawTypeSpinner.setAdapter(adapter1);
                LawTypeSpinner.setSelection(0);

                LawTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        Login.setSharedPreferences(getActivity(), "lowtype", "" + position);

                    }

                    public void onNothingSelected(AdapterView<?> parent) {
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
        stringRequest.setRetryPolicy(
                new DefaultRetryPolicy(
                        MY_SOCKET_TIMEOUT_MS,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                )
        );
    }



    /**
     * Writes the from-date text from the three arguments alone, as Year-Month-Day with no zero
     * padding.
     */
    private void updateLabel(int Year, int Month, int Day) {


        String myFormat = "yyyy-MM-dd";
        new SimpleDateFormat(myFormat, Locale.US);
        myCalendar.getTime().getYear();
        fromdate.setText(Year + "-" + Month + "-" + Day);

    }

    private void updateLabel2() {


        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        myCalendar.getTime().getYear();
        fromdate.setText(sdf.format(myCalendar.getTime().getDate()));

    }

    /**
     * Writes the to-date text from its arguments in the same unpadded form, e.g. 2021, 7, 9
     * becomes "2021-7-9".
     */
    private void updateLabelTo(int Year, int Month, int Day) {
        String myFormat = "yyyy-MM-dd";
        new SimpleDateFormat(myFormat, Locale.US);
        todate.setText(Year + "-" + Month + "-" + Day);

    }


    /**
     * Fetches a shareable path for one document and hands a share text to AppController.showMenue.
     * The text is the row title, a newline, the path, and a fixed closing line. The loading dialog
     * is shown first and is hidden once the menu call returns.
     */
    private void getImagePath2(final String ObjectID,final String Talaat) {
        dialog_alret.show();

        // CookieHandler.setDefault is process-wide. Each call installs a fresh, empty
        // CookieManager for all HttpURLConnection traffic, dropping cookies kept from earlier
        // requests.
        CookieManager cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);
        String passTT = Login.SharedPreferencesContain(getActivity(), "Tpassword");
        Login.SharedPreferencesContain(getActivity(), "TuserName");
        Uri.encode(passTT);
        String URL = "http://docs.example/web/knaTestService/KNATestService.ashx?"  + "strMethodName=GetFileNetImagePassShare&DocID=" + ObjectID;
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                URL
                , new Response.Listener<String>() {
            JSONObject obj = null;

            @Override
            public void onResponse(String response) {
                String status = "";
                String PathPdf = response;

                try {
                    // Every double quote is removed, so a response that arrives as a quoted string
                    // such as "abc.pdf" becomes abc.pdf before it is shared.
                    String documentPath = PathPdf.replace("\"", "");
                    String share_text =Talaat;
                    share_text=share_text+" \n"+documentPath;
                    share_text=share_text+" \nتطبيق الوثائق البرلمانية";

                        AppController.getInstance().showMenue(getActivity(), share_text);

                        dialog_alret.hide();

                } catch (Exception ex) {



                }

                Log.e("status", status);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error path dismisses the dialog, while the success path only hides it;
                // either way the user regains control.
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
        stringRequest.setRetryPolicy(
                new DefaultRetryPolicy(
                        MY_SOCKET_TIMEOUT_MS,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                )
        );
    }

    /**
     * Fetches the stored path for one document and opens a viewer chosen from the text of the
     * response. The loading dialog is shown first and hidden on every success branch.
     */
    private void getImagePath(final String ObjectID) {
        dialog_alret.show();
        // Replaces the process-wide default cookie handler with a new empty one, as in
        // getImagePath2.
        CookieManager cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);
        String passTT = Login.SharedPreferencesContain(getActivity(), "Tpassword");
        Login.SharedPreferencesContain(getActivity(), "TuserName");
        Uri.encode(passTT);
        String URL = "http://docs.example/web/knaTestService/KNATestService.ashx?" + "strMethodName=GetFileNetImagePass&DocID=" + ObjectID;
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                URL
                , new Response.Listener<String>() {
            JSONObject obj = null;

            @Override
            public void onResponse(String response) {
                String status = "";

                String PathPdf = response;

                try {
                    // Matching is case-sensitive and ".TIF" is checked first. A path containing
                    // both markers opens the TIFF viewer. A response like ".../doc.PDF" gives
                    // index -1 and a non-negative index2, so it opens KNAPreviewPDF.
                    int index = PathPdf.indexOf(".TIF");
                    int index2 = PathPdf.indexOf(".PDF");
                    if (index != -1) {

                        Intent in = new Intent(getActivity(), KNAPreviewTiff.class);
                        Bundle bundle = new Bundle();
                        // The raw response, including any quotes, is passed to the viewer under
                        // the "path" key.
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
                        // A response with neither marker only closes the loading dialog, with no
                        // message to the user.
                        dialog_alret.hide();
                    }

                } catch (Exception ex) {

                    dialog_alret.hide();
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
        stringRequest.setRetryPolicy(
                new DefaultRetryPolicy(
                        MY_SOCKET_TIMEOUT_MS,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                )
        );
    }

    /**
     * Requests the journal rows for the five filters and fills the list. The subject is expected
     * to be already encoded by the caller; the other values are concatenated as is, and empty
     * values are sent as empty parameters. Every path through the response handler ends in
     * setdata, so the previous results are always replaced, even by an empty list.
     */
    private void Load_Attend_data(String session, String round, String subject, String DateFrom, String DateTo) {
        dialog_alret.show();
        String URL = "http://docs.example/web/knaTestService/KNATestService.ashx?" + "strMethodName=GetFileNetJournal&SessionID=" + session + "&RoundID=" + round + "&JournalNo=" + subject
                + "&JournalDateFrom=" + DateFrom + "&JournalDateTo=" + DateTo;
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                URL
                , new Response.Listener<String>() {
            JSONArray obj;

            @Override
            public void onResponse(String response) {
                String status = "";
                try {
                    obj = new JSONArray(response);
                } catch (JSONException e) {
                    // On a parse failure the loading dialog closes and processing continues with
                    // an empty array, so the no-data dialog still appears.
                    dialog_alret.dismiss();
                    obj = new JSONArray();
                }
                Log.e("status", status);
                try {

                    // A fresh list per response. The old adapter keeps its own list until setdata
                    // swaps in the new one.
                    AttendList = new ArrayList<>();
                    for (int j = 0; j < obj.length(); j++) {
                        JSONObject Dayjosn = obj.getJSONObject(j);


                        // Each array element is wrapped in a JournalCellData built straight from
                        // its JSON object.
                        JournalCellData location_class = new JournalCellData(Dayjosn);
                        AttendList.add(location_class);

                    }
                    // Dismissed before the empty check, so the loading and no-data dialogs never
                    // stack.
                    dialog_alret.dismiss();
                    if (obj.length() == 0) {
                        Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                        final Dialog dialog = new Dialog(getActivity());
                        LayoutInflater li = LayoutInflater.from(getActivity());
                        View view = li.inflate(R.layout.alertnodata, null);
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
                        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                        dialog.setContentView(view);
                        // With no rows, the counter and header rows are hidden and the no-data
                        // dialog is shown.
                        tr_counter.setVisibility(View.GONE);
                        tr_header.setVisibility(View.GONE);
                        dialog.show();

                    }
                    else{
                        // The counter and header rows appear only when at least one record came
                        // back.
                        tr_counter.setVisibility(View.VISIBLE);
                        tr_header.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    // If getJSONObject fails partway, the rows parsed so far stay in AttendList
                    // and are still shown by setdata, but with the counter and header hidden.
                    dialog_alret.dismiss();
                    tr_counter.setVisibility(View.GONE);
                    tr_header.setVisibility(View.GONE);
                }
                setdata();


            }

            // Builds a new adapter over AttendList, which also writes the row count into the
            // counter button. Any exception only closes the loading dialog, leaving the previous
            // adapter in place.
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
        stringRequest.setRetryPolicy(
                new DefaultRetryPolicy(
                        MY_SOCKET_TIMEOUT_MS,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                )
        );
    }


    /**
     * Binds JournalCellData rows to journalcell views. It holds the list by reference and reports
     * its size both to the RecyclerView and to the counter button.
     */
    private class EmpAttend_adapter extends RecyclerView.Adapter<EmpAttend_adapter.ViewHolder> {
        ArrayList<String> ShortNames;
        ArrayList<String> StartTimes;
        ArrayList<String> Rooms;
        ArrayList<JournalCellData> product_cate_list;
        Context context;
        ViewHolder viewHolder1;
        View view1;

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


            // Inflated against the parent for correct layout params but not attached; the
            // RecyclerView attaches it.
            view1 = LayoutInflater.from(context).inflate(R.layout.journalcell, parent, false);

            viewHolder1 = new ViewHolder(view1);


            return viewHolder1;
        }

        /**
         * Sets the counter text to the list size at construction, so the count shown always
         * matches the adapter currently in use.
         */
        public EmpAttend_adapter(Context context1, ArrayList<JournalCellData> product_cate_lis) {
            context = context1;
            product_cate_list = product_cate_lis;
            counter.setText(""+product_cate_list.size());
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // The font is loaded from assets on every bind.
            Typeface type= Typeface.createFromAsset(context.getAssets(),"font/arabic.ttf");
            holder.journalsession.setTypeface(type);
            holder.journalround.setTypeface(type);
            holder.journalno.setTypeface(type);
            holder.journaldate.setTypeface(type);
            holder.pdfbtn.setTypeface(type);
            holder.journalsession.setText(product_cate_list.get(position).getSESSIONNAME());
            holder.journalround.setText(product_cate_list.get(position).getRoundName());
            holder.journalno.setText(product_cate_list.get(position).getu67_parliamentnumber());
            holder.journaldate.setText(product_cate_list.get(position).getDocumentDate());
            // Alternates row colours: odd positions get #cccccc and even ones white. Both branches
            // set a colour because recycled holders keep whatever colour they had before.
            if (position % 2 > 0) {
                holder.itemView.setBackgroundColor(Color.parseColor("#cccccc"));
            } else
                holder.itemView.setBackgroundColor(Color.WHITE);

            // The share text is built from the parliament number and document date of the row at
            // the position captured when this holder was bound.
            holder.sharepreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String Talaat="المضبطة "+product_cate_list.get(position).getu67_parliamentnumber()+"  "
                            +"بتاريخ   " +product_cate_list.get(position).getDocumentDate();
                    String ObjectID=product_cate_list.get(position).getobject_id();
                    getImagePath2(ObjectID,Talaat);
                }
            });
            // Opens the preview for this row's object id through getImagePath, which picks the
            // viewer.
            holder.pdfbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String ObjectID=product_cate_list.get(position).getobject_id();
                    getImagePath(ObjectID);

                }
            });

        }

        /**
         * Caches the row's child views once per inflated row, so binding needs no further lookups.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView journalsession;
            public TextView journalround;
            public TextView journalno;
            public TextView journaldate;
            public TextView pdfbtn;
            public TextView sharepreview;

            public LinearLayout AttendHeader;
            public LinearLayout DetailsHeader;
            FloatingActionButton fab;

            public ViewHolder(View v) {
                super(v);

                journalsession = (TextView) v.findViewById(R.id.journalsession);
                journalround = (TextView) v.findViewById(R.id.journalround);
                journalno = (TextView) v.findViewById(R.id.journalno);
                journaldate = (TextView) v.findViewById(R.id.journaldate);
                pdfbtn = (TextView) v.findViewById(R.id.pdfbtn);
                sharepreview=(TextView)v.findViewById(R.id.sharepreview);

                AttendHeader = (LinearLayout) v.findViewById(R.id.tr_attendheader);
                DetailsHeader = (LinearLayout) v.findViewById(R.id.tr_details);
            }
        }

        @Override
        public int getItemCount() {
            // The row count is the size of the list passed to the constructor.
            return product_cate_list.size();
        }
    }

    /**
     * Created lazily on first use and released in onDestroy.
     */
    private RequestQueue mRequestQueue;

    /**
     * Built from the application context so the queue does not hold the activity. getActivity must
     * be non-null on the first call.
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
            // Cancelling every request with an always-true filter keeps Volley from delivering
            // responses to this destroyed fragment. stop halts the dispatcher threads, and nulling
            // the field lets a later call create a new queue.
            mRequestQueue.cancelAll(request -> true);
            mRequestQueue.stop();
            mRequestQueue = null;
        }
    }
}
