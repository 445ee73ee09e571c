/*
 * Shows a grid of sector publications fetched from a web service and opens the chosen item's PDF
 * in KNAPreviewPDF. onActivityCreated requests location permissions, locks portrait and checks
 * connectivity; offline it starts NoNetwork, online it builds the shared loading dialog and calls
 * Load_data. Load_data sends a Volley GET whose JSON array fills three parallel lists (CatName,
 * CatImage, PdfFiles); setdata then binds them to the grid through SectorAdapter. A grid tap uses
 * its position to pick the PDF from PdfFiles. The request queue is created lazily and stopped in
 * onDestroy, and two static helpers read and write strings in the "myPrefs" preferences.
 */
package kna.smart.application.KNA.FragmentPage;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.daimajia.slider.library.SliderLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kna.smart.application.ConnectionDetector;
import kna.smart.application.GPSTracker;
import kna.smart.application.KNA.KNAAdapter.SectorAdapter;
import kna.smart.application.New_THome;
import kna.smart.application.Newsdata;
import kna.smart.application.NoNetwork;
import kna.smart.application.R;

import org.json.JSONArray;
import org.json.JSONException;

import zh.wang.android.yweathergetter4a.YahooWeather;

public class KNASectorPublish extends Fragment {
    private static final String TAG = New_THome.class.getSimpleName();

    Button about_home;
    Button cal_home;
    Button dir_home;
    Button admstn_home;
    Button loc_home;
    Button whe;
    Button whether_home;

    private static final int MY_SOCKET_TIMEOUT_MS = 10000;
    private SliderLayout ads_slider;
    /**
     * Static, so every instance of this fragment shares one dialog; Load_data shows it, and each
     * response, parse-failure and error path dismisses it.
     */
    public static Dialog dialog_alret;
    ArrayList<Newsdata> news_data_list;
    Newsdata news_list;
    String type, unique_id;


    ArrayList title_list;
    ArrayList url_adlist,url_announcmntlist;
    ArrayList url_list,url_announc_list;
    private TabLayout tabLayout;

    private SliderLayout imageSlider;
    GridView GrdVw_Categories_Category;
    private YahooWeather mYahooWeather = YahooWeather.getInstance(5000, true);


    double i, h;
    TextView click;
    String admistn_link;
    String calender_link;

    /**
     * CatName, CatImage and PdfFiles are filled together in one loop, so index i in each list
     * describes the same JSON element, and grid position i maps to PdfFiles index i.
     */
    ArrayList<String> CatName=new ArrayList<String>();
    ArrayList<String> CatImage=new ArrayList<String>();
    ArrayList<String> PdfFiles=new ArrayList<String>();


    ArrayList<Bitmap> CatImageBitmap=new ArrayList<Bitmap>();


    GPSTracker GP;
    ImageView img_whether;


    private BroadcastReceiver mRegistrationBroadcastReceiver;

    String user_type = "general";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.knasectorpublish, container, false);
        // Fonts are replaced on the freshly inflated tree before it is returned, so every text
        // view starts with the custom font.
        overrideFonts(getActivity(),view);
        return view;
    }
    /**
     * Recurses depth-first: a ViewGroup passes each child back into this method, and a leaf
     * TextView (Buttons included, since Button extends TextView) gets the asset font. Any
     * exception, such as a missing asset, is swallowed, so the view is still returned with its
     * default fonts.
     */
    private void overrideFonts(final Context context, final View v) {
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    overrideFonts(context, child);
                }
            } else if (v instanceof TextView ) {
                ((TextView) v).setTypeface(Typeface.createFromAsset(context.getAssets(), "font/arabic.ttf"));
            }
        } catch (Exception e) {
        }
    }




    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both location permissions are requested with the same request code 1, and execution
        // continues without waiting for the user's answer.
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
        }
        // Forces portrait on the hosting activity for as long as it stays set.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        ConnectionDetector cd = new ConnectionDetector(getActivity());
        Boolean isInternetPresent = cd.isConnectingToInternet();
        // When offline, the grid, dialog and click listener are never set up; the user sees a
        // toast and the NoNetwork screen instead.
        if (!isInternetPresent) {
            Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(getActivity(),NoNetwork.class);
            startActivity(intent);

        }
        else {

            // Looked up through the activity, which relies on this fragment's layout already being
            // in the activity's view hierarchy, as it is after onCreateView.
            GrdVw_Categories_Category= (GridView)getActivity(). findViewById(R.id.GrdVw_Categories_Category);


            // The dialog must exist before Load_data, because Load_data calls show() on it
            // straight away.
            dialog_alret = new Dialog(getActivity());
            dialog_alret.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog_alret.setCancelable(false);
            dialog_alret.setContentView(R.layout.dialog);
            dialog_alret.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The request is asynchronous: Load_data returns at once, and the lists are filled
            // later on the response callback.
            Load_data();

            // Runs before the response arrives, so it does not remove names that the request adds.
            CatName.clear();


            GrdVw_Categories_Category.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                    try {
                        dialog_alret.show();
                        // An out-of-range position or a failed launch throws, and the empty catch
                        // swallows it.
                        String documentPath =PdfFiles.get(position).toString();
                        // Normalises separators, for example "docs\\a.pdf" becomes "docs/a.pdf".
                        documentPath=documentPath.replace('\\', '/');
                        String urls = "http://docs.google.com/gview?embedded=true&url="+documentPath;

                        Intent in = new Intent(getActivity(),KNAPreviewPDF.class);
                        Bundle bundle = new Bundle();

                        // KNAPreviewPDF receives the normalised path under the "path" key.
                        bundle.putString("path",documentPath);
                        in.putExtras(bundle);
                        startActivity(in);
                        dialog_alret.hide();
                    }
                    catch (Exception e)
                    {
                    }
                }
            });

        }
    }

    /**
     * Shows the loading dialog, clears the three lists so a reload cannot append duplicates, and
     * queues the GET request; all later work happens in the listeners.
     */
    private void Load_data() {

        dialog_alret.show();
        CatImage.clear();
        CatName.clear();
        PdfFiles.clear();
        String URL = "http://service.example/web/TestService/TestService.ashx?strMethodName=GetFileNetSectorPublication";
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, URL,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response)
                    {
                        String status="";
                        JSONArray obj = null;
                        try
                        {
                            // A response that is not a JSON array dismisses the dialog and returns
                            // without touching the grid.
                            obj = new JSONArray(response);
                        }
                        catch (JSONException e)
                        {
                            dialog_alret.dismiss();
                            return;
                        }
                        Log.e("status", status);
                        try {
                            // Each element must carry Subject, PubImage and PubFile; a missing key
                            // throws, leaving earlier items in the lists and sending control to
                            // the catch below.
                            for (int i = 0; i < obj.length(); i++) {
                                CatName.add(obj.getJSONObject(i).get("Subject").toString());
                                CatImage.add(obj.getJSONObject(i).get("PubImage").toString());
                                PdfFiles.add(obj.getJSONObject(i).get("PubFile").toString());

                            }
                            dialog_alret.dismiss();
                            // An empty array shows a full-screen no-data dialog. The getActivity()
                            // check skips it when the fragment has been detached before the
                            // response arrived.
                            if (obj.length() == 0 && getActivity() != null) {
                                final Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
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
                                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                                dialog.setContentView(view);
                                dialog.show();

                            }




                        }
                        catch (JSONException e)
                        {
                            dialog_alret.dismiss();
                        }
                        // Runs after parsing whether or not the loop finished, so the grid shows
                        // whatever the lists hold, which is zero cells for an empty array.
                        setdata();



                    }
                    // Builds a new SectorAdapter over the same list objects and attaches it to the
                    // grid; on any exception it only dismisses the dialog.
                    public void setdata() {
                        try
                        {
                            SectorAdapter catAdapter=new SectorAdapter(getActivity(),CatName,CatImage,CatImageBitmap);
                            GrdVw_Categories_Category.setAdapter(catAdapter);
                            Log.e("eroor1", "tag");
                        }
                        catch (Exception e)
                        {
                            dialog_alret.dismiss();
                        }


                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The dialog is dismissed first so it cannot stay on screen. The method
                        // then returns early when detached, because Toast needs a live context.
                        dialog_alret.dismiss();
                        if (getActivity() == null) {
                            return;
                        }
                        Toast.makeText(getActivity(),error.toString(),Toast.LENGTH_LONG).show();
                        Toast.makeText(getActivity(),"error",Toast.LENGTH_LONG).show();

                    }
                }
        )
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                // Volley uses getParams only for POST and PUT bodies, so for this GET the empty
                // map adds nothing.
                Map<String, String> params = new HashMap<>();
                return params;
            }

        };
        // Reuses one queue per fragment instance.
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
        // Starts with a 10000 ms timeout. With Volley's defaults (1 retry, multiplier 1.0), the
        // retry waits 10000 + 10000 × 1 = 20000 ms before the error listener fires.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

    }












    /**
     * Re-checks connectivity on every resume and opens NoNetwork when offline; it does not reload
     * the data.
     */
    @Override
    public void onResume() {
        super.onResume();

        ConnectionDetector cd = new ConnectionDetector(getActivity());
        Boolean isInternetPresent = cd.isConnectingToInternet();
        if (!isInternetPresent) {

            Intent intent = new Intent(getActivity(),NoNetwork.class);
            startActivity(intent);

        }

    }
    /**
     * Returns null when the key has never been stored in the private "myPrefs" file.
     */
    public static String SharedPreferencesContain(Context contect, String key) {
        SharedPreferences myPrefs = contect.getSharedPreferences("myPrefs",
                Context.MODE_PRIVATE);
        String id = myPrefs.getString(key, null);
        return id;
    }

    /**
     * commit() writes synchronously on the calling thread, and its boolean result is not checked.
     */
    public static void setSharedPreferences(Context contect, String key, String Value) {
        String id = Value;
        SharedPreferences myPrefs = contect.getSharedPreferences("myPrefs",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = myPrefs.edit();
        prefsEditor.putString(key, id);
        prefsEditor.commit();
    }

    private RequestQueue mRequestQueue;

    /**
     * Built from the application context so the queue does not keep a reference to the activity.
     */
    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        }
        return mRequestQueue;
    }

    /**
     * Stopping halts the queue's dispatchers, and nulling it lets a later getRequestQueue call
     * build a fresh queue.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRequestQueue != null) {
            mRequestQueue.stop();
            mRequestQueue = null;
        }
    }
}
