package unnamed;

import com.obnonor.client.ApplicationContext;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;

/**
 * A panel shown above the page through the root pane; a context popup is hidden by a mouse press
 * outside it.
 */
public class PopupComponent extends PanelComponent {

    Component invoker;
    private boolean contextPopup;
    private final AWTEventListener outsideClick = new AWTEventListener() {
        public void eventDispatched(AWTEvent e) {
            if (e.getID() == MouseEvent.MOUSE_PRESSED) {
                for (Component c = (Component) e.getSource(); c != null; c = c.getParent()) {
                    if (c == PopupComponent.this) {
                        return;
                    }
                }
                closePopup(PopupComponent.this);
            }
        }
    };

    public PopupComponent(ApplicationContext context) {
        super(context);
        setVisible(false);
    }

    public void setContextPopup(boolean contextPopup) {
        this.contextPopup = contextPopup;
    }

    public Component getInvoker() {
        return invoker;
    }

    /** Opaque, so that it covers the heavyweight components (text fields) below it. */
    public boolean isOpaque() {
        return true;
    }

    public void addNotify() {
        super.addNotify();
        if (contextPopup) {
            Toolkit.getDefaultToolkit().addAWTEventListener(outsideClick, AWTEvent.MOUSE_EVENT_MASK);
        }
    }

    public void removeNotify() {
        Toolkit.getDefaultToolkit().removeAWTEventListener(outsideClick);
        super.removeNotify();
    }
}
