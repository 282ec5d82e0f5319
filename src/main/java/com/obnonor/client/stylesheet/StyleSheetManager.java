package com.obnonor.client.stylesheet;

public class StyleSheetManager {
    public StyleSheetManager() { }
    public void addStyleSheet(unnamed.StyleSheet p0) { throw new UnsupportedOperationException("issue 7"); }
    public void removeStyleSheet(unnamed.StyleSheet p0) { throw new UnsupportedOperationException("issue 7"); }
    public void removeStylesheetListener(com.obnonor.client.stylesheet.StylesheetListener p0) { throw new UnsupportedOperationException("issue 7"); }
    public void addStylesheetListener(com.obnonor.client.stylesheet.StylesheetListener p0) { throw new UnsupportedOperationException("issue 7"); }
}
