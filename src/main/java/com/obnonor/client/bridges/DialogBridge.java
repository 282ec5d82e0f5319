/*
 * Backs the dialog element with a LogDialog and applies changes to title and visible to it; other
 * attributes are ignored.
 */
package com.obnonor.client.bridges;

import com.obnonor.client.tags.AttributeConverter;
import com.obnonor.client.tags.ContainerBridge;
import com.obnonor.xml.events.AttributeChangeEvent;

import unnamed.AttributeNames;
import unnamed.LogDialog;
import unnamed.RootPaneFactory;

/**
 * The dialog tag: a window inside the root pane. Attributes: title, visible.
 */
public class DialogBridge extends ContainerBridge {

    protected void createUiComponent() {
        setUiComponent(new LogDialog());
    }

    public void attributeSet(AttributeChangeEvent event) {
        LogDialog dialog = (LogDialog) getUiComponent();
        if (event.getName() == AttributeNames.ATTR_TITLE) {
            dialog.setTitle(event.getNewValue());
        } else if (event.getName() == AttributeNames.VISIBLE) {
            dialog.setVisible(AttributeConverter.toBoolean(event.getNewValue()));
            // The window is validated after every change to visible, whether it was shown or
            // hidden.
            RootPaneFactory.validateWindow(dialog);
        }
    }
}
