// Stands in for the push (XMPP) server (no real server can be had here): a plain socket server.
package clinicstub;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small replacement for the push server the app's com.pingan.push.client talks to with Smack
 * 3.2.1, on 127.0.0.1. It speaks just enough XMPP for what the app does: the stream header (a
 * pre-1.0 stream, so no features, TLS or SASL), in-band registration (jabber:iq:register; a taken
 * username gets 409 conflict), non-SASL login (jabber:iq:auth, plain password checked against the
 * registered one), an empty roster, presence; any other IQ get/set gets an empty result.
 * {@link #send} pushes one notification IQ ({@code <notification xmlns="androidpn:iq:notification">}
 * with id, apiKey, title, message, uri) to a logged-in user.
 * <p>Start by itself: {@code mvn -q test-compile exec:java -Dexec.mainClass=clinicstub.PushServer
 * -Dexec.classpathScope=test} (port: {@code clinic.push.port}, default 5222); point the app at it
 * with {@code -Dclinic.push.host=127.0.0.1 -Dclinic.push.port=PORT}.
 * In tests: {@code PushServer p = PushServer.start(0); p.port(); p.online(user); p.send(...); p.stop();}.
 */
public final class PushServer {
    private final ServerSocket socket;
    /** Registered accounts: username to password. */
    private final Map<String, String> accounts = new ConcurrentHashMap<>();
    /** Logged-in users: username to their session. */
    private final Map<String, Session> online = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger();

    private PushServer(ServerSocket socket) {
        this.socket = socket;
    }

    public static PushServer start(int port) {
        try {
            PushServer s = new PushServer(new ServerSocket(port, 10, InetAddress.getLoopbackAddress()));
            Thread t = new Thread(s::accept, "push-stub");
            t.setDaemon(true);
            t.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return socket.getLocalPort();
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        for (Session s : online.values()) s.close();
    }

    /** Whether the user is logged in and present. */
    public boolean online(String user) {
        return online.containsKey(user.toLowerCase());
    }

    /**
     * Sends one notification IQ to a logged-in user; returns its id, or null when the user is not
     * online.
     */
    public String send(String user, String apiKey, String title, String message, String uri) {
        Session s = online.get(user.toLowerCase());
        if (s == null) return null;
        String id = "N" + ids.incrementAndGet();
        s.write("<iq type=\"set\" id=\"" + id + "\" to=\"" + esc(s.jid) + "\">"
                + "<notification xmlns=\"androidpn:iq:notification\">"
                + "<id>" + id + "</id><apiKey>" + esc(apiKey) + "</apiKey><title>" + esc(title)
                + "</title><message>" + esc(message) + "</message><uri>" + esc(uri) + "</uri>"
                + "</notification></iq>");
        System.out.println("[push-stub] notification " + id + " sent to " + user);
        return id;
    }

    public static void main(String[] args) throws InterruptedException {
        PushServer server = start(Integer.getInteger("clinic.push.port", 5222));
        System.out.println("[push-stub] Push server stand-in on 127.0.0.1:" + server.port());
        Thread.currentThread().join();
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket c = socket.accept();
                Thread t = new Thread(() -> new Session(c).run(), "push-stub-session");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** One client connection: reads its stanzas one by one and answers them. */
    private final class Session {
        private final Socket client;
        private Writer out;
        private String user;
        private String jid;

        Session(Socket client) {
            this.client = client;
        }

        void run() {
            try (Reader in = new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8)) {
                out = new OutputStreamWriter(client.getOutputStream(), StandardCharsets.UTF_8);
                StringBuilder stanza = new StringBuilder();
                int depth = 0;
                int c;
                while ((c = in.read()) != -1) {
                    if (c != '<') {
                        if (depth > 0) stanza.append((char) c);
                        continue;
                    }
                    String tag = readTag(in);
                    if (tag.startsWith("<?")) continue;
                    if (tag.startsWith("<stream:stream")) {
                        write("<?xml version='1.0' encoding='UTF-8'?><stream:stream xmlns=\"jabber:client\""
                                + " xmlns:stream=\"http://etherx.jabber.org/streams\" from=\"" + esc(attr(tag, "to"))
                                + "\" id=\"S" + ids.incrementAndGet() + "\">");
                        continue;
                    }
                    if (tag.startsWith("</stream:stream")) break;
                    stanza.append(tag);
                    if (tag.startsWith("</")) depth--;
                    else if (!tag.endsWith("/>")) depth++;
                    if (depth == 0) {
                        handle(stanza.toString());
                        stanza.setLength(0);
                    }
                }
            } catch (IOException ignored) {
                // the client went away
            } finally {
                if (user != null) online.remove(user, this);
                close();
            }
        }

        private String readTag(Reader in) throws IOException {
            StringBuilder t = new StringBuilder("<");
            char quote = 0;
            int c;
            while ((c = in.read()) != -1) {
                t.append((char) c);
                if (quote != 0) {
                    if (c == quote) quote = 0;
                } else if (c == '"' || c == '\'') {
                    quote = (char) c;
                } else if (c == '>') {
                    break;
                }
            }
            return t.toString();
        }

        private void handle(String stanza) {
            if (stanza.startsWith("<presence")) {
                if (user != null) online.put(user, this);
                return;
            }
            if (!stanza.startsWith("<iq")) return;
            String id = esc(attr(stanza, "id"));
            String type = attr(stanza, "type");
            if ("result".equals(type) || "error".equals(type)) return;
            String ns = attr(stanza.substring(Math.max(0, stanza.indexOf('>') + 1)), "xmlns");
            String username = text(stanza, "username");
            if (username != null) username = username.toLowerCase(); // node names are case-insensitive
            String password = text(stanza, "password");
            if ("jabber:iq:register".equals(ns) && "set".equals(type)) {
                if (username == null || password == null) {
                    write(error(id, "406", "modify", "not-acceptable"));
                } else if (accounts.containsKey(username)) {
                    write(error(id, "409", "cancel", "conflict"));
                } else {
                    accounts.put(username, password);
                    write("<iq type=\"result\" id=\"" + id + "\"/>");
                }
            } else if ("jabber:iq:auth".equals(ns) && "get".equals(type)) {
                write("<iq type=\"result\" id=\"" + id + "\"><query xmlns=\"jabber:iq:auth\"><username>"
                        + esc(username) + "</username><password/><resource/></query></iq>");
            } else if ("jabber:iq:auth".equals(ns)) {
                if (password == null || !password.equals(accounts.get(username))) {
                    write(error(id, "401", "auth", "not-authorized"));
                } else {
                    String resource = text(stanza, "resource");
                    user = username;
                    jid = username + "@" + client.getLocalAddress().getHostAddress()
                            + (resource == null ? "" : "/" + resource);
                    write("<iq type=\"result\" id=\"" + id + "\" to=\"" + esc(jid) + "\"/>");
                    System.out.println("[push-stub] " + jid + " logged in");
                }
            } else if ("jabber:iq:roster".equals(ns)) {
                write("<iq type=\"result\" id=\"" + id + "\"><query xmlns=\"jabber:iq:roster\"/></iq>");
            } else {
                write("<iq type=\"result\" id=\"" + id + "\"/>");
            }
        }

        synchronized void write(String xml) {
            try {
                out.write(xml);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static String error(String id, String code, String type, String condition) {
        return "<iq type=\"error\" id=\"" + id + "\"><error code=\"" + code + "\" type=\"" + type + "\"><"
                + condition + " xmlns=\"urn:ietf:params:xml:ns:xmpp-stanzas\"/></error></iq>";
    }

    /** The value of an attribute of the first tag in xml, or null. */
    private static String attr(String xml, String name) {
        int end = xml.indexOf('>');
        Matcher m = Pattern.compile("\\s" + name + "=(\"([^\"]*)\"|'([^']*)')").matcher(end < 0 ? xml : xml.substring(0, end));
        return m.find() ? unesc(m.group(2) != null ? m.group(2) : m.group(3)) : null;
    }

    /** The text of the first element of that name in xml, or null. */
    private static String text(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + "(?:\\s[^>]*)?(?:/>|>(.*?)</" + name + ">)", Pattern.DOTALL).matcher(xml);
        return m.find() ? unesc(m.group(1) == null ? "" : m.group(1)) : null;
    }

    private static String esc(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String unesc(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'")
                .replace("&amp;", "&");
    }
}
