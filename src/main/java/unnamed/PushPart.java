package unnamed;

public class PushPart {
    public PushPart() { }
    public PushPart(com.obnonor.client.netservice.HttpResponse p0) {  }
    public void waitForProcessing() { throw new UnsupportedOperationException("issue 3"); }
}
