package com.obnonor.client.bridges;

import com.obnonor.client.tags.AbstractTagImpl;
import com.obnonor.xml.events.AttributeChangeEvent;

import unnamed.ColumnModel;
import unnamed.RowPeer;

/**
 * The row tag, a child of a table or of a row (a child row). Attributes: visible ("false"
 * hides the row and its children), selected and the cell style values (see CellStyle) of its cells.
 */
public class RowHandler extends AbstractTagImpl {

    private final RowPeer peer = new RowPeer();

    public Object getPeer() {
        return peer;
    }

    /** Joins the table or row of the parent element before the attributes are applied. */
    public void init() {
        AbstractTagImpl parent = CellHandler.parentHandler(this);
        if (parent instanceof RowHandler) {
            peer.parent = ((RowHandler) parent).peer;
            peer.model = peer.parent.model;
        } else {
            peer.model = (ColumnModel) ((TableBridge) parent).getUiComponent();
            peer.parent = peer.model.root;
        }
        peer.siblings().insertElementAt(peer, CellHandler.siblingIndex(this));
        super.init();
    }

    public void unload() {
        super.unload();
        peer.siblings().remove(peer);
        peer.model.changed();
    }

    public void attributeSet(AttributeChangeEvent event) {
        if (event.getName().equals("visible")) {
            peer.visible = !"false".equals(event.getNewValue());
        } else if (!peer.style.set(event.getName(), event.getNewValue())) {
            return;
        }
        peer.model.changed();
    }

    public void onAttributeRemoved(AttributeChangeEvent event) {
        attributeSet(event);
        super.onAttributeRemoved(event);
    }
}
