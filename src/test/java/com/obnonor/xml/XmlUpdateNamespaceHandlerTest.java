/*
 * Builds a UI document with panel a holding panels b and c, sends XUpdate instruction snippets
 * through the namespace handler manager, and inspects the resulting tree. One test runs a full
 * client instead to see how a directives update affects the display service's freeze count. A
 * select that matches nothing must fail and leave the tree as it was.
 */
package com.obnonor.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.obnonor.client.ClientSessionImpl;
import com.obnonor.client.applet.ClientPanel;
import com.obnonor.client.xml.DocumentHandler;
import com.obnonor.xml.events.StructureChangeEvent;
import com.obnonor.xml.events.StructureChangeListener;

import java.util.Hashtable;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class XmlUpdateNamespaceHandlerTest {

    /**
     * Replaced in directivesHoldOnlyTheirOwnUpdate by the client session's registry, so dispatch
     * then targets that client's document.
     */
    private DocumentHandler registry;
    private Element page;

    @BeforeEach
    void setUp() throws ParserException {
        registry = new DocumentHandler(null);
        page = parse("<panel id='a'><panel id='b'/><panel id='c'>old</panel></panel>");
        // The parsed panel is attached under the UI document root, so selects such as /ui/panel
        // reach it.
        registry.getUiDocument().getRootElement().appendChild(page);
    }

    private static Element parse(String xml) throws ParserException {
        return ParserFactory.getParser().parseXml(xml).getRootElement();
    }

    /**
     * Every snippet is wrapped in an xu:modifications root carrying the XUpdate namespace before
     * it is handed to the manager.
     */
    private void dispatch(String instructions) throws ParserException {
        NamespaceHandlerManager.getInstance().dispatch(
                parse("<xu:modifications xmlns:xu='http://www.xmldb.org/xupdate'>" + instructions + "</xu:modifications>"), registry);
    }

    @Test
    void appendRemoveUpdateAndSetAttribute() throws ParserException {
        // Trace: append sets title on a and adds d (b, c, d); remove drops b (c, d); insert-before
        // puts a new panel e ahead of c (e, c, d); update replaces c's text with new.
        dispatch("<xu:append select=\"//*[@id='a']\"><xu:attribute name='title'>T</xu:attribute><panel id='d'/></xu:append>"
                + "<xu:remove select=\"//panel[@id='b']\"/>"
                + "<xu:insert-before select=\"/ui/panel/panel[@id='c']\"><xu:element name='panel'><xu:attribute name='id'>e</xu:attribute></xu:element></xu:insert-before>"
                + "<xu:update select=\"//*[@id='c']\">new</xu:update>");
        assertEquals("T", page.getAttribute("title"));
        assertEquals(3, page.getChildCount());
        assertEquals("e", ((Element) page.getChildAt(0)).getAttribute("id"));
        assertEquals("new", ((Element) page.getChildAt(1)).getFirstTextChild());
        assertEquals("d", ((Element) page.getChildAt(2)).getAttribute("id"));
        // The removed element can no longer be found by id.
        assertNull(registry.getUiDocument().getElementById("b"));
    }

    /** A directives update holds its session's repaints while it runs, and no later update's. */
    @Test
    void directivesHoldOnlyTheirOwnUpdate() throws Exception {
        ClientPanel panel = ClientPanel.instance(null, new Hashtable<>(Map.of("initialPage", "classpath://display.xal")));
        panel.init();
        panel.start();
        ClientSessionImpl session = (ClientSessionImpl) panel.getClientSession();
        // Slot 0 holds the freeze count seen when a child is added, slot 1 the count seen when one
        // is removed.
        int[] frozen = new int[2];
        session.getDocumentRegistry().getUiDocument().addStructureChangeListener(new StructureChangeListener() {
            public void childAdded(StructureChangeEvent event) {
                frozen[0] = session.getDisplayService().getUiUpdateFreezeCount();
            }

            public void childRemoved(StructureChangeEvent event) {
                frozen[1] = session.getDisplayService().getUiUpdateFreezeCount();
            }
        });
        NamespaceHandlerManager.getInstance().dispatch(parse("<d:modifications xmlns:d='http://obnonor.com/client/directives'>"
                + "<d:append select=\"//*[@id='main']\"><panel id='x'/></d:append></d:modifications>"), session.getDocumentRegistry());
        // During the directives append the count is 1.
        assertEquals(1, frozen[0]);
        registry = session.getDocumentRegistry();
        dispatch("<xu:remove select=\"//panel[@id='x']\"/>");
        // The XUpdate remove that follows sees 0, so the hold ended together with the directives
        // update.
        assertEquals(0, frozen[1]);
        panel.destroy();
    }

    @Test
    void selectMatchingNothingFails() {
        // The ParserException's cause names the failing select; the page still has both children,
        // so nothing was changed.
        ParserException e = assertThrows(ParserException.class, () -> dispatch("<xu:remove select=\"//*[@id='none']\"/>"));
        assertEquals("noNodeSelected //*[@id='none']", e.getCause().getMessage());
        assertEquals(2, page.getChildCount());
    }
}
