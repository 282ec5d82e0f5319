package com.obnonor.client;

import com.obnonor.client.bridges.MenuItemBridge;
import com.obnonor.xml.Element;

import java.awt.AWTKeyStroke;
import java.awt.Component;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;

/** Fires the menuItem whose "shortcut" a key pressed in the UI matches: in the context first, then the menu bar. */
public class ShortcutManager {

    private final ClientSessionImpl session;
    private final KeyEventDispatcher dispatcher = new KeyEventDispatcher() {
        public boolean dispatchKeyEvent(KeyEvent e) {
            return ShortcutManager.this.dispatchKeyEvent(e);
        }
    };
    private volatile String menuBarId;
    private volatile String contextId;
    private boolean installed;

    public ShortcutManager(ClientSessionImpl session) {
        this.session = session;
    }

    /** @param id the id of the menu bar element, or null for none */
    public void registerApplicationMenuBar(String id) {
        menuBarId = id;
        update();
    }

    /** @param id the id of the element whose menu items' shortcuts apply first, or null for none */
    public void setShortcutContext(String id) {
        contextId = id;
        update();
    }

    private synchronized void update() {
        boolean needed = menuBarId != null || contextId != null;
        if (needed != installed) {
            KeyboardFocusManager manager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
            if (needed) {
                manager.addKeyEventDispatcher(dispatcher);
            } else {
                manager.removeKeyEventDispatcher(dispatcher);
            }
            installed = needed;
        }
    }

    private boolean dispatchKeyEvent(KeyEvent e) {
        if (e.getID() != KeyEvent.KEY_PRESSED) {
            return false;
        }
        Component c = e.getComponent();
        while (c != null && c != session.getClientContainer()) {
            c = c.getParent();
        }
        AWTKeyStroke stroke = AWTKeyStroke.getAWTKeyStrokeForEvent(e);
        Element item = c == null ? null : find(contextId, stroke);
        if (item == null && c != null) {
            item = find(menuBarId, stroke);
        }
        if (item == null) {
            return false;
        }
        ((MenuItemBridge) session.getUiContentHandler().getHandlerForElement(item)).fireCommand();
        e.consume();
        return true;
    }

    private Element find(String id, AWTKeyStroke stroke) {
        Element root = id == null ? null : session.getDocumentRegistry().getUiDocument().getElementById(id);
        return root == null ? null : find(root, stroke);
    }

    /** The first menuItem at or below element whose shortcut is the stroke, or null. */
    private static Element find(Element element, AWTKeyStroke stroke) {
        String shortcut = element.getAttribute("shortcut");
        if (element.getLocalName() == "menuItem" && shortcut != null && stroke.equals(AWTKeyStroke.getAWTKeyStroke(shortcut))) {
            return element;
        }
        for (int i = 0; i < element.getChildCount(); i++) {
            Object child = element.getChildAt(i);
            Element found = child instanceof Element ? find((Element) child, stroke) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
