package unnamed;

public class UnrestrictedSecurityManager extends java.lang.SecurityManager {
    public UnrestrictedSecurityManager() {  }
}
