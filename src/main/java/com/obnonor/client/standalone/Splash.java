package com.obnonor.client.standalone;

public class Splash {
    public Splash() { }
    public Splash(java.awt.Frame p0, java.lang.String p1, long p2) {  }
}
