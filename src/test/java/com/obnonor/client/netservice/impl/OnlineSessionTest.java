/*
 * Runs the whole client against a server subprocess from AppServerProcess, which serves a
 * temporary folder under /App. The start method writes a page with panel p and an MCO of class
 * app.Greeter, compiles Greeter into the folder's ClientClassLoader directory next to a
 * greeting.txt resource, and launches a standalone client with an encoded cookie. All tests share
 * that session and server. They check the launch request and its cookies, URL resolution,
 * asynchronous retrieval callbacks, pushed XUpdate parts, re-opening of a silent push connection,
 * and an MCO class loaded from the server. Polling is needed because request lines reach the test
 * after the answers.
 */
package com.obnonor.client.netservice.impl;

import com.obnonor.client.ClientSessionImpl;
import com.obnonor.client.applet.ClientPanel;
import com.obnonor.client.mco.AbstractMco;
import com.obnonor.client.netservice.HttpResponse;
import com.obnonor.client.netservice.NetServiceException;
import com.obnonor.client.netservice.NetServiceListener;
import com.obnonor.client.standalone.StandaloneClient;
import com.obnonor.client.tags.AwtComponentBridge;
import com.obnonor.xml.Element;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.awt.Component;
import java.awt.EventQueue;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Permission;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.tools.ToolProvider;

import unnamed.ClientClassLoader;

import static org.junit.jupiter.api.Assertions.*;

/** The whole client against the stand-in server. */
class OnlineSessionTest {

    @TempDir
    static Path folder;
    static AppServerProcess server;
    static StandaloneClient client;
    static ClientSessionImpl session;

    @BeforeAll
    static void start() throws Exception {
        Files.writeString(folder.resolve("page.xal"), "<xal><panel id=\"p\"/><mco id=\"g\" class=\"app.Greeter\"/></xal>");
        // Classes are requested from /App/ClientClassLoader/, as the last test checks, so Greeter
        // and its resource go below that folder in package directory app.
        Path classes = Files.createDirectories(folder.resolve("ClientClassLoader/app"));
        Files.writeString(classes.resolve("greeting.txt"), "hello");
        Files.writeString(folder.resolve("Greeter.java"), "package app; public class Greeter extends com.obnonor.client.mco.AbstractMco {"
                + " public String greeting() throws Exception { return new String(getClass().getClassLoader().getResourceAsStream(\"app/greeting.txt\").readAllBytes()); } }");
        // Compiles against the location AbstractMco was loaded from, so Greeter can extend it.
        ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", folder.resolve("ClientClassLoader").toString(), "-cp",
                Path.of(AbstractMco.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString(), folder.resolve("Greeter.java").toString());
        server = new AppServerProcess(folder);
        // The cookie string is URL-encoded, then base64-encoded, and passed as OBNONOR_ENCODE;
        // launchOnline expects a=1 and b=2 back on the page request.
        String cookie = Base64.getEncoder().encodeToString(URLEncoder.encode("a=1; b=2", StandardCharsets.UTF_8).getBytes());
        client = new StandaloneClient(new String[] {"-server", server.url, "-appcontext", "/App", "-initialPage", "page.xal",
                "-cookie", "OBNONOR_ENCODE=" + cookie});
        client.start();
        session = (ClientSessionImpl) client.getClientSession();
    }

    @AfterAll
    static void stop() {
        client.destroy();
        server.close();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 100 times at 100 ms each, about 10 s, then asserts once more so a timeout
        // fails the test.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) Thread.sleep(100);
        assertTrue(condition.getAsBoolean());
    }

    static Element element(String id) {
        return session.getDocumentRegistry().getUiDocument().getElementById(id);
    }

    /** The initial page comes from the server and is shown; the -cookie values and the session cookie go back. */
    @Test
    void launchOnline() throws Exception {
        assertTrue(component("p").isShowing());
        // The logged page request must carry the -cookie values first and then JSESSIONID.
        assertTrue(server.seen("GET /App/page\\.xal \\[a=1; b=2; JSESSIONID="));
    }

    @Test
    void fullyQualifiedUrls() throws Exception {
        RequestServiceImpl online = (RequestServiceImpl) session.getRequestService();
        // A relative path resolves under the app context, a path starting with / against the
        // server root, and a full URL stays as it is.
        assertEquals(new URL(server.url + "/App/a/page.xal"), online.createFullyQualifiedUrl("a/page.xal"));
        assertEquals(new URL(server.url + "/x.jsp?a=1"), online.createFullyQualifiedUrl("/x.jsp?a=1"));
        assertEquals(new URL("http://other/b"), online.createFullyQualifiedUrl("http://other/b"));
        URL resource = getClass().getResource("/com/obnonor/xml/NamespaceHandlerManager.properties");
        assertEquals(resource, online.createFullyQualifiedUrl("classpath://com/obnonor/xml/NamespaceHandlerManager.properties"));
        // Without a server, even a plain relative path resolves to the same class path resource.
        ClientPanel offline = server.client(Map.of("server", ""));
        assertEquals(resource, offline.getClientSession().getRequestService()
                .createFullyQualifiedUrl("com/obnonor/xml/NamespaceHandlerManager.properties"));
    }

    /** The asynchronous forms tell their listener on the UI update queue of the response (processed) or the failure. */
    @Test
    void asynchronousRetrievalTellsTheListener() throws Exception {
        RequestServiceImpl service = (RequestServiceImpl) session.getRequestService();
        // The form answer is processed into the page, so the echoed x=1 ends up in p's title.
        assertEquals(200, listen(service, "form?target=p&x=1", false).get(10, TimeUnit.SECONDS).getResponseCode());
        assertEquals("x=1", element("p").getAttribute("title"));
        CompletableFuture<HttpResponse> missing = listen(service, "missing.xal", false);
        // The failure completes the future exceptionally, so get throws an ExecutionException
        // whose cause is the NetServiceException.
        assertTrue(assertThrows(Exception.class, () -> missing.get(10, TimeUnit.SECONDS)).getCause() instanceof NetServiceException);
        // The plain form hands back the content unprocessed, so the echoed y=2 is read from its
        // bytes.
        assertTrue(new String(listen(service, "form?y=2", true).get(10, TimeUnit.SECONDS).getContent()).contains("y=2"));
    }

    /**
     * A callback off the event dispatch thread leaves the future incomplete, so get times out and
     * the calling test fails.
     */
    private static CompletableFuture<HttpResponse> listen(RequestServiceImpl service, String path, boolean plain) {
        CompletableFuture<HttpResponse> result = new CompletableFuture<>();
        NetServiceListener listener = new NetServiceListener() {
            public void onResponse(HttpResponse response) {
                if (EventQueue.isDispatchThread()) result.complete(response);
            }

            public void onFailure(NetServiceException failure) {
                if (EventQueue.isDispatchThread()) result.completeExceptionally(failure);
            }
        };
        // plain selects retrieval without processing; otherwise the response is also applied to
        // the document before the listener hears of it.
        if (plain) service.retrieveAsynchronously(service.createHttpRequest(path), listener);
        else service.retrieveAndProcessAsynchronously(service.createHttpRequest(path), listener);
        return result;
    }

    /** Parts pushed to the open push connection are processed in order, and the UI follows: an appended panel gets a size, a removed one leaves no gap. */
    @Test
    void pushedPartsAreProcessedInOrder() throws Exception {
        // Waits until the server has logged a type=17 request before pushing anything.
        waitFor(() -> server.timesOf("type=17\\b").size() > 0);
        // %s is the XUpdate operation, reused by %1$s for the closing tag, followed by the target
        // id and the content.
        String update = "<xal><xu:modifications xmlns:xu=\"http://www.xmldb.org/xupdate\"><xu:%s select=\"//*[@id='%s']\">%s</xu:%1$s></xu:modifications></xal>";
        // The parts go in separate POSTs; the second inserts c2 after c1, so it works only if the
        // first part was processed first.
        push(String.format(update, "append", "p", "<panel id=\"c1\" preferredHeight=\"20\"/>"),
                String.format(update, "insert-after", "c1", "<panel id=\"c2\" preferredHeight=\"20\"/>"));
        waitFor(() -> element("c2") != null);
        EventQueue.invokeAndWait(() -> { }); // the part's processing, layout included, is done
        Component c1 = component("c1"), c2 = component("c2");
        // c2 must start at or below c1's bottom edge; both bounds go into the failure message.
        assertTrue(c1.getWidth() > 0 && c1.getHeight() > 0 && c2.getY() >= c1.getY() + c1.getHeight(), c1.getBounds() + " " + c2.getBounds());
        int y = c1.getY();
        push(String.format(update, "remove", "c1", ""));
        waitFor(() -> element("c1") == null);
        EventQueue.invokeAndWait(() -> { });
        assertNull(c1.getParent());
        // c2 moves into c1's old place, so its y equals c1's former y.
        assertEquals(y, c2.getY());
    }

    private static void push(String... parts) throws Exception {
        for (String xml : parts) {
            // Each part is posted to /App/push, and getResponseCode waits for the server's answer.
            HttpURLConnection c = (HttpURLConnection) new URL(server.url + "/App/push").openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(xml.getBytes(StandardCharsets.UTF_8));
            assertEquals(200, c.getResponseCode());
        }
    }

    private static Component component(String id) {
        return ((AwtComponentBridge) session.getUiContentHandler().getHandlerForElement(element(id))).getUiComponent();
    }

    /** A silent push connection is abandoned by its monitor and re-established; unload closes it for good. */
    @Test
    void silentPushConnectionIsReestablished() throws Exception {
        // The counts are taken before the panel starts, so only lines that follow it are compared.
        int opened = server.timesOf("type=17\\b").size(), closed = server.timesOf("type=18\\b").size();
        // A 1000 ms ping interval with a 500 ms tolerance lets the monitor give up on a silent
        // connection quickly.
        ClientPanel silent = server.client(Map.of("persistent-connection-ping-interval", "1000", "persistent-connection-ping-latency-tolerance", "500"));
        silent.start();
        waitFor(() -> server.timesOf("type=17\\b").size() >= opened + 2 && server.timesOf("type=18\\b").size() > closed);
        silent.destroy();
        // The pause lets any request already under way at destroy arrive before the baseline; the
        // following 2500 ms spans more than two ping intervals without any new type=17 line.
        Thread.sleep(500);
        int after = server.timesOf("type=17\\b").size();
        Thread.sleep(2500);
        assertEquals(after, server.timesOf("type=17\\b").size());
    }

    /** Stands in for the web-start sandbox's security manager, known by its name; it permits everything and records its replacement. */
    static class JavaWebStartSecurity extends SecurityManager {
        /**
         * volatile, because the security manager may be consulted from threads other than the
         * test's.
         */
        volatile boolean replaced;

        public void checkPermission(Permission permission) {
            // Returning without throwing grants every permission; the flag records whether a
            // setSecurityManager check was ever made.
            replaced |= permission.getName().equals("setSecurityManager");
        }
    }

    /** The class of an MCO and its resources come from the server through the ClientClassLoader, which leaves a sandbox's manager in place. */
    @Test
    void mcoClassFromTheServer() throws Exception {
        AbstractMco mco = session.getMcoContainer().getMco("g");
        assertTrue(mco.getClass().getClassLoader() instanceof ClientClassLoader);
        JavaWebStartSecurity sandbox = new JavaWebStartSecurity();
        System.setSecurityManager(sandbox);
        boolean replaced;
        try {
            // greeting reads app/greeting.txt through Greeter's own loader, which fetches it from
            // the server.
            assertEquals("hello", mco.getClass().getMethod("greeting").invoke(mco));
        } finally {
            // The flag is read before the reset, because setting the manager to null itself
            // triggers a setSecurityManager check.
            replaced = sandbox.replaced;
            System.setSecurityManager(null);
        }
        assertFalse(replaced);
        // The class request must have reached the server.
        assertTrue(server.seen("GET /App/ClientClassLoader/app/Greeter\\.class"));
    }
}
