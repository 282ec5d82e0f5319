package com.obnonor.client;

import java.awt.Component;

/** Holds the UI's layout and repaints while updates are frozen. */
public class RenderManager {

    private final ClientSessionImpl session;
    private int freezeCount = 0;

    public RenderManager(ClientSessionImpl session) {
        this.session = session;
    }

    /** Lays the component's subtree out again and repaints it, once updates are not frozen. */
    public void setDirtySubtree(Component component) {
        component.invalidate();
        if (freezeCount == 0) {
            component.validate();
            component.repaint();
        }
    }

    public synchronized void freezeUpdates(boolean freeze) {
        if (freeze) {
            freezeCount++;
        } else if (freezeCount > 0 && --freezeCount == 0) {
            Component panel = session.getClientContainer();
            panel.invalidate();
            panel.validate();
            panel.repaint();
        }
    }

    public synchronized int getFreezeCount() {
        return freezeCount;
    }
}
