package com.obnonor.client.standalone;

/**
 * The shutdown hook that deletes the launcher configuration file.
 */
public class StandaloneClientClosure2 extends Thread {

    private final StandaloneClient client;

    public StandaloneClientClosure2(StandaloneClient client) {
        this.client = client;
    }

    public void run() {
        StandaloneClient._access$000(client);
    }
}
