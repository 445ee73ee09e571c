/*
 * Shows a list of names and notes in a RecyclerView, filtered by a session picked in a searchable
 * spinner. When the activity is created it checks connectivity and opens NoNetwork if offline.
 * Otherwise it seeds the spinner lists with an "all" entry whose id is "-1", then queues a request
 * for the session list and one for the rows of "-1" on a shared Volley queue. The session response
 * appends ids and names to the parallel lists group_id and group_name, binds the names to the
 * spinner, and each selection reloads rows using the id at the same index. Row responses become
 * NaaebCellData objects that are handed to the inner adapter, and their count is written on the
 * count button. The queue is cancelled and stopped in onDestroy.
 */
package kna.smart.application.KNA.FragmentPage;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kna.smart.application.ConnectionDetector;
import kna.smart.application.KNA.DataModel.NaaebCellData;
import kna.smart.application.Login;
import kna.smart.application.NoNetwork;
import kna.smart.application.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KNANaaeb extends Fragment {
    SearchableSpinner ComplSpinner;
    TextView fin_name, onekd, Satarday, friday, twokd, threekd, fourkd,other;

    String pass;
    /**
     * Initial timeout in milliseconds for the retry policy set on the StringRequests; the
     * JsonArrayRequest in Load_talaat keeps Volley's default policy.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 10000;
    /**
     * Rows now bound to the list. Each row response replaces it with a new list, and the adapter
     * keeps a reference to whichever list it was built with.
     */
    ArrayList<NaaebCellData> ScheuleList;
    RecyclerView recycler_Schedule;
    /**
     * Parallel lists: group_id.get(i) is the session id for the spinner label group_name.get(i),
     * and index 0 is the "all" entry with id "-1". They must stay the same length and order,
     * because the selection listener looks up group_id by spinner position.
     */
    ArrayList<String>  group_id= new ArrayList<>(),group_name= new ArrayList<>();
    public static Dialog dialog_alret;
    Button btncount;

    boolean IsData = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.knanaaeb, container, false);
        overrideFonts(getActivity(), view);

        return view;
    }

    /**
     * Walks the view tree depth first and gives every TextView leaf (Buttons included, since they
     * extend TextView) the asset font font/arabic.ttf. A new Typeface is created for each one. Any
     * exception, such as a missing asset, is swallowed, so views keep their default font.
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

        final Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
        // These lookups search the activity's view hierarchy, which by onActivityCreated already
        // contains the layout inflated in onCreateView.
        recycler_Schedule = (RecyclerView) getActivity().findViewById(R.id.recycler_naaeb);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler_Schedule.setLayoutManager(layoutManager);
        ComplSpinner = (SearchableSpinner) getActivity().findViewById(R.id.spinner_session);
        ComplSpinner .setTitle("اختر الفصل التشريعي");
        btncount = (Button) getActivity().findViewById(R.id.count);

        ConnectionDetector cd = new ConnectionDetector(getActivity());
        Boolean isInternetPresent = cd.isConnectingToInternet();
        // When offline, only NoNetwork is started; neither request is queued, so the spinner and
        // list stay empty.
        if (isInternetPresent == false) {
            Intent intent = new Intent(getActivity(), NoNetwork.class);
            startActivity(intent);
        } else {

            // Clearing first keeps a repeated call from stacking duplicate entries. The "all"
            // entry must go in before Load_ComplainType's response appends the server's sessions
            // after it.
            group_id.clear();
            group_name.clear();
            group_id.add("-1");
            group_name.add("--- الكل ---");
            // Both calls only queue requests and return at once. Their listeners run later on the
            // main thread, in whatever order the responses arrive.
            Load_ComplainType();
            Load_Schedule_data("-1");
            // Stores "noSchedule" in shared preferences as "1" or "0", depending on IsData's value
            // at this point.
            if (IsData == false) {
                Login.setSharedPreferences(getActivity(), "noSchedule", Integer.toString(1));

                final Dialog dialog = new Dialog(getActivity());

                LayoutInflater inflater = LayoutInflater.from(getActivity());
                final View view1 = inflater.inflate(R.layout.alertnodata, null);
                Button ok = (Button) view1.findViewById(R.id.ok);
                TextView tt = (TextView) view1.findViewById(R.id.tt);
                tt.setText("عغوا .. لا توجد بيانات في الوقت الحالي ");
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
                window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

                dialog.setContentView(view1);


            } else {
                Login.setSharedPreferences(getActivity(), "noSchedule", Integer.toString(0));
            }

        }
    }

    /**
     * Fetches the session list as a JSON array of objects with SessionID and SessionName. It
     * appends them to group_id and group_name, then binds the spinner and its selection listener.
     */
    private void Load_ComplainType() {
        Login.SharedPreferencesContain(getActivity(), "tokenid");
        String URL = "http://records-host.example/web/knaTestService/KNATestService.ashx?strMethodName=GetFileNetBindSessionName";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,

                new Response.Listener<String>() {
                    JSONArray obj;

                    @Override
                    public void onResponse(String response) {
                        String status = "";
                        try {


                            // On a parse failure obj is set to an empty array, so the loop below
                            // finds no rows.
                            obj = new JSONArray(response);


                        } catch (JSONException e) {
                            obj = new JSONArray();
                        }
                        Log.e("status", status);

                        try {

                            {
                                // Each element needs string keys SessionID and SessionName. A
                                // missing key throws a JSONException, which is caught below and
                                // ends the loop; entries appended before it are kept.
                                for (int j = 0; j < obj.length(); j++) {
                                    JSONObject Dayjosn = obj.getJSONObject(j);
                                    group_id.add(Dayjosn.getString("SessionID"));
                                    group_name.add(Dayjosn.getString("SessionName"));

                                }
                                // An empty array also covers a reply that failed to parse, since
                                // obj is reset to an empty array in that case.
                                if (obj.length() == 0) {
                                    final Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");

                                    final Dialog dialog = new Dialog(getActivity());

                                    LayoutInflater inflater = LayoutInflater.from(getActivity());
                                    final View view1 = inflater.inflate(R.layout.alertnodata, null);
                                    Button ok = (Button) view1.findViewById(R.id.ok);
                                    TextView tt = (TextView) view1.findViewById(R.id.tt);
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
                                    window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

                                    dialog.setContentView(view1);

                                }}
                        } catch (JSONException e) {
                        }
                        // This runs after any JSONException too, so the spinner is bound and
                        // offers at least the "all" entry seeded in onActivityCreated.
                        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(),
                                android.R.layout.simple_spinner_item, group_name);
                        adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                        ComplSpinner.setAdapter(adapter1);
                        ComplSpinner.setSelection(0);

                        // arg2 is the spinner position. For example, position 0 passes "-1" to
                        // Load_Schedule_data, and position 1 passes the first server SessionID.
                        ComplSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                                Load_Schedule_data(group_id.get(arg2));
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                    }

                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Shows two toasts: Volley's error description, then the plain word
                        // "error".
                        Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_LONG).show();
                        Toast.makeText(getActivity(), "error", Toast.LENGTH_LONG).show();

                    }

                }

        ) {


            // Volley reads getParams only for requests that carry a body, so for this GET the
            // empty map has no effect.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();


                return params;

            }
        };

        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
        // Uses a 10000 ms initial timeout with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));

    }



    /**
     * Replaces the spinner adapter with the given names. The selection listener set in
     * Load_ComplainType and the group_id list are left as they are.
     */
    private void set_spinner(ArrayList<String> group_name,ArrayList<String> group_id) {

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, group_name);
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        ComplSpinner.setAdapter(adapter);
    }



    /**
     * Requests a JSON array for weekday index 1, passing the stored "tokenid" preference. The
     * success listener walks the returned elements. Any Volley error shows an alert with a single
     * OK button.
     */
    private void Load_talaat() {


        RequestQueue requestQueue = getRequestQueue();
        String passT = Login.SharedPreferencesContain(getActivity(), "tokenid");

        // For a stored token t, the query string ends in tokenId=t&weekDayIndex=1. The token is
        // concatenated as is.
        final String URL = "https://schedule-host.example/MainWCFService/WcfMobileApplication.WcfMobileApplication.svc/json/GetTeacherSchedulerInformationByDay?format=1&tokenId=" + passT + "&weekDayIndex=" + (1);

        JsonArrayRequest request = new JsonArrayRequest(URL, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(final JSONArray s) {


                try {
                    for (int i = 0; i < s.length(); i++) {
                        JSONObject location_item = s.getJSONObject(i);

                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // An AlertDialog button closes its dialog after the listener returns, so the empty
                // onClick is enough for OK to close it.
                android.app.AlertDialog alertDialoggeneral = new android.app.AlertDialog.Builder(getContext()).create();
                alertDialoggeneral.setTitle("رسالة خطأ");
                alertDialoggeneral.setMessage("حدث خطأ غير متوقع");
                alertDialoggeneral.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        return;
                    }
                });
                alertDialoggeneral.show();
            }
        });

        requestQueue.add(request);


    }

    /**
     * Loads the rows for one session id behind a progress dialog. The reply must be a top-level
     * JSON array, and each element becomes one NaaebCellData. An empty or unparsable reply shows
     * the no-data dialog. setdata then binds the rows, and it or the error listener dismisses the
     * progress dialog.
     */
    private void Load_Schedule_data(String  indexday) {
        final ProgressDialog pdia = ProgressDialog.show(getActivity(), null, null, true);
        // ProgressDialog.show has already displayed the dialog. Its content is then replaced with
        // R.layout.dialog on a transparent background.
        pdia.setContentView(R.layout.dialog);
        pdia.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pdia.show();


        Login.SharedPreferencesContain(getActivity(), "tokenid");
        // For indexday "-1" (the "all" entry), the URL ends in SessionID=-1.
        String URL ="http://records-host.example/web/knaTestService/KNATestService.ashx?strMethodName=GetFileNetMembersName&SessionID="+indexday;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,

                new Response.Listener<String>() {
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

                            // A fresh list is built for each response, so the adapter bound
                            // earlier keeps its old list until setdata replaces the adapter.
                            ScheuleList = new ArrayList<NaaebCellData>();
                            for (int j = 0; j < obj.length(); j++) {
                                JSONObject Dayjosn = obj.getJSONObject(j);
                                NaaebCellData location_class = new NaaebCellData(Dayjosn);
                                ScheuleList.add(location_class);
                            }
                            // This branch also runs when parsing failed, because obj was reset to
                            // an empty array. The dialog's OK button dismisses it, and the
                            // progress dialog is closed afterwards in setdata.
                            if (obj.length() == 0) {
                                final Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");

                                final Dialog dialog = new Dialog(getActivity());

                                LayoutInflater inflater = LayoutInflater.from(getActivity());
                                final View view1 = inflater.inflate(R.layout.alertnodata, null);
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
                                window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

                                dialog.setContentView(view1);
                                dialog.show();
                            }
                        } catch (JSONException e) {
                            // setdata still runs after this and dismisses the progress dialog
                            // again; calling dismiss on a dismissed Dialog does nothing.
                            pdia.dismiss();
                        }
                        setdata();
                    }

                    // Binds ScheuleList through a new adapter, closes the progress dialog and
                    // shows the row count. Any exception still closes the progress dialog.
                    public void setdata() {
                        try {
                            Schedule_adapter location_adapter = new Schedule_adapter(getActivity(), ScheuleList);
                            Log.e("eroor1", "tag");
                            recycler_Schedule.setAdapter(location_adapter);
                            pdia.dismiss();
                            // The count is written as plain digits; for example, 12 rows sets the
                            // text to "12".
                            btncount.setText(""+ScheuleList.size());

                        } catch (Exception e) {
                            pdia.dismiss();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // After a network error the progress dialog closes, and the list and
                        // adapter stay as they were.
                        pdia.dismiss();
                        Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_LONG).show();
                        Toast.makeText(getActivity(), "error", Toast.LENGTH_LONG).show();
                    }
                }
        ) {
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
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));
    }


    /**
     * Uses the same URL but expects a JSON object whose "Groups" array holds objects that each
     * carry a "Lectures" array. The lectures are flattened into one list. For example, Groups
     * [{Lectures:[a,b]},{Lectures:[c]}] gives three rows, a, b and c. There is no progress dialog
     * and no count update.
     */
    private void Load_Schedule_data2(String index) {

        Login.SharedPreferencesContain(getActivity(), "tokenid");
        String URL = "http://records-host.example/web/knaTestService/KNATestService.ashx?strMethodName=GetFileNetMembersName&SessionID="+index;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,

                new Response.Listener<String>() {
                    JSONArray obj;

                    @Override
                    public void onResponse(String response) {
                        String status = "";
                        try {
                            // On a parse failure nothing is assigned here, so obj keeps whatever
                            // value it held before.
                            JSONObject jsonRootObject = new JSONObject(response);
                            JSONArray jArrayTalaat = jsonRootObject.getJSONArray("Groups");


                            obj = jArrayTalaat;

                        } catch (JSONException e) {
                        }
                        Log.e("status", status);

                        try {

                            ScheuleList = new ArrayList<NaaebCellData>();

                            for (int i = 0; i < obj.length(); i++) {
                                // Each group must carry a Lectures array. A missing one throws a
                                // JSONException that stops both loops, and rows already gathered
                                // are kept.
                                JSONArray ArryLisctur = obj.getJSONObject(i).getJSONArray("Lectures");
                                for (int j = 0; j < ArryLisctur.length(); j++) {
                                    JSONObject Dayjosn = ArryLisctur.getJSONObject(j);
                                    NaaebCellData location_class = new NaaebCellData(Dayjosn);
                                    ScheuleList.add(location_class);
                                }

                            }

                        } catch (JSONException e) {
                        }
                        // Runs whether or not the JSON was complete, binding whatever rows were
                        // collected.
                        setdata();
                    }

                    public void setdata() {
                        try {
                            Schedule_adapter location_adapter = new Schedule_adapter(getActivity(), ScheuleList);
                            Log.e("eroor1", "tag");
                            recycler_Schedule.setAdapter(location_adapter);

                        } catch (Exception e) {
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_LONG).show();
                        Toast.makeText(getActivity(), "error", Toast.LENGTH_LONG).show();
                    }
                }
        ) {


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
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));
    }

    /**
     * Shows one row per NaaebCellData with name and notes text on alternating backgrounds. It
     * reads the list it was given directly, so its size and contents follow that list.
     */
    private class Schedule_adapter extends RecyclerView.Adapter<Schedule_adapter.ViewHolder> {
        ArrayList<String> NaaebName, Note;
        Context context;
        View view1;
        ViewHolder viewHolder1;
        ArrayList<NaaebCellData> product_cate_list;

        public Schedule_adapter(Context context1, ArrayList<NaaebCellData> product_cate_lis) {
            product_cate_list = product_cate_lis;
            context = context1;


        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // A new row layout is inflated for each holder. view1 and viewHolder1 only hold the
            // most recently created ones.
            view1 = LayoutInflater.from(context).inflate(R.layout.itemnaaebcell, parent, false);

            viewHolder1 = new ViewHolder(view1);

            return viewHolder1;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // A new Typeface is created from the asset on every bind.
            Typeface type = Typeface.createFromAsset(context.getAssets(), "font/arabic.ttf");
            holder.NaaebName.setTypeface(type);
            holder.Notes.setTypeface(type);

            // Odd positions are grey (#cccccc) and even ones white; for example, positions 0, 1
            // and 2 are white, grey, white. Both branches set a color, so a recycled row never
            // keeps the other row's shade.
            if(position%2>0)  holder.itemView.setBackgroundColor(Color.parseColor("#cccccc"));
            else holder.itemView.setBackgroundColor(Color.WHITE);

            // Both texts come from the element at this position, via getName and getNotes.
            holder.NaaebName.setText(product_cate_list.get(position).getName());
            holder.Notes.setText(product_cate_list.get(position).getNotes());

        }

        @Override
        public int getItemCount() {
            return product_cate_list.size();
        }

        /**
         * Only NaaebName and Notes are looked up in the row layout; the other view fields stay
         * null.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            FloatingActionButton fab;

            public TextView NaaebName,Notes, building, rooms;
            public ImageView category_image;

            public ViewHolder(View v) {
                super(v);

                NaaebName = (TextView) v.findViewById(R.id.naaebname);
                 Notes = (TextView) v.findViewById(R.id.naaebnotes);
           }
        }


    }


    /**
     * Shows a progress dialog, then in the background reads the "spinner" preference as an index
     * into group_id and calls Load_Schedule_data with that id. After it finishes, the size of name
     * decides the "nostd" preference and whether a no-data dialog is built.
     */
    private class AsyncTaskRunner extends AsyncTask<String, Void, Void> {
        ArrayList<String> device_id = new ArrayList<String>(), email = new ArrayList<String>(), name = new ArrayList<String>(), civil_id = new ArrayList<String>();

        private ProgressDialog pdia;

        @Override
        protected void onPreExecute() {
            pdia = ProgressDialog.show(getActivity(), null, null, true);
            pdia.setContentView(R.layout.dialog);
            pdia.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            pdia.show();
        }

        @Override
        protected Void doInBackground(String... params) {

            String sp = Login.SharedPreferencesContain(getActivity(), "spinner");
            // The stored "spinner" value must parse as an int within group_id's range; for
            // example, "0" selects the "all" id "-1". A non-numeric value makes Integer.parseInt
            // throw NumberFormatException.
            Load_Schedule_data(group_id.get(Integer.parseInt(sp)));
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // getActivity() is null once the fragment is detached, so returning here avoids
            // building dialogs and preferences without a context.
            if (getActivity() == null) {
                return;
            }
            pdia.dismiss();

            super.onPostExecute(result);

            if (name.size() == 0) {



                    Login.setSharedPreferences(getActivity(), "nostd", Integer.toString(1));

                    final Dialog dialog = new Dialog(getActivity());
                    LayoutInflater inflater = LayoutInflater.from(getActivity());
                    final View view1 = inflater.inflate(R.layout.alertnodata, null);
                    Button ok = (Button) view1.findViewById(R.id.ok);
                    TextView tt = (TextView) view1.findViewById(R.id.tt);
                    Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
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
                    window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

                    dialog.setContentView(view1);


                    String pos = Login.SharedPreferencesContain(getActivity(), "pos");
                    // contains matches any value with the digit 2 in it, so "2", "12" and "20" all
                    // show the dialog.
                    if (pos.contains("2")) {


                        dialog.show();

                    }

            } else {
                Login.setSharedPreferences(getActivity(), "nostd", Integer.toString(0));
            }

        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }
    }

    /**
     * Created lazily and shared by every loader in this fragment. onDestroy sets it back to null.
     */
    private RequestQueue mRequestQueue;

    /**
     * Built from the application context, so the queue holds no reference to the activity.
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
        // The predicate accepts every request, so all pending ones are cancelled and Volley
        // delivers none of their responses to listeners afterwards. stop halts the dispatchers,
        // and nulling the field lets a later getRequestQueue build a new queue.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(request -> true);
            mRequestQueue.stop();
            mRequestQueue = null;
        }
    }
}
