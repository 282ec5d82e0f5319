package com.obnonor.client.bridges;

public class DesktopPaneBridge extends com.obnonor.client.tags.ContainerBridge {
    public DesktopPaneBridge() {  }
    protected void createUiComponent() { throw new UnsupportedOperationException("issue 3"); }
}
