/*
 * Loads the signed-in user's personal details and shows them in a fragment. onActivityCreated
 * binds five text views into static fields and reads the stored token. If the connectivity check
 * passes, it calls the static personal method, which sends a SOAP request and writes the answer
 * into those same static views, so personal depends on onActivityCreated having run first. The
 * view also takes the back key to return to MainActivity, and onResume repeats only the
 * connectivity check, without reloading.
 */
package kna.smart.application;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class My_account extends Fragment {

    /**
     * Static so the static personal method can reach them; they hold the views of the most
     * recently created instance and stay null until onActivityCreated assigns them.
     */
    private static TextView my_name,my_adress,my_email,gender,phone;
    /**
     * Filled by the last successful personal call and shared by every instance of the fragment.
     */
    private static String FullName, Address, CivilId, Nationality, GenderType, Phone1, Phone2, Phone3, Email1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v =  inflater.inflate(R.layout.my_account, container, false);
        overrideFonts(getActivity(), v);
        return v;
    }
    /**
     * Walks the view tree depth first and gives every TextView, including subclasses such as
     * buttons, the font from assets. Each recursive call has its own try, so a failure on one view
     * skips only that view and its siblings are still processed.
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
        // The view must be focusable and hold focus, or key events never reach the listener set
        // below.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts on key release only, so one press triggers once; returning true consumes
                // the back key in place of the default back handling.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    Intent intent=new Intent(getActivity(),MainActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                    return true;
                } else {
                    return false;
                }
            }
        });
        TextView txt_title=(TextView)getActivity().findViewById(R.id.personal_title);
        Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
        txt_title.setTypeface(type);

        my_name=(TextView)getActivity().findViewById(R.id.my_name);
        my_adress=(TextView)getActivity().findViewById(R.id.my_adress);
        my_email=(TextView)getActivity().findViewById(R.id.my_email);
        gender=(TextView)getActivity().findViewById(R.id.gender);
        phone=(TextView)getActivity().findViewById(R.id.phone);

        String pass= Login.SharedPreferencesContain(getActivity(), "tokenid");
        ConnectionDetector cd = new ConnectionDetector(getActivity());
        Boolean isInternetPresent  = cd.isConnectingToInternet();
        // With no connection the user is sent to NoNetwork and no request is made, so the views
        // keep their layout text.
        if(!isInternetPresent){
            Intent intent=new Intent(getActivity(),NoNetwork.class);
            startActivity(intent);
        }else{
            personal(getActivity(), pass);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        ConnectionDetector cd = new ConnectionDetector(getActivity());
        Boolean isInternetPresent  = cd.isConnectingToInternet();
        if(!isInternetPresent){
            Intent intent=new Intent(getActivity(),NoNetwork.class);
            startActivity(intent);
        }
    }

    //----------------webservice for Personal detail----------------------//
    public static boolean personal( Context con, String  pass) {
        // Replaces the thread policy so that violations, such as the network call made below on
        // the calling thread, are only logged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build();
        StrictMode.setThreadPolicy(policy);
        //Webservice Varibles declarations
        final String SOAP_ACTION1 = "http://tempuri.org/IWcfMobileApplication/GetStudentPersonalInformation";
        final String NAMESPACE = "http://tempuri.org/";
        final String METHOD_NAME1 = "GetStudentPersonalInformation";
        String URL = "https://pay.school.example/WCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";
        String getBaseLink = Login.SharedPreferencesContain(con, "BaseLink");
        // A BaseLink containing "prod" selects the MainWCFService endpoint; any other stored value
        // keeps the WCFService one.
        if (getBaseLink.contains("prod")) {
            URL = "https://pay.school.example/MainWCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";
        }
        boolean status_flag=false;
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME1);

        request.addProperty("tokenId", pass);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        // Makes ksoap2 encode the request in the form .NET (WCF) services expect.
        envelope.dotNet = true;
        try {
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            androidHttpTransport.call(SOAP_ACTION1, envelope);
            SoapObject result=(SoapObject)envelope.bodyIn;

            if (envelope.bodyIn instanceof SoapFault) {
                SoapFault fault = (SoapFault) envelope.bodyIn;
            }

            // status_flag is set before the fields are read, so a missing property or an unbound
            // view throws into the catch below and the method still returns true.
            if (result != null) {
                status_flag=true;
                // The first child of the response body is the result object whose named properties
                // hold the details.
                SoapObject root = (SoapObject)result.getProperty(0);

                Address = root.getProperty("Address").toString();
                CivilId = root.getProperty("CivilId").toString();
                Email1 = root.getProperty("Email1").toString();
                FullName = root.getProperty("FullName").toString();
                GenderType = root.getProperty("GenderType").toString();
                Nationality = root.getProperty("Nationality").toString();
                Phone1 = root.getProperty("Phone1").toString();
                Phone2 = root.getProperty("Phone2").toString();
                Phone3 = root.getProperty("Phone3").toString();

                my_adress.setText(Address);
                my_email.setText(Email1);
                my_name.setText(FullName);
                gender.setText(GenderType);
                phone.setText(Phone1);

            } else {
                Toast.makeText(con, "No Response", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status_flag;
    }

}
