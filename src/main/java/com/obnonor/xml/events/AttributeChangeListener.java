package com.obnonor.xml.events;

/**
 * Told of attribute changes of an element. beforeAttributeSet may throw to refuse the value.
 */
public interface AttributeChangeListener {

    void beforeAttributeSet(AttributeChangeEvent event);

    void onAttributeSet(AttributeChangeEvent event);

    void onAttributeRemoved(AttributeChangeEvent event);
}
