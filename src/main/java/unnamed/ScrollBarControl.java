package unnamed;

import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.Vector;

/**
 * A scroll bar that tells its ScrollBarListeners each value the user gives it; values set by
 * program (setValues) are not reported.
 */
public class ScrollBarControl extends Scrollbar {

    private final Vector listeners = new Vector();

    public ScrollBarControl(int orientation) {
        super(orientation);
        addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                Object[] current = listeners.toArray();
                for (int i = 0; i < current.length; i++) {
                    ((ScrollBarListener) current[i]).scrollValueChanged(ScrollBarControl.this, e.getValue());
                }
            }
        });
    }

    /** The X11 peer of a scroll bar shows itself when created: a hidden bar is hidden again. */
    public void addNotify() {
        super.addNotify();
        if (!isVisible()) {
            setVisible(true);
            setVisible(false);
        }
    }

    public void addScrollBarListener(ScrollBarListener listener) {
        listeners.add(listener);
    }
}
