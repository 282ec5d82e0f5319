package com.obnonor.client.xml;

import com.obnonor.client.ClientSession;
import com.obnonor.client.ClientSessionImpl;
import com.obnonor.xml.Document;
import com.obnonor.xml.DocumentRegistry;
import com.obnonor.xml.ParseContext;
import com.obnonor.xml.ParserException;
import com.obnonor.xml.ParserFactory;
import com.obnonor.xml.RootPaneHandler;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The session's document registry. It holds the "ui" document, whose root element "ui" the
 * client panel renders, and applies pages and responses to it.
 */
public class DocumentHandler implements DocumentRegistry {

    private final ClientSessionImpl session;
    private final Hashtable documents = new Hashtable();
    private final Vector instructionHandlers = new Vector();

    public DocumentHandler(ClientSessionImpl session) {
        this.session = session;
        Document ui = new Document();
        ui.setRootElement(ui.createElement("ui"));
        documents.put("ui", ui);
        instructionHandlers.addElement(new RootPaneHandler());
    }

    public ClientSession getClientSession() {
        return session;
    }

    public Document findDocument(String name) {
        return (Document) documents.get(name);
    }

    public Document getUiDocument() {
        return findDocument("ui");
    }

    /**
     * Parses a page or response and applies it on the UI update queue, waiting for it when
     * called from another thread.
     */
    public void process(String xml) throws ParserException {
        final Document document = ParserFactory.getParser().parseXml(xml);
        final ParserException[] failure = new ParserException[1];
        session.getUiUpdateQueue().invokeAndWait(new Runnable() {
            public void run() {
                try {
                    new ParseContext(instructionHandlers).process(document, DocumentHandler.this);
                } catch (ParserException e) {
                    failure[0] = e;
                }
            }
        });
        if (failure[0] != null) {
            throw failure[0];
        }
    }
}
