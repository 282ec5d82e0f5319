/*
 * Checks the static converters that turn attribute strings into int, color and name lists, single
 * colors, measures, tri-states, locales, booleans and patterns, and the message of a failed
 * conversion.
 */
package com.obnonor.client.tags;

import com.obnonor.client.tags.xal.XalAttributeConverter;
import org.junit.jupiter.api.Test;

import java.awt.Color;
import java.util.Locale;

import unnamed.BorderDefaults;

import static com.obnonor.client.tags.AttributeConverter.*;
import static org.junit.jupiter.api.Assertions.*;

class AttributeConverterTest {

    @Test
    void listsExpandCssStyle() throws Exception {
        // Missing values repeat in CSS box order: "1 2" for 4 gives 1, 2, 1, 2; three values reuse
        // the second as the fourth; one value fills every slot. Commas and spaces both separate
        // values.
        assertArrayEquals(new int[] {1, 2, 1, 2}, toIntegers("1 2", 4));
        assertArrayEquals(new int[] {1, 2, 3, 2}, toIntegers("1, 2,3", 4));
        assertArrayEquals(new int[] {7, 7}, toIntegers("7", 2));
        // Short hex #123 doubles each digit to 0x112233, color names are accepted, and the missing
        // fourth color repeats the second.
        assertArrayEquals(new Color[] {Color.red, new Color(0x112233), new Color(0xaabbcc), new Color(0x112233)}, toColors("red #123 #AABBCC", 4));
        assertArrayEquals(new String[] {"solid", "none", "solid", "none"}, toStrings("solid none", 4, BorderDefaults.STYLE_NAMES));
        // A single 5px measure fills all four sides.
        assertArrayEquals(new int[] {5, 5, 5, 5}, XalAttributeConverter.toBoundingMeasures("5px"));
        assertArrayEquals(new Color[] {Color.blue, Color.blue, Color.blue, Color.blue}, XalAttributeConverter.getBorderColors("BLUE"));
    }

    @Test
    void scalarRules() throws Exception {
        assertEquals(Color.green, toColor(" #0f0 "));
        assertEquals(Color.lightGray, toColor("lightGray"));
        // The name is looked up in the first array and the value at the same index in the second
        // is returned: lowered is index 1, giving 3.
        assertEquals(3, toIntFromEnum("lowered", new String[] {"raised", "lowered"}, new int[] {9, 3}));
        assertEquals(1, toTriState("true"));
        assertEquals(0, toTriState("false"));
        // auto matches neither the true word yes nor the false word no, so it gives -1.
        assertEquals(-1, XalAttributeConverter.toTriState("auto", "yes", "no"));
        assertEquals(-12, XalAttributeConverter.toMeasure("-12px"));
        assertEquals(50f, XalAttributeConverter.toPercentageMeasure("50%"));
        // A point size is converted, so 12pt becomes 16, while a bare 12 stays 12.
        assertEquals(16, XalAttributeConverter.toFontMeasure("12pt"));
        assertEquals(12, XalAttributeConverter.toFontMeasure("12"));
        // Underscore and hyphen separators give the same locale.
        assertEquals(Locale.US, XalAttributeConverter.toLocale("en_US"));
        assertEquals(Locale.US, XalAttributeConverter.toLocale("en-US"));
        // Case is ignored for TRUE, while yes and null both give false.
        assertTrue(toBoolean("TRUE") && !toBoolean("yes") && !toBoolean(null));
        assertTrue(isEmptyOrNull(" ") && !isEmptyOrNull("a"));
        // A color string gives a Color pattern; an image name that cannot be found gives null
        // rather than an exception.
        assertEquals(Color.white, toPattern("#fff", null));
        assertNull(toPattern("missing.png", null));
        // The exception message quotes the input and names the target type.
        assertEquals("\"x\" is not a valid int", assertThrows(AttributeConversionException.class, () -> toInteger("x")).getMessage());
    }
}
