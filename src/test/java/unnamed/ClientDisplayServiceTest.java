/*
 * Starts one framed standalone client on display.xal, waits until its child component shows, and
 * shares the session, its ClientDisplayService and the panel across all tests. Helpers map element
 * ids to AWT components and deliver synthetic key and mouse events, either directly on the event
 * thread or through the system event queue. Modal alerts are answered by a background task that
 * waits for the dialog by title and then presses a button. A Robot reads screen pixels to check
 * painting while updates are frozen. Several tests undo what they change (glass panes, freeze
 * count, listeners, shortcut state) because the tests that follow see the same window.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnonor.client.ClientSessionImpl;
import com.obnonor.client.applet.ClientPanel;
import com.obnonor.client.component.NResponseDialog;
import com.obnonor.client.displayservice.DisplayService;
import com.obnonor.client.mco.AbstractMco;
import com.obnonor.client.standalone.StandaloneClient;
import com.obnonor.client.tags.AwtComponentBridge;
import com.obnonor.client.visualeditor.VisualEditor;
import com.obnonor.xml.Document;
import com.obnonor.xml.Element;

import java.awt.AWTEvent;
import java.awt.AWTKeyStroke;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Image;
import java.awt.Label;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.locks.LockSupport;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The display service of one framed client showing display.xal. */
class ClientDisplayServiceTest {

    /**
     * Set once by start and read by every test.
     */
    static ClientSessionImpl session;
    static ClientDisplayService display;
    static ClientPanel panel;

    /** Records the commands that menu items send it. */
    public static class Probe extends AbstractMco {
        /**
         * A Vector, whose methods are synchronized, since commands are added on the event thread
         * and read by the test thread.
         */
        public final List<String> commands = new Vector<>();

        public void command(String name) {
            commands.add(name);
        }
    }

    @BeforeAll
    static void start() throws Exception {
        StandaloneClient client = new StandaloneClient(new String[] {"-initialPage", "classpath://display.xal", "-offlineMode", "clientOnly"});
        client.start();
        session = (ClientSessionImpl) client.getClientSession();
        display = (ClientDisplayService) session.getDisplayService();
        panel = session.getClientContainer();
        // Waits in 50 ms steps, with no upper bound, until the child component is on screen.
        while (!component("child").isShowing()) {
            Thread.sleep(50);
        }
        // Validating the host frame on the event thread lays out its components, so the sizes and
        // positions read by later tests are settled.
        EventQueue.invokeAndWait(() -> panel.getHostFrame().validate());
    }

    static Element element(String id) {
        return session.getDocumentRegistry().getUiDocument().getElementById(id);
    }

    static Component component(String id) {
        return ((AwtComponentBridge) session.getUiContentHandler().getHandlerForElement(element(id))).getUiComponent();
    }

    /**
     * All events go to the component in one event-thread task, in array order, and the call
     * returns once they are handled; dispatchEvent skips the event queue, unlike typeAndClick.
     */
    static void dispatch(Component c, AWTEvent... events) throws Exception {
        EventQueue.invokeAndWait(() -> List.of(events).forEach(c::dispatchEvent));
    }

    /**
     * Parses a stroke description such as "ctrl S" into a KEY_PRESSED event with that stroke's
     * modifiers and key code and no character.
     */
    static KeyEvent key(Component c, String stroke) {
        AWTKeyStroke k = AWTKeyStroke.getAWTKeyStroke(stroke);
        return new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), k.getModifiers(), k.getKeyCode(), KeyEvent.CHAR_UNDEFINED);
    }

    /** A key press, a mouse press and a mouse move on c. */
    static AWTEvent[] input(Component c) {
        // The press is at (5, 5) with a click count of 1, and the move goes to (6, 6).
        return new AWTEvent[] {key(c, "A"), new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false),
            new MouseEvent(c, MouseEvent.MOUSE_MOVED, 0, 0, 6, 6, 0, false)};
    }

    /**
     * Depth-first search for the first component of the type; a non-null label is compared against
     * Button labels, so it only works when type is a Button type.
     */
    static <T extends Component> T find(Container c, Class<T> type, String label) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && (label == null || label.equals(((Button) child).getLabel()))) {
                return type.cast(child);
            }
            T found = child instanceof Container ? find((Container) child, type, label) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Once the alert titled title shows: types input (unless null) and presses the button (null:
     * closes the dialog). The result is the text the input field first held.
     */
    static CompletableFuture<String> answer(String title, String button, String input) {
        return CompletableFuture.supplyAsync(() -> {
            while (true) {
                // Checks every window for a showing dialog with the title, every 20 ms; the loop
                // runs until such a dialog appears.
                for (Window w : Window.getWindows()) {
                    if (w instanceof Dialog && w.isShowing() && title.equals(((Dialog) w).getTitle())) {
                        LockSupport.parkNanos(300_000_000); // lets show() enter its modal loop first
                        TextField field = find(w, TextField.class, null);
                        // The field is read before any input is typed, so the result is its
                        // initial text, or null when the dialog has no text field.
                        String shown = field == null ? null : field.getText();
                        // Typing and the button press run on the event thread, and the event is
                        // posted to the queue so the dialog's modal loop handles it like a real
                        // click; a null button, or a label that is not found, closes the window
                        // instead.
                        EventQueue.invokeLater(() -> {
                            if (input != null) {
                                field.setText(input);
                            }
                            Button b = button == null ? null : find(w, Button.class, button);
                            w.getToolkit().getSystemEventQueue().postEvent(b == null ? new WindowEvent(w, WindowEvent.WINDOW_CLOSING)
                                : new ActionEvent(b, ActionEvent.ACTION_PERFORMED, button));
                        });
                        return shown;
                    }
                }
                LockSupport.parkNanos(20_000_000);
            }
        });
    }

    @Test
    void windowCalls() {
        display.setWindowTitle("Display");
        assertEquals("Display", display.getWindowTitle());
        display.setWindowSize(420, 300);
        assertEquals(new Dimension(420, 300), display.getWindowSize());
        display.setWindowPosition(70, 80);
        // The second call, with x 0, leaves the position at (70, 80).
        display.setWindowPosition(0, 90);
        assertEquals(new Point(70, 80), display.getWindowPosition());
        assertSame(panel.getHostFrame(), display.getWindowContainer());
        display.showStatus("Ready");
        // The status text shows in the first Label found under the panel.
        assertEquals("Ready", find(panel, Label.class, null).getText());
    }

    @Test
    void alertsReturnTheChosenValueOrInput() throws Exception {
        answer("A", "No", null);
        // The answer task starts before the modal call, which blocks until a button is pressed;
        // the value at the chosen label's index is returned, so No at index 1 gives 2.
        assertEquals(2, display.modalAlert("A", "Save?", DisplayService.ALERT_QUESTION, new String[] {"Yes", "No"}, new Object[] {1, 2}));
        Document ui = session.getDocumentRegistry().getUiDocument();
        // A custom button's label comes from either its text attribute or a text child; Drop is
        // the second element, so its value d is returned.
        Element keep = ui.createElement("button"), drop = ui.createElement("button");
        keep.setAttribute("text", "Keep");
        drop.appendChild("Drop");
        answer("B", "Drop", null);
        assertEquals("d", display.modalCustomButtonAlert("B", "?", DisplayService.ALERT_WARNING, new Element[] {keep, drop}, new Object[] {"k", "d"}));
        CompletableFuture<String> shown = answer("C", "Ok", "typed");
        // The field starts with abc, and after typed is entered, Ok returns the typed text.
        assertEquals("typed", display.modalInputAlert("C", "Name?", DisplayService.ALERT_PLAIN, "abc", "info"));
        assertEquals("abc", shown.get());
        shown = answer("D", "Go", null);
        // With the button labels given, pressing the first returns the field's content, here its
        // initial text start; pressing the second returns null even after x is typed.
        assertEquals("start", display.modalInputAlert("D", "Name?", DisplayService.ALERT_INFORMATION, "Go", "Stop", "start"));
        assertEquals("start", shown.get());
        answer("E", "Stop", "x");
        assertNull(display.modalInputAlert("E", "Name?", DisplayService.ALERT_ERROR, "Go", "Stop", "start"));
        answer("F", null, null);
        // Closing the window without pressing a button returns null.
        assertNull(display.modalAlert("F", "Closed", DisplayService.ALERT_ERROR, new String[] {"Ok"}, new Object[] {"ok"}));
        ClientPanel frameless = ClientPanel.instance(null, new Hashtable<>(Map.of("initialPage", "classpath://display.xal")));
        frameless.init();
        // A panel that is only initialised returns null from modalAlert; no answer task is
        // started, so no dialog is shown and clicked.
        assertNull(frameless.getClientSession().getDisplayService().modalAlert("G", "?", DisplayService.ALERT_ERROR, new String[] {"Ok"}, new Object[] {"ok"}));
    }

    @Test
    void glassPaneDepthCursorAndVisualEditor() {
        Container glass = panel.getRootPane().getGlassPane();
        // Glass panes nest: after two pushes and one pop the pane is still shown, and only the
        // second pop hides it.
        display.pushGlassPane();
        display.pushGlassPane(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        display.popGlassPane();
        assertTrue(display.isGlassPaneShown() && glass.isVisible());
        display.popGlassPane();
        assertFalse(display.isGlassPaneShown() || glass.isVisible());
        Cursor cross = Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);
        // The cursor is set on both the glass pane and the panel.
        display.setCursor(cross);
        assertSame(cross, glass.getCursor());
        assertSame(cross, panel.getCursor());
        // A visual editor shows the glass pane; setting a second one adds no extra depth, since a
        // single null hides the pane again.
        display.setVisualEditor(new VisualEditor() { });
        display.setVisualEditor(new VisualEditor() { });
        assertTrue(display.isGlassPaneShown() && glass.isVisible());
        display.setVisualEditor(null);
        assertFalse(display.isGlassPaneShown() || glass.isVisible());
    }

    /** Keys and clicks posted as the toolkit posts them, to the focused field, pass only without a glass pane. */
    @Test
    void glassPaneBlocksTypingAndClicksOnFields() throws Exception {
        // Requests focus for the inner text input up to 100 times, 50 ms apart, until it owns
        // focus.
        TextInput field = ((SelectableTextField) component("field")).getTextComponent();
        for (int i = 0; i < 100 && !field.isFocusOwner(); i++) {
            EventQueue.invokeAndWait(field::requestFocusInWindow);
            Thread.sleep(50);
        }
        List<String> got = new Vector<>();
        MouseAdapter mouse = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                got.add("mouse");
            }
        };
        // The listener is removed afterwards so that freezeAndInputListeners, which asserts the
        // exact events it receives, does not also get these.
        display.addMouseListener(mouse);
        display.pushGlassPane();
        typeAndClick(field, 'a');
        display.popGlassPane();
        typeAndClick(field, 'b');
        display.removeMouseListener(mouse);
        // Only b, typed after the pop, reaches the field, and only that click reaches the
        // display's mouse listener.
        assertEquals("b", field.getText());
        assertEquals(List.of("mouse"), got);
    }

    static void typeAndClick(Component c, char key) throws Exception {
        int code = KeyEvent.getExtendedKeyCodeForChar(key);
        // The press, typed and release events carry the key as a text field receives it, and the
        // mouse press has a click count of 1. All four are posted to the system queue rather than
        // dispatched directly.
        for (AWTEvent e : new AWTEvent[] {new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, code, key), new KeyEvent(c, KeyEvent.KEY_TYPED, 0, 0, 0, key),
            new KeyEvent(c, KeyEvent.KEY_RELEASED, 0, 0, code, key), new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false, 1)}) {
            c.getToolkit().getSystemEventQueue().postEvent(e);
        }
        // An empty invokeAndWait returns only after the events posted ahead of it have been
        // handled.
        EventQueue.invokeAndWait(() -> { });
    }

    /** While frozen, a change leaves the picture on screen as it was, not cleared. */
    @Test
    void frozenUiKeepsItsPicture() throws Exception {
        Component other = component("other");
        Robot robot = new Robot();
        // Samples the pixel at the centre of the other component, in screen coordinates.
        Point at = other.getLocationOnScreen();
        at.translate(other.getWidth() / 2, other.getHeight() / 2);
        // Waits up to about 2 seconds for the red background to be painted before freezing.
        for (int i = 0; i < 40 && !Color.red.equals(robot.getPixelColor(at.x, at.y)); i++) {
            Thread.sleep(50);
        }
        display.freezeUiUpdates(true);
        // The colour changes to blue while frozen; the 500 ms pause and the empty event-thread
        // task give any repaint time to happen before the pixel is read.
        EventQueue.invokeAndWait(() -> element("other").setAttribute("backgroundPattern", "#0000ff"));
        Thread.sleep(500);
        EventQueue.invokeAndWait(() -> { });
        Color frozen = robot.getPixelColor(at.x, at.y);
        display.freezeUiUpdates(false);
        // After unfreezing, blue should appear within about 2 seconds.
        for (int i = 0; i < 40 && !Color.blue.equals(robot.getPixelColor(at.x, at.y)); i++) {
            Thread.sleep(50);
        }
        assertEquals(Color.red, frozen);
        assertEquals(Color.blue, robot.getPixelColor(at.x, at.y));
    }

    @Test
    void geometry() throws Exception {
        Component child = component("child");
        Point fromTop = new Point();
        // Adds up the x and y offsets of each component from child up to, but not including, the
        // panel, giving the position from the panel's top.
        for (Component c = child; c != panel; c = c.getParent()) {
            fromTop.translate(c.getX(), c.getY());
        }
        assertEquals(fromTop, display.getLocationFromTop(element("child")));
        assertEquals(child.getBounds(), display.getBounds(element("child")));
        Element loose = session.getDocumentRegistry().getUiDocument().createElement("panel");
        // An element created but never added to the page gets a zero point, an empty rectangle and
        // counts as not visible.
        assertEquals(new Point(), display.getLocationFromTop(loose));
        assertEquals(new Rectangle(), display.getBounds(loose));
        assertTrue(display.isVisible(element("child")));
        assertFalse(display.isVisible(element("pop")));
        assertFalse(display.isVisible(loose));
        PanelComponent main = (PanelComponent) component("main");
        Dimension size = main.getSize(), preferred = main.getAdjustedPreferredSize();
        // With true, the image has the adjusted preferred size and the component keeps its own
        // size afterwards; with false, the image has the current size.
        Image image = display.captureElement(element("main"), true);
        assertEquals(preferred, new Dimension(image.getWidth(null), image.getHeight(null)));
        assertEquals(size, main.getSize());
        image = display.captureElement(element("main"), false);
        assertEquals(size, new Dimension(image.getWidth(null), image.getHeight(null)));
    }

    @Test
    void freezeAndInputListeners() throws Exception {
        // Freezes are counted: two freezes and one unfreeze leave 1, and an unfreeze at 0 leaves
        // the count at 0.
        display.freezeUiUpdates(true);
        display.freezeUiUpdates(true);
        display.freezeUiUpdates(false);
        assertEquals(1, display.getUiUpdateFreezeCount());
        display.freezeUiUpdates(false);
        display.freezeUiUpdates(false);
        assertEquals(0, display.getUiUpdateFreezeCount());
        List<String> got = new Vector<>();
        KeyAdapter keys = new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                got.add("key");
            }
        };
        MouseAdapter mouse = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                got.add("mouse");
            }

            public void mouseMoved(MouseEvent e) {
                got.add("move");
            }
        };
        display.addKeyListener(keys);
        display.addMouseListener(mouse);
        display.addMouseMotionListener(mouse);
        Component c = component("child");
        // The same three events are sent before and after the listeners are removed, so exactly
        // one key, one press and one move must be recorded.
        dispatch(c, input(c));
        display.removeKeyListener(keys);
        display.removeMouseListener(mouse);
        display.removeMouseMotionListener(mouse);
        dispatch(c, input(c));
        assertEquals(List.of("key", "mouse", "move"), got);
    }

    @Test
    void shortcutsFireMenuItems() throws Exception {
        Probe probe = new Probe();
        session.getMcoContainer().addMco("probe", probe);
        Component c = component("child");
        // Before a menu bar is registered, ctrl S fires nothing.
        dispatch(c, key(c, "ctrl S"));
        display.registerApplicationMenuBar("menuBar");
        // With menuBar registered, ctrl S and ctrl F give save and find.
        dispatch(c, key(c, "ctrl S"), key(c, "ctrl F"));
        display.setShortcutContext("editor");
        // In the editor context neither ctrl F nor plain S adds a command.
        dispatch(c, key(c, "ctrl F"), key(c, "S"));
        display.registerApplicationMenuBar(null);
        display.setShortcutContext(null);
        // With the menu bar unregistered and the context cleared, ctrl S fires nothing again, so
        // only the two commands from the registered round remain.
        dispatch(c, key(c, "ctrl S"));
        assertEquals(List.of("save", "find"), probe.commands);
    }

    @Test
    void responseDialog() {
        NResponseDialog response = display.createResponseDialog();
        // The response dialog is owned by the host frame and is not modal.
        assertSame(panel.getHostFrame(), response.getOwner());
        assertFalse(response.isModal());
        response.dispose();
    }

    @Test
    void cloneUiElementWithAndWithoutChildrenAndIds() {
        Element main = element("main");
        // The flags are deep and keep ids: a deep clone with ids has the same child count and ids
        // as the original.
        Element deep = display.cloneUiElement(main, true, true);
        assertEquals("main", deep.getAttribute("id"));
        assertEquals(main.getChildCount(), deep.getChildCount());
        assertEquals("child", ((Element) deep.getChildAt(0)).getAttribute("id"));
        // Without ids, id is cleared on the copy and on its children, while other attributes such
        // as preferredWidth stay.
        Element anonymous = display.cloneUiElement(main, true, false);
        assertNull(anonymous.getAttribute("id"));
        assertNull(((Element) anonymous.getChildAt(0)).getAttribute("id"));
        assertEquals("50", ((Element) anonymous.getChildAt(0)).getAttribute("preferredWidth"));
        // A clone that is not deep has no children.
        assertEquals(0, display.cloneUiElement(main, false, true).getChildCount());
    }
}
