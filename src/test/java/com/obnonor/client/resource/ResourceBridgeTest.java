/*
 * Starts one offline standalone client on a classpath bundle page and shares its session between
 * both tests. The tests read back the text of the fields built for the page's elements. They check
 * how {res.key} references resolve, how a locale switch changes values set afterwards, and how
 * escaping keeps braces literal.
 */
package com.obnonor.client.resource;

import com.obnonor.client.ClientSessionImpl;
import com.obnonor.client.standalone.StandaloneClient;
import com.obnonor.client.tags.AwtComponentBridge;
import com.obnonor.client.xml.ResolverRegistry;
import com.obnonor.xml.Element;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.awt.EventQueue;

import unnamed.SelectableTextField;

import static org.junit.jupiter.api.Assertions.*;

class ResourceBridgeTest {

    /**
     * Set once in start and read by both tests, so a locale switch made by one test is still in
     * effect for a test that runs later.
     */
    static ClientSessionImpl session;

    @BeforeAll
    static void start() {
        StandaloneClient client = new StandaloneClient(new String[] { "-initialPage", "classpath://forms/bundle.xal", "-offlineMode", "clientOnly" });
        client.start();
        session = (ClientSessionImpl) client.getClientSession();
    }

    /**
     * Goes from element id to its handler to the SelectableTextField it built; the casts throw
     * ClassCastException for an element whose component is of another kind.
     */
    private static String text(String id) {
        return ((SelectableTextField) ((AwtComponentBridge) session.getUiContentHandler()
                .getHandlerForElement(session.getDocumentRegistry().getUiDocument().getElementById(id))).getUiComponent()).getText();
    }

    /** The tag registers its container; references resolve; after a locale switch a value set next resolves to the new strings. */
    @Test
    void bundleStringsResolveAndFollowTheLocale() throws Exception {
        ResourceBundleContainer bundle = (ResourceBundleContainer) session.getContainer("res");
        assertNull(session.getContainer("noSource"));
        assertEquals("Hello {0}", text("greeting"));
        // The element with id literal shows both references as written, unresolved.
        assertEquals("{res.greeting} {res.missing}", text("literal"));
        assertEquals("It's {0}", text("body"));
        bundle.setLocale("de");
        Element greeting = session.getDocumentRegistry().getUiDocument().getElementById("greeting");
        // The attribute is changed on the event thread while holding the document's
        // synchronization object; the new value then resolves against the German strings.
        EventQueue.invokeAndWait(() -> {
            synchronized (session.getDocumentRegistry().getUiDocument().getDomSynchronizationObject()) {
                greeting.setAttribute("text", "{res.greeting}!");
            }
        });
        assertEquals("Hallo {0}!", text("greeting"));
        // The resource's format call fills {0} with the argument, so "It's {0}" becomes "It's
        // Ann".
        assertEquals("It's Ann", ((unnamed.StringResourceValue) bundle.getResource("quote")).format(new Object[] { "Ann" }));
        // setLocale rejects "1" with an exception.
        assertThrows(Exception.class, () -> bundle.setLocale("1"));
    }

    /** Escaped text shows as it is, also when read back, extended and escaped again (as DialogLogConsumer does). */
    @Test
    void escapedTextResolvesToItself() {
        ResolverRegistry registry = session.getUiContentHandler().getResolverRegistry();
        AwtComponentBridge handler = (AwtComponentBridge) session.getUiContentHandler()
                .getHandlerForElement(session.getDocumentRegistry().getUiDocument().getElementById("body"));
        // The text is escaped, extended with a lone brace and escaped again; one resolve must
        // still give back the plain text, with neither the reference nor the stray brace altered.
        assertEquals("a {res.greeting} {", registry.resolve(registry.escapeString(registry.escapeString("a {res.greeting}") + " {"), handler));
        // An unresolvable reference and an unmatched brace pass through resolve unchanged.
        assertEquals("{res.missing} {", registry.resolve("{res.missing} {", handler));
    }
}
