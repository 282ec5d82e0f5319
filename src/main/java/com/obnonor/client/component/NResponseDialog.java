package com.obnonor.client.component;

public class NResponseDialog {
    public NResponseDialog() { }
    public static com.obnonor.client.component.NResponseDialog createResponseDialog(java.awt.Frame p0, com.obnonor.client.ClientSession p1) { throw new UnsupportedOperationException("issue 10"); }
}
