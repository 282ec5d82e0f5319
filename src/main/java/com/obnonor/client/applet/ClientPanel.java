package com.obnonor.client.applet;

import com.obnonor.client.ClientSession;
import com.obnonor.client.ClientSessionImpl;
import com.obnonor.client.netservice.NetServiceInfo;
import com.obnonor.client.netservice.impl.RequestServiceImpl;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.util.Hashtable;

import unnamed.LogDialog;
import unnamed.RootPaneFactory;

/**
 * The client container. Hosted by an applet or by StandaloneClient's frame, it gives the launch
 * parameters, runs the session through init/start/destroy and shows the UI's root pane.
 */
public class ClientPanel extends Panel {

    private final Applet applet;
    private final Hashtable parameters;
    private ClientSessionImpl session;
    private LogDialog exceptionDialog;
    /** The root pane made for a dialog while the UI had none. */
    private RootPaneFactory madeRootPane;
    private Label statusLine;

    private ClientPanel(Applet applet, Hashtable parameters) {
        super(new BorderLayout());
        this.applet = applet;
        this.parameters = parameters;
    }

    /**
     * @param applet the hosting applet, whose parameters are used, or null
     * @param parameters the launch parameters when there is no applet
     */
    public static ClientPanel instance(Applet applet, Hashtable parameters) {
        return new ClientPanel(applet, parameters);
    }

    /** Creates the session. */
    public void init() {
        session = new ClientSessionImpl(this);
    }

    /** Starts the session, which loads the initial page. */
    public void start() {
        session.start();
    }

    public void destroy() {
        session.destroy();
        removeAll();
    }

    public String getParameter(String name) {
        return applet != null ? applet.getParameter(name) : (String) parameters.get(name);
    }

    public Applet getApplet() {
        return applet;
    }

    public ClientSession getClientSession() {
        return session;
    }

    /** Shows the text in the applet's status, or in a status line at the bottom of the panel. */
    public void showStatus(String status) {
        if (applet != null) {
            applet.showStatus(status);
            return;
        }
        if (statusLine == null) {
            statusLine = new Label();
            add(statusLine, BorderLayout.SOUTH);
            validate();
        }
        statusLine.setText(status);
    }

    /** @return the frame that holds the panel, or null */
    public Frame getHostFrame() {
        Component c = getParent();
        while (c != null && !(c instanceof Frame)) {
            c = c.getParent();
        }
        return (Frame) c;
    }

    /** @return the root pane the panel shows; when it shows none, one is made, so that dialogs have a home */
    public RootPaneFactory getRootPane() {
        Component shown = ((BorderLayout) getLayout()).getLayoutComponent(BorderLayout.CENTER);
        if (shown == null) {
            add(shown = madeRootPane = RootPaneFactory.createRootPane(session.getApplicationContext()));
            validate();
        }
        return shown instanceof RootPaneFactory ? (RootPaneFactory) shown : null;
    }

    /** A root pane added is shown in place of a made one, and the error dialog moves to it. */
    protected void addImpl(Component component, Object constraints, int index) {
        super.addImpl(component, constraints, index);
        if (component instanceof RootPaneFactory && component != madeRootPane) {
            if (madeRootPane != null) {
                remove(madeRootPane);
                madeRootPane = null;
            }
            if (exceptionDialog != null) {
                ((RootPaneFactory) component).addDialog(exceptionDialog);
            }
        }
    }

    /** A root pane taken away lets the error dialog go, so that the dialog finds its home again. */
    public void remove(int index) {
        if (exceptionDialog != null && exceptionDialog.getParent() == getComponent(index)) {
            exceptionDialog.getParent().remove(exceptionDialog);
        }
        super.remove(index);
    }

    public void setExceptionDialog(LogDialog dialog) {
        exceptionDialog = dialog;
    }

    /** Repaints the UI at once when a visual editor was set, so that its glass pane shows. */
    public void notifyVisualEditorChange() {
        repaint();
    }

    public NetServiceInfo getNetServiceInfo() {
        return ((RequestServiceImpl) session.getRequestService()).getNetServiceInfo();
    }

    /** Paints nothing while the session's UI updates are frozen. */
    public void paint(Graphics g) {
        if (session == null || session.getUiManager().getRenderManager().getFreezeCount() == 0) {
            super.paint(g);
        }
    }

    /** Nor clears it: AWT's update would erase the picture that a freeze keeps. */
    public void update(Graphics g) {
        if (session == null || session.getUiManager().getRenderManager().getFreezeCount() == 0) {
            super.update(g);
        }
    }
}
