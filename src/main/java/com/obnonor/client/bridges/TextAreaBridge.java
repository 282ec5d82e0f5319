/*
 * Shows the element's first text child, passed through the session's resolver registry, in an AWT
 * TextArea. The text is read after init and read again whenever a child is added or removed. Only
 * the editable attribute is handled.
 */
package com.obnonor.client.bridges;

import com.obnonor.client.tags.AttributeConverter;
import com.obnonor.client.tags.AwtComponentBridge;
import com.obnonor.xml.events.AttributeChangeEvent;
import com.obnonor.xml.events.StructureChangeEvent;

import java.awt.TextArea;

/**
 * The textArea tag: a multi-line text showing the element's text; read-only unless its attribute
 * editable is "true".
 */
public class TextAreaBridge extends AwtComponentBridge {

    protected void createUiComponent() {
        // The area is 10 rows by 60 columns with only a vertical scrollbar. It starts read-only
        // and becomes editable only through the attribute.
        TextArea area = new TextArea("", 10, 60, TextArea.SCROLLBARS_VERTICAL_ONLY);
        area.setEditable(false);
        setUiComponent(area);
    }

    public void init() {
        super.init();
        showText();
    }

    public void attributeSet(AttributeChangeEvent event) {
        if (event.getName() == "editable") {
            ((TextArea) getUiComponent()).setEditable(AttributeConverter.toBoolean(event.getNewValue()));
        }
    }

    private void showText() {
        // Without a text child the area shows an empty string, and the resolver is not called.
        String text = getElement().getFirstTextChild();
        ((TextArea) getUiComponent()).setText(text == null ? "" : getUiContentHandler().getResolverRegistry().resolve(text, this));
    }

    public void childAdded(StructureChangeEvent event) {
        showText();
    }

    public void childRemoved(StructureChangeEvent event) {
        showText();
    }
}
