package com.obnonor.xml;

/**
 * Builds a Document from XML text.
 */
public interface Parser {

    Document parseXml(String xml) throws ParserException;
}
