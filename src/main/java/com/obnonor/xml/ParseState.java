package com.obnonor.xml;

/**
 * State shared by the handlers while one document is processed.
 */
public class ParseState {

    private Element rootElement;

    public void setRootElement(Element root) {
        rootElement = root;
    }

    public Element getRootElement() {
        return rootElement;
    }
}
