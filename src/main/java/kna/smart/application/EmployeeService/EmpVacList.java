/*
 * Shows an employee's leave records for a chosen year in a scrolling list. When the fragment's
 * activity is created it wires a back button, a shared loading dialog and a year field; with no
 * network it opens NoNetwork instead, otherwise it fills the field with the current year and calls
 * IsAuthenticated. IsAuthenticated sends the stored user name and password to an authentication
 * endpoint, shows the returned employee name and then calls Load_Vac_data. Load_Vac_data fetches
 * that year's leaves as a JSON array, turns each element into a VacData and binds the list through
 * EmpVac_adapter. Picking another year reruns the same chain through updateLabel, and both
 * requests go through one lazily built Volley queue that onDestroy stops.
 */
package kna.smart.application.EmployeeService;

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
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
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

import kna.smart.application.ConnectionDetector;
import kna.smart.application.DataModel.VacData;
import kna.smart.application.DataModel.YearPickrerDialog;
import kna.smart.application.Login;
import kna.smart.application.NoNetwork;
import kna.smart.application.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmpVacList extends Fragment {
    RecyclerView recycler_Schedule;
    /**
     * Loading dialog shown at the start of each request and dismissed on every response path;
     * being static, one instance is shared by all instances of this fragment and is replaced each
     * time onActivityCreated runs.
     */
    public static Dialog dialog_alret;
    /**
     * Rebuilt from scratch on every leaves response and then handed to a new adapter.
     */
    ArrayList<VacData> AttendList;
    boolean IsData = false;
    Calendar myCalendar;
    EditText edittext;
    TextView empname,empnametitle,fin_name;
    private int mYear, mMonth, mDay;
    /**
     * Last chosen year and month; 0 means nothing chosen yet, so the picker opens on its own
     * default. The month is 1-based, as set in onActivityCreated, so March is stored as 3.
     */
    private int tYear = 0;
    private int tMonth = 0;
    String pass;
    DatePickerDialog.OnDateSetListener date;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.vacemptable , container, false);
        overrideFonts(getActivity(),view);
        return view;
    }
    /**
     * Walks the view tree depth-first, recursing into each ViewGroup and giving each leaf TextView
     * (which includes subclasses such as Button and EditText) the Arabic font. Any exception, such
     * as a missing asset, is swallowed so the layout still shows in the default font. The Typeface
     * is loaded anew for each TextView.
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
        Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
        // Views are found through the activity rather than the fragment's view; this works because
        // the fragment's view is already attached when onActivityCreated runs.
        recycler_Schedule=(RecyclerView)getActivity().findViewById(R.id.vac_list);
        RecyclerView.LayoutManager layoutManager =
                new LinearLayoutManager(getActivity());
        recycler_Schedule.setLayoutManager(layoutManager);
        empname=(TextView)getActivity().findViewById(R.id.empname);
        empnametitle=(TextView)getActivity().findViewById(R.id.empnametitle);
         empname.setTypeface(type);
        empnametitle.setTypeface(type);
        TextView BackIcon=(TextView)getActivity().findViewById(R.id.back);
        BackIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Pops only when the back stack has an entry; otherwise the click does nothing.
                if(getFragmentManager().getBackStackEntryCount()>0) {
                    getFragmentManager().popBackStack();
                }
            }});
        // Not cancelable, so the user cannot dismiss it with back while a request runs; the
        // transparent window background leaves only the layout's own content visible.
        dialog_alret = new Dialog(getActivity());
        dialog_alret.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_alret.setCancelable(false);
        dialog_alret.setContentView(R.layout.dialog);
        dialog_alret.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ConnectionDetector cd = new ConnectionDetector(getActivity());
        Boolean isInternetPresent = cd.isConnectingToInternet();
        // Without a connection, NoNetwork is opened and all the setup below is skipped, so the
        // year field gets no listener and no request is sent.
        if (isInternetPresent == false) {
            Intent intent=new Intent(getActivity(),NoNetwork.class);
            startActivity(intent);
        }else if(isInternetPresent == true) {

            myCalendar = Calendar.getInstance();
            edittext=(EditText)getActivity().findViewById(R.id.vacdate);
            date = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    updateLabel();
                }

            };

            edittext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new picker is made on each click and is preset with the last choice once
                    // one exists.
                    YearPickrerDialog pd = new YearPickrerDialog();

                    if (tYear > 0) {
                        pd.setTyear(tYear);
                        pd.setTmonth(tMonth);
                    }
                    pd.setListener(new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            tYear = year;
                            tMonth = monthOfYear;
                            myCalendar.set(Calendar.YEAR, year);
                            // The picker's month is stored 1-based in tMonth but Calendar.MONTH is
                            // 0-based, hence the minus one: a picker value of 5 becomes
                            // Calendar.MONTH 4, which Calendar treats as May.
                            myCalendar.set(Calendar.MONTH, monthOfYear - 1);
                            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            updateLabel();
                        }
                    });
                    // Shown through the activity's platform fragment manager, not this support
                    // fragment's getFragmentManager().
                    pd.show(getActivity().getFragmentManager(), "MonthYearPickerDialog");
                }
            });

            // Defaults used by the first request, before the user picks anything: the current year
            // and the 1-based current month.
            tYear = Calendar.getInstance().get(Calendar.YEAR);
            tMonth = Calendar.getInstance().get(Calendar.MONTH)+1;
            String myFormat = "yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
            // The field shows only the four-digit year, matching the year-only request in
            // Load_Vac_data.
            edittext.setText(sdf.format(Calendar.getInstance().getTime()));
            // Starts the authenticate-then-load chain; the request is asynchronous, so the IsData
            // check below runs before any reply arrives.
            IsAuthenticated();
            if(!(IsData)){
                // Builds a no-data dialog sized to fill the window, whose OK button dismisses it.
                final Dialog dialog = new Dialog(getActivity());
                View view=LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata,null);
                Button ok=(Button)view.findViewById(R.id.ok);
                TextView tt=(TextView)view.findViewById(R.id.tt);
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
                window.setLayout(ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.MATCH_PARENT);
                dialog.setContentView(view);
            }
        }
    }

    /**
     * Reformats the field to the chosen year and restarts the whole chain, so every picker choice
     * costs an authentication request plus a leaves request.
     */
    private void updateLabel() {
        String myFormat = "yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        edittext.setText(sdf.format(myCalendar.getTime()));
        IsAuthenticated();
    }

    /**
     * Each call installs a new CookieManager as the process-wide default CookieHandler, dropping
     * cookies from earlier calls. Volley's HttpURLConnection-based stack consults that handler, so
     * a cookie set by the authentication reply can accompany the later GetLeaves request, which
     * carries no credentials of its own.
     */
    private void IsAuthenticated(){
        dialog_alret.show();
        CookieManager cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);
        String passTT = Login.SharedPreferencesContain(getActivity(), "Tpassword");
        String UserName=Login.SharedPreferencesContain(getActivity(), "TuserName");
        // Uri.encode keeps reserved characters such as & or = in the password or user name from
        // breaking the query string.
        String passT = Uri.encode(passTT);
        String URL = "https://attendance.example/attendwcfservice/employeeattendance.svc/AuthenticateUserQ?UserName="+ Uri.encode(UserName)+"&password="
                + passT + "&ServicePin=YOUR_SERVICE_PIN";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    // Stays null when the reply is not a JSON object, which blocks the leaves load
                    // below.
                    JSONObject obj;
                    @Override
                    public void onResponse(final String response) {
                        String status = "";
                        try {
                            obj = new JSONObject(response);
                            // obj is assigned before getString, so a reply that parses but lacks
                            // EmpName still leaves obj non-null: the JSONException dismisses the
                            // dialog, yet the leaves load below still runs.
                            empname.setText(obj.getString("EmpName"));
                        } catch (JSONException e1) {
                            dialog_alret.dismiss();
                        }
                        Log.e("status", status);
                        try {

                            dialog_alret.dismiss();
                            if (obj != null) {
                                // Both values go over as strings; only the year ends up in the
                                // request path.
                                Load_Vac_data(Integer.toString(tYear),Integer.toString(tMonth));
                            }

                        } catch (Exception e1) {
                            dialog_alret.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dialog_alret.dismiss();
                // The fragment may have been detached while the request was in flight, leaving no
                // context for a Toast.
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_LONG).show();

                Toast.makeText(getActivity(), "error", Toast.LENGTH_LONG).show();
            }
        })

        {

            // Volley uses getParams only to build POST or PUT bodies, so this empty map has no
            // effect on these GET requests.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                return params;
            }

        };


        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);

        // Each attempt waits up to MY_SOCKET_TIMEOUT_MS, with Volley's default retry count and
        // backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

    }
    /**
     * Shows the loading dialog, requests the year's leaves, converts the array into AttendList and
     * hands it to the recycler; an empty array also brings up the no-data dialog.
     */
    private void Load_Vac_data(String year,final String month) {
        dialog_alret.show();
        Login.SharedPreferencesContain(getActivity(), "tokenid");
        String URL = "https://attendance.example/attendwcfservice/employeeattendance.svc/GetLeaves/" +year;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    JSONArray obj;

                    @Override
                    public void onResponse(final String response) {
                        String status = "";
                        try {

                            // A reply that is not a JSON array dismisses the loading dialog and
                            // returns early, leaving whatever adapter was already bound.
                            obj = new JSONArray(response);
                        } catch (JSONException e1) {
                            dialog_alret.dismiss();
                            return;
                        }
                        Log.e("status", status);
                        try {

                            AttendList = new ArrayList<>();
                            for (int j = 0; j < obj.length(); j++) {
                                JSONObject Dayjosn = obj.getJSONObject(j);
                                // VacData builds itself from each JSON object; an element that is
                                // not an object throws, jumps to the catch below and leaves the
                                // list holding only the earlier elements.
                                VacData location_class = new VacData(Dayjosn);
                                AttendList.add(location_class);
                            }
                            dialog_alret.dismiss();
                            // An empty array means no leaves for that year. The getActivity check
                            // matters because the fragment may be detached by the time the reply
                            // arrives.
                            if (obj.length() == 0 && getActivity() != null) {
                                Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                                final Dialog dialog = new Dialog(getActivity());
                                View view=LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata,null);
                                Button ok=(Button)view.findViewById(R.id.ok);
                                TextView tt=(TextView)view.findViewById(R.id.tt);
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
                                window.setLayout(ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.MATCH_PARENT);

                                dialog.setContentView(view);
                                dialog.show();
                            }

                        } catch (JSONException e1) {
                            dialog_alret.dismiss();
                        }

                        // Runs even after a mid-loop JSONException, so the list shows whatever was
                        // parsed up to the failing element.
                        setdata();

                    }

                    public void setdata() {
                        try {
                            // A new adapter replaces the old one on each load; if the fragment is
                            // detached, getActivity is null and the catch only dismisses the
                            // loading dialog.
                            EmpVac_adapter location_adapter = new EmpVac_adapter(getActivity(), AttendList);
                            Log.e("eroor1", "tag");
                            recycler_Schedule.setAdapter(location_adapter);

                        } catch (Exception e) {
                            dialog_alret.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dialog_alret.dismiss();
                if (getActivity() == null) {
                    return;
                }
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

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

    }

    /**
     * 500000 ms, that is 500 seconds per attempt.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 500000;

    private RequestQueue mRequestQueue;

    /**
     * Created on first use from the application context, so the queue holds no reference to the
     * activity.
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
        // Stopping halts the queue's dispatchers; setting the field to null makes getRequestQueue
        // build a fresh queue if a request is made later.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
            mRequestQueue = null;
        }
    }

    /**
     * Binds each VacData to one row of vac_item_list.
     */
    private class EmpVac_adapter extends RecyclerView
            .Adapter<kna.smart.application.EmployeeService.EmpVacList.EmpVac_adapter.ViewHolder>  {
        Context context;
        ArrayList<VacData> product_cate_list;
        View view1;
        ViewHolder viewHolder1;
        ArrayList<String> Rooms, ShortNames, StartTimes;

        public EmpVac_adapter(Context context1, ArrayList<VacData> product_cate_lis) {
            context = context1;
            // Keeps the list reference it is given, so AttendList and this adapter share one list
            // until the next load builds another.
            this.product_cate_list = product_cate_lis;

        }
        @Override
        public kna.smart.application.EmployeeService.EmpVacList.EmpVac_adapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            // view1 and viewHolder1 hold only the most recently created row.
            view1 = LayoutInflater.from(context).inflate(R.layout.vac_item_list,viewGroup,false);
            viewHolder1 = new ViewHolder(view1);
            return viewHolder1;
        }

        @Override
        public void onBindViewHolder(kna.smart.application.EmployeeService.EmpVacList.EmpVac_adapter.ViewHolder viewHolder, int i) {
            // The font is loaded from assets again on every bind.
            Typeface type = Typeface.createFromAsset(context.getAssets(), "font/arabic.ttf");
            viewHolder.vac_type.setTypeface(type);
            viewHolder.vac_from.setTypeface(type);
            viewHolder.vac_to.setTypeface(type);
            viewHolder.vac_duration.setTypeface(type);
            // Columns in order: leave name, start date, end date, period.
            viewHolder.vac_type.setText(product_cate_list.get(i).getLeaveName());
            viewHolder.vac_from.setText(product_cate_list.get(i).getPStartDate());
            viewHolder.vac_to.setText(product_cate_list.get(i).getEndDate());
            viewHolder.vac_duration.setText(product_cate_list.get(i).getPeriod());
        }

        @Override
        public int getItemCount() {
            // The row count comes straight from the list handed to the constructor.
            return product_cate_list.size();
        }

        /**
         * Caches the row's four text views so binding avoids repeated findViewById calls.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView vac_type,vac_from,vac_to,vac_duration;
            FloatingActionButton fab;
            public ViewHolder(View v) {
                super(v);
                vac_type = (TextView) v.findViewById(R.id.vac_type);
                vac_from = (TextView) v.findViewById(R.id.vac_from);
                vac_to = (TextView) v.findViewById(R.id.vac_to);
                vac_duration = (TextView) v.findViewById(R.id.vac_duration);
            }
        }
    }
}
