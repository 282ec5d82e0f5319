package com.obnonor.client.standalone;

public class StandaloneClientClosure extends java.awt.event.WindowAdapter {
    public StandaloneClientClosure() { }
    public StandaloneClientClosure(com.obnonor.client.standalone.StandaloneClient p0) {  }
}
