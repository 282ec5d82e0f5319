/*
 * Shows a splash image centred on screen while the client starts. The constructor blocks until
 * MediaTracker has finished loading the image. If loading failed, the window is never shown.
 * Otherwise a daemon thread disposes of the window after the given number of milliseconds.
 */
package com.obnonor.client.standalone;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.Window;
import java.net.URL;

/**
 * A window showing an image, from the classpath or else from a file, in the middle of the
 * screen for a given time while the client starts.
 */
public class Splash extends Window {

    private final Image image;

    public Splash(Frame parent, String location, final long time) {
        super(parent);
        URL url = Splash.class.getResource(location);
        // getResource returns null when the location is not on the classpath, and the location is
        // then read as a file name.
        image = url != null ? Toolkit.getDefaultToolkit().getImage(url) : Toolkit.getDefaultToolkit().getImage(location);
        MediaTracker tracker = new MediaTracker(this);
        tracker.addImage(image, 0);
        try {
            tracker.waitForID(0);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see it; the size read below may
            // then come from an image that is not fully loaded.
            Thread.currentThread().interrupt();
        }
        if (tracker.isErrorID(0)) {
            return;
        }
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        int width = image.getWidth(this);
        int height = image.getHeight(this);
        // A 400×300 image on a 1920×1080 screen is placed at (760, 390).
        setBounds((screen.width - width) / 2, (screen.height - height) / 2, width, height);
        setVisible(true);
        Thread closer = new Thread("Splash") {
            public void run() {
                try {
                    Thread.sleep(time);
                } catch (InterruptedException e) {
                    // closes at once
                }
                dispose();
            }
        };
        // A daemon closer does not keep the JVM alive if the program ends first.
        closer.setDaemon(true);
        closer.start();
    }

    public void paint(Graphics g) {
        // Passing this as the observer repaints the window as more image data arrives.
        g.drawImage(image, 0, 0, this);
    }
}
