package unnamed;

import java.awt.ItemSelectable;

/** A component whose selected objects are read and whose changes item listeners hear of. */
public interface SelectionSource extends ItemSelectable {
}
