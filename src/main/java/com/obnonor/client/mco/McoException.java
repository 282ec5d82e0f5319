package com.obnonor.client.mco;

public class McoException extends com.obnonor.exceptions.ObnonorException {
    public McoException() { }
}
