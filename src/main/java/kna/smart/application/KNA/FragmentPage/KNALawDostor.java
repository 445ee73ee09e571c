/*
 * Shows a list of records fetched from a remote web service for the screen name passed in the
 * fragment arguments, in a RecyclerView whose item count is echoed on a counter button, with an
 * Arabic font asset applied throughout. onActivityCreated wires the views and a shared progress
 * dialog, checks connectivity, then either calls Load_Attend_data or shows a no-data dialog.
 * Load_Attend_data parses the JSON array into LawDostorCell objects and hands them to a fresh
 * EmpAttend_adapter. Further helpers fill session, round and law-type spinners from the same
 * service, remembering each selected position in shared preferences for searchdata to map back to
 * ids, and others fetch a document path to open a TIFF or PDF previewer or to compose shared text.
 * Every request goes through one lazily built Volley queue that onDestroy cancels and discards.
 */
package kna.smart.application.KNA.FragmentPage;

import android.app.ActionBar;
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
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
import kna.smart.application.KNA.DataModel.LawDostorCell;
import kna.smart.application.Login;
import kna.smart.application.NoNetwork;
import kna.smart.application.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The layout views are looked up through the hosting activity, not the fragment's own view, so
 * their ids must be unique in the activity's whole view hierarchy.
 */
public class KNALawDostor extends Fragment {

    TextView fin_name, empname, empnametitle, other;
    /**
     * Non-cancelable progress dialog shown while requests run. It is static, so all instances
     * share it and each onActivityCreated replaces it with a new Dialog.
     */
    public static Dialog dialog_alret;
    String pass;
    /**
     * Initial per-attempt timeout in milliseconds given to every request's DefaultRetryPolicy.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 10000;
    EditText lawno, yearno, fromdate, todate, txtsubject;
    TextView fourkd, threekd, twokd, onekd, Satarday, friday;
    Button btnDatePicker, btnsearch, counter;
    Spinner SessionSpinner, RoundSpinner, LawTypeSpinner;
    DatePickerDialog.OnDateSetListener date;
    /**
     * Parallel lists: index i of session_id is the id for the label at index i of session_name,
     * and index 0 of both is a placeholder added by Load_session.
     */
    ArrayList<String> session_id = new ArrayList<String>();
    ArrayList<String> session_name = new ArrayList<String>();

    /**
     * Parallel id and label lists for the round spinner, rebuilt with a placeholder at index 0 on
     * each Load_Round call.
     */
    ArrayList<String> round_id = new ArrayList<String>();
    ArrayList<String> round_name = new ArrayList<String>();


    /**
     * Parallel id and label lists for the law-type spinner. Load_LawType adds no placeholder, so
     * position 0 is the first server entry.
     */
    ArrayList<String> lawtype_id = new ArrayList<String>();
    ArrayList<String> lawtype_name = new ArrayList<String>();

    boolean IsData = false;
    /**
     * Cells from the latest Load_Attend_data response. It is assigned before setdata runs, so the
     * adapter never receives null from that path.
     */
    ArrayList<LawDostorCell> AttendList;
    RecyclerView recycler_Schedule;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself; passing true would attach it here and return the container instead of the layout
        // root.
        View view = inflater.inflate(R.layout.lawdostor,
                container, false);
        // The font walk runs before the view is returned, so every TextView in the inflated tree
        // already uses the asset font when first drawn.
        overrideFonts(getActivity(), view);
        return view;
    }

    /**
     * Depth-first walk: ViewGroups are recursed into and any TextView, including Button and
     * EditText subclasses, gets a Typeface newly created from the asset. Each recursive call has
     * its own try, so a failure on one view is swallowed there, leaves that view on its default
     * font, and does not stop its siblings from being visited.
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

    /**
     * Runs after the activity has its content, so getActivity().findViewById can reach the views
     * this fragment inflated in onCreateView.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
        recycler_Schedule = getActivity().findViewById(R.id.recycler_search);
        counter = getActivity().findViewById(R.id.count);
        // A RecyclerView lays out nothing without a layout manager; a default LinearLayoutManager
        // gives a vertical scrolling list.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler_Schedule.setLayoutManager(layoutManager);
        // Builds the shared progress dialog: no title bar, not dismissible with back or outside
        // taps, and a transparent window background so only the R.layout.dialog content is
        // visible.
        dialog_alret = new Dialog(getActivity());
        dialog_alret.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_alret.setCancelable(false);
        dialog_alret.setContentView(R.layout.dialog);
        dialog_alret.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Connectivity is checked first. With no connection only the NoNetwork activity is started
        // and no request is made.
        ConnectionDetector cd = new ConnectionDetector(getActivity());
        Boolean isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent == false) {
            Intent intent = new Intent(getActivity(), NoNetwork.class);
            startActivity(intent);

        } else {
            Bundle bundle = new Bundle();
            // The ScreenName argument selects what to load. A null value skips the network call
            // and shows the no-data dialog instead.
            String Searchdata = getArguments().getString("ScreenName");
            if (Searchdata != null) {
                Load_Attend_data(Searchdata);
            } else {
                // No-data dialog inflated from alertnodata, with its text and OK button set in the
                // asset font. OK dismisses it.
                final Dialog dialog = new Dialog(getActivity());
                View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);

                Button ok = view1.findViewById(R.id.ok);
                TextView tt = view1.findViewById(R.id.tt);
                tt.setText("عفوا .. لا توجد بيانات في الوقت الحالي ");
                ok.setTypeface(type);
                tt.setTypeface(type);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                android.view.Window window = dialog.getWindow();
                window.setGravity(Gravity.CENTER);
                // The window is sized to fill the screen in both directions and centred.
                window.setLayout(android.app.ActionBar.LayoutParams.MATCH_PARENT, android.app.ActionBar.LayoutParams.MATCH_PARENT);
                dialog.setContentView(view1);
                dialog.show();
            }
        }
    }

    public void doNewGame() {
        fromdate.setText("");
    }

    /**
     * Binds each LawDostorCell to a row with two text fields. A new adapter is built per response,
     * so the constructor is the place where the count display is refreshed.
     */
    private class EmpAttend_adapter extends RecyclerView.Adapter<EmpAttend_adapter.ViewHolder> {

        ArrayList<LawDostorCell> product_cate_list;
        Context context;
        View view1;
        EmpAttend_adapter.ViewHolder viewHolder1;
        ArrayList<String> ShortNames;
        ArrayList<String> StartTimes;
        ArrayList<String> Rooms;

        /**
         * Writes the list size to the counter button as text. For example, a response with 12
         * cells sets it to "12", and an empty response sets it to "0".
         */
        public EmpAttend_adapter(Context context1, ArrayList<LawDostorCell> product_cate_lis) {

            context = context1;
            product_cate_list = product_cate_lis;
            counter.setText("" + product_cate_list.size());
        }

        //CREATE THE VIEW AND RETURN YOUR CELL HERE.
        @Override
        public EmpAttend_adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Row view inflated against parent without attaching, as RecyclerView attaches rows
            // itself.
            view1 = LayoutInflater.from(context).inflate(R.layout.lawdostorcell, parent, false);
            viewHolder1 = new EmpAttend_adapter.ViewHolder(view1);

            return viewHolder1;

        }

        @Override
        public void onBindViewHolder(final EmpAttend_adapter.ViewHolder holder, final int position) {
            // A Typeface is created from the asset on every bind, so scrolling repeats this asset
            // load for each row shown.
            Typeface type = Typeface.createFromAsset(context.getAssets(), "font/arabic.ttf");
            holder.law_id.setTypeface(type);
            holder.law_subject.setTypeface(type);
            // The id field shows the cell's getu70_yearno value and the subject field its
            // getu5e_emailsubject value, both read by position from the list passed to the
            // constructor.
            holder.law_id.setText(product_cate_list.get(position).getu70_yearno());
            holder.law_subject.setText(product_cate_list.get(position).getu5e_emailsubject());
        }

        @Override
        public int getItemCount() {
            // Count comes straight from the list handed to the constructor, so replacing
            // AttendList later does not change an adapter already attached.
            return product_cate_list.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView law_id, law_subject;
            FloatingActionButton fab;


            public ViewHolder(View v) {
                super(v);

                // Both ids must exist in the lawdostorcell layout or the fields stay null and
                // binding throws.
                law_id = (TextView) v.findViewById(R.id.law_id);
                law_subject = (TextView) v.findViewById(R.id.law_subject);
            }
        }
    }

    /**
     * Reads back the spinner positions that the spinner listeners stored as strings and maps each
     * one through its parallel id list. For example, a stored session position "2" selects
     * session_id.get(2), the second server session, because index 0 is the placeholder; the lists
     * must still be in the order they had when the position was saved.
     */
    private void searchdata() {
        String sp = Login.SharedPreferencesContain(getActivity(), "session");

        String s = session_id.get(Integer.parseInt(sp));
        String spround = Login.SharedPreferencesContain(getActivity(), "round");

        String s1 = round_id.get(Integer.parseInt(spround));
        // The preference key is spelled "lowtype", matching the key written by the law-type
        // spinner listener; both must stay identical.
        String splawtype = Login.SharedPreferencesContain(getActivity(), "lowtype");
        String s2 = lawtype_id.get(Integer.parseInt(splawtype));
        // Free-text fields are percent-encoded with Uri.encode, so a space becomes %20 and
        // non-ASCII letters become their UTF-8 escapes.
        String LawNo2 = lawno.getText().toString();
        LawNo2 = Uri.encode(LawNo2);
        String YearNo2 = yearno.getText().toString();
        YearNo2 = Uri.encode(YearNo2);
        String FromDate = fromdate.getText().toString();
        String ToDate = todate.getText().toString();
        String Subject2 = txtsubject.getText().toString();
        Subject2 = Uri.encode(Subject2);

    }

    /**
     * Requests the session list and binds it to SessionSpinner. Choosing a session triggers
     * Load_Round, so the round spinner depends on this one.
     */
    private void Load_session() {
        session_id.clear();
        session_name.clear();
        // The placeholder goes in first so that spinner position 0 maps to id "-1" and every
        // server entry shifts up by one position.
        session_id.add("-1");
        session_name.add("--- اختر الفصل ---");
        String sp = Login.SharedPreferencesContain(getActivity(), "tokenid");

        String URL = "http://search.archive.example/web/testService/TestService.ashx?strMethodName=GetFileNetBindSessionName";

        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    JSONArray obj;

                    @Override
                    public void onResponse(String response) {
                        String status = "";
                        try {
                            // A body that is not a JSON array leaves obj unset. The following loop
                            // then throws, and that is caught silently, leaving only the
                            // placeholder in the lists.
                            obj = new JSONArray(response);
                        } catch (JSONException e) {
                        }
                        Log.e("status", status);
                        try {
                            // SessionID and SessionName are added in the same step so the two
                            // lists stay index-aligned.
                            for (int j = 0; j < obj.length(); j++) {
                                JSONObject Dayjosn = obj.getJSONObject(j);
                                session_id.add(Dayjosn.getString("SessionID"));
                                session_name.add(Dayjosn.getString("SessionName"));
                            }
                            if (obj.length() == 0) {

                                Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                                final Dialog dialog = new Dialog(getActivity());
                                View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
                                Button ok = view1.findViewById(R.id.ok);
                                TextView tt = view1.findViewById(R.id.tt);

                                tt.setText("عغوا .. لا توجد بيانات في الوقت الحالي ");
                                ok.setTypeface(type);
                                tt.setTypeface(type);
                                ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                                android.view.Window window = dialog.getWindow();

                                window.setGravity(Gravity.CENTER);
                                window.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
                                dialog.setContentView(view1);
                            }
                        } catch (JSONException e) {
                        }

                        // The spinner is backed by session_name, whose label positions match
                        // session_id positions.
                        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, session_name);
                        // Specify the layout to use when the list of choices appears
                        adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                        // Apply the adapter to the spinner
                        SessionSpinner.setAdapter(adapter1);
                        SessionSpinner.setSelection(0);
                        // On selection the position is saved first and then used to load rounds
                        // for the matching id.
                        SessionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // Stored as a decimal string because searchdata reads it back with
                                // Integer.parseInt.
                                Login.setSharedPreferences(getActivity(), "session", "" + i);
                                // Position 1 sends session_id.get(1), the first server session;
                                // the placeholder at position 0 sends -1.
                                Load_Round(Integer.parseInt(session_id.get(i)));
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
            // Returns an empty map. For a GET request Volley sends no body, so all parameters
            // travel in the URL.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                return params;
            }

        };

        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
        // Ten-second first attempt with one retry and backoff multiplier 1, so the retry's timeout
        // grows to 10000 + 10000 × 1 = 20000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1f));

    }

    /**
     * Requests the rounds for the given session id and rebinds RoundSpinner, clearing the previous
     * session's rounds first.
     */
    private void Load_Round(int session) {
        round_id.clear();
        round_name.clear();
        round_id.add("-1");
        round_name.add("--- اختر دورالانعقاد ---");
        String sp = Login.SharedPreferencesContain(getActivity(), "tokenid");

        // The session id is appended to the query as a plain integer, so the placeholder selection
        // sends -1.
        String URL = "http://search.archive.example/web/testService/TestService.ashx?strMethodName=GetFileNetRoundName&SessionID=" + session;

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
                                // Round entries use the CodeId and Name keys, added together to
                                // keep the lists aligned.
                                round_id.add(Dayjosn.getString("CodeId"));
                                round_name.add(Dayjosn.getString("Name"));
                            }
                            if (obj.length() == 0) {

                                Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                                final Dialog dialog = new Dialog(getActivity());
                                View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
                                Button ok = view1.findViewById(R.id.ok);
                                TextView tt = view1.findViewById(R.id.tt);

                                tt.setText("عغوا .. لا توجد بيانات في الوقت الحالي ");
                                ok.setTypeface(type);
                                tt.setTypeface(type);
                                ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                                android.view.Window window = dialog.getWindow();

                                window.setGravity(Gravity.CENTER);
                                window.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
                                dialog.setContentView(view1);
                            }
                        } catch (JSONException e) {
                        }

                        // The spinner is backed by round_name with the placeholder at position 0.
                        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, round_name);
                        // Specify the layout to use when the list of choices appears
                        adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                        // Apply the adapter to the spinner
                        RoundSpinner.setAdapter(adapter1);
                        RoundSpinner.setSelection(0);
                        RoundSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // Only the position is stored; searchdata maps it back through
                                // round_id.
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
                Map<String, String> params = new HashMap<>();

                return params;
            }

        };

        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1f));

    }

    /**
     * Requests law types for the fixed TypeId in the query and binds them to LawTypeSpinner.
     */
    private void Load_LawType() {
        String sp = Login.SharedPreferencesContain(getActivity(), "tokenid");

        String URL = "http://search.archive.example/web/testService/TestService.ashx?strMethodName=GetFileNetLawType&TypeId=46";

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
                                // These lists are not cleared first and get no placeholder, so
                                // position 0 is the first server entry.
                                lawtype_id.add(Dayjosn.getString("CodeId"));
                                lawtype_name.add(Dayjosn.getString("Name"));
                            }
                            if (obj.length() == 0) {

                                Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                                final Dialog dialog = new Dialog(getActivity());
                                View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
                                Button ok = view1.findViewById(R.id.ok);
                                TextView tt = view1.findViewById(R.id.tt);

                                tt.setText("عغوا .. لا توجد بيانات في الوقت الحالي ");
                                ok.setTypeface(type);
                                tt.setTypeface(type);
                                ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                                android.view.Window window = dialog.getWindow();

                                window.setGravity(Gravity.CENTER);
                                window.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
                                dialog.setContentView(view1);
                            }
                        } catch (JSONException e) {
                        }

                        // The spinner is backed by lawtype_name, whose positions match lawtype_id.
                        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, lawtype_name);
                        // Specify the layout to use when the list of choices appears
                        adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                        // Apply the adapter to the spinner
                        LawTypeSpinner.setAdapter(adapter1);
                        LawTypeSpinner.setSelection(0);
                        LawTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // Stored under "lowtype", the same key searchdata reads.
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
                Map<String, String> params = new HashMap<>();

                return params;
            }

        };

        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1f));

    }

    Calendar myCalendar;
    private int tYear = 0;
    private int tMonth = 0;
    private int mYear, mMonth, mDay;


    /**
     * Writes the given parts into the from-date field joined by hyphens.
     */
    private void updateLabel(int Year, int Month, int Day) {

        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        int day = myCalendar.getTime().getYear();


        // Numbers are concatenated as they are, so single-digit months and days get no leading
        // zero, for example month 3 and day 5 give "-3-5".
        fromdate.setText(Year + "-" + Month + "-" + Day);
    }

    /**
     * Writes the given parts into the to-date field by plain concatenation, the same way as
     * updateLabel.
     */
    private void updateLabelTo(int Year, int Month, int Day) {

        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        todate.setText(Year + "-" + Month + "-" + Day);
    }

    /**
     * Asks the service for the stored file path of a document and opens a previewer chosen by the
     * path's extension.
     */
    private void getImagePath(String ObjectID) {
        // The progress dialog stays up until a previewer starts or the request fails.
        dialog_alret.show();
        // Installs a new, empty CookieManager as the process-wide default CookieHandler, so
        // HttpURLConnection stops using cookies held by the previous default.
        CookieManager cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);
        String passTT = Login.SharedPreferencesContain(getActivity(), "Tpassword");


        String User = Login.SharedPreferencesContain(getActivity(), "TuserName");
        passTT = Uri.encode(passTT);

        String URL = "http://search.archive.example/web/testService/TestService.ashx?strMethodName=GetFileNetImagePass&DocID=" + ObjectID;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    JSONObject obj = null;

                    @Override
                    public void onResponse(String response) {
                        String status = "";
                        // The response body is used as raw text, not parsed as JSON.
                        String PathPdf = response;
                        try {


                            // indexOf is case-sensitive and the TIF check comes first, so a
                            // response containing both extensions opens the TIFF previewer.
                            int index = PathPdf.indexOf(".TIF");
                            int index2 = PathPdf.indexOf(".PDF");

                            if (index != -1) {


                                // The previewer receives the raw response under the "path" key.
                                Intent in = new Intent(getActivity(), KNAPreviewTiff.class);
                                final Bundle bundle = new Bundle();

                                bundle.putString("path", PathPdf);
                                in.putExtras(bundle);
                                startActivity(in);
                                dialog_alret.hide();
                            } else if (index2 != -1) {
                                Intent in = new Intent(getActivity(), KNAPreviewPDF.class);
                                final Bundle bundle = new Bundle();

                                bundle.putString("path", PathPdf);
                                in.putExtras(bundle);
                                startActivity(in);
                                dialog_alret.hide();
                            }


                        } catch (Exception e) {

                        }
                        Log.e("status", status);


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the progress dialog is closed and the error text is shown,
                        // followed by a generic error toast.
                        dialog_alret.dismiss();
                        Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_LONG).show();
                        Toast.makeText(getActivity(), "error", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                return params;
            }

        };

        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1f));

    }

    /**
     * Fetches a document's path like getImagePath, but composes shareable text from Talaat plus a
     * viewer link instead of opening a previewer.
     */
    private void getImagePath2(String ObjectID, final String Talaat) {
        dialog_alret.show();
        CookieManager cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);
        String passTT = Login.SharedPreferencesContain(getActivity(), "Tpassword");


        String User = Login.SharedPreferencesContain(getActivity(), "TuserName");
        passTT = Uri.encode(passTT);

        String URL = "http://search.archive.example/web/testService/TestService.ashx?strMethodName=GetFileNetImagePass&DocID=" + ObjectID;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    JSONObject obj = null;

                    @Override
                    public void onResponse(String response) {
                        String status = "";
                        String PathPdf = response;
                        try {


                            // Removes double quotes so a JSON-quoted string response becomes a
                            // bare path before it goes into the link.
                            String documentPath = PathPdf.replace("\"", "");

                            // Text layout: the Talaat text, then on a new line a Google Docs
                            // viewer link for the path, then on another line the app caption.
                            String share_text = Talaat;
                            share_text += " \nhttps://docs.google.com/gview?embedded=false&url=" + documentPath;
                            share_text += " \nتطبيق الوثائق البرلمانية";

                            // The composed text goes to AppController's showMenue together with
                            // the current activity.
                            AppController.getInstance().showMenue(getActivity(), share_text);

                            dialog_alret.hide();

                        } catch (Exception e) {

                        }
                        Log.e("status", status);


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failure closes the progress dialog and shows the error as toasts, so
                        // nothing is passed on.
                        dialog_alret.dismiss();
                        Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_LONG).show();
                        Toast.makeText(getActivity(), "error", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                return params;
            }

        };

        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1f));

    }

    /**
     * Main loader: fetches the records for the encoded screen name, rebuilds AttendList and
     * attaches a new adapter, showing the progress dialog for the duration.
     */
    private void Load_Attend_data(String searchdata) {
        dialog_alret.show();
        String sp = Login.SharedPreferencesContain(getActivity(), "tokenid");
        // Percent-encodes the screen name so spaces and non-ASCII letters survive in the query,
        // for example a space becomes %20.
        searchdata = Uri.encode(searchdata);
        String URL = "http://search.archive.example/web/testService/TestService.ashx?strMethodName=GetFileNetRegulationsTerms&ScreenName=" + searchdata;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    JSONArray obj;

                    @Override
                    public void onResponse(String response) {
                        String status = "";
                        try {
                            // A body that is not a JSON array closes the progress dialog and
                            // returns, leaving AttendList and the current adapter unchanged.
                            obj = new JSONArray(response);
                        } catch (JSONException e) {
                            dialog_alret.dismiss();
                            return;
                        }
                        Log.e("status", status);
                        try {
                            // A fresh list per response, so results never accumulate across calls.
                            AttendList = new ArrayList<LawDostorCell>();
                            for (int j = 0; j < obj.length(); j++) {
                                JSONObject Dayjosn = obj.getJSONObject(j);
                                // Each array element is turned into a LawDostorCell by its
                                // JSONObject constructor, in array order.
                                LawDostorCell location_class = new LawDostorCell(Dayjosn);

                                AttendList.add(location_class);
                            }
                            // The progress dialog is dismissed before the empty check, so it is
                            // gone before any no-data dialog opens.
                            dialog_alret.dismiss();
                            // An empty array shows the no-data dialog, and setdata still runs with
                            // the empty list, which clears the rows and sets the counter to "0".
                            if (obj.length() == 0) {

                                Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                                final Dialog dialog = new Dialog(getActivity());
                                View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
                                Button ok = view1.findViewById(R.id.ok);
                                TextView tt = view1.findViewById(R.id.tt);

                                tt.setText("عفوا .. لا توجد بيانات في الوقت الحالي ");
                                ok.setTypeface(type);
                                tt.setTypeface(type);
                                ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                android.view.Window window = dialog.getWindow();

                                window.setGravity(Gravity.CENTER);
                                window.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
                                dialog.setContentView(view1);
                                dialog.show();
                            }
                        } catch (JSONException e) {
                            // If an element fails to parse, the cells added before it remain in
                            // AttendList and are still shown by setdata.
                            dialog_alret.dismiss();
                        }
                        // Reached on success, on an empty array and after an element failure, but
                        // not after the whole body fails to parse.
                        setdata();

                    }

                    // Attaches a new adapter over the current AttendList, which replaces any rows
                    // shown before. An exception while building or attaching is caught and only
                    // closes the progress dialog.
                    public void setdata() {
                        try {

                            EmpAttend_adapter location_adapter = new EmpAttend_adapter(getActivity(), AttendList);
                            Log.e("eroor1", "tag");
                            recycler_Schedule.setAdapter(location_adapter);
                        } catch (Exception e) {
                            dialog_alret.dismiss();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or HTTP failure closes the progress dialog and reports the error
                        // as two toasts; AttendList is untouched.
                        dialog_alret.dismiss();
                        Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_LONG).show();
                        Toast.makeText(getActivity(), "error", Toast.LENGTH_LONG).show();
                    }
                }) {
            // Empty parameter map; the screen name is already carried in the GET URL.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();


                return params;
            }

        };

        // Every request in this fragment goes through the one shared queue, so onDestroy can
        // cancel all of them at once.
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
        // Same policy as the other requests: a 10000 ms first attempt and one retry at 20000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1f));

    }

    /**
     * Created on first use and cleared in onDestroy; null means no queue currently exists.
     */
    private RequestQueue mRequestQueue;

    /**
     * Lazily builds the queue from the application context and reuses it afterwards. It needs an
     * attached activity the first time it is called.
     */
    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        }
        return mRequestQueue;
    }

    /**
     * Tears down the request queue when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRequestQueue != null) {
            // The filter accepts every request, so all pending and in-flight requests are
            // cancelled and Volley delivers none of their responses to listeners here.
            mRequestQueue.cancelAll(request -> true);
            // Stops the queue's dispatcher threads after cancellation.
            mRequestQueue.stop();
            // Cleared so any later getRequestQueue call builds a new queue instead of reusing the
            // stopped one.
            mRequestQueue = null;
        }
    }
}
