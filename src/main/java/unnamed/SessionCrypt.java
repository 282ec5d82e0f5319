package unnamed;

import com.obnonor.util.GenerateKey;

/**
 * Settings for persisting session cookies: crypt mode, key generator and the base URL they apply to.
 */
public class SessionCrypt {

    public void setCryptMode(String cryptMode, GenerateKey keyGen) {
    }

    public void setBaseUrl(String baseUrl) {
    }
}
