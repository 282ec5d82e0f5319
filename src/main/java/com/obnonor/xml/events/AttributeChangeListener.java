package com.obnonor.xml.events;

public interface AttributeChangeListener {
    void beforeAttributeSet(com.obnonor.xml.events.AttributeChangeEvent p0);
    void onAttributeSet(com.obnonor.xml.events.AttributeChangeEvent p0);
    void onAttributeRemoved(com.obnonor.xml.events.AttributeChangeEvent p0);
}
