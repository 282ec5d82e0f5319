package com.obnonor.client.bridges;

import com.obnonor.client.tags.AbstractTagImpl;
import com.obnonor.xml.Element;
import com.obnonor.xml.events.StructureChangeEvent;

import java.awt.Point;
import java.awt.Rectangle;

import unnamed.RowPeer;
import unnamed.ShowableContainer;

/**
 * The cell tag, a child of a row: its text is the cell's value. The cells of a row are matched
 * to the table's columns by order.
 */
public class CellHandler extends AbstractTagImpl implements ShowableContainer {

    private RowPeer row;

    /** Joins the row of the parent element before the attributes are applied. */
    public void init() {
        row = (RowPeer) parentHandler(this).getPeer();
        row.cells.insertElementAt(this, siblingIndex(this));
        super.init();
    }

    public void unload() {
        super.unload();
        row.cells.remove(this);
        row.getModel().changed();
    }

    /** @return the cell's value: the element's text */
    public Object getValue() {
        return getElement().getFirstTextChild();
    }

    public void childAdded(StructureChangeEvent event) {
        row.getModel().changed();
    }

    public void childRemoved(StructureChangeEvent event) {
        row.getModel().changed();
    }

    /** @return the cell's bounds in the table, null when its row is not shown or it has no column */
    public Rectangle getCellBounds() {
        return row.getModel().getCellBounds(row, row.cells.indexOf(this));
    }

    /** The cell is its own peer, shown when the table gives it bounds. */
    public Object getPeer() {
        return this;
    }

    public boolean isContentShown() {
        return getCellBounds() != null;
    }

    public Point getLocationOnScreen() {
        return row.getModel().onScreen(getCellBounds());
    }

    /** @return the handler of the parent element of the handler's element */
    static AbstractTagImpl parentHandler(AbstractTagImpl handler) {
        return handler.getUiContentHandler().getHandlerForElement(handler.getElement().getParent());
    }

    /** @return the number of earlier siblings of the handler's element with a handler of its class */
    static int siblingIndex(AbstractTagImpl handler) {
        Element element = handler.getElement();
        int index = 0;
        for (int i = 0; element.getParent().getChildAt(i) != element; i++) {
            Object sibling = element.getParent().getChildAt(i);
            if (sibling instanceof Element && handler.getClass().isInstance(handler.getUiContentHandler().getHandlerForElement((Element) sibling))) {
                index++;
            }
        }
        return index;
    }
}
