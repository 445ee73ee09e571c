/*
 * Fetches the gallery list through a blocking SOAP call and shows it in a two-column grid.
 * onActivityCreated checks connectivity and either opens NoNetwork or runs Load_photos.
 * Load_photos picks the endpoint from the stored BaseLink, reads each result item's Url and Title
 * into two parallel lists, and hands both to GalleryAdapter. showNotice covers the screen with a
 * message dialog when the list is empty or when any step of the call or parsing fails.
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
import android.support.v7.widget.GridLayoutManager;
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

/**
 * The institute's photo gallery: fetches the photos over SOAP and shows them in a grid
 * (GalleryAdapter), or a full-screen notice when there are none or the call fails.
 */
public class Paaet_photos extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paaet_photos, container, false);
        overrideFonts(getActivity(), view);
        return view;
    }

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
        // When offline, NoNetwork opens and no request is made.
        ConnectionDetector cd = new ConnectionDetector(getActivity());
        Boolean isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent == false) {
            Intent i = new Intent(getActivity(), NoNetwork.class);
            startActivity(i);
        } else {
            Load_photos(getActivity());
        }
    }

    /**
     * Blocking SOAP call on the calling thread; each item of the first result property gives one
     * photo (Url) and its caption (Title).
     */
    private void Load_photos(FragmentActivity activity) {
        ArrayList<ImageModel> photos = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();

        // This policy only logs violations. It replaces the platform default that throws
        // NetworkOnMainThreadException, which lets the blocking call below run on the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build();
        StrictMode.setThreadPolicy(policy);
        String SOAP_ACTION1 = "http://tempuri.org/IWcfMobileApplication/GetPaaetPhotos";
        String NAMESPACE = "http://tempuri.org/";
        String METHOD_NAME1 = "GetPaaetPhotos";
        String URL = "https://pay.institute.example/WCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";
        // BaseLink is seeded by MainActivity. Any value containing prod switches to the second
        // service path; otherwise the first one stays.
        if (Login.SharedPreferencesContain(getActivity(), "BaseLink").contains("prod")) {
            URL = "https://pay.institute.example/MainWCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";
        }
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME1);
        request.addProperty("tokenId", "");
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        // Makes ksoap2 write the parameters in the request's namespace, as .NET services expect.
        envelope.dotNet = true;
        try {
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            androidHttpTransport.call(SOAP_ACTION1, envelope);
            // A SOAP fault is turned into an exception so it reaches the same error notice as
            // network and parsing failures.
            if (envelope.bodyIn instanceof SoapFault) {
                throw new Exception(((SoapFault) envelope.bodyIn).faultstring);
            }
            SoapObject result = (SoapObject) envelope.bodyIn;
            // The first property holds the list. Each child is one photo with Url and Title, and
            // the two lists stay index-aligned for GalleryAdapter.
            SoapObject root = (SoapObject) result.getProperty(0);
            for (int i = 0; i < root.getPropertyCount(); i++) {
                SoapObject photo = (SoapObject) root.getProperty(i);
                photos.add(new ImageModel(photo.getProperty("Url").toString()));
                titles.add(photo.getProperty("Title").toString());
            }

            RecyclerView recyclerView = (RecyclerView) getActivity().findViewById(R.id.recycler_photos);
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            recyclerView.setAdapter(new GalleryAdapter(getActivity(), photos, titles));
            // The adapter is set even for an empty list, so the grid is simply blank behind the
            // notice.
            if (titles.size() == 0) {
                showNotice("عفوا .. لا توجد بيانات في الوقت الحالي ");
            }
        } catch (Exception e) {
            // Any exception, including a failed cast when the reply has an unexpected shape,
            // leaves the grid without an adapter and shows the error notice.
            e.printStackTrace();
            showNotice("عفوا .. حدث خطا في استرجاع البيانات نرجو المحاولة لاحقا");
        }
    }

    /**
     * Builds a fresh dialog from R.layout.alertnodata on each call, with the given message; its OK
     * button dismisses it.
     */
    private void showNotice(String text) {
        final Dialog dialog = new Dialog(getActivity());
        View dialogLayout = LayoutInflater.from(getActivity()).inflate(R.layout.alertnodata, null);
        Button ok = (Button) dialogLayout.findViewById(R.id.ok);
        TextView tt = (TextView) dialogLayout.findViewById(R.id.tt);
        Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "font/arabic.ttf");
        tt.setText(text);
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
        // Sized to match the parent so the notice covers the whole screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setContentView(dialogLayout);
        dialog.show();
    }
}
