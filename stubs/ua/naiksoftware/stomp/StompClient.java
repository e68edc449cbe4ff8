// Stand-in for StompProtocolAndroid's client (ua.naiksoftware.stomp.StompClient), not served by any
// registry: a STOMP 1.2 client over okhttp's WebSocket. connect() opens the socket and sends
// CONNECT; the CONNECTED frame makes it connected and emits OPENED; a closed socket emits CLOSED, a
// failed one or an ERROR frame emits ERROR. Topics are SUBSCRIBE frames, sent again on reconnect.
package ua.naiksoftware.stomp;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import ua.naiksoftware.stomp.dto.LifecycleEvent;
import ua.naiksoftware.stomp.dto.StompHeader;
import ua.naiksoftware.stomp.dto.StompMessage;

public class StompClient {
    private static final OkHttpClient OK_HTTP_CLIENT = new OkHttpClient();

    private final String uri;
    private final Map<String, String> connectHttpHeaders;
    private final Subject<LifecycleEvent> lifecycle = PublishSubject.<LifecycleEvent>create().toSerialized();
    private final Subject<StompMessage> messages = PublishSubject.<StompMessage>create().toSerialized();
    /** Subscription id to destination, for every topic that has a subscriber. */
    private final Map<String, String> subscriptions = new LinkedHashMap<>();
    private int serverHeartbeat;
    private volatile WebSocket webSocket;
    private volatile boolean connected;
    private volatile long lastReceived;
    private Disposable heartbeatCheck;

    StompClient(String uri, Map<String, String> connectHttpHeaders) {
        this.uri = uri;
        this.connectHttpHeaders = connectHttpHeaders;
    }

    public Flowable<LifecycleEvent> lifecycle() {
        return lifecycle.toFlowable(BackpressureStrategy.BUFFER);
    }

    /** Asks the server for a heart-beat at least every ms; a silent server fails the connection. */
    public StompClient withServerHeartbeat(int ms) {
        serverHeartbeat = ms;
        return this;
    }

    public void connect() {
        if (webSocket != null) {
            return;
        }
        Request.Builder request = new Request.Builder().url(uri);
        for (Map.Entry<String, String> header : connectHttpHeaders.entrySet()) {
            request.addHeader(header.getKey(), header.getValue());
        }
        webSocket = OK_HTTP_CLIENT.newWebSocket(request.build(), new Listener());
    }

    public synchronized void disconnect() {
        WebSocket socket = webSocket;
        if (socket == null) {
            return;
        }
        if (connected) {
            socket.send(new StompMessage("DISCONNECT", new ArrayList<>(), null).compile());
        }
        socket.close(1000, null);
        closed(socket);
        lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.CLOSED));
    }

    public boolean isConnected() {
        return connected;
    }

    /** Messages sent to the destination, from the SUBSCRIBE until the subscriber cancels. */
    public Flowable<StompMessage> topic(String destinationPath) {
        return Flowable.create(emitter -> {
            // Each subscriber gets its own SUBSCRIBE with a fresh id and receives only frames
            // carrying that id, whereas the library shares one subscription per destination among
            // its subscribers.
            String id = UUID.randomUUID().toString();
            Disposable received = messages.filter(message -> id.equals(message.findHeader("subscription")))
                    .subscribe(emitter::onNext);
            subscribe(id, destinationPath);
            emitter.setCancellable(() -> {
                received.dispose();
                unsubscribe(id);
            });
        }, BackpressureStrategy.BUFFER);
    }

    /** Sends a SEND frame on subscription; fails when not connected. */
    public Completable send(String destinationPath, String data) {
        return Completable.fromAction(() -> {
            WebSocket socket = webSocket;
            List<StompHeader> headers = Arrays.asList(new StompHeader("destination", destinationPath));
            // Fails at once when not connected, unlike the library, whose send waits for the
            // connection before sending.
            if (!connected || socket == null || !socket.send(new StompMessage("SEND", headers, data).compile())) {
                throw new IllegalStateException("Not connected");
            }
        });
    }

    private synchronized void subscribe(String id, String destinationPath) {
        subscriptions.put(id, destinationPath);
        if (connected) {
            sendSubscribe(id, destinationPath);
        }
    }

    private synchronized void unsubscribe(String id) {
        if (subscriptions.remove(id) != null && connected) {
            webSocket.send(new StompMessage("UNSUBSCRIBE", Arrays.asList(new StompHeader("id", id)), null).compile());
        }
    }

    private void sendSubscribe(String id, String destinationPath) {
        webSocket.send(new StompMessage("SUBSCRIBE",
                Arrays.asList(new StompHeader("id", id), new StompHeader("destination", destinationPath)), null).compile());
    }

    private synchronized void connected(WebSocket socket, StompMessage frame) {
        if (socket != webSocket) {
            return;
        }
        connected = true;
        for (Map.Entry<String, String> subscription : subscriptions.entrySet()) {
            sendSubscribe(subscription.getKey(), subscription.getValue());
        }
        // heart-beat is "sx,sy": sx is how often the server sends one
        String heartBeat = frame.findHeader("heart-beat");
        int serverSends = heartBeat == null ? 0 : Integer.parseInt(heartBeat.split(",")[0].trim());
        if (serverHeartbeat > 0 && serverSends > 0) {
            long interval = Math.max(serverHeartbeat, serverSends);
            heartbeatCheck = Observable.interval(interval, TimeUnit.MILLISECONDS).subscribe(tick -> {
                if (System.currentTimeMillis() - lastReceived > 2 * interval) {
                    // A silent server ends in an ERROR event through onFailure here, while the
                    // library reports FAILED_SERVER_HEARTBEAT.
                    socket.cancel();
                }
            });
        }
    }

    /** Forgets the socket; false if it was not the current one (already closed). */
    private synchronized boolean closed(WebSocket socket) {
        if (socket != webSocket) {
            return false;
        }
        webSocket = null;
        connected = false;
        if (heartbeatCheck != null) {
            heartbeatCheck.dispose();
            heartbeatCheck = null;
        }
        return true;
    }

    private final class Listener extends WebSocketListener {

        @Override
        public void onOpen(WebSocket socket, Response response) {
            lastReceived = System.currentTimeMillis();
            List<StompHeader> headers = Arrays.asList(new StompHeader("accept-version", "1.2"),
                    new StompHeader("host", socket.request().url().host()),
                    new StompHeader("heart-beat", "0," + serverHeartbeat));
            socket.send(new StompMessage("CONNECT", headers, null).compile());
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            lastReceived = System.currentTimeMillis();
            if (text.trim().isEmpty()) {
                return; // a heart-beat
            }
            StompMessage frame = StompMessage.from(text);
            switch (frame.getStompCommand()) {
                case "CONNECTED":
                    connected(socket, frame);
                    lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.OPENED));
                    break;
                case "MESSAGE":
                    messages.onNext(frame);
                    break;
                case "ERROR":
                    lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.ERROR, new IOException(frame.findHeader("message"))));
                    break;
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            socket.close(code, null);
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            if (closed(socket)) {
                lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.CLOSED));
            }
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            if (closed(socket)) {
                lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.ERROR, t instanceof Exception ? (Exception) t : new Exception(t)));
            }
        }
    }
}
