/*
 * Checks that compress and decompress return the original text, and that input which isn't gzip
 * gives null plus an error log.
 */
package app.compression.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Log;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StringCompressorTest {

    @Test
    public void roundTripGivesTheStringBackWithNonAsciiTextAndLineBreaks() throws Exception {
        // Mixes multi-byte UTF-8 characters with both \n and \r\n endings, so lossy charset or
        // line handling would fail.
        String text = "Vidéo — Привет,\n日本語\r\n✓\n";
        assertEquals(text, StringCompressor.decompress(StringCompressor.compress(text)));
    }

    @Test
    public void bytesThatAreNotGzipGiveNullAndAreLogged() {
        assertNull(StringCompressor.decompress("not gzip".getBytes(StandardCharsets.UTF_8)));
        // The tag matches the name of Logger.INTERNAL, under which the failure is logged.
        assertTrue(ShadowLog.getLogsForTag("INTERNAL").stream().anyMatch(log -> log.type == Log.ERROR));
    }
}
