package com.obnonor.client.netservice.impl;

import com.obnonor.client.netservice.HttpResponse;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import unnamed.MultipartResponseHandler;

import static org.junit.jupiter.api.Assertions.*;

class MultipartReaderTest {

    private final List<String> calls = new ArrayList<>();

    private final MultipartResponseHandler handler = new MultipartResponseHandler() {
        public boolean onResponseStart(HttpResponse response, URLConnection connection) {
            return true;
        }

        public boolean onNextPart(HttpResponse part) {
            calls.add(part.getHeader("X-Protocol-Command") + ":" + new String(part.getContent(), StandardCharsets.UTF_8));
            return true;
        }

        public void onLastPart() {
            calls.add("last");
        }

        public void onException(Exception e) {
            calls.add(e.getClass().getSimpleName());
        }
    };

    private static String part(String body) {
        return "--b\r\nContent-Type: text/xml\r\nContent-Length: " + body.length() + "\r\n\r\n" + body + "\r\n";
    }

    private void read(String stream) {
        SynchronizationServiceImpl.readParts(new ByteArrayInputStream(stream.getBytes(StandardCharsets.UTF_8)), "b", handler, null);
    }

    @Test
    void partsInOrderThenEnd() {
        read("preamble\r\n" + part("<a/>") + "--b\r\nX-Protocol-Command: 6\r\nContent-Length: 0\r\n\r\n\r\n" + part("<b>\r\n--b</b>") + "--b--\r\n");
        assertEquals(List.of("null:<a/>", "6:", "null:<b>\r\n--b</b>", "last"), calls);
    }

    @Test
    void brokenStreams() {
        read(part("<a/>"));
        assertEquals(List.of("null:<a/>", "EOFException", "last"), calls);
        calls.clear();
        read("--b\r\nContent-Length: 10\r\n\r\n<a/>");
        assertEquals(List.of("EOFException", "last"), calls);
        calls.clear();
        read(part("<a/>") + "garbage\r\n");
        assertEquals(List.of("null:<a/>", "IOException", "last"), calls);
    }
}
