/*
 * Shows the signed-in teacher's personal details. onCreateView inflates the layout and applies the
 * Arabic asset font. onActivityCreated binds the five TextViews and, when a connection is
 * reported, runs LongOperation_teacher with the stored tokenid. On the task's worker thread,
 * teacher() makes the GetTeacherPersonalInformation SOAP call and stores the five answers in the
 * fragment's String fields. onPostExecute then copies them into the views and writes the
 * notpersonal preference: "0" on success, "1" on failure, with a no-data dialog in the failure
 * case.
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
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * The teacher's first tab: the teacher's personal details, fetched with a background AsyncTask.
 */
public class Teacher_personalinfo extends Fragment {

    /**
     * Bound in onActivityCreated, so they are null before it runs; only onPostExecute writes text
     * into them.
     */
    TextView txt_fullname, txt_civilid, txt_department, txt_email, txt_phone;
    /**
     * Written by teacher() on the task's worker thread and read in onPostExecute on the UI thread;
     * AsyncTask makes those writes visible there.
     */
    String FullName, CivilId, Department, Email1, Phone1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.teacher_personalinfo, container, false);
        overrideFonts(getActivity(), view);
        return view;
    }

    /**
     * Walks the view tree depth first: containers recurse into every child, and each TextView,
     * Buttons and EditTexts included as subclasses, gets a font newly loaded from
     * assets/font/arabic.ttf. Any exception, such as an absent asset, is dropped, so onCreateView
     * still returns the view.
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
        // Looked up through the activity rather than the fragment's own view; this works because
        // onCreateView has run and the view is attached by onActivityCreated.
        txt_fullname = (TextView) getActivity().findViewById(R.id.txt_teacher_fullname);
        txt_civilid = (TextView) getActivity().findViewById(R.id.txt_teacher_civilid);
        txt_department = (TextView) getActivity().findViewById(R.id.txt_teacher_department);
        txt_email = (TextView) getActivity().findViewById(R.id.txt_teacher_email1);
        txt_phone = (TextView) getActivity().findViewById(R.id.txt_teacher_phone1);
        ConnectionDetector cd = new ConnectionDetector(getActivity());
        // Offline, NoNetwork is opened and no request is made, so the views keep their layout
        // text.
        if (!cd.isConnectingToInternet()) {
            startActivity(new Intent(getActivity(), NoNetwork.class));
        } else {
            // The token saved under tokenid becomes params[0] of the task.
            new LongOperation_teacher().execute(Login.SharedPreferencesContain(getActivity(), "tokenid"));
        }
    }

    /** Calls GetTeacherPersonalInformation; true once the details were read. */
    private boolean teacher(Context con, String pass) {
        String SOAP_ACTION1 = "http://tempuri.org/IWcfMobileApplication/GetTeacherPersonalInformation";
        String NAMESPACE = "http://tempuri.org/";
        String METHOD_NAME1 = "GetTeacherPersonalInformation";
        String URL = "https://portal.example/WCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";
        // The BaseLink preference picks the endpoint: any value containing "prod" switches to the
        // MainWCFService address, and anything else keeps the first.
        if (Login.SharedPreferencesContain(con, "BaseLink").contains("prod")) {
            URL = "https://portal.example/MainWCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";
        }
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME1);
        request.addProperty("tokenId", pass);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        // ksoap2's dotNet flag encodes the request in the form .NET services expect; tokenId is
        // the only parameter.
        envelope.dotNet = true;
        try {
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            androidHttpTransport.call(SOAP_ACTION1, envelope);
            // The body's first property is the result object, and its five fields are read by
            // name. Any exception from the call, the casts or a read ends in the catch and returns
            // false, even after earlier fields were assigned.
            SoapObject root = (SoapObject) ((SoapObject) envelope.bodyIn).getProperty(0);
            FullName = root.getProperty("FullName").toString();
            CivilId = root.getProperty("CivilId").toString();
            Department = root.getProperty("Department").toString();
            Email1 = root.getProperty("Email1").toString();
            Phone1 = root.getProperty("Phone1").toString();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private class LongOperation_teacher extends AsyncTask<String, Void, Boolean> {
        private ProgressDialog pdia;
        Context con;

        @Override
        protected void onPreExecute() {
            // Indeterminate dialog with no title or message, then given the custom dialog layout
            // on a transparent window.
            pdia = ProgressDialog.show(getActivity(), null, null, true);
            pdia.setContentView(R.layout.dialog);
            pdia.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Captured here on the UI thread so doInBackground never calls getActivity, which may
            // be null by the time the worker runs.
            con = getActivity().getApplicationContext();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            return teacher(con, params[0]);
        }

        @Override
        protected void onPostExecute(Boolean found) {
            // Once the fragment is detached, nothing below runs, since the views, preferences and
            // dialog all need the activity.
            if (getActivity() == null) {
                return;
            }
            pdia.dismiss();
            if (found) {
                txt_fullname.setText(FullName);
                txt_civilid.setText(CivilId);
                txt_department.setText(Department);
                txt_email.setText(Email1);
                txt_phone.setText(Phone1);
                // Outcome flag: "0" here after a successful load, "1" in the failure branch.
                Login.setSharedPreferences(getActivity(), "notpersonal", Integer.toString(0));
            } else {
                Login.setSharedPreferences(getActivity(), "notpersonal", Integer.toString(1));
                final Dialog dialog = new Dialog(getActivity());
                View dialogLayout = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
                Button ok = (Button) dialogLayout.findViewById(R.id.ok);
                TextView tt = (TextView) dialogLayout.findViewById(R.id.tt);
                Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                tt.setText("عفوا .. لا توجد بيانات في الوقت الحالي ");
                ok.setTypeface(type);
                tt.setTypeface(type);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // The no-data dialog fills the screen and is centred.
                Window window = dialog.getWindow();
                window.setGravity(Gravity.CENTER);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                dialog.setContentView(dialogLayout);
                // The dialog is built on every failure but shown only when pos contains "0"; for
                // example "0" shows it and "1" does not.
                if (Login.SharedPreferencesContain(getActivity(), "pos").contains("0")) {
                    dialog.show();
                }
            }
        }
    }
}
