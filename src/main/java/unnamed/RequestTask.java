package unnamed;

import com.obnonor.client.UiUpdateQueue;
import com.obnonor.client.netservice.HttpRequest;
import com.obnonor.client.netservice.NetServiceListener;
import com.obnonor.client.netservice.impl.RequestServiceImpl;

/**
 * A request run on a worker thread; its listener is told of the outcome on the UI update queue
 * (the dispatcher).
 */
public abstract class RequestTask implements Runnable {

    protected HttpRequest request;
    protected NetServiceListener listener;
    protected RequestTermination termination;
    protected RequestServiceImpl requestService;
    protected UiUpdateQueue dispatcher;
    private final String name;

    public RequestTask(HttpRequest request, NetServiceListener listener, RequestTermination termination,
                       RequestServiceImpl requestService, String name) {
        this.request = request;
        this.listener = listener;
        this.termination = termination;
        this.requestService = requestService;
        this.dispatcher = requestService.getSession().getUiUpdateQueue();
        this.name = name;
    }

    /** Runs the task on a new daemon thread named after it. */
    public void start() {
        Thread t = new Thread(this, name + " " + request.getUri());
        t.setDaemon(true);
        t.start();
    }
}
