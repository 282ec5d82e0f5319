package unnamed;

public interface RootPane {
    java.awt.Container getGlassPane();
}
