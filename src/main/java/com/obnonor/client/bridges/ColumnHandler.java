/*
 * Keeps a ColumnPeer in the table's column model. init inserts the peer at its position among the
 * sibling column elements, and unload removes it. Each change to title, width, visible, valueClass
 * or a style attribute updates the peer and marks the model changed.
 */
package com.obnonor.client.bridges;

import com.obnonor.client.tags.AbstractTagImpl;
import com.obnonor.xml.events.AttributeChangeEvent;

import unnamed.ColumnModel;
import unnamed.ColumnPeer;

/** The column tag, a child of a table. */
public class ColumnHandler extends AbstractTagImpl {

    private final ColumnPeer peer = new ColumnPeer();

    public Object getPeer() {
        return peer;
    }

    /** Joins the table of the parent element before the attributes are applied. */
    public void init() {
        // The parent's handler must be a TableBridge whose component is a ColumnModel. The model
        // is set before super.init, so attributes applied during init can already call changed.
        peer.model = (ColumnModel) ((TableBridge) CellHandler.parentHandler(this)).getUiComponent();
        peer.model.columns.insertElementAt(peer, CellHandler.siblingIndex(this));
        super.init();
    }

    public void unload() {
        super.unload();
        peer.model.columns.remove(peer);
        peer.model.changed();
    }

    public void attributeSet(AttributeChangeEvent event) {
        String value = event.getNewValue();
        String name = event.getName();
        if (name.equals("title")) {
            peer.title = value;
        } else if (name.equals("width")) {
            // A width of " 120 " gives 120, and an absent width resets to 80; text that is not a
            // number throws NumberFormatException.
            peer.width = value == null ? 80 : Integer.parseInt(value.trim());
        } else if (name.equals("visible")) {
            peer.visible = !"false".equals(value);
        } else if (name.equals("valueClass")) {
            peer.valueClass = value == null ? String.class : loadClass(value.trim());
        } else if (!peer.style.set(event.getName(), value)) {
            return;
        }
        peer.model.changed();
    }

    private static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("No value class " + name, e);
        }
    }

    public void onAttributeRemoved(AttributeChangeEvent event) {
        // A removal goes through attributeSet with the event's new value, which restores the
        // defaults above when that value is null.
        attributeSet(event);
        super.onAttributeRemoved(event);
    }
}
