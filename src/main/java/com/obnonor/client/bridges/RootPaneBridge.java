package com.obnonor.client.bridges;

import com.obnonor.client.ClientSessionImpl;

import unnamed.RootPaneFactory;

/**
 * The implementation class for abstract ROOT PANE tag.
 *
 */
public class RootPaneBridge extends DesktopPaneBridge {

    /**
     * The root pane comes from a factory rather than the desktop pane's own constructor.
     */
    protected void createUiComponent() {
        setUiComponent(RootPaneFactory.createRootPane(((ClientSessionImpl) getSession()).getApplicationContext()));
    }
}
