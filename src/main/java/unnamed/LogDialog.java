package unnamed;

public class LogDialog extends java.awt.Container {
    public LogDialog() { }
}
