package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Brings the scroll bars up to date whenever the viewer scrolls or changes size.
 */
public class ViewerScrollListener implements ActionListener {

    private final ScrollSync sync;

    public ViewerScrollListener(ScrollSync sync) {
        this.sync = sync;
    }

    public void actionPerformed(ActionEvent e) {
        sync.syncScrollBars();
    }
}
