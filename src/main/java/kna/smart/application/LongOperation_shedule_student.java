/*
 * Fetches the logged-in student's weekly schedule from a SOAP web service on a background thread
 * and hands it to Set_shedule. onPreExecute reads the saved token and shows a progress dialog.
 * doInBackground calls load_shedule, which fills the shared field list with one record per parsed
 * day. onPostExecute dismisses the dialog, stores today's weekday index under "tab_pos" and
 * rotates list by that index before passing it on. The per-day and per-lesson fields are
 * reassigned inside the parsing loops and are meant to be read only there.
 */
package kna.smart.application;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.StrictMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class LongOperation_shedule_student extends AsyncTask<String, Void, Void> {

	ArrayList<String> TeacherFullName;
	ArrayList<String> ar_li;
	ArrayList<String> change_pos;
	ArrayList<String> course_name;
	ArrayList<String> endTime;
	/**
	 * Current day's record: six parallel lists in the order course names, rooms, start times, end
	 * times, position numbers and teacher-name lists, where index k in each refers to the same
	 * lesson.
	 */
	ArrayList<ArrayList> list_days;
	String pass;
	private ProgressDialog pdia;
	ArrayList<String> pos;
	ArrayList<String> roomName;
	ArrayList<String> startTime;
	String tab_pos;
	ArrayList<ArrayList<String>> tech;
	ArrayList<String> TeacherFullName1 = new ArrayList<String>();
	ArrayList<ArrayList> teacher_pos = new ArrayList<ArrayList>();
	/**
	 * Collects every day record parsed by load_shedule in response order; onPostExecute rotates it
	 * in place.
	 */
	List<ArrayList> list = new ArrayList<ArrayList>();
	List<ArrayList> lists = new ArrayList<ArrayList>();
	private Context mContext;

	public LongOperation_shedule_student(Context mContext) {
		this.mContext = mContext;
	}

	@Override
	protected void onPreExecute() {

		// The token is read here on the UI thread and kept in pass for doInBackground to send.
		pass = Login.SharedPreferencesContain(mContext,"tokenid");
		tab_pos = Login.SharedPreferencesContain(mContext,"tab_pos");

		// The dialog is indeterminate, with its content replaced by R.layout.dialog over a
		// transparent window; onPostExecute dismisses it.
		pdia = ProgressDialog.show(mContext, null, null, true);
		pdia.setContentView(R.layout.dialog);
		pdia.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		pdia.show();

		
	}

	@Override
	protected Void doInBackground(String... params) {

		load_shedule(mContext,pass,tab_pos);

		return null;
	}

	/**
	 * Sends the token to GetStudentScheduleInformation and parses the reply into list; an
	 * exception from the call, a cast or a missing property is caught and printed, and list keeps
	 * whatever days were already added.
	 */
	private void load_shedule(Context mContext, String pass, String tab) {


		// detectAll with penaltyLog only logs policy violations on this thread, so network access
		// here is reported but not stopped.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.detectAll().penaltyLog().build();
		StrictMode.setThreadPolicy(policy);

		String SOAP_ACTION1 = "http://tempuri.org/IWcfMobileApplication/GetStudentScheduleInformation";
		String NAMESPACE = "http://tempuri.org/";
		String METHOD_NAME1 = "GetStudentScheduleInformation";

		String URL = "https://portal.example/WCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";

		// production builds use the main service endpoint
		String s = Login.SharedPreferencesContain(mContext,"BaseLink");
		// Any BaseLink containing "prod" switches to the main service path; every other value
		// keeps the default endpoint.
		if (s.contains("prod")) {
			URL="https://portal.example/MainWCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";
		}
        SoapObject p = new SoapObject(NAMESPACE, METHOD_NAME1);

        p.addProperty("tokenId", pass);

			// 110 is ksoap2's SOAP 1.1 version code, and dotNet makes the envelope use the element
			// encoding a .NET WCF service expects.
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
					// The reply's first property holds the schedule; only its properties 0 and 1
					// are read, and each one that is a SoapObject is taken as a week of seven
					// days, so up to 14 day records are added.
					SoapObject obj2 = (SoapObject) result.getProperty(0);

					for (int i = 0; i <= 1; i++) {

						Object property = obj2.getProperty(i);
						if (property instanceof SoapObject) {

							SoapObject countryObj = (SoapObject) property;

							for (int j = 0; j <= 6; j++) {
								// Fresh lists are created for each day because list keeps
								// references to them; reusing one set would make every day show
								// the last day's lessons.
								list_days = new ArrayList<ArrayList> ();
								tech = new ArrayList<ArrayList<String>> ();
								course_name = new ArrayList<String>();
								endTime = new ArrayList<String>();
								startTime = new ArrayList<String>();
								roomName = new ArrayList<String>();
								pos = new ArrayList<String>();

								SoapObject Day0 = (SoapObject) countryObj.getProperty(j);
								String day0 = Day0.getProperty(1).toString();

								Object d2 = Day0.getProperty(2);
								SoapObject gr_id_name = (SoapObject) d2;
								gr_id_name.getPropertyCount();

								String CoursName = null;
								String EndTime = null;
								String GroupId = null;
								String PosNo = null;
								String RoomName = null;
								String StartTime = null;

								// Each child of property 2 is one lesson, read by position 0, 1,
								// 2, 3, 5, 6 and 7; property 4 is not read, and property 7 holds
								// the teachers.
								for (int i11 = 0; i11 < gr_id_name
										.getPropertyCount(); i11++) {
									SoapObject gr_id_name1 = (SoapObject) gr_id_name.getProperty(i11);
									gr_id_name1.getPropertyCount();

									CoursName = gr_id_name1.getProperty(0).toString();
									EndTime = gr_id_name1.getProperty(1).toString();
									GroupId = gr_id_name1.getProperty(2).toString();
									PosNo = gr_id_name1.getProperty(3).toString();
									RoomName = gr_id_name1.getProperty(5).toString();
									StartTime = gr_id_name1.getProperty(6).toString();

									Object Teacher = gr_id_name1.getProperty(7);
									SoapObject tchr_name = (SoapObject) Teacher;
									tchr_name.getPropertyCount();

									// A new list is created for each lesson so each tech entry
									// holds only that lesson's teachers; property 1 of each
									// teacher entry is taken as the name.
									TeacherFullName = new ArrayList<String>();

									for (int te = 0; te < tchr_name
											.getPropertyCount(); te++) {
										SoapObject detais = (SoapObject) tchr_name.getProperty(te);

										String techer_name = detais.getProperty(1).toString();


										TeacherFullName.add(techer_name);
									}

									tech.add(TeacherFullName);

									course_name.add(CoursName);
									endTime.add(EndTime);
									roomName.add(RoomName);
									startTime.add(StartTime);
									pos.add(PosNo);
								}
								// This order fixes the index every reader of Set_shedule must use
								// for each field.
								list_days.add(course_name);
								list_days.add(roomName);
								list_days.add(startTime);
								list_days.add(endTime);
								list_days.add(pos);
								list_days.add(tech);
								list.add(list_days);

							}
						}
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		pdia.dismiss();

		try{

			// English day names whatever the device's locale, to match the checks below.
			SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.ENGLISH);
			Date d = new Date();
			String dayOfTheWeek = sdf.format(d);

			// The checks are independent ifs, and exactly one matches an English day name, mapping
			// Sunday to 0 through Saturday to 6.
			if (dayOfTheWeek.contains("Sunday")) {

				Login.setSharedPreferences(mContext,"tab_pos","0");
			}
			if (dayOfTheWeek.contains("Monday")) {

				Login.setSharedPreferences(mContext,"tab_pos","1");

			}
			if (dayOfTheWeek.contains("Tuesday")) {

				Login.setSharedPreferences(mContext,"tab_pos","2");

			}
			if (dayOfTheWeek.contains("Wednesday")) {

				Login.setSharedPreferences(mContext,"tab_pos","3");
			}
			if (dayOfTheWeek.contains("Thursday")) {

				Login.setSharedPreferences(mContext, "tab_pos", "4");

			}
			if (dayOfTheWeek.contains("Friday")) {

				Login.setSharedPreferences(mContext, "tab_pos", "5");

			}
			if (dayOfTheWeek.contains("Saturday")) {

				Login.setSharedPreferences(mContext, "tab_pos", "6");
			}
			// rotate the days so that today's schedule comes first
			String tabPos = Login.SharedPreferencesContain(mContext, "tab_pos");
			List<ArrayList> movedDays = new ArrayList<ArrayList>();
			// Example: on Wednesday t1 is 3, so the first three records are removed from the front
			// and appended in their original order, leaving former record 3 at index 0. If list
			// has fewer than t1 records, remove(0) throws, the empty catch swallows it, and
			// Set_shedule is not updated.
			int t1 = Integer.parseInt(tabPos);
			for (int t = 0; t < t1; t++) {
				change_pos = list.remove(0);
				movedDays.add(change_pos);
			}
			for (int an = 0; an < movedDays.size(); an++) {
				ar_li = movedDays.get(an);
				list.add(ar_li);
			}
            // Set_shedule receives this same list object.
            Set_shedule.setLists(list);
			
			
		}
		catch (Exception e) {
		}		

	}

	@Override
	protected void onProgressUpdate(Void... values) {
	}

}
