package unnamed;

import com.obnonor.client.netservice.HttpResponse;
import com.obnonor.client.netservice.NetServiceException;
import com.obnonor.client.netservice.NetServiceListener;

/**
 * Tells a listener of the response or the failure of an asynchronous request; run on the UI update
 * queue. A null listener is told nothing.
 */
public class ListenerNotifier implements Runnable {

    private final NetServiceListener listener;
    private final HttpResponse response;
    private final NetServiceException failure;

    public ListenerNotifier(NetServiceListener listener, RequestTermination termination, HttpResponse response) {
        this.listener = listener;
        this.response = response;
        this.failure = null;
    }

    public ListenerNotifier(NetServiceListener listener, RequestTermination termination, NetServiceException failure) {
        this.listener = listener;
        this.response = null;
        this.failure = failure;
    }

    public void run() {
        if (listener == null) {
            return;
        }
        if (failure != null) {
            listener.onFailure(failure);
        } else {
            listener.onResponse(response);
        }
    }
}
