// Stand-in for the app's push server (wss://ws-push.transit-push.example:7000/ws): a websocket on 127.0.0.1 at the
// port after the HTTP one (the JDK HTTP server can't upgrade; the app's bus86.server setting maps the push host
// there). Started and stopped by StubServer.
//   /ws?systemId=<id>&sub=<sub>&token=<dsid>   refused (404) for another path or a dsid without a live session
// Frames are the app's envelope {"error_code":"0","error_message":"","data":{msg_type, group_type, push_data}}:
// a type-100 message goes to every connection whose session may see a trip the API changed (StubState.onPush),
// and StubServer's /admin/push sends one of any type to a session's connections.
// Logs "push open <dsid>", "push closed <dsid> (<code>)", "push refused <path>", "push sent <type> to <dsid>".
package server;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft;
import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.handshake.ServerHandshakeBuilder;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

final class StubPush extends WebSocketServer {
    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);
    private final StubState state;
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception startError;

    /** Listens on 127.0.0.1:port; throws when the port can't be bound. */
    StubPush(StubState state, int port) throws IOException {
        super(new InetSocketAddress("127.0.0.1", port));
        this.state = state;
        setReuseAddr(true);
        setDaemon(true);
        start();
        try {
            if (!started.await(10, TimeUnit.SECONDS)) throw new IOException("push server did not start on port " + port);
        } catch (InterruptedException e) { throw new IOException(e); }
        if (startError != null) throw new IOException("push server on port " + port + ": " + startError, startError);
        state.onPush(e -> {
            for (WebSocket c : getConnections())
                if (c.isOpen() && state.canSee(c.getAttachment(), e.tid())) send(c, e.envelope());
        });
    }

    /** The query parameters of a resource such as /ws?systemId=1&sub=dc&token=... */
    static Map<String, String> query(String resource) {
        Map<String, String> q = new LinkedHashMap<>();
        StubServer.parseForm(URI.create(resource).getRawQuery(), q);
        return q;
    }

    @Override
    public ServerHandshakeBuilder onWebsocketHandshakeReceivedAsServer(WebSocket conn, Draft draft, ClientHandshake request)
            throws InvalidDataException {
        String resource = request.getResourceDescriptor();
        String token = query(resource).get("token");
        boolean live;
        try { live = URI.create(resource).getPath().equals("/ws") && state.session(Map.of("dsid", token == null ? "" : token)) != null; }
        catch (StubState.Biz b) { live = false; }
        if (!live) {
            state.log("push refused " + resource);
            throw new InvalidDataException(CloseFrame.POLICY_VALIDATION, "unknown token");
        }
        conn.setAttachment(token);
        return super.onWebsocketHandshakeReceivedAsServer(conn, draft, request);
    }

    @Override public void onOpen(WebSocket conn, ClientHandshake handshake) { state.log("push open " + conn.getAttachment()); }
    @Override public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        if (conn.getAttachment() != null) state.log("push closed " + conn.getAttachment() + " (" + code + ")");
    }
    @Override public void onMessage(WebSocket conn, String message) { state.log("push received from " + conn.getAttachment() + ": " + message); }
    @Override public void onError(WebSocket conn, Exception ex) {
        if (conn == null) { startError = ex; started.countDown(); }
        else state.log("push error " + conn.getAttachment() + ": " + ex);
    }
    @Override public void onStart() { started.countDown(); }

    /** Sends the envelope to every open connection of the session; answers how many got it. */
    int sendTo(String dsid, Map<String, Object> envelope) {
        int n = 0;
        for (WebSocket c : getConnections())
            if (c.isOpen() && dsid.equals(c.getAttachment())) { send(c, envelope); n++; }
        return n;
    }

    /** The dsids with an open connection (a session may hold several). */
    List<String> openSessions() {
        return getConnections().stream().filter(WebSocket::isOpen).map(c -> (String) c.getAttachment()).toList();
    }

    private void send(WebSocket c, Map<String, Object> envelope) {
        Object data = envelope.get("data");
        c.send(JSON.toJson(envelope));
        state.log("push sent " + (data instanceof Map<?, ?> m ? m.get("msg_type") : "?") + " to " + c.getAttachment());
    }

    void close() {
        try { stop(1000); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
    }
}
