package unnamed;

/**
 * Told when the user moves a ScrollBarControl.
 */
public interface ScrollBarListener {

    void scrollValueChanged(ScrollBarControl bar, int value);
}
