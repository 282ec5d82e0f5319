package com.obnonor.xml;

public interface NamespaceConstants {

}
