/*
 * Builds a search form for committee records: five searchable spinners (session, round, member,
 * committee, committee type) are filled from JSON web services, and a search button opens the
 * results page in an in-app web view. Each spinner is backed by a pair of index-aligned id and
 * name lists whose entry 0 is a catch-all placeholder with id "-1". Selection listeners write the
 * chosen position, not the id, into shared preferences through Login. searchdata later reads those
 * positions back to index the id lists. Choosing a session reloads the dependent round, member and
 * committee lists, and all requests share one lazily created Volley queue that onDestroy cancels
 * and stops.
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
import android.support.annotation.Nullable;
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
import com.thefinestartist.finestwebview.FinestWebView;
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
import kna.smart.application.KNA.DataModel.QuationReplayCellData;
import kna.smart.application.Login;
import kna.smart.application.NoNetwork;
import kna.smart.application.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment whose views are looked up through the host activity in onActivityCreated, so it relies
 * on its layout being attached to that activity by then. getImagePath and getImagePathReplay fetch
 * a document path and launch a TIFF or PDF preview activity depending on the text returned.
 */
public class KNACommitte extends Fragment {
    /**
     * Static, so one loading dialog is shared by every instance of this fragment; each
     * onActivityCreated replaces it with a new non-cancelable, untitled dialog on a transparent
     * background. The document fetchers show it before a request and hide or dismiss it when the
     * response or error arrives.
     */
    public static Dialog dialog_alret;

    Button counter,btnsearch;
    RecyclerView recycler_Schedule;
    EditText fromdate,todate,txtsubject,lawno,yearno;
    SearchableSpinner SessionSpinner, RoundSpinner, LawTypeSpinner,MinistSpinner,TypeSpinner;
String pass;

    ArrayList<QuationReplayCellData> AttendList;

    TextView fourkd, threekd, twokd, onekd,other,friday,Satarday;
    TextView empname, empnametitle,fin_name,Headerlaw,BodyLaw;
    LinearLayout lawpnl;
    Calendar myCalendar;
    DatePickerDialog.OnDateSetListener date;

    /**
     * Index-aligned pair: session_name feeds the spinner and session_id holds the id at the same
     * position, so spinner position i maps to session_id.get(i). Like every list pair here, it
     * starts with the "-1" placeholder at index 0, which is why a stored position of 0 means no
     * specific choice.
     */
    ArrayList<String> session_id = new ArrayList<String>();
    ArrayList<String> session_name = new ArrayList<String>();
    /**
     * Round pair, rebuilt by Load_Round for each chosen session; until then it holds only the
     * placeholder.
     */
    ArrayList<String> round_id = new ArrayList<String>();
    ArrayList<String> round_name = new ArrayList<String>();
    /**
     * Member pair, refilled by Load_LawType; the preference key for its selected position is
     * "lowtype".
     */
    ArrayList<String> lawtype_id = new ArrayList<String>();
    ArrayList<String> lawtype_name = new ArrayList<String>();
    /**
     * Committee pair, refilled by Load_Minst; its selected position is stored under "minist".
     */
    ArrayList<String> Minst_id = new ArrayList<String>();
    ArrayList<String> Minst_name = new ArrayList<String>();
    /**
     * Committee-type pair, filled locally in onActivityCreated rather than fetched: positions 0, 1
     * and 2 map to ids "-1", "1" and "2".
     */
    ArrayList<String> CommitteType_id = new ArrayList<String>();
    ArrayList<String> CommitteType_name = new ArrayList<String>();


    boolean IsData = false;
    private int mYear;
    private int mMonth;
    private int mDay;
    Button btnDatePicker;

    /**
     * Year and month last chosen in either month-year picker, shared by the from and to fields, so
     * the next picker opens where the previous one left off. A tYear of 0 means no preset;
     * onActivityCreated seeds both with the current date.
     */
    private int tYear = 0;
    private int tMonth = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fonts are replaced right after inflation, so every text view in the layout already uses
        // the bundled Arabic face when it first appears.
        View view = inflater.inflate(R.layout.knacommitte, container, false);
        overrideFonts(getActivity(), view);
        return view;
    }

    /**
     * Walks the view tree depth first: each group recurses into its children, and each leaf
     * TextView (Buttons and EditTexts included, since they extend TextView) gets the asset font.
     * Every recursive call has its own try block, so a failure on one child is swallowed in that
     * call and the parent's loop carries on with the next sibling. A new Typeface is created from
     * the asset for every text view visited.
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
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loaded once for the no-data dialog built later in this method; the layout's own views
        // already received the same face from overrideFonts.
        final Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
        // Views are found through getActivity() rather than the fragment's own view, which works
        // because the inflated layout is attached to the activity before onActivityCreated runs.
        recycler_Schedule = (RecyclerView) getActivity().findViewById(R.id.recycler_qr);
        // Spinner Drop down elements
        SessionSpinner = (SearchableSpinner) getActivity().findViewById(R.id.spinner_session);
        RoundSpinner = (SearchableSpinner) getActivity().findViewById(R.id.spinner_round);
        // Going by the lists later bound to them, LawTypeSpinner holds members and MinistSpinner
        // holds committees.
        LawTypeSpinner = (SearchableSpinner) getActivity().findViewById(R.id.spinner_member);
        MinistSpinner= (SearchableSpinner) getActivity().findViewById(R.id.drpcommittet);
        TypeSpinner = (SearchableSpinner) getActivity().findViewById(R.id.drpcommittetype);

        btnsearch = (Button) getActivity().findViewById(R.id.searchdata);
        counter = (Button) getActivity().findViewById(R.id.count);

        // Each title heads the search dialog that its SearchableSpinner opens when tapped.
        SessionSpinner.setTitle("اختر الفصل التشريعي");
        RoundSpinner.setTitle("اختر دور الانعقاد");
        LawTypeSpinner.setTitle("اختر العضو");
        MinistSpinner.setTitle("اختر اللجنة");
        TypeSpinner.setTitle("اختر نوع اللجنة");

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // A RecyclerView cannot lay out rows until a layout manager is set; this one stacks rows
        // vertically.
        recycler_Schedule.setLayoutManager(layoutManager);

        lawpnl= (LinearLayout) getActivity().findViewById(R.id.lawpnl);
        Headerlaw= (TextView) getActivity().findViewById(R.id.headerlaw);
        BodyLaw= (TextView) getActivity().findViewById(R.id.bodylaw);

        // The law panel stays hidden until Load_Laws fills its header and body; searchdata hides
        // it again before opening results.
        lawpnl.setVisibility(View.GONE);
        Button morelaw= (Button) getActivity().findViewById(R.id.morelaw);
        // Replaces the navigation container with KNALawDostor, passing ScreenName "knaCommittee"
        // in its arguments; addToBackStack(null) lets the back button return to this search form.
        morelaw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment = null;
                fragment = new KNALawDostor();
                Bundle bundle1 = new Bundle();
                bundle1.putString("ScreenName", "knaCommittee");
                fragment.setArguments(bundle1);
                FragmentManager fm = getFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.replace(R.id.nav_fragment, fragment);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });
        btnsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               searchdata();
            }
        });

        // Created before the connectivity check, so the static dialog exists even when the rest of
        // setup is skipped.
        dialog_alret = new Dialog(getActivity());
        dialog_alret.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_alret.setCancelable(false);
        dialog_alret.setContentView(R.layout.dialog);
        dialog_alret.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        ConnectionDetector cd = new ConnectionDetector(getActivity());
        Boolean isInternetPresent = cd.isConnectingToInternet();

        // Without a connection the NoNetwork activity opens and the whole else branch is skipped:
        // spinner lists, adapters and date fields stay unset, and searchdata returns early because
        // fromdate is still null.
        if (!isInternetPresent) {
            Intent intent = new Intent(getActivity(), NoNetwork.class);
            startActivity(intent);
        } else {
            ///get Sessions
            session_id.add("-1");
            session_name.add("--- الكل ---");
            ///get Round
            round_id.add("-1");
            round_name.add("--- الكل ---");

            ///get Law Type
            lawtype_id.add("-1");
            lawtype_name.add("--- الكل ---");
            Minst_id.add("-1");
            Minst_name.add("--- الكل ---");
            ///get CommitteType
            CommitteType_id.clear();
            CommitteType_name.clear();
            CommitteType_id.add("-1");
            CommitteType_name.add("--- الكل ---");
            CommitteType_id.add("1");
            CommitteType_name.add("دائمة");
            CommitteType_id.add("2");
            CommitteType_name.add("مؤقتة");

            // Three requests start here and may complete in any order: sessions, plus members and
            // committees for session id 98. Each response rebuilds its own list and rebinds its
            // spinner whenever it arrives.
            Load_session();
            Load_LawType(98);
            // For now the round spinner gets only the placeholder; Load_Round replaces its adapter
            // once a real session is chosen.
            ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, round_name);
            adapter2.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
            RoundSpinner.setAdapter(adapter2);
            RoundSpinner.setSelection(0);
            // Stored positions are reset to 0 so searchdata does not read a selection left over
            // from an earlier visit. searchdata treats a session or round position of 0 as no
            // choice and asks the user to pick one.
            Login.setSharedPreferences(getActivity(), "round", "0");
            Login.setSharedPreferences(getActivity(), "session", "0");
            Login.setSharedPreferences(getActivity(), "lowtype", "0");
            Login.setSharedPreferences(getActivity(), "minist", "0");
            Load_Minst(98);
            ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, CommitteType_name);
            adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
            TypeSpinner.setAdapter(adapter1);
            TypeSpinner.setSelection(0);
            // Stores the selected position, not the id, under "CommitteType"; searchdata maps it
            // back through CommitteType_id. Example: choosing the second entry stores "1", which
            // maps to id "1".
            TypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    Login.setSharedPreferences(getActivity(), "CommitteType", i + "");

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });


            //Create Date piker
            fromdate = (EditText) getActivity().findViewById(R.id.datefrom);
            todate = (EditText) getActivity().findViewById(R.id.dateto);

            txtsubject= (EditText) getActivity().findViewById(R.id.txtsubject);

            myCalendar = Calendar.getInstance();
            // Copies a date chosen in a standard date picker into myCalendar; the month-year
            // pickers below update myCalendar themselves.
            date = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                }
            };
            // Opens a month-year picker, preset to the shared tYear and tMonth when tYear is above
            // 0. A reported year of 0 clears the field; any other year updates the shared preset
            // and myCalendar, then writes the from field's text.
            fromdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final MonthYearPickerDialog pd = new MonthYearPickerDialog();
                    if (tYear > 0) {
                        pd.setTyear(tYear);
                        pd.setTmonth(tMonth);
                    }

                    pd.setListener(new DatePickerDialog.OnDateSetListener() {
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            if (year == 0) {
                                fromdate.setText("");
                            } else {
                                tYear = year;
                                tMonth = monthOfYear;

                                myCalendar.set(Calendar.YEAR, year);
                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                                updateLabel(year,monthOfYear,dayOfMonth);
                            }

                        }
                    });

                    // Shown through the activity's framework FragmentManager rather than the
                    // support one, which this call's signature requires of MonthYearPickerDialog.
                    pd.show(getActivity().getFragmentManager(), "MonthYearPickerDialog");
                }
            });

            // Same flow as the from field, but it writes through updateLabelTo. Because both
            // pickers share tYear and tMonth, choosing a from month makes the to picker open on
            // that month.
            todate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final MonthYearPickerDialog pd = new MonthYearPickerDialog();
                    if (tYear > 0) {
                        pd.setTyear(tYear);
                        pd.setTmonth(tMonth);
                    }

                    pd.setListener(new DatePickerDialog.OnDateSetListener() {
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            if (year == 0) {
                                todate.setText("");
                            } else {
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

            // Seeds the picker preset with today's date. Calendar.MONTH is zero-based, so the +1
            // stores a 1-based month: in March get(MONTH) returns 2 and tMonth becomes 3.
            tYear = Calendar.getInstance().get(Calendar.YEAR);
            tMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;

            String myFormat = "yyyy-MM-dd";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

            // The no-data dialog is built here but not shown
            if (IsData == false) {
                final Dialog dialog = new Dialog(getActivity());
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
                final Button ok = (Button) view.findViewById(R.id.ok);
                final TextView tt = (TextView) view.findViewById(R.id.tt);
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
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                dialog.setContentView(view);
            }
        }
    }

    /**
     * Clears only the from-date text; tYear and tMonth keep their values, so the next from or to
     * picker still opens on the last chosen month.
     */
    public void doNewGame() {
        fromdate.setText("");
    }

    ///Function To laws dostor

    private void Load_Laws(String ScreenName) {
        String User = Login.SharedPreferencesContain(getActivity(), "tokenid");
        String URL = "http://search.docs.example/web/TestService/TestService.ashx?strMethodName=GetFileNetRegulationsTerms&ScreenName=" + ScreenName;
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
                try
                {
                    JSONObject lawjson = obj.getJSONObject(0);
                    Headerlaw.setText(lawjson.getString("TermId"));
                    BodyLaw.setText(lawjson.getString("TermDetails"));
                    lawpnl.setVisibility(View.VISIBLE);

                    if (obj.length() == 0) {
                        final Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                        final Dialog dialog = new Dialog(getActivity());
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
                        final Button ok = (Button) view.findViewById(R.id.ok);
                        final TextView tt = (TextView) view.findViewById(R.id.tt);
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
                        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                        dialog.setContentView(view);
                    }

                } catch (JSONException e) {
                }
            }
        }, new Response.ErrorListener() {
            // Network or HTTP failures only raise two toasts, the Volley error text and then a
            // generic message; panels and lists keep what they held.
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_LONG).show();
                Toast.makeText(getActivity(), "error", Toast.LENGTH_LONG).show();
            }
        }) {
            // Volley sends getParams only as a body for POST and PUT, so for these GET requests
            // the empty map has no effect; every argument travels in the URL query.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                return map;
            }
        };
        // Uses the fragment's shared queue. The retry policy gives each attempt a 10 second
        // timeout with Volley's default retry count and backoff multiplier.
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Checks the stored selections and opens the committee search page. Session and round
     * positions must be non-zero; otherwise an alertnodata dialog asks for the missing choice and
     * nothing opens. Positions are read as strings from shared preferences and parsed with
     * Integer.parseInt, so a non-numeric stored value throws NumberFormatException.
     */
    private void searchdata() {
        // fromdate is assigned only when onActivityCreated found a connection, so null here means
        // setup was skipped and the id lists were never filled.
        if (fromdate == null) {
            return;
        }
        String sp = Login.SharedPreferencesContain(getActivity(), "session");
        // The lookup runs before the zero check; position 0 still resolves, to the placeholder id
        // "-1".
        String session = session_id.get(Integer.parseInt(sp));
        if (Integer.parseInt(sp) == 0) {
            final Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
            final Dialog dialog = new Dialog(getActivity());
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
            final Button ok = (Button) view.findViewById(R.id.ok);
            final TextView tt = (TextView) view.findViewById(R.id.tt);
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
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.setContentView(view);
            dialog.show();
        } else {
            String spround = Login.SharedPreferencesContain(getActivity(), "round");
            // Load_Round resets the stored round to 0 whenever it rebuilds the list, so this
            // position always refers to the current session's rounds.
            String round = round_id.get(Integer.parseInt(spround));
            if (Integer.parseInt(spround) == 0) {
                final Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                final Dialog dialog = new Dialog(getActivity());
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
                final Button ok = (Button) view.findViewById(R.id.ok);
                final TextView tt = (TextView) view.findViewById(R.id.tt);
                tt.setText("عغوا ..من فضلك اختر دور الاتعقاد");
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
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                dialog.setContentView(view);
                dialog.show();
            } else {

                // Member, committee and type may stay at position 0; their "-1" ids are passed on
                // unchanged.
                String splawtype = Login.SharedPreferencesContain(getActivity(), "lowtype");
                String lawtype = lawtype_id.get(Integer.parseInt(splawtype));
                ///Minst
                String spminist = Login.SharedPreferencesContain(getActivity(), "minist");
                String minist = Minst_id.get(Integer.parseInt(spminist));
                //CommitteType
                String CommitteType = Login.SharedPreferencesContain(getActivity(), "CommitteType");
                String committetype = CommitteType_id.get(Integer.parseInt(CommitteType));
                lawpnl.setVisibility(View.GONE);

                // Example: session position 2 holding id 15 and round position 1 holding id 3,
                // with everything else at position 0, gives
                // SessionId=15&RoundId=3&MemberId=-1&CommitteeId=-1&CommitteeType=-1.
                String URL = "http://search.docs.example/web/TestService/Committee.aspx?SessionId=" + session + "&RoundId=" + round + "&MemberId=" + lawtype + "&CommitteeId=" + minist + "&CommitteeType=" + committetype;

                // Opens the URL in FinestWebView with a themed toolbar, swipe-to-refresh and a
                // back icon, sliding up on entry and down on exit; the URL itself is not shown in
                // the toolbar.
                new FinestWebView.Builder(getContext())
                        .theme(R.style.FinestWebViewTheme)
                        .titleDefault("")
                        .showUrl(false)
                        .statusBarColorRes(R.color.colorPrimary)
                        .toolbarColorRes(R.color.colorPrimary)
                        .titleColorRes(R.color.finestWhite)
                        .urlColorRes(R.color.colorPrimary)
                        .iconDefaultColorRes(R.color.finestWhite)
                        .progressBarColorRes(R.color.finestWhite)
                        .stringResCopiedToClipboard(R.string.copied_to_clipboard)
                        .stringResCopiedToClipboard(R.string.copied_to_clipboard)
                        .stringResCopiedToClipboard(R.string.copied_to_clipboard)
                        .showSwipeRefreshLayout(true)
                        .swipeRefreshColorRes(R.color.colorPrimary)
                        .showIconBack(true)
                        .showIconMenu(false)
                        .dividerHeight(0)
                        .gradientDivider(false)
                        .setCustomAnimations(R.anim.slide_up, R.anim.hold, R.anim.hold, R.anim.slide_down)
                        .show(URL);


            }
        }
    }

    /**
     * Rebuilds the session pair from the service and binds it to SessionSpinner. The lists are
     * cleared and re-seeded at once and then filled when the response arrives. A body that is not
     * a JSON array is treated as an empty array, so the spinner still gets a placeholder-only
     * list.
     */
    private void Load_session() {
        session_id.clear();
        session_name.clear();
        session_id.add("-1");
        session_name.add("--- الكل ---");
        String User = Login.SharedPreferencesContain(getActivity(), "tokenid");
        String URL = "http://search.docs.example/web/TestService/TestService.ashx?strMethodName=GetFileNetBindSessionNameSpecial&DocumentType=1";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            JSONArray obj;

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
                    for (int i = 0; i < obj.length(); i++) {
                        JSONObject Dayjosn = obj.getJSONObject(i);
                        // Rows use SessionID and SessionName; a row missing either key makes
                        // getString throw JSONException, which ends the loop and keeps the rows
                        // read so far.
                        session_id.add(Dayjosn.getString("SessionID"));
                        session_name.add(Dayjosn.getString("SessionName"));

                    }
                    if (obj.length() == 0) {
                        final Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                        final Dialog dialog = new Dialog(getActivity());
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
                        final Button ok = (Button) view.findViewById(R.id.ok);
                        final TextView tt = (TextView) view.findViewById(R.id.tt);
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
                        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                        dialog.setContentView(view);
                    }
                } catch (JSONException e) {
                }
                //adapter SessionName--------------------------
                ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, session_name);
                adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                SessionSpinner.setAdapter(adapter1);
                SessionSpinner.setSelection(0);
                // Every selection stores its position under "session" and reloads members and
                // committees for that session's id, while rounds reload only for a real session.
                // Example: position 0 maps to id "-1", so members and committees are requested
                // with SessionID=-1 and the round list is left as it was. A non-numeric session id
                // from the service throws NumberFormatException in parseInt.
                SessionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        Login.setSharedPreferences(getActivity(), "session", i + "");
                        if (i == 0) {

                        } else {///GetRoundName
                            Load_Round(Integer.parseInt(session_id.get(i)));
                        }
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
                Map<String, String> map = new HashMap<String, String>();
                return map;
            }
        };
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Rebuilds the round pair for one session. Unlike the member and committee loaders, it clears
     * the lists and resets the stored round position to 0 before sending, so a position chosen
     * under the previous session cannot index the new, possibly shorter list. Until the response
     * arrives, the lists hold only the placeholder.
     */
    private void Load_Round(int session) {
        round_id.clear();
        Login.setSharedPreferences(getActivity(), "round", "0");
        round_name.clear();
        round_id.add("-1");
        round_name.add("--- الكل ---");

        String User = Login.SharedPreferencesContain(getActivity(), "tokenid");
        String URL = "http://search.docs.example/web/TestService/TestService.ashx?strMethodName=GetFileNetRoundName&SessionID=" + session;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            JSONArray obj;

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
                    for (int i = 0; i < obj.length(); i++) {
                        JSONObject Dayjosn = obj.getJSONObject(i);
                        // A row without CodeId or Name throws JSONException, which ends the loop;
                        // the adapter below is still rebuilt with the rows read so far.
                        round_id.add(Dayjosn.getString("CodeId")); //ID
                        round_name.add(Dayjosn.getString("Name")); //name
                    }
                    // When a session has no rounds, only the placeholder remains, so searchdata
                    // keeps asking for a round for that session.
                    if (obj.length() == 0) {
                        final Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                        final Dialog dialog = new Dialog(getActivity());
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
                        final Button ok = (Button) view.findViewById(R.id.ok);
                        final TextView tt = (TextView) view.findViewById(R.id.tt);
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
                        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                        dialog.setContentView(view);
                    }

                } catch (JSONException e) {
                }
                //adapter RoundName--------------------------
                ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, round_name);
                adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                RoundSpinner.setAdapter(adapter1);
                RoundSpinner.setSelection(0);
                // The stored round position is the index searchdata uses into round_id.
                RoundSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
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
                Map<String, String> map = new HashMap<String, String>();
                return map;
            }
        };
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    //Committees
    private void Load_Minst(int SessionID) {

        String URL = "http://search.docs.example/web/TestService/TestService.ashx?strMethodName=GetFileNetBindCommittee&SessionID=" + SessionID + "&RoundID=-1";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            JSONArray obj;

            @Override
            public void onResponse(String response) {
                // The lists are cleared inside onResponse, so the previous committees stay
                // selectable until the reply lands and stay untouched on a network error. If two
                // loads overlap, such as the initial session-98 call and a session selection, each
                // reply resets the list, and the one that arrives last wins.
                Minst_id.clear();
                Minst_name.clear();
                Minst_id.add("-1");
                Minst_name.add("--- الكل ---");
                String status = "";
                try {
                    obj = new JSONArray(response);
                } catch (JSONException e) {
                    obj = new JSONArray();
                }
                Log.e("status", status);
                try {
                    for (int i = 0; i < obj.length(); i++) {
                        JSONObject Dayjosn = obj.getJSONObject(i);
                        // Rows use CommitteID and CommitteName; ids stay strings and are put into
                        // the search URL as they are.
                        Minst_id.add(Dayjosn.getString("CommitteID")); //ID
                        Minst_name.add(Dayjosn.getString("CommitteName")); //name
                    }
                    if (obj.length() == 0) {
                        final Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                        final Dialog dialog = new Dialog(getActivity());
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
                        final Button ok = (Button) view.findViewById(R.id.ok);
                        final TextView tt = (TextView) view.findViewById(R.id.tt);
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
                        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                        dialog.setContentView(view);
                    }

                } catch (JSONException e) {
                }
                //adapter CommitteName--------------------------
                ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, Minst_name);
                adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                MinistSpinner.setAdapter(adapter1);
                MinistSpinner.setSelection(0);
                MinistSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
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
                Map<String, String> map = new HashMap<String, String>();
                return map;
            }
        };
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Same pattern as Load_Minst, applied to members: MEMBERID and MemberName rows are appended
     * after a fresh placeholder when the reply arrives, and the selected position is stored under
     * "lowtype".
     */
    private void Load_LawType(int SessionID) {

        String URL = "http://search.docs.example/web/TestService/TestService.ashx?strMethodName=BindListMembersName&SessionID=" + SessionID;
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
                    for (int i = 0; i < obj.length(); i++) {
                        JSONObject Dayjosn = obj.getJSONObject(i);
                        lawtype_id.add(Dayjosn.getString("MEMBERID")); //ID
                        lawtype_name.add(Dayjosn.getString("MemberName")); //name
                    }
                    if (obj.length() == 0) {
                        final Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                        final Dialog dialog = new Dialog(getActivity());
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
                        final Button ok = (Button) view.findViewById(R.id.ok);
                        final TextView tt = (TextView) view.findViewById(R.id.tt);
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
                        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                        dialog.setContentView(view);
                    }

                } catch (JSONException e) {
                }
                //adapter MemberName--------------------------
                ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, lawtype_name);
                adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                LawTypeSpinner.setAdapter(adapter1);
                LawTypeSpinner.setSelection(0);
                LawTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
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
                Map<String, String> map = new HashMap<String, String>();
                return map;
            }
        };
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Socket timeout for every request in this class: 10000 ms, that is 10 seconds per attempt.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 10000;

    /**
     * Writes the from field by plain concatenation, so the parts are not zero-padded: year 2021,
     * month 3, day 7 gives "2021-3-7". The month is written exactly as the picker reported it.
     */
    private void updateLabel(int Year,int Month,int Day) {

        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        myCalendar.getTime().getYear();
        fromdate.setText(Year+"-"+Month+"-"+Day);

    }

    /**
     * Writes the to field in the same unpadded form: 2021, 11, 1 gives "2021-11-1".
     */
    private void updateLabelTo(int Year,int Month,int Day) {

        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        todate.setText(Year+"-"+Month+"-"+Day);

    }

    /**
     * Asks the service for a document's file path and opens the matching viewer. The loading
     * dialog is shown first, and the response text is searched for ".TIF" and then ".PDF"
     * (case-sensitive), so a path containing both opens the TIFF viewer. The path is passed under
     * the "path" extra. If neither substring appears, no activity starts and the dialog is not
     * hidden.
     */
    private void getImagePath(String ObjectID) {
        dialog_alret.show();
        // Installs a fresh CookieManager as the process-wide default CookieHandler, replacing any
        // earlier one, so cookies from HttpURLConnection traffic after this point go into this new
        // store.
        CookieManager cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);
        String passTT = Login.SharedPreferencesContain(getActivity(), "Tpassword");
        String Decryption = Login.SharedPreferencesContain(getActivity(), "TuserName");
        passTT = Uri.encode(passTT);
        String URL = "http://search.docs.example/web/TestService/TestService.ashx?strMethodName=GetFileNetImagePass&DocID=" + ObjectID;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            JSONObject obj = null;

            @Override
            public void onResponse(String response) {
                String status = "";
                String PathPdf = response;

                try {
                    int index = PathPdf.indexOf(".TIF");
                    int index2 = PathPdf.indexOf(".PDF");

                    if (index != -1) {
                        Intent in = new Intent(getActivity(), KNAPreviewTiff.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("path", PathPdf);
                        in.putExtras(bundle);
                        startActivity(in);
                        dialog_alret.hide();
                    }
                    else if (index2 != -1) {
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
                // Errors dismiss rather than hide the dialog; either way, the next fetch calls
                // show on the same static instance.
                dialog_alret.dismiss();
                Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_LONG).show();
                Toast.makeText(getActivity(), "error", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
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
     * Same flow as getImagePath, except that the path is looked up by the Questversion_series_id
     * query parameter instead of DocID.
     */
    private void getImagePathReplay(String ObjectID) {
        dialog_alret.show();
        CookieManager cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);
        String passTT = Login.SharedPreferencesContain(getActivity(), "Tpassword");
        String Decryption = Login.SharedPreferencesContain(getActivity(), "TuserName");
        passTT = Uri.encode(passTT);
        String URL = "http://search.docs.example/web/TestService/TestService.ashx?strMethodName=GetFileNetReplayToQuestionPass&Questversion_series_id=" + ObjectID;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            JSONObject obj = null;

            @Override
            public void onResponse(String response) {
                String status = "";
                String PathPdf = response;

                try {
                    int index = PathPdf.indexOf(".TIF");
                    int index2 = PathPdf.indexOf(".PDF");

                    if (index != -1) {
                        Intent in = new Intent(getActivity(), KNAPreviewTiff.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("path", PathPdf);
                        in.putExtras(bundle);
                        startActivity(in);
                        dialog_alret.hide();
                    }
                    else if (index2 != -1) {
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
                dialog_alret.dismiss();
                Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_LONG).show();
                Toast.makeText(getActivity(), "error", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                return map;
            }
        };
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    private RequestQueue mRequestQueue;

    /**
     * Creates the Volley queue on first use from the application context, so the queue does not
     * hold the activity. After onDestroy sets it to null, the next call builds a new one.
     */
    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        }
        return mRequestQueue;
    }

    /**
     * Cancels every queued or in-flight request (the predicate accepts all of them), so Volley
     * delivers no response to the destroyed fragment's listeners. It then stops the worker threads
     * and drops the reference.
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
