package com.obnonor.xml;

/**
 * Holds documents by name; the "ui" document is the one the user interface renders.
 */
public interface DocumentRegistry {

    Document findDocument(String name);

    /** @return the same object as findDocument("ui") */
    Document getUiDocument();
}
