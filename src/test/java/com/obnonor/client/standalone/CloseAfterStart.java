package com.obnonor.client.standalone;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.WindowEvent;

/** Starts the client in its own process and then closes its frame as a user would. */
public class CloseAfterStart {

    public static void main(String[] args) throws Exception {
        StandaloneClient.main(args);
        Frame frame = Frame.getFrames()[Frame.getFrames().length - 1];
        EventQueue.invokeLater(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
        Thread.sleep(20000);
        System.exit(3);
    }
}
