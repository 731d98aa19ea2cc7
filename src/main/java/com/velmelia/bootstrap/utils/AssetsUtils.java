/*
 * Reads a named asset of the given Application into one String. The asset stream is opened,
 * drained into a byte array by is2Bytes, then decoded with the named charset or the platform
 * default. Failures are logged and yield null, except an unsupported charset name, which yields an
 * empty string.
 */
package com.velmelia.bootstrap.utils;

import android.app.Application;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class AssetsUtils {
    /**
     * Read assets
     *
     * @param fileName The name of file.
     * @return the string of assets
     */
    public static String readAssets2String(final String fileName,Application application) {
        // Passing a null charset makes the overload decode with the platform default charset.
        return readAssets2String(fileName, null,application);
    }

    /**
     * Read assets
     *
     * @param fileName    The name of file.
     * @param charsetName The name of charset.
     * @return the string of assets
     */
    public  static String readAssets2String(final String fileName, final String charsetName,Application application) {
        InputStream is;
        try {
            is = application.getAssets().open(fileName);
        } catch (IOException e) {
            // Returning null here lets callers tell an unopenable asset apart from an empty one,
            // which yields "".
            e.printStackTrace();
            return null;
        }
        byte[] bytes = is2Bytes(is);
        if (bytes == null) return null;
        // Null, empty and all-whitespace names, for example " ", all fall back to the default
        // charset.
        if (isSpace(charsetName)) {
            return new String(bytes);
        } else {
            try {
                return new String(bytes, charsetName);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // An unknown charset name gives "" rather than null, so callers see success with
                // no text.
                return "";
            }
        }
    }
    private static boolean isSpace(final String s) {
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }
    private static byte[] is2Bytes(final InputStream is) {
        if (is == null) return null;
        ByteArrayOutputStream os = null;
        try {
            os = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            int len;
            // Copies in 8192-byte chunks until read returns -1, so assets of any size are read
            // whole.
            while ((len = is.read(b, 0, b.length)) != -1) {
                os.write(b, 0, len);
            }
            return os.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The finally block closes the asset stream whether reading succeeded or threw.
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
