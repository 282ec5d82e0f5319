package unnamed;

import java.security.Permission;

/**
 * A security manager that permits everything, installed while the client does work that a
 * hosting security manager would refuse.
 */
public class UnrestrictedSecurityManager extends SecurityManager {

    public void checkPermission(Permission permission) {
    }

    public void checkPermission(Permission permission, Object context) {
    }
}
