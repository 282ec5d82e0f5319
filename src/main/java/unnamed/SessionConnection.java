package unnamed;

public class SessionConnection {
    public SessionConnection() { }
}
