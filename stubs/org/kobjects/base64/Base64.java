// Replaces org.kobjects.base64.Base64 (bundled with ksoap2-android, which no registry serves).
// A small stand-in written from the app's callers (helperclasses/Service.java): standard Base64 text.
package org.kobjects.base64;

public class Base64 {

    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
