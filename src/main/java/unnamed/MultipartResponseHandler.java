package unnamed;

import com.obnonor.client.netservice.HttpResponse;

import java.net.URLConnection;

/**
 * Driven by the reader of a multipart response: the start, each part in order, the end, and a
 * failure of the stream (followed by the end).
 */
public interface MultipartResponseHandler {

    /** Returns false to read no part. */
    boolean onResponseStart(HttpResponse response, URLConnection connection);

    /** Returns false to stop reading. */
    boolean onNextPart(HttpResponse part);

    void onLastPart();

    void onException(Exception e);
}
