/*
 * Lists the device's notifications. onCreate reads the stored token and device id from
 * preferences, then load_service makes a blocking SOAP GetDeviceMessages call. The reply is split
 * into parallel lists of date, id, status, text and sender, which initViews hands to a notifylist
 * adapter on the recy_notify RecyclerView. Messages whose status contains false are collected
 * separately. An empty result opens a full-screen notice dialog, a null response shows a toast,
 * and any exception is printed and otherwise ignored.
 */
package kna.smart.application;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Notification extends AppCompatActivity
{
    ArrayList<String> date = new ArrayList<String>();
    ArrayList<String> id = new ArrayList<String>();
    ArrayList<String> msg_shw = new ArrayList<String>();
    Button b1;
    String device_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification);
        Typeface type = Typeface.createFromAsset(getApplicationContext().getAssets(), "font/arabic.ttf");
        TextView l_title = (TextView) findViewById(R.id.l_title);
        l_title.setTypeface(type);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_36dp);
        // The back arrow starts MainActivity and finishes this activity instead of only popping
        // it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // Any exception while reading the device id is ignored, and device_id then stays null in
        // the request.
        try {
             device_id = Login.SharedPreferencesContain(getApplicationContext(),"TalaatToken");
        }catch (Exception e){}

        String pass= Login.SharedPreferencesContain(getApplicationContext(),"tokenid");
        // Runs on the UI thread inside onCreate, so the screen waits for the call, up to the 60000
        // ms transport timeout.
        load_service(getApplicationContext(),pass,device_id);
    }
    private void load_service(Context conx ,String pass, String device_id) {
        // -- Start service load notification from service
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build();
        StrictMode.setThreadPolicy(policy);
        final String SOAP_ACTION1 = "http://tempuri.org/IWcfMobileApplication/GetDeviceMessages";
        // Create request
        final String NAMESPACE = "http://tempuri.org/";
        final String METHOD_NAME1 = "GetDeviceMessages";
        String URL = "https://payments.portal.example/WCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";
        // The stored BaseLink picks the endpoint: a value containing prod selects the
        // MainWCFService path, and any other value keeps the default path.
        if(Login.SharedPreferencesContain(conx,"BaseLink").contains("prod")){
            URL = "https://payments.portal.example/MainWCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";
        }
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME1);
        request.addProperty("tokenId", pass);
        request.addProperty("deviceId", device_id);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // Set output SOAP object
        envelope.setOutputSoapObject(request);
        // Turns on ksoap2's .NET compatibility mode, so the request is encoded the way a .NET WCF
        // service reads it.
        envelope.dotNet = true;
        try {
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,60000);
            // Invole web service
            androidHttpTransport.call(SOAP_ACTION1, envelope);
            // Get the response
            SoapObject response = (SoapObject)envelope.bodyIn;

            SoapFault fault = null;
            if (envelope.bodyIn instanceof SoapFault) {
                fault = (SoapFault) envelope.bodyIn;
            }

            if (response != null) {
                // Property 0 of the response is the message collection, and each of its children
                // is one message.
                SoapObject result1 = (SoapObject) response.getProperty(0);
                ArrayList<String> date = new ArrayList<String>();
                ArrayList<String> id = new ArrayList<String>();
                ArrayList<String> MessageContent = new ArrayList<String>();
                ArrayList<String> Status = new ArrayList<String>();
                ArrayList<String> Sender = new ArrayList<String>();
                ArrayList<String> total_ntif = new ArrayList<String>();
                String str_date = "";
                String str_id = "";
                String str_status = "";
                String str_text  = "";
                String str_sender  = "";
                // Each pass appends exactly once to each of the five data lists, so they stay the
                // same length and share indices.
                for (int i = 0; i < result1.getPropertyCount(); i++) {
                    // Get each item from SoapObject
                    SoapObject result2 = (SoapObject) result1.getProperty(i);
                    // Message fields are read by position: index 0 is skipped, and indices 1 to 5
                    // are taken as date, id, status, text and sender.
                    str_date = result2.getProperty(1).toString();
                    str_id = result2.getProperty(2).toString();
                    str_status = result2.getProperty(3).toString();
                    str_text = result2.getProperty(4).toString();
                    str_sender = result2.getProperty(5).toString();
                    date.add(str_date);
                    id.add(str_id);
                    Status.add(str_status);
                    MessageContent.add(str_text);
                    Sender.add(str_sender);
                    // Statuses containing false are collected as unread, so statuses false, true,
                    // false give two entries.
                    if(str_status.contains("false")) {
                        total_ntif.add(str_status);
                    }
                }
                // The adapter is attached before the emptiness check, so an empty list still sits
                // under the dialog.
                initViews(date,MessageContent,id,Status,Sender,total_ntif);
                // When no message came back, the alertnodata layout is shown as a dialog with a
                // fixed message and an OK button that dismisses it.
                if (id.size() == 0) {
                    // Alert no data show
                    final Dialog dialog = new Dialog(Notification.this);
                    View view = LayoutInflater.from(Notification.this).inflate(R.layout.alertnodata, null);
                    Button ok = (Button) view.findViewById(R.id.ok);
                    TextView tt = (TextView) view.findViewById(R.id.tt);
                    Typeface type = Typeface.createFromAsset(getAssets(), "font/arabic.ttf");
                    tt.setText("\u0639\u063a\u0648\u0627 .. \u0644\u0627 \u062a\u0648\u062c\u062f \u0628\u064a\u0627\u0646\u0627\u062a \u0641\u064a \u0627\u0644\u0648\u0642\u062a \u0627\u0644\u062d\u0627\u0644\u064a ");
                    ok.setTypeface(type);
                    tt.setTypeface(type);
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    Window window = dialog.getWindow();
                    window.setGravity(Gravity.CENTER);
                    // Centring the window and matching the parent in both directions makes the
                    // dialog cover the whole screen.
                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                    dialog.setContentView(view);
                    dialog.show();
                }
            } else {
                // A null body leaves the RecyclerView without an adapter and only shows this
                // toast.
                Toast.makeText(conx,"No Response", Toast.LENGTH_LONG).show();
            }
            // -- End service to load notification
        } catch (Exception ex) {
            // Failures such as a SOAP fault, a parse error or a timeout are only printed; the
            // screen stays up with no retry.
            ex.printStackTrace();
        }
    }
    /**
     * Builds the notification list from the parallel date, message, id, status and sender lists,
     * which must share indices because notifylist receives them side by side.
     */
    private void initViews(ArrayList<String> _mDataset_dates,ArrayList<String> msg_shw,ArrayList<String> id,ArrayList<String> status,ArrayList<String> sender,ArrayList<String> num_pass) {
        String unread_count =String.valueOf(num_pass.size());
        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.recy_notify);
        // Declares that adapter content changes do not change the RecyclerView's own size, so it
        // can skip relayout when items change.
        recyclerView.setHasFixedSize(true);
        // A plain LinearLayoutManager lays the notifications out in one vertical column.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        notifylist adapter = new notifylist(this,_mDataset_dates,msg_shw,id,status,sender);
        recyclerView.setAdapter(adapter);
    }
    }
