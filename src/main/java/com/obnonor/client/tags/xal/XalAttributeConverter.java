package com.obnonor.client.tags.xal;

public class XalAttributeConverter {
    public XalAttributeConverter() { }
    public static int toTriState(java.lang.String p0, java.lang.String p1, java.lang.String p2) throws com.obnonor.client.tags.AttributeConversionException { throw new UnsupportedOperationException("issue 5"); }
    public static int toMeasure(java.lang.String p0) throws com.obnonor.client.tags.AttributeConversionException { throw new UnsupportedOperationException("issue 5"); }
    public static float toPercentageMeasure(java.lang.String p0) throws com.obnonor.client.tags.AttributeConversionException { throw new UnsupportedOperationException("issue 5"); }
    public static int toFontMeasure(java.lang.String p0) throws com.obnonor.client.tags.AttributeConversionException { throw new UnsupportedOperationException("issue 5"); }
    public static int[] toBoundingMeasures(java.lang.String p0) throws com.obnonor.client.tags.AttributeConversionException { throw new UnsupportedOperationException("issue 5"); }
    public static java.lang.String[] toBoundingValues(java.lang.String p0, java.lang.String[] p1) throws com.obnonor.client.tags.AttributeConversionException { throw new UnsupportedOperationException("issue 5"); }
    public static java.awt.Color toColor(java.lang.String p0) throws com.obnonor.client.tags.AttributeConversionException { throw new UnsupportedOperationException("issue 5"); }
    public static java.awt.Color[] getBorderColors(java.lang.String p0) throws com.obnonor.client.tags.AttributeConversionException { throw new UnsupportedOperationException("issue 5"); }
    public static java.util.Locale toLocale(java.lang.String p0) throws com.obnonor.client.tags.AttributeConversionException { throw new UnsupportedOperationException("issue 5"); }
    public static java.lang.Object toBackgroundColor(java.lang.String p0, com.obnonor.client.ClientSessionImpl p1) { throw new UnsupportedOperationException("issue 5"); }
}
