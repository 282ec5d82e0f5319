package com.obnonor.client;

import java.awt.EventQueue;
import java.lang.reflect.InvocationTargetException;

/**
 * The queue that runs UI updates: the AWT event thread.
 */
public class UiUpdateQueue {

    public void invokeLater(Runnable runnable) {
        EventQueue.invokeLater(runnable);
    }

    /** Runs the runnable on the UI thread and waits for it; directly when already there. */
    public void invokeAndWait(Runnable runnable) {
        if (isUiUpdateThread()) {
            runnable.run();
            return;
        }
        try {
            EventQueue.invokeAndWait(runnable);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        }
    }

    public boolean isUiUpdateThread() {
        return EventQueue.isDispatchThread();
    }
}
