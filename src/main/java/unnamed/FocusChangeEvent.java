package unnamed;

import java.awt.Component;
import java.awt.event.InputEvent;

/**
 * Describes a change of active focus: the component on the other side of the change and the key or
 * mouse press that triggered it (null when none is known).
 */
public class FocusChangeEvent {

    private final Component oppositeComponent;
    private final InputEvent triggerEvent;

    public FocusChangeEvent(Component oppositeComponent, InputEvent triggerEvent) {
        this.oppositeComponent = oppositeComponent;
        this.triggerEvent = triggerEvent;
    }

    public Component getOppositeComponent() {
        return oppositeComponent;
    }

    public InputEvent getTriggerEvent() {
        return triggerEvent;
    }
}
