/*
 * Wraps calls to a SOAP 1.1 web service that sends teacher notifications to one device, to all
 * students or to a group, and that marks a message read or successful. Each method repeats the
 * same sequence: relax the calling thread's StrictMode policy, pick the endpoint from the stored
 * "BaseLink" value, build a SoapObject with the operation's named parameters, send it over
 * HttpTransportSE and inspect envelope.bodyIn. The three send methods answer true only when a
 * non-null SoapObject body comes back. The two update methods return nothing and only toast on a
 * null body. No state is kept between calls; each method builds its own request, envelope and
 * transport.
 */
package kna.smart.application;

import android.content.Context;
import android.os.StrictMode;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Web_message {

	/**
	 * Sends one message to a single device. The token goes out as "tokenId". It answers whether
	 * the service took the message: a null response or any exception (printed) answers false.
	 */
	public boolean send_messsage(Context ctx, String device_id, String str_msg,
							  String pass) {

		// Replaces the calling thread's StrictMode policy with one that only logs violations, so
		// the blocking network call below is logged rather than penalised by the platform's
		// default main-thread network rule. The new policy stays on that thread after the method
		// returns.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.detectAll().penaltyLog().build();
		StrictMode.setThreadPolicy(policy);
		String NAMESPACE = "http://tempuri.org/";
		String URL = "https://pay.college.example/WCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";
		// The endpoint defaults to the WCFService path. Any stored "BaseLink" value containing the
		// substring "prod" switches to the MainWCFService path; for example, a value ending in
		// "prod" does.
		if (Login.SharedPreferencesContain(ctx, "BaseLink").contains("prod"))
		{
			URL = "https://pay.college.example/MainWCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";
		}
		String METHOD_NAME1 = "TeacherSendMessageToStudentNotification";
		String SOAP_ACTION1 = "http://tempuri.org/IWcfMobileApplication/TeacherSendMessageToStudentNotification";

		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME1);
		// Property names must match the service operation's parameter names exactly, and they are
		// serialised in the order added here.
		request.addProperty("tokenId", pass);
		request.addProperty("deviceId", device_id);
		request.addProperty("message", str_msg);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);

		// Tells ksoap2 to encode the body in the style that .NET services such as WCF expect.
		envelope.dotNet = true;
		try {
			HttpTransportSE ht = new HttpTransportSE(URL);

			// Blocks until the HTTP exchange finishes. Network or parsing errors throw and end in
			// the catch, which answers false.
			ht.call(SOAP_ACTION1, envelope);
			SoapObject response = null;
			// When the server returns a fault, bodyIn holds a SoapFault and this cast throws a
			// ClassCastException. The catch block below then answers false.
			response = (SoapObject) envelope.bodyIn;

			if (envelope.bodyIn instanceof SoapFault) {

				String str = ((SoapFault) envelope.bodyIn).faultstring;
			}
			if (response != null) {
				String st1 = response.toString();
				// Reading property 0 needs the response to carry at least one property; if it
				// throws, the catch below answers false.
				String v = response.getPropertyAsString(0);

			} else {
				// Shown only when the call completed but gave no body; an exception skips the
				// toast.
				Toast.makeText(ctx, "No Response", Toast.LENGTH_LONG)
						.show();
			}
			// True means only that some SoapObject body came back; the body's content is not
			// checked.
			return response != null;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Reports a message as delivered through UpdateMessageToSuccess, sending only the message id
	 * and no token. The outcome is visible only as a toast on a null body or as a printed stack
	 * trace.
	 */
	private void sucess_msg_id(Context ctx, String message_id) {

		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.detectAll().penaltyLog().build();
		StrictMode.setThreadPolicy(policy);
		String NAMESPACE = "http://tempuri.org/";
		String URL = "https://pay.college.example/WCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";
		if (Login.SharedPreferencesContain(ctx, "BaseLink").contains("prod"))
		{
			URL = "https://pay.college.example/MainWCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";
		}
		String METHOD_NAME1 = "UpdateMessageToSuccess";
		String SOAP_ACTION1 = "http://tempuri.org/IWcfMobileApplication/UpdateMessageToSuccess";

		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME1);
		request.addProperty("messageId", message_id);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);

		envelope.dotNet = true;
		try {
			HttpTransportSE ht = new HttpTransportSE(URL);

			ht.call(SOAP_ACTION1, envelope);
			SoapObject response = null;
			response = (SoapObject) envelope.bodyIn;

			if (envelope.bodyIn instanceof SoapFault) {

				String str = ((SoapFault) envelope.bodyIn).faultstring;
			}
			if (response == null) {
				Toast.makeText(ctx, "No Response", Toast.LENGTH_LONG)
						.show();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Broadcasts one message to all students and sends no deviceId. The FragmentActivity serves as
	 * the Context for the preference lookup and the toast.
	 */
	public boolean send_messsage_all_students(FragmentActivity ctx, String msg,
										   String pass) {
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.detectAll().penaltyLog().build();
		StrictMode.setThreadPolicy(policy);
		String NAMESPACE = "http://tempuri.org/";
		String URL = "https://pay.college.example/WCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";
		if (Login.SharedPreferencesContain(ctx, "BaseLink").contains("prod"))
		{
			URL = "https://pay.college.example/MainWCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";
		}
		String METHOD_NAME1 = "TeacherSendMessageToAllStudentsNotification";
		String SOAP_ACTION1 = "http://tempuri.org/IWcfMobileApplication/TeacherSendMessageToAllStudentsNotification";

		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME1);
		request.addProperty("tokenId", pass);
		request.addProperty("message", msg);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);

		envelope.dotNet = true;
		try {
			// Only this call passes a timeout to the transport, 60000 ms (60 seconds); the other
			// methods use the transport's default.
			HttpTransportSE ht = new HttpTransportSE(URL, 60000);

			ht.call(SOAP_ACTION1, envelope);
			SoapObject response = null;
			// This method has no fault check. A fault body makes this cast throw, and the method
			// then answers false.
			response = (SoapObject) envelope.bodyIn;
			if (response != null) {
				String value = response.getPropertyAsString(0);

			} else {
				Toast.makeText(ctx, "No Response", Toast.LENGTH_LONG)
						.show();
			}
			return response != null;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Marks one message as read through UpdateMessageToRead. It returns nothing, so callers such
	 * as notifylist's background task cannot tell whether the server accepted it.
	 */
	public void set_read_msg(Context ctx, String message_id) {
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.detectAll().penaltyLog().build();
		StrictMode.setThreadPolicy(policy);
		String NAMESPACE = "http://tempuri.org/";
		String URL = "https://pay.college.example/WCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";
		if (Login.SharedPreferencesContain(ctx, "BaseLink").contains("prod"))
		{
			URL = "https://pay.college.example/MainWCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";
		}
		String METHOD_NAME1 = "UpdateMessageToRead";
		String SOAP_ACTION1 = "http://tempuri.org/IWcfMobileApplication/UpdateMessageToRead";

		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME1);
		request.addProperty("messageId", message_id);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);

		envelope.dotNet = true;
		try {
			HttpTransportSE ht = new HttpTransportSE(URL);

			ht.call(SOAP_ACTION1, envelope);
			SoapObject response = null;
			response = (SoapObject) envelope.bodyIn;
			if (envelope.bodyIn instanceof SoapFault) {

				String str = ((SoapFault) envelope.bodyIn).faultstring;
			}
			// A null body only raises a toast; exceptions are printed and swallowed.
			if (response == null) {
				Toast.makeText(ctx, "No Response", Toast.LENGTH_LONG)
						.show();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends one message to a group of students. GroupId goes out as "groupId", between the token
	 * and the message.
	 */
	public boolean send_student_grouplist(FragmentActivity ctx, String GroupId,
									   String msg, String pass) {
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.detectAll().penaltyLog().build();
		StrictMode.setThreadPolicy(policy);
		String NAMESPACE = "http://tempuri.org/";
		String URL = "https://pay.college.example/WCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";
		if (Login.SharedPreferencesContain(ctx, "BaseLink").contains("prod"))
		{
			URL = "https://pay.college.example/MainWCFService/WcfMobileApplication.WcfMobileApplication.svc?singleWsdl";
		}
		String METHOD_NAME1 = "TeacherSendMessageToStudentsGroupNotification";
		String SOAP_ACTION1 = "http://tempuri.org/IWcfMobileApplication/TeacherSendMessageToStudentsGroupNotification";

		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME1);
		request.addProperty("tokenId", pass);
		request.addProperty("groupId", GroupId);
		request.addProperty("message", msg);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);

		envelope.dotNet = true;
		try {
			HttpTransportSE ht = new HttpTransportSE(URL);

			ht.call(SOAP_ACTION1, envelope);
			SoapObject response = null;
			response = (SoapObject) envelope.bodyIn;

			if (envelope.bodyIn instanceof SoapFault) {

				String str = ((SoapFault) envelope.bodyIn).faultstring;
			}
			if (response != null) {
				String value = response.getPropertyAsString(0);

			} else {
				Toast.makeText(ctx, "No Response", Toast.LENGTH_LONG)
						.show();
			}
			return response != null;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

}
