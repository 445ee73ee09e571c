/*
 * Runs a decree search screen against a remote document service. onActivityCreated binds the
 * activity's views, wires the search button, two month-year pickers and a link to KNALawDostor,
 * and builds the shared wait dialog. searchdata encodes the form fields and Load_Attend_data sends
 * a Volley GET; the returned JSON array becomes EstedrakCellData rows that EmpAttend_adapter shows
 * in the RecyclerView. Each row's preview and share actions call getImagePath or getImagePath2,
 * which fetch a document path and then open a TIFF or PDF viewer or build a share text. All
 * requests go through one lazily built RequestQueue, which onDestroy cancels and stops.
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
 * Holds view references, spinner lists and picker state as fields, which onActivityCreated fills.
 * Volley delivers each response and error callback on the main thread, so the callbacks below can
 * touch these views directly.
 */
public class KNAAmirri extends Fragment {

    /**
     * Initial socket timeout for every request in this fragment. Volley's default retry count is
     * one and its default backoff multiplier is one. So a request first waits 10000 ms, then
     * retries once with 10000 + 10000 × 1 = 20000 ms, and its error reaches the listener after
     * about 30 s.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 10000;
    /**
     * Base of every request URL, ending in the method-name parameter. Callers append a method name
     * and any further "&key=value" pairs, for example KNAService +
     * "GetFileNetRoundName&SessionID=" + 3.
     */
    private static final String KNAService = "https://search.parliament.example/web/DocsService/DocsService.ashx?strMethodName=";
    TextView page_title,empname,empnametitle,ammrrititle;
    String pass;
    /**
     * Listener that only copies a picked date into myCalendar; the two date fields use their own
     * listeners instead.
     */
    DatePickerDialog.OnDateSetListener date;
    EditText fromdate,todate,lawno,yearno,txtno,txtsubject;

    /**
     * Created in onActivityCreated and overwritten by every picker callback with the latest year,
     * month and day, whichever field was set.
     */
    Calendar myCalendar ;
    /**
     * Replaced by a fresh list on each search response and handed to a new EmpAttend_adapter, so
     * earlier results are not merged with new ones.
     */
    ArrayList<EstedrakCellData> AttendList;
    TextView onekd,twokd,threekd,fourkd,other,friday,Satarday;
    TextView Headerlaw,BodyLaw;
    Spinner SessionSpinner,RoundSpinner,LawTypeSpinner;
    /**
     * Parallel lists: position i in a name list matches position i in its id list.
     * onActivityCreated seeds position 0 of each pair with the id "-1" and a placeholder label.
     */
    ArrayList<String> session_id = new ArrayList<String>();
    ArrayList<String> session_name = new ArrayList<String>();
    ArrayList<String> round_id = new ArrayList<String>();
    ArrayList<String> round_name = new ArrayList<String>();
    ArrayList<String> lawtype_id = new ArrayList<String>();
    ArrayList<String> lawtype_name = new ArrayList<String>();
    RecyclerView recycler_Schedule;
    LinearLayout lawpnl,tr_Counter;
    Button btnsearch,counter,btnDatePicker;
    LinearLayout lamarii;

    boolean IsData = false;
    /**
     * Static, so one wait dialog is shared by every instance of this fragment; each
     * onActivityCreated replaces it with a new one bound to the current activity.
     */
    public static Dialog dialog_alret;
    private int mYear, mMonth, mDay;
    /**
     * tYear and tMonth are shared by both date pickers, so the picker set last decides where
     * either one opens next. Zero means not yet seeded.
     */
    private int tYear = 0;
    private int tMonth = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.knaestedrak, container, false);
        // Applies the bundled Arabic font to every TextView in the new layout before it is shown.
        overrideFonts(getActivity(), view);

        return view;
    }
    /**
     * Walks the view tree depth first. Each ViewGroup recurses into its children, and each
     * TextView leaf gets the asset typeface; Button and EditText are TextView subclasses, so they
     * are covered too.
     */
    private void overrideFonts(final Context context, final View v) {
        // Every recursive call has its own try, so a failure such as a missing font asset is
        // swallowed at that one view. The parent loop still moves on to the next child.
        try {
            // ViewGroup is tested first because a ViewGroup is never a TextView, so containers
            // always recurse and are never restyled.
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                final int lengthV = vg.getChildCount();
                for (int i = 0; i < lengthV; i++) {
                    final View child = vg.getChildAt(i);

                    // A new Typeface is created from the asset for each TextView reached, not
                    // cached across the walk.
                    overrideFonts(context, child);
                }
            } else if (v instanceof TextView) {
                ((TextView) v).setTypeface(Typeface.createFromAsset(context.getAssets(), "font/arabic.ttf"));
            }
        } catch (Exception e) {
        }
    }
    /**
     * Runs after onCreateView has attached this fragment's layout. That is why
     * getActivity().findViewById can reach the fragment's own views here. Every view field, click
     * listener, the wait dialog and the picker seed values are set up in this method.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loaded once here for the no-data dialog built at the end of this method.
        Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
        recycler_Schedule = (RecyclerView) getActivity().findViewById(R.id.recycler_estedrak);
        btnsearch = (Button)getActivity(). findViewById(R.id.searchdata);
        counter = (Button)getActivity(). findViewById(R.id.count);
        lamarii = (LinearLayout) getActivity().findViewById(R.id.lamarii);
        // Hidden on this screen; nothing else in this class shows it again.
        lamarii.setVisibility(View.GONE);
        page_title = (TextView) getActivity().findViewById(R.id.header_title);
        ammrrititle = (TextView) getActivity().findViewById(R.id.ammrrititle);
        TextView date_title = (TextView) getActivity().findViewById(R.id.date_title);
        // These three labels are set at runtime and override whatever text the inflated layout
        // carries.
        date_title.setText("صدر بتاريخ");
        page_title.setText("المراسيم الاميرية");
        ammrrititle.setText("رقم المرسوم");

        tr_Counter = (LinearLayout) getActivity().findViewById(R.id.tr_counter);
        // Stays hidden until a search returns at least one row; Load_Attend_data shows or hides it
        // per response.
        tr_Counter.setVisibility(View.GONE);
        // A RecyclerView draws nothing without a layout manager, so this must be set before any
        // adapter arrives from setdata.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler_Schedule.setLayoutManager(layoutManager);

        lawpnl = (LinearLayout) getActivity().findViewById(R.id.lawpnl) ;
        Headerlaw = (TextView) getActivity(). findViewById(R.id.headerlaw);
        BodyLaw = (TextView) getActivity(). findViewById(R.id.bodylaw);
        // Only Load_Laws makes this panel visible, and searchdata hides it again before each
        // search.
        lawpnl.setVisibility(View.GONE);
        Button morelaw = (Button) getActivity(). findViewById(R.id.morelaw);
        morelaw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens KNALawDostor with ScreenName "Decree" as its only argument.
                Fragment fragment = new KNALawDostor();
                Bundle bundle1 = new Bundle();
                bundle1.putString("ScreenName", "Decree");
                fragment.setArguments(bundle1);

                FragmentManager manager = getFragmentManager();
                FragmentTransaction fragmentTransaction = manager.beginTransaction();
                // Swaps the whole nav_fragment container. Because of addToBackStack(null) below,
                // Back restores this search screen.
                fragmentTransaction.replace(R.id.nav_fragment, fragment);

                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });
        // The search button is the only path into searchdata and so into Load_Attend_data.
        btnsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchdata();
            }
        });

        /****************Alret Wait Message*/
        dialog_alret = new Dialog(getActivity());
        // requestWindowFeature must come before setContentView, or the dialog window rejects it.
        dialog_alret.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so Back cannot close it. It goes away only through the hide and dismiss
        // calls in the network callbacks.
        dialog_alret.setCancelable(false);
        dialog_alret.setContentView(R.layout.dialog);
        // A transparent window background leaves only the dialog layout's own content visible.
        dialog_alret.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


        // Search inputs that searchdata reads; fromdate and todate are filled only by the pickers
        // below.
        fromdate = (EditText) getActivity().findViewById(R.id.datefrom);
        todate = (EditText) getActivity().findViewById(R.id.dateto);
        lawno = (EditText) getActivity().findViewById(R.id.lawno);
        yearno = (EditText) getActivity().findViewById(R.id.yearno);
        txtno = (EditText) getActivity().findViewById(R.id.txtno);
        txtsubject = (EditText) getActivity().findViewById(R.id.txtsubject);

        // ConnectionDetector decides whether to open the offline screen or set up pickers and
        // spinner placeholders.
        ConnectionDetector cd = new ConnectionDetector(getActivity());
        Boolean isInternetPresent = cd.isConnectingToInternet();
        // Without a connection this fragment starts NoNetwork and skips the picker setup below.
        if (!isInternetPresent) {

            Intent intent = new Intent(getActivity(), NoNetwork.class);
            startActivity(intent);
        }else{

            // Seeds index 0 of each id/name pair with "-1". A spinner at its first position
            // therefore maps to id -1.
            session_id.add("-1");
            session_name.add("--- الكل ---");
            round_id.add("-1");
            round_name.add("--- الكل ---");
            lawtype_id.add("-1");
            lawtype_name.add("--- الكل ---");
        myCalendar = Calendar.getInstance();
        // Records a picked date into myCalendar only; it writes no field text.
        date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            }
        };
            // Each click makes a new MonthYearPickerDialog, opened at the last picked year and
            // month when tYear is set.
            fromdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MonthYearPickerDialog pd = new MonthYearPickerDialog();
                    // The tYear > 0 guard matters only before the seeding at the end of this
                    // block. Once tYear is seeded, both pickers open at the stored month.
                    if(tYear>0) {
                        pd.setTyear(tYear);
                        pd.setTmonth(tMonth);
                    }
                    pd.setListener(new DatePickerDialog.OnDateSetListener() {
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth){
                            // year 0 means the picker was cleared
                            if(year == 0){
                                fromdate.setText("");
                            }else {
                                // Stores the choice so that the next open of either picker starts
                                // from it.
                                tYear= year;
                                tMonth = monthOfYear;
                                myCalendar.set(Calendar.YEAR, year);
                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                // Writes the picked values into fromdate as an unpadded
                                // year-month-day string.
                                updateLabel(year,monthOfYear,dayOfMonth);
                            }
                        }
                    });
                    // Shown through the activity's platform FragmentManager, not the support
                    // manager used for page navigation.
                    pd.show(getActivity().getFragmentManager(), "MonthYearPickerDialog");
                }
            });
            // Mirrors the fromdate picker but writes to todate through updateLabelTo. It reads and
            // updates the same tYear and tMonth.
            todate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MonthYearPickerDialog pd = new MonthYearPickerDialog();
                    if(tYear>0) {
                        pd.setTyear(tYear);
                        pd.setTmonth(tMonth);
                    }
                    pd.setListener(new DatePickerDialog.OnDateSetListener() {
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth){
                            if(year == 0){
                                todate.setText("");
                            }else {
                                tYear= year;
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
            // Calendar.MONTH is zero based, so +1 gives the calendar number; in March
            // Calendar.MONTH is 2 and tMonth becomes 3.
            tYear = Calendar.getInstance().get(Calendar.YEAR);
            tMonth = Calendar.getInstance().get(Calendar.MONTH)+1;
                String myFormat = "yyyy-MM-dd";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        // Builds the shared no-data dialog from the alertnodata layout with the Arabic typeface;
        // its OK button dismisses it.
        if (IsData == false){
            final Dialog dialog = new Dialog(getActivity());

            View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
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
            // FILL_PARENT is the older name of MATCH_PARENT, so the dialog window spans the full
            // screen both ways.
            window.setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

            dialog.setContentView(view1);

        }
        }

    }
    /**
     * Clears only the from-date text. It relies on onActivityCreated having bound fromdate first.
     */
    public void doNewGame() {
        fromdate.setText("");
    }
    /**
     * Fetches the terms text for a screen name and shows it in the lawpnl panel.
     */
    private void Load_Laws(String ScreenName) {
        Login.SharedPreferencesContain(getActivity(), "tokenid");
        // ScreenName is appended without encoding, so "Decree" yields
        // "...GetFileNetRegulationsTerms&ScreenName=Decree".
        String URL = KNAService+"GetFileNetRegulationsTerms&ScreenName=" +ScreenName;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {

                    private JSONArray obj;

                    @Override
                    public void onResponse(String response) {
                        String status = "";
                        try {

                            obj = new JSONArray(response);
                        } catch (JSONException e) {
                        }
                        Log.e("status", status);
                        try {
                            // Only the first array element is used. An empty array makes
                            // getJSONObject(0) throw; the catch below absorbs it, and lawpnl keeps
                            // its current visibility.
                            JSONObject lawjson = obj.getJSONObject(0);
                            Headerlaw.setText(lawjson.getString("TermId"));
                            BodyLaw.setText(lawjson.getString("TermDetails"));
                            lawpnl.setVisibility(View.VISIBLE);
                            if (obj.length() == 0) {
                                Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                                final Dialog dialog = new Dialog(getActivity());
                                View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
                                Button ok = (Button) view1.findViewById(R.id.ok);
                                TextView tt = (TextView)view1.findViewById(R.id.tt);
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
                                window.setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

                                dialog.setContentView(view1);
                            }

                        } catch (JSONException e) {
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Each request's error listener shows two long toasts: the VolleyError text, then
                // a generic word.
                Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_LONG).show();
                Toast.makeText(getActivity(), "error", Toast.LENGTH_LONG).show();

            }
        })

        {
            // Volley sends getParams as a body only for POST and PUT. On these GET requests the
            // empty map has no effect, and every query value travels in the URL.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();


                return params;
            }
        };

        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);

        // The retry policy is set after add(); it takes effect only because Volley reads the
        // policy when the request is sent, not when it is queued.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
    /**
     * Reads the form and starts a search. Each value passed to Uri.encode has spaces, "&" and
     * non-ASCII text percent-encoded, so it cannot split the query string.
     */
    private void searchdata(){
        String LawNo = Uri.encode(lawno.getText().toString());
        String YearNo = Uri.encode(yearno.getText().toString());
        String JournalNo = txtno.getText().toString();
        String FromDate = Uri.encode(fromdate.getText().toString());
        String ToDate = Uri.encode(todate.getText().toString());
        String Subject2 = txtsubject.getText().toString();
        String Subject  = Uri.encode(Subject2);
        // Hides any terms panel so that only the new result list is in view.
        lawpnl.setVisibility(View.GONE);
        Load_Attend_data(LawNo,YearNo,JournalNo,Subject,FromDate,ToDate);
    }

    /**
     * Reloads the session list. It clears both session lists and re-adds the "-1" placeholder
     * first, so server entries start at index 1.
     */
    private void Load_session() {
        session_id.clear();
        session_name.clear();
        session_id.add("-1");
        session_name.add("--- اختر الفصل ---");
        Login.SharedPreferencesContain(getActivity(), "tokenid");

        String URL = KNAService+"GetFileNetBindSessionName" ;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {

                    private JSONArray obj;

                    @Override
                    public void onResponse(String response) {
                        String status = "";
                        try {

                            obj = new JSONArray(response);
                        } catch (JSONException e) {
                        }
                        Log.e("status", status);
                        try {
                            // Appends SessionID and SessionName from each element in order,
                            // keeping the two lists aligned.
                            for (int j = 0; j < obj.length(); j++) {
                                JSONObject Dayjosn = obj.getJSONObject(j);
                                session_id.add(Dayjosn.getString("SessionID"));
                                session_name.add(Dayjosn.getString("SessionName"));

                            }
                            if (obj.length() == 0) {
                                Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                                final Dialog dialog = new Dialog(getActivity());
                                View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
                                Button ok = (Button) view1.findViewById(R.id.ok);
                                TextView tt = (TextView)view1.findViewById(R.id.tt);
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
                                window.setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

                                dialog.setContentView(view1);
                            }

                        } catch (JSONException e) {
                        }
                        // The adapter wraps session_name itself, so positions in the spinner line
                        // up with session_id.
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                                android.R.layout.simple_spinner_item, session_name);

                        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);

                        // attaching data adapter to spinner
                        SessionSpinner.setAdapter(adapter);
                        // Starts at the placeholder at index 0.
                        SessionSpinner.setSelection(0);
                        SessionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // Saves the selected position, not the id, as a string under
                                // "session"; the third entry is saved as "2".
                                Login.setSharedPreferences(getActivity(), "session"
                                        , i + "");
                                // Converts the matching id and reloads rounds and the member list
                                // for it. The placeholder passes -1.
                                Load_Round(Integer.parseInt(session_id.get(i)));
                                Load_LawType(Integer.parseInt(session_id.get(i)));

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
        })

        {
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
     * Reloads the round list for a session. Like Load_session, it clears both lists and reseeds
     * the "-1" placeholder before appending.
     */
    private void Load_Round(int session) {
        round_id.clear();
        round_name.clear();
        round_id.add("-1");
        round_name.add("--- اختر دورالانعقاد ---");
        Login.SharedPreferencesContain(getActivity(), "tokenid");

        // The session id is an int, so it needs no encoding; session 4 gives
        // "...GetFileNetRoundName&SessionID=4".
        String URL = KNAService+"GetFileNetRoundName&SessionID="+ session;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {

                    private JSONArray obj;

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
                                // Round ids come from CodeId and labels from Name, appended in the
                                // same order.
                                round_id.add(Dayjosn.getString("CodeId"));
                                round_name.add(Dayjosn.getString("Name"));

                            }
                            if (obj.length() == 0) {
                                Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                                final Dialog dialog = new Dialog(getActivity());
                                View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
                                Button ok = (Button) view1.findViewById(R.id.ok);
                                TextView tt = (TextView)view1.findViewById(R.id.tt);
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
                                window.setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

                                dialog.setContentView(view1);
                            }

                        } catch (JSONException e) {
                        }
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                                android.R.layout.simple_spinner_item, round_name);

                        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);

                        // attaching data adapter to spinner
                        RoundSpinner.setAdapter(adapter);
                        RoundSpinner.setSelection(0);
                        RoundSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // Stores the selected round position under "round".
                                Login.setSharedPreferences(getActivity(), "round"
                                        , i + "");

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
        })

        {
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
     * Fills lawtype_id and lawtype_name from MEMBERID and MemberName for a session. Unlike
     * Load_Round it does not clear the lists, so rows are appended after whatever they already
     * hold.
     */
    private void Load_LawType(int SessionID) {

        String URL = KNAService+"BindListMembersName&SessionID="+ SessionID;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {

                    private JSONArray obj;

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
                                lawtype_id.add(Dayjosn.getString("MEMBERID"));
                                lawtype_name.add(Dayjosn.getString("MemberName"));

                            }
                            if (obj.length() == 0) {
                                Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                                final Dialog dialog = new Dialog(getActivity());
                                View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
                                Button ok = (Button) view1.findViewById(R.id.ok);
                                TextView tt = (TextView)view1.findViewById(R.id.tt);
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
                                window.setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

                                dialog.setContentView(view1);
                            }

                        } catch (JSONException e) {
                        }
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                                android.R.layout.simple_spinner_item, lawtype_name);

                        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);

                        // attaching data adapter to spinner
                        LawTypeSpinner.setAdapter(adapter);
                        LawTypeSpinner.setSelection(0);
                        LawTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // Stores the selected position under the key "lowtype", spelled as
                                // it stands.
                                Login.setSharedPreferences(getActivity(), "lowtype"
                                        , i + "");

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
        })

        {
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
     * Builds the from-date text by plain concatenation, without zero padding: (2015, 3, 7) gives
     * "2015-3-7". The month is written exactly as the picker passed it.
     */
    private void updateLabel(int Year,int Month , int Day) {

        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        int year = myCalendar.getTime().getYear();
        String folio  =Year+"-"+Month+"-"+Day;
        fromdate.setText(folio);
    }

    /**
     * Same format as updateLabel, written to todate: (2016, 11, 1) gives "2016-11-1".
     */
    private void updateLabelTo(int Year,int Month , int Day) {

        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        String folio  =Year+"-"+Month+"-"+Day;
        todate.setText(folio);
    }
    /**
     * Asks the service for the stored path of one document and opens the matching viewer. It shows
     * the wait dialog first; every response path hides it and the error path dismisses it.
     */
    private void getImagePath(final String ObjectID) {
        dialog_alret.show();


        // Installs a new java.net CookieManager as the process-wide default on each call,
        // replacing any cookies stored before.
        CookieManager cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);
        String passTT = Login.SharedPreferencesContain(getActivity(), "Tpassword");
        String UMsg = Login.SharedPreferencesContain(getActivity(), "TuserName");

        String user_password = Uri.encode(passTT);

        // ObjectID is appended without encoding, so it must already be URL safe.
        String URL = KNAService+"GetFileNetImagePass&DocID="+ObjectID;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    JSONObject obj = null;

                    @Override
                    public void onResponse(String response) {
                        String status = "";

                        String PathPdf = response;
                        try {
                            // the response is the document path; its extension picks the viewer
                            int index = PathPdf.indexOf(".TIF");
                            // The test is case sensitive and ".TIF" is checked first. A path
                            // containing both goes to the TIFF viewer, and a lowercase ".pdf"
                            // matches neither branch.
                            int index2 = PathPdf.indexOf(".PDF");
                            if (index != -1){

                                // The full response string, quotes included if the server sends
                                // any, is passed as the "path" extra.
                                Intent in = new Intent(getActivity(), KNAPreviewTiff.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("path",PathPdf);
                                in.putExtras(bundle);
                                startActivity(in);
                                dialog_alret.hide();
                            }else if (index2 != -1){

                                Intent in = new Intent(getActivity(), KNAPreviewPDF.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("path",PathPdf);
                                in.putExtras(bundle);
                                startActivity(in);
                                dialog_alret.hide();
                            }else {
                                // When no known extension is found, the dialog closes and nothing
                                // opens.
                                dialog_alret.hide();
                            }


                        } catch (Exception e) {
                        }
                        Log.e("status", status);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Closes the wait dialog before reporting the failure.
                dialog_alret.dismiss();
                Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_LONG).show();
                Toast.makeText(getActivity(), "error", Toast.LENGTH_LONG).show();

            }
        })

        {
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
     * Fetches a shareable document path and passes a share text, built from Talaat and that path,
     * to AppController. Talaat is the row label built in onBindViewHolder.
     */
    private void getImagePath2(final String ObjectID , String Talaat) {
        dialog_alret.show();

        CookieManager cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);
        String passTT = Login.SharedPreferencesContain(getActivity(), "Tpassword");
        String UMsg = Login.SharedPreferencesContain(getActivity(), "TuserName");

        String user_password = Uri.encode(passTT);

        String URL = KNAService+"GetFileNetImagePassShare&DocID="+ObjectID;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    JSONObject obj = null;

                    @Override
                    public void onResponse(String response) {
                        String status = "";

                        String PathPdf = response;
                        try {
                            // Strips every double quote, so a JSON-quoted reply such as
                            // "\"a/b.pdf\"" becomes a/b.pdf.
                            String documentPath = PathPdf.replace("\"", "");
                            // The share text has three lines: the label, the path, then a fixed
                            // Arabic line.
                            String share_text  = Talaat +" \n" + documentPath ;
                            share_text = share_text +" \nتطبيق الوثائق البرلمانية";
                            // AppController's shared instance receives the activity and the
                            // finished text.
                            AppController.getInstance().showMenue(getActivity(), share_text);

                            dialog_alret.hide();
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
        })

        {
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
     * Runs the decree search and fills the list. The wait dialog is dismissed on every completed
     * path.
     */
    private void Load_Attend_data(String LawNo , String YearNo , String JournalNo , String subject , String DateFrom , String DateTo) {
        // Shown before the request. The response and error listeners below close it.
        dialog_alret.show();

        // Values arrive already encoded from searchdata. For decree 5, year 2010 and empty other
        // fields, the URL ends
        // "DecreeNo=5&YearNo=2010&DecreeSubject=&DecreeDateFrom=&DecreeDateTo=".
        String URL = KNAService+"GetFileNetAmiriDecree&DecreeNo="+LawNo+"&YearNo="+YearNo+"&DecreeSubject="+subject+"&DecreeDateFrom="+DateFrom+"&DecreeDateTo="+DateTo;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    private JSONArray obj;

                    @Override
                    public void onResponse(String response) {
                        String status = "";

                        try {
                            // On a parse failure the wait dialog is dismissed and the response
                            // is read as an empty list.
                            obj = new JSONArray(response);
                        } catch (JSONException e) {
                            dialog_alret.dismiss();
                            obj = new JSONArray();
                        }

                        Log.e("status", status);

                        try {

                            // A fresh list, so a new response replaces the rows of the previous
                            // search.
                            AttendList = new ArrayList<EstedrakCellData>();

                            for(int j = 0; j < obj.length(); j++) {
                                JSONObject Dayjosn = obj.getJSONObject(j);

                                // Each element is handed whole to the EstedrakCellData
                                // constructor, which extracts the fields the rows display.
                                EstedrakCellData location_class = new EstedrakCellData(Dayjosn);
                                AttendList.add(location_class);

                            }
                            // Closed after the loop so that the no-data dialog below does not open
                            // on top of the wait dialog.
                            dialog_alret.dismiss();
                            // Zero rows, including an unparseable response, hide the counter row
                            // and open the no-data dialog.
                            if (obj.length() == 0) {
                                Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                                final Dialog dialog = new Dialog(getActivity());
                                View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
                                Button ok = (Button) view1.findViewById(R.id.ok);
                                TextView tt = (TextView)view1.findViewById(R.id.tt);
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
                                window.setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

                                dialog.setContentView(view1);
                                tr_Counter.setVisibility(View.GONE);
                                dialog.show();
                            }else {
                                // At least one row shows the counter row, whose button the adapter
                                // sets to the row count.
                                tr_Counter.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            // If a JSONException escapes the loop, AttendList keeps the rows read
                            // so far and the counter row is hidden.
                            tr_Counter.setVisibility(View.GONE);
                            dialog_alret.dismiss();
                        }

                        // Runs on every successful response, even with zero rows. The list view is
                        // rebuilt each time, and an empty search clears the previous rows.
                        setdata();
                    }

                    // Binds AttendList to the RecyclerView through a new adapter. Any exception,
                    // such as getActivity() returning null after the fragment detached, is caught
                    // and only closes the wait dialog.
                    public void setdata() {
                        try
                        {
                            // The adapter constructor also writes the row count into the counter
                            // button.
                            EmpAttend_adapter location_adapter = new EmpAttend_adapter(getActivity(), AttendList);
                            Log.e("eroor1","tag" );
                            recycler_Schedule.setAdapter(location_adapter);
                        }catch (Exception c)
                        {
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
        })

        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }
        };

        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);


        // Same policy as the other requests: 10000 ms first, one retry at 20000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
    /**
     * Adapter over the search results. Each row shows number, year, date and subject, and has
     * preview and share actions that call back into the fragment.
     */
    private class EmpAttend_adapter extends RecyclerView.Adapter<EmpAttend_adapter.ViewHolder> {

        Context context;
        View view1;
        ViewHolder viewHolder1;
        ArrayList<EstedrakCellData> product_cate_list;

        ArrayList<String> ShortNames;
        ArrayList<String> Rooms;
        ArrayList<String> StartTimes;

        /**
         * Keeps the list passed in without copying it, and writes its size into the counter
         * button; 25 rows show "25".
         */
        public EmpAttend_adapter(Context context1, ArrayList<EstedrakCellData> product_cate_lis) {
            context = context1;
            product_cate_list = product_cate_lis;
            counter.setText("" +product_cate_list.size() +"");

        }

        /**
         * Looks up each row view once per inflated cell so that binding only sets text and
         * listeners.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView estedrakno,  estedrakyear ,estedrakdate , subject ,pdfpreview , sharepreview;
            public LinearLayout DetailsHeader;
            public LinearLayout AttendHeader;
            FloatingActionButton fab;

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

        /**
         * Inflates estedrakcell with attachToRoot false, because the RecyclerView attaches the row
         * itself.
         */
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            view1 = LayoutInflater.from(context).inflate(R.layout.estedrakcell, parent, false);

            viewHolder1 = new ViewHolder(view1);

            return viewHolder1;
        }

        /**
         * Fills a recycled row for one position. Text, typeface and click listeners are set every
         * time, so nothing stale survives reuse.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Creates a Typeface from the asset on every bind.
            Typeface type = Typeface.createFromAsset(context.getAssets(), "font/arabic.ttf");
            holder.estedrakno.setTypeface(type);
            holder.estedrakyear.setTypeface(type);
            holder.estedrakdate.setTypeface(type);
            holder.subject.setTypeface(type);
            holder.estedrakdate.setText(product_cate_list.get(position).getDocumentDate());
            // The number and year come from getu67_parliamentnumber and getu70_yearno; these two
            // values also build the share label below.
            holder.estedrakno.setText(product_cate_list.get(position).getu67_parliamentnumber());
            holder.estedrakyear.setText(product_cate_list.get(position).getu70_yearno());
            holder.subject.setText(product_cate_list.get(position).getu5e_emailsubject());
            holder.AttendHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // Share builds a label from the decree number and year, then asks getImagePath2 for a
            // shareable path.
            holder.sharepreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For number 12 and year 2010, the label joins a fixed Arabic prefix, "12", a
                    // fixed Arabic word and "2010", with the spacing written here.
                    String Talaat = "مرسوم اميري /  "+ product_cate_list.get(position).getu67_parliamentnumber() + "   لسنة  "+product_cate_list.get(position).getu70_yearno();
                    String ObjectID = product_cate_list.get(position).getobject_id();
                    getImagePath2(ObjectID,Talaat);
                }
            });
            // Preview sends the row's object id to getImagePath, which picks the TIFF or PDF
            // viewer from the returned path.
            holder.pdfpreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String ObjectID = product_cate_list.get(position).getobject_id();
                    getImagePath(ObjectID);
                }
            });

        }

        /**
         * Sized from the same list the constructor counted, so the counter button and the row
         * count agree.
         */
        @Override
        public int getItemCount() {
            return product_cate_list.size();
        }
    }

    /**
     * One queue per fragment instance. It is created on first use and cleared in onDestroy.
     */
    private RequestQueue mRequestQueue;

    /**
     * Lazy creation means no queue exists until the first request. After onDestroy a later call
     * would build a new one.
     */
    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // Built on the application context so that the queue does not hold a reference to the
            // activity.
            mRequestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        }
        return mRequestQueue;
    }

    /**
     * Shuts down networking when the fragment is destroyed so that no callback runs against views
     * that are gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRequestQueue != null) {
            // A filter that returns true matches every queued and in-flight request. Volley then
            // delivers neither a response nor an error for them.
            mRequestQueue.cancelAll(request -> true);
            // Stops the cache and network dispatcher threads that newRequestQueue started.
            mRequestQueue.stop();
            // Cleared so that getRequestQueue would build a fresh, running queue if called again.
            mRequestQueue = null;
        }
    }

}
