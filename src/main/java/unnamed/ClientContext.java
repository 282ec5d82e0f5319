package unnamed;

import com.obnonor.client.netservice.NetServiceListener;
import com.obnonor.session.ClientInfo;
import com.obnonor.session.NxSession;
import com.obnonor.util.GenerateKey;
import com.obnonor.util.LogProvider;
import com.obnonor.xml.DocumentRegistry;

import java.applet.Applet;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;

/**
 * The client runtime context. Each has an attached session, the renderer and also it exposes certain configuration values
 */

public class ClientContext implements ParameterSource {

    private AppletHost appletHost;
    private int mode = 0;
    private URL serverUrl;
    private ParameterSource parentContext;
    private Applet applet;
    private StyleSheet styleSheet = null;
    private NetServiceListener netListener;
    private boolean httpRequestCompat = false;
    private EventHandler eventHandler;
    private boolean enabled = true;
    private boolean inFocus = false;
    private PageView pageView;
    private NxSession session;
    private ViewState viewState;
    private Renderer renderer;
    private LogProvider logProvider;
    private boolean persistCookie = false;
    private boolean sessionIdInHeader = false;
    private boolean keepAlive = true;
    private ScriptListener scriptListener = null;

    public ClientContext(ParameterSource parentContext, String serverPath, Applet applet, AppletHost host, NetServiceListener netListener,
                         EventHandler eventHandler, PageView pageView, SessionCrypt sessionCrypt, NxSession session, ViewState viewState,
                         ScriptListener scriptListener, Renderer renderer, LogProvider logProvider, boolean persistCookie, boolean keepAlive)
            throws MalformedURLException {

        // Created before any field is set; it needs the session's user agent and the proxy user
        // and password for http and https, read from the parent parameters.
        this.styleSheet = SheetFactory.createStyleSheet(sessionCrypt,
                                                                        session.getClientInfo().getUserAgent(),
                                                                        parentContext.getParameter("http.proxyUser"),
                                                                        parentContext.getParameter("http.proxyPassword"),
                                                                        parentContext.getParameter("https.proxyUser"),
                                                                        parentContext.getParameter("https.proxyPassword")
                                                                        );
        // With a null server path serverUrl stays null, which later skips session crypt
        // configuration and cookie copying.
        if (serverPath != null) {
            this.serverUrl = new URL(serverPath);
        }
        this.parentContext = parentContext;
        this.applet = applet;
        this.appletHost = host;
        this.netListener = netListener;
        this.eventHandler = eventHandler;
        this.pageView = pageView;
        this.session = session;
        this.viewState = viewState;
        this.renderer = renderer;
        this.logProvider = logProvider;
        this.persistCookie = persistCookie;
        this.keepAlive = keepAlive;
        this.scriptListener = scriptListener;
        // Must run after serverUrl, parentContext and applet are set, since it reads all three.
        configureSessionCrypt(sessionCrypt);

        // Only the text true, in any letter case, turns on either switch; any other value or a
        // missing parameter leaves it false.
        if ("true".equalsIgnoreCase(getParameter("enableHttpRequestMethodCompatible"))) {
            httpRequestCompat = true;
        }
        if ("true".equalsIgnoreCase(getParameter("use-http-request-header-for-session-id"))) {
            sessionIdInHeader = true;
        }
        // Runs last because it needs serverUrl, the session and the style sheet.
        sendCookies(getParameter("cookie"));    // send cookies from parameters
    }

    private void configureSessionCrypt(SessionCrypt sessionCrypt) {
        String appPath = parentContext.getParameter("appcontext");
        boolean persist = false;
        // Unlike the switches in the constructor, this check is case-sensitive: only the exact
        // lowercase true enables persistence here.
        if ("true".equals(parentContext.getParameter("persist-cookie"))) {
            persist = true;
        }
        if (applet == null && serverUrl != null && appPath != null && persist) {
            // only without an applet, with a server url, an app context and persistent cookies enabled

            String keyGenClassName = parentContext.getParameter("generate-key");

            GenerateKey keyGen = null;
            if (keyGenClassName != null) {
                try {
                    Class clazz = Class.forName(keyGenClassName);
                    if ( clazz != null) {
                        keyGen = (GenerateKey) clazz.newInstance();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // keyGen stays null when no generator class is named or it cannot be loaded or
            // instantiated.
            sessionCrypt.setCryptMode(parentContext.getParameter("crypt-mode"), keyGen);
            // The base URL is the server URL text followed directly by the app context and a
            // trailing slash, with no separator inserted between the two.
            sessionCrypt.setBaseUrl(serverUrl + parentContext.getParameter("appcontext") + "/");
        }
    }

    public boolean getSessionIdInHeader() {
        return this.sessionIdInHeader;
    }

    public boolean getPersistCookie() {
        return this.persistCookie;
    }

    public LogProvider getLogProvider() {
        return this.logProvider;
    }

    public NxSession getSession() {
        return this.session;
    }

    public Renderer getRenderer() {
        return this.renderer;
    }

    public DocumentRegistry getDocumentRegistry() {
        return session.getDocumentRegistry();
    }

    public ViewState getViewState() {
        return this.viewState;
    }

    public ClientInfo getClientInfo() {
        return this.session.getClientInfo();
    }

    public PageView getPageView() {
        return this.pageView;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setInFocus(boolean inFocus) {
        this.inFocus = inFocus;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public EventHandler getEventHandler() {
        return this.eventHandler;
    }

    public boolean getHttpRequestCompat() {
        return this.httpRequestCompat;
    }

    public final String getParameter(String name) {
        //to receive from parent parameter, without cache
        return parentContext.getParameter(name);
    }

    public final ClassLoader getClassLoader() {
        return appletHost.getClassLoader();
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final int getMode() {
        return mode;
    }

    public final URL getServerUrl() {
        return this.serverUrl;
    }

    public final String getNexelUrl () {
        // Needs a server URL; with none, getServerUrl returns null and this call fails.
        return UrlUtil.joinPath(getServerUrl().toString(), getAppContextPath(), "/Nexel");
    }

    public final String getAppContextPath() {
        return session.getApplicationContextPath();
    }

    public final StyleSheet getStyleSheet() {
        return styleSheet;
    }

    //copy cookies from parameter into cookie jar
    private void sendCookies(String cookies) {
        if (cookies == null || cookies.length() == 0) {
            return;
        }
        if (serverUrl == null) {
            System.out.println("--->no server app path<---");
            return;
        }

        String serverAppPath = UrlUtil.resolveContextUrl(serverUrl.toString(), session.getApplicationContextPath());
        System.out.println("server + app path--->" + serverAppPath);

        // Cookies are separated by semicolons and each entry is trimmed, so "a=1; b=2" adds a=1
        // and b=2 as two cookies.
        StringTokenizer st = new StringTokenizer(cookies, ";");

        // A trailing slash is ensured so every cookie is stored under the application's path as a
        // directory.
        if (!serverAppPath.endsWith("/")) {
            serverAppPath += "/";
        }

        while (st.hasMoreTokens()) {
            CookieUtil.addCookie(getStyleSheet().getCookies(), serverAppPath, st.nextToken().trim(), false);
        }
    }

    public NetServiceListener getNetListener() {
        return this.netListener;
    }

    public boolean isAllowedPath (String path) {
        // mode 1 allows any path, otherwise only classpath:// paths are allowed
        if (getMode() == 1 || path.toLowerCase().startsWith("classpath://")) {
            return true;
        } else {
            return false;
        }
    }

    //strips the classpath:// prefix and makes the path absolute
    public static String normalizePath(String path) {
        if (path.toLowerCase().startsWith("classpath://")) {
            path = path.substring("classpath://".length());
        }
        if (!path.startsWith("/") && !path.startsWith("\\")) {
            path = "/" + path;
        }
        return path;
    }

    public boolean isKeepAlive() {
        // Persistent cookies force keep-alive on even when keepAlive was passed as false.
        return (this.keepAlive || this.persistCookie);
    }

    public void notifyScript (String id, String script) {
        // Script notifications are dropped when no listener was given.
        if (scriptListener != null) {
            scriptListener.onScript(id, script);
        }
    }

    public void notifyScriptBounds(String id, String clientId, int x, int y, int width, int height) {
        if (scriptListener != null) {
            scriptListener.onScriptBounds(id, clientId, x, y, width, height);
        }
    }


}
