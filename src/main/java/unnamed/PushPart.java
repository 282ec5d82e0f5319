package unnamed;

import com.obnonor.client.netservice.HttpResponse;

/**
 * One part of the push stream; tells the push thread when the UI has processed it.
 */
public class PushPart {

    private boolean processed = false;

    public PushPart(HttpResponse response) {
    }

    public synchronized void setProcessed() {
        processed = true;
        notifyAll();
    }

    /** Blocks until the part is processed; an interrupt ends the wait early. */
    public synchronized void waitForProcessing() {
        try {
            while (!processed) {
                wait();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
