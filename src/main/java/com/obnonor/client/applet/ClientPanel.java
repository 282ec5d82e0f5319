package com.obnonor.client.applet;

public class ClientPanel extends java.awt.Panel {
    public ClientPanel() { }
    public static com.obnonor.client.applet.ClientPanel instance(java.applet.Applet p0, java.util.Hashtable p1) { throw new UnsupportedOperationException("issue 3"); }
    public void init() { throw new UnsupportedOperationException("issue 3"); }
    public void start() { throw new UnsupportedOperationException("issue 3"); }
    public void destroy() { throw new UnsupportedOperationException("issue 3"); }
    public java.lang.String getParameter(java.lang.String p0) { throw new UnsupportedOperationException("issue 3"); }
    public com.obnonor.client.ClientSession getClientSession() { throw new UnsupportedOperationException("issue 3"); }
    public void showStatus(java.lang.String p0) { throw new UnsupportedOperationException("issue 3"); }
    public java.awt.Frame getHostFrame() { throw new UnsupportedOperationException("issue 3"); }
    public unnamed.RootPaneFactory getRootPane() { throw new UnsupportedOperationException("issue 3"); }
    public void setExceptionDialog(unnamed.LogDialog p0) { throw new UnsupportedOperationException("issue 3"); }
    public void notifyVisualEditorChange() { throw new UnsupportedOperationException("issue 3"); }
    public com.obnonor.client.netservice.NetServiceInfo getNetServiceInfo() { throw new UnsupportedOperationException("issue 3"); }
}
