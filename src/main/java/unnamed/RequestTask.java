package unnamed;

public abstract class RequestTask implements java.lang.Runnable {
    public RequestTask() { }
    protected com.obnonor.client.netservice.HttpRequest request;
    protected com.obnonor.client.netservice.NetServiceListener listener;
    protected unnamed.RequestTermination termination;
    protected com.obnonor.client.netservice.impl.RequestServiceImpl requestService;
    protected com.obnonor.client.UiUpdateQueue dispatcher;
    public RequestTask(com.obnonor.client.netservice.HttpRequest p0, com.obnonor.client.netservice.NetServiceListener p1, unnamed.RequestTermination p2, com.obnonor.client.netservice.impl.RequestServiceImpl p3, java.lang.String p4) {  }
    public void run() { }
}
