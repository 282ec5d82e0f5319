package com.obnonor.client.applet;

import com.obnonor.client.ClientSessionImpl;
import com.obnonor.client.tags.ContainerBridge;

/**
 * The handler of the UI document's root element "ui"; its component is the client panel, which
 * holds the root panes.
 */
public class AppletHandler extends ContainerBridge {

    protected void createUiComponent() {
        setUiComponent(((ClientSessionImpl) getSession()).getClientContainer());
    }

    public ClientPanel getAppletComponent() {
        return (ClientPanel) getUiComponent();
    }
}
