package com.obnonor.client.bridges;

import com.obnonor.client.tags.ContainerBridge;

import java.awt.Container;

/**
 * A pane whose children keep the bounds they are given, like windows on a desktop.
 */
public class DesktopPaneBridge extends ContainerBridge {

    protected void createUiComponent() {
        Container desktop = new Container();
        desktop.setLayout(null);
        setUiComponent(desktop);
    }
}
