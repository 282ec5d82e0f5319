package unnamed;

import java.awt.Container;

/**
 * A pane that holds the UI, its dialogs and popups, under a glass pane that blocks input while
 * it is shown.
 */
public interface RootPane {

    Container getGlassPane();
}
