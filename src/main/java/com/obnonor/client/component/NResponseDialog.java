package com.obnonor.client.component;

import com.obnonor.client.ClientSession;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A non-modal dialog over the client's frame with a read-only text area. It is created hidden;
 * closing it disposes it.
 */
public class NResponseDialog extends Dialog {

    private final TextArea text = new TextArea("", 16, 60);

    private NResponseDialog(Frame frame) {
        super(frame, "Response", false);
        text.setEditable(false);
        add(text);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                dispose();
            }
        });
        pack();
    }

    public static NResponseDialog createResponseDialog(Frame frame, ClientSession session) {
        return new NResponseDialog(frame);
    }
}
