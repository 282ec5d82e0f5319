package com.obnonor.xml.xupdate;

public class UpdateException extends com.obnonor.exceptions.ObnonorException {
    public UpdateException() { }
    public UpdateException(java.lang.String p0) {  }
}
