/*
 * Shows a student's financial aid payments, fetched from a SOAP web service, in a RecyclerView.
 * onCreateView inflates the layout and applies the font/arabic.ttf asset to every TextView.
 * onActivityCreated then finds the views through the activity and opens NoNetwork when offline.
 * Otherwise it reads the stored token and calls Load_fin_data, which fills six parallel lists, the
 * name label and the adapter, and sets the shared IsData flag that the caller checks right
 * afterwards to write the "nofinancial" preference and possibly show a no-data dialog.
 * LongOperation_Financial runs the same load on a worker thread behind a progress dialog and
 * repeats that check afterwards.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Financial extends Fragment {
    RecyclerView recycler_financial ;
    String pass;
    TextView fin_name;
    boolean IsData=false;
    /**
     * The font override happens here, on the freshly inflated tree, so the views looked up later
     * in onActivityCreated already use the asset font.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

       View view=inflater.inflate(R.layout.financial, container, false);

        overrideFonts(getActivity(),view);
        return view;
    }
    /**
     * Walks the view tree depth-first: containers recurse into each child, TextViews (Buttons
     * included, as a TextView subclass) get the font, and other leaf views are left alone. Each
     * call has its own catch, so an exception on one view, such as a missing font asset, is
     * swallowed and its siblings are still processed.
     */
    private void overrideFonts(final Context context, final View v)
    {
        try
        {
            if (v instanceof ViewGroup)
            {
                ViewGroup vg = (ViewGroup)v;
                for (int i = 0; i < vg.getChildCount(); i++)
                {
                    View child = vg.getChildAt(i);
                    overrideFonts(context, child);
                }
            }
            else if (v instanceof TextView)
            {
                ((TextView)v).setTypeface(Typeface.createFromAsset(context.getAssets(), "font/arabic.ttf"));
            }
        }
        catch (Exception e)
        {
        }
    }
    /**
     * Runs after the fragment's view exists, which the activity-wide findViewById lookups below
     * depend on.
     */
    public void onActivityCreated(Bundle savedInstanceState)    {
        super.onActivityCreated(savedInstanceState);
        Typeface type= Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
        fin_name  =(TextView) getActivity().findViewById(R.id.fin_name);
        recycler_financial =(RecyclerView) getActivity().findViewById(R.id.recycler_financial);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler_financial.setLayoutManager(layoutManager);
        ConnectionDetector cd = new ConnectionDetector(getActivity());
        //  Check for internet connection
        Boolean isInternetPresent = cd.isConnectingToInternet();
        if (!isInternetPresent) {
// Internet connection is not present
            Intent intent = new Intent(getActivity(), NoNetwork.class);
            startActivity(intent);
        }else {
            pass = Login.SharedPreferencesContain(getActivity(), "tokenid");
            // Load_fin_data runs synchronously on this thread, so IsData is already updated when
            // the next line reads it.
            Load_fin_data(pass);
            // IsData stays false when the call threw, returned no body or returned zero rows,
            // because only a non-null result ever assigns it.
            if(IsData == false)
            {
                // Records the empty outcome as the string "1" under "nofinancial"; the else branch
                // records "0" when rows arrived.
                Login.setSharedPreferences(getActivity(), "nofinancial", Integer.toString(1));
                // The dialog is built whenever data is missing, but it only appears if the "pos"
                // check below passes.
                final Dialog dialog = new Dialog(getActivity());
                LayoutInflater mLayoutInflater = LayoutInflater.from(getActivity());
                View v1 = mLayoutInflater.inflate(R.layout.alertnodata, null);
                Button ok = (Button) v1.findViewById(R.id.ok);
                TextView tt = (TextView) v1.findViewById(R.id.tt);
                tt.setText("\u0639\u0641\u0648\u0627 .. \u0644\u0627 \u062a\u0648\u062c\u062f \u0628\u064a\u0627\u0646\u0627\u062a \u0641\u064a \u0627\u0644\u0648\u0642\u062a \u0627\u0644\u062d\u0627\u0644\u064a ");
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
                // MATCH_PARENT in both directions stretches the dialog window to full width and
                // height, with the content centred by the gravity set above.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                dialog.setContentView(v1);


                // The no-data dialog is only shown when the stored "pos" value contains the digit
                // 3. For other users the empty list stays silent.
                if(Login.SharedPreferencesContain(getActivity(),"pos").contains(Integer.toString(3)))
                    dialog.show();
            }
            else
            {
                Login.setSharedPreferences(getActivity(), "nofinancial", Integer.toString(0));
            }


        }
    }
    /**
     * Repeats the connectivity check each time the fragment returns to the foreground; unlike
     * onActivityCreated, it does not reload data when online.
     */
    @Override
    public void onResume() {
        super.onResume();
        ConnectionDetector cd = new ConnectionDetector(getActivity());
        //  Check for internet connection
        Boolean isInternetPresent = cd.isConnectingToInternet();
        if (!isInternetPresent) {
// Internet connection is not present
            Intent intent = new Intent(getActivity(), NoNetwork.class);
            startActivity(intent);
        }
    }
    /**
     * Calls GetStudentFinancialAidInformation with the token, turns the reply into six parallel
     * string lists with one entry per record, and binds them to the list. It writes to fin_name
     * and recycler_financial, so onActivityCreated must have looked those views up first.
     */
    private void Load_fin_data(String pass) {
        ArrayList<String> month =new ArrayList<String>();
        ArrayList<String> year =new ArrayList<String>();
        ArrayList<String> name =new ArrayList<String>();
        ArrayList<String> amount =new ArrayList<String>();
        ArrayList<String> date =new ArrayList<String>();
        ArrayList<String> inst_name =new ArrayList<String>();

        // Replaces the calling thread's policy so that violations, network access included, are
        // only logged instead of raising an error; this lets the SOAP call below proceed when it
        // is invoked on the main thread.
        StrictMode.ThreadPolicy policy =new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build();
        StrictMode.setThreadPolicy(policy);

        final String SOAP_ACTION1 = "http://tempuri.org/IWcfMobileApplication/GetStudentFinancialAidInformation";
        final String NAMESPACE = "http://tempuri.org/";
        final String METHOD_NAME1 = "GetStudentFinancialAidInformation";
        String URL = "https://payments.example/WCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";
        // A BaseLink value containing "prod" switches to the MainWCFService path; any other value
        // keeps the default endpoint.
        if(Login.SharedPreferencesContain(getActivity(), "BaseLink").contains("prod"))  // production
        {
            URL="https://payments.example/MainWCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";
        }

        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME1);
        request.addProperty("tokenId",pass);
        // Builds a SOAP 1.1 envelope carrying the single tokenId parameter.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        // Makes ksoap2 serialize the request in the style that .NET services expect.
        envelope.dotNet = true;
        try {
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            // Blocks the calling thread until the service replies or the transport throws.
            androidHttpTransport.call(SOAP_ACTION1, envelope);

            SoapObject result =(SoapObject) envelope.bodyIn;
            if (envelope.bodyIn instanceof SoapFault) {
                String str = ((SoapFault) envelope.bodyIn).faultstring;
            }

            if (result != null){
                // The reply's first property holds the collection, and each of its properties is
                // one record. Fields are read purely by position, so the service must keep the
                // order year, month, name, amount, date, institution at indexes 1 to 6; index 0 is
                // never read.
                SoapObject obj0 = (SoapObject) result.getProperty(0);
                for(int i=0;i<obj0.getPropertyCount();i++)
                {

                    SoapObject obj = (SoapObject) obj0.getProperty(i);
                     String ExpenseYear =obj.getProperty(1).toString();
                      String ExpenseMonth =obj.getProperty(2).toString();
                     String FullName =obj.getProperty(3).toString();
                     String MoneyAmount =obj.getProperty(4).toString();
                     String PaymentDate =obj.getProperty(5).toString();
                     String  instName =obj.getProperty(6).toString();

                    // Appending to all six lists in the same iteration keeps index i pointing at
                    // the same record in each list, which the adapter relies on.
                    year.add(ExpenseYear);
                    month.add(ExpenseMonth);
                    name.add(FullName);
                    amount.add(MoneyAmount);
                    date.add(PaymentDate);
                    inst_name.add(instName);
                    // Overwritten on every record, so the label ends up showing the last record's
                    // name; with zero records it keeps its earlier text.
                    fin_name.setText(FullName);
                }
                // Only reached with a non-null body: two records give size 2 and IsData true,
                // while zero records give false.
                if(year.size()==0)
                    IsData=false;
                else
                    IsData=true;
                // The adapter is installed even for an empty result, replacing whatever list was
                // shown before.
                setadapter(year, month, name, amount, date, inst_name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Creates a fresh adapter for every load; the adapter keeps the list objects passed in rather
     * than copies of them.
     */
    private void setadapter(ArrayList year, ArrayList month, ArrayList name, ArrayList amount, ArrayList date, ArrayList inst_name) {
        Financial_adapter adapter =new Financial_adapter(getActivity(),year, month, name, amount, date, inst_name);
        recycler_financial.setAdapter(adapter);
    }
    /**
     * Binds each position to one row. The count comes from name, which always has the same length
     * as the other five lists because Load_fin_data fills all of them together.
     */
    private class Financial_adapter     extends RecyclerView.Adapter<Financial_adapter.ViewHolder> {
        ArrayList<String> month =new ArrayList<String>();
        ArrayList<String> year =new ArrayList<String>();
        ArrayList<String> name =new ArrayList<String>();
        ArrayList<String> amount =new ArrayList<String>();
        ArrayList<String> date =new ArrayList<String>();
        ArrayList<String> inst_name =new ArrayList<String>();
        private Context context;
        public Financial_adapter(Context context,ArrayList year, ArrayList month, ArrayList name, ArrayList amount, ArrayList date, ArrayList inst_name) {
            this.context = context;
            this.month = month;
            this.year = year;
            this.name = name;
            this.amount = amount;
            this.date = date;
            this.inst_name = inst_name;

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_financial_table, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int i) {
            Typeface type = Typeface.createFromAsset(context.getAssets(), "font/arabic.ttf");
            viewHolder.no.setTypeface(type);
            viewHolder.year.setTypeface(type);
            viewHolder.amount.setTypeface(type);
            viewHolder.month1.setTypeface(type);
            // Row numbers are 1-based: position 0 shows "1" and position 4 shows "5".
            int a=i+1;
            viewHolder.no.setText(a+"");
            viewHolder.month1.setText(year.get(i));
            viewHolder.year.setText(month.get(i));
            viewHolder.amount.setText(amount.get(i));

        }

        @Override
        public int getItemCount() {
            return name.size();
        }

        /**
         * Stops any animation on a row as it leaves the window, so a recycled view does not carry
         * that animation into its next position.
         */
        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }

        /**
         * Looks up the four TextViews once per inflated row, so binding does not repeat the
         * findViewById calls.
         */
        public class ViewHolder extends RecyclerView.ViewHolder{
            TextView month1,year,no,amount;
            public ViewHolder(View itemView) {
                super(itemView);
                no =(TextView) itemView.findViewById(R.id.no);
                year =(TextView) itemView.findViewById(R.id.year);
                amount =(TextView) itemView.findViewById(R.id.amount);
                month1=(TextView) itemView.findViewById(R.id.month);

            }
        }
    }

    /**
     * Background variant of the load. onPreExecute, on the UI thread, shows the spinner and reads
     * the token; doInBackground runs Load_fin_data on a worker thread; onPostExecute, back on the
     * UI thread, dismisses the spinner and acts on IsData. Any execute arguments are ignored,
     * because the token comes from preferences.
     */
    private class LongOperation_Financial extends AsyncTask<String, Void, Void> {
        String pass;
        private ProgressDialog pdia;

        @Override
        protected void onPreExecute() {
            // Shows an indeterminate, untitled ProgressDialog, then swaps in the custom dialog
            // layout over a transparent window background.
            pdia = ProgressDialog.show(getActivity(), null, null, true);
            pdia.setContentView(R.layout.dialog);
            pdia.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            pdia.show();

            // Reading the token here keeps the preference access on the UI thread, before the
            // worker starts.
            pass = Login.SharedPreferencesContain(getActivity(), "tokenid");
        }

        @Override
        protected Void doInBackground(String... params) {
            Load_fin_data(pass);
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismissed before the IsData check, so the spinner does not stay on screen beneath a
            // no-data dialog.
            pdia.dismiss();



            // Same no-data handling as in onActivityCreated: the flag is set, and the dialog
            // appears only for a "pos" containing 3.
            if(IsData == false)
            {
                Login.setSharedPreferences(getActivity(), "nofinancial", Integer.toString(1));
                final Dialog dialog = new Dialog(getActivity());
                LayoutInflater mLayoutInflater = LayoutInflater.from(getActivity());
                View v1 = mLayoutInflater.inflate(R.layout.alertnodata, null);
                Button ok = (Button) v1.findViewById(R.id.ok);
                TextView tt = (TextView) v1.findViewById(R.id.tt);
                Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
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
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                dialog.setContentView(v1);

                if(Login.SharedPreferencesContain(getActivity(),"pos").contains(Integer.toString(3)))
                    dialog.show();
            }
            else
            {
             Login.setSharedPreferences(getActivity(), "nofinancial", Integer.toString(0));
            }

        }

    }
}
