package unnamed;

public class ListenerNotifier implements java.lang.Runnable {
    public ListenerNotifier() { }
    public ListenerNotifier(com.obnonor.client.netservice.NetServiceListener p0, unnamed.RequestTermination p1, com.obnonor.client.netservice.HttpResponse p2) {  }
    public ListenerNotifier(com.obnonor.client.netservice.NetServiceListener p0, unnamed.RequestTermination p1, com.obnonor.client.netservice.NetServiceException p2) {  }
    public void run() { }
}
