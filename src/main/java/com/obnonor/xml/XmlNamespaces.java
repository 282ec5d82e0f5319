package com.obnonor.xml;

/**
 * The namespaces of the client's documents. The base tag set has no namespace; the XAL tag set
 * has XAL_UI_NAMESPACE. The root of a page or response, "xal", is the instruction element.
 */
public class XmlNamespaces {

    /** Names the base tag set, whose elements are in no namespace. */
    public static final String BASE_UI_NAMESPACE = "";

    public static final String XAL_UI_NAMESPACE = "http://openxal.org/ui/java";

    private static final String INSTRUCTION_TAG = "xal";

    public static boolean isInstructionElement(Element e) {
        return e.getLocalName() == INSTRUCTION_TAG && isUiNamespace(e.getNamespaceUri());
    }

    public static boolean isUiElement(Element e) {
        return isUiNamespace(e.getNamespaceUri()) && !isInstructionElement(e);
    }

    /** @return the tag set that elements created without a namespace belong to */
    public static String getUiNamespace() {
        return BASE_UI_NAMESPACE;
    }

    private static boolean isUiNamespace(String uri) {
        return uri == null || uri == XAL_UI_NAMESPACE;
    }
}
