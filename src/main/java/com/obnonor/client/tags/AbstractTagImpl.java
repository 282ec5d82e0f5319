package com.obnonor.client.tags;

public abstract class AbstractTagImpl implements com.obnonor.xml.events.AttributeChangeListener, com.obnonor.xml.events.StructureChangeListener {
    public AbstractTagImpl() {  }
    protected int _styleFlags;
    public com.obnonor.client.ClientSession getSession() { throw new UnsupportedOperationException("issue 3"); }
    public void setSession(com.obnonor.client.ClientSession p0) { throw new UnsupportedOperationException("issue 3"); }
    public com.obnonor.xml.Element getElement() { throw new UnsupportedOperationException("issue 3"); }
    public void setElement(com.obnonor.xml.Element p0) { throw new UnsupportedOperationException("issue 3"); }
    public void init() { throw new UnsupportedOperationException("issue 3"); }
    public void unload() { throw new UnsupportedOperationException("issue 3"); }
    public java.lang.Object getPeer() { throw new UnsupportedOperationException("issue 3"); }
    public com.obnonor.xml.Element cloneUiElement(boolean p0) { throw new UnsupportedOperationException("issue 3"); }
    public com.obnonor.xml.Document getUiDocument() { throw new UnsupportedOperationException("issue 3"); }
    public com.obnonor.client.xml.UiContentHandler getUiContentHandler() { throw new UnsupportedOperationException("issue 3"); }
    public java.lang.Object fireEvent(java.lang.String p0, com.obnonor.client.ClientEvent p1) { throw new UnsupportedOperationException("issue 3"); }
    public void writeBackAttribute(java.lang.String p0, java.lang.String p1) { throw new UnsupportedOperationException("issue 3"); }
    public void writeBackRemoveAttribute(java.lang.String p0) { throw new UnsupportedOperationException("issue 3"); }
    public java.awt.Image loadImage(java.lang.String p0) { throw new UnsupportedOperationException("issue 3"); }
    public void refreshStyles() { throw new UnsupportedOperationException("issue 3"); }
    public boolean childElementOfParentHasValue(com.obnonor.xml.events.AttributeChangeEvent p0) { throw new UnsupportedOperationException("issue 3"); }
    public void attributeSet(com.obnonor.xml.events.AttributeChangeEvent p0) { throw new UnsupportedOperationException("issue 3"); }
    public void beforeAttributeSet(com.obnonor.xml.events.AttributeChangeEvent p0) { throw new UnsupportedOperationException("issue 3"); }
    public void onAttributeSet(com.obnonor.xml.events.AttributeChangeEvent p0) { throw new UnsupportedOperationException("issue 3"); }
    public void onAttributeRemoved(com.obnonor.xml.events.AttributeChangeEvent p0) { throw new UnsupportedOperationException("issue 3"); }
}
