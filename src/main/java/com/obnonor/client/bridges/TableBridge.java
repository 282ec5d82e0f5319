/*
 * Maps table attributes onto its ColumnModel component. inheritedColor and inheritedValue go
 * straight into model fields, and any other name is offered to the model's style. Each accepted
 * change ends in model.changed(), and the bridge listens to the model's mouse events.
 */
package com.obnonor.client.bridges;

import com.obnonor.client.tags.AwtComponentBridge;
import com.obnonor.xml.events.AttributeChangeEvent;

import unnamed.CellStyle;
import unnamed.ColumnModel;

/** The table tag: its component is the ColumnModel that its column and row children join. */
public class TableBridge extends AwtComponentBridge {

    protected void createUiComponent() {
        ColumnModel model = new ColumnModel();
        model.addMouseListener(this);
        model.addMouseMotionListener(this);
        setUiComponent(model);
    }

    public void attributeSet(AttributeChangeEvent event) {
        ColumnModel model = (ColumnModel) getUiComponent();
        String value = event.getNewValue();
        String name = event.getName();
        if (name.equals("inheritedColor")) {
            model.inheritedColor = CellStyle.toColor(value);
        } else if (name.equals("inheritedValue")) {
            model.inheritedValue = value;
        } else {
            // When set returns false the name is no style attribute, so nothing changes and
            // changed() is skipped. On success the foreground follows the style colour.
            if (!model.style.set(event.getName(), value)) {
                return;
            }
            model.setForeground(model.style.color);
        }
        model.changed();
    }

    public void onAttributeRemoved(AttributeChangeEvent event) {
        // A removal takes the same path as a set, using whatever new value the removal event
        // carries.
        attributeSet(event);
        super.onAttributeRemoved(event);
    }
}
