package com.obnonor.xml.events;

public interface StructureChangeListener {

}
