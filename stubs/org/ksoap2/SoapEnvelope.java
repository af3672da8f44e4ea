// Replaces org.ksoap2.SoapEnvelope (ksoap2-android, which no registry serves). A small stand-in written
// from the app's callers (helperclasses/Service.java): the SOAP 1.1 envelope around a body, written as
// XML text for the request and read back from the response with DOM; a SOAP Fault raises an IOException.
package org.ksoap2;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

public abstract class SoapEnvelope {

    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";

    public final int version;
    public Object bodyOut;
    public Object bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    /** The request document: the envelope with bodyOut in its Body. */
    public String write() {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append("<soap:Envelope xmlns:xsi=\"").append(XSI).append("\" xmlns:xsd=\"").append(XSD)
                .append("\" xmlns:soap=\"").append(ENV).append("\"><soap:Body>");
        writeBody(sb);
        return sb.append("</soap:Body></soap:Envelope>").toString();
    }

    /** Reads a response document: the first element in its Body goes to bodyIn. */
    public void parse(InputStream in) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element root = factory.newDocumentBuilder().parse(in).getDocumentElement();
        Element body = child(root, "Body");
        Element content = body == null ? null : child(body, null);
        if (content == null) {
            throw new IOException("No SOAP Body content in the response");
        }
        if ("Fault".equals(content.getLocalName()) && ENV.equals(content.getNamespaceURI())) {
            // A Fault throws here as a plain IOException; ksoap2 instead keeps a SoapFault in
            // bodyIn and getResponse throws it.
            throw new IOException("SOAP Fault " + text(content, "faultcode") + ": " + text(content, "faultstring"));
        }
        bodyIn = readBody(content);
    }

    protected abstract void writeBody(StringBuilder sb);

    protected abstract Object readBody(Element element);

    protected static List<Element> children(Element parent) {
        List<Element> list = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                list.add((Element) n);
            }
        }
        return list;
    }

    private static Element child(Element parent, String localName) {
        for (Element e : children(parent)) {
            if (localName == null || localName.equals(e.getLocalName())) {
                return e;
            }
        }
        return null;
    }

    private static String text(Element parent, String localName) {
        Element e = child(parent, localName);
        return e == null ? "" : e.getTextContent();
    }

    protected static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
