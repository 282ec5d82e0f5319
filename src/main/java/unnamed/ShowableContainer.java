package unnamed;

public interface ShowableContainer {
    boolean isContentShown();
}
