/*
 * Sets up a popup as a PanelBridge whose component is a PopupComponent with a ColumnLayout,
 * created as a context popup. The contextPopup attribute is handled here, and every other
 * attribute goes to PanelBridge.
 */
package com.obnonor.client.bridges;

import com.obnonor.client.tags.AttributeConverter;
import com.obnonor.xml.events.AttributeChangeEvent;

import unnamed.ColumnLayout;
import unnamed.PopupComponent;

public class PopupBridge extends PanelBridge {

    /**
     * Interned because attributeSet compares names by reference.
     */
    public static final String CONTEXT_POPUP = "contextPopup".intern();

    protected void createUiComponent() {
        // Builds the component only if none has been set yet, so an existing component is kept.
        if (getUiComponent() == null) {
            PopupComponent uiComponent = new PopupComponent(getApplicationContext());
            uiComponent.setLayout(new ColumnLayout(0));
            uiComponent.setContextPopup(true);
            setUiComponent(uiComponent);
        }
    }

    public void attributeSet(AttributeChangeEvent event) {
        String name = event.getName();
        String value = event.getNewValue();
        PopupComponent uiComponent = (PopupComponent) getUiComponent();
        if (name == CONTEXT_POPUP) {
            uiComponent.setContextPopup(AttributeConverter.toBoolean(value));
        } else {
            super.attributeSet(event);
        }
    }
}
