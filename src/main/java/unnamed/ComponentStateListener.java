package unnamed;

public interface ComponentStateListener {
    void stateChanged(unnamed.PanelComponent p0, int p1);
}
