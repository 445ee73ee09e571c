/*
 * Builds a search screen for committee reports held by a remote archive service. On start it fills
 * three searchable spinners (session, round, committee) from service calls; each list keeps a
 * placeholder with id "-1" at index 0. The spinners store the chosen position in shared
 * preferences, and the search button reads those positions back with the month-year date range and
 * the subject text to build a report query. Results become CommitteReportCellData rows in a
 * RecyclerView, and each row can open its document in a TIFF or PDF preview activity, or share a
 * link. All requests go through one lazily built Volley queue, and a static loading dialog is
 * shown while they run.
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
import kna.smart.application.KNA.DataModel.CommitteReportCellData;
import kna.smart.application.Login;
import kna.smart.application.NoNetwork;
import kna.smart.application.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that owns the spinners, date fields and result list. Views are bound in
 * onActivityCreated, so searchdata and the request callbacks rely on that method having run first.
 */
public class KNACommitteReport extends Fragment {

    /**
     * Socket timeout in milliseconds given to every request's DefaultRetryPolicy, together with
     * Volley's default retry count and backoff multiplier.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 10000;
    /**
     * Static loading overlay shared by the document and search requests: shown when a request
     * starts and hidden or dismissed in its callbacks. It is rebuilt on each onActivityCreated.
     */
    public static Dialog dialog_alret;
    RecyclerView recycler_Schedule;
    /**
     * Rows of the latest search. Load_Attend_data replaces it with a new list on each response,
     * and the adapter keeps a reference to it.
     */
    ArrayList<CommitteReportCellData> AttendList;
    /**
     * Each spinner is backed by a pair of parallel lists below. Index i of a name list labels the
     * id at index i of the matching id list, because both are appended in the same loop.
     */
    SearchableSpinner SessionSpinner, RoundSpinner, LawTypeSpinner;
    TextView page_title, fin_name, other, empname, empnametitle, Satarday, friday;
    TextView onekd, twokd, threekd, fourkd;
    Button counter;
    TextView Headerlaw, BodyLaw;
    /**
     * Parallel id and name lists for sessions, rounds and committees. Index 0 always holds the
     * placeholder, with id "-1", after each reload.
     */
    ArrayList<String> session_id = new ArrayList<String>();
    ArrayList<String> session_name = new ArrayList<String>();
    ArrayList<String> round_id = new ArrayList<String>();
    ArrayList<String> round_name = new ArrayList<String>();
    ArrayList<String> lawtype_id = new ArrayList<String>();
    ArrayList<String> lawtype_name = new ArrayList<String>();
    boolean IsData = false;
    Button btnsearch;
    EditText txtsubject, yearno, lawno;
    private int mDay, mYear, mMonth;
    /**
     * Year and month last picked in either date picker. Both pickers share them, so the second
     * picker opens at the month chosen in the first. They start at 0 and are set to the current
     * year and month in onActivityCreated.
     */
    private int tYear = 0, tMonth = 0;

    Button btnDatePicker;
    EditText fromdate, todate;
    LinearLayout tr_Counter, lawpnl;
    Calendar myCalendar;
    DatePickerDialog.OnDateSetListener date;
    String pass;
    /**
     * Created on first use by getRequestQueue and released in onDestroy.
     */
    private RequestQueue mRequestQueue;

    /**
     * Inflates the layout and applies the Arabic font to every text view in it before returning
     * it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.knacommittereport, container, false);
        overrideFonts(getActivity(), view);
        return view;
    }

    /**
     * Walks the view tree depth first and sets the asset font on each TextView leaf, which
     * includes Buttons and EditTexts because they extend TextView. Any exception, such as a
     * missing font asset, is swallowed, so views keep their default font.
     */
    private void overrideFonts(final Context context, final View v) {
        try {
            // A ViewGroup is only recursed into; its own font is never set. Only non-group views
            // reach the TextView branch.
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
     * Binds views, wires listeners and starts the spinner loads. Views are found through the
     * activity, so the fragment's layout must already be attached, which holds after onCreateView.
     * When no network is found, only the NoNetwork screen is started, and the date and subject
     * fields stay unbound.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The same asset font used by overrideFonts, kept here for the no-data dialog built at the
        // end of this method.
        Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");

        recycler_Schedule = (RecyclerView) getActivity().findViewById(R.id.recycler_comitte);
        SessionSpinner = (SearchableSpinner) getActivity().findViewById(R.id.spinner_session);
        RoundSpinner = (SearchableSpinner) getActivity().findViewById(R.id.spinner_round);
        LawTypeSpinner = (SearchableSpinner) getActivity().findViewById(R.id.spinner_comitte);
        btnsearch = (Button) getActivity().findViewById(R.id.searchdata);
        counter = (Button) getActivity().findViewById(R.id.count);
        tr_Counter = (LinearLayout) getActivity().findViewById(R.id.tr_counter);
        // The result counter row stays hidden until a search returns at least one row.
        tr_Counter.setVisibility(View.GONE);
        SessionSpinner.setTitle("اختر الفصل التشريعي");
        RoundSpinner.setTitle("اختر دور الانعقاد");
        LawTypeSpinner.setTitle("اختر اللجنة");
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler_Schedule.setLayoutManager(layoutManager);
        lawpnl = (LinearLayout) getActivity().findViewById(R.id.lawpnl);
        Headerlaw = (TextView) getActivity().findViewById(R.id.headerlaw);
        BodyLaw = (TextView) getActivity().findViewById(R.id.bodylaw);
        // The law text panel starts hidden. Only Load_Laws makes it visible, and searchdata hides
        // it again before each search.
        lawpnl.setVisibility(View.GONE);
        // Opens the law screen in the activity's nav_fragment container and tells it, through the
        // "ScreenName" argument, that it was reached from this report screen.
        Button morelaw = (Button) getActivity().findViewById(R.id.morelaw);
        morelaw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment = new KNALawDostor();
                Bundle bundle = new Bundle();
                bundle.putString("ScreenName", "CommitteReport");
                fragment.setArguments(bundle);
                FragmentManager manager = getFragmentManager();
                FragmentTransaction fragmentTransaction = manager.beginTransaction();
                fragmentTransaction.replace(R.id.nav_fragment, fragment);
                // The transaction goes on the back stack, so Back returns to this search screen
                // instead of leaving the activity.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });
        // Searching is only triggered by this button. Spinner changes only store their position
        // and reload the dependent lists.
        btnsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                searchdata();
            }
        });
        // Loading overlay: no title bar, transparent window background, and not cancelable, so the
        // user cannot dismiss it while a request runs. It is closed only from request callbacks.
        dialog_alret = new Dialog(getActivity());
        dialog_alret.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_alret.setCancelable(false);
        dialog_alret.setContentView(R.layout.dialog);
        dialog_alret.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        // Network check through ConnectionDetector. If it reports no connection, the NoNetwork
        // activity is started and none of the spinner or date setup below runs.
        ConnectionDetector cd = new ConnectionDetector(getActivity());
        Boolean isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent == false) {
            Intent intent = new Intent(getActivity(), NoNetwork.class);
            startActivity(intent);
        } else {

            // Seeds each id/name pair with the placeholder entry. Load_session clears and re-adds
            // it, and the round and committee lists are cleared and re-seeded inside their
            // responses, so each list ends with exactly one placeholder.
            session_id.add("-1");
            session_name.add("--- الكل ---");
            round_id.add("-1");
            round_name.add("--- الكل ---");
            lawtype_id.add("-1");
            lawtype_name.add("--- الكل ---");
            // The three loads run asynchronously. Rounds and committees are first fetched for the
            // fixed session value 98, before any session has been picked.
            Load_session();
            Load_LawType(98);
            Load_Round(98);
            fromdate = (EditText) getActivity().findViewById(R.id.datefrom);
            todate = (EditText) getActivity().findViewById(R.id.dateto);
            txtsubject = (EditText) getActivity().findViewById(R.id.txtsubject);
            // Working calendar that the picker callbacks update. The text fields are written from
            // the picked values, not from this calendar.
            myCalendar = Calendar.getInstance();
            // Listener that only copies the picked date into myCalendar and writes no text field.
            date = new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                }

            };
            // Opens the month-year picker for the start date, preset to the last picked or current
            // year and month whenever tYear is above zero.
            fromdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MonthYearPickerDialog pd = new MonthYearPickerDialog();
                    if (tYear > 0) {
                        pd.setTyear(tYear);
                        pd.setTmonth(tMonth);
                    }

                    pd.setListener(new android.app.DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                            // A year of 0 from the picker clears the field. Any other year is
                            // stored in tYear and tMonth and written to the field as
                            // Year-Month-Day.
                            if (year == 0) {
                                fromdate.setText("");
                            } else {
                                // Saving the pick here makes the end-date picker open at the same
                                // year and month.
                                tYear = year;
                                tMonth = monthOfYear;
                                myCalendar.set(Calendar.YEAR, year);
                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                updateLabel(year, monthOfYear, dayOfMonth);
                            }
                        }
                    });
                    // Uses the activity's platform FragmentManager, not the support one, to show
                    // the picker.
                    pd.show(getActivity().getFragmentManager(), "MonthYearPickerDialog");
                }
            });
            // Same flow as the start-date picker, but a pick is written to the end-date field
            // through updateLabelTo. Both pickers share the tYear and tMonth state.
            todate.setOnClickListener(new View.OnClickListener() {
                @Override

                public void onClick(View v) {
                    MonthYearPickerDialog pd = new MonthYearPickerDialog();
                    if (tYear > 0) {
                        pd.setTyear(tYear);
                        pd.setTmonth(tMonth);
                    }

                    pd.setListener(new android.app.DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                            // A year of 0 clears the end date. Otherwise the shared tYear and
                            // tMonth are updated for the next picker.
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
            // Presets both pickers to the current year and month.
            tYear = Calendar.getInstance().get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so adding 1 gives a 1-based month. For March, this is
            // 2 + 1 = 3.
            tMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
            String myFormat = "yyyy-MM-dd";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

            // IsData is false at this point, so this branch builds a full-screen, centred no-data
            // dialog with the Arabic font. The button dismisses it; nothing in this method calls
            // show.
            if (!IsData) {
                final Dialog dialog = new Dialog(getActivity());

                View view = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
                Button ok = (Button) view.findViewById(R.id.ok);

                TextView tt = (TextView) view.findViewById(R.id.tt);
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
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.setContentView(view);
            }
        }
    }

    /**
     * Clears the start-date field. It needs onActivityCreated to have bound fromdate, which
     * happens only when a network is present.
     */
    public void doNewGame() {
        fromdate.setText("");
    }

    /**
     * Creates the Volley queue on first call and reuses it afterwards. It is built from the
     * application context, so the queue does not hold a reference to the activity.
     */
    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        }
        return mRequestQueue;
    }

    /**
     * Cancels all queued and in-flight requests so their listeners do not run against a destroyed
     * fragment. Then it stops the queue and drops it, so a later getRequestQueue call would build
     * a new one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRequestQueue != null) {
            // The predicate returns true for every request, so every request on this queue is
            // cancelled, including spinner loads and document lookups.
            mRequestQueue.cancelAll(request -> true);
            mRequestQueue.stop();
            mRequestQueue = null;
        }
    }


    /**
     * Fetches the law terms for a screen name and shows the first entry's TermId as the header and
     * its TermDetails as the body in the law panel, then reveals the panel.
     */
    private void Load_Laws(String ScreenName) {


        Login.SharedPreferencesContain(getActivity(), "tokenid");
        // The screen name is appended to the query unencoded, so it must be a plain token such as
        // "CommitteReport".
        String URL = "http://search.archive.example/web/archiveService/ArchiveService.ashx?strMethodName=GetFileNetRegulationsTerms&ScreenName=" + ScreenName;
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                URL,
                new Response.Listener<String>() {
                    JSONArray obj;

                    @Override
                    public void onResponse(String response) {

                        String status = "";
                        try {
                            // A response that is not a JSON array leaves obj unassigned, and the
                            // parse error is swallowed.
                            obj = new JSONArray(response);

                        } catch (JSONException e) {

                        }


                        Log.e("status", status);
                        try {
                            // Only the first array element is read. Its TermId and TermDetails
                            // fill the header and body views.
                            JSONObject lawjson= obj.getJSONObject(0);
                            Headerlaw.setText(lawjson.getString("TermId"));
                            BodyLaw.setText(lawjson.getString("TermDetails"));
                            lawpnl.setVisibility(View.VISIBLE);
                            // Reached only after the first element has been read. It builds a
                            // no-data dialog with the Arabic font that is never shown here.
                            if (obj.length() == 0) {
                                Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                                final Dialog dialog = new Dialog(getActivity());
                                View view = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
                                Button ok = (Button) view.findViewById(R.id.ok);
                                TextView tt = (TextView) view.findViewById(R.id.tt);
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
                                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT);
                                dialog.setContentView(view);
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
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }
        };
        // Every request here follows the same steps: fetch the shared queue, add the request, then
        // attach a retry policy with the 10000 ms timeout.
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Collects the search criteria and either prompts the user to pick at least one criterion or
     * starts the report query. It returns at once when fromdate was never bound, which happens
     * when onActivityCreated took the no-network path.
     */
    private void searchdata() {
        if (fromdate == null) {
            return;
        }
        // Each spinner listener stores the chosen position, such as "2", under its own preference
        // key. That stored position and the id list go to AppController.idAt to get the value sent
        // for session, round or committee.
        String sp = Login.SharedPreferencesContain(getActivity(), "session");
        String session = AppController.idAt(session_id, sp);
        String spround = Login.SharedPreferencesContain(getActivity(), "round");
        String round = AppController.idAt(round_id, spround);
        String splawtype = Login.SharedPreferencesContain(getActivity(), "lowtype");
        String lawtype = AppController.idAt(lawtype_id, splawtype);
        String FromDate = fromdate.getText().toString();
        String ToDate = todate.getText().toString();
        String Subject2 = txtsubject.getText().toString();
        // Only the subject is URL-encoded. A subject with a space becomes "%20" in the query,
        // while dates are sent exactly as written by the pickers, for example "2021-4-1".
        String Subject = Uri.encode(Subject2);
        // This branch shows the prompt dialog only when every filter is at its placeholder and all
        // three text fields are empty. Any single criterion sends the search.
        if (session == "-1" && round == "-1" && lawtype == "-1" && TextUtils.isEmpty(Subject2) && TextUtils.isEmpty(ToDate) && TextUtils.isEmpty(FromDate)) {

            Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");

            final Dialog dialog1 = new Dialog(getActivity());

            View view = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
            Button ok = (Button) view.findViewById(R.id.ok);
            TextView tt = (TextView) view.findViewById(R.id.tt);
            tt.setText("عفوا .. يجب اختيار من معايير البحث   ");
            ok.setTypeface(type);
            tt.setTypeface(type);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog1.dismiss();
                }
            });
            Window window = dialog1.getWindow();
            window.setGravity(Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            dialog1.setContentView(view);
            dialog1.show();

        } else {
            // Hides any law text shown earlier so that only the new results are shown.
            lawpnl.setVisibility(View.GONE);
            // Arguments are passed in the order session, committee, round, subject, from date, to
            // date, matching Load_Attend_data's parameters.
            Load_Attend_data(session, lawtype, round, Subject, FromDate, ToDate);

        }


    }

    /**
     * Reloads the session list from the service, binds it to the session spinner, and wires the
     * listener that reloads the rounds and committees whenever a session is picked.
     */
    private void Load_session() {
        // Clears the lists before the request starts, unlike the round and committee loaders,
        // which clear inside their responses. The placeholder is re-added so it stays at index 0.
        session_id.clear();
        session_name.clear();
        session_id.add("-1");
        session_name.add("--- الكل ---");
        Login.SharedPreferencesContain(getActivity(), "tokenid");
        String URL = "http://search.archive.example/web/archiveService/ArchiveService.ashx?strMethodName=GetFileNetBindSessionName";
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                URL,
                new Response.Listener<String>() {
                    JSONArray obj;

                    @Override
                    public void onResponse(String response) {

                        String status = "";
                        try {
                            // A body that is not a JSON array becomes an empty array. The loop
                            // then adds nothing, and only the placeholder stays in the spinner.
                            obj = new JSONArray(response);
                        } catch (JSONException e) {
                            obj = new JSONArray();
                        }
                        Log.e("status", status);

                        try {

                            // Appends each session's id and name in the same pass, so they share
                            // an index with the spinner position. For a response of two sessions,
                            // the lists hold three entries, with index 1 being the first session.
                            for (int j = 0; j < obj.length(); j++) {

                                JSONObject Dayjosn = obj.getJSONObject(j);


                                session_id.add(Dayjosn.getString("SessionID"));


                                session_name.add(Dayjosn.getString("SessionName"));


                            }
                            // With an empty array, a no-data dialog is built but not shown, and
                            // the adapter below still gets the placeholder-only list.
                            if (obj.length() == 0) {
                                Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");

                                final Dialog dialog = new Dialog(getActivity());
                                View view = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
                                Button ok = (Button) view.findViewById(R.id.ok);
                                TextView tt = (TextView) view.findViewById(R.id.tt);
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
                                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT);
                                dialog.setContentView(view);
                            }

                        } catch (JSONException e) {

                        }

                        // A new adapter is built over session_name on each load, so the spinner
                        // shows the current list contents.
                        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(),
                                android.R.layout.simple_spinner_item, session_name);
                        adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                        SessionSpinner.setAdapter(adapter1);

                        // Resets the spinner to the placeholder after a reload, so any earlier
                        // session choice is dropped.
                        SessionSpinner.setSelection(0);

                        // Picking a session drives the other two spinners: it stores the position
                        // and refetches the rounds and committees for that session's id.
                        SessionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                // Stores the spinner position, not the session id. searchdata
                                // turns it back into an id through AppController.idAt.
                                Login.setSharedPreferences(getActivity(), "session", "" + i);

                                // The placeholder id "-1" parses to -1, so choosing it requests
                                // rounds and committees with SessionID=-1. Any id that is not an
                                // integer would make parseInt throw here.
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
     * Loads the rounds of one session into the round spinner. The list is rebuilt inside the
     * response, so an older list stays in place until the reply arrives.
     */
    private void Load_Round(int session) {
        Login.SharedPreferencesContain(getActivity(), "tokenid");
        String URL = "http://search.archive.example/web/archiveService/ArchiveService.ashx?strMethodName=GetFileNetRoundNameSpecial&SessionID=" + session;
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                URL,
                new Response.Listener<String>() {
                    JSONArray obj;

                    @Override
                    public void onResponse(String response) {
                        // Rebuilds the list from scratch on every response, so the placeholder
                        // added in onActivityCreated is not duplicated.
                        round_id.clear();
                        round_name.clear();
                        round_id.add("-1");
                        round_name.add("--- الكل ---");

                        String status = "";
                        try {
                            obj = new JSONArray(response);
                        } catch (JSONException e) {
                            // Unparseable bodies are treated as an empty result, leaving only the
                            // placeholder entry.
                            obj = new JSONArray();
                        }
                        Log.e("status", status);

                        try {

                            for (int j = 0; j < obj.length(); j++) {

                                JSONObject Dayjosn = obj.getJSONObject(j);


                                // Rounds are keyed by the CodeId field and labelled by Name.
                                round_id.add(Dayjosn.getString("CodeId"));


                                round_name.add(Dayjosn.getString("Name"));


                            }
                            if (obj.length() == 0) {
                                Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");

                                final Dialog dialog = new Dialog(getActivity());
                                View view = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
                                Button ok = (Button) view.findViewById(R.id.ok);
                                TextView tt = (TextView) view.findViewById(R.id.tt);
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
                                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT);
                                dialog.setContentView(view);
                            }

                        } catch (JSONException e) {

                        }

                        // Rebinds the spinner to the rebuilt round_name list and resets it to the
                        // placeholder, so a previous round choice is dropped whenever the session
                        // changes.
                        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(),
                                android.R.layout.simple_spinner_item, round_name);
                        adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                        RoundSpinner.setAdapter(adapter1);

                        RoundSpinner.setSelection(0);

                        RoundSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                // Stores only the position. The round id is looked up again in
                                // searchdata.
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
        requestQueue.add(stringRequest);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Loads the committees for a session, always with RoundID=-1, into the committee spinner. The
     * flow is the same as Load_Round: reset the lists in the response, parse, fill, rebind and
     * reset the selection.
     */
    private void Load_LawType(int SessionID) {
        // Unlike the other loaders, this one does not read the token preference first.
        String URL = "http://search.archive.example/web/archiveService/ArchiveService.ashx?strMethodName=GetFileNetBindCommittee&SessionID=" + SessionID + "&RoundID=-1";
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                URL,
                new Response.Listener<String>() {
                    JSONArray obj;

                    @Override
                    public void onResponse(String response) {
                        // Reset inside the response, so the committees from the previous session
                        // stay selectable until the new list arrives.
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


                                // Committees are keyed by CommitteID and labelled by CommitteName.
                                lawtype_id.add(Dayjosn.getString("CommitteID"));


                                lawtype_name.add(Dayjosn.getString("CommitteName"));


                            }
                            if (obj.length() == 0) {
                                Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");

                                final Dialog dialog = new Dialog(getActivity());
                                View view = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
                                Button ok = (Button) view.findViewById(R.id.ok);
                                TextView tt = (TextView) view.findViewById(R.id.tt);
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
                                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT);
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

                                // The committee position is stored under the "lowtype" key.
                                // searchdata reads that same key, so both spellings must match.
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
        requestQueue.add(stringRequest);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Writes the picked start date as plain, unpadded numbers joined by dashes. For example, year
     * 2021, month 4 and day 1 become "2021-4-1", not the yyyy-MM-dd pattern declared below.
     */
    private void updateLabel(int Year, int Month, int Day) {

        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);


        int year = myCalendar.getTime().getYear();
        // The text is built from the parameters, not from myCalendar, so it matches exactly what
        // the picker reported.
        fromdate.setText(Year + "-" + Month + "-" + Day);

    }

    /**
     * End-date counterpart of updateLabel, with the same unpadded Year-Month-Day text.
     */
    private void updateLabelTo(int Year, int Month, int Day) {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);


        todate.setText(Year + "-" + Month + "-" + Day);
    }


    /**
     * Asks the service for the stored file path of a document and opens a preview activity chosen
     * by its extension. The loading overlay covers the request and is always dismissed when a
     * response or an error arrives.
     */
    private void getImagePath(String ObjectID) {
        dialog_alret.show();
        // Installs a fresh CookieManager as the JVM-wide default handler before the request,
        // replacing any handler set earlier in the process.
        CookieManager cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);
        String passTT = Login.SharedPreferencesContain(getActivity(), "Tpassword");
        String nameTT = Login.SharedPreferencesContain(getActivity(), "TuserName");
        String pass = Uri.encode(passTT);

        // Only the document id goes into the query. The credentials read above are not part of the
        // request.
        String URL = "http://search.archive.example/web/archiveService/ArchiveService.ashx?strMethodName=GetFileNetImagePass&DocID=" + ObjectID;
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                URL,
                new Response.Listener<String>() {
                    JSONObject obj = null;

                    @Override
                    public void onResponse(String response) {
                        String status = "";
                        String PathPdf = response;


                        try {
                            // The extension is matched in all upper case or all lower case only,
                            // anywhere in the response text, so mixed case such as ".Pdf" matches
                            // neither.
                            int index = PathPdf.indexOf(".TIF");
                            int index2 = PathPdf.indexOf(".PDF");
                            // Lower-case lookups only run when the upper-case form was not found,
                            // so each index holds the first match of either spelling.
                            if (index == -1) {
                                index = PathPdf.indexOf(".tif");
                            }
                            if (index2 == -1) {
                                index2 = PathPdf.indexOf(".pdf");
                            }

                            // A TIFF match wins when both extensions occur. The raw response is
                            // passed on as the "path" extra, including any quotes the service
                            // adds.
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
                        Log.e("status", status);
                        // Runs for every response, whether or not a preview was started or an
                        // exception was swallowed.
                        dialog_alret.dismiss();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The overlay is cleared first so that the error toasts are not hidden
                        // behind the non-cancelable dialog.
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
     * Like getImagePath, but it uses the share lookup and passes the resulting link and the
     * caller's text to the app's share menu instead of opening a preview.
     */
    private void getImagePath2(String ObjectID, final String share_text) {
        dialog_alret.show();
        CookieManager cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);

        String passTT = Login.SharedPreferencesContain(getActivity(), "Tpassword");
        String nameTT = Login.SharedPreferencesContain(getActivity(), "TuserName");
        String pass = Uri.encode(passTT);

        String URL = "http://search.archive.example/web/archiveService/ArchiveService.ashx?strMethodName=GetFileNetImagePassShare&DocID=" + ObjectID;
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                URL,
                new Response.Listener<String>() {
                    JSONObject obj = null;

                    @Override
                    public void onResponse(String response) {
                        String status = "";
                        String PathPdf = response;

                        try {

                            // Strips every double quote from the response, so a quoted string body
                            // becomes a bare link.
                            String documentPath = PathPdf.replace("\"", "");
                            // Share text layout: the caller's line, a newline, the link, then a
                            // newline and a fixed Arabic trailer line.
                            String share_text2 = share_text + " \n" + documentPath;
                            share_text2 += " \nتطبيق الوثائق البرلمانية";
                            // Hands the composed text to AppController's showMenue with the
                            // current activity.
                            AppController.getInstance().showMenue(getActivity(), share_text2);


                            // On success the overlay is only hidden. If the share code throws, the
                            // exception is swallowed and the overlay stays up, since nothing after
                            // the try block closes it.
                            dialog_alret.hide();

                        } catch (Exception ex) {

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
     * Runs the report search and replaces the list's adapter with the results. The overlay stays
     * up until parsing ends. The counter row is shown only when at least one row comes back.
     */
    private void Load_Attend_data(String session, String CommitteID, String RoundID, String subject, String DateFrom, String DateTo) {
        dialog_alret.show();

        // The caller has already encoded the subject. The ids and dates are concatenated as given,
        // for example SessionID=-1 when the session filter is left at its placeholder.
        String URL = "http://search.archive.example/web/archiveService/ArchiveService.ashx?strMethodName=GetFileNetCommitteReport&SessionID=" + session + "&RoundID=" + RoundID + "&CommitteID=" + CommitteID + "&ReportSubject=" + subject +
                "&ReportDateFrom=" + DateFrom + "&ReportDateTo=" + DateTo;
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                URL,
                new Response.Listener<String>() {
                    JSONArray obj;

                    @Override
                    public void onResponse(String response) {

                        String status = "";
                        try {
                            // A body that is not a JSON array dismisses the overlay and continues
                            // with an empty array, which leads to the no-data dialog below.
                            obj = new JSONArray(response);
                        } catch (JSONException e) {
                            // Dismissed here because later steps may throw before the normal
                            // dismiss further down.
                            dialog_alret.dismiss();
                            obj = new JSONArray();
                        }
                        Log.e("status", status);

                        try {


                            // A new list is built for every response rather than cleared, so an
                            // adapter bound to an earlier list keeps its own data until setdata
                            // rebinds.
                            AttendList = new ArrayList<CommitteReportCellData>();
                            for (int j = 0; j < obj.length(); j++) {

                                JSONObject Dayjosn = obj.getJSONObject(j);
                                // Each JSON object is wrapped whole in a CommitteReportCellData,
                                // which supplies the date, committee name, subject and object id
                                // that the adapter reads.
                                CommitteReportCellData location_class = new CommitteReportCellData(Dayjosn);
                                AttendList.add(location_class);

                            }
                            // Dismissed before the empty check, so the no-data dialog is not
                            // stacked under the loading overlay.
                            dialog_alret.dismiss();
                            // An empty result shows the no-data dialog and hides the counter. It
                            // still falls through to setdata, which binds an empty adapter and
                            // sets the counter text to 0.
                            if (obj.length() == 0) {
                                Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");

                                final Dialog dialog = new Dialog(getActivity());
                                View view = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
                                Button ok = (Button) view.findViewById(R.id.ok);
                                TextView tt = (TextView) view.findViewById(R.id.tt);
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
                                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT);
                                dialog.setContentView(view);
                                // The counter row is hidden for an empty result, even though
                                // setdata still writes 0 into it.
                                tr_Counter.setVisibility(View.GONE);
                                dialog.show();
                            } else {
                                // At least one row: the counter row is shown, and the adapter
                                // constructor sets its number.
                                tr_Counter.setVisibility(View.VISIBLE);
                            }

                        } catch (JSONException e) {
                            // A malformed element hides the counter and closes the overlay.
                            // AttendList keeps the rows parsed before the bad element, and setdata
                            // still shows them.
                            tr_Counter.setVisibility(View.GONE);
                            dialog_alret.dismiss();

                        }
                        // Called on every successful response, including empty and partly parsed
                        // ones, so the list always reflects the latest search.
                        setdata();

                    }

                    // Binds AttendList to the recycler through a new adapter, whose constructor
                    // also updates the counter text. Any exception only dismisses the overlay.
                    public void setdata() {
                        try {
                            EmpAttend_adapter location_adapter = new EmpAttend_adapter(getActivity(),
                                    AttendList);
                            Log.e("eroor1", "tag");

                            recycler_Schedule.setAdapter(location_adapter);
                        } catch (Exception ex) {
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
     * Recycler adapter for the report rows. It shows date, committee and subject, and routes the
     * preview and share buttons of each row to getImagePath and getImagePath2 with that row's
     * object id.
     */
    private class EmpAttend_adapter extends
            RecyclerView.Adapter<EmpAttend_adapter.ViewHolder> {


        ArrayList<CommitteReportCellData> product_cate_list;
        Context context;
        ArrayList<String> ShortNames, Rooms, StartTimes;
        View view1;
        ViewHolder viewHolder1;


        /**
         * Keeps a reference to the caller's list and immediately writes its size into the
         * fragment's counter button, for example "0" for an empty search.
         */
        public EmpAttend_adapter(Context context1,
                                 ArrayList<CommitteReportCellData> product_cate_lis) {

            context = context1;
            product_cate_list = product_cate_lis;
            // Uses the fragment's counter field directly, so the adapter must be created after
            // onActivityCreated bound it.
            KNACommitteReport.this.counter.setText(product_cate_list.size() + "");
        }

        /**
         * Inflates one committereportcell row per holder. The view1 and viewHolder1 fields only
         * hold the most recent row created.
         */
        @Override
        public EmpAttend_adapter.ViewHolder onCreateViewHolder(
                ViewGroup parent, int viewType) {


            view1 = LayoutInflater.from(context).inflate(R.layout.committereportcell, parent, false);

            viewHolder1 = new EmpAttend_adapter.ViewHolder(view1);

            return viewHolder1;
        }

        /**
         * Fills a recycled row from the item at this position and attaches fresh click listeners
         * each time, so a reused holder never keeps a listener for its previous item.
         */
        @Override
        public void onBindViewHolder(EmpAttend_adapter.ViewHolder holder,
                                     final int position) {
            // The asset font is loaded again on every bind and applied to the three text views.
            Typeface type = Typeface.createFromAsset(context.getAssets(), "font/arabic.ttf");
            holder.titledate.setTypeface(type);
            holder.committe.setTypeface(type);
            holder.subject.setTypeface(type);


            // Date, committee and subject come straight from the cell data getters.
            holder.titledate.setText(product_cate_list.get(position).getDocumentDate());


            holder.committe.setText(product_cate_list.get(position).getCOMMITTENAME());


            holder.subject.setText(product_cate_list.get(position).getu5e_emailsubject());
            holder.AttendHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            // Share builds a fixed Arabic caption from the committee name and date, then asks
            // getImagePath2 for the share link.
            holder.sharepreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The final position captured here is the one bound when the listener was set,
                    // which is valid as long as the list is not changed while the row is shown.
                    String Talaat = "تقرير لجنة /  " + product_cate_list.get(position).getCOMMITTENAME() + "   بتاريخ  " + product_cate_list.get(position).getDocumentDate();
                    String ObjectID = product_cate_list.get(position).getobject_id();
                    getImagePath2(ObjectID, Talaat);
                }
            });
            // Preview passes this row's object id to getImagePath, which opens a TIFF or PDF
            // viewer based on the returned path.
            holder.pdfpreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String ObjectID = product_cate_list.get(position).getobject_id();
                    getImagePath(ObjectID);
                }
            });
        }

        /**
         * Row count is the size of the list passed to the constructor. A later search binds a new
         * adapter instead of changing this one.
         */
        @Override
        public int getItemCount() {
            return product_cate_list.size();
        }


        /**
         * Holds the row's views, looked up once when the holder is created so that binding does
         * not search the row each time.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView titledate;
            public TextView committe;
            FloatingActionButton fab;
            public TextView subject;
            public TextView pdfpreview;
            public TextView lawdate;
            public TextView sharepreview;
            public LinearLayout AttendHeader;
            public LinearLayout DetailsHeader;

            /**
             * Looks up each view by its id in committereportcell. A missing id leaves that field
             * null, and onBindViewHolder would then fail when it uses it.
             */
            public ViewHolder(View v) {
                super(v);

                titledate = (TextView) v.findViewById(R.id.titledate);
                committe = (TextView) v.findViewById(R.id.committename);
                subject = (TextView) v.findViewById(R.id.subject);
                pdfpreview = (TextView) v.findViewById(R.id.pdfpreview);
                sharepreview = (TextView) v.findViewById(R.id.sharepreview);
                AttendHeader = (LinearLayout) v.findViewById(R.id.tr_attendheader);
                DetailsHeader = (LinearLayout) v.findViewById(R.id.tr_details);


            }
        }

    }
}
