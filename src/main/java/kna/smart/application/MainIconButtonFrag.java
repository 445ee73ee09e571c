/*
 * Shows the home screen's grid of icon buttons and sends each tap to another screen. onCreateView
 * inflates the layout and applies one asset font to every text view in it. onActivityCreated then
 * finds the buttons through the host activity, shows the complaint button only for some stored
 * user types, and sets click handlers. Most handlers swap the activity's nav_fragment container
 * for a new fragment; one opens a web page in an in-app browser. GetCalaender and admissionLink
 * make blocking SOAP calls and save the returned link in calender_link or admistn_link.
 */
package kna.smart.application;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.thefinestartist.finestwebview.FinestWebView;

import kna.smart.application.Complaint.ComplaintAdd;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class MainIconButtonFrag extends Fragment {


    TextView click;
    String unique_id;
    /**
     * Filled in onActivityCreated by looking the ids up in the host activity, not in this
     * fragment's own view; that works because the inflated view is already attached by then.
     */
    Button videostabicon, photostabicon, loc_home, dir_home, about_home, comp_home, admstn_home, cal_home, whether_home, whe;
    /**
     * Set only by GetCalaender and admissionLink; they stay null until one of those calls
     * succeeds.
     */
    String admistn_link, calender_link;
    double h, i;
    /**
     * type is read from shared preferences again at setup and on every click of whether_home, so a
     * change made after login is seen on the next tap.
     */
    String user_type = "general", type;
    private static final int MY_SOCKET_TIMEOUT_MS = 10000;
    private static final String TAG = MainIconButtonFrag.class.getSimpleName();
    private BroadcastReceiver mRegistrationBroadcastReceiver;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mainiconbuttons, container, false);
        overrideFonts(getActivity(), view);
        return view;
    }

    /**
     * Walks the view tree depth first and sets the font on every TextView it reaches, which
     * includes Buttons because they extend TextView. A new Typeface is created for each view. Any
     * exception, such as a missing asset, is swallowed, and the views keep their current font.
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

        // This changes the orientation of the whole host activity, not only this fragment, and the
        // setting stays after the user leaves this screen.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        ConnectionDetector cd = new ConnectionDetector(getActivity());
        Boolean isInternetPresent = cd.isConnectingToInternet();
        // The missing connection is only reported with a toast; setup and all click handlers still
        // go ahead.
        if (isInternetPresent == false) {
            Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

        loc_home = (Button) getActivity().findViewById(R.id.loc_home);

        dir_home = (Button) getActivity().findViewById(R.id.dir_home);

        about_home = (Button) getActivity().findViewById(R.id.about_home);
        cal_home = (Button) getActivity().findViewById(R.id.cal_home);
        whether_home = (Button) getActivity().findViewById(R.id.whether_home);
        admstn_home = (Button) getActivity().findViewById(R.id.admsitn_home);
        photostabicon = (Button) getActivity().findViewById(R.id.photostabicon);
        videostabicon = (Button) getActivity().findViewById(R.id.videostabicon);
        comp_home = (Button) getActivity().findViewById(R.id.comp_home);

        // Complaints are only available to employees and teachers
        type = New_THome.SharedPreferencesContain(getActivity(), "user_type");
        // The match ignores case. "Employee" or "teacher" shows the button, while "general" or any
        // other value such as "Student" hides it.
        if (type.equalsIgnoreCase("general")) {
            comp_home.setVisibility(View.GONE);
        } else if (type.equalsIgnoreCase("Employee") || type.equalsIgnoreCase("Teacher")) {
            comp_home.setVisibility(View.VISIBLE);
        } else {
            comp_home.setVisibility(View.GONE);
        }

        comp_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new ComplaintAdd();
                FragmentManager fragmentManager = ((AppCompatActivity) getActivity()).getSupportFragmentManager();
                String backStateName = fragment.getClass().getName();


                // The entry is named after the fragment class, so pressing Back pops this
                // replacement and the icon grid comes back. The same pattern is used for videos,
                // photos, location and contacts.
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction().addToBackStack(fragment.getClass().getName());
                fragmentTransaction.replace(R.id.nav_fragment, fragment);
                fragmentTransaction.commit();
            }
        });

        videostabicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new Paaet_videos();
                FragmentManager fragmentManager = ((AppCompatActivity) getActivity()).getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction().addToBackStack(fragment.getClass().getName());
                fragmentTransaction.replace(R.id.nav_fragment, fragment);
                fragmentTransaction.commit();
            }
        });

        photostabicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new Paaet_photos();
                FragmentManager fragmentManager = ((AppCompatActivity) getActivity()).getSupportFragmentManager();
                String backStateName = fragment.getClass().getName();


                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction().addToBackStack(fragment.getClass().getName());
                fragmentTransaction.replace(R.id.nav_fragment, fragment);
                fragmentTransaction.commit();
            }
        });
        loc_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new Paaet_location();
                FragmentManager fragmentManager = ((AppCompatActivity) getActivity()).getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction().addToBackStack(fragment.getClass().getName());
                fragmentTransaction.replace(R.id.nav_fragment, fragment);
                fragmentTransaction.commit();
            }
        });

        dir_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new ContactList_nav();
                FragmentManager fragmentManager = ((AppCompatActivity) getActivity()).getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction().addToBackStack(fragment.getClass().getName());
                fragmentTransaction.replace(R.id.nav_fragment, fragment);
                fragmentTransaction.commit();
            }
        });

        about_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        cal_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One color resource is shared by the status bar, toolbar, URL text and
                // swipe-refresh spinner, so changing it restyles all of them together.
                final int color = R.color.colorPrimary;

                // Opens a fixed address in the library's own browser screen with the address bar
                // hidden; calender_link plays no part here.
                new FinestWebView.Builder(getActivity()).theme(R.style.FinestWebViewTheme)
                        .titleDefault("تقويم الهيئة")
                        .showUrl(false)
                        .statusBarColorRes(color)
                        .toolbarColorRes(color)
                        .titleColorRes(R.color.finestWhite)
                        .urlColorRes(color)
                        .iconDefaultColorRes(R.color.finestWhite)
                        .iconPressedColorRes(R.color.finestWhite)
                        .progressBarColorRes(R.color.finestWhite)
                        .iconDefaultColorRes(R.color.finestWhite)
                        .stringResCopiedToClipboard(R.string.copied_to_clipboard)
                        .stringResCopiedToClipboard(R.string.copied_to_clipboard)
                        .stringResCopiedToClipboard(R.string.copied_to_clipboard)
                        .showSwipeRefreshLayout(true)
                        .swipeRefreshColorRes(color)
                        .showIconBack(true)
                        .showIconMenu(false)

                        .dividerHeight(0)
                        .gradientDivider(false)
                        .setCustomAnimations(R.anim.slide_up, R.anim.hold, R.anim.hold, R.anim.slide_down)
                        .show("http://www.institute.example/smartapp/smartapp.html");
            }
        });

        whether_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens login, employee services or home depending on the stored user type
                try {
                    // "general" opens Login without a back-stack entry, and "Employee" opens
                    // EmpService with one. Any other value, for example "Teacher", goes to
                    // HomeFrag without a back-stack entry. If anything throws, it is swallowed and
                    // the tap does nothing.
                    type = New_THome.SharedPreferencesContain(getActivity(), "user_type");
                    if (type.equalsIgnoreCase("general")) {
                        Fragment fragment = new Login();
                        FragmentManager fragmentManager = ((AppCompatActivity) getActivity()).getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.nav_fragment, fragment);
                        fragmentTransaction.commit();
                    } else if (type.equalsIgnoreCase("Employee")) {
                        Fragment fragment = new EmpService();
                        FragmentManager fragmentManager = ((AppCompatActivity) getActivity()).getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction().addToBackStack(fragment.getClass().getName());
                        fragmentTransaction.replace(R.id.nav_fragment, fragment);
                        fragmentTransaction.commit();
                    } else {
                        ((AppCompatActivity) getActivity()).getSupportFragmentManager().beginTransaction().replace(R.id.nav_fragment, new HomeFrag()).commit();

                    }
                } catch (Exception e) {

                }
            }
        });

        admstn_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Reads the device's ANDROID_ID secure setting, which is set per device and app-signing
        // key on newer Android versions.
        unique_id = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Runs the network call on whichever thread calls it and blocks that thread until the server
     * replies or the call fails.
     */
    public void GetCalaender(final FragmentActivity activity) {
        // Allows the blocking SOAP call on the calling thread
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build();
        // Replaces the thread's policy with one that only logs violations, so network access on
        // the main thread is logged and does not throw. The new policy stays in force on that
        // thread after this method returns.
        StrictMode.setThreadPolicy(policy);
        String URL = "https://pay.institute.example/WCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";
        String NAMESPACE = "http://tempuri.org/";
        String METHOD_NAME1 = "GetPaaetCalender";
        String SOAP_ACTION1 = "http://tempuri.org/IWcfMobileApplication/GetPaaetCalender";
        String base_link = New_THome.SharedPreferencesContain(getActivity(), "BaseLink");
        // A BaseLink value containing "prod" switches the endpoint path from WCFService to
        // MainWCFService; any other value, or one without that text, keeps the first URL.
        if (base_link.contains("prod")) {
            URL = "https://pay.institute.example/MainWCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";
        }

        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME1);


        final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        // SOAP 1.1 with the dotNet flag makes ksoap2 use the element and namespace style that .NET
        // WCF services expect.
        envelope.dotNet = true;

        try {
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            androidHttpTransport.call(SOAP_ACTION1, envelope);

            // If the body is a SoapFault, this cast fails before the instanceof check below, and
            // control goes to the catch block, which prints the stack trace.
            SoapObject result = (SoapObject) envelope.bodyIn;
            SoapFault bm;

            if (envelope.bodyIn instanceof SoapFault) {
                bm = (SoapFault) envelope.bodyIn;
            }

            if (result != null) {
                SoapObject root = (SoapObject) result.getProperty(0);

                // Every property overwrites calender_link, so only the last one is kept. With
                // three entries the field ends up holding the third entry's string, and with none
                // it keeps its earlier value.
                for (int i = 0; i < root.getPropertyCount(); i++) {
                    String Url = root.getProperty(i).toString();
                    calender_link = Url;
                }
                System.out.print(calender_link);

            } else {
                // A null body only shows a toast; calender_link is left as it was.
                Toast.makeText(activity, "No Response", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same blocking SOAP flow as GetCalaender but calls GetPaaetAdmissionLink.
     */
    public void admissionLink(final FragmentActivity activity) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build();
        StrictMode.setThreadPolicy(policy);
        String URL = "https://pay.institute.example/WCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";
        String NAMESPACE = "http://tempuri.org/";
        String METHOD_NAME1 = "GetPaaetAdmissionLink";
        String SOAP_ACTION1 = "http://tempuri.org/IWcfMobileApplication/GetPaaetAdmissionLink";
        String base_link = New_THome.SharedPreferencesContain(getActivity(), "BaseLink");
        if (base_link.contains("prod")) {
            URL = "https://pay.institute.example/MainWCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";
        }


        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME1);


        final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;

        try {
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            androidHttpTransport.call(SOAP_ACTION1, envelope);

            SoapObject result = (SoapObject) envelope.bodyIn;
            SoapFault bm;

            if (envelope.bodyIn instanceof SoapFault) {
                bm = (SoapFault) envelope.bodyIn;
            }

            if (result != null) {
                // Takes the string form of the first property of the response body as the link. A
                // body with no properties throws here, and the catch block handles it.
                admistn_link = result.getProperty(0).toString();
                System.out.print(admistn_link);


            } else {
                Toast.makeText(activity, "No Response", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
