package com.obnonor.xml;

public interface Parser {
    com.obnonor.xml.Document parseXml(java.lang.String p0) throws com.obnonor.xml.ParserException;
}
