/*
 * Shows a searchable list of contacts fetched from a web service. When the activity is ready, it
 * checks connectivity and then either opens NoNetwork or sends one Volley GET. That request turns
 * a JSON array into ContactData objects in contact_data_list, which Contactlistadapter displays.
 * Each edit of the search field filters that list by name and installs a new Contactlistadapter1.
 * A blocking loading dialog covers the request and is dismissed by the success or the error
 * listener, and the request queue lives until onDestroy stops it.
 */
package kna.smart.application;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactList_nav extends Fragment {

    RecyclerView recyclerView;
    private static final int MY_SOCKET_TIMEOUT_MS = 10000;
    Dialog dialog_alret;
    /**
     * Replaced wholesale by each parsed response; the search filter reads it on every keystroke.
     */
    ArrayList<ContactData> contact_data_list ;
    ContactData Contactdata ;
    EditText search;
    /**
     * Created lazily by LoadcontactData and reused by later loads.
     */
    RequestQueue requestQueue;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping halts the queue's dispatchers; nulling the field makes a later LoadcontactData
        // build a new queue instead of adding to a stopped one.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.contact_list, container, false);

        overrideFonts(getActivity(), view);

        return view;
    }
    /**
     * Walks the view tree depth-first: groups recurse into each child, TextViews (including
     * subclasses such as Button and EditText) get the asset font, and other views are left alone.
     * Each call has its own catch, so a view that fails keeps its layout typeface while its
     * siblings are still processed.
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


    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        ((DrawerLocker) getActivity()).setDrawerEnabled(true);
        // The RecyclerView and the search field are looked up in the host activity's layout, not
        // in this fragment's view, so they must exist there.
        recyclerView = (RecyclerView) getActivity().findViewById(R.id.recycler_news);
        // The root view needs focus in touch mode to receive the key events handled below.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP handles each Back press once. Returning true consumes
                // the press, so default Back handling does not also run after MainActivity starts
                // and the host activity finishes.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK)
                {
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                    getActivity().finish();

                    return true;
                }
                return false;
            }
        });
        dialog_alret = new Dialog(getActivity());
        // The loading dialog has no title, cannot be closed by Back or by touching outside it, and
        // has a transparent window so only its layout shows.
        dialog_alret.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_alret.setCancelable(false);
        dialog_alret.setContentView(R.layout.dialog);
        dialog_alret.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


        ConnectionDetector cd = new ConnectionDetector(getActivity());

        Boolean isInternetPresent = cd.isConnectingToInternet();
        // Without a connection nothing is requested, but the search listener below is still
        // attached.
        if (!isInternetPresent) {
            Intent intent = new Intent(getActivity(), NoNetwork.class);
            startActivity(intent);
        }
        else
        {
            LoadcontactData();
        }
        search=(EditText)getActivity().findViewById(R.id.search);
        addTextListener();
    }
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
    private void addTextListener() {

        search.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence query, int start,
                                      int before, int count) {
                // Matching is a case-insensitive substring test on the name only. For example,
                // "Al" becomes "al", which matches "Khalid" but not "Ahmed"; an empty query
                // matches every contact that has a name.
                String s = query.toString().toLowerCase();

                // The four lists are filled in the same order, so index i in each one describes
                // the same contact, and Contactlistadapter1 relies on this.
                final ArrayList<String> name = new ArrayList<>();
                final ArrayList<String> phno = new ArrayList<>();
                final ArrayList<String> loc = new ArrayList<>();
                final ArrayList<String> fax = new ArrayList<>();

                // contact_data_list is null until the first response: typing before it loads
                // matches nothing.
                for (int i = 0; contact_data_list != null && i < contact_data_list.size(); i++) {
                    String text = contact_data_list.get(i).getNAME();
                    // Contacts with a null name are never shown in search results, not even for an
                    // empty query.
                    if (text != null && text.toLowerCase().contains(s)) {
                        name.add(contact_data_list.get(i).getNAME());
                        phno.add(contact_data_list.get(i).getTEL1());
                        loc.add(contact_data_list.get(i).getLOCATION());
                        fax.add(contact_data_list.get(i).getFAX());
                    }
                }

                // A new layout manager and adapter replace the recycler's content on every
                // keystroke; the search rows get no custom font and no email, unlike
                // Contactlistadapter.
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(layoutManager);
                Contactlistadapter1 adapter = new Contactlistadapter1(getActivity(), name, phno, loc, fax);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Adapter for search results, fed by four parallel string lists; getItemCount uses the name
     * list, so the other three must be at least as long.
     */
    private class Contactlistadapter1 extends RecyclerView.Adapter<Contactlistadapter1.ViewHolder> {
        View view1;
        Context context;
        ViewHolder viewHolder1;
        ArrayList<String> name1 = new ArrayList<>();
        ArrayList<String> phno1 = new ArrayList<>();
        ArrayList<String> loc1 = new ArrayList<>();
        ArrayList<String> fax1 = new ArrayList<>();
        public Contactlistadapter1(Context ctx, ArrayList<String> name, ArrayList<String>phno, ArrayList<String>loc, ArrayList<String>fax){
            context = ctx;
            name1 = name;
            phno1 = phno;
            loc1 = loc;
            fax1 = fax;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            view1= LayoutInflater.from(context).inflate(R.layout.contact_itemlist, parent, false);
            viewHolder1= new ViewHolder(view1);
            return viewHolder1;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {

            holder.name.setText(name1.get(position));
            holder.location.setText(loc1.get(position));
            holder.phoneno.setText(phno1.get(position));
            holder.fax.setText(fax1.get(position));
        }

        @Override
        public int getItemCount() {
            return name1.size();
        }
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView name,location,phoneno,fax;


            public ViewHolder(View v) {
                super(v);

                name = (TextView)v.findViewById(R.id.txt_name);
                location= (TextView)v.findViewById(R.id.txt_location);
                phoneno = (TextView)v.findViewById(R.id.txt_phneno);
                fax = (TextView)v.findViewById(R.id.txt_fax);

            }
        }
    }


    /**
     * dialog_alret must already be built and the fragment attached, because getActivity supplies
     * the context for the queue.
     */
    public void LoadcontactData() {

        final String URL = "https://portal.example/mobile/api/personinfo";

        dialog_alret.show();

        // volley data call
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    // Belongs to the listener created for this call, so it is null unless this
                    // response parsed as an array.
                    JSONArray obj;
                    @Override
                    public void onResponse(String response) {
                        String status = "";
                        try {
                            // The dialog is dismissed on both the parsed and the unparseable path;
                            // on failure obj stays null and the list below ends up empty.
                            obj = new JSONArray(response);
                            dialog_alret.dismiss();

                        } catch (JSONException e) {
                            dialog_alret.dismiss();
                        }

                        Log.e("status", status);

                        try {
                            // The list is replaced, not appended to, so each response fully
                            // decides what the screen and the search see. If an element is not an
                            // object, getJSONObject throws and the loop stops, keeping the
                            // contacts read before it.
                            contact_data_list = new ArrayList<ContactData>();
                            for (int i = 0; obj != null && i < obj.length(); i++) {
                                JSONObject itemcategoryjosn = obj.getJSONObject(i);

                                Contactdata = new ContactData(itemcategoryjosn);
                                contact_data_list.add(Contactdata);
                            }

                        } catch (JSONException ex) {
                        }

                        // A detached fragment has no activity, so UI work stops here after
                        // contact_data_list has been updated.
                        if (getActivity() == null) {
                            return;
                        }

                        // An empty result, from an empty array or from unparseable text, shows a
                        // full-screen notice dialog; setdata still runs afterwards and installs an
                        // empty adapter.
                        if (contact_data_list.size() == 0) {
                            final Dialog dialog = new Dialog(getActivity());

                            LayoutInflater layoutInflater = (LayoutInflater) LayoutInflater.from(getActivity());

                            View alertView = layoutInflater.inflate(R.layout.alertnodata, null);

                            Button ok = (Button) alertView.findViewById(R.id.ok);
                            TextView tt = (TextView) alertView.findViewById(R.id.tt);
                            Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
                            tt.setText("عغوا .. لا توجد بيانات في الوقت الحالي ");
                            ok.setTypeface(type);
                            tt.setTypeface(type);

                            ok.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });

                            Window window = dialog.getWindow();
                            window.setGravity(Gravity.CENTER);
                            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

                            dialog.setContentView(alertView);
                            dialog.show();


                        }
                        setdata();
                    }

                    public void setdata() {
                        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
                        recyclerView.setLayoutManager(layoutManager);
                        Contactlistadapter adapter = new Contactlistadapter(getActivity(), contact_data_list);
                        recyclerView.setAdapter(adapter);


                    }
                }, new Response.ErrorListener() {


            @Override
            public void onErrorResponse(VolleyError error) {

                // Dismissed before the attachment check so the non-cancelable dialog is closed
                // even when the fragment is gone.
                dialog_alret.dismiss();
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "No response", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }

        };
        // One request queue is kept for this screen and stopped when it is destroyed.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(stringRequest);

        // Allows 10000 ms per attempt with Volley's default retry count and backoff multiplier;
        // the policy is set on the request object after it has been queued.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

    }



}
