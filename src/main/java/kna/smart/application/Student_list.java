/*
 * Shows a teacher's groups in a spinner and a numbered list of the selected group's students, both
 * loaded from a SOAP web service. The fragment also lets the teacher message one student, the
 * selected group or all students. onActivityCreated loads the groups on the calling thread; each
 * spinner selection then runs AsyncTaskRunner, whose load_students fills parallel lists that
 * initViews hands to Student_adapter. Shared preferences carry state between steps: the token
 * under tokenid, the chosen spinner position under spinner, and a single-student message's device
 * id and text under device_ind_msg and msg_send. The group and all-students sends read the shared
 * text field, which is set by whichever sheet was opened last.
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
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Student_list extends Fragment {
    Spinner betterSpinner;
    RecyclerView recyclerView ;
    Button count;
    /**
     * Message box of the most recently opened group or all-students sheet; validation and the two
     * broadcast tasks read it, so it must be assigned before either send button can run.
     */
    EditText text;
    /**
     * Token read from the tokenid preference in onActivityCreated; load_students in
     * AsyncTaskRunner has no token field of its own and sends this one as tokenId.
     */
    String pass;
    /**
     * Parallel lists filled by load_spinner: entry i of group_id is the id of the group shown at
     * spinner position i, so a stored spinner position indexes group_id directly.
     */
    ArrayList<String>  group_id =new ArrayList<>();
    ArrayList<String> group_name =new ArrayList<>();
    ImageView group_msg;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.student_list,container,false);
        // Applies the font to every text view in the freshly inflated layout before it is
        // returned.
        overrideFonts(getActivity(), view);
        return view;
    }

    /**
     * Walks the view tree depth first and sets the asset font on each TextView leaf, which
     * includes Buttons and EditTexts as TextView subclasses; ViewGroups are only recursed into.
     * Any exception, such as a missing font asset, is swallowed and leaves the default font.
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
     * State for end-of-list detection in the scroll listener; loading and previousTotal make the
     * end fire at most once until the item count grows.
     */
    int previousTotal=0;
    boolean loading= true;
    /**
     * How many rows from the end count as reaching the end.
     */
    int visibleThreshold=5;
    int totalItemCount;
    int visibleItemCount;
    int firstVisibleItem;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are found through the activity, so these ids are resolved in the whole activity
        // view tree rather than only in this fragment's view.
        count=(Button)getActivity().findViewById(R.id.count);
        group_msg=(ImageView) getActivity().findViewById(R.id.group_msg);
        betterSpinner = (Spinner) getActivity().findViewById(R.id.spinner_students);
        recyclerView = (RecyclerView)getActivity(). findViewById(R.id.st_list);
        // Lets RecyclerView skip resizing itself when the adapter contents change.
        recyclerView.setHasFixedSize(true);

        // use a linear layout manager
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount = recyclerView.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();

                // On the first scroll, loading is true and totalItemCount exceeds 0, so loading
                // drops to false and previousTotal records the count.
                if (loading) {
                    if (totalItemCount > previousTotal) {
                        loading = false;
                        previousTotal = totalItemCount;
                    }
                }
                // Example: 20 items, 8 visible, first visible 8 gives 20 - 8 = 12 <= 8 + 5 = 13,
                // so the end is logged and loading goes back to true; it stays true until the item
                // count rises above 20.
                if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                    // End has been reached.
                    Log.i("Yaeye!", "end called");
                    loading = true;
                }
            }
        });
        ConnectionDetector cd= new ConnectionDetector(getActivity());
        Boolean isInternetPresent=cd.isConnectingToInternet();
        // Without a connection the NoNetwork screen is started and no groups are loaded, so the
        // spinner below gets an empty list.
        if(!isInternetPresent)

        {
            Intent intent = new Intent(getActivity(),NoNetwork.class);
            startActivity(intent); }
        else {
            pass= Login.SharedPreferencesContain(getActivity(),"tokenid");
            // Runs on this thread and fills group_id and group_name before the spinner adapter is
            // built from group_name further down.
            load_spinner(getActivity(),pass);

        }
        // The icon opens a choice dialog; each choice dismisses it and opens a bottom sheet with
        // the same message layout, differing only in title and in which send task runs.
        group_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                LayoutInflater inflater= getActivity().getLayoutInflater();
                View dialog_layout=inflater.inflate(R.layout.choose_msg_type, null);
                Typeface type= Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                Button all_students=(Button) dialog_layout.findViewById(R.id.all_students);
                Button group_students=(Button) dialog_layout.findViewById(R.id.group_students);

                all_students.setTypeface(type);
                group_students.setTypeface(type);

                group_students.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                        View view1= LayoutInflater.from(getActivity()).inflate(R.layout.alert_label_editor, null);
                        // Resizes the sheet window when the keyboard opens so the message box and
                        // buttons stay above it.
                        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        Typeface type= Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                        // Assigning the shared field here is what points validation and
                        // AsyncTaskRunner_student_grouplist at this sheet's message box.
                        text=(EditText) view1.findViewById(R.id.msg);
                        TextView dialog_title=(TextView) view1.findViewById(R.id.dialog_title);
                        dialog_title.setText("إرسال رسالة إلى مجموعة الطلاب");
                        Button cancel=(Button) view1.findViewById(R.id.cancel);
                        final Button send=(Button)view1.findViewById(R.id.send);

                        text.setTypeface(type);
                        cancel.setTypeface(type);
                        send.setTypeface(type);
                        dialog_title.setTypeface(type);
                        send.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                boolean val=validation();
                                // The sheet is dismissed only on a valid message, so an empty box
                                // keeps the sheet open with its error shown.
                                if(val){
                                    // Sends to the group at the spinner position stored under the
                                    // spinner preference.
                                    AsyncTaskRunner_student_grouplist runner1 = new AsyncTaskRunner_student_grouplist();
                                    runner1.execute("");
                                    dialog.dismiss();
                                }

                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();

                            }
                        });
                        dialog.setContentView(view1);
                        dialog.show();



                    }


                });
                all_students.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                        View view1= LayoutInflater.from(getActivity()).inflate(R.layout.alert_label_editor, null);
                        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        Typeface type= Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                        // Same hand-off as the group sheet: the shared field now refers to this
                        // sheet's box, read by validation and AsyncTaskRunner_msg_all_student.
                        text=(EditText) view1.findViewById(R.id.msg);
                        TextView dialog_title=(TextView) view1.findViewById(R.id.dialog_title);
                        dialog_title.setText("إرسال رسالة إلى جميع الطلاب");
                        Button cancel=(Button) view1.findViewById(R.id.cancel);
                        final Button send=(Button)view1.findViewById(R.id.send);

                        text.setTypeface(type);
                        dialog_title.setTypeface(type);
                        cancel.setTypeface(type);
                        send.setTypeface(type);
                        send.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                boolean val=validation();
                                if(val){
                                    AsyncTaskRunner_msg_all_student runner1 = new AsyncTaskRunner_msg_all_student();
                                    runner1.execute("");
                                    dialog.dismiss();
                                }

                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();

                            }
                        });



                        dialog.setContentView(view1);
                        dialog.show();



                    }
                });

                alertDialog.setView(dialog_layout);
                alertDialog.show();

            }
        });
        // The adapter wraps group_name itself, which load_spinner has already filled; an empty
        // list leaves the spinner with nothing to select.
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_item,group_name);
        adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        betterSpinner.setAdapter(adapter1);
        betterSpinner.setSelection(0);
        // Android reports the spinner's initial selection to this listener once it lays out, which
        // loads the first group's students; each later choice reloads the list.
        betterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the position as a string; AsyncTaskRunner and
                // AsyncTaskRunner_student_grouplist parse it back, e.g. the third group is stored
                // as "2" and read as group_id.get(2).
                Login.setSharedPreferences(getActivity(),"spinner",""+i);
                AsyncTaskRunner runner = new AsyncTaskRunner();
                runner.execute("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


         }

    /**
     * Returns false for an empty message box, showing an error on the field and focusing it;
     * otherwise true.
     */
    public boolean validation(){
        boolean flag =true;
        if (!isValidstring(text.getText().toString())) {
            text.setError("Field cannot be empty");
            text.requestFocus();
            flag=false;
        }
        return flag;
    }
    /**
     * True only for a non-null string with at least one character, so whitespace-only text passes.
     */
    private boolean isValidstring(String text) {
        if (text != null && text.length() > 0 ) {
            return true;
        }
        return false;
    }

    /**
     * Fetches the teacher's groups with the token and fills the two group lists in matching order.
     * Both lists are cleared first so a repeated call does not append duplicates. On an exception
     * the stack trace is printed and the lists keep whatever was added before the failure.
     */
    private void load_spinner(FragmentActivity activity,String pass) {
        group_id.clear();
        group_name.clear();
        // Sets a policy that detects all thread violations and only logs them, rather than
        // stopping the call.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build();
        StrictMode.setThreadPolicy(policy);
        String SOAP_ACTION1 = "http://tempuri.org/IWcfMobileApplication/GetTeacherGroups";
        String NAMESPACE = "http://tempuri.org/";
        String METHOD_NAME1 = "GetTeacherGroups";
        String URL = "https://portal.example/WCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";

        // Switches to the second service path whenever the stored BaseLink contains "prod".
        if(Login.SharedPreferencesContain(getActivity(),"BaseLink").contains("prod")){
            URL="https://portal.example/MainWCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";
        }
        SoapObject Request1 = new SoapObject(NAMESPACE, METHOD_NAME1);
        Request1.addProperty("tokenId", pass);
        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        soapEnvelope.setOutputSoapObject(Request1);
        // Makes ksoap2 serialise the request in the style a .NET service expects.
        soapEnvelope.dotNet = true;
        try {
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            androidHttpTransport.call(SOAP_ACTION1, soapEnvelope);
            SoapObject result = (SoapObject) soapEnvelope.bodyIn;

            if (soapEnvelope.bodyIn instanceof SoapFault) {
                String str = ((SoapFault) soapEnvelope.bodyIn).faultstring;
            }

            if (result != null) {
                // Property 0 of the response body holds the group collection; in each group,
                // property 1 is read as the id and property 2 as the display name.
                SoapObject Groups=(SoapObject) result.getProperty(0);
                for (int i=0;i<Groups.getPropertyCount();i++) {
                    SoapObject group = (SoapObject) Groups.getProperty(i);

                    String GroupId = group.getProperty(1).toString();
                    String GroupName = group.getProperty(2).toString();
                    group_id.add(GroupId);
                    group_name.add(GroupName);
                }

            }
        }
        catch (Exception e) {

            e.printStackTrace();
        }


    }

    /**
     * Gives the spinner a new adapter over the given names, with the same item and dropdown
     * layouts used in onActivityCreated.
     */
    private void set_spinner(ArrayList<String> group_name,ArrayList<String> group_id) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_item,group_name);
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        betterSpinner.setAdapter(adapter);

    }

    /**
     * Shows the student count on the count button and swaps in a new adapter over the given lists,
     * so each load replaces the previous rows rather than adding to them.
     */
    private void  initViews(ArrayList<String> device_id,ArrayList<String> email,ArrayList<String> name_student_list,ArrayList<String> civil_id) {
        count.setText(""+name_student_list.size());
        Student_adapter adapter=new Student_adapter(getActivity(),device_id,email,name_student_list,civil_id);
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
       }
    /**
     * Sends one message to a single student's device. The adapter stores the device id and text in
     * preferences before starting it; onPreExecute reads them on the UI thread, and onPostExecute
     * clears them.
     */
    private class AsyncTaskRunner_student_msg extends AsyncTask<String, Void, Void> {
        private ProgressDialog pdia;
        boolean sent;
        String device_ind_msg;
        String msg_send;
        String pass;
        int index;
        Web_message web_message;
        @Override
        protected void onPreExecute() {


            // Shows an indeterminate dialog with no title or message, then replaces its content
            // with the custom layout on a transparent background so only that layout shows.
            pdia = ProgressDialog.show(getActivity(), null, null, true);
            pdia.setContentView(R.layout.dialog);
            pdia.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            pdia.show();
            pass= Login.SharedPreferencesContain(getActivity(),"tokenid");
            device_ind_msg= Login.SharedPreferencesContain(getActivity(),"device_ind_msg");
            msg_send= Login.SharedPreferencesContain(getActivity(),"msg_send");
            web_message = new Web_message();
        }

        @Override
        protected Void doInBackground(String... params) {

            sent = web_message.send_messsage(getActivity(),device_ind_msg,msg_send,pass);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // If the fragment is no longer attached there is no activity for preferences or a
            // toast, so nothing more is done.
            if (getActivity() == null) {
                return;
            }
            pdia.dismiss();
            // Clears the hand-off values so a later send cannot pick up this message or device id.
            Login.setSharedPreferences(getActivity(),"device_ind_msg","");
            Login.setSharedPreferences(getActivity(),"msg_send","");
            // The toast tells whether send_messsage reached the service.
            Toast.makeText(getActivity(), sent ? "تم إرسال الرسالة بنجاح" : "No Response", Toast.LENGTH_LONG).show();



            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }



    }
    /**
     * Loads the students of the group at the stored spinner position and hands them to initViews.
     * Its lists are new per task instance, so each run starts from empty lists.
     */
    private class AsyncTaskRunner extends AsyncTask<String, Void, Void> {
        private ProgressDialog pdia;
        ArrayList<String> device_id =new ArrayList<>();
        ArrayList<String> email =new ArrayList<>();
        ArrayList<String> name =new ArrayList<>();
        ArrayList<String> civil_id =new ArrayList<>();



        @Override
        protected void onPreExecute() {

            pdia = ProgressDialog.show(getActivity(), null, null, true);
            pdia.setContentView(R.layout.dialog);
            pdia.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            pdia.show();
        }
        @Override
        protected Void doInBackground(String... params) {
            // The stored position must be a valid integer within group_id's range; it is written
            // by the spinner listener just before this task starts.
            String sp=Login.SharedPreferencesContain(getActivity(),"spinner");
            int selectPosition = Integer.parseInt(sp);
            load_students(group_id.get(selectPosition));
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            if (getActivity() == null) {
                return;
            }
            // The list and count are updated before the empty check, so an empty group shows a
            // count of 0 and no rows.
            initViews(device_id,email,name,civil_id);
           pdia.dismiss();


            super.onPostExecute(result);
            // Records in nostd whether the group had no students (1) or some (0); the no-data
            // dialog is shown only when the pos preference contains "2".
            if(name.size()==0)
            {
              Login.setSharedPreferences(getActivity(),"nostd",Integer.toString(1));

                final Dialog dialog = new Dialog(getActivity());
                View view1= LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);

                Button ok=(Button) view1.findViewById(R.id.ok);
                TextView tt=(TextView) view1.findViewById(R.id.tt);
                Typeface type= Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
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
                // Makes the no-data dialog fill the screen, with its content centred.
                window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                dialog.setContentView(view1);
                if(Login.SharedPreferencesContain(getActivity(),"pos").contains("2")) {
                    dialog.show();
                }
            }
            else
            {
                Login.setSharedPreferences(getActivity(),"nostd",Integer.toString(0));
            }



        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }
        /**
         * Fetches a group's students with the outer token and the group id, appending each to the
         * task's parallel lists. The transport gets a 60000 ms timeout. Exceptions are printed,
         * and the lists keep what was added before the failure.
         */
        private void load_students(String groupId) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build();
            StrictMode.setThreadPolicy(policy);
            String SOAP_ACTION1 = "http://tempuri.org/IWcfMobileApplication/GetGroupStudents";
            String NAMESPACE = "http://tempuri.org/";
            String METHOD_NAME1 = "GetGroupStudents";
            String URL = "https://portal.example/WCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";

            if(Login.SharedPreferencesContain(getActivity(),"BaseLink").contains("prod")){
                URL="https://portal.example/MainWCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";
            }
            SoapObject Request1 = new SoapObject(NAMESPACE, METHOD_NAME1);
            Request1.addProperty("tokenId", pass);
            Request1.addProperty("GroupId",groupId);
            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            soapEnvelope.setOutputSoapObject(Request1);
            soapEnvelope.dotNet = true;
            try {
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,60000);
                androidHttpTransport.call(SOAP_ACTION1, soapEnvelope);
                SoapObject result = (SoapObject) soapEnvelope.bodyIn;

                if (soapEnvelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) soapEnvelope.bodyIn).faultstring;
                }

                if (result != null) {

                    // Property 0 of the response body holds the student collection; in each
                    // student, property 1 is the device id, 3 the full name and 4 the civil id.
                    SoapObject students=(SoapObject) result.getProperty(0);
                    for (int i=0;i<students.getPropertyCount();i++) {
                        SoapObject student = (SoapObject) students.getProperty(i);

                        // Defaults to an empty id when property 1 is null, so a student with no
                        // device still adds exactly one entry to each list.
                        String DeviceId ="";
                        if(student.getProperty(1)!=null) {
                             DeviceId = student.getProperty(1).toString();
                        }
                        String FullName = student.getProperty(3).toString();
                        String StudentCivilId = student.getProperty(4).toString();
                        // keep device ids aligned with the student rows
                        if(DeviceId.equalsIgnoreCase("anyType{}")) {
                            DeviceId = "";
                        }
                        device_id.add(DeviceId);

                        name.add(FullName);
                        civil_id.add(StudentCivilId);
                    }
                    // Closes the HTTP connection after a non-null response has been read.
                    androidHttpTransport.getServiceConnection().disconnect();
                }

            }
            catch (Exception e) {

                e.printStackTrace();
            }


        }


    }
    /**
     * Binds the parallel student lists to numbered rows, keeping the list references passed to the
     * constructor. Row count comes from name_list, so civil_id and device_id must have at least as
     * many entries. Tapping a row with a device id opens a sheet to message that student.
     */
    class Student_adapter extends RecyclerView.Adapter<Student_adapter.ViewHolder> {
        private Context context;

        ArrayList<String> device_id =new ArrayList<>();
        ArrayList<String> email =new ArrayList<>();
        ArrayList<String> name_list =new ArrayList<>();
        ArrayList<String> civil_id =new ArrayList<>();
        /**
         * Starts at -1 so the first bound row, position 0, is animated.
         */
        int lastPosition=-1;

        public Student_adapter(Context applicationContext,ArrayList<String> device_id,ArrayList<String> email,ArrayList<String> name,ArrayList<String> civil_id) {
            context=applicationContext;
            this.device_id=device_id;
            this.email=email;
            name_list=name;
            this.civil_id=civil_id;
        }
        @Override
        public Student_adapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.students_list, viewGroup, false);
            return new ViewHolder(view);        }

        @Override
        public void onBindViewHolder(Student_adapter.ViewHolder viewHolder, final int position) {


            // Only rows bound at a higher position than the previous bind animate. Example: after
            // binding 0 to 7, scrolling back to 3 shows no animation and sets lastPosition to 3,
            // so binding 4 next animates again.
            if (position > lastPosition)
            {Animation animation= AnimationUtils.loadAnimation(context, R.anim.up_from_bottom);
                viewHolder.itemView.startAnimation(animation);
            }
            lastPosition=position;
            Typeface type= Typeface.createFromAsset(context.getAssets(), "font/arabic.ttf");
            viewHolder.st_name.setTypeface(type);
            viewHolder.txt_civil_id.setTypeface(type);
            viewHolder.two.setTypeface(type);

            viewHolder.one.setTypeface(type);


            viewHolder.st_name.setText(name_list.get(position));
            viewHolder.txt_civil_id.setText(civil_id.get(position));
            // Shows a 1-based row number: position + 1 is added as ints before the string is
            // appended, so position 0 shows "1".
            viewHolder.button.setText(position+1+"");
            // The message icon is made visible only for a non-empty device id; any exception from
            // the lookup is swallowed and the icon is left as the layout sets it.
            try {
                String check = device_id.get(position).toString();
                if (check.length() != 0) {
                    viewHolder.msg_img.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {

            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        String str = device_id.get(position).toString();
                        // The same non-empty check gates the sheet, so rows without a device id do
                        // nothing when tapped.
                        if (str.length() != 0) {
                            final BottomSheetDialog dialog = new BottomSheetDialog(context);
                            View view1 = LayoutInflater.from(context).inflate(R.layout.alert_label_editor, null);
                            Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                            final EditText text = (EditText) view1.findViewById(R.id.msg);
                            Button cancel = (Button) view1.findViewById(R.id.cancel);
                            TextView dialog_title = (TextView) view1.findViewById(R.id.dialog_title);
                            Button send = (Button) view1.findViewById(R.id.send);
                            text.setTypeface(type);
                            cancel.setTypeface(type);
                            send.setTypeface(type);
                            dialog_title.setTypeface(type);
                            send.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    String str_msg=text.getText().toString();
                                    // An empty message shows a toast and keeps the sheet open;
                                    // nothing is stored or sent.
                                    if(str_msg.length()==0)
                                    {
                                        Toast.makeText(context, "حقل النص لا يمكن أن يكون فارغا", Toast.LENGTH_LONG).show();

                                    }
                                    else
                                    {
                                        try {
                                            String str_msg_pass = text.getText().toString();
                                            // Hands the device id and text to
                                            // AsyncTaskRunner_student_msg through preferences,
                                            // which it reads in onPreExecute and clears when done.
                                            Login.setSharedPreferences(context, "device_ind_msg", device_id.get(position));
                                            Login.setSharedPreferences(context, "msg_send", str_msg_pass);
                                            AsyncTaskRunner_student_msg runner3 = new AsyncTaskRunner_student_msg();
                                            runner3.execute("");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        dialog.dismiss();
                                    }
                                }
                            });
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();

                                }
                            });
                            dialog.setContentView(view1);
                            dialog.show();
                        }
                    }
                    catch (Exception e){

                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return name_list.size();
        }

        /**
         * Returning the position gives every row its own view type, so a holder is only ever
         * reused for the same position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;}
        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Stops any running entrance animation so a view that leaves the window does not keep
            // animating.
            holder.itemView.clearAnimation();

        }
        /**
         * Looks up the row's views once, when the holder is created, so binding only sets their
         * fonts, text and visibility.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            Button button;
            TextView st_name,txt_civil_id,two,one;
            ImageView msg_img;
            public ViewHolder(View view) {
                super(view);
                button=(Button) view.findViewById(R.id.button);
                st_name=(TextView) view.findViewById(R.id.st_name);
                txt_civil_id=(TextView) view.findViewById(R.id.txt_civil_id);
                two=(TextView)view.findViewById(R.id.two);
                one=(TextView)view.findViewById(R.id.one);
                msg_img=(ImageView) view.findViewById(R.id.msg_img);


            }
        }



    }


    /**
     * Sends the message in the shared text field to all students. The text and token are read in
     * onPreExecute on the UI thread, and only the web call runs in the background.
     */
    private class AsyncTaskRunner_msg_all_student extends AsyncTask<String, Void, Void> {
        private ProgressDialog pdia;
        boolean sent;
        String str_msg;
        String pass;

        @Override
        protected void onPreExecute() {


            pdia = ProgressDialog.show(getActivity(), null, null, true);
            pdia.setContentView(R.layout.dialog);
            pdia.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            pdia.show();
            str_msg=text.getText().toString();
            pass= Login.SharedPreferencesContain(getActivity(),"tokenid");
        }

        @Override
        protected Void doInBackground(String... params) {
            Web_message web_message = new Web_message();
            sent = web_message.send_messsage_all_students(getActivity(),str_msg,pass);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (getActivity() == null) {
                return;
            }
            pdia.dismiss();
            Toast.makeText(getActivity(), sent ? "تم إرسال الرسالة بنجاح" : "No Response", Toast.LENGTH_LONG).show();




            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }



    }

    /**
     * Sends the message in the shared text field to the group at the stored spinner position. The
     * text, token and position are all read in onPreExecute on the UI thread; the background step
     * looks up that position in group_id.
     */
    private class AsyncTaskRunner_student_grouplist extends AsyncTask<String, Void, Void> {
        private ProgressDialog pdia;
        boolean sent;
        String str_msg;
        int groupIndex;
        String pass;

        @Override
        protected void onPreExecute() {


            pdia = ProgressDialog.show(getActivity(), null, null, true);
            pdia.setContentView(R.layout.dialog);
            pdia.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            pdia.show();
            str_msg=text.getText().toString();
            pass= Login.SharedPreferencesContain(getActivity(),"tokenid");
            String spinner_id= Login.SharedPreferencesContain(getActivity(),"spinner");
            // The stored value is the spinner position as a string, e.g. "2" for the third group,
            // and must be within group_id's range.
            groupIndex=Integer.parseInt(spinner_id);
        }

        @Override
        protected Void doInBackground(String... params) {
            Web_message web_message = new Web_message();
            sent = web_message.send_student_grouplist(getActivity(),group_id.get(groupIndex),str_msg,pass);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (getActivity() == null) {
                return;
            }
            pdia.dismiss();
            Toast.makeText(getActivity(), sent ? "تم إرسال الرسالة بنجاح" : "No Response", Toast.LENGTH_LONG).show();




            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }



    }







}
