package com.obnonor.client.tags;

public class AttributeConverter {
    public AttributeConverter() { }
    public static boolean toBoolean(java.lang.String p0) { throw new UnsupportedOperationException("issue 3"); }
    public static boolean isEmptyOrNull(java.lang.String p0) { throw new UnsupportedOperationException("issue 3"); }
    public static int toInteger(java.lang.String p0) throws com.obnonor.client.tags.AttributeConversionException { throw new UnsupportedOperationException("issue 3"); }
    public static int[] toIntegers(java.lang.String p0, int p1) throws com.obnonor.client.tags.AttributeConversionException { throw new UnsupportedOperationException("issue 3"); }
    public static float toFloat(java.lang.String p0) throws com.obnonor.client.tags.AttributeConversionException { throw new UnsupportedOperationException("issue 3"); }
    public static java.lang.String[] toStrings(java.lang.String p0, int p1, java.lang.String[] p2) throws com.obnonor.client.tags.AttributeConversionException { throw new UnsupportedOperationException("issue 3"); }
    public static int toIntFromEnum(java.lang.String p0, java.lang.String[] p1, int[] p2) throws com.obnonor.client.tags.AttributeConversionException { throw new UnsupportedOperationException("issue 3"); }
    public static java.awt.Color toColor(java.lang.String p0) throws com.obnonor.client.tags.AttributeConversionException { throw new UnsupportedOperationException("issue 3"); }
    public static java.awt.Color[] toColors(java.lang.String p0, int p1) throws com.obnonor.client.tags.AttributeConversionException { throw new UnsupportedOperationException("issue 3"); }
    public static int toTriState(java.lang.String p0) throws com.obnonor.client.tags.AttributeConversionException { throw new UnsupportedOperationException("issue 3"); }
    public static java.awt.Component toComponent(java.lang.String p0, com.obnonor.client.ClientSession p1, java.lang.Class p2, java.lang.String p3) throws com.obnonor.client.tags.AttributeConversionException { throw new UnsupportedOperationException("issue 3"); }
    public static java.lang.Object toPattern(java.lang.String p0, com.obnonor.client.ClientSessionImpl p1) { throw new UnsupportedOperationException("issue 3"); }
}
