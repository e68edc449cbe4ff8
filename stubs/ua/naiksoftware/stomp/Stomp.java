// Stand-in for StompProtocolAndroid's entry point (ua.naiksoftware.stomp.Stomp), not served by any
// registry: makes a STOMP 1.2 client over okhttp's WebSocket.
package ua.naiksoftware.stomp;

import java.util.Map;

public class Stomp {

    public enum ConnectionProvider {
        OKHTTP
    }

    /**
     * @param connectHttpHeaders headers of the WebSocket handshake request
     */
    public static StompClient over(ConnectionProvider connectionProvider, String uri, Map<String, String> connectHttpHeaders) {
        // Ignores the provider; the library picks its transport by it.
        return new StompClient(uri, connectHttpHeaders);
    }
}
