// A replacement for ksoap2's SoapSerializationEnvelope, written from the app's callers: writes the request
// SoapObject as a SOAP 1.1 envelope and reads the answer's body into SoapObject, SoapPrimitive or SoapFault.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.util.ArrayList;
import java.util.List;

public class SoapSerializationEnvelope extends SoapEnvelope {
    static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The Result of the answer: null if there is none, the Fault thrown if there is one. */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) throw (SoapFault) bodyIn;
        SoapObject body = (SoapObject) bodyIn;
        if (body == null || body.getPropertyCount() == 0) return null;
        if (body.getPropertyCount() == 1) return body.getProperty(0);
        return new ArrayList<>(body.values);
    }

    /** The envelope of bodyOut, in UTF-8. */
    public byte[] write() {
        SoapObject out = (SoapObject) bodyOut;
        StringBuilder b = new StringBuilder("<v:Envelope xmlns:i=\"" + XSI + "\" xmlns:v=\"" + ENV + "\"><v:Body>");
        b.append('<').append(out.name).append(" xmlns=\"").append(escape(out.namespace)).append("\">");
        for (int i = 0; i < out.getPropertyCount(); i++) {
            String n = out.names.get(i);
            Object v = out.values.get(i);
            b.append('<').append(n).append(dotNet ? "" : " xmlns=\"\"");
            b.append(v == null ? " i:nil=\"true\" />" : ">" + escape(v.toString()) + "</" + n + ">");
        }
        b.append("</").append(out.name).append("></v:Body></v:Envelope>");
        return b.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    /** Reads the first element of the answer's Body into bodyIn. */
    public void parseBody(Element body) {
        Element first = children(body).isEmpty() ? null : children(body).get(0);
        if (first == null) {
            bodyIn = null;
        } else if (ENV.equals(first.getNamespaceURI()) && "Fault".equals(first.getLocalName())) {
            bodyIn = new SoapFault(text(first, "faultcode"), text(first, "faultstring"));
        } else {
            bodyIn = read(first, first.getLocalName());
        }
    }

    /** An element with children → SoapObject; with text → SoapPrimitive; empty → SoapObject "anyType{}"; nil → null. */
    private static Object read(Element e, String typeName) {
        if ("true".equals(e.getAttributeNS(XSI, "nil"))) return null;
        List<Element> kids = children(e);
        if (kids.isEmpty() && !e.getTextContent().isEmpty()) {
            return new SoapPrimitive(e.getTextContent());
        }
        SoapObject o = new SoapObject(e.getNamespaceURI(), typeName);
        for (Element k : kids) o.addProperty(k.getLocalName(), read(k, "anyType"));
        return o;
    }

    private static List<Element> children(Element e) {
        List<Element> kids = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) kids.add((Element) n);
        }
        return kids;
    }

    private static String text(Element fault, String name) {
        for (Element k : children(fault)) {
            if (name.equals(k.getLocalName())) return k.getTextContent();
        }
        return null;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
