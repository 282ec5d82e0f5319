package unnamed;

import java.awt.Scrollbar;
import java.util.ArrayList;
import java.util.List;

/**
 * A scroll bar that tells its ScrollBarListeners each value the user gives it; values set by
 * program (setValues) are not reported.
 */
public class ScrollBarControl extends Scrollbar {

    private final List<ScrollBarListener> listeners = new ArrayList<>();

    public ScrollBarControl(int orientation) {
        super(orientation);
        addAdjustmentListener(e -> {
            for (ScrollBarListener listener : new ArrayList<>(listeners)) {
                listener.scrollValueChanged(this, e.getValue());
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
