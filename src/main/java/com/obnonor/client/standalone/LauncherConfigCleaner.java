package com.obnonor.client.standalone;

/**
 * The shutdown hook that deletes the launcher configuration file.
 */
public class LauncherConfigCleaner extends Thread {

    private final StandaloneClient client;

    public LauncherConfigCleaner(StandaloneClient client) {
        this.client = client;
    }

    public void run() {
        client.cleanLauncherConfig();
    }
}
