/*
 * Sets up a popup menu as a PanelBridge over a PopupMenuComponent that starts as a context popup.
 * When a menu item component is added as a child, the menu-item class is put in front of the child
 * element's class list, and contextPopup is handled the same way as in PopupBridge.
 */
package com.obnonor.client.bridges;

import com.obnonor.client.tags.AttributeConverter;
import com.obnonor.client.tags.AwtComponentBridge;
import com.obnonor.xml.Element;
import com.obnonor.xml.events.AttributeChangeEvent;
import com.obnonor.xml.events.StructureChangeEvent;

import unnamed.AttributeNames;
import unnamed.MenuItemComponent;
import unnamed.PopupComponent;
import unnamed.PopupMenuComponent;

public class PopupMenuBridge extends PanelBridge {

    protected void createUiComponent() {
        setUiComponent(new PopupMenuComponent(getApplicationContext()));
        ((PopupMenuComponent) getUiComponent()).setContextPopup(true);
    }

    public void componentBridgeAdded(StructureChangeEvent event, AwtComponentBridge bridge) {

        // The superclass adds the child bridge first, before the class is changed.
        super.componentBridgeAdded(event, bridge);

        // Only menu item children are changed. Prepending the class under the DOM lock marks the
        // added element, so stylesheets can style it as a menu item while keeping the classes it
        // already has.
        if (bridge.getUiComponent() instanceof MenuItemComponent) {
            Element element = (Element) event.getChange();
            synchronized (getUiDocument().getDomSynchronizationObject()) {
                String newClassValue = prependClassName(element.getAttribute(AttributeNames.ATTR_CLASS), AttributeNames.MENU_ITEM_CLASS);
                element.setAttribute(AttributeNames.ATTR_CLASS, newClassValue);
            }
        }
    }

    public void attributeSet(AttributeChangeEvent event) {
        String name = event.getName();
        String value = event.getNewValue();
        PopupComponent uiComponent = (PopupComponent) getUiComponent();
        if (name == PopupBridge.CONTEXT_POPUP) {
            uiComponent.setContextPopup(AttributeConverter.toBoolean(value));
        } else {
            super.attributeSet(event);
        }
    }

}
