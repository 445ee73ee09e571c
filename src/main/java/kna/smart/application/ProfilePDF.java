/*
 * Shows a list of archived files for a chosen type: a SOAP call fills a type spinner, and each
 * selection starts a background SOAP call that returns entries with Base64 file content, which are
 * decoded into byte arrays and listed in a RecyclerView. The parallel lists group_id and
 * group_name are shared state whose positions must line up with the spinner positions. The chosen
 * position moves from the spinner listener to the loading task through the "spinner_pdf"
 * preference, as a string. Tapping a row opens PDFPreview with that row's bytes, or shows a toast
 * when the row has no file. Three further tasks send messages through Web_message and report the
 * outcome in a toast.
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

import org.kobjects.base64.Base64;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ProfilePDF extends Fragment {
    RecyclerView recyclerView;
    EditText text;
    String pass;
    Button count;
    Spinner betterSpinner;
    ImageView group_msg;
    /**
     * Parallel lists: the spinner shows group_name, and position i stands for group_id.get(i);
     * index 0 is always the placeholder with id "0", so fetched types start at position 1.
     */
    ArrayList<String> group_id = new ArrayList<>();
    ArrayList<String> group_name = new ArrayList<>();
    /**
     * Scroll bookkeeping for the listener in onActivityCreated; previousTotal is the item count
     * recorded when loading last turned false.
     */
    int visibleItemCount, totalItemCount, firstVisibleItem, previousTotal = 0;
    boolean loading = true;
    /**
     * How many rows before the end the listener treats as having reached the end.
     */
    int visibleThreshold = 5;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.profilepdf, container, false);
        // Runs after inflation, so every TextView in the new layout gets the font before the view
        // is returned.
        overrideFonts(getActivity(), view);
        return view;
    }

    /**
     * Walks the view tree depth first: a ViewGroup recurses into each child and a TextView leaf
     * gets the asset font, which also covers Buttons and EditTexts because they extend TextView.
     * Each call has its own try, so an exception at one leaf (for example, a failed asset load) is
     * swallowed there and the parent loop goes on with the next sibling. A new Typeface is created
     * for each TextView.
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
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These lookups go through the activity, so they search the activity's whole view
        // hierarchy and return the first view that has the id.
        count = (Button) getActivity().findViewById(R.id.pdfcount);
        group_msg = (ImageView) getActivity().findViewById(R.id.group_msg2);


        betterSpinner = (Spinner) getActivity().findViewById(R.id.spinner_types);

        recyclerView = (RecyclerView) getActivity().findViewById(R.id.pdf_list);
        recyclerView.setHasFixedSize(true);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        TextView BackIcon = (TextView) getActivity().findViewById(R.id.back);


        BackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops only when an entry exists, so on the first fragment the back label does
                // nothing.
                if (getFragmentManager().getBackStackEntryCount() > 0) {
                    getFragmentManager().popBackStack();
                }
            }
        });

        LinearLayout tr_back = (LinearLayout) getActivity().findViewById(R.id.tr_back);
        // The back row is shown only for the "Employee" user type, compared without regard to
        // case; every other value hides it.
        if (Login.SharedPreferencesContain(getActivity(), "user_type").equalsIgnoreCase("Employee")) {
            tr_back.setVisibility(View.VISIBLE);
        } else {
            tr_back.setVisibility(View.GONE);
        }
        // Example: with loading true and previousTotal 0, the first scroll over 20 items sets
        // loading false and previousTotal to 20; with 10 rows visible and the first at position 5,
        // 20 - 10 = 10 <= 5 + 5, so the end branch runs and sets loading true until the count goes
        // past 20. The end branch only logs; this listener requests no further page.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount = recyclerView.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                if (loading) {
                    if (totalItemCount > previousTotal) {
                        loading = false;
                        previousTotal = totalItemCount;
                    }
                }
                if (!loading && (totalItemCount - visibleItemCount)
                        <= (firstVisibleItem + visibleThreshold)) {
                    // End has been reached
                    Log.i("Yaeye!", "end called");
                    loading = true;
                }
            }
        });


        // The token is kept in the pass field, which load_spinner receives and load_students reads
        // later.
        pass = Login.SharedPreferencesContain(getActivity(), "tokenid");
        // The placeholder is added here, and load_spinner clears both lists and adds it again, so
        // it appears only once.
        group_id.add("0");
        group_name.add("--- الكل ---");
        ConnectionDetector cd = new ConnectionDetector(getActivity());
        Boolean isInternetPresent = cd.isConnectingToInternet();
        // When there is no connection, NoNetwork is opened and the spinner is left without an
        // adapter, so no list load starts.
        if (!isInternetPresent) {
            Intent intent = new Intent(getActivity(), NoNetwork.class);
            startActivity(intent);
        } else {
            // The call runs synchronously, so group_id and group_name already hold the fetched
            // types when the adapter below is built over group_name.
            load_spinner(getActivity(), pass);
            ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, group_name);
            adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
            betterSpinner.setAdapter(adapter1);
            betterSpinner.setSelection(0);
            // The selected position is stored as a string under "spinner_pdf" (Student_list, in the
            // same pager, keeps its own under "spinner"). AsyncTaskRunner later
            // parses it back to index group_id, so position i must match group_id index i. Android
            // also calls this listener after the adapter is first set, which runs the initial load
            // for position 0.
            betterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view,
                                           int i, long l) {
                    Login.setSharedPreferences(getActivity(), "spinner_pdf", i + "");
                    AsyncTaskRunner runner = new AsyncTaskRunner();
                    runner.execute("");
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

    /**
     * The connectivity check runs again on every resume, so losing the network while away opens
     * NoNetwork on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        ConnectionDetector cd = new ConnectionDetector(getActivity());
        Boolean isInternetPresent = cd.isConnectingToInternet();
        if (!isInternetPresent) {
            Intent intent = new Intent(getActivity(), NoNetwork.class);
            startActivity(intent);
        }
    }

    /**
     * Returns false, shows the error and moves focus when the field is empty; any non-empty text
     * passes, including text made only of spaces.
     */
    public boolean validation() {
        boolean valid = true;
        String p1 = text.getText().toString();
        if (!isValidstring(p1)) {
            text.setError("Field cannot be empty");
            text.requestFocus();
            valid = false;
        }

        return valid;
    }

    /**
     * Rejects only null and the empty string.
     */
    private boolean isValidstring(String p1) {
        return p1 != null && p1.length() > 0;
    }

    /**
     * Resets both lists to the placeholder, then adds one entry per item in the response. If the
     * call or the parsing fails, the catch leaves only the placeholder, or the placeholder plus
     * the entries added before the failure.
     */
    private void load_spinner(final FragmentActivity activity, final String pass) {
        group_id.clear();
        group_name.clear();
        group_id.add("0");
        group_name.add("--- الكل ---");
        // With detectAll and penaltyLog, StrictMode logs the violations it detects on this thread
        // and lets them run.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build();
        StrictMode.setThreadPolicy(policy);
        String SOAP_ACTION1 = "http://tempuri.org/IWcfMobileApplication/GetOrderTypes";
        String NAMESPACE = "http://tempuri.org/";
        String METHOD_NAME1 = "GetOrderTypes";
        String URL = "https://pay.portal.example/WCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";
        // When the stored "BaseLink" contains "prod", the second service path is used.
        if (Login.SharedPreferencesContain(getActivity(), "BaseLink").contains("prod")) {
            URL = "https://pay.portal.example/MainWCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";
        }
        SoapObject result;
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME1);
        request.addProperty("tokenId", pass);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        // The dotNet flag makes ksoap2 build the envelope the way .NET SOAP services expect.
        envelope.dotNet = true;
        try {
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            androidHttpTransport.call(SOAP_ACTION1, envelope);
            // A SoapFault body is not a SoapObject, so this cast throws and control goes to the
            // catch below.
            result = (SoapObject) envelope.bodyIn;
            SoapFault bodyIn;
            if (envelope.bodyIn instanceof SoapFault) {
                bodyIn = (SoapFault) envelope.bodyIn;
            }
            if (result != null) {
                // Property 0 of the body is the list; in each item, property 0 is the display name
                // and property 1 the id.
                SoapObject obj2 = (SoapObject) result.getProperty(0);
                for (int i = 0; i < obj2.getPropertyCount(); i++) {
                    SoapObject obj3 = (SoapObject) obj2.getProperty(i);
                    String GroupId = obj3.getProperty(1).toString();
                    String GroupName = obj3.getProperty(0).toString();
                    group_id.add(GroupId);
                    group_name.add(GroupName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the spinner adapter with a new one built over the given names.
     */
    private void set_spinner(ArrayList<String> group_name, ArrayList<String> group_id) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, group_name);
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        betterSpinner.setAdapter(adapter);
    }

    /**
     * Reads the token, device value and message from preferences on the UI thread, sends in the
     * background, and afterwards clears both message preferences whatever the result, then reports
     * it in a toast.
     */
    private class AsyncTaskRunner_student_msg extends AsyncTask<String, Void, Void> {
        int a;
        private ProgressDialog pdia;
        boolean sent;
        String pass, device_ind_msg, msg_send;
        Web_message web_message;

        @Override
        protected void onPreExecute() {
            pdia = ProgressDialog.show(getActivity(), null, null, true);
            pdia.setContentView(R.layout.dialog);
            pdia.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            pdia.show();
            pass = Login.SharedPreferencesContain(getActivity(), "tokenid");
            device_ind_msg = Login.SharedPreferencesContain(getActivity(), "device_ind_msg");
            msg_send = Login.SharedPreferencesContain(getActivity(), "msg_send");
            web_message = new Web_message();
        }

        @Override
        protected Void doInBackground(String... params) {
            sent = web_message.send_messsage(getActivity(), device_ind_msg, msg_send, pass);
            return null;
        }

        @Override
        protected void onPostExecute(final Void result) {
            // If the fragment is no longer attached, none of the steps below run.
            if (getActivity() == null) {
                return;
            }
            pdia.dismiss();
            Login.setSharedPreferences(getActivity(), "device_ind_msg", "");
            Login.setSharedPreferences(getActivity(), "msg_send", "");
            Toast.makeText(getActivity(), sent ? "تم إرسال الرسالة بنجاح" : "No Response", Toast.LENGTH_LONG).show();
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(final Void... values) {
        }
    }

    /**
     * Sends the typed message to the group chosen under the "spinner" preference, using this
     * fragment's group_id list.
     */
    private class AsyncTaskRunner_student_grouplist extends AsyncTask<String, Void, Void> {
        private ProgressDialog pdia;
        boolean sent;
        String pass, str_msg;
        int a;

        @Override
        protected void onPreExecute() {
            pdia = ProgressDialog.show(getActivity(), null, null, true);
            pdia.setContentView(R.layout.dialog);
            pdia.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            pdia.show();
            str_msg = text.getText().toString();
            pass = Login.SharedPreferencesContain(getActivity(), "tokenid");
            String spinner_id = Login.SharedPreferencesContain(getActivity(), "spinner");
            // Integer.parseInt throws if the stored value is not a number, and the parsed value
            // must be a valid index into group_id for the lookup in doInBackground.
            a = Integer.parseInt(spinner_id);
        }

        @Override
        protected Void doInBackground(String... params) {
            Web_message web_message = new Web_message();
            sent = web_message.send_student_grouplist(getActivity(), group_id.get(a), str_msg, pass);
            return null;
        }

        @Override
        protected void onPostExecute(final Void result) {
            if (getActivity() == null) {
                return;
            }
            pdia.dismiss();
            Toast.makeText(getActivity(), sent ? "تم إرسال الرسالة بنجاح" : "No Response", Toast.LENGTH_LONG).show();
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(final Void... values) {
        }
    }

    /**
     * The counter shows the number of names, for example "7" for seven entries or "0" for an empty
     * load. The adapter keeps the lists it is given, not copies of them.
     */
    private void initViews(ArrayList<byte[]> Pdf_File, ArrayList<String> date_list, ArrayList<String> device_id, ArrayList<String> email, ArrayList<String> name_student_list, ArrayList<String> civil_id) {
        count.setText("" + name_student_list.size());
        ProfilePDF_adapter adapter = new ProfilePDF_adapter(getActivity(), Pdf_File, date_list, device_id, email, name_student_list, civil_id);
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Binds rows from parallel lists indexed by position; the item count comes from name_list, so
     * civil_id, date_list and Pdf_File must be at least as long.
     */
    class ProfilePDF_adapter extends RecyclerView.Adapter<ProfilePDF_adapter.ViewHolder> {
        private Context context;
        /**
         * Highest position bound so far; a row animates only when its position is above the last
         * one bound, so scrolling down animates rows and scrolling back up does not.
         */
        int lastPosition = -1;
        ArrayList<String> device_id = new ArrayList<>();
        ArrayList<String> email = new ArrayList<>();
        ArrayList<String> name_list = new ArrayList<>();
        ArrayList<String> civil_id = new ArrayList<>();
        ArrayList<byte[]> Pdf_File = new ArrayList<>();
        ArrayList<String> date_list = new ArrayList<>();

        public ProfilePDF_adapter(Context context, ArrayList<byte[]> Pdf_File, ArrayList<String> date_list, ArrayList<String> device_id, ArrayList<String> email, ArrayList<String> name1, ArrayList<String> civil_id) {
            this.context = context;
            this.device_id = device_id;
            this.email = email;
            this.name_list = name1;
            this.civil_id = civil_id;
            this.Pdf_File = Pdf_File;
            this.date_list = date_list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.profilepdfcell, viewGroup, false);
            return new ViewHolder(view);
        }


        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int i) {
            Animation animation = null;
            if (i > lastPosition) {
                //If the item was animated so there is no need to animate again
                animation = AnimationUtils.loadAnimation(context, R.anim.up_from_bottom);
                viewHolder.itemView.startAnimation(animation);
            }
            lastPosition = i;
            // A Typeface is created from the asset on every bind.
            Typeface type = Typeface.createFromAsset(context.getAssets(), "font/arabic.ttf");
            viewHolder.st_name.setTypeface(type);
            viewHolder.txt_civil_id.setTypeface(type);
            viewHolder.two.setTypeface(type);
            viewHolder.one.setTypeface(type);


            viewHolder.st_name.setText(name_list.get(i));
            viewHolder.txt_civil_id.setText(civil_id.get(i));
            viewHolder.one.setText(date_list.get(i));
            final int pos = i + 1;

            // device_id can be shorter than the other lists because load_students skips some ids;
            // a missing index throws here, the catch ignores it, and the icon stays hidden.
            try {
                String check = device_id.get(i).toString();
                if (check.length() == 0) {
                } else {
                    viewHolder.msg_img.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        String device_id_string = device_id.get(i).toString();
                        final byte[] TestFile = Pdf_File.get(i);
                        // A null entry means load_students found no usable file value for that
                        // row.
                        if (TestFile == null) {
                            Toast.makeText(getActivity(), "لا يوجد ملف للعرض", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent in = new Intent(getActivity(), PDFPreview.class);
                            Bundle bundle = new Bundle();
                            // The whole file goes into the intent under the "picture" key for
                            // PDFPreview to read.
                            bundle.putByteArray("picture", TestFile);
                            in.putExtras(bundle);
                            startActivity(in);
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }

        public int getItemCount() {
            return name_list.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            Button button;
            TextView st_name, one, two, txt_civil_id;
            ImageView msg_img;

            public ViewHolder(View view) {
                super(view);
                button = (Button) view.findViewById(R.id.button);
                st_name = (TextView) view.findViewById(R.id.st_name);
                txt_civil_id = (TextView) view.findViewById(R.id.txt_civil_id);
                two = (TextView) view.findViewById(R.id.two);
                one = (TextView) view.findViewById(R.id.one);
                msg_img = (ImageView) view.findViewById(R.id.msg_img);
            }

        }

        /**
         * Clears any running animation so a detached row does not carry it when shown again.
         */
        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }

        /**
         * Each position is its own view type, so a holder is reused only for the same row, and the
         * message icon made visible for one row does not show up on another.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }


    /**
     * Reads the message and the token on the UI thread, sends to all students in the background,
     * and shows the result in a toast.
     */
    private class AsyncTaskRunner_msg_all_student extends AsyncTask<String, Void, Void> {
        private ProgressDialog pdia;
        boolean sent;
        String pass, str_msg;

        @Override
        protected void onPreExecute() {
            pdia = ProgressDialog.show(getActivity(), null, null, true);
            pdia.setContentView(R.layout.dialog);
            pdia.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            pdia.show();
            str_msg = text.getText().toString();
            pass = Login.SharedPreferencesContain(getActivity(), "tokenid");
        }

        @Override
        protected Void doInBackground(String... params) {
            Web_message web_message = new Web_message();
            sent = web_message.send_messsage_all_students(getActivity(), str_msg, pass);
            return null;
        }

        @Override
        protected void onPostExecute(final Void result) {
            if (getActivity() == null) {
                return;
            }
            pdia.dismiss();
            Toast.makeText(getActivity(), sent ? "تم إرسال الرسالة بنجاح" : "No Response", Toast.LENGTH_LONG).show();
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(final Void... values) {
        }
    }

    /**
     * Each run starts with empty lists of its own, so every spinner selection builds a new set of
     * lists and a new adapter rather than adding to the old ones.
     */
    private class AsyncTaskRunner extends AsyncTask<String, Void, Void> {
        private ProgressDialog pdia;
        ArrayList<String> device_id = new ArrayList<>();
        ArrayList<String> email = new ArrayList<>();
        ArrayList<String> name = new ArrayList<>();
        ArrayList<String> civil_id = new ArrayList<>();
        ArrayList<byte[]> Pdf_File = new ArrayList<>();
        ArrayList<String> date_list = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            pdia = ProgressDialog.show(getActivity(), null, null, true);
            pdia.setContentView(R.layout.dialog);
            pdia.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            pdia.show();

        }

        @Override
        protected Void doInBackground(String... params) {
            // Example: position "2" gives group_id.get(2), the second fetched type; position "0"
            // sends the placeholder id "0".
            String sp = Login.SharedPreferencesContain(getActivity(), "spinner_pdf");
            load_students(group_id.get(Integer.parseInt(sp)));
            return null;
        }

        @Override
        protected void onPostExecute(final Void result) {
            if (getActivity() == null) {
                return;
            }

            // initViews runs before the empty check, so an empty result still sets an empty
            // adapter and a count of "0".
            initViews(Pdf_File,date_list, device_id, email, name, civil_id);
            pdia.dismiss();
            if (Pdf_File.size() == 0) {
                // Records "1" when no file came back and "0" otherwise.
                Login.setSharedPreferences(getActivity(), "nopdf", Integer.toString(1));
                final Dialog dialog = new Dialog(getActivity());
                LayoutInflater factory = LayoutInflater.from(getActivity());
                final View view1 = factory.inflate(R.layout.alertnodata, null);
                Button ok = (Button) view1.findViewById(R.id.ok);
                final TextView tt = (TextView) view1.findViewById(R.id.tt);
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
                Window window = dialog.getWindow();
                window.setGravity(Gravity.CENTER);
                // The dialog is sized to fill the screen.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                dialog.setContentView(view1);
                // The no-data dialog is shown only to "Employee" users or when the "pos"
                // preference contains "3"; for others the flag is still stored but nothing is
                // shown.
                if (Login.SharedPreferencesContain(getActivity(), "user_type").equalsIgnoreCase("Employee")) {
                    dialog.show();
                } else if (Login.SharedPreferencesContain(getActivity(), "pos").contains("3")) {
                    dialog.show();
                }
            } else {
                Login.setSharedPreferences(getActivity(), "nopdf", Integer.toString(0));
            }
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(final Void... values) {
        }

        /**
         * Sends the fragment's token and the chosen type id, then fills this task's lists with one
         * entry per returned item. On an exception the catch keeps whatever was added before it,
         * and onPostExecute shows those entries.
         */
        private void load_students(String s) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build();
            StrictMode.setThreadPolicy(policy);
            String SOAP_ACTION1 = "http://tempuri.org/IWcfMobileApplication/GetPersonalArchiveFiles";
            String NAMESPACE = "http://tempuri.org/";
            String METHOD_NAME1 = "GetPersonalArchiveFiles";
            String URL = "https://pay.portal.example/WCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";
            if (Login.SharedPreferencesContain(getActivity(), "BaseLink").contains("prod")) {
                URL = "https://pay.portal.example/MainWCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";
            }

            String DeviceId, FullName, StudentCivilId;
            SoapObject result;
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME1);
            request.addProperty("tokenId", pass);
            request.addProperty("type", s);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            try {
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 60 * 1000); // 60 seconds timeout for the server response
                androidHttpTransport.call(SOAP_ACTION1, envelope);
                result = (SoapObject) envelope.bodyIn;
                SoapFault bodyIn;
                if (envelope.bodyIn instanceof SoapFault) {
                    bodyIn = (SoapFault) envelope.bodyIn;
                }
                if (result != null) {
                    SoapObject obj2 = (SoapObject) result.getProperty(0);

                    // Properties are read by index: 0 goes to civil_id, 1 to both the device id
                    // and the name, 3 to the date, and 6 to the file; a missing index throws,
                    // which ends the loop.
                    for (int i = 0; i < obj2.getPropertyCount(); i++) {
                        SoapObject obj3 = (SoapObject) obj2.getProperty(i);
                        if (obj3.getProperty(1) != null) {
                            DeviceId = obj3.getProperty(1).toString();
                        } else {
                            DeviceId = "";
                        }
                        FullName = obj3.getProperty(1).toString();
                        StudentCivilId = obj3.getProperty(0).toString();
                        String date = obj3.getProperty(3).toString();

                        Object property = obj3.getProperty(6); // index 6 holds the Base64-encoded file
                        String mPhoto = null;
                        // The file is accepted as a SoapPrimitive or a String; any other value, or
                        // none, leaves file null for this row.
                        if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                            SoapPrimitive j = (SoapPrimitive) property;
                            mPhoto = j.toString();
                        } else if (property != null && property instanceof String) {

                            mPhoto = property.toString();
                        }
                        byte[] file = null;
                        if (null != mPhoto) {
                            file = Base64.decode(mPhoto);
                        }

                        // An id equal to "anyType{}" is skipped, so device_id can end up shorter
                        // than the other lists, while name, civil_id, Pdf_File and date_list still
                        // get one entry per item.
                        if (!DeviceId.equalsIgnoreCase("anyType{}")) {
                            device_id.add(DeviceId);
                        }
                        name.add(FullName);
                        civil_id.add(StudentCivilId);
                        Pdf_File.add(file);
                        date_list.add(date);
                    }
                    // The disconnect is reached only after the whole loop has finished.
                    androidHttpTransport.getServiceConnection().disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
