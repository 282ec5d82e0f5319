package com.obnonor.xml;

/**
 * Marker for classes that work with the client's namespaces (see XmlNamespaces).
 */
public interface NamespaceConstants {
}
