/*
 * Checks how CookieManager matches stored cookies to request URLs by host, path, domain and the
 * Secure flag, how a cookie set again under the same name replaces the old one, and how an expiry
 * in the past removes one; every test gets a fresh manager from the field.
 */
package com.obnonor.client.netservice;

import org.junit.jupiter.api.Test;

import java.net.URL;

import unnamed.Cookie;

import static org.junit.jupiter.api.Assertions.*;

class CookieManagerTest {

    private final CookieManager cookies = new CookieManager();

    private String header(String url) throws Exception {
        return cookies.getCookieHeader(new URL(url));
    }

    @Test
    void pathAndDefaultPath() throws Exception {
        // Without a Path attribute, the path defaults to the request's directory: /App from
        // /App/page.xal.
        cookies.setCookie(new URL("http://h:1/App/page.xal"), "a=1");
        cookies.setCookie(new URL("http://h:1/App/page.xal"), "b=2; Path=/App/sub");
        assertEquals("/App", ((Cookie) cookies.getCookies().get(0)).getPath());
        assertEquals("a=1", header("http://h:1/App/x.xal"));
        assertEquals("a=1; b=2", header("http://h:1/App/sub/y"));
        // Paths match by segment, so /App does not cover /Application; with no match the header is
        // null, not empty.
        assertNull(header("http://h:1/Application/x"));
        assertNull(header("http://other:1/App/x"));
    }

    @Test
    void domainSecureReplaceAndExpire() throws Exception {
        URL url = new URL("https://www.example.com/");
        // A Domain with a leading dot matches the domain itself and its subdomains but not
        // badexample.com; Secure withholds the cookie from http.
        cookies.setCookie(url, "d=1; Domain=.example.com; Secure");
        assertEquals("d=1", header("https://example.com/a"));
        assertEquals("d=1", header("https://x.www.example.com/a"));
        assertNull(header("http://www.example.com/a"));
        assertNull(header("https://badexample.com/a"));
        cookies.setCookie(url, "s=old");
        // Setting s again replaces its value instead of adding a second s.
        cookies.setCookie(url, "s=new; Max-Age=60");
        assertEquals("d=1; s=new", header("https://www.example.com/a"));
        // An empty value with an expiry in the past removes s, leaving only d.
        cookies.setCookie(url, "s=; Expires=Thu, 01 Jan 1970 00:00:00 GMT");
        assertEquals(1, cookies.getCookies().size());
    }
}
