// A small stand-in for the application server, written from the client's calls (not the real server).
// Usage: java [-Dstub.polling=ms] [-Dstub.pushPing=ms] [-Dstub.push=false] stubs/AppServer.java <port> <appFolder> [/appcontext]
// Listens on 127.0.0.1 only; port 0 takes any free port; the first stdout line is the bound port,
// then one line per request ("METHOD uri [cookie header]").
// Under the app context: the folder's files (pages, style sheets, ClientClassLoader/ classes and
// resources); protocol?type=N (1 session start: a session-config with push on, off with stub.push=false, and the polling
// interval stub.polling, default 30000, 0 = no polling; 6 ping; 17 open push: a multipart/mixed
// stream; 18 close push); POST push (its XML body goes to every open push stream as a part);
// end-session (ends every session: its push streams get X-Protocol-Command: 19, else its next
// protocol answer does); form (GET query or POST form body: answers an update that sets the title
// of the element with the id given by parameter target, default formResult, to "name=value, ...").
// Push streams get an empty keep-alive part (X-Protocol-Command: 6) every stub.pushPing ms (default 20000).

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

public class AppServer {

    static final Map<String, Session> sessions = new ConcurrentHashMap<>();
    static final long polling = Long.getLong("stub.polling", 30000), pushPing = Long.getLong("stub.pushPing", 20000);
    static final boolean pushAtStart = !"false".equals(System.getProperty("stub.push"));
    static Path folder;
    static String context;

    static class Session {
        final List<Push> pushes = new CopyOnWriteArrayList<>();
        volatile boolean ended;
    }

    /** An open push stream; the exchange's thread waits on done. */
    static class Push {
        final HttpExchange exchange;
        final CountDownLatch done = new CountDownLatch(1);

        Push(HttpExchange exchange) {
            this.exchange = exchange;
        }

        synchronized void send(String command, String xml) {
            try {
                byte[] body = xml.getBytes(StandardCharsets.UTF_8);
                OutputStream out = exchange.getResponseBody();
                out.write(("--part\r\nContent-Type: text/xml; charset=UTF-8\r\n" + (command == null ? "" : "X-Protocol-Command: "
                        + command + "\r\n") + "Content-Length: " + body.length + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(body);
                out.write("\r\n".getBytes());
                out.flush();
            } catch (IOException e) {
                done.countDown(); // the client is gone
            }
        }

        synchronized void end(String command) {
            send(command, "");
            write("--part--\r\n");
            done.countDown();
        }

        private void write(String text) {
            try {
                exchange.getResponseBody().write(text.getBytes());
                exchange.getResponseBody().flush();
            } catch (IOException e) {
                // the client is gone
            }
        }
    }

    public static void main(String[] args) throws Exception {
        folder = Path.of(args[1]).toAbsolutePath().normalize();
        context = args.length > 2 ? args[2] : "";
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.setExecutor(Executors.newCachedThreadPool()); // each push stream holds a thread
        server.createContext(context + "/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                exchange.close();
            }
        });
        server.start();
        System.out.println(server.getAddress().getPort());
        while (pushPing > 0) {
            Thread.sleep(pushPing);
            sessions.values().forEach(s -> s.pushes.forEach(p -> p.send("6", "")));
        }
    }

    static void handle(HttpExchange ex) throws Exception {
        String cookie = ex.getRequestHeaders().getFirst("Cookie"), path = ex.getRequestURI().getPath().substring(context.length() + 1);
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + (cookie == null ? "" : " [" + cookie + "]"));
        Session session = null;
        for (String c : cookie == null ? new String[0] : cookie.split(";")) {
            if (c.trim().startsWith("JSESSIONID=")) session = sessions.get(c.trim().substring(11));
        }
        if (session == null) {
            String id = UUID.randomUUID().toString();
            sessions.put(id, session = new Session());
            ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + id + "; Path=" + (context.isEmpty() ? "/" : context));
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        List<String[]> params = pairs(ex.getRequestURI().getRawQuery());
        if (ex.getRequestMethod().equals("POST") && !path.equals("push")) params.addAll(pairs(new String(body, StandardCharsets.UTF_8)));
        if (path.equals("protocol")) {
            protocol(ex, session, params.stream().filter(p -> p[0].equals("type")).map(p -> p[1]).findFirst().orElse(""));
        } else if (path.equals("push")) {
            int count = 0;
            for (Session s : sessions.values()) {
                for (Push p : s.pushes) {
                    p.send(null, new String(body, StandardCharsets.UTF_8));
                    count++;
                }
            }
            reply(ex, 200, "text/plain", String.valueOf(count));
        } else if (path.equals("end-session")) {
            sessions.forEach((id, s) -> {
                s.ended = true;
                if (!s.pushes.isEmpty()) sessions.remove(id); // told through its push streams
                s.pushes.forEach(p -> p.end("19"));
            });
            reply(ex, 200, "text/plain", "");
        } else if (path.equals("form")) {
            String target = "formResult";
            StringBuilder text = new StringBuilder();
            for (String[] p : params) {
                if (p[0].equals("target")) target = p[1];
                else text.append(text.length() == 0 ? "" : ", ").append(p[0]).append('=').append(p[1]);
            }
            reply(ex, 200, "text/xml", "<xal><xu:modifications xmlns:xu=\"http://www.xmldb.org/xupdate\"><xu:append select=\"//*[@id='"
                    + escape(target) + "']\"><xu:attribute name=\"title\">" + escape(text.toString())
                    + "</xu:attribute></xu:append></xu:modifications></xal>");
        } else {
            Path file = folder.resolve(path).normalize();
            if (!file.startsWith(folder) || !Files.isRegularFile(file)) {
                reply(ex, 404, "text/plain", "Not found: " + path);
            } else {
                ex.getResponseHeaders().add("Content-Type", path.matches(".*\\.(xal|xml)") ? "text/xml" : "application/octet-stream");
                ex.sendResponseHeaders(200, Files.size(file));
                Files.copy(file, ex.getResponseBody());
            }
        }
    }

    static void protocol(HttpExchange ex, Session session, String type) throws Exception {
        if (session.ended) {
            sessions.values().remove(session);
            ex.getResponseHeaders().add("X-Protocol-Command", "19");
            reply(ex, 200, "text/plain", "");
        } else if (type.equals("1")) {
            reply(ex, 200, "text/xml", "<session-config><push-connection-at-startup>" + pushAtStart + "</push-connection-at-startup><polling-at-startup>"
                    + (polling > 0) + "</polling-at-startup><polling-interval>" + polling + "</polling-interval></session-config>");
        } else if (type.equals("17")) {
            Push push = new Push(ex);
            ex.getResponseHeaders().add("Content-Type", "multipart/mixed; boundary=part");
            ex.sendResponseHeaders(200, 0);
            session.pushes.add(push);
            push.done.await();
            session.pushes.remove(push);
        } else if (type.equals("18")) {
            session.pushes.forEach(p -> p.end("18"));
            reply(ex, 200, "text/plain", "");
        } else {
            reply(ex, type.equals("6") ? 200 : 400, "text/plain", "");
        }
    }

    static List<String[]> pairs(String text) {
        List<String[]> pairs = new ArrayList<>();
        for (String pair : text == null || text.isEmpty() ? new String[0] : text.split("&")) {
            int eq = pair.indexOf('=') < 0 ? pair.length() : pair.indexOf('=');
            pairs.add(new String[] {URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(Math.min(eq + 1, pair.length())), StandardCharsets.UTF_8)});
        }
        return pairs;
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
    }

    static void reply(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
    }
}
