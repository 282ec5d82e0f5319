package com.obnonor.client.bridges;

import com.obnonor.client.ClientEvent;
import com.obnonor.client.tags.AwtComponentBridge;
import com.obnonor.xml.events.AttributeChangeEvent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.MenuItemComponent;

/**
 * The menuItem tag: an item showing its "text" attribute; a click (or its "shortcut", through
 * the shortcut manager) fires its "onCommand" event.
 */
public class MenuItemBridge extends AwtComponentBridge implements ActionListener {

    protected void createUiComponent() {
        MenuItemComponent item = new MenuItemComponent();
        item.addActionListener(this);
        setUiComponent(item);
    }

    public void attributeSet(AttributeChangeEvent event) {
        if (event.getName() == "text") {
            ((MenuItemComponent) getUiComponent()).setLabel(event.getNewValue());
        }
    }

    public void actionPerformed(ActionEvent e) {
        fireCommand();
    }

    public void fireCommand() {
        fireEvent("onCommand", new ClientEvent(getElement()));
    }
}
