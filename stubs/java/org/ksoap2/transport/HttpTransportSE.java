// A replacement for ksoap2's HttpTransportSE, written from the app's callers: posts the envelope with its
// SOAPAction to the URL and reads the answer (200, or 500 with a Fault) into the envelope's bodyIn.
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

public class HttpTransportSE {
    private final String url;
    private final int timeout;
    private ServiceConnection connection;

    public HttpTransportSE(String url) {
        this(url, 20000);
    }

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        SoapSerializationEnvelope env = (SoapSerializationEnvelope) envelope;
        byte[] request = env.write();
        connection = new ServiceConnection(url, timeout);
        java.net.HttpURLConnection c = connection.connection;
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("SOAPAction", soapAction);
        c.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
        c.setFixedLengthStreamingMode(request.length);
        try (OutputStream os = c.getOutputStream()) {
            os.write(request);
        }
        int status = c.getResponseCode();
        if (status != 200 && status != 500) {
            connection.disconnect();
            throw new IOException("HTTP request failed, HTTP status: " + status);
        }
        try (InputStream is = status == 200 ? c.getInputStream() : c.getErrorStream()) {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            Document doc = f.newDocumentBuilder().parse(is);
            Element body = (Element) doc.getDocumentElement().getElementsByTagNameNS(SoapEnvelope.ENV, "Body").item(0);
            if (body == null) throw new IOException("No SOAP Body in the answer");
            env.parseBody(body);
        } catch (SAXException | ParserConfigurationException e) {
            throw new XmlPullParserException(e.getMessage());
        } finally {
            connection.disconnect();
        }
    }

    public ServiceConnection getServiceConnection() throws IOException {
        if (connection == null) connection = new ServiceConnection(url, timeout);
        return connection;
    }
}
