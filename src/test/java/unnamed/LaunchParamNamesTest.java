/*
 * Checks that LaunchParamNames.mapKey turns a launch key into its legacy name, and that it gives
 * null for a key with no legacy name.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class LaunchParamNamesTest {

    @Test
    void mappedKeysGiveTheirLegacyNameAndOthersNull() {
        assertEquals("initialPage", LaunchParamNames.mapKey("launch-configuration/initial-page"));
        assertEquals("launch-ui-barcolor", LaunchParamNames.mapKey(LaunchParamNames.progressBarColor));
        assertEquals("launch-requirements-jvm-version-include-", LaunchParamNames.mapKey(LaunchParamNames.jvmVersionInclude));
        // server has no legacy name, so null is expected.
        assertNull(LaunchParamNames.mapKey(LaunchParamNames.server));
    }
}
