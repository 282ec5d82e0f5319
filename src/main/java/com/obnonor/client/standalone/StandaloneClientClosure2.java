package com.obnonor.client.standalone;

public class StandaloneClientClosure2 extends java.lang.Thread {
    public StandaloneClientClosure2() { }
    public StandaloneClientClosure2(com.obnonor.client.standalone.StandaloneClient p0) {  }
}
