/*
 * Files a complaint for the signed-in user. onActivityCreated fills the type spinner from
 * R.array.complaint_types, builds a non-cancelable progress dialog and wires the send button. A
 * click checks both fields, then the network, and only then does Send_complaint issue one GET with
 * the type and details in the query string. The dialog stays up from the send until one of the two
 * Volley listeners dismisses it, and a successful parse resets the form for the next complaint.
 */
package kna.smart.application.Complaint;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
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

import java.util.HashMap;
import java.util.Map;

import kna.smart.application.ConnectionDetector;
import kna.smart.application.Login;
import kna.smart.application.NoNetwork;
import kna.smart.application.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The complaint form of employees and teachers: a type and the details, filed for the signed-in
 * user with the complaint handler; ComplaintResult lists it afterwards.
 */
public class ComplaintAdd extends Fragment {

    Spinner comp_type;
    EditText comp_details;
    Button comp_send;
    /**
     * Static, so it holds the dialog of the form created most recently. It is rebuilt in every
     * onActivityCreated, and only Send_complaint and its listeners show and dismiss it.
     */
    public static Dialog dialog_alret;
    /**
     * Ten seconds. With the zero-retry policy set after the queue add, a request that gets no
     * answer fails once, after about this long, and the error listener runs.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 10000;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.compadd, container, false);
        overrideFonts(getActivity(), view);
        return view;
    }

    /**
     * Walks the view tree depth-first and gives each TextView the font at font/arabic.ttf; buttons
     * and edit fields count, since they are TextView subclasses. Each recursive call has its own
     * try, so an exception on one view is caught in that view's call and its siblings are still
     * styled.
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
        comp_type = (Spinner) getActivity().findViewById(R.id.comp_type_spinner);
        comp_details = (EditText) getActivity().findViewById(R.id.comp_details_text);
        comp_send = (Button) getActivity().findViewById(R.id.comp_send);
        // onClick treats position 0 as the prompt, so the first entry of R.array.complaint_types
        // is never sent as a type.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.complaint_types, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        comp_type.setAdapter(adapter);
        // It has no title and a transparent window, and it is not cancelable, so back presses and
        // outside taps can't close it while a send is in flight.
        dialog_alret = new Dialog(getActivity());
        dialog_alret.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_alret.setCancelable(false);
        dialog_alret.setContentView(R.layout.dialog);
        dialog_alret.getWindow().setBackgroundDrawable(new ColorDrawable((android.graphics.Color.TRANSPARENT)));

        comp_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first type is the "choose" prompt, so it counts as an empty field.
                String type = comp_type.getSelectedItemPosition() > 0 ? comp_type.getSelectedItem().toString() : "";
                // Trimmed, so details made only of spaces count as empty.
                String details = comp_details.getText().toString().trim();
                if (type.isEmpty() || details.isEmpty()) {
                    Toast.makeText(getActivity(), "الرجاء اختيار نوع الشكوى وكتابة تفاصيلها", Toast.LENGTH_LONG).show();
                    return;
                }
                // Fields are checked first, so an offline user with an empty form gets the hint
                // rather than the NoNetwork screen.
                ConnectionDetector cd = new ConnectionDetector(getActivity());
                if (!cd.isConnectingToInternet()) {
                    startActivity(new Intent(getActivity(), NoNetwork.class));
                    return;
                }
                Send_complaint(type, details);
            }
        });
    }

    private void Send_complaint(String type, String details) {
        dialog_alret.show();
        // The user name is whatever Login returns for "TuserName". Type and details go through
        // Uri.encode, so Arabic letters, spaces and & in the text can't break the query string.
        String UserName = Login.SharedPreferencesContain(getActivity(), "TuserName");
        final String URL = "https://portal.example/bpm/handlers/ComplaintHandler.ashx?strmethodname=AddComplaint&userName=" + UserName
                + "&ComplaintTypeName=" + Uri.encode(type) + "&ComplaintDetails=" + Uri.encode(details);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed before the detached check, so the dialog never stays up after
                        // the fragment has left its activity. The null check then skips toasts and
                        // view updates that would need a context.
                        dialog_alret.dismiss();
                        if (getActivity() == null) {
                            return;
                        }
                        try {
                            // The body is parsed only to check that it is a JSON object; none of
                            // its fields are read. So any object counts as success, and any other
                            // body shows the same message as the error listener.
                            JSONObject obj = new JSONObject(response);
                            Toast.makeText(getActivity(), "تم ارسال الشكوى بنجاح", Toast.LENGTH_LONG).show();
                            comp_details.setText("");
                            // Position 0 is the prompt, so the form goes back to its empty state.
                            comp_type.setSelection(0);
                        } catch (JSONException e) {
                            Toast.makeText(getActivity(), "عفوا .. حدث خطا في ارسال الشكوى نرجو المحاولة لاحقا", Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog_alret.dismiss();
                        if (getActivity() == null) {
                            return;
                        }
                        Toast.makeText(getActivity(), "عفوا .. حدث خطا في ارسال الشكوى نرجو المحاولة لاحقا", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
}
