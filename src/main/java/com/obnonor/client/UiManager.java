/*
 * Groups the session's UI-wide helpers, namely the render, input listener and shortcut managers,
 * each created once and handed out by getters. It also stores the dialog that currently blocks the
 * UI and reads the URL rewriting flag from the launch parameters.
 */
package com.obnonor.client;

import java.awt.Dialog;

import unnamed.LaunchParamNames;

/**
 * The session's UI-wide managers and settings.
 */
public class UiManager {

    private final ClientSessionImpl session;
    private final RenderManager renderManager;
    private final InputListenerManager inputListenerManager = new InputListenerManager();
    private final ShortcutManager shortcutManager;
    /**
     * Null until set; the manager only stores it, and setting null clears it.
     */
    private Dialog blockingDialog;

    public UiManager(ClientSessionImpl session) {
        this.session = session;
        // UiManager is built inside ClientSessionImpl's constructor, so the session these managers
        // receive still has null display and request services at this point.
        renderManager = new RenderManager(session);
        shortcutManager = new ShortcutManager(session);
    }

    public RenderManager getRenderManager() {
        return renderManager;
    }

    public InputListenerManager getInputListenerManager() {
        return inputListenerManager;
    }

    public ShortcutManager getShortcutManager() {
        return shortcutManager;
    }

    /** @return true unless the url-rewriting-enable launch parameter is "false" */
    public boolean isUrlRewritingEnabled() {
        // The parameter is read again on each call, and an absent parameter means rewriting is
        // enabled.
        return !"false".equals(session.getClientContainer().getParameter(LaunchParamNames.urlRewritingEnable));
    }

    public Dialog getBlockingDialog() {
        return blockingDialog;
    }

    public void setBlockingDialog(Dialog dialog) {
        blockingDialog = dialog;
    }
}
