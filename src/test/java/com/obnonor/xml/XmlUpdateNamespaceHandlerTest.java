package com.obnonor.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.obnonor.client.xml.DocumentHandler;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class XmlUpdateNamespaceHandlerTest {

    private DocumentHandler registry;
    private Element page;

    @BeforeEach
    void setUp() throws ParserException {
        registry = new DocumentHandler(null);
        page = parse("<panel id='a'><panel id='b'/><panel id='c'>old</panel></panel>");
        registry.getUiDocument().getRootElement().appendChild(page);
    }

    private static Element parse(String xml) throws ParserException {
        return ParserFactory.getParser().parseXml(xml).getRootElement();
    }

    private void dispatch(String instructions) throws ParserException {
        NamespaceHandlerManager.getInstance().dispatch(
                parse("<xu:modifications xmlns:xu='http://www.xmldb.org/xupdate'>" + instructions + "</xu:modifications>"), registry);
    }

    @Test
    void appendRemoveUpdateAndSetAttribute() throws ParserException {
        dispatch("<xu:append select=\"//*[@id='a']\"><xu:attribute name='title'>T</xu:attribute><panel id='d'/></xu:append>"
                + "<xu:remove select=\"//panel[@id='b']\"/>"
                + "<xu:insert-before select=\"/ui/panel/panel[@id='c']\"><xu:element name='panel'><xu:attribute name='id'>e</xu:attribute></xu:element></xu:insert-before>"
                + "<xu:update select=\"//*[@id='c']\">new</xu:update>");
        assertEquals("T", page.getAttribute("title"));
        assertEquals(3, page.getChildCount());
        assertEquals("e", ((Element) page.getChildAt(0)).getAttribute("id"));
        assertEquals("new", ((Element) page.getChildAt(1)).getFirstTextChild());
        assertEquals("d", ((Element) page.getChildAt(2)).getAttribute("id"));
        assertNull(registry.getUiDocument().getElementById("b"));
    }

    @Test
    void selectMatchingNothingFails() {
        ParserException e = assertThrows(ParserException.class, () -> dispatch("<xu:remove select=\"//*[@id='none']\"/>"));
        assertEquals("noNodeSelected //*[@id='none']", e.getCause().getMessage());
        assertEquals(2, page.getChildCount());
    }
}
