package unnamed;

import com.obnonor.client.ClientSessionImpl;
import com.obnonor.client.netservice.HttpResponse;
import com.obnonor.util.LogFactory;
import com.obnonor.xml.ParserException;

import java.nio.charset.StandardCharsets;

/**
 * Processes the parts of the push stream in the order they arrive.
 */
public class PartHandler {

    private final ClientSessionImpl session;

    public PartHandler(ClientSessionImpl session) {
        this.session = session;
    }

    /**
     * Queues the part's XML for processing on the UI update queue and marks the part processed
     * afterwards; an empty part (a keep-alive or a protocol command) is marked at once.
     */
    public void handlePart(HttpResponse response, PushPart part) {
        byte[] content = response.getContent();
        if (content.length == 0) {
            part.setProcessed();
            return;
        }
        session.getUiUpdateQueue().invokeLater(new Runnable() {
            public void run() {
                try {
                    session.getDocumentRegistry().process(new String(content, StandardCharsets.UTF_8));
                } catch (ParserException e) {
                    LogFactory.getLog("PushConnection").log((short) 4, "A pushed part could not be processed.", e);
                } finally {
                    part.setProcessed();
                }
            }
        });
    }
}
