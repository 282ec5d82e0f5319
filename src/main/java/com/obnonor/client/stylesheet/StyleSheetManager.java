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
        Object[] all = sheets.toArray();
        for (int i = 0; i < all.length; i++) {
            Hashtable style = ((StyleSheet) all[i]).getStyle(styleName);
            if (style != null) {
                result.putAll(style);
            }
        }
        return result;
    }

    private void refresh() {
        Object[] current = listeners.toArray();
        Runnable task = new Runnable() {
            public void run() {
                for (int i = 0; i < current.length; i++) {
                    ((StylesheetListener) current[i]).refreshStyles();
                }
            }
        };
        if (EventQueue.isDispatchThread()) {
            task.run();
        } else {
            EventQueue.invokeLater(task);
        }
    }
}
