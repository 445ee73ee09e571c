/*
 * Signs a user in against a remote service and keeps the session in shared preferences. A button
 * tap checks that both fields are filled and that the device is online. SignIn then sends one
 * Volley GET request while a dialog covers the screen. The success callback parses the JSON reply,
 * stores name, password, type and token, and replaces the content area with the next screen for
 * that type. The static helpers return null for an unset key and write synchronously, which
 * MainActivity relies on when it seeds defaults.
 */
package kna.smart.application;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-in screen. The service answers the user's type and token, which are stored with the name
 * and password for the e-services, and students and teachers go on to their e-services (HomeFrag);
 * the static helpers keep every screen's preferences in myPrefs.
 */
public class Login extends Fragment {

    /**
     * Looked up in onActivityCreated, after the layout is attached to the activity, so these are
     * null before that callback.
     */
    EditText username, password;
    Button login_btn;
    /**
     * Static so SignIn's callbacks can reach it. It is rebuilt each time onActivityCreated runs,
     * shown when a request starts, and dismissed by whichever of the two Volley listeners fires.
     */
    public static Dialog dialog_alret;
    private static final int MY_SOCKET_TIMEOUT_MS = 10000;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login, container, false);
        overrideFonts(getActivity(), view);
        return view;
    }

    /**
     * Walks the view tree depth first. Groups are recursed into, and each TextView leaf gets the
     * asset font; Button and EditText count too, as subclasses. An exception in one view is
     * swallowed inside that view's own call, so its siblings are still processed and the failed
     * view keeps the default typeface.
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
        username = (EditText) getActivity().findViewById(R.id.username);
        password = (EditText) getActivity().findViewById(R.id.password);
        login_btn = (Button) getActivity().findViewById(R.id.login_btn);
        // The dialog has no title, is not cancelable, and gets a transparent window background so
        // only R.layout.dialog's own drawing shows.
        dialog_alret = new Dialog(getActivity());
        dialog_alret.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_alret.setCancelable(false);
        dialog_alret.setContentView(R.layout.dialog);
        dialog_alret.getWindow().setBackgroundDrawable(new ColorDrawable((android.graphics.Color.TRANSPARENT)));

        login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is trimmed but the password is taken exactly as typed, so leading or
                // trailing spaces in a password are sent.
                String user = username.getText().toString().trim();
                String pass = password.getText().toString();
                // A name made only of spaces counts as empty after the trim, and the toast stops
                // the click before any network check.
                if (user.isEmpty() || pass.isEmpty()) {
                    Toast.makeText(getActivity(), "الرجاء ادخال اسم المستخدم وكلمة المرور", Toast.LENGTH_LONG).show();
                    return;
                }
                // Offline taps open the NoNetwork screen and send nothing.
                ConnectionDetector cd = new ConnectionDetector(getActivity());
                if (!cd.isConnectingToInternet()) {
                    startActivity(new Intent(getActivity(), NoNetwork.class));
                    return;
                }
                SignIn(user, pass);
            }
        });
    }

    private void SignIn(final String user, final String pass) {
        dialog_alret.show();
        // Each credential is percent-encoded as its own path segment, so a password such as a/b
        // travels as a%2Fb and cannot split the path.
        final String URL = "https://portal.example/attendwcfservice/employeeattendance.svc/AuthenticateUser/" + Uri.encode(user) + "/" + Uri.encode(pass) + "/23167";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed before parsing, so the dialog comes down even when the reply
                        // is not valid JSON.
                        dialog_alret.dismiss();
                        try {
                            JSONObject obj = new JSONObject(response);
                            // Order matters on a partial reply. Name and password are stored
                            // first, so if UserType or TokenId is missing, the JSONException
                            // leaves those two saved while the type and token from any earlier
                            // session stay unchanged.
                            setSharedPreferences(getActivity(), "TuserName", user);
                            setSharedPreferences(getActivity(), "Tpassword", pass);
                            setSharedPreferences(getActivity(), "user_type", obj.getString("UserType"));
                            setSharedPreferences(getActivity(), "tokenid", obj.getString("TokenId"));
                            setSharedPreferences(getActivity(), "expservice", "0");
                            // Only the type Employee, ignoring case, goes to EmpService with a
                            // back-stack entry. Every other type, including an unexpected one,
                            // goes to HomeFrag below without an entry of its own.
                            if (obj.getString("UserType").equalsIgnoreCase("Employee")) {
                                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(EmpService.class.getName())
                                        .replace(R.id.nav_fragment, new EmpService()).commit();
                            }
                            // A missing EmpName throws here. That is after the Employee
                            // transaction is already committed but before the HomeFrag one, so a
                            // non-employee stays on this screen with the error toast.
                            Toast.makeText(getActivity(), obj.getString("EmpName"), Toast.LENGTH_LONG).show();
                            if (!obj.getString("UserType").equalsIgnoreCase("Employee")) {
                                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.nav_fragment, new HomeFrag()).commit();
                            }
                        } catch (JSONException e) {
                            Toast.makeText(getActivity(), "error", Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Every Volley failure lands here: a timeout or server error as well as a
                        // rejected login. All of them show the same credentials message.
                        dialog_alret.dismiss();
                        Toast.makeText(getActivity(), "اسم المستخدم او كلمة المرور غير صحيحة", Toast.LENGTH_LONG).show();
                    }
                });
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        // Zero retries means a single attempt, so after 10 seconds with no answer the error
        // listener runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Returns the stored string for the key, or null when the key was never written; callers treat
     * null as not yet set.
     */
    public static String SharedPreferencesContain(Context contect, String key) {
        SharedPreferences myPrefs;
        myPrefs = contect.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        return myPrefs.getString(key, null);
    }

    /**
     * commit() writes before returning, so a read through SharedPreferencesContain right after
     * sees the new value.
     */
    public static void setSharedPreferences(Context contect, String key, String Value) {
        SharedPreferences myPrefs;
        myPrefs = contect.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = myPrefs.edit();
        prefsEditor.putString(key, Value);
        prefsEditor.commit();
    }
}
