// A replacement for kobjects' Base64, written from the app's callers: decodes a Base64 text (line breaks and
// spaces skipped) to its bytes.
package org.kobjects.base64;

public class Base64 {
    public static byte[] decode(String s) {
        return java.util.Base64.getMimeDecoder().decode(s);
    }
}
