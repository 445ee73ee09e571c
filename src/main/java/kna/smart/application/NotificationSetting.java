/*
 * Lets the user turn Twitter, application and PDF notifications on or off, and keeps the choices
 * as "1" or "0" flags in shared preferences. onActivityCreated looks up the switches, shows the
 * PDF row only for teachers, seeds each switch from the stored flags and attaches the save
 * handler. On save, the Twitter and application flags go to a SOAP service through settwitter and
 * settApplication, and each matching preference is rewritten only when its call returned true. The
 * PDF flag is stored locally without any call, and a confirmation dialog follows whatever the
 * calls returned.
 */
package kna.smart.application;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class NotificationSetting extends Fragment {
	
	/**
	 * Static, so the views found in onActivityCreated are shared by every instance and read later
	 * by the save listener; they point at whichever layout was bound last.
	 */
	private static Switch twitterSW;
	private static Switch ApplicationSW;
	private static Switch PdfSW;
	private static LinearLayout PDFL;
	
	private static Button Send;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Every TextView in the inflated tree gets the Arabic font before the view is returned,
		// including the switches and the button, which are TextView subclasses.
		View view =   inflater.inflate(R.layout.notifysetting, container, false);
		overrideFonts(getActivity(), view);
		return view;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The fragment instance is kept across configuration changes, but onActivityCreated still
		// runs again for the new activity, so the views below are looked up afresh each time.
		setRetainInstance(true);

		// Views are found through the activity, so the fragment's layout must already be attached
		// to it; that holds here but not yet inside onCreateView.
		twitterSW = (Switch) getActivity().findViewById(R.id.TwitterSetting);
		ApplicationSW =(Switch) getActivity().findViewById(R.id.ApplicationSetting);
		PdfSW= (Switch) getActivity().findViewById(R.id.PDFSetting);
		
		Send= (Button) getActivity().findViewById(R.id.sendsetting);
		PDFL= (LinearLayout) getActivity().findViewById(R.id.PDFL);
		
		// INVISIBLE rather than GONE keeps the PDF row's space in the layout; the row is shown
		// only when user_type equals Teacher ignoring case, so a missing value hides it too.
		String user_type= Login.SharedPreferencesContain(getActivity(), "user_type");
		if (user_type==null) {
			PDFL.setVisibility(View.INVISIBLE);
		}else{
			if(user_type.equalsIgnoreCase("Teacher"))
			{
				PDFL.setVisibility(View.VISIBLE);
			}else {
				PDFL.setVisibility(View.INVISIBLE);
				
			}
		}
		// The stored token is sent as the deviceId of both SOAP calls when saving.
		final String TalaatToken2= Login.SharedPreferencesContain(getActivity(), "TalaatToken");
		
		
		String TwitterSett= Login.SharedPreferencesContain(getActivity(), "TwitterSett");
		String AppSett= Login.SharedPreferencesContain(getActivity(), "AppSett");
		String PdfSett= Login.SharedPreferencesContain(getActivity(), "PdfSett");
		
		// TwitterSett may be stored without AppSett (a save whose second call failed).
		if (TwitterSett==null) {
			twitterSW.setChecked(false);
			ApplicationSW.setChecked(false);
		}
		else {
		

			// A stored value counts as on when it contains 1; the save handler only ever writes 1
			// or 0.
			if(Login.SharedPreferencesContain(getActivity(), "TwitterSett").contains("1")) 
			{
				twitterSW.setChecked(true);
			}
			else {
				twitterSW.setChecked(false);
			}
			if(AppSett!=null && AppSett.contains("1"))
			{
				ApplicationSW.setChecked(true);
			}
			else {
				ApplicationSW.setChecked(false);
			}
		}

		// PdfSett is handled apart from the other two flags and is never sent to the server.
		if (PdfSett==null) {
			PdfSW.setChecked(false);
		}else {
			if(Login.SharedPreferencesContain(getActivity(), "PdfSett").contains("1"))
			{
				PdfSW.setChecked(true);
			}
			else {
				PdfSW.setChecked(false);
			}
			
		}
		
		Send.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) 
			{
				ProgressDialog pdia;
				// The two SOAP calls below run synchronously inside onClick, and the progress
				// dialog is dismissed only after both have returned.
				pdia = ProgressDialog.show(getActivity(), null, null, true);
				pdia.setContentView(R.layout.dialog);
				pdia.getWindow().setBackgroundDrawable(new ColorDrawable(
						android.graphics.Color.TRANSPARENT));

				pdia.show();
				// Both calls are made even when the first fails; each returns true only when the
				// service answered with a SoapObject body.
				final boolean twitterapp =  settwitter(getActivity(),TalaatToken2,twitterSW.isChecked());
				final boolean applapp = settApplication(getActivity(),TalaatToken2,ApplicationSW.isChecked());
						
				
				if (PdfSW.isChecked()) {
					Login.setSharedPreferences(getActivity(), "PdfSett", "1");
				}else {
					Login.setSharedPreferences(getActivity(), "PdfSett", "0");
				}
				
				
				// A preference is rewritten only after its own call succeeded, so a failed call
				// leaves the stored value as it was. For example, turning Twitter on while offline
				// keeps the old TwitterSett, and the switch shows that old value the next time the
				// screen opens.
				if(twitterapp==true)
				{
					if (twitterSW.isChecked()) {
						Login.setSharedPreferences(getActivity(), "TwitterSett", "1");
					}else {
						Login.setSharedPreferences(getActivity(), "TwitterSett", "0");
					}
					
				}
				if(applapp==true)
				{
					if (ApplicationSW.isChecked()) {
						Login.setSharedPreferences(getActivity(), "AppSett", "1");
					}else {
						Login.setSharedPreferences(getActivity(), "AppSett", "0");
					}
					
				}
				
				
				 
				pdia.dismiss();
				
				
				
				
				// The confirmation is shown even when a call failed; a null response body also
				// makes that call show a No Response toast, while an exception shows nothing.
				final Dialog dialog = new Dialog(getActivity());
				View view = LayoutInflater.from(getActivity()).inflate(
						R.layout.alertnodata, null);
				Button ok= (Button) view.findViewById(R.id.ok);
				TextView tt= (TextView) view.findViewById(R.id.tt);
				tt.setText("تم حفظ الاعدادات "); 
				Typeface type = Typeface.createFromAsset(getActivity().getAssets(),"font/arabic.ttf");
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
				window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				dialog.setContentView(view);
				
															
				dialog.show();
			}
			
		});


	}

	/**
	 * Walks the view tree depth first and sets the Arabic font asset on each TextView, which also
	 * covers subclasses such as Button and Switch. Each recursive call has its own try, so an
	 * exception on one leaf, such as a missing font asset, is swallowed there and the walk
	 * continues with the siblings.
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
	 * Sends the Twitter notification flag for the given device id to the EnableTwitterNotification
	 * SOAP operation and reports whether a response body came back. The BaseLink preference must
	 * be present, because it is read outside the try block. The body's content is not inspected:
	 * any SoapObject body counts as success, while a null body shows a No Response toast and
	 * returns false.
	 */
	public static boolean settwitter(Context applicationContext,String unique_id, boolean checksett) {
		boolean status_flag;
		// Replaces the calling thread's policy with one that detects all violations but only logs
		// them.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.detectAll().penaltyLog().build();
		StrictMode.setThreadPolicy(policy);

		String SOAP_ACTION1 = "http://tempuri.org/IWcfMobileApplication/EnableTwitterNotification";
		String NAMESPACE = "http://tempuri.org/";
		String METHOD_NAME1 = "EnableTwitterNotification";

		String URL = "https://portal.example/WCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";
		// the production base link switches to the main service endpoint
		boolean test= Login.SharedPreferencesContain(applicationContext, "BaseLink").contains("prod");
		if (test) {
			URL = "https://portal.example/MainWCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";
		} 

		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME1);
		request.addProperty("deviceId", unique_id);
		request.addProperty("flag", checksett);
		SoapSerializationEnvelope envelope1 = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope1.setOutputSoapObject(request);
		// The dotNet flag makes ksoap2 format the request the way .NET services expect.
		envelope1.dotNet = true;

		try {
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
			androidHttpTransport.call(SOAP_ACTION1, envelope1);

			// bodyIn is cast before the fault check, so a SoapFault body throws ClassCastException
			// here and ends in the catch, which returns false.
			SoapObject result = (SoapObject) envelope1.bodyIn;
			if (envelope1.bodyIn instanceof SoapFault) {
				String str = ((SoapFault) envelope1.bodyIn).faultstring;

			}
			if (result != null) {
				status_flag = true;
			} else {
				status_flag = false;
				Toast.makeText(applicationContext, "No Response", Toast.LENGTH_LONG)
				.show();

			}
		} catch (Exception e) {
			status_flag = false;
			e.printStackTrace();
		}
		return status_flag;
	}

	
	
	/**
	 * Uses the same request shape, endpoint choice and success rule as settwitter, but calls the
	 * EnableApplicationNotification operation.
	 */
	public static boolean settApplication(Context applicationContext,String unique_id, boolean checksett) {
		boolean status_flag;
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.detectAll().penaltyLog().build();
		StrictMode.setThreadPolicy(policy);

		String SOAP_ACTION1 = "http://tempuri.org/IWcfMobileApplication/EnableApplicationNotification";
		String NAMESPACE = "http://tempuri.org/";
		String METHOD_NAME1 = "EnableApplicationNotification";

		String URL = "https://portal.example/WCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";
		// the production base link switches to the main service endpoint
		boolean test= Login.SharedPreferencesContain(applicationContext, "BaseLink").contains("prod");
		if (test) {
			URL = "https://portal.example/MainWCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";
		} 

		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME1);
		request.addProperty("deviceId", unique_id);
		request.addProperty("flag", checksett);
		SoapSerializationEnvelope envelope1 = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope1.setOutputSoapObject(request);
		envelope1.dotNet = true;

		try {
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
			androidHttpTransport.call(SOAP_ACTION1, envelope1);

			SoapObject result = (SoapObject) envelope1.bodyIn;
			if (envelope1.bodyIn instanceof SoapFault) {
				String str = ((SoapFault) envelope1.bodyIn).faultstring;

			}
			if (result != null) {
				status_flag = true;
			} else {
				status_flag = false;
				Toast.makeText(applicationContext, "No Response", Toast.LENGTH_LONG)
				.show();

			}
		} catch (Exception e) {
			status_flag = false;
			e.printStackTrace();
		}
		return status_flag;
	}
}
