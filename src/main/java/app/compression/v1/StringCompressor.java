/*
 * Turns strings into GZIP-compressed UTF-8 bytes and back, logging each compressed payload as
 * Base64 at debug level. compress passes failures to the caller, while decompress catches every
 * exception, logs it and returns null, so its callers must check for null.
 */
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
        // The string's char count is only the starting capacity, and the buffer grows as needed.
        ByteArrayOutputStream byteOutput = new ByteArrayOutputStream(str.length());
        GZIPOutputStream gzip = new GZIPOutputStream(byteOutput);
        gzip.write(str.getBytes("UTF-8"));
        // Closing before toByteArray writes the GZIP trailer; reading earlier would give
        // truncated, undecodable bytes.
        gzip.close();
        byte[] compressed = byteOutput.toByteArray();
        Logger.INTERNAL.debug("compressed string: " + Base64.encodeToString(compressed, Base64.DEFAULT));
        byteOutput.close();
        return compressed;
    }

    public static String decompress(byte[] compressed) {
        try {
            Logger.INTERNAL.debug("compressed string: " + Base64.encodeToString(compressed, Base64.DEFAULT));
            ByteArrayInputStream byteInput = new ByteArrayInputStream(compressed);
            GZIPInputStream gzip = new GZIPInputStream(byteInput);
            BufferedReader bf = new BufferedReader(new InputStreamReader(gzip, "UTF-8"));
            StringBuilder outStr = new StringBuilder();
            char[] chars = new char[1024];
            int read;
            while ((read = bf.read(chars)) != -1) {
                // Only the first read chars are appended, because the buffer may still hold chars
                // from an earlier, longer chunk.
                outStr.append(chars, 0, read);
            }
            bf.close();
            gzip.close();
            byteInput.close();
            return outStr.toString();
        } catch (Exception e) {
            // Any failure lands here, such as input without a valid GZIP header.
            Logger.INTERNAL.error("exception while decompressing " + e);
            return null;
        }
    }
}
