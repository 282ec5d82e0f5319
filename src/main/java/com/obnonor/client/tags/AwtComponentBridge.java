/*
 * Base for handlers whose element is shown by an AWT component. init creates the component unless
 * one was already set, and getPeer exposes it so handlers can be found by component. Containers
 * use addChildComponent to insert a child's component at the position that matches its element's
 * order. The handler listens to its component's key and mouse events and forwards each to
 * whichever listener the session's input listener manager holds at that moment. The
 * createClientEvent methods copy an event's data as string parameters onto a ClientEvent for the
 * element.
 */
package com.obnonor.client.tags;

import com.obnonor.client.ClientEvent;
import com.obnonor.client.ClientSessionImpl;
import com.obnonor.client.InputListenerManager;
import com.obnonor.xml.Element;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import unnamed.PanelComponent;
import unnamed.PopupComponent;

/**
 * A handler whose element is shown by an AWT component. As a key and mouse listener of its
 * component it passes the input on to the listeners of the session's input listener manager.
 */
public abstract class AwtComponentBridge extends AbstractTagImpl implements KeyListener, MouseListener, MouseMotionListener {

    /**
     * Null until createUiComponent or a caller sets it; getPeer returns this same object.
     */
    private Component uiComponent;

    public Component getUiComponent() {
        return uiComponent;
    }

    public void setUiComponent(Component component) {
        uiComponent = component;
    }

    /** Creates the component and sets it with setUiComponent. */
    protected abstract void createUiComponent();

    public Object getPeer() {
        return uiComponent;
    }

    /** Creates the component unless one was given, then applies the attributes. */
    public void init() {
        // A component set before init is kept, so a caller can supply its own.
        if (uiComponent == null) {
            createUiComponent();
        }
        // Runs after the component exists, so the base init already finds it.
        super.init();
    }

    /**
     * Adds the child's component to this component, at the place of its element among the
     * elements whose components are here. Popups are not added: the root pane shows them.
     */
    protected void addChildComponent(AwtComponentBridge child) {
        Component component = child.getUiComponent();
        // Popups are skipped here, and the same test excludes them from the index count below, so
        // the two stay consistent.
        if (component == null || component instanceof PopupComponent) {
            return;
        }
        // Only a PanelComponent carries a layout constraint; every other component is added with
        // null.
        Object constraint = component instanceof PanelComponent ? ((PanelComponent) component).getLayoutConstraint() : null;
        int index = 0;
        Element element = child.getElement();
        Element parent = element.getParent();
        // Counts the earlier siblings whose components sit in this container. For siblings [label,
        // popup, text without handler, button] and child button, only the label counts, so the
        // index is 1. Elements are compared by identity, and with no parent the index stays 0.
        for (int i = 0; parent != null && parent.getChildAt(i) != element; i++) {
            Object sibling = parent.getChildAt(i);
            AbstractTagImpl handler = sibling instanceof Element ? getUiContentHandler().getHandlerForElement((Element) sibling) : null;
            if (handler instanceof AwtComponentBridge && ((AwtComponentBridge) handler).getUiComponent() != null
                    && !(((AwtComponentBridge) handler).getUiComponent() instanceof PopupComponent)) {
                index++;
            }
        }
        ((Container) uiComponent).add(component, constraint, index);
    }

    protected void removeChildComponent(AwtComponentBridge child) {
        Component component = child.getUiComponent();
        if (component != null && component.getParent() != null) {
            // Removes the component from whatever parent it actually has. A component without a
            // parent is left alone.
            component.getParent().remove(component);
        }
    }

    public ClientEvent createClientEventFromKeyEvent(KeyEvent e) {
        ClientEvent event = new ClientEvent(getElement());
        event.setParameter("keyCode", String.valueOf(e.getKeyCode()));
        event.setParameter("keyChar", String.valueOf(e.getKeyChar()));
        // All values are stored as strings; modifiers are the extended modifier mask.
        event.setParameter("modifiers", String.valueOf(e.getModifiersEx()));
        return event;
    }

    public ClientEvent createClientEventFromMouseEvent(MouseEvent e) {
        ClientEvent event = new ClientEvent(getElement());
        event.setParameter("x", String.valueOf(e.getX()));
        event.setParameter("y", String.valueOf(e.getY()));
        event.setParameter("button", String.valueOf(e.getButton()));
        event.setParameter("clickCount", String.valueOf(e.getClickCount()));
        event.setParameter("modifiers", String.valueOf(e.getModifiersEx()));
        return event;
    }

    private InputListenerManager inputListeners() {
        // Looked up on every event, so a listener set or cleared later takes effect at once.
        return ((ClientSessionImpl) getSession()).getUiManager().getInputListenerManager();
    }

    /**
     * Each key, mouse and mouse-motion method forwards the event unchanged to the current listener
     * of its kind, and drops it when there is none.
     */
    public void keyPressed(KeyEvent e) {
        KeyListener l = inputListeners().getKeyListener();
        if (l != null) {
            l.keyPressed(e);
        }
    }

    public void keyReleased(KeyEvent e) {
        KeyListener l = inputListeners().getKeyListener();
        if (l != null) {
            l.keyReleased(e);
        }
    }

    public void keyTyped(KeyEvent e) {
        KeyListener l = inputListeners().getKeyListener();
        if (l != null) {
            l.keyTyped(e);
        }
    }

    public void mouseClicked(MouseEvent e) {
        MouseListener l = inputListeners().getMouseListener();
        if (l != null) {
            l.mouseClicked(e);
        }
    }

    public void mousePressed(MouseEvent e) {
        MouseListener l = inputListeners().getMouseListener();
        if (l != null) {
            l.mousePressed(e);
        }
    }

    public void mouseReleased(MouseEvent e) {
        MouseListener l = inputListeners().getMouseListener();
        if (l != null) {
            l.mouseReleased(e);
        }
    }

    public void mouseEntered(MouseEvent e) {
        MouseListener l = inputListeners().getMouseListener();
        if (l != null) {
            l.mouseEntered(e);
        }
    }

    public void mouseExited(MouseEvent e) {
        MouseListener l = inputListeners().getMouseListener();
        if (l != null) {
            l.mouseExited(e);
        }
    }

    public void mouseDragged(MouseEvent e) {
        MouseMotionListener l = inputListeners().getMouseMotionListener();
        if (l != null) {
            l.mouseDragged(e);
        }
    }

    public void mouseMoved(MouseEvent e) {
        MouseMotionListener l = inputListeners().getMouseMotionListener();
        if (l != null) {
            l.mouseMoved(e);
        }
    }
}
