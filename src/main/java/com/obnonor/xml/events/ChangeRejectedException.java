package com.obnonor.xml.events;

public class ChangeRejectedException extends java.lang.RuntimeException {
    public ChangeRejectedException() { }
}
