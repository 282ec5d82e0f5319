package com.obnonor.util;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Messages and resource bundles. A class's messages are in the properties file named after the
 * class (com/obnonor/client/standalone/StandaloneClient.properties, say).
 */
public class ResourceDictionary {

    public static ResourceBundle getResourceBundle(String name, Locale locale) {
        return ResourceBundle.getBundle(name, locale);
    }

    /** @return the message of that key for the class, or the key itself when there is none */
    public static String getMessage(String key, Class owner) {
        try {
            return ResourceBundle.getBundle(owner.getName()).getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }
}
