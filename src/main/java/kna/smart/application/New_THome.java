/*
 * Runs the home screen fragment. It inflates the layout, applies an Arabic font to every text
 * view, asks for location access and starts a GPS weather query whose result is written onto a
 * button. Its buttons replace the nav_fragment container with other screens. Content loads in a
 * chain: LongOperation_new_home fetches a news JSON array with Volley, and the response handler
 * then makes the SOAP calls for announcements, banners and ads. Each of those fills parallel
 * ArrayList fields and passes them to a RecyclerView or SliderLayout builder. Every SOAP call
 * picks its service URL from the stored BaseLink preference, which lives in the myPrefs file that
 * the two static helpers read and write.
 */
package kna.smart.application;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.thefinestartist.finestwebview.FinestWebView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import zh.wang.android.yweathergetter4a.WeatherInfo;
import zh.wang.android.yweathergetter4a.YahooWeather;
import zh.wang.android.yweathergetter4a.YahooWeatherInfoListener;

public class New_THome extends Fragment implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener,YahooWeatherInfoListener {

    private static final String TAG = New_THome.class.getSimpleName();
    /**
     * Declared but never assigned or registered in this class.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * whe is the weather button that gotWeatherInfo and Loadcategorydata write into; the others
     * are the home navigation buttons bound in onActivityCreated.
     */
    Button loc_home, dir_home, about_home, cal_home, whether_home, admstn_home,whe;
    /**
     * imageSlider shows the banners built by setdata and ads_slider shows the ads built by
     * setdata_ads. Both are looked up at the end of onActivityCreated.
     */
    private SliderLayout imageSlider,ads_slider;
    /**
     * url_list and title_list are filled side by side by banner, so index i of one matches index i
     * of the other. url_adlist holds the ad image URLs from ads.
     */
    ArrayList url_list, title_list,url_adlist;
    /**
     * Replaced with a fresh list on every news response, so it only ever holds the latest
     * response's items.
     */
    ArrayList<Newsdata> news_data_list;
    Newsdata news_list;
    String unique_id;
    GPSTracker GP;
    /**
     * calender_link is set by GetCalaender and admistn_link by admissionLink. type holds the
     * stored user_type read when whether_home is clicked.
     */
    String calender_link, admistn_link, type;
    TextView click;
    String user_type = "general";
    /**
     * Shared weather client from the library's getInstance factory. The 5000 and true arguments
     * are passed as given; searchByGPS configures it before each query.
     */
    private YahooWeather mYahooWeather = YahooWeather.getInstance(5000, true);
    /**
     * Socket timeout in milliseconds for the news request's retry policy: 10000 ms, that is 10
     * seconds per attempt.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 10000;
    double h, i;
    ImageView img_whether;
    /**
     * Parallel lists filled by set_press: descriptions in url_announcmntlist and URLs at the same
     * index in url_announc_list.
     */
    ArrayList url_announcmntlist, url_announc_list;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_tgen_home, container, false);
        // The font is applied once, to the freshly inflated tree. Views added later, such as
        // adapter rows, are not covered by this call.
        overrideFonts(getActivity(), view);
        return view;
    }

    /**
     * Walks the view tree depth first. Containers recurse into each child, and leaf TextViews
     * (Buttons included, since Button extends TextView) get the asset font. Each recursive call
     * has its own try, so a failure on one leaf, such as a missing font asset, is swallowed there
     * and its siblings are still visited.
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

        // Both location permissions are requested with request code 1. The result arrives in the
        // hosting activity's callback, not in this fragment, so the code below does not wait for
        // it.
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);

        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {

        }
        // Must be looked up before the weather query starts, because gotWeatherInfo writes the
        // weather text into this button.
        whe = (Button) getActivity().findViewById(R.id.btn_whether);
        GP = new GPSTracker(getActivity());



        // With GPS on, the weather query starts now and reports back through gotWeatherInfo.
        // Otherwise the tracker shows its settings prompt and no weather query is made from here.
        if (GP.isGPSEnabled == true) {
            // Getting Current Location From GPS
            searchByGPS();

        } else {
            // Can't get user's current location
            GP.showSettingsAlert();

        }

        // Locks the screen to portrait. The cast below requires the hosting activity to implement
        // DrawerLocker, or it throws ClassCastException.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ((DrawerLocker) getActivity()).setDrawerEnabled(true);
        ConnectionDetector cd = new ConnectionDetector(getActivity());
        //Check if Internet present
        Boolean isInternetPresent = cd.isConnectingToInternet();
        // Without a connection only a toast appears and the news chain never starts, so the
        // banners, announcements and ads stay empty too.
        if (!isInternetPresent) {
            Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
        } else {
            // execute runs onPreExecute synchronously on this thread, so the news RecyclerView is
            // configured before the rest of this method continues.
            LongOperation_new_home runner = new LongOperation_new_home();
            runner.execute("");
        }
        img_whether = (ImageView) getActivity().findViewById(R.id.img_whether);
        loc_home = (Button) getActivity().findViewById(R.id.loc_home);
        dir_home = (Button) getActivity().findViewById(R.id.dir_home);
        about_home = (Button) getActivity().findViewById(R.id.about_home);
        cal_home = (Button) getActivity().findViewById(R.id.cal_home);
        whether_home = (Button) getActivity().findViewById(R.id.whether_home);
        admstn_home = (Button) getActivity().findViewById(R.id.admsitn_home);
        // Swaps the content container for the location screen. It is not added to the back stack,
        // so Back does not return to this fragment.
        loc_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment = new Paaet_location();
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.nav_fragment, fragment);
                fragmentTransaction.commit();
            }
        });
        dir_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment = new ContactList_nav();
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.nav_fragment, fragment);
                fragmentTransaction.commit();
            }
        });
        about_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        cal_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The calendar link is fetched synchronously on the click, before the web view
                // opens. If the call fails, calender_link keeps its earlier value, which is null
                // if it was never fetched.
                GetCalaender(getActivity());

                // Opens calender_link in an in-app web view with the app colours, a
                // swipe-to-refresh layout, a back icon and slide-up/slide-down transitions. The
                // URL itself is hidden from the toolbar.
                new FinestWebView.Builder(getActivity())
                        .theme(R.style.FinestWebViewTheme)
                        .titleDefault("تقويم الهيئة")
                        .showUrl(false)
                        .statusBarColorRes(R.color.colorPrimary)
                        .toolbarColorRes(R.color.colorPrimary)
                        .titleColorRes(R.color.finestWhite)
                        .urlColorRes(R.color.colorPrimary)
                        .iconDefaultColorRes(R.color.finestWhite)
                        .iconPressedColorRes(R.color.finestWhite)
                        .progressBarColorRes(R.color.finestWhite)
                        .iconDefaultColorRes(R.color.finestWhite)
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
                        .show(calender_link);


            }
        });
        whether_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // If no user_type was ever stored, this returns null. The equalsIgnoreCase
                    // call below then throws, and the catch leaves the screen as it is.
                    type = SharedPreferencesContain(getActivity(), "user_type");
                    // A "general" user is sent to Login, an employee to EmpService, any other stored
                    // type to HomeFrag.
                    if (type.equalsIgnoreCase("general")) {
                        Fragment fragment = new Login();
                        FragmentManager fragmentManager = getFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.nav_fragment, fragment);
                        fragmentTransaction.commit();
                    } else if (type.equalsIgnoreCase("Employee")) {
                        // Only the employee branch uses the back stack, so Back from EmpService
                        // returns to this home screen, unlike the other two branches.
                        getFragmentManager().beginTransaction().addToBackStack(EmpService.class.getName()).replace(R.id.nav_fragment, new EmpService()).commit();
                    } else {
                        Fragment fragment = new HomeFrag();
                        FragmentManager fragmentManager = getFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.nav_fragment, fragment);
                        fragmentTransaction.commit();
                    }
                } catch (Exception e) {
                }
            }
        });


        admstn_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }


        });

        // Stored in the field, but the device registration below sends the stored TalaatToken
        // value instead.
        unique_id = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        // A synchronous SOAP registration made during onActivityCreated.
        send(getActivity(), SharedPreferencesContain(getActivity(), "TalaatToken"));
        // Both sliders must be assigned before the news response arrives, because banner and ads
        // fill them from inside that response. Volley posts the response to the main looper after
        // this method returns.
        imageSlider = (SliderLayout) getActivity().findViewById(R.id.slider);
        ads_slider=(SliderLayout) getActivity().findViewById(R.id.slider_ads);



    }

    /**
     * Configures the shared client to download condition icons, report Celsius and locate by GPS,
     * then starts the query. The result comes back through gotWeatherInfo on this fragment.
     */
    private void searchByGPS() {
        mYahooWeather.setNeedDownloadIcons(true);
        mYahooWeather.setUnit(YahooWeather.UNIT.CELSIUS);
        mYahooWeather.setSearchMode(YahooWeather.SEARCH_MODE.GPS);
        mYahooWeather.queryYahooWeatherByGPS(getActivity(), this);
    }

    /**
     * Registers this device with the InsertDevice SOAP operation, using the given identifier and
     * osType 2. Before calling, it writes the same identifier under both the unique_id and
     * TalaatToken keys. Network errors are only printed, and a null body shows a "No Response"
     * toast.
     */
    private void send(Context applicationContext, String unique_id) {
        // Sets a policy that detects every violation but only logs it, so this synchronous network
        // call does not abort the thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build();
        StrictMode.setThreadPolicy(policy);
        String SOAP_ACTION1 = "http://tempuri.org/IWcfMobileApplication/InsertDevice";
        String NAMESPACE = "http://tempuri.org/";
        String METHOD_NAME1 = "InsertDevice";
        String URL = "https://service.example/WCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";
        // Any stored BaseLink containing "prod" switches to the MainWCFService endpoint. If
        // BaseLink was never stored, the helper returns null and this check throws before the try
        // below is reached.
        if(SharedPreferencesContain(getActivity(),"BaseLink").contains("prod"))
        {
            URL = "https://service.example/MainWCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";


        }
        SoapObject Request1 = new SoapObject(NAMESPACE, METHOD_NAME1);
        // The parameter shadows the unique_id field, so this sends the caller's value, not the
        // ANDROID_ID held in the field.
        Request1.addProperty("deviceId", unique_id);
        Request1.addProperty("osType", 2);
        this.setSharedPreferences(applicationContext, "unique_id", unique_id);
        this.setSharedPreferences(applicationContext, "TalaatToken", unique_id);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.setOutputSoapObject(Request1);
        // Makes ksoap2 serialize in the .NET style that the WCF service expects.
        envelope.dotNet = true;
        try {
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    URL);
            androidHttpTransport.call(SOAP_ACTION1, envelope);
            SoapObject response = (SoapObject) envelope.bodyIn;

            // A SoapFault body is cast here but not otherwise handled. The cast to SoapObject
            // above would already have thrown in that case, landing in the catch.
            if (envelope.bodyIn instanceof SoapFault) {
                SoapFault fault = (SoapFault) envelope.bodyIn;
            }
            if (response == null) {
                Toast.makeText(applicationContext, "No Response",
                        Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fetches announcements with GetPaaetAnnouncement and shows them in the press list. The second
     * argument is not used.
     */
    private void set_press(FragmentActivity fragmentActivity, String s) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build();
        StrictMode.setThreadPolicy(policy);
        String SOAP_ACTION1 = "http://tempuri.org/IWcfMobileApplication/GetPaaetAnnouncement";
        String NAMESPACE = "http://tempuri.org/";
        String METHOD_NAME1 = "GetPaaetAnnouncement";
        String URL = "https://service.example/WCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";

        if(SharedPreferencesContain(getActivity(),"BaseLink").contains("prod"))
        {
            URL = "https://service.example/MainWCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";


        }
        SoapObject Request1 = new SoapObject(NAMESPACE, METHOD_NAME1);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.setOutputSoapObject(Request1);
        envelope.dotNet = true;
        try {
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    URL);
            androidHttpTransport.call(SOAP_ACTION1, envelope);
            SoapObject response = (SoapObject) envelope.bodyIn;

            if (envelope.bodyIn instanceof SoapFault) {
                SoapFault fault = (SoapFault) envelope.bodyIn;
            }

            if (response != null) {
                url_announcmntlist = new ArrayList();
                url_announc_list = new ArrayList();
                // The first property of the body is a container; each of its children is one
                // announcement with Desc and Url properties.
                SoapObject soap = (SoapObject) response.getProperty(0);
                for (int j = 0; j < soap.getPropertyCount(); j++) {
                    SoapObject obj3 = (SoapObject) soap.getProperty(j);
                    // A missing Desc or Url property throws and aborts the whole list, leaving the
                    // press list unchanged.
                    String desc = obj3.getProperty("Desc").toString();

                    String url = obj3.getProperty("Url").toString();
                    url_announcmntlist.add(desc);
                    url_announc_list.add(url);
                }
                System.out.print(url_announcmntlist);
                // Runs on the thread that called set_press. Here that is the Volley response
                // handler, so the RecyclerView is touched on the main thread.
                setadapter(url_announcmntlist, url_announc_list);


            } else {
                Toast.makeText(fragmentActivity, "No Response", Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the announcements in the horizontal press list (orientation 0): image url and title
     * at the same index.
     */
    private void setadapter(ArrayList url_announcmnt, ArrayList url) {
        RecyclerView recyclerVie = (RecyclerView) getActivity().findViewById(R.id.recy_home_press);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL; false means items are not laid out in
        // reverse.
        RecyclerView.LayoutManager layoutManager1 = new LinearLayoutManager(getActivity(), 0, false);
        recyclerVie.setLayoutManager(layoutManager1);
        // The adapter receives the URLs first and the descriptions second, which is the reverse of
        // this method's parameter order.
        recyclerVie.setAdapter(new Press_adapter(getActivity(), url, url_announcmnt));


    }


    /**
     * Slide taps are received but ignored, so banners and ads open nothing.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

    /**
     * The three page-change callbacks are no-ops; they exist because setdata and setdata_ads
     * register this fragment as a listener on both sliders.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onStop() {
        // Stops the banner auto-cycle while the fragment is not visible. ads_slider is not stopped
        // here.
        imageSlider.stopAutoCycle();

        super.onStop();
    }

    /**
     * Reads a string from the private myPrefs file, returning null when the key was never stored.
     */
    public static String SharedPreferencesContain(Context contect, String key) {
        SharedPreferences myPrefs;
        myPrefs = contect.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        return myPrefs.getString(key, null);
    }

    /**
     * Writes one string into myPrefs with commit, which blocks until the value is on disk. A null
     * Value is accepted and removes the key, per SharedPreferences semantics.
     */
    public static void setSharedPreferences(Context contect, String key, String Value) {
        SharedPreferences myPrefs;
        String i;
        i = Value;
        myPrefs = contect.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = myPrefs.edit();
        prefsEditor.putString(key, i);
        prefsEditor.commit();
    }


    /**
     * Called by the weather client when a query finishes. On success it writes the current time,
     * the condition text and the temperature onto the weather button and shows the condition icon.
     * When weatherInfo is null, Loadcategorydata writes only the current date.
     */
    @Override
    public void gotWeatherInfo(WeatherInfo weatherInfo, YahooWeather.ErrorType errorType) {
        if (weatherInfo != null) {

            // The address read for GPS searches is checked for null but not used further.
            if (mYahooWeather.getSearchMode() == YahooWeather.SEARCH_MODE.GPS) {

                String testDate = weatherInfo.getAddress();
                if (testDate != null) {

                }
            }

            long yourmilliseconds = System.currentTimeMillis();
            // The pattern gives an abbreviated month, a two-digit day, a comma, a four-digit year,
            // and 24-hour hours and minutes, in the device's default locale.
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd,yyyy HH:mm");
            Date resultdate = new Date(yourmilliseconds);


            String test_date = sdf.format(resultdate);

            // set the data in to textView


            whe.setText(test_date
                    + "\n" + weatherInfo.getCurrentText() +
                    "\n" + weatherInfo.getCurrentTemp() + "\u00baC " +
                    "\n");
            // The icon is only present when setNeedDownloadIcons(true) was applied and the
            // download succeeded; otherwise the previous image stays.
            if (weatherInfo.getCurrentConditionIcon() != null) {
                img_whether.setImageBitmap(weatherInfo.getCurrentConditionIcon());
            }

        } else {
            Loadcategorydata();


        }
    }

    /**
     * Builds the banner slides from url_list and title_list, which must be the same length.
     */
    public void setdata() {
        HashMap<String, String> file_maps = new HashMap<String, String>();
        // With zero banners the loop body never runs, so no slides are added and none of the
        // transformer, indicator or duration settings below are applied.
        for (int i = 0; i < url_list.size(); i++) {

            // The map holds only this pass's banner, so each pass adds exactly one slide.
            file_maps.clear();
            // A duplicate title at a later index does not merge slides, because the map was
            // cleared first.
            file_maps.put(title_list.get(i).toString(), url_list.get(i).toString());

            for (String name : file_maps.keySet()) {
                TextSliderView textSliderView = new TextSliderView(getActivity());
                textSliderView
                        .description(name)
                        .image(file_maps.get(name))
                        .setScaleType(BaseSliderView.ScaleType.Fit)
                        .setOnSliderClickListener(this);
                //add your extra information
                textSliderView.bundle(new Bundle());
                textSliderView.getBundle()
                        .putString("extra", name);
                imageSlider.addSlider(textSliderView);

            }
            // These slider settings are re-applied after every slide. A listener is added on each
            // pass, so with three banners this fragment is registered three times.
            imageSlider.setPresetTransformer(SliderLayout.Transformer.CubeIn);
            imageSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            imageSlider.setCustomAnimation(new DescriptionAnimation());
            // Time per slide in the auto cycle, in milliseconds: 3000 ms is 3 seconds.
            imageSlider.setDuration(3000);
            imageSlider.addOnPageChangeListener(this);


        }


    }

    /**
     * Fetches the main banners with GetPaaetMainBannerScreenInformation, fills url_list and
     * title_list in step, and builds the slider through setdata. Errors are only printed.
     */
    public void banner(FragmentActivity fragmentActivity) {
        StrictMode.ThreadPolicy policy1 = new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build();
        StrictMode.setThreadPolicy(policy1);
        String SOAP_ACTION1 = "http://tempuri.org/IWcfMobileApplication/GetPaaetMainBannerScreenInformation  ";
        String NAMESPACE = "http://tempuri.org/";
        String METHOD_NAME1 = "GetPaaetMainBannerScreenInformation  ";
        String URL = "https://service.example/WCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";

        if(SharedPreferencesContain(getActivity(),"BaseLink").contains("prod"))
        {
            URL = "https://service.example/MainWCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";


        }
        SoapObject Request1 = new SoapObject(NAMESPACE, METHOD_NAME1);

        SoapSerializationEnvelope envelope1 = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope1.setOutputSoapObject(Request1);
        envelope1.dotNet = true;

        try {
            HttpTransportSE androidHttpTransport1 = new HttpTransportSE(
                    URL);
            androidHttpTransport1.call(SOAP_ACTION1, envelope1);
            SoapObject response1 = (SoapObject) envelope1.bodyIn;

            if (envelope1.bodyIn instanceof SoapFault) {
                SoapFault fault1 = (SoapFault) envelope1.bodyIn;
            }

            if (response1 != null) {
                // Fresh lists on each call, but setdata appends to the slider without removing
                // earlier slides, so a second call shows every banner twice.
                url_list = new ArrayList();
                title_list = new ArrayList();
                // Each child of the first body property is one banner record with Url and Title
                // properties.
                SoapObject soap = (SoapObject) response1.getProperty(0);
                for (int j = 0; j < soap.getPropertyCount(); j++) {
                    SoapObject obj3 = (SoapObject) soap.getProperty(j);
                    String Url = obj3.getProperty("Url").toString();
                    String title = obj3.getProperty("Title").toString();
                    url_list.add(Url);
                    title_list.add(title);
                }
                System.out.print(url_list);
                setdata();

            } else {
                Toast.makeText(fragmentActivity, "No Response", Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }


    /**
     * Fetches the calendar link with GetPaaetCalender into calender_link. Errors are only printed,
     * leaving the previous value in place.
     */
    public void GetCalaender(FragmentActivity fragmentActivity) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build();
        StrictMode.setThreadPolicy(policy);
        String SOAP_ACTION1 = "http://tempuri.org/IWcfMobileApplication/GetPaaetCalender";
        String NAMESPACE = "http://tempuri.org/";
        String METHOD_NAME1 = "GetPaaetCalender";
        String URL = "https://service.example/WCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";

        if(SharedPreferencesContain(getActivity(),"BaseLink").contains("prod"))
        {
            URL = "https://service.example/MainWCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";


        }
        SoapObject Request1 = new SoapObject(NAMESPACE, METHOD_NAME1);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.setOutputSoapObject(Request1);
        envelope.dotNet = true;
        try {
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    URL);
            androidHttpTransport.call(SOAP_ACTION1, envelope);
            SoapObject response = (SoapObject) envelope.bodyIn;

            if (envelope.bodyIn instanceof SoapFault) {
                SoapFault fault = (SoapFault) envelope.bodyIn;
            }

            if (response != null) {
                SoapObject soap = (SoapObject) response.getProperty(0);
                // Every child overwrites calender_link, so only the last one survives. With three
                // children the link is the third one; with none, the earlier value stays.
                for (int j = 0; j < soap.getPropertyCount(); j++) {
                    String Url = soap.getProperty(j).toString();
                    calender_link = Url;

                }
                System.out.print(calender_link);

            } else {
                Toast.makeText(fragmentActivity, "No Response", Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Fetches the admission link with GetPaaetAdmissionLink into admistn_link. Unlike the calendar
     * call, the first body property is taken directly as the link.
     */
    public void admissionLink(FragmentActivity fragmentActivity) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build();
        StrictMode.setThreadPolicy(policy);
        String SOAP_ACTION1 = "http://tempuri.org/IWcfMobileApplication/GetPaaetAdmissionLink";
        String NAMESPACE = "http://tempuri.org/";
        String METHOD_NAME1 = "GetPaaetAdmissionLink";
        String URL = "https://service.example/WCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";

        if(SharedPreferencesContain(getActivity(),"BaseLink").contains("prod"))
        {
            URL = "https://service.example/MainWCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";


        }
        SoapObject Request1 = new SoapObject(NAMESPACE, METHOD_NAME1);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.setOutputSoapObject(Request1);
        envelope.dotNet = true;
        try {
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    URL);
            androidHttpTransport.call(SOAP_ACTION1, envelope);
            SoapObject response = (SoapObject) envelope.bodyIn;

            if (envelope.bodyIn instanceof SoapFault) {
                SoapFault fault = (SoapFault) envelope.bodyIn;
            }
            if (response != null) {
                String Url = response.getProperty(0).toString();
                admistn_link = Url;
                System.out.print(admistn_link);

            } else {
                Toast.makeText(fragmentActivity, "No Response", Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Fetches ad images with GetPaaetAdvertisement into url_adlist, then builds the ads slider
     * through setdata_ads. Errors are only printed.
     */
    public void ads(FragmentActivity fragmentActivity) {
        StrictMode.ThreadPolicy policy1 = new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build();
        StrictMode.setThreadPolicy(policy1);
        String SOAP_ACTION1 = "http://tempuri.org/IWcfMobileApplication/GetPaaetAdvertisement";
        String NAMESPACE = "http://tempuri.org/";
        String METHOD_NAME1 = "GetPaaetAdvertisement";
        String URL = "https://service.example/WCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";

        if(SharedPreferencesContain(getActivity(),"BaseLink").contains("prod"))
        {
            URL = "https://service.example/MainWCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";


        }
        SoapObject Request1 = new SoapObject(NAMESPACE, METHOD_NAME1);

        SoapSerializationEnvelope envelope1 = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope1.setOutputSoapObject(Request1);
        envelope1.dotNet = true;

        try {
            HttpTransportSE androidHttpTransport1 = new HttpTransportSE(
                    URL);
            androidHttpTransport1.call(SOAP_ACTION1, envelope1);
            SoapObject response1 = (SoapObject) envelope1.bodyIn;

            if (envelope1.bodyIn instanceof SoapFault) {
                SoapFault fault1 = (SoapFault) envelope1.bodyIn;
            }

            if (response1 != null) {
                url_adlist = new ArrayList();
                SoapObject soap = (SoapObject) response1.getProperty(0);
                for (int j = 0; j < soap.getPropertyCount(); j++) {
                    SoapObject obj3 = (SoapObject) soap.getProperty(j);
                    // Only ImageUrl is read from each ad record; ads carry no caption.
                    String Url = obj3.getProperty("ImageUrl").toString();
                    url_adlist.add(Url);
                }
                setdata_ads();

            } else {
                Toast.makeText(fragmentActivity, "No Response", Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Builds one slide per URL in url_adlist on ads_slider, using the Accordion transformer.
     */
    public void setdata_ads() {
        HashMap<String, String> file_maps1 = new HashMap<String, String>();
        for (int i = 0; i < url_adlist.size(); i++) {

            // Every ad uses the same constant key, so each put replaces the previous entry. The
            // map therefore holds one entry per pass, and three ads give three passes of one slide
            // each.
            file_maps1.put("", url_adlist.get(i).toString());

            for (String name : file_maps1.keySet()) {
                TextSliderView textSliderView = new TextSliderView(getActivity());
                textSliderView
                        .description(name)
                        .image(file_maps1.get(name))
                        .setScaleType(BaseSliderView.ScaleType.Fit)
                        .setOnSliderClickListener(this);
                //add your extra information
                textSliderView.bundle(new Bundle());
                textSliderView.getBundle()
                        .putString("extra", name);
                ads_slider.addSlider(textSliderView);

            }
            // As in setdata, these settings are repeated after each slide, and the page listener
            // is registered once per ad.
            ads_slider.setPresetTransformer(SliderLayout.Transformer.Accordion);
            ads_slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            ads_slider.setCustomAnimation(new DescriptionAnimation());
            ads_slider.setDuration(3000);
            ads_slider.addOnPageChangeListener(this);


        }


    }

    /**
     * Fallback for a failed weather query: writes the current date and time onto the weather
     * button. The formatted string is only printed; the button gets Date.toString output.
     */
    public void Loadcategorydata() {
        // Any failure, such as the fragment being detached so getActivity returns null, is
        // swallowed and the button keeps its old text.
        try {
            long yourmilliseconds = System.currentTimeMillis();
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd,yyyy HH:mm");
            Date resultdate = new Date(yourmilliseconds);
            System.out.println(sdf.format(resultdate));


            // get reference to the views
            Button whe = (Button) getActivity().findViewById(R.id.btn_whether);
            whe.setText(resultdate.toString());

            // set the data in to the views
        } catch (Exception e) {

        }

    }

    /**
     * Shows a transparent progress dialog, runs the date fallback and the ads fetch, then
     * dismisses the dialog.
     */
    private class LongOperation_ads extends AsyncTask<String, Void, Void> {
        private ProgressDialog pdia;

        @Override
        protected void onPreExecute() {
            // show with an indeterminate flag creates the dialog, and its content is replaced by
            // the custom dialog layout over a transparent window.
            pdia = ProgressDialog.show(getActivity(), null, null, true);
            pdia.setContentView(R.layout.dialog);
            pdia.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            pdia.show();
        }

        @Override
        protected Void doInBackground(String... params) {

            Loadcategorydata();

            ads(getActivity());

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            pdia.dismiss();
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }
    }

    /**
     * Shows the same style of progress dialog while admissionLink fills admistn_link, then
     * dismisses it.
     */
    private class LongOperation_admissionlink extends AsyncTask<String, Void, Void> {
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


            admissionLink(getActivity());


            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            pdia.dismiss();
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }
    }


    /**
     * Starts the home content chain. onPreExecute prepares the horizontal news list, and
     * doInBackground queues a Volley GET for the news JSON. The response handler fills the list
     * and then makes the announcement, banner and ad calls in that order.
     */
    private class LongOperation_new_home extends AsyncTask<String, Void, Void>
    {
        private ProgressDialog pdia;
        RecyclerView recyclerView;

        @Override
        protected void onPreExecute()

        {
            pdia = ProgressDialog.show(getActivity(), null, null, true);
            pdia.setContentView(R.layout.dialog);
            pdia.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            pdia.show();
            // The view is looked up on the activity, so the fragment's layout must already be
            // attached when execute is called.
            recyclerView = (RecyclerView) getActivity().findViewById(R.id.recy_home_news);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), 0, false);
            recyclerView.setLayoutManager(layoutManager);
        }

        @Override
        protected Void doInBackground(String... params)
        {

            // The request is only queued here and doInBackground returns at once, so onPostExecute
            // dismisses the dialog before the news usually arrives.
            pdia.show();
            String URL = "https://service.example/mobile/api/news";


            // Volley delivers both listeners on the main thread, which is why the adapter can be
            // set directly in onResponse.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                    new Response.Listener<String>() {


                        JSONArray obj;

                        @Override
                        public void onResponse(String response) {
                            // The user may have left the home before the news arrived.
                            if (getActivity() == null) {
                                return;
                            }
                            // status stays empty, so the log line below always records an empty
                            // value.
                            String status = "";
                            try {
                                // If parsing fails, obj keeps its earlier value, which is null
                                // before the first successful response: the list then stays empty.
                                obj = new JSONArray(response);
                            } catch (JSONException ex) {

                            }
                            Log.e("status", status);

                            try {
                                news_data_list = new ArrayList<Newsdata>();
                                // Each array element becomes one Newsdata item. A bad element
                                // stops the loop, but the items parsed before it are still shown.
                                for (int i = 0; obj != null && i < obj.length(); i++) {
                                    JSONObject itemcategoryjosn = obj.getJSONObject(i);
                                    news_list = new Newsdata(itemcategoryjosn);
                                    news_data_list.add(news_list);
                                }
                            } catch (JSONException p) {

                            }

                            // Set even when the list is empty, which clears any earlier news.
                            Newslistadapter adapter = new Newslistadapter(getActivity(), news_data_list);
                            recyclerView.setAdapter(adapter);

                            pdia.dismiss();
                            // The three SOAP calls run in sequence inside this handler. Each waits
                            // for its reply before the next starts, and a failure in one does not
                            // stop the others.
                            set_press(getActivity(), "");
                            banner(getActivity());
                            ads(getActivity());


                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network error or timeout only a toast appears. The dialog stays open
                    // until onPostExecute dismisses it, and the SOAP chain does not run.
                    Toast.makeText(getActivity(), "No response", Toast.LENGTH_LONG).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // An empty parameter map; the URL alone identifies the request.
                    Map<String, String> map = new HashMap<String, String>();
                    return map;
                }
            };


            // create and start the request
            RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
            requestQueue.add(stringRequest);
            // Allows a 10-second timeout per attempt with Volley's default retry count and backoff
            // multiplier.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    MY_SOCKET_TIMEOUT_MS,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));


            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs right after the request is queued, not after the response; onResponse dismisses
            // the same dialog again later.
            pdia.dismiss();
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }


    }
}
