package com.obnonor.client.netservice.impl;

import com.obnonor.client.ClientSessionImpl;
import com.obnonor.client.applet.ClientPanel;
import com.obnonor.client.netservice.HttpResponse;
import com.obnonor.client.netservice.NetServiceException;
import com.obnonor.client.netservice.NetServiceListener;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.awt.EventQueue;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.*;

class RequestServiceImplTest {

    @TempDir
    static Path folder;
    static AppServerProcess server;

    @BeforeAll
    static void start() throws Exception {
        Files.writeString(folder.resolve("page.xal"), "<xal><panel id=\"loaded\"/></xal>");
        server = new AppServerProcess(folder);
    }

    @AfterAll
    static void stop() {
        server.close();
    }

    @Test
    void fullyQualifiedUrls() throws Exception {
        RequestServiceImpl online = AppServerProcess.requestService(server.client(Map.of()));
        assertEquals(new URL(server.url + "/App/a/page.xal"), online.createFullyQualifiedUrl("a/page.xal"));
        assertEquals(new URL(server.url + "/x.jsp?a=1"), online.createFullyQualifiedUrl("/x.jsp?a=1"));
        assertEquals(new URL("http://other/b"), online.createFullyQualifiedUrl("http://other/b"));
        URL resource = getClass().getResource("/com/obnonor/xml/NamespaceHandlerManager.properties");
        assertEquals(resource, online.createFullyQualifiedUrl("classpath://com/obnonor/xml/NamespaceHandlerManager.properties"));
        RequestServiceImpl offline = AppServerProcess.requestService(server.client(Map.of("server", "")));
        assertEquals(resource, offline.createFullyQualifiedUrl("com/obnonor/xml/NamespaceHandlerManager.properties"));
    }

    @Test
    void cookiesAreSent() throws Exception {
        RequestServiceImpl service = AppServerProcess.requestService(server.client(Map.of("cookie", "a=1; b=2")));
        service.retrieve("page.xal?first");
        service.retrieve("page.xal?second");
        assertFalse(server.timesOf("GET /App/page.xal\\?second \\[a=1; b=2; JSESSIONID=").isEmpty());
    }

    /** J14: the asynchronous forms tell their listener, on the UI update queue, of the response or the failure. */
    @Test
    void asynchronousRetrievalTellsTheListener() throws Exception {
        ClientPanel panel = server.client(Map.of());
        RequestServiceImpl service = AppServerProcess.requestService(panel);
        assertEquals("<xal><panel id=\"loaded\"/></xal>", new String(listen(service, "page.xal", false).get(10, TimeUnit.SECONDS).getContent()));
        assertNotNull(((ClientSessionImpl) panel.getClientSession()).getDocumentRegistry().getUiDocument().getElementById("loaded"));
        CompletableFuture<HttpResponse> missing = listen(service, "missing.xal", false);
        assertTrue(assertThrows(Exception.class, () -> missing.get(10, TimeUnit.SECONDS)).getCause() instanceof NetServiceException);
        assertEquals(200, listen(service, "page.xal", true).get(10, TimeUnit.SECONDS).getResponseCode());
    }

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
        if (plain) {
            service.retrieveAsynchronously(service.createHttpRequest(path), listener);
        } else {
            service.retrieveAndProcessAsynchronously(service.createHttpRequest(path), listener);
        }
        return result;
    }
}
