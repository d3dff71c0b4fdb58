/*
 * Runs a JDK HttpServer at the host and port of R.string.link for one test, as a JUnit rule:
 * before starts it and after stops it. Tests register canned answers keyed by path and query, and
 * every request is logged in arrival order. A key with no answer gets 404 with no body. The static
 * settle and waitFor move Robolectric's main-looper clock, so the app's posted work runs while a
 * test waits.
 */
package galrito.xxplayer.maxvideoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/** The app's server for a test: on the port that R.string.link names, answering what the test gives it. */
public class TestServer extends ExternalResource {
    private HttpServer server;
    /**
     * Maps path and query, without the leading slash, to {status, body bytes}. A later answer for
     * the same key replaces the earlier one.
     */
    private final Map<String, Object[]> answers = new HashMap<>();
    /** Path and query of every request, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    @Override
    protected void before() throws IOException {
        URI link = URI.create(RuntimeEnvironment.getApplication().getString(R.string.link));
        // A backlog of 0 lets the system choose. If the port is taken, create throws an
        // IOException, which fails the test at setup.
        server = HttpServer.create(new InetSocketAddress(link.getHost(), link.getPort()), 0);
        server.createContext("/", exchange -> {
            // Drops the leading slash, so "/api/video_subcategory.php?a=x" becomes
            // "api/video_subcategory.php?a=x", the same form the tests pass to answer.
            String key = exchange.getRequestURI().toString().substring(1);
            // The handler runs on the server's own thread, which is why requests is a synchronized
            // list.
            requests.add(key);
            Object[] answer = answers.getOrDefault(key, new Object[] {404, new byte[0]});
            byte[] body = (byte[]) answer[1];
            // A length of -1 tells HttpServer there is no body, whereas 0 would mean a chunked
            // body of any length.
            exchange.sendResponseHeaders((Integer) answer[0], body.length == 0 ? -1 : body.length);
            // Closing the stream ends the exchange.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public TestServer answer(String pathAndQuery, int status, String body) {
        // The text is sent as UTF-8 bytes.
        return answer(pathAndQuery, status, body.getBytes(StandardCharsets.UTF_8));
    }

    public TestServer answer(String pathAndQuery, int status, byte[] body) {
        answers.put(pathAndQuery, new Object[] {status, body});
        return this;
    }

    @Override
    protected void after() {
        // Stops at once, without waiting for exchanges still in progress.
        server.stop(0);
    }

    /** Lets the app's clock move on a little, so that frames and posted work run. */
    public static void settle() {
        // 100 ms of clock time lets several frames through, since TestApplicationClass holds
        // frames back until the clock moves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Lets real time and the app's clock pass together, up to 10 s, until done. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 50 ms, about 10 s in all; when time runs out it returns quietly, and
        // the caller's assertion reports the failure. The sleep gives the server thread real time
        // to answer, and the idle runs whatever was then posted to the main looper.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
