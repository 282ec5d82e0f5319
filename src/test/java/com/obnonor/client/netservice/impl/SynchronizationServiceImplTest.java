/*
 * Starts a server process over a temp folder holding one page, with a polling setting of 300, and
 * runs a client against it. It then checks the logged requests: the spacing of the type=6
 * requests, and exactly one each of type=1, type=17 and the page fetch. After the end-session URL
 * is hit, it checks that the page is fetched a second time.
 */
package com.obnonor.client.netservice.impl;

import com.obnonor.client.applet.ClientPanel;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

class SynchronizationServiceImplTest {

    /** Pings at the session config's interval; a session ended by the server leads to the start page. */
    @Test
    void pingsAtTheIntervalAndReturnsToTheStartPageWhenTheSessionEnds(@TempDir Path folder) throws Exception {
        Files.writeString(folder.resolve("page.xal"), "<xal><panel id=\"p\"/></xal>");
        try (AppServerProcess server = new AppServerProcess(folder, "-Dstub.polling=300")) {
            ClientPanel panel = server.client(Map.of());
            panel.start();
            Thread.sleep(2000);
            // timesOf gives the times of logged requests matching the regex; the \b stops type=6
            // from also matching type=60 or type=61.
            List<Long> pings = server.timesOf("type=6\\b");
            assertTrue(pings.size() >= 3, pings.toString());
            // The span from first to last ping is divided by the number of gaps. For example,
            // pings at 0, 300 and 610 ms give 610 / 2 = 305, which falls inside the 280 to 600
            // window.
            long average = (pings.get(pings.size() - 1) - pings.get(0)) / (pings.size() - 1);
            assertTrue(average >= 280 && average < 600, "average interval " + average);
            assertEquals(1, server.timesOf("type=1\\b").size());
            assertEquals(1, server.timesOf("type=17\\b").size());
            assertEquals(1, server.timesOf("GET /App/page.xal").size());
            ((HttpURLConnection) new URL(server.url + "/App/end-session").openConnection()).getResponseCode();
            // Polls at most 50 times, 100 ms apart, so it waits about 5 seconds at most for the
            // reload before asserting.
            for (int i = 0; i < 50 && server.timesOf("GET /App/page.xal").size() < 2; i++) Thread.sleep(100);
            assertEquals(2, server.timesOf("GET /App/page.xal").size());
            panel.destroy();
        }
    }
}
