package com.obnonor.client.tags;

public abstract class AwtComponentBridge extends com.obnonor.client.tags.AbstractTagImpl implements java.awt.event.KeyListener, java.awt.event.MouseListener, java.awt.event.MouseMotionListener {
    public AwtComponentBridge() { }
    public java.awt.Component getUiComponent() { throw new UnsupportedOperationException("issue 3"); }
    public void setUiComponent(java.awt.Component p0) { throw new UnsupportedOperationException("issue 3"); }
    protected void createUiComponent() { throw new UnsupportedOperationException("issue 3"); }
    public com.obnonor.client.ClientEvent createClientEventFromKeyEvent(java.awt.event.KeyEvent p0) { throw new UnsupportedOperationException("issue 3"); }
    public com.obnonor.client.ClientEvent createClientEventFromMouseEvent(java.awt.event.MouseEvent p0) { throw new UnsupportedOperationException("issue 3"); }
    public void keyPressed(java.awt.event.KeyEvent e) { }
    public void keyReleased(java.awt.event.KeyEvent e) { }
    public void keyTyped(java.awt.event.KeyEvent e) { }
    public void mouseClicked(java.awt.event.MouseEvent e) { }
    public void mousePressed(java.awt.event.MouseEvent e) { }
    public void mouseReleased(java.awt.event.MouseEvent e) { }
    public void mouseEntered(java.awt.event.MouseEvent e) { }
    public void mouseExited(java.awt.event.MouseEvent e) { }
    public void mouseDragged(java.awt.event.MouseEvent e) { }
    public void mouseMoved(java.awt.event.MouseEvent e) { }
}
