/*
 * Runs a free-text document search against a remote service and lists the matches in a
 * RecyclerView, with per-row preview and share actions. In onActivityCreated it checks
 * connectivity, then either sends the "searchdata" argument as a Volley GET or, when that argument
 * is absent, shows a full-screen no-data dialog. The JSON array reply becomes GeneralSearchData
 * rows bound through EmpAttend_adapter. Each row's preview and share clicks call the service again
 * with the row's object id: preview opens a TIFF or PDF viewer activity chosen from the returned
 * path, and share builds a text for AppController. All requests go through one lazily created
 * queue that onDestroy cancels and releases, and the static dialog_alret serves as the busy
 * indicator around the requests; other helpers fill three cascading spinners whose chosen
 * positions are stored under preference keys that searchdata reads back.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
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
import kna.smart.application.KNA.DataModel.GeneralSearchData;
import kna.smart.application.Login;
import kna.smart.application.NoNetwork;
import kna.smart.application.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment screen; its views are looked up through the host activity, so the activity's layout
 * must contain the recycler and counter ids used in onActivityCreated.
 */
public class KNAGeneralSearch extends Fragment {

    TextView fin_name;
    /**
     * Per-attempt socket timeout of 10 seconds, given to every request's DefaultRetryPolicy
     * together with Volley's default retry count and backoff multiplier.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 10000;
    /**
     * Busy dialog built in onActivityCreated and shown by the search, preview and share requests,
     * so it must exist before any of them run. Being static, it holds the dialog of whichever
     * instance ran onActivityCreated most recently.
     */
    public static Dialog dialog_alret;
    TextView empname;
    TextView empnametitle;
    Button btnDatePicker;
    String pass;
    RecyclerView recycler_Schedule;
    ArrayList<GeneralSearchData> AttendList;
    TextView Satarday;
    TextView friday;
    TextView onekd;
    TextView twokd;
    TextView threekd;
    TextView fourkd;
    TextView other;
    Button counter;
    /**
     * Parallel to session_name: index i of one list matches index i of the other, and Load_session
     * puts a "-1" placeholder at index 0 so spinner positions map straight onto list indexes.
     */
    ArrayList<String> session_id = new ArrayList<String>();
    ArrayList<String> session_name = new ArrayList<String>();
    /**
     * Parallel to round_name, with the same "-1" placeholder at index 0 that Load_Round adds.
     */
    ArrayList<String> round_id = new ArrayList<String>();
    ArrayList<String> round_name = new ArrayList<String>();
    /**
     * Parallel to lawtype_name; Load_LawType appends to both lists and adds no placeholder, so
     * position 0 is the first entry the server returned.
     */
    ArrayList<String> lawtype_id = new ArrayList<String>();
    ArrayList<String> lawtype_name = new ArrayList<String>();
    Spinner SessionSpinner;
    Spinner RoundSpinner;
    Spinner LawTypeSpinner;
    EditText fromdate;
    EditText todate;
    EditText txtsubject;
    EditText yearno;
    EditText lawno;
    Button btnsearch;
    DatePickerDialog.OnDateSetListener date;
    Calendar myCalendar;
    boolean IsData = false;
    private int mYear, mMonth, mDay;
    private int tYear = 0, tMonth = 0;

    /**
     * Inflates the generalsearch layout and applies the bundled Arabic font to every TextView in
     * it before the view is returned.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.generalsearch, container, false);
        overrideFonts(getActivity(), view);
        return view;
    }

    /**
     * Walks the view tree depth-first, recursing into every ViewGroup and setting the font on each
     * TextView leaf, Buttons and EditTexts included since they subclass TextView. Each recursive
     * call has its own try block, so a failure such as a missing font asset is swallowed for that
     * one view and its siblings are still processed; a new Typeface is created for every leaf.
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
                ((TextView) v).setTypeface(Typeface.createFromAsset(context.getAssets(),
                        "font/arabic.ttf"));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Typeface type = Typeface.createFromAsset(getActivity().getAssets(),
                "font/arabic.ttf");
        recycler_Schedule = (RecyclerView) getActivity().findViewById(R.id.recycler_search);
        counter = (Button) getActivity().findViewById(R.id.count);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler_Schedule.setLayoutManager(layoutManager);
        // The busy dialog is made non-cancelable with no title and a transparent window, so the
        // back key cannot close it and only the request callbacks hide or dismiss it.
        dialog_alret = new Dialog(getActivity());
        dialog_alret.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_alret.setCancelable(false);
        dialog_alret.setContentView(R.layout.dialog);
        dialog_alret.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // creating connection detector class instance
        ConnectionDetector cd = new ConnectionDetector(getActivity());

        // get Internet status
        Boolean isInternetPresent = cd.isConnectingToInternet();

        // Without a connection the NoNetwork activity is started and no search is sent.
        if (isInternetPresent == false) {
            Intent intent = new Intent(getActivity(), NoNetwork.class);
            startActivity(intent);
        } else {
            Bundle searchData = new Bundle();
            // getArguments() must return a bundle, so the fragment has to be created with
            // arguments; only the "searchdata" key may be missing, in which case the value is
            // null.
            String Searchdata = getArguments().getString("searchdata");
            // Any non-null value starts a search; only a missing key leads to the no-data dialog
            // below.
            if(Searchdata != null)
            {
                Load_Attend_data(Searchdata);
            }
            else
            {
                // Full-screen no-data dialog built from the alertnodata layout with a fixed Arabic
                // message; its OK button dismisses it.
                final Dialog dialog = new Dialog(getActivity());
                View view1 = LayoutInflater.from(getActivity()).inflate(
                        R.layout.alertnodata, null);
                Button ok = (Button) view1.findViewById(R.id.ok);
                TextView tt = (TextView) view1.findViewById(R.id.tt);
                tt.setText("عفوا .. لا توجد بيانات في الوقت الحالي ");
                ok.setTypeface(type);
                tt.setTypeface(type);
                ok.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                    }
                });
                // MATCH_PARENT in both directions makes the dialog cover the whole screen, and
                // gravity CENTER keeps its content centred.
                Window window = dialog.getWindow();
                window.setGravity(Gravity.CENTER);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT);
                dialog.setContentView(view1);
                dialog.show();
            }

        }
    }

    /**
     * Clears the from-date text field.
     */
    public void doNewGame() {

        fromdate.setText("");
    }

    /**
     * Turns the stored spinner positions back into server ids: each preference value is parsed as
     * an int and used as an index into the matching id list. For example, a stored session value
     * of "2" gives session_id.get(2), the second server entry, because index 0 is the placeholder.
     * parseInt throws on a non-numeric value, and get throws when a stored position lies past the
     * end of a list, so all three lists must be filled and all three keys written first.
     */
    private void searchdata() {
        String sp = Login.SharedPreferencesContain(getActivity(),
                "session");
        String s = session_id.get(Integer.parseInt(sp));
        String spround = Login.SharedPreferencesContain(getActivity(),
                "round");
        String s1 = round_id.get(Integer.parseInt(spround));
        // "lowtype" is the same key the law-type spinner listener writes.
        String splawtype = Login.SharedPreferencesContain(getActivity(),
                "lowtype");
        String s2 = lawtype_id.get(Integer.parseInt(splawtype));
        String LawNo = lawno.getText().toString();
        // Uri.encode percent-escapes characters that are not URL-safe, so a space becomes %20; law
        // number, year and subject are encoded this way while the two date strings are read as
        // typed.
        LawNo = Uri.encode(LawNo);
        String YearNo = yearno.getText().toString();
        YearNo = Uri.encode(YearNo);
        String fromdate1 = fromdate.getText().toString();
        String todate1 = todate.getText().toString();
        String Subject = txtsubject.getText().toString();
        Subject = Uri.encode(Subject);

    }

    /**
     * Rebuilds the session lists from scratch, first the "-1" placeholder and then one entry per
     * object in the server's JSON array. It then binds the names to SessionSpinner, whose
     * selection listener stores the chosen position and loads the rounds for that session.
     */
    private void Load_session() {
        session_id.clear();
        session_name.clear();

        session_id.add("-1");
        session_name.add("--- اختر الفصل ---");

        String MobileUserID = Login.SharedPreferencesContain(
                getActivity(), "tokenid");
        // Session list request; it carries no parameters beyond the method name.
        String URL = "http://search.kna.kw/web/knaTestService/KNATestService.ashx?strMethodName=GetFileNetBindSessionName";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    JSONArray obj;

                    @Override
                    public void onResponse(String response1) {
                        String status = "";
                        try {
                            obj = new JSONArray(response1);
                        } catch (JSONException e) {
                        }
                        Log.e("status", status);
                        try {
                            // Entries are appended in server order after the placeholder, so
                            // spinner position n maps to session_id.get(n).
                            for (int i = 0; i < obj.length(); i++) {
                                JSONObject Dayjosn = obj
                                        .getJSONObject(i);
                                session_id.add(Dayjosn.getString("SessionID"));
                                session_name.add(Dayjosn
                                        .getString("SessionName"));
                            }
                            if (obj.length() == 0) {
                                Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                                final Dialog dialog = new Dialog(
                                        getActivity());
                                View view1 = LayoutInflater.from(getActivity())
                                        .inflate(R.layout.alertnodata, null);
                                Button ok = (Button) view1
                                        .findViewById(R.id.ok);
                                TextView tt = (TextView) view1.findViewById(R.id.tt);
                                tt.setText("عغوا .. لا توجد بيانات في الوقت الحالي ");
                                ok.setTypeface(type);
                                tt.setTypeface(type);
                                ok.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {

                                    }
                                });

                                Window window = dialog.getWindow();
                                window.setGravity(Gravity.CENTER);
                                window.setLayout(
                                        WindowManager.LayoutParams.MATCH_PARENT,
                                        WindowManager.LayoutParams.MATCH_PARENT);
                                dialog.setContentView(view1);

                            }
                        } catch (JSONException e1) {

                        }

                        // The adapter is built over the session_name list itself, so its rows
                        // follow that list's order with the placeholder first.
                        ArrayAdapter<String> adapter;
                        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, session_name);
                        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                        SessionSpinner.setAdapter(adapter);
                        SessionSpinner.setSelection(0);
                        // Android calls onItemSelected for the initial selection as well, so
                        // binding the spinner at position 0 already stores "0" and calls
                        // Load_Round with the placeholder id -1.
                        SessionSpinner
                                .setOnItemSelectedListener(new OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapter,
                                                               View view, int position, long id) {
                                        // The position is stored as a decimal string, for example
                                        // position 3 becomes "3" under "session", the form
                                        // searchdata parses back.
                                        Login.setSharedPreferences(
                                                getActivity(), "session", position + "");
                                        // The session id string must be numeric, since parseInt
                                        // throws NumberFormatException on anything else.
                                        Load_Round(Integer
                                                .parseInt(session_id.get(position)));
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> arg0) {

                                    }
                                });
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getActivity(), error.toString(),
                        Toast.LENGTH_LONG).show();
                Toast.makeText(getActivity(), "error",
                        Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };

        // Shares the fragment's single queue, which onDestroy cancels.
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Same pattern as Load_session for the second spinner: resets the round lists with the "-1"
     * placeholder, then requests the rounds of one session. Each session selection calls it again,
     * so the round list always reflects the latest session chosen.
     */
    private void Load_Round(int session) {
        round_id.clear();
        round_name.clear();

        round_id.add("-1");
        round_name.add("--- اختر دورالانعقاد ---");

        String MobileUserID = Login.SharedPreferencesContain(
                getActivity(), "tokenid");
        // The session id is appended as the SessionID query value, for example session 5 gives
        // SessionID=5, and the placeholder position sends SessionID=-1.
        String URL = "http://search.kna.kw/web/knaTestService/KNATestService.ashx?strMethodName=GetFileNetRoundName&SessionID=" + session;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    JSONArray obj;

                    @Override
                    public void onResponse(String response1) {
                        String status = "";
                        try {
                            obj = new JSONArray(response1);
                        } catch (JSONException e) {
                        }
                        Log.e("status", status);
                        try {
                            for (int i = 0; i < obj.length(); i++) {
                                JSONObject Dayjosn = obj
                                        .getJSONObject(i);
                                // Round entries use the CodeId and Name fields, unlike the
                                // SessionID and SessionName fields of the session reply.
                                round_id.add(Dayjosn.getString("CodeId"));
                                round_name.add(Dayjosn
                                        .getString("Name"));
                            }
                            if (obj.length() == 0) {
                                Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                                final Dialog dialog = new Dialog(
                                        getActivity());
                                View view1 = LayoutInflater.from(getActivity())
                                        .inflate(R.layout.alertnodata, null);
                                Button ok = (Button) view1
                                        .findViewById(R.id.ok);
                                TextView tt = (TextView) view1.findViewById(R.id.tt);
                                tt.setText("عغوا .. لا توجد بيانات في الوقت الحالي ");
                                ok.setTypeface(type);
                                tt.setTypeface(type);
                                ok.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {

                                    }
                                });

                                Window window = dialog.getWindow();
                                window.setGravity(Gravity.CENTER);
                                window.setLayout(
                                        WindowManager.LayoutParams.MATCH_PARENT,
                                        WindowManager.LayoutParams.MATCH_PARENT);
                                dialog.setContentView(view1);

                            }
                        } catch (JSONException e1) {

                        }

                        ArrayAdapter<String> adapter1;
                        adapter1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, round_name);
                        adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                        RoundSpinner.setAdapter(adapter1);
                        RoundSpinner.setSelection(0);
                        // The round listener only records the position under "round"; nothing
                        // further cascades from it.
                        RoundSpinner
                                .setOnItemSelectedListener(new OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapter,
                                                               View view, int position, long id) {
                                        Login.setSharedPreferences(
                                                getActivity(), "round", position + "");

                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> arg0) {

                                    }
                                });
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getActivity(), error.toString(),
                        Toast.LENGTH_LONG).show();
                Toast.makeText(getActivity(), "error",
                        Toast.LENGTH_LONG).show();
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
                MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Fills the law-type spinner from a request with a fixed TypeId query value. Nothing in the
     * shown calls depends on a session or round choice.
     */
    private void Load_LawType() {
        String MobileUserID = Login.SharedPreferencesContain(
                getActivity(), "tokenid");
        String URL = "http://search.kna.kw/web/knaTestService/KNATestService.ashx?strMethodName=GetFileNetLawType&TypeId=46";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    JSONArray obj;

                    @Override
                    public void onResponse(String response1) {
                        String status = "";
                        try {
                            obj = new JSONArray(response1);
                        } catch (JSONException e) {
                        }
                        Log.e("status", status);
                        try {
                            for (int i = 0; i < obj.length(); i++) {
                                JSONObject Dayjosn = obj
                                        .getJSONObject(i);
                                // Appends CodeId and Name pairs to the existing law-type lists in
                                // server order.
                                lawtype_id.add(Dayjosn.getString("CodeId"));
                                lawtype_name.add(Dayjosn
                                        .getString("Name"));
                            }
                            if (obj.length() == 0) {
                                Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                                final Dialog dialog = new Dialog(
                                        getActivity());
                                View view1 = LayoutInflater.from(getActivity())
                                        .inflate(R.layout.alertnodata, null);
                                Button ok = (Button) view1
                                        .findViewById(R.id.ok);
                                TextView tt = (TextView) view1.findViewById(R.id.tt);
                                tt.setText("عغوا .. لا توجد بيانات في الوقت الحالي ");
                                ok.setTypeface(type);
                                tt.setTypeface(type);
                                ok.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {

                                    }
                                });

                                Window window = dialog.getWindow();
                                window.setGravity(Gravity.CENTER);
                                window.setLayout(
                                        WindowManager.LayoutParams.MATCH_PARENT,
                                        WindowManager.LayoutParams.MATCH_PARENT);
                                dialog.setContentView(view1);

                            }
                        } catch (JSONException e1) {

                        }

                        ArrayAdapter<String> adapter1;
                        adapter1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, lawtype_name);
                        adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                        LawTypeSpinner.setAdapter(adapter1);
                        LawTypeSpinner.setSelection(0);
                        LawTypeSpinner
                                .setOnItemSelectedListener(new OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapter,
                                                               View view, int position, long id) {
                                        // Stored under "lowtype", the key searchdata reads for the
                                        // law-type index.
                                        Login.setSharedPreferences(
                                                getActivity(), "lowtype", position + "");

                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> arg0) {

                                    }
                                });
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getActivity(), error.toString(),
                        Toast.LENGTH_LONG).show();
                Toast.makeText(getActivity(), "error",
                        Toast.LENGTH_LONG).show();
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
                MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Writes the date into the from field by joining the three ints with hyphens. The values are
     * not zero-padded, so a month of 3 appears as 3 rather than 03, and the SimpleDateFormat built
     * here is not applied to the text.
     */
    private void updateLabel(int Year, int Month, int Day) {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        // myCalendar must be assigned before this runs; Date.getYear counts years from 1900.
        int YearFrom = myCalendar.getTime().getYear();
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
     * Asks the service for the stored file path of one document and opens a viewer that matches
     * the file type. It shows the busy dialog first and installs a new process-wide default
     * CookieManager before queuing the request; ObjectID is appended to the query as given.
     */
    private void getImagePath(String ObjectID) {
        dialog_alret.show();
        CookieManager cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);
        String passTT = Login.SharedPreferencesContain(
                getActivity(), "Tpassword");
        String loing2 = Login.SharedPreferencesContain(
                getActivity(), "TuserName");
        String encodedUrlpassTT = Uri.encode(passTT);
        String URL = "http://search.kna.kw/web/knaTestService/KNATestService.ashx?strMethodName=GetFileNetImagePass" + "&DocID=" + ObjectID;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    JSONObject obj = null;
                    @Override
                    public void onResponse(String response1) {
                        String status = "";
                        String PathPdf = response1;
                        try {
                            // The reply is treated as a plain path string. The ".TIF" test runs
                            // first, so a path containing both extensions opens the TIFF viewer;
                            // both tests are case-sensitive, so a lowercase extension falls into
                            // the last branch, which only hides the busy dialog.
                            int index = PathPdf.indexOf(".TIF");
                            int index2 = PathPdf.indexOf(".PDF");
                            if(index !=-1)
                            {
                                Intent in = new Intent(getActivity(), KNAPreviewTiff.class);
                                final Bundle bundle = new Bundle();
                                // The raw reply, unchanged, is passed to the viewer under the
                                // "path" extra.
                                bundle.putString("path", PathPdf);
                                in.putExtras(bundle);
                                startActivity(in);
                                // hide() leaves the dialog attached so the next request can show
                                // it again, while the error listener uses dismiss().
                                dialog_alret.hide();
                            }
                            else if(index2 !=-1)
                            {
                                Intent in = new Intent(getActivity(), KNAPreviewPDF.class);
                                final Bundle bundle = new Bundle();
                                bundle.putString("path", PathPdf);
                                in.putExtras(bundle);
                                startActivity(in);
                                dialog_alret.hide();
                            }
                            else
                            {
                                dialog_alret.hide();
                            }
                        } catch (Exception e1) {

                        }
                        Log.e("status", status);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the busy dialog is dismissed before the error toasts appear.
                dialog_alret.dismiss();
                Toast.makeText(getActivity(), error.toString(),
                        Toast.LENGTH_LONG).show();
                Toast.makeText(getActivity(), "error",
                        Toast.LENGTH_LONG).show();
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
                MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Fetches the same document path as getImagePath but, instead of opening a viewer, builds a
     * share text and passes it to AppController.showMenue. Talaat is the caption prepared by the
     * row's share click and becomes the first line of the text.
     */
    private void getImagePath2(String ObjectID,final String Talaat) {
        dialog_alret.show();
        CookieManager cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);
        String passTT = Login.SharedPreferencesContain(
                getActivity(), "Tpassword");
        String loing2 = Login.SharedPreferencesContain(
                getActivity(), "TuserName");
        String encodedUrlpassTT = Uri.encode(passTT);
        String URL = "http://search.kna.kw/web/knaTestService/KNATestService.ashx?strMethodName=GetFileNetImagePass" + "&DocID=" + ObjectID;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    JSONObject obj = null;
                    @Override
                    public void onResponse(String response1) {
                        String status = "";
                        String PathPdf = response1;
                        try {
                            // Strips every double quote from the reply, so a quoted path like
                            // "X.PDF" in quotes becomes X.PDF before it goes into the link.
                            String documentPath = PathPdf.replace("\"","");
                            String share_text = Talaat;

                            // The text becomes the caption, a newline, an online document viewer
                            // address with the path as its url value, a newline and a fixed Arabic
                            // closing line; the path is inserted without URL encoding.
                            share_text = share_text + " \nhttps://docs.google.com/gview?embedded=false&url=" + documentPath;

                            share_text = share_text +" \nتطبيق الوثائق البرلمانية";

                            AppController.getInstance().showMenue(getActivity(),share_text);
                            dialog_alret.hide();
                        } catch (Exception e1) {

                        }
                        // The busy dialog is hidden only after showMenue returns; if building or
                        // sharing the text throws, the exception is swallowed and the dialog stays
                        // up.
                        Log.e("status", status);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog_alret.dismiss();
                Toast.makeText(getActivity(), error.toString(),
                        Toast.LENGTH_LONG).show();
                Toast.makeText(getActivity(), "error",
                        Toast.LENGTH_LONG).show();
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
                MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Sends the free-text search and binds the results: the text is URL-encoded with Uri.encode,
     * the busy dialog is shown, and each reply is turned into a new AttendList that setdata hands
     * to a new EmpAttend_adapter.
     */
    private void Load_Attend_data(String searchdata) {
        dialog_alret.show();

        String MobileUserID = Login.SharedPreferencesContain(
                getActivity(), "tokenid");

        String UserEncode = Uri.encode(searchdata);
        // The encoded search text is the TextSearch query value.
        String URL = "http://search.kna.kw/web/knaTestService/KNATestService.ashx?strMethodName=GetFileNetFreeSearchText&TextSearch=" + UserEncode;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    JSONArray obj;

                    @Override
                    public void onResponse(String response1) {
                        String status = "";
                        try {
                            obj = new JSONArray(response1);
                        } catch (JSONException e) {
                            // A reply that is not a JSON array is treated as an empty one, so the
                            // no-data dialog appears and an empty list is bound, which sets the
                            // counter to 0.
                            obj = new JSONArray();
                            dialog_alret.dismiss();
                        }
                        Log.e("status", status);
                        try {
                            // A fresh list on every reply replaces the previous results rather
                            // than adding to them.
                            AttendList = new ArrayList<GeneralSearchData>();
                            for (int i = 0; i < obj.length(); i++) {
                                JSONObject Dayjosn = obj
                                        .getJSONObject(i);
                                GeneralSearchData location_class = new GeneralSearchData(
                                        Dayjosn);

                                // binding value in array list object
                                AttendList.add(location_class);
                            }
                            // The busy dialog is dismissed before the no-data dialog can be shown,
                            // so the two never stack.
                            dialog_alret.dismiss();
                            if (obj.length() == 0) {
                                Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                                final Dialog dialog = new Dialog(
                                        getActivity());

                                View view1 = LayoutInflater.from(getActivity())
                                        .inflate(R.layout.alertnodata, null);
                                Button ok = (Button) view1
                                        .findViewById(R.id.ok);
                                TextView tt = (TextView) view1.findViewById(R.id.tt);
                                tt.setText("عفوا .. لا توجد بيانات في الوقت الحالي ");
                                ok.setTypeface(type);
                                tt.setTypeface(type);
                                ok.setOnClickListener(new OnClickListener() {

                                    @Override
                                    public void onClick(View arg0) {
                                        dialog.dismiss();
                                    }
                                });

                                Window window = dialog.getWindow();
                                window.setGravity(Gravity.CENTER);
                                window.setLayout(
                                        WindowManager.LayoutParams.MATCH_PARENT,
                                        WindowManager.LayoutParams.MATCH_PARENT);
                                dialog.setContentView(view1);
                                dialog.show();


                            }
                        } catch (JSONException e1) {
                            // If a JSONException stops the loop part way, AttendList keeps the
                            // rows parsed so far and setdata still binds them.
                            dialog_alret.dismiss();
                        }
                        // Runs after every successful reply, whether the array was full, empty or
                        // only partly parsed.
                        setdata();

                    }
                    // Builds a new adapter over AttendList and attaches it to the recycler; the
                    // adapter's constructor updates the counter, and any exception is swallowed
                    // after dismissing the busy dialog.
                    public void setdata() {
                        try {
                            EmpAttend_adapter location_adapter = new EmpAttend_adapter(
                                    getActivity(), AttendList);
                            Log.e("eroor1", "tag");
                            recycler_Schedule.setAdapter(location_adapter);

                        } catch (Exception e) {
                            dialog_alret.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On network failure the busy dialog is dismissed and the recycler keeps whatever
                // adapter it already had.
                dialog_alret.dismiss();
                Toast.makeText(getActivity(), error.toString(),
                        Toast.LENGTH_LONG).show();
                Toast.makeText(getActivity(), "error",
                        Toast.LENGTH_LONG).show();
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
                MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Inner, non-static adapter, so its rows can call the fragment's getImagePath methods and
     * write to the counter button. It keeps the list it is given as a reference, not a copy.
     */
    private class EmpAttend_adapter extends
            RecyclerView.Adapter<EmpAttend_adapter.ViewHolder> {

        Context context;
        View view1;
        ViewHolder viewHolder1;
        ArrayList<GeneralSearchData> product_cate_list;
        ArrayList<String> Rooms;
        ArrayList<String> StartTimes;
        ArrayList<String> ShortNames;

        public EmpAttend_adapter(Context context1,
                                 ArrayList<GeneralSearchData> product_cate_lis) {
            super();
            this.context = context1;
            this.product_cate_list = product_cate_lis;

            // The counter button shows the number of results as text, for example 12 rows become
            // "12"; counter must already be bound, which onActivityCreated does.
            counter.setText(product_cate_list.size()+"");

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row inflates generalsearchcell without attaching it, as RecyclerView requires;
            // the newest view and holder are also kept in the view1 and viewHolder1 fields.
            view1 = LayoutInflater.from(context).inflate(
                    R.layout.generalsearchcell, parent, false);

            // Return a new holder instance
            viewHolder1 = new ViewHolder(view1);

            return viewHolder1;
        }

        /**
         * Caches the row's text views and the two containers: AttendHeader is the tap target and
         * DetailsHeader the block it shows or hides.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView doc_date;
            public TextView doc_type;
            public TextView sessionno;
            public TextView doc_round;
            public TextView subject;
            public TextView pdfpreview;
            public TextView sharepreview;
            public LinearLayout AttendHeader;
            public LinearLayout DetailsHeader;
            FloatingActionButton fab;

            public ViewHolder(View v) {
                super(v);
                doc_date = (TextView) v.findViewById(R.id.doc_date);
                doc_type = (TextView) v.findViewById(R.id.doc_type);
                sessionno = (TextView) v.findViewById(R.id.sessionno);
                doc_round = (TextView) v.findViewById(R.id.doc_round);
                subject = (TextView) v.findViewById(R.id.subject);

                pdfpreview = (TextView) v.findViewById(R.id.pdfpreview);
                sharepreview = (TextView) v.findViewById(R.id.sharepreview);

                AttendHeader = (LinearLayout) v.findViewById(R.id.tr_attendheader);
                DetailsHeader = (LinearLayout) v.findViewById(R.id.tr_details);
            }
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder,
                                     final int position) {
            Typeface type = Typeface.createFromAsset(context.getAssets(),"font/arabic.ttf");
            holder.doc_date.setTypeface(type);
            holder.doc_type.setTypeface(type);
            holder.sessionno.setTypeface(type);
            holder.doc_round.setTypeface(type);
            holder.subject.setTypeface(type);

            holder.doc_date.setText(product_cate_list.get(position)
                    .getDocumentDate());
            holder.doc_type.setText(product_cate_list.get(position)
                    .getLawType());
            holder.sessionno.setText(product_cate_list.get(position)
                    .getSESSIONNAME());
            // The doc_round field is filled from getPublishDate.
            holder.doc_round.setText(product_cate_list.get(position)
                    .getPublishDate());
            holder.subject.setText(product_cate_list.get(position)
                    .getu5e_emailsubject());
            // Tapping the header toggles the details block: GONE becomes VISIBLE, and any other
            // state, INVISIBLE included, becomes GONE. That state lives on the row's view, not on
            // the data item.
            holder.AttendHeader
                    .setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (holder.DetailsHeader.getVisibility() == View.GONE) {
                                holder.DetailsHeader.setVisibility(View.VISIBLE);

                            } else {
                                holder.DetailsHeader.setVisibility(View.GONE);

                            }
                        }
                    });

            // Share builds its caption from the row's law type, a fixed Arabic connector and the
            // document date, each joined by spaces, then requests the document path with the row's
            // object id.
            holder.sharepreview.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String Talaat = " "+ product_cate_list.get(position).getLawType() + "  بتاريخ "+product_cate_list.get(position).getDocumentDate();
                    String ObjectID = product_cate_list.get(position).getobject_id();
                    getImagePath2(ObjectID,Talaat);
                }
            });

            // Preview requests the path for the row's object id, and the reply decides which
            // viewer opens.
            holder.pdfpreview.setOnClickListener(new OnClickListener() {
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
    }

    /**
     * The single request queue for this fragment, created on first use and released in onDestroy.
     */
    private RequestQueue mRequestQueue;

    /**
     * Lazily creates the queue from the application context, so the queue holds no reference to
     * the activity; the first call needs getActivity() to be non-null.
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
            // Volley delivers no callbacks for them. The queue's dispatcher threads are then
            // stopped, and the field is cleared so a later getRequestQueue call would build a new
            // queue.
            mRequestQueue.cancelAll(request -> true);
            mRequestQueue.stop();
            mRequestQueue = null;
        }
    }

}
