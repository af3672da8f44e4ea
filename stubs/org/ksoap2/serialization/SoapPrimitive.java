// Replaces org.ksoap2.serialization.SoapPrimitive (ksoap2-android, which no registry serves). A small
// stand-in written from the app's callers (helperclasses/Service.java): a response element holding
// only text; toString() gives that text.
package org.ksoap2.serialization;

public class SoapPrimitive {

    final String namespace;
    final String name;
    final String value;

    public SoapPrimitive(String namespace, String name, String value) {
        this.namespace = namespace;
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
