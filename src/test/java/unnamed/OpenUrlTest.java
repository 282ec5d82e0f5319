/*
 * Tests openUrl in two settings. The standalone test runs this class's main in a child JVM whose
 * PATH starts with the stubs folder, so the browser command resolves to a script from there, which
 * is expected to record each URL in the file named by BROWSER_LOG. The test then compares the
 * logged lines with the expected URLs. The applet test compiles the StandInAppletHost stub at run
 * time and hosts a client panel in a plain Applet through it. It then reads back what the host was
 * asked to show.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.obnonor.client.applet.ClientPanel;
import com.obnonor.client.standalone.StandaloneClient;
import com.obnonor.util.Utils;

import java.applet.Applet;
import java.applet.AppletStub;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;

/** openUrl standalone (session rewriting, browser command) and in an applet (applet context). */
class OpenUrlTest {

    /** The subprocess: a headless client (no Desktop, so the OS command) with a session cookie opens two URLs. */
    public static void main(String[] args) {
        // JSESSIONID is named as the session cookie, so s42 becomes the sid in the expected
        // redirect and only theme=blue is passed on as a cookie.
        StandaloneClient client = new StandaloneClient(new String[] {"-initialPage", "classpath://openurl.xal",
            "-server", "http://127.0.0.1:9", "-appcontext", "/App", "-headless", "true", "-cookie", "JSESSIONID=s42; theme=blue",
            "-session-tracking-cookie-name", "JSESSIONID", "-url-rewriting-session-name", "jsessionid"});
        client.start();
        ClientDisplayService display = (ClientDisplayService) client.getClientSession().getDisplayService();
        display.openUrl("docs/page.html?x=1", "_blank");
        // An absolute URL to another host is expected in the log unchanged.
        display.openUrl("http://other.test/x", "_blank");
        // System.exit ends the child even while client threads still run, so waitFor in the test
        // returns.
        System.exit(0);
    }

    @Test
    void standaloneOpensSessionUrlWithBrowserCommand() throws Exception {
        Path log = Files.createTempFile("browser", ".log");
        // The child runs the same java executable and class path as the test, with AWT headless so
        // that no Desktop is available.
        ProcessBuilder builder = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
            "-Djava.awt.headless=true", "-cp", System.getProperty("java.class.path"), OpenUrlTest.class.getName());
        // stubs is resolved against the working directory and placed first on PATH.
        builder.environment().put("PATH", Path.of("stubs").toAbsolutePath() + File.pathSeparator + System.getenv("PATH"));
        builder.environment().put("BROWSER_LOG", log.toString());
        // Merging stderr into stdout lets one readAllBytes drain the child. That output becomes
        // the failure message if the exit code is not 0.
        Process process = builder.redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        assertEquals(0, process.waitFor(), output);
        // Polls the log up to 100 times, 100 ms apart (about ten seconds), until it holds two
        // lines.
        for (int i = 0; i < 100 && Files.readAllLines(log).size() < 2; i++) {
            Thread.sleep(100);
        }
        // The expected session URL is the server's redirection page carrying the user URL, the sid
        // s42, the query x=1 and the remaining cookies. Those cookies are compressed by
        // Utils.compress as name;value;path;.
        String redirect = "http://127.0.0.1:9/Obnonor/jsp/redirection/redirection.jsp?nexweb-param-user-url="
            + "http://127.0.0.1:9/App/docs/page.html&nexweb-param-sid=s42&x=1&nexweb-cookies=" + Utils.compress("theme;blue;/App;");
        // The lines are compared as a set, so the order of the two browser calls is not checked.
        assertEquals(Set.of(redirect, "http://other.test/x"), new HashSet<>(Files.readAllLines(log)));
    }

    @Test
    void appletFallsBackFromJavascriptToAppletContext() throws Exception {
        Path classes = Files.createTempDirectory("stub");
        // Compiles the host stub into a temporary folder. -Xlint:-removal silences warnings about
        // the deprecated applet API, and a result of 0 means success.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-Xlint:-removal", "-d", classes.toString(), "stubs/StandInAppletHost.java"));
        // The loader's parent is the test's loader, so the stub sees the same Applet and client
        // classes.
        Class<?> hostClass = new URLClassLoader(new URL[] {classes.toUri().toURL()}, getClass().getClassLoader()).loadClass("StandInAppletHost");
        // The map holds the applet parameters, here only initialPage.
        Object host = hostClass.getConstructor(Map.class).newInstance(Map.of("initialPage", "classpath://openurl.xal"));
        Applet applet = new Applet();
        applet.setStub((AppletStub) host);
        ClientPanel panel = ClientPanel.instance(applet, null);
        panel.init();
        ((ClientDisplayService) panel.getClientSession().getDisplayService()).openUrl("http://example.test/help.html", "help");
        // The host records each document request as "url target" in its public field shown. A
        // single entry means the request reached the applet context once.
        assertEquals(List.of("http://example.test/help.html help"), hostClass.getField("shown").get(host));
    }
}
