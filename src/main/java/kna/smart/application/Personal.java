/*
 * Shows the signed-in student's personal details fetched from a SOAP web service. Once the
 * activity is created the fragment checks connectivity and, if online, starts
 * LongOperation_personal. Its onPreExecute shows a progress dialog, finds the target TextViews and
 * reads the stored token on the UI thread. doInBackground then calls the static personal method on
 * a worker thread, and onPostExecute copies the results into the views or builds a no-data dialog.
 * personal and the task share data only through the static fields, and the outcome is also
 * recorded in the nopersonal preference.
 */
package kna.smart.application;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Personal extends Fragment {

    /**
     * Static, so these are shared by every instance of this fragment and outlive it; onPreExecute
     * rebinds them to the current views before each load.
     */
    private static TextView txt_address, txt_email1, txt_fullnme, txt_gender, txt_civilid, txt_nation, txt_phone1, txt_phone2, txt_phone3;
    /**
     * Written by personal on the worker thread and read by onPostExecute on the UI thread.
     * AsyncTask completes the background work before onPostExecute runs, so the values are final
     * when read.
     */
    private static String Address, CivilId, FullName, GenderType, Nationality, Phone1, Email1, Phone2, Phone3;
    public Personal() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.personalinfrmtn, container, false);
        // Applies the asset font to every TextView in the inflated layout before it is attached.
        overrideFonts(getActivity(),view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        /**
         * To retain state when fragment is relaunched
         */
        this.setRetainInstance(true);
        // A retained fragment still receives onActivityCreated for each new host activity, so a
        // configuration change repeats this check and, when online, the whole load.
        ConnectionDetector cd=new ConnectionDetector(getActivity());
        Boolean isInternetPresent=cd.isConnectingToInternet();
        if(isInternetPresent==false){
            Intent i = new Intent(getActivity(), NoNetwork.class);
            startActivity(i);
        }else {
            // A new task is created on every call because an AsyncTask instance can be executed
            // only once.
            LongOperation_personal runner = new LongOperation_personal();
            runner.execute("");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks connectivity on every resume, including the first one right after
        // onActivityCreated.
        ConnectionDetector cd=new ConnectionDetector(getActivity());
        Boolean isInternetPresent=cd.isConnectingToInternet();
        if(isInternetPresent==false){
            Intent i = new Intent(getActivity(), NoNetwork.class);
            startActivity(i);
        }
    }

    /**
     * Depth-first font walk: ViewGroups recurse into their children, TextViews (Buttons included)
     * get the asset font, and an exception is caught per view so the siblings are still processed.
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
     * Blocking SOAP lookup for the given token, run on the AsyncTask worker thread when called
     * from doInBackground. It returns true only when a reply arrived and all nine named fields
     * were copied into the static fields. A network error, a fault reply or a missing field
     * returns false.
     */
    public static boolean personal(Context con, String pass){

        // Replaces the calling thread's policy with a detect-all, log-only one, so network access
        // on this thread is logged rather than rejected.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build();
        StrictMode.setThreadPolicy(policy);
        String SOAP_ACTION1 = "http://tempuri.org/IWcfMobileApplication/GetStudentPersonalInformation";
        String NAMESPACE = "http://tempuri.org/";
        String METHOD_NAME1 = "GetStudentPersonalInformation";
        String URL = "https://pay.paaet.edu.kw/WCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";
        boolean status_flag=false;
        // The second endpoint is chosen whenever BaseLink contains prod anywhere; for example,
        // preprod also matches.
        if (Login.SharedPreferencesContain(con, "BaseLink").contains("prod")) {
            URL = "https://pay.paaet.edu.kw/MainWCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";
        }

        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME1);
        // Unlike the event list request, this request sends the caller's token as tokenId.
        request.addProperty("tokenId",pass);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11); //110
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        try {
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            // this is the actual part that will call the webservice
            androidHttpTransport.call(SOAP_ACTION1, envelope);
            // A SoapFault reply is not a SoapObject, so this cast throws and the method returns
            // false from the catch path.
            SoapObject result = (SoapObject) envelope.bodyIn;
            if (envelope.bodyIn instanceof SoapFault) {
                SoapFault sf = (SoapFault) envelope.bodyIn;
            }

            if (result != null) {
                // The flag is set only after parsing, so a missing named property throws and leaves it
                // false.
                SoapObject root = (SoapObject) result.getProperty(0);

                // Fields are looked up by name. If one is absent, getProperty throws partway
                // through: the fields assigned before it hold new values and the rest keep their
                // old ones, but the false flag keeps the mix from being displayed.
                Address = root.getProperty("Address").toString();
                CivilId = root.getProperty("CivilId").toString();
                FullName = root.getProperty("FullName").toString();
                GenderType = root.getProperty("GenderType").toString();
                Nationality = root.getProperty("Nationality").toString();
                Phone1 = root.getProperty("Phone1").toString();
                Email1 = root.getProperty("Email1").toString();
                Phone2 = root.getProperty("Phone2").toString();
                Phone3 = root.getProperty("Phone3").toString();
                status_flag=true;



            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return status_flag;

    }

    /**
     * Must be executed from the UI thread while the fragment is attached, because onPreExecute
     * uses getActivity() to build the dialog and find the views.
     */
    private class LongOperation_personal extends AsyncTask<String, Void, Void> {

        private ProgressDialog pdia;
        /**
         * Result of personal, written in doInBackground and read in onPostExecute.
         */
        boolean status_flag_check;
        String pass;
        @Override
        protected void onPreExecute() {
            // The dialog is shown first, then its content is replaced with the custom dialog
            // layout over a transparent window background.
            pdia = ProgressDialog.show(getActivity(), null, null, true);
            pdia.setContentView(R.layout.dialog);
            pdia.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            pdia.show();


            TextView txt_title=(TextView)getActivity().findViewById(R.id.personal_title);
            Typeface type= Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
            txt_title.setTypeface(type);

            // The views are found through the activity, so the personal layout must already be
            // attached; these static references are what onPostExecute fills.
            txt_address = (TextView) getActivity().findViewById(R.id.txt_persnl_address);
            txt_civilid = (TextView) getActivity().findViewById(R.id.txt_persnl_civilid);
            txt_email1 = (TextView) getActivity().findViewById(R.id.txt_persnl_email1);
            txt_fullnme = (TextView) getActivity().findViewById(R.id.txt_persnl_fullname);
            txt_gender = (TextView) getActivity().findViewById(R.id.txt_persnl_gender);
            txt_nation = (TextView) getActivity().findViewById(R.id.txt_persnl_nation);
            txt_phone1 = (TextView) getActivity().findViewById(R.id.txt_persnl_phone1);
            txt_phone2 = (TextView) getActivity().findViewById(R.id.txt_persnl_phone2);
            txt_phone3 = (TextView) getActivity().findViewById(R.id.txt_persnl_phone3);
            // The token is read here on the UI thread and reaches doInBackground through this
            // field.
            pass=Login.SharedPreferencesContain(getActivity(),"tokenid");
        }


        @Override
        protected Void doInBackground(String... params) {
            // The activity is passed only as the Context that personal uses to read preferences.
            status_flag_check=personal(getActivity(),pass);
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // If the fragment was detached while the request ran, there is no activity to write
            // results into, so the method stops here.
            if (getActivity() == null) {
                return;
            }
            if (status_flag_check) {
                txt_address.setText(Address);
                txt_civilid.setText(CivilId);
                txt_email1.setText(Email1);
                txt_fullnme.setText(FullName);
                txt_gender.setText(GenderType);
                txt_nation.setText(Nationality);
                txt_phone1.setText(Phone1);
                txt_phone2.setText(Phone2);
                txt_phone3.setText(Phone3);
                // The outcome is recorded as the string 0 after a successful load and 1 after a
                // failed one.
                Login.setSharedPreferences(getActivity(), "nopersonal", Integer.toString(0));
            }else
            {
                Login.setSharedPreferences(getActivity(), "nopersonal", Integer.toString(1));
                /**popup dialog if there is no data**/
                final Dialog dialog=new Dialog(getActivity());
                View dialogLayout= LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);

                Button ok=(Button)dialogLayout.findViewById(R.id.ok);
                TextView tt=(TextView)dialogLayout.findViewById(R.id.tt);
                Typeface type= Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                tt.setText("عغوا .. لا توجد بيانات في الوقت الحالي ");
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
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                dialog.setContentView(dialogLayout);
                // The dialog appears only if the pos preference contains the character 0 anywhere,
                // so the values 0 and 10 both show it while 1 does not; otherwise it is built but
                // never shown.
                if(Login.SharedPreferencesContain(getActivity(), "pos").contains("0")) {
                    dialog.show();
                }
            }

            // Reached on both the success and the failure path, so the progress dialog closes
            // either way.
            pdia.dismiss();
        }
    }

}
