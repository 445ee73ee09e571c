/*
 * Shows the signed-in user's complaints as a list inside a fragment. When the activity is ready,
 * the fragment checks connectivity. It then either opens the no-network screen or queues a Volley
 * GET for the user name stored in shared preferences, with a blocking progress dialog until a
 * callback closes it. The response callback turns the JSON array into ComplData rows, hands them
 * to the inner adapter, and shows a no-data popup when the array is empty. The request queue, the
 * static progress dialog and the loaded list are shared between the lifecycle methods and the
 * asynchronous callbacks.
 */
package kna.smart.application.Complaint;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.ImageView;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kna.smart.application.ConnectionDetector;
import kna.smart.application.DataModel.ComplData;
import kna.smart.application.Login;
import kna.smart.application.NoNetwork;
import kna.smart.application.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComplaintResult extends android.support.v4.app.Fragment {
    RecyclerView recycler_Schedule;
    /**
     * Set from the last response that parsed as a JSON array: true when that array held at least
     * one element, false when it was empty.
     */
    boolean IsData = false;
    /**
     * Created lazily by whichever loader runs first and then reused by both of them.
     */
    com.android.volley.RequestQueue requestQueue;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping halts the queue's dispatchers, and nulling the field makes a later load build a
        // new queue instead of adding to a stopped one.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }
    /**
     * Static, so one progress dialog is shared by every instance; each onActivityCreated replaces
     * it, and callbacks dismiss whichever dialog is current when they run.
     */
    public static Dialog dialog_alret;
    /**
     * Null until the first response parses; after that it holds the rows the adapter binds.
     */
    ArrayList<ComplData> AttendList;
    String pass;

    public ComplaintResult() {
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View view=inflater.inflate(R.layout.compresulttable, container,false);
        overrideFonts(getActivity(), view);
        return   view;
    }

    /**
     * Walks the view tree depth first and sets the asset font on each TextView, which includes
     * subclasses such as Button. Any exception, for instance a missing font asset, is swallowed,
     * and the views not yet reached keep their default font.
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
        // The list is found through the activity's view hierarchy rather than through the
        // fragment's own inflated view.
        recycler_Schedule = (RecyclerView) getActivity().findViewById(R.id.comp_list);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler_Schedule.setLayoutManager(layoutManager);
        dialog_alret = new Dialog(getActivity());
        dialog_alret.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so only the request callbacks can close it; a server that never answers
        // keeps it up until the timeout and the retry run out.
        dialog_alret.setCancelable(false);
        dialog_alret.setContentView(R.layout.dialog);
        dialog_alret.getWindow().setBackgroundDrawable(new ColorDrawable((android.graphics.Color.TRANSPARENT)));
        ConnectionDetector cd = new ConnectionDetector(getActivity());
        Boolean isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent == false) {
            Intent intent = new Intent(getActivity(), NoNetwork.class);
            startActivity(intent);
        } else {

            // The load is asynchronous, so the check below sees only what an earlier response on
            // this same instance left behind. On a fresh instance AttendList is still null and the
            // block is skipped. When the view is rebuilt on an instance whose earlier response was
            // empty, the popup shows again.
            Load_Comp_data();
            if (AttendList != null && !IsData) {
                final Dialog dialog = new Dialog(getActivity());
                LayoutInflater factory = LayoutInflater.from(getActivity());
                final View view1 = factory.inflate(R.layout.alertnodata, null);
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
                window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.setContentView(view1);
                // Unlike the popup in the response callback, this one appears only when the stored
                // "pos" preference contains the character 6.
                if (Login.SharedPreferencesContain(getActivity(), "pos").contains("6")) {
                    dialog.show();
                }
            }
        }
    }

    /**
     * Opens the progress dialog and sends a GET carrying the stored user name and password as path
     * segments. Installing a fresh CookieManager as the process-wide default keeps cookies from
     * the response in memory for later HttpURLConnection requests, replacing any handler set
     * before. Either callback closes the progress dialog; the parsed object stays inside the
     * listener.
     */
    private void IsAuthenticated() {
        dialog_alret.show();
        CookieManager cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);
        String passT = Login.SharedPreferencesContain(getActivity(), "Tpassword");
        String UserName = Login.SharedPreferencesContain(getActivity(), "TuserName");

        final String URL = "https://portal.example/attendwcfservice/employeeattendance.svc/AuthenticateUser/" + UserName + "/" + passT + "/23167";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    JSONObject obj = null;
                    @Override
                    public void onResponse(String response) {
                        String status = "";

                        try {

                            obj = new JSONObject(response);
                        } catch (JSONException e) {
                            dialog_alret.dismiss();
                        }
                        Log.e("status", status);
                        try {
                            dialog_alret.dismiss();
                        } catch (Exception e) {
                            dialog_alret.dismiss();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog_alret.dismiss();
                        // Volley can deliver the error after the fragment is detached, when
                        // getActivity returns null and a Toast would have no context.
                        if (getActivity() == null) {
                            return;
                        }
                        Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_LONG).show();
                        Toast.makeText(getActivity(), "error", Toast.LENGTH_LONG).show();
                    }
                }
        ) {

            // Volley reads getParams only for methods that send a body, so with GET this empty map
            // adds nothing to the request.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> map = new HashMap<String, String>();
                return map;
            }
        };
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(stringRequest);
        // The policy allows one retry. With the default backoff multiplier of 1 the timeout
        // doubles, so the first attempt waits 500000 ms and the retry 1000000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
    /**
     * Socket timeout for both requests in milliseconds; 500000 ms is about 8.3 minutes.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 500000;

    /**
     * Requests every complaint for the stored user name and fills the list from the response. The
     * user name is appended to the query string exactly as stored.
     */
    private void Load_Comp_data() {
        dialog_alret.show();

        Login.SharedPreferencesContain(getActivity(), "Tpassword");
        String UserName = Login.SharedPreferencesContain(getActivity(), "TuserName");
        final String URL = "https://portal.example/bpm/handlers/ComplaintHandler.ashx?strmethodname=GetAllComplaint&userName=" + UserName;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    JSONArray obj;

                    @Override
                    public void onResponse(String response) {
                        String status = "";

                        try {

                            obj = new JSONArray(response);
                        } catch (JSONException e) {
                            dialog_alret.dismiss();
                            // Nothing to show when the response is not a JSON array
                            return;
                        }
                        Log.e("status", status);
                        try {
                            // A new list is built for each response, so a second response replaces
                            // the rows rather than appending to them.
                            AttendList = new ArrayList<ComplData>();
                            for (int j = 0; j < obj.length(); j++) {
                                // If an element is not a JSON object, getJSONObject throws and the
                                // catch below closes the dialog. IsData then keeps its previous
                                // value, and setdata still binds the rows parsed so far. For
                                // example, an array of three whose third element is a string shows
                                // two rows.
                                JSONObject Dayjosn = obj.getJSONObject(j);
                                ComplData location_class = new ComplData(Dayjosn);
                                AttendList.add(location_class);
                            }
                            dialog_alret.dismiss();
                            // Example: a body of [] sets IsData to false and opens the popup
                            // below, while an array with one object sets it to true.
                            IsData = obj.length() > 0;
                            // This popup ignores the "pos" preference. The null check covers a
                            // response that arrives after the fragment has been detached.
                            if (obj.length() == 0 && getActivity() != null) {
                                Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                                final Dialog dialog = new Dialog(getActivity());
                                LayoutInflater factory = LayoutInflater.from(getActivity());
                                final View view1 = factory.inflate(R.layout.alertnodata, null);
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
                                window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
                                dialog.setContentView(view1);
                                dialog.show();

                            }
                        } catch (JSONException e) {
                            dialog_alret.dismiss();
                        }
                        // Reached after the normal path and after a JSON failure inside the loop,
                        // but not after a top-level parse failure, which returns early; by this
                        // point AttendList is never null.
                        setdata();
                    }
                    // Builds a new adapter over the current list on each response. Any exception
                    // is swallowed after the progress dialog is closed, leaving the previous
                    // adapter in place.
                    public void setdata() {
                        try {
                            CompResult_adapter location_adapter = new CompResult_adapter(getActivity(), AttendList);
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
                        dialog_alret.dismiss();
                        if (getActivity() == null) {
                            return;
                        }
                        Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_LONG).show();
                        Toast.makeText(getActivity(), "error", Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                return map;
            }
        };
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(stringRequest);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Binds ComplData rows to compresult_item views. It keeps a reference to the list it was
     * given, so its item count follows that list's size.
     */
    private class CompResult_adapter extends RecyclerView.Adapter<CompResult_adapter.ViewHolder> {
        Context context;
        ArrayList<String> StartTimes;
        ArrayList<String> ShortNames;
        ArrayList<String> Rooms;
        /**
         * The same list object as AttendList at construction time; a later response assigns a new
         * list, and setdata builds a new adapter for it.
         */
        ArrayList<ComplData> product_cate_list;
        View view1;
        ViewHolder viewHolder1;

        public CompResult_adapter(Context context1, ArrayList<ComplData> product_cate_lis) {

            this.context = context1;
            this.product_cate_list = product_cate_lis;
        }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // view1 and viewHolder1 are overwritten on every call; only the returned holder is
            // used by the RecyclerView.
            view1 = LayoutInflater.from(context).inflate(R.layout.compresult_item, parent, false);
            viewHolder1 = new ViewHolder(view1);
            return viewHolder1;
        }
        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // A Typeface is created from assets again on every bind.
            Typeface type = Typeface.createFromAsset(context.getAssets(), "font/arabic.ttf");
            holder.comp_type.setTypeface(type);
            holder.com_date.setTypeface(type);
            holder.comp_details.setTypeface(type);
            holder.comp_status.setTypeface(type);

            holder.comp_type.setText(product_cate_list.get(position).getDComplaintTypeName());
            holder.com_date.setText(product_cate_list.get(position).getAddDateTime());
            holder.comp_details.setText(product_cate_list.get(position).getComplaintDetails());
            holder.comp_status.setText(product_cate_list.get(position).getBPStatusTypeName());

            // The status ID string picks the image: "2" pending, "3" or "4" reject, "5" accept.
            // Any other ID leaves the image background as it was.
            if(product_cate_list.get(position).getBPStatusTypeID().equalsIgnoreCase("2"))
            {
                holder.imgstatus.setBackgroundResource(R.drawable.comppeding);
            }
            else if(product_cate_list.get(position).getBPStatusTypeID().equalsIgnoreCase("3")||product_cate_list.get(position).getBPStatusTypeID().equalsIgnoreCase("4"))
            {
                holder.imgstatus.setBackgroundResource(R.drawable.compreject);
            }
            else if(product_cate_list.get(position).getBPStatusTypeID().equalsIgnoreCase("5"))
            {
                holder.imgstatus.setBackgroundResource(R.drawable.compaccept);
            }


        }
        @Override
        public int getItemCount() {
            return product_cate_list.size();
        }

        /**
         * Caches the views of one row, so binding needs no lookups.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView comp_type;
            public TextView com_date;
            public TextView comp_details;
            public  TextView comp_status;
            public ImageView imgstatus;
            FloatingActionButton fab;

            /**
             * Each shown field is looked up once here, when the row view is created.
             */
            public ViewHolder(View v) {
                super(v);
                comp_type = (TextView) v.findViewById(R.id.comp_type);
                com_date = (TextView) v.findViewById(R.id.com_date);
                comp_details = (TextView) v.findViewById(R.id.comp_details);
                imgstatus=(ImageView) v.findViewById(R.id.imgstatus);
                comp_status=(TextView) v.findViewById(R.id.comp_status);
            }
        }
    }
}
