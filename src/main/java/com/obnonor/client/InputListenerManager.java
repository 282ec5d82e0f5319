package com.obnonor.client;

public class InputListenerManager {
    public InputListenerManager() { }
    public void addKeyListener(java.awt.event.KeyListener p0) { throw new UnsupportedOperationException("issue 3"); }
    public void removeKeyListener(java.awt.event.KeyListener p0) { throw new UnsupportedOperationException("issue 3"); }
    public void addMouseListener(java.awt.event.MouseListener p0) { throw new UnsupportedOperationException("issue 3"); }
    public void removeMouseListener(java.awt.event.MouseListener p0) { throw new UnsupportedOperationException("issue 3"); }
    public void addMouseMotionListener(java.awt.event.MouseMotionListener p0) { throw new UnsupportedOperationException("issue 3"); }
    public void removeMouseMotionListener(java.awt.event.MouseMotionListener p0) { throw new UnsupportedOperationException("issue 3"); }
}
