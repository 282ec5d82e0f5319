package com.obnonor.xml.events;

/**
 * Told when children are added to or removed from an element, or anywhere in a document.
 */
public interface StructureChangeListener {

    void childAdded(StructureChangeEvent event);

    void childRemoved(StructureChangeEvent event);
}
