/*
 * Shows a staff directory fetched from a SOAP service in a RecyclerView and filters it by name as
 * the user types. Load_directory fills five parallel field lists (email, name, job, title, phone)
 * from the GetPaaetDirectory response and binds them through setadapter. addTextListener then
 * builds a filtered copy of those lists on each text change. The first load runs from
 * onActivityCreated, or from onResume when there was no connection earlier; a null search field
 * marks that loading has not happened yet. The back key opens MainActivity and finishes the host
 * activity.
 */
package kna.smart.application;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Paaet_directory extends Fragment {
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view =   inflater.inflate(R.layout.paaet_directory, container, false);
		overrideFonts(getActivity(), view);
		return view;
	}
	/**
	 * Recursively sets the Arabic font asset on each TextView in the tree; an exception at one
	 * leaf is swallowed by that call's own try, so its siblings are still visited.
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
		((DrawerLocker) getActivity()).setDrawerEnabled(true);
		// The root view takes focus so that the key listener below receives the back key; the host
		// activity must implement DrawerLocker, because the preceding line casts it.
		getView().setFocusableInTouchMode(true);
		getView().requestFocus();
		getView().setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the key release is handled, so one press of back starts MainActivity once
				// even though both the press and the release arrive; returning true consumes the
				// event.
				if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
					Intent intent = new Intent(getActivity(), MainActivity.class);
					startActivity(intent);
					getActivity().finish();
					return true;
				}
				return false;
			}

		});
		
		ConnectionDetector cd = new ConnectionDetector(getActivity());
		Boolean isInternetPresent=cd.isConnectingToInternet();
		// When there is no connection, nothing is loaded and the search listener is never
		// attached here. Coming back from NoNetwork runs onResume only, not onActivityCreated, so
		// onResume does the first load instead.
		if (!isInternetPresent) {
			Intent intent = new Intent(getActivity(), NoNetwork.class);
			startActivity(intent);
		}
		else
		{
			// Loading first is workable because setadapter looks up the RecyclerView itself;
			// recyclerView and search are assigned right after, before any text change can reach
			// the filter.
			Load_directory(getActivity());
			search= (EditText) getActivity().findViewById(R.id.search);
			recyclerView = (RecyclerView) getActivity().findViewById(R.id.recycler_dir);
			addTextListener();
		}	
	}
	@Override
	public void onResume() {
		super.onResume();
		ConnectionDetector cd = new ConnectionDetector(getActivity());
		Boolean isInternetPresent=cd.isConnectingToInternet();
		if (!isInternetPresent) {
			Intent intent = new Intent(getActivity(), NoNetwork.class);
			startActivity(intent);
		}
		else if (search == null)
		{
			// search is still null only when onActivityCreated found no connection. The guard
			// keeps the usual onActivityCreated-then-onResume sequence from loading twice, which
			// would append every record a second time because Load_directory never clears the
			// lists.
			Load_directory(getActivity());
			search= (EditText) getActivity().findViewById(R.id.search);
			recyclerView = (RecyclerView) getActivity().findViewById(R.id.recycler_dir);
			addTextListener();
		}
	}
	/**
	 * Adapter over five parallel lists, where index i of each list is one person; getItemCount
	 * uses the name list, so the other four must be at least as long.
	 */
	private class Data_directory extends RecyclerView.Adapter<Data_directory.ViewHolder> {



		private Context context;
		int lastPosition = -1;
		ArrayList ar_e_mail = new ArrayList();
		ArrayList ar_name = new ArrayList();
		ArrayList ar_job = new ArrayList();
		ArrayList ar_title = new ArrayList();
		ArrayList ar_phone = new ArrayList();

		public Data_directory(Context context,ArrayList ar_e_mail,ArrayList ar_name,ArrayList ar_job,ArrayList ar_title,ArrayList ar_phone) {


			this.context = context;
			this.ar_e_mail = ar_e_mail;
			this.ar_name = ar_name;
			this.ar_job = ar_job;
			this.ar_title = ar_title;
			this.ar_phone = ar_phone;
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
			View view = LayoutInflater.from(viewGroup.getContext())
					.inflate(R.layout.item_dir, viewGroup, false);
			return new ViewHolder(view);
		}

		@Override
		public void onBindViewHolder(ViewHolder viewHolder, final int i) {
			lastPosition = i;
			// A new Typeface is created from the asset on every bind, and each row's five text
			// views get it before their text is set from index i of the lists.
			Typeface type = Typeface.createFromAsset(context.getAssets(),"font/arabic.ttf");
			viewHolder.txt_email.setTypeface(type);
			viewHolder.txt_name.setTypeface(type);
			viewHolder.txt_job.setTypeface(type);
			viewHolder.txt_title.setTypeface(type);
			viewHolder.txt_phneno.setTypeface(type);
			viewHolder.txt_email.setText(ar_e_mail.get(i).toString());
			viewHolder.txt_name.setText(ar_name.get(i).toString());
			viewHolder.txt_job.setText(ar_job.get(i).toString());
			viewHolder.txt_title.setText(ar_title.get(i).toString());
			viewHolder.txt_phneno.setText(ar_phone.get(i).toString());

		}
		@Override
		public int getItemCount() {
			return ar_name.size();
		}



		public class ViewHolder extends RecyclerView.ViewHolder {
			TextView txt_email;
			TextView txt_name;
			TextView txt_job;
			TextView txt_title;
			TextView txt_phneno;
			ImageView news_grid_img1;
			Button book;

			public ViewHolder(View view) {
				super(view);
				txt_email=(TextView)view.findViewById(R.id.txt_email);
				txt_name=(TextView)view.findViewById(R.id.txt_name);
				txt_job=(TextView)view.findViewById(R.id.txt_job);
				txt_title=(TextView)view.findViewById(R.id.txt_title);
				txt_phneno=(TextView)view.findViewById(R.id.txt_phneno);
			}
		}
	}
	String pass = "a";

	/**
	 * Master lists filled only by Load_directory and never cleared; the filter reads them without
	 * changing them, and the first adapter receives these same list objects.
	 */
	ArrayList ar_e_mail = new ArrayList();
	ArrayList ar_name = new ArrayList();
	ArrayList ar_job = new ArrayList();
	ArrayList ar_title = new ArrayList();
	ArrayList ar_phone = new ArrayList();
	EditText search;
	RecyclerView recyclerView; 
	private void addTextListener() {

		search.addTextChangedListener(new  TextWatcher() {

			@Override
			public void afterTextChanged(Editable arg0) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence query, int start, int before, int count) {

				// Case-insensitive substring match on the name only. For example, with the names
				// Ali and Sara, typing a keeps both, al keeps only Ali, and clearing the field
				// matches every row because every string contains the empty string.
				query = query.toString().toLowerCase();

				final ArrayList ar_e_mail1 = new ArrayList();
				final ArrayList ar_name1 = new ArrayList();
				final ArrayList ar_job1 = new ArrayList();
				final ArrayList ar_title1 = new ArrayList();
				final ArrayList ar_phone1 = new ArrayList();

				for (int i = 0; i < ar_name.size() ; i++) {

					String text = ar_name.get(i).toString().toLowerCase();
					if (text.contains(query)) {

						// All five values of a matching row are copied together, so the filtered
						// lists stay index-aligned.
						ar_name1.add(ar_name.get(i));
						ar_e_mail1.add(ar_e_mail.get(i));
						ar_job1.add(ar_job.get(i));
						ar_title1.add(ar_title.get(i));
						ar_phone1.add(ar_phone.get(i));

					}
				}
				// A new layout manager and adapter replace the current ones on every text change,
				// built over the filtered copies rather than the master lists.
				RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
				recyclerView.setLayoutManager(layoutManager);
				Data_directory adapter1 = new Data_directory(getActivity(),ar_e_mail1,ar_name1 ,ar_job1,ar_title1,ar_phone1);
				recyclerView.setAdapter(adapter1);
				adapter1.notifyDataSetChanged();
			}
		});

	}
	/**
	 * Fetches the directory, appends each record to the master lists and binds them. Nothing is
	 * bound when the body is null or when any step throws, because setadapter is reached only at
	 * the end of the try; records appended before an exception stay in the lists. Like the
	 * notification calls, it needs the BaseLink preference, which is read outside the try.
	 */
	private void Load_directory(FragmentActivity activity) 
	{
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.detectAll().penaltyLog().build();
		StrictMode.setThreadPolicy(policy);

		String SOAP_ACTION1 = "http://tempuri.org/IWcfMobileApplication/GetPaaetDirectory";
		String NAMESPACE = "http://tempuri.org/";
		String METHOD_NAME1 = "GetPaaetDirectory";

		String URL = "https://portal.example/WCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";
		// the production base link switches to the main service endpoint
		boolean test= Login.SharedPreferencesContain(getActivity(), "BaseLink").contains("prod");
		if (test) {
			URL = "https://portal.example/MainWCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";
		} 

		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME1);
		request.addProperty("tokenId", "");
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

				// The first property of the body holds the record collection. Each child is one
				// person whose properties 1 to 5 are email, name, job, title and phone, in that
				// order, and property 0 is not read.
				SoapObject Error = (SoapObject) result.getProperty(0);
			
					for (int i = 0; i < Error.getPropertyCount(); i++) {

						SoapObject AccountProp0 = (SoapObject) Error.getProperty(i);
						
						String e_mail = AccountProp0.getProperty(1).toString();
						String name = AccountProp0.getProperty(2).toString();
						String job = AccountProp0.getProperty(3).toString();
						String title = AccountProp0.getProperty(4).toString();
						String phone = AccountProp0.getProperty(5).toString();
			

						ar_e_mail.add(e_mail);
						ar_name.add(name);
						ar_job.add(job);
						ar_title.add(title);
						ar_phone.add(phone);
		

					}
					
					setadapter(ar_e_mail,ar_name,ar_job,ar_title,ar_phone);
					

				
			} 

		} catch (Exception e) {

			e.printStackTrace();
		}

	}
	/**
	 * Looks up the RecyclerView itself instead of relying on the field, because on the first load
	 * it runs from Load_directory before recyclerView has been assigned. setHasFixedSize tells the
	 * RecyclerView that its own size does not depend on the adapter's contents.
	 */
	private void setadapter(ArrayList ar_e_mail, ArrayList ar_name, ArrayList ar_job, ArrayList ar_title, ArrayList ar_phone) {
		recyclerView = (RecyclerView) getActivity().findViewById(R.id.recycler_dir);
		recyclerView.setHasFixedSize(true);
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(layoutManager);
		Data_directory adapter = new Data_directory(getActivity(),ar_e_mail,ar_name ,ar_job,ar_title,ar_phone);
		recyclerView.setAdapter(adapter);
	}

}
