package pl.selvario.echeckme.start;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.URI;
import java.nio.file.Path;

import pl.selvario.echeckme.utils.Config;
import stubserver.ReplacementServer;

/** Starts the replacement server on localhost and points the app at it through the setting "echeckme.server". */
final class StartServer {
    private StartServer() {
    }

    /**
     * The server codes of Config map to the host read when Config is first loaded (once per class loader), so the
     * server takes that host's port: a free one picked here when Config is loaded now.
     */
    static ReplacementServer start(Path data) throws IOException {
        try (ServerSocket free = new ServerSocket(0)) {
            System.setProperty("echeckme.server", "http://127.0.0.1:" + free.getLocalPort());
        }
        int port = URI.create(Config.SERVERS.get("G4U7")).getPort();
        ReplacementServer server = ReplacementServer.start(port, data);
        System.setProperty("echeckme.server", server.host());
        return server;
    }
}
