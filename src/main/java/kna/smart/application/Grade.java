/*
 * Shows a student's grades by semester: a SOAP call made with the saved token lists the semesters
 * in a spinner, and choosing a semester saves its position and starts a background task that calls
 * the same service again, parses that semester's courses, and fills the header text views and a
 * RecyclerView. The fetch method and the task's completion step share state through the fragment's
 * fields: student name and id, semester description and id, and three parallel course lists. Those
 * fields hold fresh values only after the background step has finished. Shared preferences carry
 * the token, the chosen position, and a flag recording whether any grades came back.
 */
package kna.smart.application;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Grade extends Fragment {
    /**
     * Parallel lists where index k in each holds one course's name, grade and description.
     * Load_grade creates them together, and they must stay the same length because the adapter
     * reads all three with one position.
     */
    ArrayList<String> course_name;
    ArrayList<String> course_grade;
    ArrayList<String> course_desc;
    RecyclerView recyclerView;
    TextView student_name;
    TextView student_civil;
    TextView sem_desc;
    TextView sem_id;
    NoDefaultSpinner spinner;
    /**
     * Load_grade fills these on the background thread and onPostExecute shows them. If a later
     * response is null, they keep their previous values.
     */
    String st_name;
    String st_id;
    String SemesterDesc;
    String SemesterID;
    static String btn_click = "course1";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.gradeinfrmtn, container, false);
        // Every TextView in the inflated tree gets the bundled Arabic font before the view is
        // returned.
        overrideFonts(getActivity(), v);

        return v;
    }

    /**
     * Walks the view tree depth-first: a group recurses into each of its children, and only leaf
     * TextViews (Buttons included, since they extend TextView) get the typeface. Any exception,
     * such as a missing font asset, is swallowed, which leaves the default font in place.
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
        // Views are looked up through the activity rather than this fragment's root view, so each
        // ID must resolve in the activity's window hierarchy at this point.
        spinner = (NoDefaultSpinner) getActivity().findViewById(R.id.spinner11);
        String pass = Login.SharedPreferencesContain(getActivity(), "tokenid");
        TextView txt_title = (TextView) getActivity().findViewById(R.id.grade_title);

        student_name = (TextView) getActivity().findViewById(R.id.student_name);
        student_civil = (TextView) getActivity().findViewById(R.id.student_civil);
        sem_desc = (TextView) getActivity().findViewById(R.id.sem_desc);
        sem_id = (TextView) getActivity().findViewById(R.id.sem_id);

        Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");

        txt_title.setTypeface(type);

        recyclerView = (RecyclerView) getActivity().findViewById(R.id.re_grade);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // With no connection this opens the NoNetwork screen and skips the semester fetch, so the
        // spinner gets no adapter and no grade load can start from it.
        ConnectionDetector cd = new ConnectionDetector(getActivity());
        Boolean isInternetPresent = cd.isConnectingToInternet();
        if (!isInternetPresent) {
            Intent intent = new Intent(getActivity(), NoNetwork.class);
            startActivity(intent);
        } else {
            load_sp(getActivity(), pass);
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Called when a new item is selected (in this case, when the spinner is first created)
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
            }

            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing.
            }
        });
        // Each selection stores the zero-based position under spinner_grade before starting the
        // task, because Load_grade reads that preference to decide which semester to parse. For
        // example, choosing the third entry stores "2".
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {

                Login.setSharedPreferences(getActivity(), "spinner_grade", "" + pos);
                AsyncTaskRunner runner = new AsyncTaskRunner();
                runner.execute("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onResume() {
        // Rechecks connectivity only when the fragment resumes; nothing is reloaded here.
        super.onResume();
        ConnectionDetector cd = new ConnectionDetector(getActivity());
        Boolean isInternetPresent = cd.isConnectingToInternet();
        if (!isInternetPresent) {
            Intent intent = new Intent(getActivity(), NoNetwork.class);
            startActivity(intent);
        }
    }

    /**
     * Runs synchronously on the calling thread, which is the main thread when called from
     * onActivityCreated, and gives the spinner one entry per semester description in the response.
     * If the call fails or returns null, the spinner is left unchanged, because exceptions are
     * only printed.
     */
    private void load_sp(FragmentActivity activity, String pass) {
        String SOAP_ACTION1;
        String NAMESPACE, METHOD_NAME1, URL;

        // The policy detects violations on the current thread and only logs them, so it does not
        // stop the network call that follows.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build();
        StrictMode.setThreadPolicy(policy);

        SOAP_ACTION1 = "http://tempuri.org/IWcfMobileApplication/GetStudentGradesInformation";
        NAMESPACE = "http://tempuri.org/";
        METHOD_NAME1 = "GetStudentGradesInformation";
        URL = "https://service.example/WCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";

        // The endpoint switches to the second service path when the stored BaseLink preference
        // contains "prod".
        if (Login.SharedPreferencesContain(getActivity(), "BaseLink").contains("prod")) {
            URL = "https://service.example/MainWCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";
        }


        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME1);
        request.addProperty("tokenId", pass);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        // With dotNet set, ksoap2 shapes the request the way .NET SOAP services expect.
        envelope.dotNet = true;
        try {
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            androidHttpTransport.call(SOAP_ACTION1, envelope);
            SoapObject result = (SoapObject) envelope.bodyIn;
            SoapObject response;
            if (envelope.bodyIn instanceof SoapFault) {
                String str = ((SoapFault) envelope.bodyIn).faultstring;
            }
            if (result != null) {
                 response = (SoapObject) envelope.getResponse();

                // The data sits in the response body's first child. The loop checks that child's
                // first two properties and treats each one that is itself a SoapObject as a list
                // of semesters, taking property 1 of each semester as its description.
                SoapObject root = (SoapObject) result.getProperty(0);
                ArrayList<String> ITEMS = new ArrayList<>();

                for (int i = 0; i <= 1; i++) {
                    Object property = root.getProperty(i);
                    if (property instanceof SoapObject) {
                        SoapObject countryObj = (SoapObject) property;
                        int count = countryObj.getPropertyCount();

                        for (int j = 0; j < count; j++) {
                            SoapObject main = (SoapObject) countryObj.getProperty(j);

                            SemesterDesc = main.getProperty(1).toString();
                            ITEMS.add(SemesterDesc);
                        }
                    }
                }
                // Entries keep the response's order, so a spinner position maps directly to the
                // index Load_grade later passes to getProperty.
                ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, ITEMS);
                spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(spinnerArrayAdapter);


            }

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Sends the same request as load_sp but parses only one semester. doInBackground calls it, so
     * the network call runs off the main thread, and it writes the fields that onPostExecute reads
     * afterwards.
     */
    private void Load_grade(FragmentActivity activity, String pass) {
        String SOAP_ACTION1;
        String NAMESPACE, METHOD_NAME1, URL;

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build();
        StrictMode.setThreadPolicy(policy);

        SOAP_ACTION1 = "http://tempuri.org/IWcfMobileApplication/GetStudentGradesInformation";
        NAMESPACE = "http://tempuri.org/";
        METHOD_NAME1 = "GetStudentGradesInformation";
        URL = "https://service.example/WCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";

        if (Login.SharedPreferencesContain(getActivity(), "BaseLink").contains("prod")) {
            URL = "https://service.example/MainWCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";
        }

        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME1);

        request.addProperty("tokenId", pass);


        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        try {
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            androidHttpTransport.call(SOAP_ACTION1, envelope);
            SoapObject result = (SoapObject) envelope.bodyIn;

            if (envelope.bodyIn instanceof SoapFault) {
                String str = ((SoapFault) envelope.bodyIn).faultstring;
            }
            if (result != null) {
                // The lists are replaced before parsing starts. A failure partway through is
                // caught below and leaves only the courses added so far, possibly none. One such
                // failure is a missing or non-numeric spinner_grade, which makes parseInt throw.
                course_name = new ArrayList<>();
                course_grade = new ArrayList<>();
                course_desc = new ArrayList<>();


                SoapObject root = (SoapObject) result.getProperty(0);
                // Root property 2 is shown in student_civil and property 3 in student_name.
                st_id = root.getProperty(2).toString();
                st_name = root.getProperty(3).toString();


                for (int i = 0; i <= 1; i++) {
                    Object property = root.getProperty(i);
                    if (property instanceof SoapObject) {
                        SoapObject countryObj = (SoapObject) property;
                        SoapObject main;
                        // The stored spinner position selects the semester; for example, "1" takes
                        // the second entry. In that entry, property 1 is the description, property
                        // 2 the ID, and property 0 the list of course records.
                        int spt = Integer.parseInt(Login.SharedPreferencesContain(getActivity(), "spinner_grade"));

                        main = (SoapObject) countryObj.getProperty(spt);
                        SemesterDesc = main.getProperty(1).toString();
                        SemesterID = main.getProperty(2).toString();
                        Object gradeData = main.getProperty(0);
                        SoapObject grade = (SoapObject) gradeData;
                        grade.getPropertyCount();

                        // Each course record holds its name, grade and description at properties
                        // 0, 1 and 2. Every record adds one entry to all three lists, which keeps
                        // them aligned.
                        for (int k = 0; k < grade.getPropertyCount(); k++) {
                            SoapObject gradeobj = (SoapObject) grade.getProperty(k);
                            String c_name = gradeobj.getProperty(0).toString();
                            String c_grade = gradeobj.getProperty(1).toString();
                            String c_desc = gradeobj.getProperty(2).toString();


                            course_name.add(c_name);
                            course_desc.add(c_desc);
                            course_grade.add(c_grade);

                        }

                        SoapObject spobj = (SoapObject) countryObj.getProperty(2);

                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * RecyclerView adapter over the three course lists; it keeps the list references it is given
     * rather than building copies.
     */
    private class Grade_list extends RecyclerView.Adapter<Grade_list.ViewHolder> {
        ArrayList<String> course_name = new ArrayList<>();
        ArrayList<String> course_grade = new ArrayList<>();
        ArrayList<String> course_desc = new ArrayList<>();
        private Context context;

        /**
         * Arguments are taken by position: the second goes to course_desc and the third to
         * course_grade, which matches the argument order in onPostExecute.
         */
        public Grade_list(Context context, ArrayList<String> course_name, ArrayList<String> course_gpa, ArrayList<String> course_grade) {
            this.context = context;
            this.course_name = course_name;
            this.course_grade = course_grade;
            this.course_desc = course_gpa;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_grade, viewGroup, false);
            return new ViewHolder(view);

        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            // The font is loaded from assets again on every bind.
            Typeface type = Typeface.createFromAsset(context.getAssets(), "font/arabic.ttf");

            viewHolder.cour_name.setTypeface(type);
            viewHolder.grade_item.setTypeface(type);
            viewHolder.desc_item.setTypeface(type);

            viewHolder.itemone.setTypeface(type);
            viewHolder.itemtwo.setTypeface(type);

            // The grade and description lists must be at least as long as course_name, because
            // getItemCount uses only that list's size.
            viewHolder.cour_name.setText(course_name.get(i));
            viewHolder.grade_item.setText(course_grade.get(i));
            viewHolder.desc_item.setText(course_desc.get(i));
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }

            });


        }

        @Override
        public int getItemCount() {
            // A null course_name makes size() throw. The catch turns that into a count of zero, so
            // the list shows no rows instead of crashing.
            int ArraySize = 0;
            try {
                ArraySize = course_name.size();

            } catch (Exception e) {


            }
            return ArraySize;

        }

        /**
         * Holds the row's text views. itemone and itemtwo only get the font and never text, so
         * they show whatever the item_grade layout defines.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView cour_name;
            TextView grade_item;
            TextView desc_item;
            TextView itemone;
            TextView itemtwo;


            public ViewHolder(View ItemView) {
                super(ItemView);


                cour_name = (TextView) ItemView.findViewById(R.id.cour_name);
                grade_item = (TextView) ItemView.findViewById(R.id.grade_item);
                desc_item = (TextView) ItemView.findViewById(R.id.desc_item);
                itemone = (TextView) ItemView.findViewById(R.id.itemone);
                itemtwo = (TextView) ItemView.findViewById(R.id.itemtwo);


            }


        }
    }
    /**
     * Shows a progress dialog, runs Load_grade in the background, then pushes the parsed values to
     * the views and records whether any grades were found.
     */
    private class AsyncTaskRunner extends AsyncTask<String, Void, Void> {
        String pass;
        private ProgressDialog pdia;


        @Override
        protected void onPreExecute() {
            // The custom layout on a transparent window background replaces the default progress
            // dialog look.
            pdia = ProgressDialog.show(getActivity(), null, null, true);
            pdia.setContentView(R.layout.dialog);
            pdia.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            pdia.show();
            // The token is read here, on the main thread, before the background step starts.
            pass = Login.SharedPreferencesContain(getActivity(), "tokenid");
        }

        @Override
        protected Void doInBackground(String... params) {
            Load_grade(getActivity(), pass);


            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // If the fragment is no longer attached, the views are not updated and the dialog is
            // not touched.
            if (getActivity() == null) {
                return;
            }
            student_name.setText(st_name);
            student_civil.setText(st_id);
            sem_desc.setText(SemesterDesc);
            sem_id.setText(SemesterID);
            // A fresh adapter is built for every load, wrapping the lists that were just parsed.
            Grade_list adapter = new Grade_list(getActivity(), course_name, course_desc, course_grade);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            super.onPostExecute(result);

            pdia.dismiss();
            // Stores nograde as "1" when there are no grades (null or empty list) and "0"
            // otherwise, so the preference always reflects the last load's outcome.
            if (course_grade == null || course_grade.size() == 0) {
                Login.setSharedPreferences(getActivity(), "nograde", Integer.toString(1));

                final Dialog dialog = new Dialog(getActivity());
                View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
                Button ok = (Button) view1.findViewById(R.id.ok);
                TextView tt = (TextView) view1.findViewById(R.id.tt);
                Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                tt.setText("عغوا .. لا توجد بيانات في الوقت الحالي ");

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
                // -1 is MATCH_PARENT, so the dialog window fills the screen in both directions.
                window.setLayout(-1, -1);
                dialog.setContentView(view1);
                // The no-data dialog only appears when the stored "pos" value contains "2".
                // Otherwise the flag is set but nothing is shown.
                if (Login.SharedPreferencesContain(getActivity(), "pos").contains("2")) {
                    dialog.show();
                }
            } else {
                Login.setSharedPreferences(getActivity(), "nograde", Integer.toString(0));


            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

}
