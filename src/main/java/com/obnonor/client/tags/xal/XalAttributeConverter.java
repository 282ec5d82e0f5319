/*
 * Converts XAL attribute strings. A number may carry a unit suffix, which strip removes before
 * parsing. Four-sided values are widened through AttributeConverter's list expansion with n = 4,
 * and then each side is converted alone. Parse failures, including a null value, become
 * AttributeConversionException.
 */
package com.obnonor.client.tags.xal;

import com.obnonor.client.ClientSessionImpl;
import com.obnonor.client.tags.AttributeConversionException;
import com.obnonor.client.tags.AttributeConverter;

import java.awt.Color;
import java.util.Locale;

/**
 * Converts XAL attribute values: measures in pixels ("12" or "12px"), percentages ("50%"), font
 * sizes in px or pt, four-sided CSS-style values, tri-states and locales.
 */
public class XalAttributeConverter {

    /** trueToken 1, falseToken 0, "auto" -1. */
    public static int toTriState(String value, String trueToken, String falseToken) throws AttributeConversionException {
        // Exact, case-sensitive matches with no trimming, so " true" and null are rejected.
        if (trueToken.equals(value)) {
            return 1;
        } else if (falseToken.equals(value)) {
            return 0;
        } else if ("auto".equals(value)) {
            return -1;
        }
        throw new AttributeConversionException(value, trueToken + ", " + falseToken + " or auto", null);
    }

    private static String strip(String value, String unit) {
        String v = value.trim();
        // One trailing unit is removed and spaces before it are allowed: "12 px" gives "12". A
        // value without the unit is only trimmed.
        return v.endsWith(unit) ? v.substring(0, v.length() - unit.length()).trim() : v;
    }

    public static int toMeasure(String value) throws AttributeConversionException {
        try {
            // Integers only: "12.5px" fails.
            return Integer.parseInt(strip(value, "px"));
        } catch (RuntimeException e) {
            throw new AttributeConversionException(value, "measure", e);
        }
    }

    public static float toPercentageMeasure(String value) throws AttributeConversionException {
        try {
            return Float.parseFloat(strip(value, "%"));
        } catch (RuntimeException e) {
            throw new AttributeConversionException(value, "percentage", e);
        }
    }

    /** Pixels; points are converted at 96 pixels per inch. */
    public static int toFontMeasure(String value) throws AttributeConversionException {
        try {
            // Only a "pt" suffix selects points; anything else is read as pixels, with or without
            // "px".
            boolean points = value.trim().endsWith("pt");
            float size = Float.parseFloat(strip(value, points ? "pt" : "px"));
            // 96 px per 72 pt is 4/3: "12pt" gives 16, and "11pt" gives 14.67, rounded to 15.
            return Math.round(points ? size * 4 / 3 : size);
        } catch (RuntimeException e) {
            throw new AttributeConversionException(value, "font size", e);
        }
    }

    public static int[] toBoundingMeasures(String value) throws AttributeConversionException {
        // allowed null accepts any strings; "1 2" widens to top 1, right 2, bottom 1, left 2
        // before each side is parsed.
        String[] values = toBoundingValues(value, null);
        int[] result = new int[4];
        for (int i = 0; i < 4; i++) {
            result[i] = toMeasure(values[i]);
        }
        return result;
    }

    public static String[] toBoundingValues(String value, String[] allowed) throws AttributeConversionException {
        return AttributeConverter.toStrings(value, 4, allowed);
    }

    public static Color toColor(String value) throws AttributeConversionException {
        return AttributeConverter.toColor(value);
    }

    public static Color[] getBorderColors(String value) throws AttributeConversionException {
        return AttributeConverter.toColors(value, 4);
    }

    /** "en", "en_US", "en-US" or with a variant. */
    public static Locale toLocale(String value) throws AttributeConversionException {
        // Splits on '_' or '-', so "en-US" gives [en, US]. Null gives no parts and is rejected
        // below.
        String[] parts = value == null ? new String[0] : value.trim().split("[_-]");
        // The language must be 2 to 8 letters, and at most three parts are allowed; "" splits to
        // one empty part and fails.
        if (parts.length == 0 || parts.length > 3 || !parts[0].matches("\\p{Alpha}{2,8}")) {
            throw new AttributeConversionException(value, "locale", null);
        }
        // Country and variant are passed on as written.
        return new Locale(parts[0], parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : "");
    }

    public static Object toBackgroundColor(String value, ClientSessionImpl session) {
        // Returns a Color, an image, or null when neither can be had.
        return AttributeConverter.toPattern(value, session);
    }
}
