package com.obnonor.client.visualeditor;

/**
 * An application's visual editor; while one is set on the display service the glass pane covers
 * the UI.
 */
public interface VisualEditor {
}
