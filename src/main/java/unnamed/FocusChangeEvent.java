package unnamed;

public class FocusChangeEvent {
    public FocusChangeEvent() { }
    public java.awt.Component getOppositeComponent() { throw new UnsupportedOperationException("issue 3"); }
    public java.awt.event.InputEvent getTriggerEvent() { throw new UnsupportedOperationException("issue 3"); }
}
