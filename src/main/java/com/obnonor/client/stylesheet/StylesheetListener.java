package com.obnonor.client.stylesheet;

public interface StylesheetListener {
    void refreshStyles();
}
