package com.obnonor.exceptions;

public class ObnonorException extends java.lang.Exception {
    public ObnonorException() { }
}
