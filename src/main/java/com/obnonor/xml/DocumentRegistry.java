package com.obnonor.xml;

public interface DocumentRegistry {
    com.obnonor.xml.Document findDocument(java.lang.String p0);
    com.obnonor.xml.Document getUiDocument();
}
