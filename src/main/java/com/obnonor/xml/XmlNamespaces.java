package com.obnonor.xml;

public class XmlNamespaces {
    public XmlNamespaces() { }
    public static final java.lang.String BASE_UI_NAMESPACE = null;
    public static boolean isInstructionElement(com.obnonor.xml.Element p0) { throw new UnsupportedOperationException("issue 2"); }
    public static boolean isUiElement(com.obnonor.xml.Element p0) { throw new UnsupportedOperationException("issue 2"); }
    public static java.lang.String getUiNamespace() { throw new UnsupportedOperationException("issue 2"); }
}
