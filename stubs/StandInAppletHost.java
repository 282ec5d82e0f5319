// Stand-in applet host for the tests: the stub and context a browser gives an applet. Parameters
// come from a map; showDocument records "url target" in shown instead of opening a browser window.

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class StandInAppletHost implements AppletStub, AppletContext {

    public final List<String> shown = new Vector<>();
    private final Map<String, String> parameters;

    public StandInAppletHost(Map<String, String> parameters) {
        this.parameters = parameters;
    }

    public boolean isActive() { return true; }
    /**
     * Both bases are always null in this stub, whereas a browser host returns the URLs of the page
     * and of the applet's code.
     */
    public URL getDocumentBase() { return null; }
    public URL getCodeBase() { return null; }
    public String getParameter(String name) { return parameters.get(name); }
    public AppletContext getAppletContext() { return this; }
    public void appletResize(int width, int height) { }

    public AudioClip getAudioClip(URL url) { return null; }
    public Image getImage(URL url) { return null; }
    public Applet getApplet(String name) { return null; }
    public Enumeration<Applet> getApplets() { return Collections.emptyEnumeration(); }
    public void showDocument(URL url) { showDocument(url, "_self"); }
    public void showDocument(URL url, String target) { shown.add(url + " " + target); }
    public void showStatus(String status) { }
    public void setStream(String key, InputStream stream) { }
    public InputStream getStream(String key) { return null; }
    public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}
