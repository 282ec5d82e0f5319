package com.obnonor.client.applet;

public class AppletHandler extends com.obnonor.client.tags.ContainerBridge {
    public AppletHandler() { }
    public com.obnonor.client.applet.ClientPanel getAppletComponent() { throw new UnsupportedOperationException("issue 3"); }
}
