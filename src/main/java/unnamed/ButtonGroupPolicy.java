package unnamed;

/**
 * When a button of a button group is selected rather than only focused: one of
 * DisplayService.BUTTON_GROUP_FOCUS, BUTTON_GROUP_SELECT (the default), BUTTON_GROUP_SHIFT_SELECT.
 */
public class ButtonGroupPolicy {

    public static void setSelectionPolicy(int selectionPolicy) {
    }
}
