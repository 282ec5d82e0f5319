package com.obnonor.client.stylesheet;

import unnamed.StyleSheet;

import java.awt.EventQueue;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The loaded style sheets of a session, in load order. Every listener refreshes its styles on the
 * UI update queue (the AWT event thread) after a sheet is added or removed.
 */
public class StyleSheetManager {

    private final Vector sheets = new Vector();
    private final Vector listeners = new Vector();

    /** Adds a sheet; one with the same URL is replaced and the new one counts as loaded last. */
    public void addStyleSheet(StyleSheet sheet) {
        sheets.remove(sheet);
        sheets.add(sheet);
        refresh();
    }

    public void removeStyleSheet(StyleSheet sheet) {
        sheets.remove(sheet);
        refresh();
    }

    public void addStylesheetListener(StylesheetListener listener) {
        listeners.add(listener);
    }

    public void removeStylesheetListener(StylesheetListener listener) {
        listeners.remove(listener);
    }

    /** Returns the attributes of the named style merged over all sheets in load order (later sheets win). */
    public Hashtable getStyleAttributes(String styleName) {
        Hashtable result = new Hashtable();
        for (Object sheet : sheets.toArray()) {
            Hashtable style = ((StyleSheet) sheet).getStyle(styleName);
            if (style != null) {
                result.putAll(style);
            }
        }
        return result;
    }

    private void refresh() {
        Object[] current = listeners.toArray();
        Runnable task = () -> {
            for (Object listener : current) {
                ((StylesheetListener) listener).refreshStyles();
            }
        };
        if (EventQueue.isDispatchThread()) {
            task.run();
        } else {
            EventQueue.invokeLater(task);
        }
    }
}
