package com.obnonor.client.log;

import com.obnonor.client.ClientEvent;
import com.obnonor.client.ClientSessionImpl;
import com.obnonor.client.applet.ClientPanel;
import com.obnonor.client.standalone.StandaloneClient;
import com.obnonor.client.tags.AbstractTagImpl;
import com.obnonor.util.Log;
import com.obnonor.util.LogFactory;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.TextArea;
import java.util.Hashtable;
import java.util.Map;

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

    /** Errors logged after start-up show in the dialog built from its view; Clear empties it, Close hides it. */
    @Test
    void errorsShowInTheDialog() throws Exception {
        LogDialog dialog = dialogIn(session.getClientContainer()); // made when the page's build logged an error
        TextArea area = (TextArea) dialog.getComponent(0);
        String before = area.getText(); // the other test's panels log into every consumer
        LogFactory.getLog("test").log(Log.INFO, "an info {x}");
        LogFactory.getLog("test").log(Log.ERROR, "first {error}");
        LogFactory.getLog("test").log((short) 4, "second");
        EventQueue.invokeAndWait(() -> { });
        assertTrue(dialog.isVisible());
        assertEquals(before + "\n\n\n[ERROR] test: first {error}\n\n\n[FATAL] test: second", area.getText());
        assertFalse(area.isEditable());
        EventQueue.invokeAndWait(() -> command(dialog, 1));
        assertEquals("", area.getText());
        EventQueue.invokeAndWait(() -> command(dialog, 2));
        assertFalse(dialog.isVisible());
    }

    /** An error logged while the page is built, before its root pane is shown, and the fatal event of a missing initial page reach the shown dialog. */
    @Test
    void errorsOfTheStartReachTheShownDialog() throws Exception {
        String[][] cases = { { "classpath://forms/log.xal", "[ERROR] ResourceBundle: " }, { "classpath://nosuch.xal", "[FATAL] ClientSession: The page classpath://nosuch.xal" } };
        for (String[] c : cases) {
            // StandaloneClient takes the launch parameters of its first instance only: a panel in a frame of its own
            ClientPanel panel = ClientPanel.instance(null, new Hashtable<>(Map.of("initialPage", c[0], "log-consumers", DialogLogConsumer.class.getName())));
            Frame frame = new Frame();
            frame.add(panel);
            panel.init();
            panel.start();
            frame.setSize(400, 300);
            frame.setVisible(true);
            EventQueue.invokeAndWait(() -> { });
            LogDialog dialog = dialogIn(panel);
            assertTrue(dialog.isShowing());
            assertTrue(((TextArea) dialog.getComponent(0)).getText().startsWith(c[1]));
            panel.destroy();
            frame.dispose();
        }
    }

    /** @return the log dialog in the root pane that the panel shows */
    private static LogDialog dialogIn(ClientPanel panel) {
        Component[] components = panel.getRootPane().getComponents();
        for (int i = 0; i < components.length; i++) {
            if (components[i] instanceof LogDialog) {
                return (LogDialog) components[i];
            }
        }
        return null;
    }

    private static void command(LogDialog dialog, int item) {
        AbstractTagImpl handler = session.getUiContentHandler().getHandlerForPeer(dialog.getComponent(item));
        handler.fireEvent("onCommand", new ClientEvent(handler.getElement()));
    }
}
