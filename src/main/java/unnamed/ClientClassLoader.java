/*
 * Loads classes and resources for the client by fetching their bytes from the server through the
 * session's request service, each under a path of the form ClientClassLoader/ plus the resource
 * name. findClass turns a dotted class name into a slash path, retrieves it and defines the class
 * from the response bytes. getResourceAsStream tries the parent loader first and only then the
 * server, while findResource builds a full URL without fetching anything. Each server access runs
 * inside doPrivileged, so it uses this loader's permissions rather than those of the caller.
 */
package unnamed;

import com.obnonor.client.ClientSessionImpl;
import com.obnonor.client.netservice.HttpRequest;
import com.obnonor.client.netservice.HttpResponse;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedExceptionAction;
import java.security.SecureClassLoader;

/**
 * Class loader which loads classes and resources retrieved using http request service
 */
public class ClientClassLoader extends SecureClassLoader implements InstanceLoader {

    /**
     * Source of the request service used by every lookup; set once in the constructor.
     */
    private ClientSessionImpl session;

    public ClientClassLoader(ClientSessionImpl session, ClassLoader parentLoader) {
        super(parentLoader);
        this.session = session;
    }

    public ClassLoader getLoader() {
        return this;
    }

    /**
     * Uses the no-argument constructor of the class as loaded through this loader, so a class the
     * parent cannot supply is fetched from the server by findClass.
     */
    public Object newInstanceOf(String className) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        return getLoader().loadClass(className).newInstance();
    }

    //looks in the parent loader first, then asks the server; both with this loader's own
    //permissions, not those of the code that asks, so no security manager is replaced
    public InputStream getResourceAsStream(final String name) {
        return (InputStream) AccessController.doPrivileged(new PrivilegedAction() {
            public Object run() {
                InputStream input = getParent().getResourceAsStream(name);
                if (input != null) {
                    return input;
                }
                // A null request means none could be built for this name, and the lookup then
                // yields null.
                HttpRequest httpRequest = session.getRequestService()
                        .createHttpRequest("ClientClassLoader/" + name);
                HttpResponse httpResponse = null;
                if (httpRequest != null) {
                    try {
                        httpResponse = session.getRequestService().retrieve(httpRequest);
                        if (httpResponse == null) {
                            return null;
                        }
                        return new ByteArrayInputStream(httpResponse.getContent());
                    } catch (Exception ex) {
                        // a failed request yields no resource
                    }
                } else {
                    return null;
                }
                return null;
            }
        });
    }

    public Class findClass(final String className)
        throws ClassNotFoundException {

        // For example, a.b.C becomes a/b/C.class and is requested as
        // ClientClassLoader/a/b/C.class.
        String fileName = className.replace('.', '/');
        fileName += ".class";

        // The request is built outside the privileged block; only the retrieval and defineClass
        // run with this loader's permissions.
        final HttpRequest httpRequest = session.getRequestService()
                .createHttpRequest("ClientClassLoader/" + fileName);
        try {
            return (Class) AccessController.doPrivileged(new PrivilegedExceptionAction() {
                public Object run() throws Exception {
                    HttpResponse httpResponse = session.getRequestService().retrieve(httpRequest);
                    if (httpResponse == null) {
                        throw new ClassNotFoundException(className);
                    }
                    byte[] ba = httpResponse.getContent();
                    if (ba == null) {
                        throw new ClassNotFoundException(className);
                    }
                    return defineClass(className, ba, 0, ba.length);
                }
            });
        } catch (Exception ex) {
            // Any exception from building the action or from inside it, where checked ones arrive
            // wrapped in PrivilegedActionException, is reported as ClassNotFoundException for the
            // requested name.
            throw new ClassNotFoundException(className);
        }
    }

    /**
     * Returns a URL pointing at the server location of the resource without checking that it
     * exists; a malformed URL gives null.
     */
    protected URL findResource(final String name) {
        return (URL) AccessController.doPrivileged(new PrivilegedAction() {
            public Object run() {
                try {
                    return session.getRequestService().createFullyQualifiedUrl("ClientClassLoader/" + name);
                } catch(MalformedURLException ex) {
                    ex.printStackTrace();
                    return null;
                }
            }
        });
    }
}
