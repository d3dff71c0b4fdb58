package app.compression.v1;

import android.util.Base64;

import app.sdk.core.logging.Logger;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class StringCompressor {

    public static byte[] compress(String str) throws Exception {
        ByteArrayOutputStream obj = new ByteArrayOutputStream(str.length());
        GZIPOutputStream gzip = new GZIPOutputStream(obj);
        gzip.write(str.getBytes("UTF-8"));
        // Closing finishes the deflate data and writes the gzip trailer, so the bytes must be read
        // only after this; reading earlier gives truncated output.
        gzip.close();
        byte[] compressed = obj.toByteArray();
        Logger.INTERNAL.debug("compressed string: " + Base64.encodeToString(compressed, Base64.DEFAULT));
        obj.close();
        return compressed;
    }

    /**
     * Returns null instead of throwing when the input is not valid gzip or cannot be read.
     */
    public static String decompress(byte[] compressed) {
        try {
            Logger.INTERNAL.debug("compressed string: " + Base64.encodeToString(compressed, Base64.DEFAULT));
            ByteArrayInputStream obj1 = new ByteArrayInputStream(compressed);
            GZIPInputStream gzip1 = new GZIPInputStream(obj1);
            BufferedReader bf = new BufferedReader(new InputStreamReader(gzip1, "UTF-8"));
            StringBuilder outStr = new StringBuilder();
            char[] chars = new char[1024];
            int read;
            while ((read = bf.read(chars)) != -1) {
                outStr.append(chars, 0, read);
            }
            bf.close();
            gzip1.close();
            obj1.close();
            return outStr.toString();
        } catch (Exception e) {
            Logger.INTERNAL.error("exception while decompressing " + e);
            return null;
        }
    }
}
