package unnamed;

public class RequestTermination {
    public RequestTermination() { }
}
