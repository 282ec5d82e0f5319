package unnamed;

public class EventHandler {
    public EventHandler() { }
}
