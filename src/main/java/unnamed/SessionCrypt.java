package unnamed;

public class SessionCrypt {
    public SessionCrypt() { }
    public void setCryptMode(java.lang.String p0, com.obnonor.util.GenerateKey p1) { throw new UnsupportedOperationException("issue 3"); }
    public void setBaseUrl(java.lang.String p0) { throw new UnsupportedOperationException("issue 3"); }
}
