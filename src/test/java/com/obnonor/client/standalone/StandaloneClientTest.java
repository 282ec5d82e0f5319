/*
 * Launches StandaloneClient in-process with argument arrays and checks what start produces: frame
 * title, size and position, a headless run with no frame, the licence check, and a root pane added
 * to a page that lacks one. It also checks argument errors printed by main, and uses a child JVM
 * to check that closing the frame deletes or keeps the launcher file. The static parameter table
 * is cleared before each test and again before each refused launch, so no launch sees another's
 * arguments.
 */
package com.obnonor.client.standalone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnonor.client.ClientSessionImpl;
import com.obnonor.client.tags.AwtComponentBridge;
import com.obnonor.xml.Document;
import com.obnonor.xml.Element;

import java.awt.Component;
import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import unnamed.ClientDisplayService;
import unnamed.LogDialog;
import unnamed.RootPaneFactory;

class StandaloneClientTest {

    /** StandaloneClient keeps the parameters of the first launch in a static table; each test launches anew. */
    @BeforeEach
    void clearLaunchParameters() throws Exception {
        // Reflection reaches the private static _params field; if the field is renamed, every test
        // here fails at setup with NoSuchFieldException.
        Field params = StandaloneClient.class.getDeclaredField("_params");
        params.setAccessible(true);
        ((Hashtable) params.get(null)).clear();
    }

    /**
     * Maps a page element id to the AWT component its handler built; it only works for elements
     * whose handler is an AwtComponentBridge.
     */
    private static Component componentOf(StandaloneClient client, String id) {
        ClientSessionImpl session = (ClientSessionImpl) client.getClientSession();
        Element element = session.getDocumentRegistry().getUiDocument().getElementById(id);
        return ((AwtComponentBridge) session.getUiContentHandler().getHandlerForElement(element)).getUiComponent();
    }

    @Test
    void examplePageStartsInTheFrameItWasGiven() {
        StandaloneClient client = new StandaloneClient(new String[] { "-initialPage", "classpath://index.xal", "-offlineMode", "clientOnly",
                "-window-title", "Example", "-width", "640", "-height", "480", "-x", "30", "-y", "40" });
        assertEquals(StandaloneClient.STARTUP_OK, client.start());
        Frame frame = client.getClientPanel().getHostFrame();
        assertEquals("Example", frame.getTitle());
        assertEquals(640, frame.getWidth());
        assertEquals(480, frame.getHeight());
        assertEquals(30, frame.getX());
        assertEquals(40, frame.getY());
        assertTrue(componentOf(client, "center").isShowing());
        // The page's main element sits directly in the client panel's root pane.
        assertSame(client.getClientPanel().getRootPane(), componentOf(client, "main").getParent());
        client.destroy();
        // The frame is disposed after destroy so no window stays open for the tests that follow.
        frame.dispose();
    }

    /** main refuses the parameters, printing the message and the usage. */
    private void assertRefused(String message, String... args) throws Exception {
        // Each refused launch starts from an empty table; otherwise the previous call's parameters
        // would still be present.
        clearLaunchParameters();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is swapped for a buffer to capture main's message and usage text, and is
        // restored in finally even when the assertThrows fails.
        System.setOut(new PrintStream(printed, true));
        try {
            assertThrows(RuntimeException.class, () -> StandaloneClient.main(args));
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains(message), printed.toString());
        assertTrue(printed.toString().contains("Usage: parameters are -name value pairs, for example:"), printed.toString());
    }

    @Test
    void badParametersAreRefused() throws Exception {
        // The first case gives a name without a leading dash, the second lacks -initialPage, and
        // the third gives a plain page name with neither -server nor -appcontext.
        assertRefused("Can't launch the program due to invalid parameter strings: initialPage", "initialPage", "classpath://index.xal");
        assertRefused("Can't launch the application: the -initialPage parameter is missing.", "-offlineMode", "clientOnly");
        assertRefused("Can't launch the application: without -server and -appcontext the initial page must be a classpath:// page.",
                "-initialPage", "index.xal");
    }

    @Test
    void headlessClientLoadsThePageWithoutAFrame() {
        StandaloneClient client = new StandaloneClient(new String[] { "-initialPage", "classpath://index.xal", "-offlineMode", "clientOnly", "-headless", "true" });
        assertEquals(StandaloneClient.STARTUP_OK, client.start());
        // With -headless true the panel has no host frame, yet the page's components are still
        // built.
        assertNull(client.getClientPanel().getHostFrame());
        assertTrue(componentOf(client, "center") != null);
        client.destroy();
    }

    @Test
    void invalidLicenceStopsStartUp() {
        StandaloneClient client = new StandaloneClient(new String[] { "-initialPage", "classpath://index.xal", "-offlineMode", "clientOnly", "-headless", "true" });
        ((ClientDisplayService) client.getClientSession().getDisplayService()).onInvalidLicense();
        assertEquals(StandaloneClient.STARTUP_INVALID_LICENSE, client.start());
        assertEquals(0, client.getClientPanel().getComponentCount());
    }

    @Test
    void pageWithoutRootPaneGetsOneAndItsDialogLandsInIt() {
        StandaloneClient client = new StandaloneClient(new String[] { "-initialPage", "classpath://noRootPane.xal", "-offlineMode", "clientOnly", "-headless", "true" });
        client.start();
        Document ui = client.getClientSession().getDocumentRegistry().getUiDocument();
        // The page has no rootPane of its own, so after start the UI root's first child is a
        // generated rootPane with two children; both the content and the LogDialog are parented by
        // the panel's root pane.
        Element rootPane = (Element) ui.getRootElement().getChildAt(0);
        assertEquals("rootPane", rootPane.getLocalName());
        assertEquals(2, rootPane.getChildCount());
        RootPaneFactory pane = client.getClientPanel().getRootPane();
        assertSame(pane, componentOf(client, "content").getParent());
        assertTrue(componentOf(client, "dialog") instanceof LogDialog);
        assertSame(pane, componentOf(client, "dialog").getParent());
        client.destroy();
    }

    @Test
    void closingDeletesTheLauncherFileUnlessKept() throws Exception {
        File deleted = File.createTempFile("launcher", ".cfg");
        File kept = File.createTempFile("launcher", ".cfg");
        // CloseAfterStart only exits with 3 after waiting 20 seconds, so an exit value of 0 means
        // closing the frame ended the process. With -keep-launcher-config-file false the file is
        // deleted, and with the flag absent it is kept.
        assertEquals(0, closeAfterStart(deleted, "false"));
        assertEquals(0, closeAfterStart(kept, null));
        assertFalse(deleted.exists());
        assertTrue(kept.exists());
        kept.delete();
    }

    /**
     * Runs CloseAfterStart in a new JVM from the same java.home and class path; the keep option
     * pair is appended only when keep is non-null.
     */
    private static int closeAfterStart(File launcherFile, String keep) throws Exception {
        ProcessBuilder builder = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
                System.getProperty("java.class.path"), CloseAfterStart.class.getName(), "-initialPage", "classpath://index.xal",
                "-offlineMode", "clientOnly", "-launcherFilePath", launcherFile.getPath());
        if (keep != null) {
            builder.command().add("-keep-launcher-config-file");
            builder.command().add(keep);
        }
        // inheritIO sends the child's output to this test's console.
        Process process = builder.inheritIO().start();
        // waitFor returns false after 60 seconds, which fails the test instead of hanging it;
        // exitValue is read only once the process has ended.
        assertTrue(process.waitFor(60, TimeUnit.SECONDS));
        return process.exitValue();
    }
}
