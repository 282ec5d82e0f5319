/*
 * Wrappers over URLEncoder and URLDecoder with UTF-8; a space becomes "+", so "a b&c" encodes to
 * "a+b%26c".
 */
package com.obnonor.util;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * application/x-www-form-urlencoded encoding in UTF-8.
 */
public class UrlUtils {

    public static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    public static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
