package com.obnonor.client.bridges;

import com.obnonor.client.ClientEvent;
import com.obnonor.client.tags.AwtComponentBridge;

import unnamed.MenuItemComponent;

/**
 * Minimal handler of the menuItem tag (written by the display part until the full one exists):
 * its component shows the "text" attribute and a click fires the "onCommand" event.
 */
public class MenuItemBridge extends AwtComponentBridge {

    protected void createUiComponent() {
        MenuItemComponent item = new MenuItemComponent();
        item.setLabel(getElement().getAttribute("text"));
        item.addActionListener(e -> fireCommand());
        setUiComponent(item);
    }

    public void fireCommand() {
        fireEvent("onCommand", new ClientEvent(getElement()));
    }
}
