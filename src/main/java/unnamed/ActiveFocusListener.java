package unnamed;

public interface ActiveFocusListener {
    void activeLost(unnamed.FocusChangeEvent p0);
    void activeGained(unnamed.FocusChangeEvent p0);
    boolean beforeActiveFocusLost(unnamed.FocusChangeEvent p0);
    void activeFocusLost(unnamed.FocusChangeEvent p0);
    void activeFocusGained(unnamed.FocusChangeEvent p0);
}
