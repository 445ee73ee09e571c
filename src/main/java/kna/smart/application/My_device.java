/*
 * Shows the device id registered for the user's token and lets the user delete it.
 * onActivityCreated binds the id label and delete button, wires the back key to MainActivity, and
 * at once calls Get_device with the stored token; each click on delete reads the token again and
 * calls Delete. Both calls build a SOAP request carrying the token as "tokenId", pick the endpoint
 * from the stored BaseLink, and run synchronously on the calling thread. A successful Get_device
 * also saves the id under "device_id" and then runs ConnectivityReceiver.
 */
package kna.smart.application;

import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class My_device extends Fragment {


    /**
     * Bound in onActivityCreated; both service methods write into it, so neither may run before
     * then.
     */
    TextView device_id;
    Button delete;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.my_device, container, false);

        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        device_id=(TextView)getActivity().findViewById(R.id.device_id);
        delete=(Button)getActivity().findViewById(R.id.delete);


        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The token is read at click time, so a token stored after the fragment opened is
                // still used.
                String pass= Login.SharedPreferencesContain(getActivity(), "tokenid");
                Delete(getActivity(), pass);
            }
        });

        // Focus is required for the key listener below to receive the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumed on key release: MainActivity is started and the host is finished, in
                // place of the default back behaviour.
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


        String pass= Login.SharedPreferencesContain(getActivity(), "tokenid");

        // Runs inside onActivityCreated with no connectivity check first, so the label is filled
        // before the fragment is shown.
        Get_device(getActivity(), pass);
    }





    //----------------webservice for Delete device----------------------//
    private void Delete( FragmentActivity activity, String pass) {
        // Violations, including the network call below on this thread, are only logged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build();
        StrictMode.setThreadPolicy(policy);
        //Webservice Varibles declarations
        final String SOAP_ACTION1 = "http://tempuri.org/IWcfMobileApplication/DeleteDeviceByTokenId";
        final String NAMESPACE = "http://tempuri.org/";
        final String METHOD_NAME1 = "DeleteDeviceByTokenId";
        String URL = "https://pay.school.example/WCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";
        String getBaseLink = Login.SharedPreferencesContain(activity, "BaseLink");
        // Same endpoint choice as in Get_device: a BaseLink containing "prod" selects
        // MainWCFService.
        if (getBaseLink.contains("prod")) {
            URL = "https://pay.school.example/MainWCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";
        }
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME1);
        request.addProperty("tokenId", pass);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        try {
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            androidHttpTransport.call(SOAP_ACTION1, envelope);
            SoapObject result=(SoapObject)envelope.bodyIn;

            if (envelope.bodyIn instanceof SoapFault) {
                SoapFault fault = (SoapFault) envelope.bodyIn;
            }

            // Any non-null reply counts as success: the label is reset, and the toast shows the
            // reply's whole string form rather than a named property.
            if (result != null) {
                String DeleteDeviceByTokenIdResult = result.toString();
                device_id.setText("No device found");
                Toast.makeText(activity, DeleteDeviceByTokenIdResult, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    //----------------webservice for Get device----------------------//
    public void  Get_device( FragmentActivity activity, String  pass) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build();
        StrictMode.setThreadPolicy(policy);
        //Webservice Varibles declarations
        final String SOAP_ACTION1 = "http://tempuri.org/IWcfMobileApplication/GetDeviceId";
        final String NAMESPACE = "http://tempuri.org/";
        final String METHOD_NAME1 = "GetDeviceId";
        String URL = "https://pay.school.example/WCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";
        String getBaseLink = Login.SharedPreferencesContain(activity, "BaseLink");
        if (getBaseLink.contains("prod")) {
            URL = "https://pay.school.example/MainWCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";
        }
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME1);
        request.addProperty("tokenId", pass);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        try {
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            androidHttpTransport.call(SOAP_ACTION1, envelope);
            SoapObject result=(SoapObject)envelope.bodyIn;

            if (envelope.bodyIn instanceof SoapFault) {
                SoapFault fault = (SoapFault) envelope.bodyIn;
            }

            if (result != null) {
                // A reply without the GetDeviceIdResult property throws here, so nothing is shown
                // or saved.
                String GetDeviceIdResult = result.getProperty("GetDeviceIdResult").toString();

                device_id.setText(GetDeviceIdResult);

                // Saved before the receiver runs, so the stored id is already current when it is
                // called.
                Login.setSharedPreferences(activity, "device_id", GetDeviceIdResult);

                // onReceive is called directly on a new receiver with an explicit intent rather
                // than through a broadcast, so it runs synchronously on this thread, with
                // getActivity() as its context.
                ConnectivityReceiver connectivityReceiver=new ConnectivityReceiver();
                Intent intent=new Intent(getActivity(),ConnectivityReceiver.class);
                connectivityReceiver.onReceive(getActivity(),intent);
            }
        } catch (Exception e) {
            // Failures are only printed; the label keeps whatever text it had.
            e.printStackTrace();
        }
    }
}
