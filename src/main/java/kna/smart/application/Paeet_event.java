/*
 * Shows a scrolling list of public events fetched from a SOAP web service. When the host activity
 * is created, the fragment wires the back key and toolbar navigation, then checks connectivity and
 * either opens the no-network screen or calls Load_event. Load_event runs the SOAP call on the
 * calling thread, splits each returned record into five parallel string lists and hands them to
 * setadapter. setadapter attaches the inner Data_event adapter, which binds row i from index i of
 * every list. An empty result or any exception during the call ends in a full-screen message
 * dialog instead.
 */
package kna.smart.application;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Needs a host whose view hierarchy contains the toolbar1 toolbar and the recycler_events list,
 * because both are looked up through the activity rather than through this fragment's own view.
 */
public class Paeet_event extends Fragment {

    public Paeet_event() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.paaet_event, container, false);
        // Applies the bundled Arabic font to every TextView in the freshly inflated layout before
        // the layout is returned.
        overrideFonts(getActivity(), view);
        return view;
    }

    /**
     * Walks the view tree depth first. A ViewGroup recurses into each child, a TextView (Button
     * included, as it extends TextView) gets the asset font, and any other view is left alone. The
     * typeface is loaded from assets once per TextView. An exception such as a missing font file
     * is caught inside that call, so the parent's loop goes on with the remaining siblings.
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
        /**
         * back button press
         */
        getView().setFocusableInTouchMode(true);
        // The key listener only fires while this root view holds focus, so the view is first made
        // focusable in touch mode and given focus. If a child takes focus later, back presses no
        // longer reach this listener.
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP launches MainActivity once per back press, not once for
                // the key down and again for the key up. The host activity is then finished so it
                // does not stay on the task stack. Returning true consumes the back key, and false
                // lets every other key through.
                if(event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    Intent intent = new Intent(getActivity(),MainActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                    return true;
                }
                return false;
            }
        });
        // The toolbar belongs to the host activity, so this replaces whatever navigation handler
        // it had before.
        Toolbar toolbar = (Toolbar)getActivity().findViewById(R.id.toolbar1);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_36dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = getFragmentManager().getBackStackEntryCount() - 1;
                int backcount=getFragmentManager().getBackStackEntryCount();
                // Pops only when the fragment back stack has entries; with zero entries the tap
                // does nothing.
                if(backcount > 0) {
                    getFragmentManager().popBackStack();
                }
            }
        });


        // The stored token is read and the list loaded only when the connectivity check passes;
        // otherwise the no-network screen is started and this fragment stays empty.
        ConnectionDetector cd=new ConnectionDetector(getActivity());
        Boolean isInternetPresent=cd.isConnectingToInternet();
        if(isInternetPresent==false){
            Intent i = new Intent(getActivity(), NoNetwork.class);
            startActivity(i);
        }else {
            String pass = Login.SharedPreferencesContain(getActivity(), "tokenid");
            Load_event(getActivity(), "GetPaaetEvents", pass);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the connectivity check on every resume, including the first one right after
        // onActivityCreated. Losing the network while the fragment is paused therefore reopens the
        // no-network screen on return.
        ConnectionDetector cd=new ConnectionDetector(getActivity());
        Boolean isInternetPresent=cd.isConnectingToInternet();
        if(isInternetPresent==false){
            Intent i = new Intent(getActivity(), NoNetwork.class);
            startActivity(i);
        }
    }

    /**
     * Runs synchronously: the SOAP round trip blocks the calling thread, which is the UI thread
     * when called from onActivityCreated, until a reply or an exception arrives.
     */
    private void Load_event(FragmentActivity activity, String getPaaetEvents, String pass) {
        // Five parallel lists: entry i of each belongs to the same event record, so they must
        // always grow together, as they do in the loop below.
        ArrayList<String> EventDes=new ArrayList<>();
        ArrayList<String> FromDate=new ArrayList<>();
        ArrayList<String> ToDate=new ArrayList<>();
        ArrayList<String> Photo=new ArrayList<>();
        ArrayList<String> Summary=new ArrayList<>();



        // Replaces this thread's policy with a detect-all, log-only one, so the network call below
        // produces a log entry instead of a NetworkOnMainThreadException.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build();
        StrictMode.setThreadPolicy(policy);
        String SOAP_ACTION1 = "http://tempuri.org/IWcfMobileApplication/GetPaaetPublicEvents";
        String NAMESPACE = "http://tempuri.org/";
        String METHOD_NAME1 = "GetPaaetPublicEvents";
        String URL = "https://pay.paaet.edu.kw/WCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";
        // Picks the second endpoint whenever the BaseLink preference contains the substring prod
        // anywhere; for example, a value of preprod would also match.
        if (Login.SharedPreferencesContain(getActivity(), "BaseLink").contains("prod")) {
            URL = "https://pay.paaet.edu.kw/MainWCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";
        }
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME1);
        request.addProperty("tokenId","");
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11); //110
        envelope.setOutputSoapObject(request);
        // dotNet makes ksoap2 serialize the request in the style .NET SOAP services expect.
        envelope.dotNet = true;
        try {
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            // this is the actual part that will call the webservice
            androidHttpTransport.call(SOAP_ACTION1, envelope);
            // A SoapFault reply is not a SoapObject, so this cast throws and control goes straight
            // to the catch block's error dialog.
            SoapObject result = (SoapObject) envelope.bodyIn;
            if (envelope.bodyIn instanceof SoapFault) {
                SoapFault sf = (SoapFault) envelope.bodyIn;
            }

            if (result != null) {
                // The first property of the response body holds the record list, and each of its
                // properties is one event record.
                SoapObject resSoap = (SoapObject) result.getProperty(0);
                for (int i = 0; i < resSoap.getPropertyCount(); i++) {
                    SoapObject record = (SoapObject) resSoap.getProperty(i);


                    // Fields are read by position, not by name, so the record layout must stay
                    // fixed. A record with fewer than eleven properties throws at index 10, which
                    // abandons the whole list and shows the error dialog.
                    String event = record.getProperty(7).toString();
                    String f_date = record.getProperty(3).toString();
                    String summary = record.getProperty(5).toString();
                    String t_date = record.getProperty(9).toString();
                    String photo = record.getProperty(10).toString();

                    EventDes.add(event);
                    FromDate.add(f_date);
                    Summary.add(summary);
                    Photo.add(photo);
                    ToDate.add(t_date);

                }

                // The adapter is attached even when the lists are empty, so the RecyclerView shows
                // no rows beneath the dialog that follows.
                setadapter(EventDes, FromDate, Summary, ToDate, Photo);

                // Any of the five lists could be checked here, since all have equal length. Zero
                // records means the service answered but returned nothing.
                if (Photo.size()==0){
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
                    // MATCH_PARENT on both axes stretches the message dialog over the whole
                    // screen.
                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                    dialog.setContentView(dialogLayout);
                    dialog.show();
                }

            }

        } catch (Exception e) {
            // A network failure, a fault reply or an unexpected record shape all land here and
            // show a retrieval-error message in the same layout as the no-data case. If the
            // failure came before setadapter, no adapter is attached at all.
            e.printStackTrace();

            /**popup dialog if net dont work**/
            final Dialog dialog=new Dialog(getActivity());
            View dialogLayout= LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);

            Button ok=(Button)dialogLayout.findViewById(R.id.ok);
            TextView tt=(TextView)dialogLayout.findViewById(R.id.tt);
            Typeface type= Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
            tt.setText("عغوا .. حدث خطا في استرجاع البيانات نرجو المحاولة لاحقا");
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
            dialog.show();
        }

    }

    /**
     * Finds the RecyclerView through the activity, so it must already be in the view hierarchy,
     * which holds when called from onActivityCreated. Each call installs a fresh linear layout
     * manager and a new adapter that keeps the given lists by reference.
     */
    private void setadapter(ArrayList<String> eventDes, ArrayList<String> fromDate, ArrayList<String> summary, ArrayList<String> toDate, ArrayList<String> photo) {
        RecyclerView recyclerView = (RecyclerView)getActivity(). findViewById(R.id.recycler_events);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        Data_event adapter = new Data_event(getActivity(), eventDes,fromDate,summary,toDate,photo);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Binds row i from element i of the five lists. getItemCount follows eventDes, so the other
     * lists must be at least as long, or binding throws IndexOutOfBoundsException.
     */
    public class Data_event extends RecyclerView.Adapter<Data_event.ViewHolder> {

        int lastPosition = -1;
        /**
         * These initial empty lists are replaced by the constructor's arguments.
         */
        ArrayList<String> eventDes = new ArrayList<>();
        ArrayList<String> fromDate=new ArrayList<>();
        ArrayList<String> summary=new ArrayList<>();
        ArrayList<String> photo=new ArrayList<>();
        ArrayList<String> toDate=new ArrayList<>();

        private Context context;

        public Data_event(Context context, ArrayList<String> eventDes, ArrayList<String> fromDate, ArrayList<String> summary, ArrayList<String> toDate, ArrayList<String> photo) {

            this.context = context;
            this.eventDes = eventDes;
            this.fromDate = fromDate;
            this.summary = summary;
            this.photo = photo;
            this.toDate=toDate;

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {


            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_event, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(Paeet_event.Data_event.ViewHolder viewHolder, int i) {
            // The typeface is loaded from assets on every bind, once for each row shown or
            // recycled.
            Typeface type = Typeface.createFromAsset(context.getAssets(), "font/arabic.ttf");
            viewHolder.title_event.setTypeface(type);
            viewHolder.f_date.setTypeface(type);
            viewHolder.t_date.setTypeface(type);
            viewHolder.summary.setTypeface(type);

            viewHolder.title_event.setText(eventDes.get(i));
            // Date strings appear exactly as the service sent them, behind fixed English From and
            // To prefixes.
            viewHolder.f_date.setText("From : "+fromDate.get(i));
            viewHolder.t_date.setText("To : "+toDate.get(i));
            viewHolder.summary.setText(summary.get(i));

            // Glide loads the photo URL asynchronously into this holder's ImageView and clears any
            // earlier request on that view when the holder is rebound.
            Glide.with(context).load(photo.get(i)).into(viewHolder.img_event);

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }

        @Override
        public int getItemCount() {
            return eventDes.size();
        }

        /**
         * Caches each row's views once per inflated item, so binding does not repeat the
         * findViewById lookups.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            Button book;

            TextView title_event;
            TextView f_date;
            TextView t_date;
            TextView summary;
            ImageView img_event;


            public ViewHolder(View convertView) {
                super(convertView);
                title_event = (TextView) convertView.findViewById(R.id.title_event);
                f_date = (TextView) convertView.findViewById(R.id.f_date);
                t_date = (TextView) convertView.findViewById(R.id.t_date);
                summary = (TextView) convertView.findViewById(R.id.summary);
                img_event=(ImageView)convertView.findViewById(R.id.img_event);
            }
        }
    }




}
