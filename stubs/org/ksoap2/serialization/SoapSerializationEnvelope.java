// Replaces org.ksoap2.serialization.SoapSerializationEnvelope (ksoap2-android, which no registry
// serves). A small stand-in written from the app's callers (helperclasses/Service.java): writes the
// SoapObject request as the Body element, its properties as child elements (dotNet: the method's
// namespace is the default namespace, so the children are qualified as .NET expects), and reads the
// response element back into SoapObject / SoapPrimitive.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;

import java.util.List;

public class SoapSerializationEnvelope extends SoapEnvelope {

    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The first property of the response element (the method's result), or null when it has none. */
    public Object getResponse() {
        if (!(bodyIn instanceof SoapObject)) {
            return bodyIn;
        }
        SoapObject body = (SoapObject) bodyIn;
        // Only the first property comes back; ksoap2 returns a Vector of all of them when the
        // response holds several.
        return body.getPropertyCount() == 0 ? null : body.getProperty(0);
    }

    @Override
    protected void writeBody(StringBuilder sb) {
        SoapObject request = (SoapObject) bodyOut;
        String ns = escape(request.namespace);
        if (dotNet) {
            sb.append('<').append(request.name).append(" xmlns=\"").append(ns).append("\">");
            writeProperties(sb, request);
            sb.append("</").append(request.name).append('>');
        } else {
            sb.append("<n0:").append(request.name).append(" xmlns:n0=\"").append(ns).append("\">");
            writeProperties(sb, request);
            sb.append("</n0:").append(request.name).append('>');
        }
    }

    private static void writeProperties(StringBuilder sb, SoapObject object) {
        for (int i = 0; i < object.values.size(); i++) {
            String name = object.names.get(i);
            Object value = object.values.get(i);
            if (value == null) {
                sb.append('<').append(name).append(" xsi:nil=\"true\"/>");
                continue;
            }
            sb.append('<').append(name).append('>');
            if (value instanceof SoapObject) {
                writeProperties(sb, (SoapObject) value);
            } else {
                sb.append(escape(value.toString()));
            }
            sb.append("</").append(name).append('>');
        }
    }

    /**
     * An element with text only becomes a SoapPrimitive; one with child elements, or empty (such as an
     * empty array), becomes a SoapObject with a property per child; xsi:nil="true" becomes null.
     */
    @Override
    protected Object readBody(Element element) {
        if ("true".equals(element.getAttributeNS(XSI, "nil"))) {
            return null;
        }
        List<Element> children = children(element);
        String text = element.getTextContent();
        if (children.isEmpty() && !text.isEmpty()) {
            return new SoapPrimitive(element.getNamespaceURI(), element.getLocalName(), text);
        }
        SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
        for (Element child : children) {
            object.addProperty(child.getLocalName(), readBody(child));
        }
        return object;
    }
}
