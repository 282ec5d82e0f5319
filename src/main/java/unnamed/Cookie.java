package unnamed;

public class Cookie {
    public Cookie() { }
    public java.lang.String getName() { throw new UnsupportedOperationException("issue 3"); }
    public java.lang.String getValue() { throw new UnsupportedOperationException("issue 3"); }
    public java.lang.String getPath() { throw new UnsupportedOperationException("issue 3"); }
    public boolean matchesUrl(java.lang.String p0) { throw new UnsupportedOperationException("issue 3"); }
}
