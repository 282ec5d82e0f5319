/*
 * Turns an XML string into a Document tree: the JDK's namespace-aware SAX parser drives an
 * anonymous handler that builds ElementNodes as tags arrive. The handler keeps the element still
 * open in current and buffers character data in text. Each start or end tag first flushes that
 * buffer into current, so the text between two tags becomes one child. The first element becomes
 * the root, later ones are appended to current, and current moves back to its parent at each end
 * tag. Any SAX, I/O or configuration error is rethrown as a ParserException with key
 * "xmlParseError" and the cause's message as its argument.
 */
package com.obnonor.xml;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The parser named by ParserFactory: the JDK's SAX parser reads the syntax and this class builds
 * the ElementNodes. Text that is only white space between elements is dropped.
 */
public class XmlParser implements Parser {

    public Document parseXml(String xml) throws ParserException {
        final Document document = new Document();
        DefaultHandler handler = new DefaultHandler() {
            // The element whose start tag was seen and whose end tag has not come yet; null until
            // the root starts.
            private ElementNode current;
            // Collects characters since the last tag, because SAX may deliver one run of text in
            // several calls.
            private StringBuffer text = new StringBuffer();
            private Locator locator;

            public void setDocumentLocator(Locator locator) {
                this.locator = locator;
            }

            public void startElement(String uri, String localName, String qName, Attributes atts) {
                flushText();
                // For qName "x:button" the colon is at 1 and the prefix is "x"; with no colon, or
                // one at position 0, the prefix is null.
                int colon = qName.indexOf(':');
                ElementNode node = new ElementNode(document, localName, uri, colon > 0 ? qName.substring(0, colon) : null);
                // The position is recorded only when the parser has supplied a locator.
                if (locator != null) {
                    node.lineNumber = locator.getLineNumber();
                    node.columnNumber = locator.getColumnNumber();
                }
                for (int i = 0; i < atts.getLength(); i++) {
                    node.setAttribute(atts.getQName(i), atts.getValue(i));
                }
                if (current == null) {
                    document.setRootElement(node);
                } else {
                    current.appendChild(node);
                }
                current = node;
            }

            public void endElement(String uri, String localName, String qName) {
                flushText();
                // Climbs back to the enclosing element so the next sibling is appended to it.
                current = (ElementNode) current.getParent();
            }

            public void characters(char[] ch, int start, int length) {
                text.append(ch, start, length);
            }

            private void flushText() {
                // Text that is only white space, such as indentation between tags, is dropped;
                // text before the root has no element and is discarded.
                if (current != null && !ElementNode.isBlank(text.toString())) {
                    current.appendChild(text.toString());
                }
                // Cleared in every case, so dropped text does not run into the next text child.
                text.setLength(0);
            }
        };
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            factory.newSAXParser().parse(new InputSource(new StringReader(xml)), handler);
        } catch (SAXException e) {
            throw new ParserException("xmlParseError", new String[] { e.getMessage() }, e);
        } catch (IOException e) {
            throw new ParserException("xmlParseError", new String[] { e.getMessage() }, e);
        } catch (ParserConfigurationException e) {
            throw new ParserException("xmlParseError", new String[] { e.getMessage() }, e);
        }
        return document;
    }
}
