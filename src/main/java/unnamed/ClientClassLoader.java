package unnamed;

import com.obnonor.client.ClientSessionImpl;
import com.obnonor.client.netservice.HttpRequest;
import com.obnonor.client.netservice.HttpResponse;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.SecureClassLoader;

/**
 * Class loader which loads classes and resources retrieved using http request service
 */
public class ClientClassLoader extends SecureClassLoader implements InstanceLoader {

    private ClientSessionImpl requestService;
    private SecurityManager savedSecurityManager = null;
    private SecurityManager guardManager = new UnrestrictedSecurityManager();
    private boolean securityReplaced = false;

    public ClientClassLoader(ClientSessionImpl requestService, ClassLoader parentLoader) {
        super(parentLoader);
        this.requestService = requestService;
    }

    public ClassLoader getLoader() {
        return this;
    }

    private void installSecurityManager() {
        savedSecurityManager = System.getSecurityManager();
        securityReplaced = savedSecurityManager != null && savedSecurityManager.getClass().getName().indexOf("JavaWebStartSecurity") > -1;
        if (securityReplaced) {
            System.setSecurityManager(null);
            System.setSecurityManager(guardManager);
        }
    }


    private void restoreSecurityManager() {
        if (securityReplaced) {
            System.setSecurityManager(savedSecurityManager);
        }
    }

    public Object newInstanceOf(String className) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        return getLoader().loadClass(className).newInstance();
    }

    //looks in the parent loader first, then asks the server
    public InputStream getResourceAsStream(String name) {

        InputStream input = null;
        installSecurityManager();
        try {
            input = getParent().getResourceAsStream(name);
            if (input != null) {
                return input;
            }
            HttpRequest httpRequest = requestService.getRequestService()
                    .createHttpRequest("ClientClassLoader/" + name);
            HttpResponse httpResponse = null;
            if (httpRequest != null) {
                try {
                    httpResponse = requestService.getRequestService().retrieve(httpRequest);
                    if (httpResponse == null) {
                        return null;
                    }
                    byte[] ba = httpResponse.getContent();
                    return new ByteArrayInputStream(ba);
                } catch (Exception ex) {
                    // a failed request yields no resource
                }
            } else {
                return null;
            }
        } finally {
            restoreSecurityManager();
        }
        return null;
    }

    public Class findClass(final String className)
        throws ClassNotFoundException {

        String fileName = className.replace('.', '/');
        fileName += ".class";

        installSecurityManager();
        HttpRequest httpRequest = requestService.getRequestService()
                .createHttpRequest("ClientClassLoader/" + fileName);
        HttpResponse httpResponse = null;
        try {
            httpResponse = requestService.getRequestService().retrieve(httpRequest);
            if (httpResponse == null) {
                throw new ClassNotFoundException(className);
            }
            byte[] ba = httpResponse.getContent();
            if (ba == null) {
                throw new ClassNotFoundException(className);
            }
            return defineClass(className, ba, 0, ba.length);
        } catch (Exception ex) {
            throw new ClassNotFoundException(className);
        } finally {
            restoreSecurityManager();
        }
    }

    protected URL findResource(String name) {
        installSecurityManager();
        try {
            return requestService.getRequestService().createFullyQualifiedUrl("ClientClassLoader/" + name);
        } catch(MalformedURLException ex) {
            ex.printStackTrace();
            return null;
        } finally {
            restoreSecurityManager();
        }
    }
}
