/*
 * Fetches the logged-in teacher's schedule from a SOAP web service in the background and passes it
 * to the Set_shedule instance created in onPreExecute. doInBackground fills list with one record
 * of eight parallel lists per day. A failed call sets the "expservice" preference to "1".
 * onPostExecute dismisses the progress dialog, saves today's weekday index as "tab_pos" and
 * rotates list by it so today's record comes first. The remaining per-day fields are rebuilt
 * during parsing.
 */
package kna.smart.application;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.StrictMode;
import android.support.v4.app.FragmentActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class LongOperation_shedule_teacher extends AsyncTask<String, Void, Void> {

	ArrayList<String> arr_bulid;
	ArrayList<String> arr_days;
	ArrayList<String> arr_end_time;
	ArrayList<String> arr_grp_id;
	ArrayList<String> arr_grp_name;
	ArrayList<String> arr_name;
	ArrayList<String> arr_room;
	ArrayList<String> arr_shortname;
	ArrayList<String> arr_starttime;

	/**
	 * One day's record: eight parallel lists in the order building, end time, name, room, short
	 * name, start time, group id and group name, with one element per group taught that day.
	 */
	ArrayList<ArrayList> list_days;
	List<ArrayList> list = new ArrayList<ArrayList>();
	Set_shedule set_shedule;
	ArrayList<String> ar_li;
	String tab_pos;
	String pass;
	ArrayList<String> change_pos;
	private ProgressDialog pdia;

	private Context mContext;
    /**
     * The activity is kept only as the Context for the dialog and for preference reads and writes.
     */
    public LongOperation_shedule_teacher(FragmentActivity mContext) {
		this.mContext = mContext;
	}

	@Override
	protected void onPreExecute() {

		// The dialog is shown and the token read on the UI thread, both before doInBackground
		// runs.
		pdia = ProgressDialog.show(mContext, null, null, true);
		pdia.setContentView(R.layout.dialog);
		pdia.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		pdia.show();
		pass = Login.SharedPreferencesContain(mContext,"tokenid");

		// set_shedule is created here so onPostExecute can hand it the rotated list.
		set_shedule = new Set_shedule();


	}

	@Override
	protected Void doInBackground(String... params) {

		load_shedule(mContext,pass,tab_pos);

		return null;
	}

	/**
	 * Sends the token to GetTeacherSchedulerInformation and parses the reply into list.
	 */
	private void load_shedule(Context mContext, String pass, String tab) {

		Integer t = Integer.parseInt("1");
		// penaltyLog only logs violations on this thread, so the network call below is not
		// stopped.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.detectAll().penaltyLog().build();
		StrictMode.setThreadPolicy(policy);

		String SOAP_ACTION1 = "http://tempuri.org/IWcfMobileApplication/GetTeacherSchedulerInformation";
		String NAMESPACE = "http://tempuri.org/";
		String METHOD_NAME1 = "GetTeacherSchedulerInformation";

		String URL = "https://portal.example/WCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";

		// production builds use the main service endpoint
		String s = Login.SharedPreferencesContain(mContext,"BaseLink");
		// A BaseLink containing "prod" selects the main service path; every other value keeps the
		// default endpoint.
		if (s.contains("prod")) {
			URL="https://portal.example/MainWCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";
		}

				SoapObject p = new SoapObject(NAMESPACE, METHOD_NAME1);
				p.addProperty("tokenId",pass);
				// 110 is ksoap2's SOAP 1.1 version code, and dotNet matches the encoding a .NET
				// WCF service expects.
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						110);
				envelope.setOutputSoapObject(p);
				envelope.dotNet = true;

				try {



					HttpTransportSE androidHttpTransport;

					androidHttpTransport = new HttpTransportSE(
							URL);
					androidHttpTransport.call(SOAP_ACTION1, envelope);

					SoapObject result = (SoapObject) envelope.bodyIn;
					if (envelope.bodyIn instanceof SoapFault) {
						String str = ((SoapFault) envelope.bodyIn).faultstring;

					}
					if (result != null) {

						SoapObject obj2 = (SoapObject) result.getProperty(0);
						int count_days = obj2.getPropertyCount();
						// Every child of the reply's first property except the last is visited;
						// for example, with three children only indexes 0 and 1 are read. Each
						// SoapObject child with at least one property is read as a seven-day week.
						for (int i = 0; i < count_days - 1; i++) {
							Object property = obj2.getProperty(i);
							if (property instanceof SoapObject) {
								SoapObject countryObj = (SoapObject) property;
								int d = countryObj.getPropertyCount();
								if(d > 0 ){
								for (int j = 0; j <= 6; j++) {
									// Fresh lists are created per day because list keeps
									// references to them; reusing them would make every day hold
									// the last day's groups.
									list_days = new ArrayList<ArrayList>();
									arr_room = new ArrayList<String>();
									arr_shortname = new ArrayList<String>();
									arr_name = new ArrayList<String>();
									arr_bulid = new ArrayList<String>();
									arr_grp_id = new ArrayList<String>();
									arr_days = new ArrayList<String>();
									arr_starttime = new ArrayList<String>();
									arr_end_time = new ArrayList<String>();
									arr_grp_name = new ArrayList<String>();
									SoapObject Day0 = (SoapObject) countryObj
											.getProperty(j);
									String day0 = Day0.getProperty(1)
											.toString();
									arr_days.add(day0);
									Object d2 = Day0.getProperty(2);
									SoapObject gr_id_name = (SoapObject) d2;
									String group_id = null;
									String group_name = null;
									String Building = null;
									String EndTime = null;
									String Name = null;
									String Room = null;
									String Shortname = null;
									String StartTime = null;
									int cou_gr = gr_id_name.getPropertyCount();

									// Each child of property 2 is a group. Its id and name come
									// from properties 1 and 2, and its lesson fields come only
									// from the first element of its "Lectures" property, at
									// positions 1 to 6.
									for (int i11 = 0; i11 < gr_id_name
											.getPropertyCount(); i11++) {
										SoapObject gr_id_name1 = (SoapObject) gr_id_name
												.getProperty(i11);

										int cout_gr = gr_id_name1
												.getPropertyCount();

										group_id = gr_id_name1.getProperty(1)
												.toString();
										group_name = gr_id_name1.getProperty(2)
												.toString();

										Object lectures = gr_id_name1
												.getProperty("Lectures");
										SoapObject s_lec = (SoapObject) lectures;
										SoapObject detais = (SoapObject) s_lec
												.getProperty(0);

										Building = detais.getProperty(1)
												.toString();
										EndTime = detais.getProperty(2)
												.toString();
										Name = detais.getProperty(3)
												.toString();
										Room = detais.getProperty(4)
												.toString();
										Shortname = detais.getProperty(5)
												.toString();
										StartTime = detais.getProperty(6)
												.toString();


										arr_bulid.add(Building);
										arr_end_time.add(EndTime);
										arr_name.add(Name);
										arr_room.add(Room);
										arr_shortname.add(Shortname);
										arr_starttime.add(StartTime);
										arr_grp_id.add(group_id);
										arr_grp_name.add(group_name);

									}

									// This order fixes the index every reader of the schedule must
									// use for each field.
									list_days.add(arr_bulid);
									list_days.add(arr_end_time);
									list_days.add(arr_name);
									list_days.add(arr_room);
									list_days.add(arr_shortname);
									list_days.add(arr_starttime);
									list_days.add(arr_grp_id);
									list_days.add(arr_grp_name);
									list.add(list_days);

								}
								}
							}
						}

					}

				} catch (Exception e) {

					// On any failure the "expservice" flag is set to "1", and list keeps whatever
					// days were added before the exception.
					Login.setSharedPreferences(mContext,"expservice","1");
					e.printStackTrace();
				}


	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);

		pdia.dismiss();

		try{
			SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.ENGLISH);
			Date d = new Date();
			String dayOfTheWeek = sdf.format(d);
			// The day name is formatted in English so the day index works under any default
			// locale; Arabic day names are also checked.
			if (dayOfTheWeek.contains("Sunday") || dayOfTheWeek.contains("الأحد")) {
				Login.setSharedPreferences(mContext,"tab_pos","0");
			}
			if (dayOfTheWeek.contains("Monday") || dayOfTheWeek.contains("الاثنين")) {
				Login.setSharedPreferences(mContext,"tab_pos","1");
			}
			if (dayOfTheWeek.contains("Tuesday") || dayOfTheWeek.contains("الثلاثاء")) {

				Login.setSharedPreferences(mContext,"tab_pos","2");
			}
			if (dayOfTheWeek .contains("Wednesday") || dayOfTheWeek.contains("الأربعاء")) {
				Login.setSharedPreferences(mContext,"tab_pos","3");
			}
			if (dayOfTheWeek.contains("Thursday") || dayOfTheWeek.contains("الخميس")) {
				Login.setSharedPreferences(mContext,"tab_pos","4");
			}
			if (dayOfTheWeek.contains("Friday") || dayOfTheWeek.contains("الجمعة")) {
				Login.setSharedPreferences(mContext,"tab_pos","5");
			}
			if (dayOfTheWeek.contains("Saturday") || dayOfTheWeek .contains("السبت")) {
				Login.setSharedPreferences(mContext,"tab_pos","6");
			}

			// rotate the days so that today's schedule comes first
			String tabPos = Login.SharedPreferencesContain(mContext,"tab_pos");
			List<ArrayList> movedDays = new ArrayList<ArrayList>();
			// Example: on Friday t1 is 5, so records 0 to 4 move to the end in their original
			// order and record 5 becomes the first. If no check matched, the previously stored
			// tab_pos is used instead.
			int t1 = Integer.parseInt(tabPos);
			for (int t = 0; t < t1; t++) {
				change_pos = list.remove(0);
				movedDays.add(change_pos);
			}
			for (int an = 0; an < movedDays.size(); an++) {
				ar_li = movedDays.get(an);
				list.add(ar_li);
			}
			// Any exception in this block, such as list having fewer records than t1, skips this
			// call, and the empty catch hides it.
			set_shedule.setLists(list);

		}catch (Exception e){}
	}

	@Override
	protected void onProgressUpdate(Void... values) {
	}

}
