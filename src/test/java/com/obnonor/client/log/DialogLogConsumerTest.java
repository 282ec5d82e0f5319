package com.obnonor.client.log;

import com.obnonor.client.ClientEvent;
import com.obnonor.client.ClientSessionImpl;
import com.obnonor.client.standalone.StandaloneClient;
import com.obnonor.client.tags.AbstractTagImpl;
import com.obnonor.util.LogFactory;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.awt.EventQueue;
import java.awt.TextArea;
import java.util.Arrays;

import unnamed.LogDialog;

import static org.junit.jupiter.api.Assertions.*;

class DialogLogConsumerTest {

    static ClientSessionImpl session;

    @BeforeAll
    static void start() {
        StandaloneClient client = new StandaloneClient(new String[] { "-initialPage", "classpath://forms/log.xal", "-offlineMode", "clientOnly",
                "-log-consumers", "com.obnonor.client.log.DialogLogConsumer" });
        client.start();
        session = (ClientSessionImpl) client.getClientSession();
    }

    /** J29: errors logged after start-up show in the dialog built from its view; Clear empties it, Close hides it. */
    @Test
    void errorsShowInTheDialog() throws Exception {
        LogFactory.getLog("test").log((short) 2, "an info {x}");
        LogFactory.getLog("test").log((short) 3, "first {error}");
        LogFactory.getLog("test").log((short) 4, "second");
        EventQueue.invokeAndWait(() -> { });
        LogDialog dialog = (LogDialog) Arrays.stream(session.getClientContainer().getRootPane().getComponents())
                .filter(c -> c instanceof LogDialog).findFirst().get();
        assertTrue(dialog.isVisible());
        TextArea area = (TextArea) dialog.getComponent(0);
        assertEquals("[ERROR] test: first {error}\n\n\n[FATAL] test: second", area.getText());
        assertFalse(area.isEditable());
        EventQueue.invokeAndWait(() -> command(dialog, 1));
        assertEquals("", area.getText());
        EventQueue.invokeAndWait(() -> command(dialog, 2));
        assertFalse(dialog.isVisible());
    }

    private static void command(LogDialog dialog, int item) {
        AbstractTagImpl handler = session.getUiContentHandler().getHandlerForPeer(dialog.getComponent(item));
        handler.fireEvent("onCommand", new ClientEvent(handler.getElement()));
    }
}
