package com.obnonor.client.stylesheet;

/**
 * Told when a style sheet is loaded or unloaded.
 */
public interface StylesheetListener {

    void refreshStyles();
}
