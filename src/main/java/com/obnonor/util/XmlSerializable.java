package com.obnonor.util;

/**
 * An object that writes itself as XML (toXml) and reads itself back (fromXml).
 */
public interface XmlSerializable {
}
