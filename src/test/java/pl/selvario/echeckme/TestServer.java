package pl.selvario.echeckme;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.ReplacementServer;

/** The replacement server on a free local port over a data folder the test writes. */
public final class TestServer {

    public final Path data;
    public final ReplacementServer server;

    private TestServer(Path data) {
        this.data = data;
        this.server = ReplacementServer.start(0, data);
    }

    /** Pairs of collection name and JSON array text, e.g. "accounts", "[{...}]". */
    public static TestServer start(String... collections) throws IOException {
        Path data = Files.createTempDirectory("server");
        for (int i = 0; i < collections.length; i += 2) {
            Files.writeString(data.resolve(collections[i] + ".json"), collections[i + 1]);
        }
        return new TestServer(data);
    }

    public void file(String name, byte[] content) throws IOException {
        Files.createDirectories(data.resolve("files"));
        Files.write(data.resolve("files").resolve(name), content);
    }

    /** A collection as the server has written it back. */
    public JsonArray read(String collection) throws IOException {
        Path file = data.resolve(collection + ".json");
        return Files.exists(file)
                ? JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonArray()
                : new JsonArray();
    }

    public void stop() {
        server.stop();
    }

    /** Runs the main looper (Rx main-thread steps, onPostExecute) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A callback of the given interface that notes the name of every method called on it. */
    public static <T> T recorder(Class<T> type, List<String> calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "equals": return proxy == args[0];
                case "hashCode": return System.identityHashCode(proxy);
                case "toString": return type.getSimpleName();
                default:
                    calls.add(method.getName());
                    return null;
            }
        }));
    }
}
