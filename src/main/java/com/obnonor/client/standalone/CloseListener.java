package com.obnonor.client.standalone;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the client's frame destroys the client, disposes of the frame and ends the program.
 */
public class CloseListener extends WindowAdapter {

    private final StandaloneClient client;

    public CloseListener(StandaloneClient client) {
        this.client = client;
    }

    public void windowClosing(WindowEvent e) {
        client.destroy();
        e.getWindow().dispose();
        System.exit(0);
    }
}
