package unnamed;

import com.obnonor.util.LogProvider;

/**
 * Settings of the push connection: launch parameters and the log provider of its threads.
 */
public interface PushConfig {

    String getParameter(String name);

    LogProvider getLogProvider();
}
