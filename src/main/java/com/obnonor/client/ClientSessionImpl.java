/*
 * Builds and owns one session's services and runs its life cycle: construct, then start, then
 * loadPage for each page, then destroy. The constructor creates a synchronization service only
 * when the "server" launch parameter is present, then renders the UI document's root and listens
 * for its structure changes. start registers the log consumers, starts synchronization, loads the
 * default style sheet and then the initial page. destroy tears these down again, with the UI
 * handlers last.
 */
package com.obnonor.client;

import com.obnonor.client.applet.ClientPanel;
import com.obnonor.client.displayservice.DisplayService;
import com.obnonor.client.mco.AbstractMco;
import com.obnonor.client.mco.Container;
import com.obnonor.client.mco.McoContainer;
import com.obnonor.client.netservice.NetServiceException;
import com.obnonor.client.netservice.RequestService;
import com.obnonor.client.netservice.impl.RequestServiceImpl;
import com.obnonor.client.netservice.impl.SynchronizationServiceImpl;
import com.obnonor.client.stylesheet.StyleSheetManager;
import com.obnonor.client.xml.DocumentHandler;
import com.obnonor.client.xml.UiContentHandler;
import com.obnonor.util.Log;
import com.obnonor.util.LogConsumer;
import com.obnonor.util.LogFactory;
import com.obnonor.util.LogProvider;
import com.obnonor.xml.Document;
import com.obnonor.xml.Element;

import java.applet.Applet;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.ClientClassLoader;
import unnamed.ClientDisplayService;
import unnamed.LaunchParamNames;

/**
 * One running session of the client. It owns one of each service and hands them out; the UI
 * document's root element is rendered into the client container. Its worker threads log for it.
 */
public class ClientSessionImpl implements ClientSession, LogProvider {

    private final ClientPanel clientContainer;
    private final ApplicationContext applicationContext = new ApplicationContext();
    private final UiUpdateQueue uiUpdateQueue = new UiUpdateQueue();
    /**
     * Field initializers run before the constructor body, so these handlers receive this session
     * while clientContainer, uiManager and the services are still null; they must not reach those
     * during their own construction.
     */
    private final DocumentHandler documentHandler = new DocumentHandler(this);
    private final UiContentHandler uiContentHandler = new UiContentHandler(this);
    private final McoContainer mcoContainer = new McoContainer();
    private final StyleSheetManager styleSheetManager = new StyleSheetManager();
    private final Hashtable containers = new Hashtable();
    private final Vector logConsumers = new Vector();
    private final UiManager uiManager;
    private final ClientDisplayService displayService;
    private final RequestServiceImpl requestService;
    private final SynchronizationServiceImpl synchronizationService;
    private JavascriptService javascriptService;
    private ClientClassLoader clientClassLoader;

    public ClientSessionImpl(ClientPanel clientContainer) {
        this.clientContainer = clientContainer;
        uiManager = new UiManager(this);
        // Opening browser windows through JavaScript is enabled unless the parameter is exactly
        // "false", so an absent parameter enables it.
        displayService = new ClientDisplayService(this, !"false".equals(getParameter(LaunchParamNames.javascriptBrowserOpenEnabled)));
        requestService = new RequestServiceImpl(this);
        // With no "server" parameter the session runs offline, and every use of
        // synchronizationService checks for null.
        synchronizationService = getParameter(LaunchParamNames.server) == null ? null : new SynchronizationServiceImpl(this, requestService);
        Document ui = documentHandler.getUiDocument();
        // The existing root is rendered first, and later structure changes of the document then
        // reach the content handler as listener events.
        uiContentHandler.parseChild(ui.getRootElement());
        ui.addStructureChangeListener(uiContentHandler);
    }

    private String getParameter(String name) {
        return clientContainer.getParameter(name);
    }

    /** @return true when the session runs against an application server */
    public boolean isOnline() {
        return synchronizationService != null;
    }

    /** @return the loader of MCO classes and resources, which asks the server for what the client lacks */
    public synchronized ClientClassLoader getClientClassLoader() {
        // Created on first use under the session's lock, so concurrent callers share one loader,
        // whose parent is the loader of this class.
        if (clientClassLoader == null) {
            clientClassLoader = new ClientClassLoader(this, ClientSessionImpl.class.getClassLoader());
        }
        return clientClassLoader;
    }

    /** Registers the log consumers, starts the session protocol, loads the default style sheet and the initial page. */
    public void start() {
        String consumers = getParameter("log-consumers");
        // A value of "a.B, c.D" gives "a.B" and " c.D", and the names are trimmed on use. An
        // absent parameter gives no consumers, while an empty one gives a single empty name whose
        // load fails and is logged.
        String[] names = consumers == null ? new String[0] : consumers.split(",");
        for (int i = 0; i < names.length; i++) {
            String name = names[i];
            try {
                // The class needs a no-argument constructor and must be both an AbstractMco and a
                // LogConsumer. Any failure is logged and the remaining names are still tried.
                AbstractMco consumer = (AbstractMco) Class.forName(name.trim()).getDeclaredConstructor().newInstance();
                consumer.setSession(this);
                consumer.init(this);
                LogFactory.addLogConsumer((LogConsumer) consumer);
                // Kept so that destroy can deregister, unload and destroy the consumer.
                logConsumers.addElement(consumer);
            } catch (Exception e) {
                LogFactory.getLog("ClientSession").log(Log.ERROR, "The log consumer " + name + " could not be created.", e);
            }
        }
        if (synchronizationService != null) {
            synchronizationService.start();
        }
        String styleSheet = getParameter("default-style-sheet");
        if (styleSheet != null) {
            try {
                // A style sheet failure is only logged, so the initial page still loads.
                displayService.loadStyleSheet(styleSheet);
            } catch (Exception e) {
                LogFactory.getLog("ClientSession").log(Log.ERROR, "The style sheet " + styleSheet + " could not be loaded.", e);
            }
        }
        loadPage(getParameter("initialPage"));
    }

    /** Clears the UI, then retrieves and processes the page. Failures are logged. */
    public void loadPage(String url) {
        final Document ui = documentHandler.getUiDocument();
        // The old content is removed on the UI thread, and the call waits for it before the new
        // page is processed. It removes from the last index down so that no remaining child
        // shifts, and it holds the DOM lock so that other threads never see a half-cleared tree.
        uiUpdateQueue.invokeAndWait(new Runnable() {
            public void run() {
                synchronized (ui.getDomSynchronizationObject()) {
                    Element root = ui.getRootElement();
                    while (root.getChildCount() > 0) {
                        root.removeChildAt(root.getChildCount() - 1);
                    }
                }
            }
        });
        try {
            // The response bytes are always decoded as UTF-8.
            documentHandler.process(new String(requestService.retrieve(url).getContent(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            LogFactory.getLog("ClientSession").log((short) 4, "The page " + url + " could not be loaded.", e);
        }
    }

    public void destroy() {
        // Consumers are deregistered first, so they receive no more log calls while the session is
        // torn down.
        for (int i = 0; i < logConsumers.size(); i++) {
            LogFactory.removeLogConsumer((LogConsumer) logConsumers.elementAt(i));
        }
        if (synchronizationService != null) {
            synchronizationService.unload();
        }
        // The MCOs and log consumers, each once, before the UI: its mco tags would only unload theirs.
        Vector mcos = mcoContainer.removeAll();
        for (int i = 0; i < logConsumers.size(); i++) {
            if (!mcos.contains(logConsumers.elementAt(i))) {
                mcos.addElement(logConsumers.elementAt(i));
            }
        }
        // Each object is unloaded and then destroyed: first the MCOs in the order removeAll gives
        // them, then the remaining log consumers.
        for (int i = 0; i < mcos.size(); i++) {
            ((AbstractMco) mcos.elementAt(i)).unload();
            ((AbstractMco) mcos.elementAt(i)).destroy();
        }
        uiContentHandler.unloadAll();
    }

    public RequestService getRequestService() {
        return requestService;
    }

    public UiContentHandler getUiContentHandler() {
        return uiContentHandler;
    }

    public McoContainer getMcoContainer() {
        return mcoContainer;
    }

    /**
     * The covariant return type hands callers holding a ClientSessionImpl the DocumentHandler
     * itself, which serves as the DocumentRegistry.
     */
    public DocumentHandler getDocumentRegistry() {
        return documentHandler;
    }

    public UiUpdateQueue getUiUpdateQueue() {
        return uiUpdateQueue;
    }

    public DisplayService getDisplayService() {
        return displayService;
    }

    public void addContainer(String name, Container container) {
        // Registering a name again replaces the earlier container, and a null name or container
        // throws NullPointerException.
        containers.put(name, container);
    }

    /** @return the container registered under that name, or null */
    public Container getContainer(String name) {
        return (Container) containers.get(name);
    }

    public ApplicationContext getApplicationContext() {
        return applicationContext;
    }

    public StyleSheetManager getStyleSheetManager() {
        return styleSheetManager;
    }

    public ClientPanel getClientContainer() {
        return clientContainer;
    }

    public UiManager getUiManager() {
        return uiManager;
    }

    public byte[] getUrlContent(String url) throws NetServiceException {
        // Unlike loadPage, a retrieval failure is not logged here but propagates to the caller.
        return requestService.retrieve(url).getContent();
    }

    public Applet getApplet() {
        return clientContainer.getApplet();
    }

    public JavascriptService getJavascriptService() {
        // Created on first use and then kept for the rest of the session.
        if (javascriptService == null) {
            javascriptService = new JavascriptService(getApplet());
        }
        return javascriptService;
    }
}
