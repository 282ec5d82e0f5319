package unnamed;

public class PartHandler {
    public PartHandler() { }
    public void handlePart(com.obnonor.client.netservice.HttpResponse p0, unnamed.PushPart p1) { throw new UnsupportedOperationException("issue 3"); }
}
