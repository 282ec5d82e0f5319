/*
 * Builds a ClientContext from a parameter map holding a server, an app context and a two-cookie
 * header, plus a listener that records script notifications as strings. The tests check the
 * derived URLs, the parsed cookies, which paths are allowed before and after a mode change, and
 * how paths are normalised.
 */
package unnamed;

import com.obnonor.session.ClientInfo;
import com.obnonor.session.NxSession;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

class ClientContextTest {

    /**
     * The map is read through params::get as the parameter source; cookie holds two pairs
     * separated by "; ".
     */
    private final Map<String, String> params = new HashMap<>(Map.of("server", "http://localhost:8080",
            "appcontext", "/App", "cookie", "a=1; b=2", "persist-cookie", "true"));
    private final SessionCrypt crypt = new SessionCrypt();
    private final List<String> scripts = new ArrayList<>();

    private ClientContext create() throws Exception {
        // Each callback is formatted into one string, so the order and arguments of both
        // notifications can be compared as a single list.
        ScriptListener listener = new ScriptListener() {
            public void onScript(String id, String script) {
                scripts.add(id + ":" + script);
            }

            public void onScriptBounds(String id, String clientId, int x, int y, int width, int height) {
                scripts.add(id + ":" + clientId + ":" + x + "," + y + "," + width + "," + height);
            }
        };
        // Most collaborators are null; the server URL and app context come from the same map the
        // context reads its parameters from.
        return new ClientContext(params::get, params.get("server"), null, new AppletHost(), null, null, null, crypt,
                new NxSession(new ClientInfo("agent"), null, params.get("appcontext")), null, listener, null, null, false, true);
    }

    @Test
    void urlsAndCookies() throws Exception {
        ClientContext context = create();
        assertEquals("http://localhost:8080", context.getServerUrl().toString());
        assertEquals("/App", context.getAppContextPath());
        // The Nexel URL is the server URL, then the app context, then /Nexel.
        assertEquals("http://localhost:8080/App/Nexel", context.getNexelUrl());
        List cookies = context.getStyleSheet().getCookies();
        assertEquals(2, cookies.size());
        // Cookies keep their header order; the second, b=2, gets the app context plus a trailing
        // slash as its path and so matches a page under /App/.
        Cookie b = (Cookie) cookies.get(1);
        assertEquals("b", b.getName());
        assertEquals("2", b.getValue());
        assertEquals("/App/", b.getPath());
        assertTrue(b.matchesUrl("http://localhost:8080/App/page.xal"));
    }

    @Test
    void pathsAndScripts() throws Exception {
        ClientContext context = create();
        // The classpath scheme matches regardless of case; an http path is refused until
        // setMode(1), after which it is allowed.
        assertTrue(context.isAllowedPath("CLASSPATH://page.xal"));
        assertFalse(context.isAllowedPath("http://x/page.xal"));
        context.setMode(1);
        assertTrue(context.isAllowedPath("http://x/page.xal"));
        assertEquals("/a/b.xal", ClientContext.normalizePath("classpath://a/b.xal"));
        assertEquals("/b.xal", ClientContext.normalizePath("b.xal"));
        context.notifyScript("s1", "run()");
        context.notifyScriptBounds("s2", "c", 1, 2, 3, 4);
        assertEquals(List.of("s1:run()", "s2:c:1,2,3,4"), scripts);
    }
}
