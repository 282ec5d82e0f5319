package unnamed;

import com.obnonor.client.netservice.HttpResponse;

import java.net.URLConnection;

/**
 * Callback interface that listens onConnection, onResponse, onError, onDone.
 */
public interface RequestCallback {
    public boolean onConnection(HttpResponse response, URLConnection connection);
    public boolean onResponse(HttpResponse response);
    public void onError(Exception ex);
    public void onDone();
}
