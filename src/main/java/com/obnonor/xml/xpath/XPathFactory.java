/*
 * Creates XPath objects; the constructor only trims the expression, which is parsed at each
 * evaluation.
 */
package com.obnonor.xml.xpath;

/**
 * Creates XPath expressions.
 */
public class XPathFactory {

    public static XPath createXPath(String expression) {
        return new XPath(expression);
    }
}
