package com.obnonor.xml;

/**
 * State shared by the handlers while one document is processed.
 */
public class ParseState {

    public void setRootElement(Element root) {
    }
}
