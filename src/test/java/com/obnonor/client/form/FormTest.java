/*
 * Runs the client against a separate server process. The start method writes a page with a Form
 * MCO and two text fields into a temporary folder, launches stubs/AppServer.java with the running
 * JDK's java, and starts a client that posts by default. The server's first output line is its
 * port, and each later line is a request it logs; a daemon thread collects those lines in
 * requests, which seen polls. The tests check fields sent in a POST body and in a GET query, and
 * check that Form rejects other methods.
 */
package com.obnonor.client.form;

import com.obnonor.client.ClientSessionImpl;
import com.obnonor.client.standalone.StandaloneClient;
import com.obnonor.client.tags.AwtComponentBridge;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Vector;

import unnamed.SelectableTextField;

import static org.junit.jupiter.api.Assertions.*;

class FormTest {

    @TempDir
    static Path folder;
    static Process server;
    /**
     * Written by the reader thread and read by the test thread, so it is a Vector and not a plain
     * list.
     */
    static final List<String> requests = new Vector<>();
    static StandaloneClient client;
    static ClientSessionImpl session;

    @BeforeAll
    static void start() throws Exception {
        // field2's XML text x&amp;y gives the value x&y, and a command on field2 runs the form's
        // retrieveAndProcess with target form.
        Files.writeString(folder.resolve("page.xal"), "<xal><mco id=\"form\" class=\"com.obnonor.client.form.Form\"/>"
                + "<textField id=\"field1\" name=\"first\" text=\"a b\"/>"
                + "<textField id=\"field2\" name=\"second\" onCommand=\"mco:form.retrieveAndProcess('form')\">x&amp;y</textField>"
                + "<panel id=\"formResult\"/></xal>");
        // Port 0 is passed as the server's port argument; the port actually used is read back from
        // the first output line.
        server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "stubs/AppServer.java", "0",
                folder.toString(), "/app").redirectError(ProcessBuilder.Redirect.INHERIT).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
        // readLine blocks until the server prints its port, so the client starts only after that.
        String port = out.readLine();
        // A daemon thread keeps draining the output, so the process's pipe does not fill and the
        // thread does not keep the JVM alive.
        Thread reader = new Thread(() -> out.lines().forEach(requests::add));
        reader.setDaemon(true);
        reader.start();
        client = new StandaloneClient(new String[] { "-server", "http://127.0.0.1:" + port, "-appcontext", "/app", "-initialPage", "page.xal",
                "-post-by-default", "true" });
        client.start();
        session = (ClientSessionImpl) client.getClientSession();
    }

    @AfterAll
    static void stop() {
        client.destroy();
        server.destroy();
    }

    /** Registered fields go by POST (the request service's default here) in the body, by GET in the query. */
    @Test
    void fieldsAreSubmitted() throws Exception {
        Form form = (Form) session.getMcoContainer().getMco("form");
        form.setFormElement("field1");
        form.setFormElement("field2");
        // field1 is registered twice, yet the expected answer lists first only once.
        form.setFormElement("field1");
        SelectableTextField field = (SelectableTextField) ((AwtComponentBridge) session.getUiContentHandler()
                .getHandlerForElement(session.getDocumentRegistry().getUiDocument().getElementById("field2"))).getUiComponent();
        // The action event fires field2's onCommand; the immediate check below relies on the
        // answer already being written into formResult's title.
        EventQueue.invokeAndWait(() -> field.getTextComponent().dispatchEvent(new ActionEvent(field.getTextComponent(), ActionEvent.ACTION_PERFORMED, "")));
        assertEquals("first=a b, second=x&y", session.getDocumentRegistry().getUiDocument().getElementById("formResult").getAttribute("title"));
        assertTrue(seen("POST /app/form "), requests.toString());
        // The lower-case method name is accepted.
        form.setRequestMethod("get");
        String answer = new String(form.retrieve("form?target=x").getContent(), "UTF-8");
        // The answer is XML, so the & comes back escaped as &amp;.
        assertTrue(answer.contains("first=a b, second=x&amp;y"), answer);
        // In the query, the space becomes + and & becomes %26, and both fields follow the existing
        // target=x.
        assertTrue(seen("GET /app/form?target=x&first=a+b&second=x%26y "), requests.toString());
    }

    /** The server logs a request on its output, which may reach this process after the answer. */
    private static boolean seen(String prefix) throws InterruptedException {
        // Polls up to 50 times at 100 ms each, about 5 s, then checks once more.
        for (int i = 0; i < 50 && requests.stream().noneMatch(r -> r.startsWith(prefix)); i++) {
            Thread.sleep(100);
        }
        return requests.stream().anyMatch(r -> r.startsWith(prefix));
    }

    @Test
    void onlyGetAndPostAreAccepted() {
        assertThrows(IllegalArgumentException.class, () -> new Form(session).setRequestMethod("PUT"));
    }
}
