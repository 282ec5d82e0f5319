package com.obnonor.util;

public interface XmlSerializable {

}
