package unnamed;

import com.obnonor.client.displayservice.DisplayService;

/**
 * Told before and after an XML update runs; holds the UI's updates frozen in between so the
 * update shows at once.
 */
public class DisplayUiUpdateListener {

    private final DisplayService displayService;

    public DisplayUiUpdateListener(DisplayService displayService) {
        this.displayService = displayService;
    }

    public void beforeUpdate() {
        displayService.freezeUiUpdates(true);
    }

    public void afterUpdate() {
        displayService.freezeUiUpdates(false);
    }
}
