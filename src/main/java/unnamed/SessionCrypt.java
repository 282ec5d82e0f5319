package unnamed;

import com.obnonor.util.GenerateKey;

/**
 * Settings for persisting session cookies: crypt mode, key generator and the base URL they apply to.
 */
public class SessionCrypt {

    private String cryptMode;
    private GenerateKey keyGen;
    private String baseUrl;

    public void setCryptMode(String cryptMode, GenerateKey keyGen) {
        this.cryptMode = cryptMode;
        this.keyGen = keyGen;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
