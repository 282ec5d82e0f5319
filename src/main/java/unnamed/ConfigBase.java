package unnamed;

/**
 * Base class holding a name, a timestamp and an enabled flag.
 */

public class ConfigBase {

    private String name = null;
    private long timestamp = -1;
    private boolean enabledFlag = true;

    protected ConfigBase() {
    }
}
