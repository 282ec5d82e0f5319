/*
 * Checks that SessionConfig keeps all seven constructor settings through toXml and fromXml, and
 * that a non-numeric polling interval makes fromXml throw NumberFormatException.
 */
package com.obnonor.session;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SessionConfigTest {

    @Test
    void xmlRoundTripKeepsEverySetting() throws Exception {
        // The booleans are mixed true and false and the numbers all differ, so a swapped or
        // dropped field shows up in the getters below.
        SessionConfig written = new SessionConfig(true, false, 5000, true, 60000, 30000, true);
        SessionConfig read = new SessionConfig();
        read.fromXml(written.toXml());
        assertTrue(read.isPushConnectionEnabledAtStartup());
        assertFalse(read.isReliableMessagingEnabled());
        assertEquals(5000, read.getPollingInterval());
        assertTrue(read.isServerUiDocumentEnabled());
        assertEquals(60000, read.getMessageTimeToLive());
        assertEquals(30000, read.getCacheCleanupTaskPeriod());
        assertTrue(read.isPollingEnabledAtStartup());
    }

    @Test
    void malformedIntervalFails() {
        SessionConfig config = new SessionConfig();
        // The polling-interval text is parsed as a number, so soon fails before any other setting
        // matters.
        assertThrows(NumberFormatException.class,
                () -> config.fromXml("<session-config><polling-interval>soon</polling-interval></session-config>"));
    }
}
